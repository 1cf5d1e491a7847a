/*
 * Pairs an option's flag with its text; the constructor sets both once and nothing changes them
 * afterwards.
 */
package com.example.module_examdetail.bean;

/**
 * One ItemInfo entry of a GetExam theme.
 */
public class ItemInfo {

    private String ThemeItemFlag;
    private String ThemeItemTitle;

    public ItemInfo(String themeItemFlag, String themeItemTitle) {
        ThemeItemFlag = themeItemFlag;
        ThemeItemTitle = themeItemTitle;
    }

    public String getThemeItemFlag() {
        return ThemeItemFlag;
    }

    public String getThemeItemTitle() {
        return ThemeItemTitle;
    }
}
