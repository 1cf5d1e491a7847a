/*
 * Holds one article from the information search as the server's text: its title, content, creation
 * date and click count. There are no setters or constructor, so the fields can only be filled by
 * reflection, as a JSON-to-object parser does.
 */
package com.example.module.courses.data.bean;

/**
 * An article found by SearchActivity's "information" search (getArticleInfoList Data.List).
 */
public class ArticleInfo {
    private String ArticleTitle;
    private String ArticleContent;
    private String ArticleCreateDate;
    private String ClickCount;

    public String getArticleTitle() {
        return ArticleTitle;
    }

    public String getArticleContent() {
        return ArticleContent;
    }

    public String getArticleCreateDate() {
        return ArticleCreateDate;
    }

    public String getClickCount() {
        return ClickCount;
    }
}
