/*
 * Holds one message: read flag, type, int id, title, content and creation date, each with a plain
 * getter and setter, plus a toString that prints every field.
 */
package com.example.module.home.data.bean;

/**
 * 消息内容
 */

public class MessageContentBean {
    /**
     * False until set, so a message with no value given counts as unread.
     */
    private boolean ReadFlag;
    private String Type;
    /**
     * An int, so it reads 0 until set.
     */
    private int Id;
    private String Title;
    private String Content;
    /**
     * Kept as the raw date string, unparsed.
     */
    private String Createdate;

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public boolean isReadFlag() {
        return ReadFlag;
    }

    public void setReadFlag(boolean readFlag) {
        ReadFlag = readFlag;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getCreatedate() {
        return Createdate;
    }

    public void setCreatedate(String createdate) {
        Createdate = createdate;
    }

    /**
     * Quotes string fields and leaves the flag and id bare; unset strings print as null.
     */
    @Override
    public String toString() {
        return "MessageContentBean{" +
                "ReadFlag=" + ReadFlag +
                ", Type='" + Type + '\'' +
                ", Id=" + Id +
                ", Title='" + Title + '\'' +
                ", Content='" + Content + '\'' +
                ", Createdate='" + Createdate + '\'' +
                '}';
    }
}
