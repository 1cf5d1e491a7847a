/*
 * Holds shared values for the article module: one default code and the web addresses of the
 * portal's mobile API and its H5 pages. The H5 addresses end in "token=", so callers append a
 * token to build the full link.
 */
package com.example.module_article;

public class Constants {
    /**
     * Not final, so any code can reassign it at runtime, and every later reader sees the new
     * value.
     */
    public static String JIAO_XUE_JI_DI = "1138";

    /**
     * Ends without "?", unlike the two list addresses below, which end in "?" so that query
     * parameters can be appended directly.
     */
    public static final String Get_VANINDEX = "https://www.portal.example/api/AppVan/GetVanIndex" ;//首页面
    /**
     * 学习园地-文章列表
     */
    public static final String GET_ARTICLE_LIST = "https://www.portal.example/api/mobile/GetArticleInfoList?";
    /**
     * 学习园地-版块列表
     */
    public static final String Get_ArticleChannelInfo_List = "https://www.portal.example/api/mobile/GetArticleChannelInfoList?";

    /**
     * H5-消息总览
     */
    public static final String H5_XFZS = "https://www.portal.example/wechat/#/pioneerIndex?token=";
    /**
     * H5-活动风采
     */
    public static final String H5_ZPQ = "https://www.portal.example/wechat/#/photoWall?token=";
    /**
     * H5-工作论坛
     */
    public static final String H5_FMXCJD = "https://www.portal.example/wechat/#/fmBase?token=";
    /**
     * H5-消费指数
     */
    public static final String H5_FMZS = "https://www.portal.example/wechat/#/fmzs?token=";
    /**
     * H5-入社仪式
     */
    public static final String H5_SHYK = "https://www.portal.example/wechat/#/threeSession?token=";
    /**
     * H5-党费缴纳
     */
    public static final String H5_DFJN = "https://www.portal.example/wechat/#/partyPayment?token=";

}
