package com.example.module_news.bean;

/**
 * One article channel of GetArticleChannelInfoList: its id and name.
 */
public class GetArticleChannelInfo {
    private int Id;
    private String Name;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }
}
