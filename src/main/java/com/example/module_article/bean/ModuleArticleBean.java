/*
 * One page of the article-list response: an image URL, a description and the page's articles.
 * RemoteModuleArticleDataSource builds it from the response's Data object, and
 * ModuleArticleListPresenter passes it to the view's refresh or load.
 */
package com.example.module_article.bean;

import java.util.List;

public class ModuleArticleBean {

 private String ImgUrl;
 private String Description;
 /**
  * Holds the page's articles; it stays null if the parsed data carries no list.
  */
 private List<ArticleInfo> List;

  public String getImgUrl() {
    return ImgUrl;
 }

 public void setImgUrl(String ImgUrl) {
  this.ImgUrl = ImgUrl;
 }

  public String getDescription() {
    return Description;
 }

 public void setDescription(String Description) {
  this.Description = Description;
 }

  public List<com.example.module_article.bean.ArticleInfo> getList() {
    return List;
  }

  public void setList(java.util.List<com.example.module_article.bean.ArticleInfo> list) {
    List = list;
  }

  @Override
  public String toString() {
    return "ModuleArticleBean{" +
        "ImgUrl='" + ImgUrl + '\'' +
        ", Description='" + Description + '\'' +
        ", List=" + List +
        '}';
  }
}
