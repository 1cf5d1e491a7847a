/*
 * Holds one question of the paper. QuestionId is copied into the SaveQuestionInfo that keeps the
 * user's answer, and QuestionType and AnswerItemList decide how ExamDetailAdapter draws the page.
 */
package com.example.module_examdetail.bean;

import java.util.List;

/**
 * One question of the paper as ExamDetailDataSource hands it to the exam screen.
 */
public class AnSwerInfo {

    private String QuestionId;
    /**
     * For Blanks questions each [@] in the text is one field to fill; the title shows each marker
     * as "____".
     */
    private String QuestionName;
    /**
     * Expected to be Single, More, Judge, Text or Blanks, the values that ExamDetailAdapter's
     * TYPES matches.
     */
    private String QuestionType;
    /**
     * Read only by the choice branches: checkboxes for More, and radio buttons otherwise.
     */
    private List<AnswerItem> AnswerItemList;

    public String getQuestionId() {
        return QuestionId;
    }

    public void setQuestionId(String questionId) {
        QuestionId = questionId;
    }

    public String getQuestionName() {
        return QuestionName;
    }

    public void setQuestionName(String questionName) {
        QuestionName = questionName;
    }

    public String getQuestionType() {
        return QuestionType;
    }

    public void setQuestionType(String questionType) {
        QuestionType = questionType;
    }

    public List<AnswerItem> getAnswerItemList() {
        return AnswerItemList;
    }

    public void setAnswerItemList(List<AnswerItem> answerItemList) {
        AnswerItemList = answerItemList;
    }
}
