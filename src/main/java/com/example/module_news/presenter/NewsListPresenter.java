/*
 * Loads the news list, the news channel list and the notice list from NewsSource for one list
 * screen. Each method forwards its arguments, including page and rows as strings, and hands the
 * raw ArrayList from the callback to the matching view method. Code 401 triggers the view's
 * logout. It is checked in onLoadFailed for the news and notice lists but in onLoadError for the
 * channel list, so the same code arriving on the other path is ignored.
 */
package com.example.module_news.presenter;

import android.content.Context;

import com.example.module_news.NewsSource;
import com.example.module_news.contract.NewsListContract;
import com.example.module_news.listener.NewsCenterInterface;

import java.util.ArrayList;

public class NewsListPresenter  implements NewsListContract.Presenter {
     NewsListContract.View view;
     NewsSource source;

    public NewsListPresenter(NewsListContract.View view, Context context) {
        source = new NewsSource(context);
        this.view = view;
    }

    @Override
    public void getNewsList(String categoryId, String keyword, String page, String rows) {
        source.getNewsList(categoryId, keyword, page, rows, new NewsCenterInterface.GetNewsListCallBack() {
            @Override
            public void onLoadSuccess(ArrayList infoList) {
                NewsListPresenter.this.view.onGetNewsList(infoList);
            }

            @Override
            public void onLoadFailed(int code) {
                // This handler calls view directly, while the success handler uses
                // NewsListPresenter.this.view; both read the same field.
                if (code == 401) {
                    view.onLogout();
                }
            }

            @Override
            public void onLoadError(int code) {
            }

        });
    }

    @Override
    public void getNewsChannelList(String parentId) {
        source.getNewsChannelInfoList(parentId, new NewsCenterInterface.GetNewsChannelListCallBack() {
            @Override
            public void onLoadSuccess(ArrayList infoList) {
                NewsListPresenter.this.view.onGetNewsChannelList(infoList);
            }

            @Override
            public void onLoadFailed(int code) {

            }

            @Override
            public void onLoadError(int code) {
                // For channels, 401 is handled in the error callback; a 401 delivered through
                // onLoadFailed here produces no call.
                if (code == 401) {
                    view.onLogout();
                }
            }

        });
    }

    @Override
    public void getNoticeList(String keyword, String page, String rows) {
        source.getNoticeInfoList(keyword, page, rows, new NewsCenterInterface.GetNoticeListCallBack() {
            @Override
            public void onLoadSuccess(ArrayList infoList) {
                // The notice list goes to onGetNoticelList, whose name is spelled this way in the
                // contract.
                NewsListPresenter.this.view.onGetNoticelList(infoList);
            }

            @Override
            public void onLoadFailed(int code) {
                if (code == 401) {
                    view.onLogout();
                }
            }

            @Override
            public void onLoadError(int code) {

            }
        });
    }


}
