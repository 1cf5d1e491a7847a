/*
 * A ranking row with getters only; RankListAdapter shows both values, the score as given in text.
 */
package com.example.module_examdetail.bean;

/**
 * One row of GetExamUserRank's Data.ExamRank.
 */
public class ExamRankListBean {

    private String UserName;
    private String Score;

    public String getUserName() {
        return UserName;
    }

    public String getScore() {
        return Score;
    }
}
