/*
 * Read-only holder of one exam's details. It has no setters or constructor, so its values come
 * only from a parser that fills the fields by name. Being Serializable is what lets ExamListView
 * put a whole bean into an Intent extra.
 */
package com.example.module.exam.data.bean;

import java.io.Serializable;

/**
 * One exam of GetExamList / GetExamPracticeList (Data.List), passed on as the EXAM_INFO extra.
 * Every value is kept as the text the server sends; times are "yyyy-MM-dd HH:mm:ss".
 */
public class ExamInfoBean implements Serializable {

    private String Id;
    private String ExamTitle;
    /**
     * The scores are text, so comparing TotalScore, PassingScore or HighScore as numbers needs
     * parsing first.
     */
    private String TotalScore;
    private String PassingScore;
    private String TimeLimit;
    private String ThemeCount;
    /**
     * TriesLimit and LattemptNumber are also text; comparing the number of tries used with the
     * limit needs both parsed.
     */
    private String TriesLimit;
    private String LattemptNumber;
    private String HighScore;
    private String StartTime;
    private String EndTime;
    private String Description;

    public String getId() {
        return Id;
    }

    public String getExamTitle() {
        return ExamTitle;
    }

    public String getTotalScore() {
        return TotalScore;
    }

    public String getPassingScore() {
        return PassingScore;
    }

    public String getTimeLimit() {
        return TimeLimit;
    }

    public String getThemeCount() {
        return ThemeCount;
    }

    public String getTriesLimit() {
        return TriesLimit;
    }

    public String getLattemptNumber() {
        return LattemptNumber;
    }

    public String getHighScore() {
        return HighScore;
    }

    public String getStartTime() {
        return StartTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public String getDescription() {
        return Description;
    }
}
