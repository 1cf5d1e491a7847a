package com.example.module_examdetail.bean.examresult;

import java.io.Serializable;

/**
 * One marked question of a submit result (the TypeNQuestions lists of ExamResultBean).
 */
public class TypeQuestions implements Serializable {

    private String UserScore;
    private String UserAnswer;
    private Question Question;

    public String getUserScore() {
        return UserScore;
    }

    public String getUserAnswer() {
        return UserAnswer;
    }

    public Question getQuestion() {
        return Question;
    }
}
