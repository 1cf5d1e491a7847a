/*
 * Immutable pair of an entry title and the resource id of its local icon, set once in the
 * constructor.
 */
package com.example.module.home.data.bean;

/**
 * 首页入口: a title and its local icon.
 */
public class HomeEntrance {
    private String title;
    /**
     * imageId is a drawable or mipmap resource id, not a URL.
     */
    private int imageId;

    public HomeEntrance(String title, int imageId) {
        this.title = title;
        this.imageId = imageId;
    }

    public String getTitle() {
        return title;
    }

    public int getImageId() {
        return imageId;
    }
}
