/*
 * Defines the contract for the home screen. The presenter loads the carousel, the recommended
 * courses and paged articles, and the view shows each result or a failure with its type and
 * message or an error message.
 */
package com.example.module.home.presenter;

import com.example.module.common.base.BasePresenter;
import com.example.module.common.base.BaseView;
import com.example.module.home.data.bean.ArticleInfoBean;
import com.example.module.home.data.bean.CourseInfoBean;
import com.example.module.home.data.bean.LinkListBean;

import java.util.List;

public interface HomeFragmentContract {
    interface Presenter extends BasePresenter {
        void getRollListRequest();// 获取轮播栏数据

        void getLikeCourseListRequest();// 获取精品推荐课程数据

        /**
         * isRefresh tells the presenter whether the page replaces the list or is passed to the
         * load method.
         */
        void getDongTaiArticleListRequest(int currentPage, boolean isRefresh);// 获取动态文章数据
    }

    interface View extends BaseView<Presenter> {

        void showRollList(LinkListBean rollList);

        void showLikeCourseList(List<CourseInfoBean> courseInfoBeanList);

        void showRefreshDongTaiArticleList(List<ArticleInfoBean> articleInfoBeanList);

        void showLoadDongTaiArticleList(List<ArticleInfoBean> articleInfoBeanList);

        void showDongTaiArticleListError(String message);

        void showDongTaiArticleListFail(int type, String message);

        void showLikeCourseListError(String message);

        void showLikeCourseListFail(int type, String message);

        boolean isActive();
    }
}
