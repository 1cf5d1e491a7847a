/*
 * Sends a comments screen's list and add requests to NewsSource and passes the results back to the
 * view. Each public method makes one asynchronous source call with an anonymous callback. Only the
 * success path reaches the view; the failed and error callbacks have empty bodies. Both fields are
 * set once in the constructor and are never replaced.
 */
package com.example.module_news.presenter;

import android.content.Context;

import com.example.module_news.NewsSource;
import com.example.module_news.bean.NewsCommentsInfo;
import com.example.module_news.bean.SimpleResult;
import com.example.module_news.contract.NewsCommentsContract;
import com.example.module_news.listener.NewsCenterInterface;

import java.util.ArrayList;

public class NewsCommentsPresenter implements NewsCommentsContract.Presenter {

    private NewsSource source;
    private NewsCommentsContract.View view;

    /**
     * A new NewsSource is built from the given context for each presenter, so presenters do not
     * share a source instance.
     */
    public NewsCommentsPresenter(Context context,NewsCommentsContract.View view){
        source = new NewsSource(context);
        this.view = view;
    }

    @Override
    public void getNewsCommentsList(String mainId, String type, String parentId, String name, String content, String sort, String order, final int page, String rows) {
        source.getNewsCommentList(mainId, type, parentId, name, content, sort, order, page, rows, new NewsCenterInterface.GetNewsCommentsCallBack() {
            @Override
            public void onLoadSuccess(ArrayList<NewsCommentsInfo> newsCommentsInfoArrayList) {
                // The list is handed over as received. The page and rows values only go to the
                // source here, so any merging of pages must be done by the view.
                NewsCommentsPresenter.this.view.onGetCommentsList(newsCommentsInfoArrayList);
            }

            @Override
            public void onLoadFailed(int code) {

            }

            @Override
            public void onLoadError(int code) {

            }
        });
    }

    @Override
    public void addComments(String mainId, String parentId, String type, String title, String content, String classCode) {
        source.AddComment(mainId, parentId, type, title, content, classCode, new NewsCenterInterface.AddNewsCommentCallBack() {
            @Override
            public void onAddSuccess(SimpleResult simpleResult) {
                // A comment counts as added only when the result type equals 1. Any other type,
                // for example 0, ends without a view call. The view gets no argument, unlike the
                // detail presenter's addComment, which passes the whole result.
                if (simpleResult.getType() == 1) {
                    NewsCommentsPresenter.this.view.onAddComments();
                }
            }

            @Override
            public void onAddFailed(int code) {

            }

            @Override
            public void onLoadError(int code) {

            }

        });
    }
}
