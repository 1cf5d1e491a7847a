/*
 * Connects the profile View to RemoteMeFragmentSource. Each Presenter request calls the matching
 * data source method with an anonymous callback. That callback passes the outcome unchanged to the
 * View method of the same shape. The constructor creates the data source itself and registers this
 * presenter with the View. start() loads only the user info; the photo and training requests run
 * only when a caller invokes them.
 */
package com.example.module.me.presenter;

import android.util.Log;

import com.example.module.common.bean.UserInfo;
import com.example.module.me.contract.MeFragmentContract;
import com.example.module.me.model.MeFragmentDataSource;
import com.example.module.me.model.RemoteMeFragmentSource;

import java.io.File;

public class MeFragmentPresenter implements MeFragmentContract.Presenter {

    /**
     * Receives every relayed result; set once in the constructor.
     */
    private MeFragmentContract.View mView;
    /**
     * Always a RemoteMeFragmentSource created in the constructor, not passed in, so every request
     * from this presenter goes over HTTP.
     */
    private MeFragmentDataSource mMeFragmentDataSource;

    public MeFragmentPresenter(MeFragmentContract.View view) {
        mView = view;
        mMeFragmentDataSource = new RemoteMeFragmentSource();
        // Called last, so the View receives a presenter whose fields are already assigned.
        mView.setPresenter(this);
    }


    @Override
    public void getUserInfoRequest() {
        mMeFragmentDataSource.getUserInfo(new MeFragmentDataSource.GetUserInfoCallback() {
            @Override
            public void onGetUserInfoSuc(UserInfo userInfo) {
                mView.getUserInfoSuc(userInfo);
            }

            @Override
            public void onGetUserInfoFail(int type, String message) {
                mView.getUserInfoFail(type, message);
            }

            @Override
            public void onGetUserInfoError(String message) {
                mView.getUserInfoError(message);
            }
        });
    }

    //上传头像
    @Override
    public void uploadUserPhotoRequest(File fileToLoad, String fileType) {
        mMeFragmentDataSource.uploadUserPhoto(fileToLoad, fileType, new MeFragmentDataSource.UploadUserPhotoCallback() {
            @Override
            public void onUploadUserPhotoSuc(String photoUrl) {
                mView.uploadUserPhotoSuc(photoUrl);
            }

            @Override
            public void onUploadUserPhotoFail(int type, String message) {
                // Upload and set-photo failures go to View methods whose names contain Suc even
                // though they report Fail and Error outcomes.
                mView.uploadUserPhotoSucFail(type, message);
            }

            @Override
            public void onUploadUserPhotoError(String message) {
                mView.uploadUserPhotoSucError(message);
            }
        });
    }

    @Override
    public void setUserPhotoRequest(String photoUrl) {
        mMeFragmentDataSource.setUserPhoto(photoUrl, new MeFragmentDataSource.SetUserPhotoCallback() {
            @Override
            public void onSetUserPhotoSuc(String photoUrl) {
                mView.setUserPhotoSuc(photoUrl);
            }

            @Override
            public void onSetUserPhotoFail(int type, String message) {
                mView.setUserPhotoSucFail(type, message);
            }

            @Override
            public void onSetUserPhotoError(String message) {
                mView.setUserPhotoSucError(message);
            }

        });
    }

    @Override
    public void getMyFirstTraining() {
        mMeFragmentDataSource.getMyFirstTraining(new MeFragmentDataSource.GetMyFirstTrainingCallback() {

            @Override
            public void onGetMyFirstTrainingSuc(String trainId, String assessmentId, String isAssess) {
                // trainId + "" logs the text null for a null id instead of passing null to the
                // logger.
                Log.e("onGetMyFirstTrainingSuc", trainId + "");
                mView.getMyFirstTrainingSuc(trainId, assessmentId, isAssess);
            }

            @Override
            public void onGetMyFirstTrainingFail(int type, String message) {
                mView.getMyFirstTrainingFail(type, message);
            }

            @Override
            public void onGetMyFirstTrainingError(String message) {
                mView.getMyFirstTrainingError(message);
            }
        });
    }

    @Override
    public void start() {
        // Starting the presenter fetches only the user info.
        getUserInfoRequest();
    }
}
