/*
 * Contract for the home module's two remote lists, course items and paged article items. Each
 * request reports through its own callback with three outcomes: a parsed list, a server-reported
 * failure with a type code and message, or a transport error.
 */
package com.example.module.home.data.source;

import com.example.module.home.data.bean.ArticleInfoBean;
import com.example.module.home.data.bean.CourseInfoBean;

import java.util.List;

public interface HomeDataSource {

    void requestLikeCourse(LikeCourseCallback callBack);

    interface LikeCourseCallback {

        void onGetLikeCourseSuccess(List<CourseInfoBean> courseInfoList);

        void onGetLikeCourseFailure(int type, String msg);

        void onGetLikeCourseError(String message);
    }

    void requestDongTaiArticle(int currentPage,DongTaiArticleCallback callBack);

    interface DongTaiArticleCallback {

        void onGetDongTaiArticleSuccess(List<ArticleInfoBean> dynamicInfoBeanList);

        void onGetDongTaiArticleFailure(int type, String msg);

        void onGetDongTaiArticleError(String message);
    }
}
