package com.example.module_examdetail.bean;

/**
 * One option of a question: its flag (A, B, ...) and its text.
 */
public class AnswerItem {

    private String ThemeItemFlag;
    private String ThemeItemTitle;

    public String getThemeItemFlag() {
        return ThemeItemFlag;
    }

    public void setThemeItemFlag(String themeItemFlag) {
        ThemeItemFlag = themeItemFlag;
    }

    public String getThemeItemTitle() {
        return ThemeItemTitle;
    }

    public void setThemeItemTitle(String themeItemTitle) {
        ThemeItemTitle = themeItemTitle;
    }
}
