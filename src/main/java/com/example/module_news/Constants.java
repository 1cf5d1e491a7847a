/*
 * Holds the absolute endpoint addresses used by the news module, each built as one shared site
 * root plus an API path. Both parts are literals, so the concatenation is done at compile time and
 * each field is a plain constant. The root is repeated on every line, so changing the host means
 * editing each field.
 */
package com.example.module_news;

/**
 * Interface fields are public, static and final by default, and callers reach them as Constants.X.
 */
public interface Constants {

    /**
     * NewsSource.getNewsList sends its POST to this address.
     */
    public static final String GET_ARTICLE_INFO_LIST = "https://www.learnhub.example/" + "api/mobile/GetArticleInfoList"; // 获取新闻列表
    public static final String GET_ARTICLE_CHANNEL_INFO_LIST = "https://www.learnhub.example/" + "api/mobile/GetArticleChannelInfoList"; // 获取分组列表
    // 获取公示列表
    public static final String GET_NOTICE_INFO_LIST = "https://www.learnhub.example/" + "api/mobile/GetNoticeInfoList";
    // 获取新闻详情
    public static final String GET_ARTICLE_DETAIL = "https://www.learnhub.example/" + "api/mobile/GetArticleDetail";
    // 新闻点赞
    public static final String THUMBS_UP_CREATE = "https://www.learnhub.example/" + "api/AppEnum/ThumbsUpCreate";
    // 新闻取消点赞
    public static final String THUMBS_UP_CANCEL = "https://www.learnhub.example/" + "api/AppEnum/ThumbsUpCancle";
    // 添加新闻评论
    public static final String COMMENT_ADD = "https://www.learnhub.example/" + "api/AppEnum/CommentAdd";
    // 根据顺序信息
    public static final String GET_ARTICLE_DETAIL_MORE = "https://www.learnhub.example/" + "api/mobile/GetArticleDetailMore";
    // 获取新闻评论
    public static final String COMMENT_LIST = "https://www.learnhub.example/" + "api/AppEnum/CommentList";
    // 收藏添加
    public static final String FAVORITE_ADD = "https://www.learnhub.example/" + "api/mobile/FavoriteAdd";
    // 收藏删除
    public static final String FAVORITE_DELETE = "https://www.learnhub.example/" + "api/mobile/FavoriteDelete";

}
