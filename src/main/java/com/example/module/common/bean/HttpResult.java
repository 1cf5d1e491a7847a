package com.example.module.common.bean;

/**
 * The envelope of every reply of the college's servers; Data is read by each caller itself.
 */
public class HttpResult {
    private int Type;
    private String Message;

    public int getType() {
        return Type;
    }

    public String getMessage() {
        return Message;
    }
}
