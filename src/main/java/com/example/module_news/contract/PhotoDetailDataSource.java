/*
 * Data layer behind the comment screen: each of the three operations takes its own callback, which
 * answers with the loaded list, a plain success call, or a failure message. Its parameters match
 * PhotoDetailContract.Presenter's without the refresh flag, so a presenter can pass its arguments
 * straight through.
 */
package com.example.module_news.contract;

import com.example.module_news.bean.PhotoCommentBean;

import java.util.List;

/**
 * Comments of a news item and liking it, from the server.
 */
public interface PhotoDetailDataSource {
    void getPhotoComment(String mainId, String type, String parentId, String name, String content, String sort, String order, int page, String rows, LoadPhotoCommentCallback callback);

    void addPhotoComment(String mainId, String parentId, String type, String title, String content, String classCode, AddPhotoCommentCallback callback);

    void thumbsUpCreate(String MainId, thumbsUpCreateCallback callback);

    interface LoadPhotoCommentCallback {
        void onPhotoCommentLoaded(List<PhotoCommentBean> beanList);

        void onPhotoCommentFail(String msg);
    }

    interface AddPhotoCommentCallback {
        void onPhotoCommentAdded();

        void onPhotoCommentAddedFail(String msg);
    }

    interface thumbsUpCreateCallback {
        void onThumbsUpCreate();

        void onThumbsUpCreatedFail(String msg);
    }
}
