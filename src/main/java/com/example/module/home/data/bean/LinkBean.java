/*
 * Holds one banner link. The constructor lets slides be built locally as well as parsed from the
 * server reply.
 */
package com.example.module.home.data.bean;

/**
 * 首页轮播链接. Url holds the article id; Type tells the local slides apart.
 */
public class LinkBean {
    /**
     * Id has no getter, so callers can only read Name, Url, Type and Icon.
     */
    private int Id;
    private String Name;
    private String Url;
    private String Type;
    private String Icon;

    public LinkBean(int id, String name, String url, String type, String icon) {
        Id = id;
        Name = name;
        Url = url;
        Type = type;
        Icon = icon;
    }

    public String getName() {
        return Name;
    }

    public String getUrl() {
        return Url;
    }

    public String getType() {
        return Type;
    }

    public String getIcon() {
        return Icon;
    }
}
