/*
 * Holds a single attachment address, set and read unchecked.
 */
package com.example.module.home.data.bean;

public class AttachListBean {
    private String Url;

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }
}
