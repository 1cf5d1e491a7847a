package com.example.module.home.callbacks;

import com.example.module.home.data.bean.FeedMsgBean;

import java.util.List;

/**
 * 上传文件、发帖、回贴回调
 */

public interface UploadFileCallBack {
    /**
     * Results of uploading, posting, loading the feed list and fetching the first training; most
     * calls carry the taskId of the request they answer.
     */
    void uploadFileSuccess(int taskId, String fileId);
    void uploadFileError(int taskId);
    void createFeedMessageSuccess();
    void createFeedMessageFail(int taskId);
    void showRefreshFeedMessageList(List<FeedMsgBean> feedMsgBeens);
    void showLoadFeedMessageList(List<FeedMsgBean> feedMsgBeens);
    void showFeedMessageListFail(int taskId, String errorInfo);
    void onGetMyFirstTrainingError(String error);

    void onGetMyFirstTrainingFail(int retcode, String errInfo);

    void onGetMyFirstTrainingSuc(String cousreId, String trainingName, String trainingId);
}
