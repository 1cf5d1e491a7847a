/*
 * Each of its three fields has a getter and a setter, so a caller builds one per question and
 * fills QuestionId, Answer and Content itself.
 */
package com.example.trainclass.bean;

/**
 * The answer to one question, as submitted.
 */
public class AssessResultBean {
    private int QuestionId;
    private String Answer;
    private String Content;

    public int getQuestionId() {
        return QuestionId;
    }

    public void setQuestionId(int questionId) {
        QuestionId = questionId;
    }

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String answer) {
        Answer = answer;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }
}
