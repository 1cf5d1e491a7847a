package com.example.module_examdetail.bean;

/**
 * The user's answer to one question while the exam is taken; "" means not answered yet.
 */
public class SaveQuestionInfo {

    private String QuestionId;
    private String QuestionType;
    private String QuestionSelect = "";

    public SaveQuestionInfo(String questionId, String questionType) {
        QuestionId = questionId;
        QuestionType = questionType;
    }

    public String getQuestionId() {
        return QuestionId;
    }

    public String getQuestionType() {
        return QuestionType;
    }

    public String getQuestionSelect() {
        return QuestionSelect;
    }

    public void setQuestionSelect(String questionSelect) {
        QuestionSelect = questionSelect;
    }
}
