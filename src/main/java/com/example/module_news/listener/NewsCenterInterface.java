/*
 * Declares the news requests the module can make, each paired with its own nested callback
 * interface. Each callback reports either a success value or an int failure code. Callers pass the
 * callback along with the request and get the result only through it. List results arrive as raw
 * ArrayLists, except comments, which are typed as NewsCommentsInfo; like and favourite actions
 * return a SimpleResult.
 */
package com.example.module_news.listener;

import com.example.module_news.bean.NewsCommentsInfo;
import com.example.module_news.bean.NewsDetailMoreInfo;
import com.example.module_news.bean.SimpleResult;

import java.util.ArrayList;

/**
 * 功能：接口合集类
 */

public interface NewsCenterInterface {
    /**
     * Paging values are text. The news list fragment passes its category as CategoryId, an empty
     * Keyword, a page such as "2" and Rows "10".
     */
    void getNewsList(String CategoryId, String Keyword, String Page, String Rows, GetNewsListCallBack callBack);
    void getNewsChannelInfoList(String ParentId, GetNewsChannelListCallBack callBack);
    void getNoticeInfoList(String Keyword, String Page, String Rows, GetNoticeListCallBack callBack);
    void getNewsDetail(String Id, GetNewsDetailCallBack callBack);
    /**
     * Page is the only int paging argument in this interface; Rows stays text.
     */
    void getNewsCommentList(String MainId, String Type, String ParentId, String Name, String Content, String Sort, String Order, int Page, String Rows, GetNewsCommentsCallBack callBack);
    void ThumbsUpCreate(String MainId, String Type, String Remark, ThumbsUpCreateCallBack callBack);
    void ThumbsUpCancel(String MainId, String Type, String Remark, ThumbsUpCancelCallBack callBack);
    void AddComment(String MainId, String ParentId, String Type, String Title, String Content, String ClssCode, AddNewsCommentCallBack callBack);
    void getNewsDetailMore(String Id, String CategoryId, String Sort, String Order, GetNewsDetailMoreCallBack callBack);
    void AddFavorite(String MainId, String Type, String Title, AddFavoriteCallBack callBack);
    /**
     * Cancelling a favourite is keyed by Id, not by the MainId used when adding it.
     */
    void CancelFavorite(String Id, CancelFavoriteCallBack callBack);
    interface GetNewsListCallBack extends BaseInterface{
        void onLoadSuccess(ArrayList newsInfos);
        void onLoadFailed(int code);
    }
    interface GetNoticeListCallBack extends BaseInterface{
        void onLoadSuccess(ArrayList noticeInfos);
        void onLoadFailed(int code);
    }
    interface GetNewsChannelListCallBack extends BaseInterface{
        void onLoadSuccess(ArrayList newsChannelInfo);
        void onLoadFailed(int code);
    }
    interface GetNewsDetailCallBack extends BaseInterface{
        /**
         * The detail arrives as the URL to load, not as a parsed bean.
         */
        void onLoadSuccess(String url);
        void onLoadFailed(int code);
    }
    interface GetNewsCommentsCallBack extends BaseInterface{
        void onLoadSuccess(ArrayList<NewsCommentsInfo> newsCommentsInfos);
        void onLoadFailed(int code);
    }
    interface AddNewsCommentCallBack extends BaseInterface{
        void onAddSuccess(SimpleResult result);
        void onAddFailed(int code);
    }
    interface ThumbsUpCreateCallBack extends BaseInterface{
        void onThumbsSuccess(SimpleResult result);
        void onThumbsFailed(int code);
    }
    interface ThumbsUpCancelCallBack extends BaseInterface{
        void onCancelSuccess(SimpleResult result);
        void onCancelFailed(int code);
    }
    interface AddFavoriteCallBack extends BaseInterface{
        void onAddSuccess(SimpleResult addResult);
        void onAddFailed(int code);
    }
    interface CancelFavoriteCallBack extends BaseInterface{
        void onCancelSuccess(SimpleResult cancelResult);
        void onCancelFailed(int code);
    }
    interface GetNewsDetailMoreCallBack extends BaseInterface{
        void onLoadSuccess(NewsDetailMoreInfo newsDetailMoreInfo);
        void onLoadFailed(int code);
    }
}
