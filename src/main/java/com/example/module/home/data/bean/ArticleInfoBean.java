/*
 * Holds one article's detail: an int id and channel plus string title, content, date, image,
 * author, type, description, tag and two counts. Values are set and read through plain accessors
 * with no checks, and toString prints every field for logging.
 */
package com.example.module.home.data.bean;

/**
 * 文章详情
 */

public class ArticleInfoBean {

    /**
     * Zero until set, as is ArticleChannel, since both are ints.
     */
    private int ArticleId;
    private String ArticleTitle;
    private String ArticleContent;
    private int ArticleChannel;
    /**
     * Kept as the raw string, so sorting or comparing dates needs parsing first.
     */
    private String ArticleCreateDate;
    private String ArticleImg;
    private String ArticleAuthor;

    private String Type;    // 文章类型

    private String Description;     // 描述
    private String Tag;     // 标签
    /**
     * Both counts are strings, so they must be parsed before any arithmetic or numeric sort.
     */
    private String Rcount;      // 收藏次数
    private String ClickCount;      // 点击量

    /**
     * Puts string fields in single quotes and ints bare; unset strings print as null, and the
     * whole article body is included.
     */
    @Override
    public String toString() {
        return "ArticleInfoBean{" +
                "ArticleId=" + ArticleId +
                ", ArticleTitle='" + ArticleTitle + '\'' +
                ", ArticleContent='" + ArticleContent + '\'' +
                ", ArticleChannel=" + ArticleChannel +
                ", ArticleCreateDate='" + ArticleCreateDate + '\'' +
                ", ArticleImg='" + ArticleImg + '\'' +
                ", ArticleAuthor='" + ArticleAuthor + '\'' +
                ", Type='" + Type + '\'' +
                ", Description='" + Description + '\'' +
                ", Tag='" + Tag + '\'' +
                ", Rcount='" + Rcount + '\'' +
                ", ClickCount='" + ClickCount + '\'' +
                '}';
    }

    /**
     * Setters here assign without this because their parameter names differ from the field names
     * only in case.
     */
    public int getArticleId() {
        return ArticleId;
    }

    public void setArticleId(int articleId) {
        ArticleId = articleId;
    }

    public String getClickCount() {
        return ClickCount;
    }

    public void setClickCount(String clickCount) {
        ClickCount = clickCount;
    }

    public String getRcount() {
        return Rcount;
    }

    public void setRcount(String rcount) {
        Rcount = rcount;
    }

    public String getTag() {
        return Tag;
    }

    public void setTag(String tag) {
        Tag = tag;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getArticleAuthor() {
        return ArticleAuthor;
    }

    public void setArticleAuthor(String articleAuthor) {
        ArticleAuthor = articleAuthor;
    }

    public String getArticleImg() {
        return ArticleImg;
    }

    public void setArticleImg(String articleImg) {
        ArticleImg = articleImg;
    }

    public String getArticleCreateDate() {
        return ArticleCreateDate;
    }

    public void setArticleCreateDate(String articleCreateDate) {
        ArticleCreateDate = articleCreateDate;
    }

    public String getArticleContent() {
        return ArticleContent;
    }

    public void setArticleContent(String articleContent) {
        ArticleContent = articleContent;
    }

    public int getArticleChannel() {
        return ArticleChannel;
    }

    public void setArticleChannel(int articleChannel) {
        ArticleChannel = articleChannel;
    }

    public String getArticleTitle() {
        return ArticleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        ArticleTitle = articleTitle;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }
}
