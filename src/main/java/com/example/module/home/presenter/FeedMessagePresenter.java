/*
 * Sends the training feedback screen's HTTP requests and passes the parsed replies to the
 * UploadFileCallBack given at construction. It uploads images, one by one or as a batch, loads the
 * user's first training, pages feedback messages and creates a feedback message with attachment
 * URLs. Each request sends the current user's sign from User.getInstance() as the ASPXAUTH header.
 * Replies arrive asynchronously through OkHttpUtil callbacks. Only the single upload,
 * first-training, feedback-page and create-message paths report back to the callback object.
 */
package com.example.module.home.presenter;

import android.content.Context;
import android.util.Log;

import com.example.module.common.bean.HttpResult;
import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.callback.ProgressCallback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module.home.callbacks.UploadFileCallBack;
import com.example.module.home.data.bean.FeedMsgBean;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedMessagePresenter {
    private Context context;
    private UploadFileCallBack uploadFileCallBack;

    public FeedMessagePresenter(Context context, UploadFileCallBack uploadFileCallBack) {
        this.context = context;
        this.uploadFileCallBack = uploadFileCallBack;
    }

    /**
     * 上传反馈图片
     */
    public void doUploadBatch(Context context, final String uploadFileUrl, String fileType, List<String> imgList) {

        // The auth header is read once, when the builder is made, and is shared by every file in
        // the batch.
        HttpInfo.Builder builder = HttpInfo.Builder()
                .setUrl(uploadFileUrl)
                .addHead("ASPXAUTH", User.getInstance().getSign());

        // Each path adds a file part with an empty name, plus the same four params built from that
        // path's file.
        for (String path : imgList) {
            builder.addUploadFile("", path);
            builder.addParam("FileType", fileType);
            builder.addParam("FileCode", new File(path).getName());
            builder.addParam("FileName", new File(path).getName());
            // The extension comes from ext, e.g. "/sdcard/a.jpg" gives "jpg", and a path with no
            // dot gives null.
            builder.addParam("FileExtension", ext(new File(path).getAbsolutePath()));
        }

        HttpInfo info = builder.build();

        // The batch result is only logged: neither progress nor the reply reaches
        // uploadFileCallBack.
        OkHttpUtil.getDefault(context).doUploadFileAsync(info, new ProgressCallback() {
                    @Override
                    public void onProgressMain(int percent, long bytesWritten, long contentLength, boolean done) {
                        Log.e("onProgressMain", percent + "  " + "");

                    }



                    @Override
                    public void onResponseMain(String filePath, HttpInfo info) {
                        Log.e("onResponseMain", info.getRetDetail());
                    }
                }
        );
    }

    /**
     * Returns the text after the last '.' in the whole string. For example "/x/photo.v2.png" gives
     * "png", "/dir.d/file" gives "d/file", and a string with no dot gives null.
     */
    public static String ext(String filename) {
        int idx = filename.lastIndexOf(".");
        if (idx == -1) return null;
        return filename.substring(idx + 1);
    }

    /**
     * 上传图片
     *
     * @param fileToLoad
     * @param fileType
     */
    public void uploadUserPhoto(int index, File fileToLoad, final String fileType) {
        final String url = "https://www.training-portal.example/api/AppFile/UploadAttachment";

        String fileName = fileToLoad.getName();
        String fileExtension = ext(fileToLoad.getAbsolutePath());

        // FileCode and FileName both hold the bare file name, e.g. "a.png", while FileExtension
        // holds "png".
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("FileType", fileType);
        stringMap.put("FileCode", fileName);
        stringMap.put("FileName", fileName);
        stringMap.put("FileExtension", fileExtension);

        // The reply is handled by the ProgressCallback attached to the file itself, not by a
        // callback passed to doUploadFileAsync.
        HttpInfo info = HttpInfo.Builder().addParams(stringMap)
                .setUrl(url)
                .addHead("ASPXAUTH", User.getInstance().getSign())
                .addUploadFile("", fileToLoad.getAbsolutePath(), new ProgressCallback() {
                    @Override
                    public void onProgressMain(int percent, long bytesWritten, long contentLength, boolean done) {
                        Log.e("onResponseSync", percent + "");
                    }

                    @Override
                    public void onResponseSync(String filePath, HttpInfo info) {
                        // index is handed back unchanged in every outcome, so the caller can match
                        // each reply to the file it sent.
                        Log.e("onResponseSync", index+"     "+info.getRetDetail());
                        try {
                            JSONObject json = new JSONObject(info.getRetDetail());
                            // The upload succeeds only when "Type" is 1. Data.Url becomes "" if it
                            // is absent. A reply that is not JSON or has no "Type" or "Data" counts
                            // as a failed upload.
                            if (json.getInt("Type") == 1) {
                                JSONObject data = json.getJSONObject("Data");
                                uploadFileCallBack.uploadFileSuccess(index, data.optString("Url"));
                            } else {
                                uploadFileCallBack.uploadFileError(index);
                            }
                        } catch (JSONException e) {
                            // A parse failure still reports uploadFileError, so the caller hears
                            // back for each index whose reply reaches onResponseSync.
                            e.printStackTrace();
                            uploadFileCallBack.uploadFileError(index);
                        }
                    }
                }).build();

        // Only the request is started here; the outcome reaches the callback through
        // onResponseSync above.
        OkHttpUtil.getDefault(this).doUploadFileAsync(info);
    }


    // 获取培训详情
    public void getMyFirstTraining() {
        final String url = "https://www.training-portal.example/api/mobile/GetMyFirstTraining?";

        Map<String, String> map = new HashMap<>();
        // Appending "" turns a null sign into the text "null" instead of a missing header value.
        map.put("ASPXAUTH", User.getInstance().getSign() + "");

        OkHttpUtil.Builder().build(this).doPostAsync(
                HttpInfo.Builder().setUrl(url)
                        .addHeads(map)
                        .build(),
                new Callback() {

                    @Override
                    public void onSuccess(HttpInfo info) throws IOException, Exception {
                        String result = info.getRetDetail();
                        Log.e("getMyFirstTraining", result);
                        JSONObject json = new JSONObject(result);
                        // optInt yields 0 when Type is absent or not numeric, so such a reply
                        // takes the fail branch with type 0.
                        int type = json.optInt("Type");
                        if (1 == type) {
                            // getJSONObject throws when Data is absent or not an object, and then
                            // no uploadFileCallBack method is called from here.
                            JSONObject data = json.getJSONObject("Data");
                            uploadFileCallBack.onGetMyFirstTrainingSuc(data.optString("Id")
                                    , data.optString("AssessmentId")
                                    , data.optString("IsAssess")
                            );
                        } else {
                            uploadFileCallBack.onGetMyFirstTrainingFail(type, json.optString("Message"));
                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        Log.e("getMyFirstTraining", info.getRetDetail());
                        // The error path passes info.toString(), not the reply body, to the view.
                        uploadFileCallBack.onGetMyFirstTrainingError(info.toString());
                    }
                });
    }


    /**
     * 获取反馈列表消息
     *
     * @param currentPage
     */
    public void getTrainingFeedbackPageList(final int currentPage, String trainId, final boolean isRefresh) {

        final String url = "https://www.training-portal.example/api/AppTrainingFeedback/TrainingFeedbackPageList";


        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("Page", currentPage + "");
        // The page size is fixed at 10 rows; Page is the 1-based page the caller asks for.
        stringMap.put("Rows", 10 + "");
        stringMap.put("TrainingId", trainId);

        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH", User.getInstance().getSign() + "");

        OkHttpUtil.Builder().build(this).doPostAsync(
                HttpInfo.Builder().setUrl(url)
                        .addHeads(map)
                        .addParams(stringMap)
                        .build(),
                new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException, Exception {
                        Log.e("getTrainingFeedback", info.getRetDetail());
                        JSONObject json = new JSONObject(info.getRetDetail());
                        // The reply is parsed twice: HttpResult for the Type check and JSONObject
                        // to reach Data.List.
                        HttpResult result = JsonUitl.stringToObject(info.getRetDetail(), HttpResult.class);
                        // A Type other than 1 ends here without any callback, so the view gets no
                        // notice.
                        if (result.getType() != 1) return;
                        JSONArray list = json.getJSONObject("Data").getJSONArray("List");

                        List<FeedMsgBean> feedMsgBeanList = JsonUitl.stringToList(list.toString(), FeedMsgBean.class);

                        // Only a refresh of page 1 goes to showRefreshFeedMessageList. For example
                        // isRefresh true with page 2 still goes to showLoadFeedMessageList.
                        if (isRefresh && currentPage == 1)
                            uploadFileCallBack.showRefreshFeedMessageList(feedMsgBeanList);
                        else uploadFileCallBack.showLoadFeedMessageList(feedMsgBeanList);
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        // A failed page request is only logged, together with the current sign.
                        Log.e("getTrainingFeedback", info.getRetDetail() + "     " + User.getInstance().getSign());
                    }
                });
    }


    public static String extName(String filename) {
        int idx = filename.lastIndexOf("/");
        if (idx == -1) return null;
        return filename.substring(idx + 1);
    }

    /**
     * 创建反馈消息
     *
     * @param content
     * @param stringList
     */
    public void createFeedBackMessage(String trainId,String content, List<String> stringList) {

        final String url = "https://www.training-portal.example/api/AppTrainingFeedback/TrainingFeedbackCreate";
        Log.e("url", url);

        // The try only guards building the JSON body. A JSONException here skips the request, and
        // no callback is called.
        try {
            Map<String, String> params = new HashMap<>();
            params.put("TrainingId", trainId);
            params.put("Content", content);

            JSONArray attachArray = new JSONArray();
            // A null or empty list still sends AttachList as an empty array.
            if (stringList != null && stringList.size() > 0) {
                for (String imageUrl : stringList) {
                    JSONObject attach = new JSONObject();
                    attach.put("Url", imageUrl);
                    // org.json drops a key put with a null value, so a URL without '/' yields an
                    // attachment with only Url.
                    attach.put("Name", extName(imageUrl));
                    attachArray.put(attach);
                }
            }


            Map<String, String> map = new HashMap<>();
            map.put("ASPXAUTH", User.getInstance().getSign() + "");

            JSONObject jsonObject = new JSONObject(params);

            jsonObject.put("AttachList", attachArray);

            Log.e("JSON", jsonObject.toString());

            // The body is sent as JSON text via addParamJson, with the auth header added to the
            // request.
            OkHttpUtil.Builder().build(this).doPostAsync(
                    HttpInfo.Builder().setUrl(url)
                            .addParamJson(jsonObject.toString())
                            .addHeads(map)
                            .build(),
                    new Callback() {
                        @Override
                        public void onFailure(HttpInfo info) {
                            Log.e("createFeedBackMessage", info.getRetDetail());
                            // The transport failure reports the HTTP return code, not a Type
                            // value.
                            uploadFileCallBack.createFeedMessageFail(info.getRetCode());
                        }

                        @Override
                        public void onSuccess(HttpInfo info) throws JSONException {
                            String result = info.getRetDetail();
                            Log.e("createFeedBackMessage", result);
                            JSONObject json = new JSONObject(result);
                            // "Type" is read as a string, so a numeric 1 and the text "1" both
                            // match. Any other value reaches createFeedMessageFail through
                            // optInt, e.g. "2" gives 2, and a missing or non-numeric one 0.
                            String Type = json.optString("Type");
                            if ("1".equals(Type)) {
                                uploadFileCallBack.createFeedMessageSuccess();

                            } else {
                                uploadFileCallBack.createFeedMessageFail(json.optInt("Type"));
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
