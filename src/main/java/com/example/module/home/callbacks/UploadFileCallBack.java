package com.example.module.home.callbacks;

import com.example.module.home.data.bean.FeedMsgBean;

import java.util.List;

/**
 * 上传文件、发帖、回贴回调
 */

public interface UploadFileCallBack {
    /**
     * Results of uploading, posting, loading the feed list and fetching the first training; the
     * upload calls carry the taskId of the upload they answer.
     */
    void uploadFileSuccess(int taskId, String fileId);
    void uploadFileError(int taskId);
    void createFeedMessageSuccess();
    void createFeedMessageFail(int errorType);
    void showRefreshFeedMessageList(List<FeedMsgBean> feedMsgBeens);
    void showLoadFeedMessageList(List<FeedMsgBean> feedMsgBeens);
    void showFeedMessageListFail(int type, String message);
    void onGetMyFirstTrainingError(String error);

    void onGetMyFirstTrainingFail(int retcode, String errInfo);

    void onGetMyFirstTrainingSuc(String trainingId, String assessmentId, String isAssess);
}
