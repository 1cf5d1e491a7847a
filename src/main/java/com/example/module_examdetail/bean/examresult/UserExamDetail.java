package com.example.module_examdetail.bean.examresult;

import java.io.Serializable;

/**
 * The user's record of this attempt; Score is text because it goes straight into a TextView.
 */
public class UserExamDetail implements Serializable {

    private String Score;

    public String getScore() {
        return Score;
    }
}
