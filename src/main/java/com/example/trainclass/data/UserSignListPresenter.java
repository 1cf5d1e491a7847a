/*
 * Connects a sign-in list view to a RemoteUserSignSource. Each page request is handed to the
 * source, and the source's three callbacks are routed back to matching view methods. The
 * constructor calls setPresenter on the view, so the view holds this presenter before any request
 * is made.
 */
package com.example.trainclass.data;

import com.example.trainclass.bean.SignUserBean;

import java.util.List;

public class UserSignListPresenter implements UserSignListContract.Presenter {
    private UserSignListContract.View mView;
    private UserSignListSource mUserSignListSource;
    public UserSignListPresenter(UserSignListContract.View view){
        mView = view;
        mUserSignListSource = new RemoteUserSignSource();
        mView.setPresenter(this);
    }

    /**
     * Nothing happens on start; network work begins only when getUserSignListRequest is called.
     */
    @Override
    public void start() {

    }

    @Override
    public void getUserSignListRequest(String TrainId, String CourseId, int Page, final boolean isRefresh) {
        mUserSignListSource.getUserSignList(TrainId, CourseId, Page, new UserSignListSource.UserSignListCallBack() {
            @Override
            public void onGetUserSignListSuccess(List<SignUserBean> signUserBeans) {
                if (isRefresh) {
                    mView.refresh(signUserBeans);
                } else {
                    mView.load(signUserBeans);
                }
            }

            @Override
            public void onUserSignListFailure(String errorCode, String message) {
                mView.showUserSignListFail(errorCode, message);
            }

            @Override
            public void onUserSignListError() {
                mView.showUserSignListError();
            }
        });
    }
}
