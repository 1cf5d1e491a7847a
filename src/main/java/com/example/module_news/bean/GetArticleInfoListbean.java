/*
 * Holds one article record as plain String fields, each with a getter and setter that store and
 * return the value unchanged. The capitalized field names match the keys listed in the sample
 * comment, and the get/set method names follow the JavaBeans pattern built from those names. No
 * constructor or validation runs, so any field never set stays null.
 */
package com.example.module_news.bean;

public class GetArticleInfoListbean {


    /**
     * ArticleChannel : 青少年普法活动
     * ArticleAuthor : 教育部
     * Description : 描述信息Html
     * Tag : 标签
     * Rcount : 分享次数
     * ClickCount : 浏览次数
     */

    private String ArticleId;
    private String ArticleTitle;
    private String ArticleContent;
    private String ArticleChannel;
    /**
     * ArticleCreateDate is kept as raw text; no parsing or format check happens here.
     */
    private String ArticleCreateDate;
    private String ArticleImg;
    private String ArticleAuthor;
    /**
     * Description may carry HTML markup, per the sample, and is stored and returned without any
     * escaping.
     */
    private String Description;
    private String Tag;
    /**
     * Rcount and ClickCount are counts kept as Strings, so a caller doing arithmetic must parse
     * them and handle null or non-numeric text itself; the setters accept any text.
     */
    private String Rcount;
    private String ClickCount;

    public String getArticleId() {
        return ArticleId;
    }

    public void setArticleId(String ArticleId) {
        this.ArticleId = ArticleId;
    }

    public String getArticleTitle() {
        return ArticleTitle;
    }

    public void setArticleTitle(String ArticleTitle) {
        this.ArticleTitle = ArticleTitle;
    }

    public String getArticleContent() {
        return ArticleContent;
    }

    public void setArticleContent(String ArticleContent) {
        this.ArticleContent = ArticleContent;
    }

    public String getArticleChannel() {
        return ArticleChannel;
    }

    public void setArticleChannel(String ArticleChannel) {
        this.ArticleChannel = ArticleChannel;
    }

    public String getArticleCreateDate() {
        return ArticleCreateDate;
    }

    public void setArticleCreateDate(String ArticleCreateDate) {
        this.ArticleCreateDate = ArticleCreateDate;
    }

    public String getArticleImg() {
        return ArticleImg;
    }

    public void setArticleImg(String ArticleImg) {
        this.ArticleImg = ArticleImg;
    }

    public String getArticleAuthor() {
        return ArticleAuthor;
    }

    public void setArticleAuthor(String ArticleAuthor) {
        this.ArticleAuthor = ArticleAuthor;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getTag() {
        return Tag;
    }

    public void setTag(String Tag) {
        this.Tag = Tag;
    }

    public String getRcount() {
        return Rcount;
    }

    public void setRcount(String Rcount) {
        this.Rcount = Rcount;
    }

    public String getClickCount() {
        return ClickCount;
    }

    public void setClickCount(String ClickCount) {
        this.ClickCount = ClickCount;
    }
}
