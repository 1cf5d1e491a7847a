/*
 * Pairs the news list screen with its presenter: the presenter loads news by category and keyword,
 * channels by parent id, and notices, with paging passed as strings, and answers through the View
 * callbacks; onLogout is the view's hook for an ended login.
 */
package com.example.module_news.contract;

import com.example.module_news.bean.GetArticleChannelInfo;
import com.example.module_news.bean.GetNoticeInfo;

import java.util.ArrayList;

/**
 * News, channel and notice lists.
 */
public interface NewsListContract {
    interface View {
        void onLogout();

        void onGetNewsList(ArrayList list);

        void onGetNewsChannelList(ArrayList<GetArticleChannelInfo> list);

        void onGetNoticelList(ArrayList<GetNoticeInfo> list);
    }

    interface Presenter {
        void getNewsList(String categoryId, String keyword, String page, String rows);

        void getNewsChannelList(String parentId);

        void getNoticeList(String keyword, String page, String rows);
    }
}
