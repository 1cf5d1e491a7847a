/*
 * Pairs the comment screen with its presenter: loading a comment page, posting a comment and
 * liking all go through the Presenter, and each result comes back to the View as a success call or
 * as a failure carrying a message. The View receives its Presenter through BaseView.
 * getPhotoCommentRequest takes the page as an int but the row count as a string.
 */
package com.example.module_news.contract;

import com.example.module.common.base.BasePresenter;
import com.example.module.common.base.BaseView;
import com.example.module_news.bean.PhotoCommentBean;

import java.util.List;

/**
 * The comment list screen: comments and replies, posting one, liking.
 */
public interface PhotoDetailContract {
    interface View extends BaseView<Presenter> {
        void loadComment(List<PhotoCommentBean> photoComment);

        void refreshComment(List<PhotoCommentBean> photoComment);

        void showPhotoCommentError(String msg);

        void addCommentSuccess();

        void addComentFail(String msg);

        void thumbsUpCreateSuccess();

        void thumbsUpCreateFail(String msg);
    }

    interface Presenter extends BasePresenter {
        void getPhotoCommentRequest(String mainId, String type, String parentId, String name, String content, String sort, String order, int page, String rows, boolean isRefresh);

        void addPhotoCommentRequest(String mainId, String parentId, String type, String title, String content, String classCode);

        void thumbsUpCreateRequest(String MainId);
    }
}
