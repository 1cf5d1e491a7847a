/*
 * Connects a photo detail view to a PhotoDetailDataSource for loading comments, adding a comment
 * and creating a like. The constructor always uses RemotePhotoDetailSource and registers itself
 * with the view. Unlike the news presenters, failures are reported to the view with a message
 * string, and each callback has a distinct success and failure view method.
 */
package com.example.module_news.presenter;

import com.example.module_news.bean.PhotoCommentBean;
import com.example.module_news.contract.PhotoDetailContract;
import com.example.module_news.contract.PhotoDetailDataSource;
import com.example.module_news.contract.RemotePhotoDetailSource;

import java.util.List;

public class PhotoDetailPresenter implements PhotoDetailContract.Presenter {

    private PhotoDetailContract.View mView;
    private PhotoDetailDataSource detailDataSource;

    /**
     * Both fields are set before setPresenter is called, so the view can use the presenter right
     * away during that call.
     */
    public PhotoDetailPresenter(PhotoDetailContract.View view) {
        this.mView = view;
        this.detailDataSource = new RemotePhotoDetailSource();
        view.setPresenter(this);
    }


    @Override
    public void getPhotoCommentRequest(String mainId, String type, String parentId, String name, String content, String sort, String order, int page, String rows, final boolean isRefresh) {
        detailDataSource.getPhotoComment(mainId, type, parentId, name, content, sort, order, page, rows, new PhotoDetailDataSource.LoadPhotoCommentCallback() {
            @Override
            public void onPhotoCommentLoaded(List<PhotoCommentBean> beanList) {
                // When isRefresh is true, the view replaces its comments with the reply; when
                // false, it adds this page to the ones already shown.
                if (isRefresh) {
                    mView.refreshComment(beanList);
                } else {
                    mView.loadComment(beanList);
                }
            }

            @Override
            public void onPhotoCommentFail(String msg) {
                // The failure message from the source is passed as-is; no retry or paging rollback
                // happens here.
                mView.showPhotoCommentError(msg);
            }
        });
    }

    @Override
    public void addPhotoCommentRequest(String mainId, String parentId, String type, String title, String content, String classCode) {
        detailDataSource.addPhotoComment(mainId, parentId, type, title, content, classCode, new PhotoDetailDataSource.AddPhotoCommentCallback() {
            @Override
            public void onPhotoCommentAdded() {
                // The added comment is not returned, so the view must reload the comments if it
                // wants to show it.
                mView.addCommentSuccess();
            }

            @Override
            public void onPhotoCommentAddedFail(String msg) {
                mView.addComentFail(msg);
            }
        });
    }

    @Override
    public void thumbsUpCreateRequest(String MainId) {
        // Only the main id is sent to the data source; unlike the news like call, no type or
        // remark is passed.
        detailDataSource.thumbsUpCreate(MainId, new PhotoDetailDataSource.thumbsUpCreateCallback() {
            @Override
            public void onThumbsUpCreate() {
                mView.thumbsUpCreateSuccess();
            }

            @Override
            public void onThumbsUpCreatedFail(String msg) {
                mView.thumbsUpCreateFail(msg);
            }
        });
    }

    /**
     * This is an empty body, so calling start() has no effect and nothing is loaded until a
     * request method is called.
     */
    @Override
    public void start() {

    }
}
