/*
 * Pairs the comment screen with its presenter for two calls: loading a filtered, sorted, paged
 * list of a news item's comments, and adding a comment.
 */
package com.example.module_news.contract;

import com.example.module_news.bean.NewsCommentsInfo;

import java.util.ArrayList;

/**
 * A news item's comments: the list and adding one.
 */
public interface NewsCommentsContract {
    interface View {
        void onGetCommentsList(ArrayList<NewsCommentsInfo> list);

        /**
         * The View is notified here without any result object.
         */
        void onAddComments();
    }

    interface Presenter {
        /**
         * The page arrives as an int but rows as text, so callers pass the page size as a string.
         */
        void getNewsCommentsList(String mainId, String type, String parentId, String name, String content, String sort, String order, int page, String rows);

        void addComments(String mainId, String parentId, String type, String title, String content, String classCode);
    }
}
