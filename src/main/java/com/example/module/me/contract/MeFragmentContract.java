/*
 * Defines how the profile screen and its presenter work together. The Presenter starts four
 * requests: user info, photo upload, photo update and first training. The View gets the outcome of
 * each request through three methods. Suc carries the parsed result, Fail the server's non-success
 * Type code with its Message, and Error a text form of the failed call.
 */
package com.example.module.me.contract;

import com.example.module.common.base.BasePresenter;
import com.example.module.common.base.BaseView;
import com.example.module.common.bean.UserInfo;

import java.io.File;

public interface MeFragmentContract {

    interface View extends BaseView<Presenter> {
        void getUserInfoSuc(UserInfo userInfo);

        void getUserInfoFail(int type, String message);

        void getUserInfoError(String message);

        void uploadUserPhotoSuc(String photoUrl);

        void uploadUserPhotoSucFail(int type, String message);

        void uploadUserPhotoSucError(String message);

        void setUserPhotoSuc(String photoUrl);

        void setUserPhotoSucFail(int type, String message);

        void setUserPhotoSucError(String message);

        void getMyFirstTrainingSuc(String trainId, String assessmentId, String isAssess);

        void getMyFirstTrainingFail(int type, String message);

        void getMyFirstTrainingError(String message);

        boolean isActive();
    }

    interface Presenter extends BasePresenter {

        void getUserInfoRequest();

        void uploadUserPhotoRequest(File fileToLoad, String fileType);

        void setUserPhotoRequest(String photoUrl);

        void getMyFirstTraining();

    }

}
