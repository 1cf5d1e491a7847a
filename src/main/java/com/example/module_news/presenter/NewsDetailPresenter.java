/*
 * Drives a news detail screen: loading the article and related items, likes, favorites and
 * comments, each through NewsSource. Each method makes one asynchronous source call and maps the
 * callback outcome to one NewsDetailContract.View method. Successful results are forwarded
 * unchanged, so the view must check each SimpleResult itself. Only getNewsDetail reacts to
 * problems: a failed load triggers a connection-error call and an error with code 401 triggers a
 * logout call. Every other failure callback is empty.
 */
package com.example.module_news.presenter;

import android.content.Context;

import com.example.module_news.NewsSource;
import com.example.module_news.bean.NewsCommentsInfo;
import com.example.module_news.bean.NewsDetailMoreInfo;
import com.example.module_news.bean.SimpleResult;
import com.example.module_news.contract.NewsDetailContract;
import com.example.module_news.listener.NewsCenterInterface;

import java.util.ArrayList;

public class NewsDetailPresenter  implements NewsDetailContract.Presenter {

    /**
     * The fields are package-private and are assigned once in the constructor. Callbacks read view
     * through the presenter instance when they fire, so replacing the field before a reply arrives
     * would redirect that reply.
     */
    NewsDetailContract.View view;
    NewsSource source;

    public NewsDetailPresenter(NewsDetailContract.View view, Context context) {
        source = new NewsSource(context);
        this.view = view;
    }

    @Override
    public void getNewsDetail(String id) {
        // The success value is a String named url, which the view receives as-is through
        // onGetNewsDetail.
        source.getNewsDetail(id, new NewsCenterInterface.GetNewsDetailCallBack() {
            @Override
            public void onLoadSuccess(String url) {
                view.onGetNewsDetail(url);
            }

            @Override
            public void onLoadFailed(int code) {
                // Any failure code leads to the same connection-error call; the code value is not
                // inspected.
                view.onConnectError();

            }
            @Override
            public void onLoadError(int code) {
                // Only code 401 is acted on here, for example when the session is no longer valid,
                // and it leads to a logout. Other error codes end silently.
                if (code == 401) {
                    view.onLogout();
                }
            }

        });
    }

    @Override
    public void getDetailMore(String id, String categoryId, String sort, String order) {
        source.getNewsDetailMore(id, categoryId, sort, order, new NewsCenterInterface.GetNewsDetailMoreCallBack() {
            @Override
            public void onLoadSuccess(NewsDetailMoreInfo info) {
                // The whole NewsDetailMoreInfo object is passed on without filtering by
                // categoryId, sort or order; those values only go to the source.
                NewsDetailPresenter.this.view.onGetNewsDetailMore(info);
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
    public void ThumbsUpNews(String mainId, String type, String remark) {
        source.ThumbsUpCreate(mainId, type, remark, new NewsCenterInterface.ThumbsUpCreateCallBack() {
            @Override
            public void onThumbsSuccess(SimpleResult simpleResult) {
                // The view receives the SimpleResult whatever its type value, unlike
                // NewsCommentsPresenter, which checks for type 1 before notifying its view.
                NewsDetailPresenter.this.view.onThumbsUpNews(simpleResult);
            }

            @Override
            public void onThumbsFailed(int code) {

            }

            @Override
            public void onLoadError(int code) {

            }

        });
    }

    @Override
    public void addFavorite(String mainId,String type,String title) {
        source.AddFavorite(mainId,type,title, new NewsCenterInterface.AddFavoriteCallBack() {
            @Override
            public void onAddSuccess(SimpleResult simpleResult) {
                // Both add and cancel of a favorite forward the raw SimpleResult, leaving the view
                // to read its type and update the favorite state.
                NewsDetailPresenter.this.view.onAddFavorite(simpleResult);
            }

            @Override
            public void onAddFailed(int code) {

            }

            @Override
            public void onLoadError(int code) {

            }

        });
    }

    @Override
    public void cancelFavorite(String id) {
        // Cancelling takes a single id, not the mainId and type used to add, so the caller must
        // keep whatever id the source expects.
        source.CancelFavorite(id, new NewsCenterInterface.CancelFavoriteCallBack() {
            @Override
            public void onCancelSuccess(SimpleResult simpleResult) {
                NewsDetailPresenter.this.view.onCancelFavorite(simpleResult);
            }

            @Override
            public void onCancelFailed(int code) {

            }

            @Override
            public void onLoadError(int code) {

            }

        });
    }

    @Override
    public void getNewsCommentsList(String mainId, String type, String parentId, String name, String content, String sort, String order, final int page, String rows) {
        // This matches NewsCommentsPresenter's list method, so the detail screen can show comments
        // without a second presenter.
        source.getNewsCommentList(mainId, type, parentId, name, content, sort, order, page, rows, new NewsCenterInterface.GetNewsCommentsCallBack() {
            @Override
            public void onLoadSuccess(ArrayList<NewsCommentsInfo> newsCommentsInfoArrayList) {
                NewsDetailPresenter.this.view.onGetCommentsList(newsCommentsInfoArrayList);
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
    public void addComment(String mainId, String parentId, String type, String title, String content, String classCode) {
        source.AddComment(mainId, parentId, type, title, content, classCode, new NewsCenterInterface.AddNewsCommentCallBack() {
            @Override
            public void onAddSuccess(SimpleResult simpleResult) {
                // Unlike the comments presenter, this passes the SimpleResult through with no type
                // check.
                NewsDetailPresenter.this.view.onAddComments(simpleResult);
            }

            @Override
            public void onAddFailed(int code) {

            }

            @Override
            public void onLoadError(int code) {

            }

        });
    }

    @Override
    public void cancelThumbsUpNews(String mainId, String type, String remark) {
        // The cancel call takes the same mainId, type and remark triple as ThumbsUpNews, so the
        // view should keep those values between a like and its undo.
        source.ThumbsUpCancel(mainId, type, remark, new NewsCenterInterface.ThumbsUpCancelCallBack() {
            @Override
            public void onCancelSuccess(SimpleResult simpleResult) {
                NewsDetailPresenter.this.view.onCancelThumbsUp(simpleResult);
            }

            @Override
            public void onCancelFailed(int code) {

            }

            @Override
            public void onLoadError(int code) {

            }

        });
    }
}
