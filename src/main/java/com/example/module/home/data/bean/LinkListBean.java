/*
 * Models the GetLink reply: the Type status code, the Message text and the list of links in Data.
 */
package com.example.module.home.data.bean;

import java.util.List;

/**
 * The whole GetLink reply.
 */
public class LinkListBean {
    /**
     * Type is the server's status code, as in the other replies handled here.
     */
    private int Type;
    private String Message;
    private List<LinkBean> Data;

    public int getType() {
        return Type;
    }

    public String getMessage() {
        return Message;
    }

    public List<LinkBean> getData() {
        return Data;
    }
}
