/*
 * One article record, used as the element type of ModuleArticleBean's list, which
 * RemoteModuleArticleDataSource fills from the Data object of the article-list response through
 * JsonUitl.stringToObject. It only stores values and does no checks or conversion, so any field
 * the response lacks stays null for Strings and 0 for ints.
 */
package com.example.module_article.bean;

public class ArticleInfo {

 /**
  * The id and channel are ints, while the counts below are Strings.
  */
 private int ArticleId;
 private String ArticleAuthor;
 private String ArticleImg;
 /**
  * The creation date stays as raw text and is never parsed here, so callers get whatever format
  * the response carries.
  */
 private String ArticleCreateDate;
 private String ArticleContent;
 private int ArticleChannel;
 private String ArticleTitle;
  /**
   * ClickCount and Rcount are Strings, not numbers, so a caller must parse them before comparing
   * or adding, and must handle null or non-numeric text.
   */
  private String ClickCount;
  private String Rcount;
  private String Tag;

  private String Description;

  private String Keywords;

  public int getArticleId() {
  return ArticleId;
 }

 public void setArticleId(int ArticleId) {
  this.ArticleId = ArticleId;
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

 public void setArticleAuthor(String ArticleAuthor) {
  this.ArticleAuthor = ArticleAuthor;
 }

 public String getArticleImg() {
  return ArticleImg;
 }

 public void setArticleImg(String ArticleImg) {
  this.ArticleImg = ArticleImg;
 }

 public String getArticleCreateDate() {
  return ArticleCreateDate;
 }

 public void setArticleCreateDate(String ArticleCreateDate) {
  this.ArticleCreateDate = ArticleCreateDate;
 }

 public String getArticleContent() {
  return ArticleContent;
 }

 public void setArticleContent(String ArticleContent) {
  this.ArticleContent = ArticleContent;
 }

 public int getArticleChannel() {
  return ArticleChannel;
 }

 public void setArticleChannel(int ArticleChannel) {
  this.ArticleChannel = ArticleChannel;
 }

  public String getArticleTitle() {
    return ArticleTitle;
  }

  public void setArticleTitle(String articleTitle) {
    ArticleTitle = articleTitle;
  }

  public String getKeywords() {
    return Keywords;
  }

  public void setKeywords(String keywords) {
    Keywords = keywords;
  }
}
