/*
 * Holds one question of the paper with its id, title, type and score, all set by the constructor.
 * Its options are attached afterwards with setItemInfoList.
 */
package com.example.module_examdetail.bean;

import java.util.List;

/**
 * One entry of GetExam's Data.ThemeInfoList.
 */
public class ThemeInfo {

    private int ThemeId;
    private String ThemeTitle;
    private String ThemeType;
    private double ThemeScore;
    /**
     * Null until setItemInfoList is called, so getItemInfoList returns null on a freshly
     * constructed object.
     */
    private List<ItemInfo> ItemInfoList;

    public ThemeInfo(int themeId, String themeTitle, String themeType, double themeScore) {
        ThemeId = themeId;
        ThemeTitle = themeTitle;
        ThemeType = themeType;
        ThemeScore = themeScore;
    }

    public int getThemeId() {
        return ThemeId;
    }

    public String getThemeTitle() {
        return ThemeTitle;
    }

    public String getThemeType() {
        return ThemeType;
    }

    public List<ItemInfo> getItemInfoList() {
        return ItemInfoList;
    }

    public void setItemInfoList(List<ItemInfo> itemInfoList) {
        ItemInfoList = itemInfoList;
    }
}
