package com.example.module_news.bean;

/**
 * A reply envelope read whole: Type 1 means done, Message tells the user, Data is what the call made
 * (a new favourite's id).
 */
public class SimpleResult {
    private int Type;
    private String Message;
    private Object Data;

    public int getType() {
        return Type;
    }

    public String getMessage() {
        return Message;
    }

    public Object getData() {
        return Data;
    }
}
