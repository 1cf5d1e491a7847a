/*
 * Pairs the news detail screen with its presenter. The Presenter's calls cover loading the article
 * and its extra data, likes, favourites and comments. Like, favourite and comment calls report
 * back with a SimpleResult, whose Type 1 means done. onLogout and onConnectError cover every
 * call's logout and network-failure cases.
 */
package com.example.module_news.contract;

import com.example.module_news.bean.NewsCommentsInfo;
import com.example.module_news.bean.NewsDetailMoreInfo;
import com.example.module_news.bean.SimpleResult;

import java.util.ArrayList;

/**
 * The news detail: the article, its like and favourite state, and its comments.
 */
public interface NewsDetailContract {
    interface View {
        void onLogout();

        void onConnectError();

        /**
         * The detail arrives as a URL, not as article content.
         */
        void onGetNewsDetail(String url);

        /**
         * The extra data requested by getDetailMore with a category, sort and order.
         */
        void onGetNewsDetailMore(NewsDetailMoreInfo info);

        void onAddFavorite(SimpleResult result);

        void onThumbsUpNews(SimpleResult result);

        void onCancelFavorite(SimpleResult result);

        void onCancelThumbsUp(SimpleResult result);

        void onGetCommentsList(ArrayList<NewsCommentsInfo> list);

        void onAddComments(SimpleResult result);
    }

    interface Presenter {
        void getNewsDetail(String id);

        void getDetailMore(String id, String categoryId, String sort, String order);

        void ThumbsUpNews(String mainId, String type, String remark);

        /**
         * Takes the same three arguments as ThumbsUpNews.
         */
        void cancelThumbsUpNews(String mainId, String type, String remark);

        void addFavorite(String mainId, String type, String title);

        /**
         * Takes only an id, the favourite's own id that addFavorite's SimpleResult carries in
         * Data.
         */
        void cancelFavorite(String id);

        /**
         * Takes the same filter, sort and paging arguments as the comment screen's contract.
         */
        void getNewsCommentsList(String mainId, String type, String parentId, String name, String content, String sort, String order, int page, String rows);

        void addComment(String mainId, String parentId, String type, String title, String content, String classCode);
    }
}
