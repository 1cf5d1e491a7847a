/*
 * Abstracts the source of the profile screen's data. Each of the four operations takes its own
 * callback interface. That interface has one method for success, one for a server-reported failure
 * with its Type code, and one for an error carrying only a text message. The caller is informed
 * through the callback instead of a return value, so results arrive asynchronously.
 */
package com.example.module.me.model;

import com.example.module.common.bean.UserInfo;

import java.io.File;

public interface MeFragmentDataSource {
    interface GetUserInfoCallback {

        void onGetUserInfoSuc(UserInfo userInfo);

        void onGetUserInfoFail(int type, String message);

        void onGetUserInfoError(String message);

    }

    interface UploadUserPhotoCallback {

        void onUploadUserPhotoSuc(String photoUrl);

        void onUploadUserPhotoFail(int type, String message);

        void onUploadUserPhotoError(String message);

    }

    interface SetUserPhotoCallback {

        void onSetUserPhotoSuc(String photoUrl);

        void onSetUserPhotoFail(int type, String message);

        void onSetUserPhotoError(String message);

    }

    interface GetMyFirstTrainingCallback {

        void onGetMyFirstTrainingSuc(String trainId, String assessmentId, String isAssess);

        void onGetMyFirstTrainingFail(int type, String message);

        void onGetMyFirstTrainingError(String message);

    }

    void getUserInfo(GetUserInfoCallback callback);

    void uploadUserPhoto(File fileToLoad, String fileType, UploadUserPhotoCallback callback);

    /**
     * RemoteMeFragmentSource passes back the same photoUrl it was given on success, not a value
     * read from the response.
     */
    void setUserPhoto(String photoUrl, SetUserPhotoCallback callback);

    void getMyFirstTraining(GetMyFirstTrainingCallback callback);
}
