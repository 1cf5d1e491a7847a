/*
 * Loads the home screen's carousel, recommended courses and article pages from remote data sources
 * and forwards each result to the view. The constructor wires the view and presenter together, and
 * start fires all three loads at once. Each load passes its data source a callback that maps its
 * success, failure and error cases onto the matching View methods. isRefresh selects which list
 * method receives an article page.
 */
package com.example.module.home.presenter;

import com.example.module.common.base.InfoCallback;
import com.example.module.home.data.bean.ArticleInfoBean;
import com.example.module.home.data.bean.CourseInfoBean;
import com.example.module.home.data.bean.LinkListBean;
import com.example.module.home.data.source.HomeDataSource;
import com.example.module.home.data.source.RemoteHomeDataSource;
import com.example.module.home.data.source.RemoteRollDataSource;
import com.example.module.home.data.source.RollDataSource;

import java.util.List;

public class HomeFragmentPresenter implements HomeFragmentContract.Presenter {
    private HomeFragmentContract.View mView;
    private RollDataSource mRollDataSource;
    private HomeDataSource mHomeDataSource;

    /**
     * The data sources are always the remote ones built here, not passed in.
     */
    public HomeFragmentPresenter(HomeFragmentContract.View view) {
        this.mView = view;
        mRollDataSource = new RemoteRollDataSource();
        mHomeDataSource = new RemoteHomeDataSource();
        // The presenter registers itself with the view, so the view can call start and the request
        // methods.
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        // start issues all three requests without waiting on each other. The articles load for
        // page 1 with isRefresh true, so they go to showRefreshDongTaiArticleList.
        getRollListRequest();
        getLikeCourseListRequest();
        getDongTaiArticleListRequest(1, true);
    }

    @Override
    public void getRollListRequest() {
        mRollDataSource.getRollList(new InfoCallback<LinkListBean>() {
            @Override
            public void onSuccess(LinkListBean info) {
                mView.showRollList(info);
            }

            // Carousel errors are dropped: the view gets no message and keeps what it already
            // shows.
            @Override
            public void onError(int code, String message) {
            }
        });
    }

    @Override
    public void getLikeCourseListRequest() {
        mHomeDataSource.requestLikeCourse(new HomeDataSource.LikeCourseCallback() {
            @Override
            public void onGetLikeCourseSuccess(List<CourseInfoBean> courseInfoBeanList) {
                mView.showLikeCourseList(courseInfoBeanList);
            }

            @Override
            public void onGetLikeCourseFailure(int type, String message) {
                mView.showLikeCourseListFail(type, message);
            }

            @Override
            public void onGetLikeCourseError(String message) {
                mView.showLikeCourseListError(message);
            }
        });
    }

    @Override
    public void getDongTaiArticleListRequest(int currentPage, boolean isRefresh) {
        // currentPage only goes to the data source. isRefresh is captured by the callback and
        // decides between the refresh and load methods once the page arrives.
        mHomeDataSource.requestDongTaiArticle(currentPage, new HomeDataSource.DongTaiArticleCallback() {
            @Override
            public void onGetDongTaiArticleSuccess(List<ArticleInfoBean> articleInfoBeanList) {
                if (isRefresh) mView.showRefreshDongTaiArticleList(articleInfoBeanList);
                else mView.showLoadDongTaiArticleList(articleInfoBeanList);

            }

            @Override
            public void onGetDongTaiArticleFailure(int type, String message) {
                mView.showDongTaiArticleListFail(type, message);
            }

            @Override
            public void onGetDongTaiArticleError(String message) {
                mView.showDongTaiArticleListError(message);
            }
        });
    }

}
