/*
 * Implements the profile data source over HTTP with OkHttpUtil. Each operation sends an
 * asynchronous request with the current user's sign in an ASPXAUTH header and parses the JSON
 * reply. A Type of 1 selects the success callback, fed from the reply's Data object. Any other
 * Type goes to the Fail callback with the reply's Message. A transport failure goes to the Error
 * callback with info.toString(). The photo upload differs: it is a file upload whose one response
 * handler also turns unparsable JSON into an Error.
 */
package com.example.module.me.model;

import android.util.Log;

import com.example.module.common.bean.User;
import com.example.module.common.bean.UserInfo;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.callback.ProgressCallback;
import com.example.module.common.http.util.JsonUitl;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteMeFragmentSource implements MeFragmentDataSource {

    @Override
    public void getUserInfo(final GetUserInfoCallback callback) {
        String url = "https://learning.example/api/mobile/GetUserInfo";
        Map<String, String> map = new HashMap<>();
        // Concatenating with an empty string makes the header value a String whatever getSign
        // returns; a null sign becomes the text null.
        map.put("ASPXAUTH", "" + User.getInstance().getSign());
        OkHttpUtil.Builder().build(this)
                .doPostAsync(HttpInfo.Builder().setUrl(url).addHeads(map).build(), new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException, Exception {
                        String result = info.getRetDetail();// 获取返回的json格式数据
                        JSONObject jsonObject = new JSONObject(result);
                        // optInt yields 0 when Type is absent or not numeric, so such a reply
                        // takes the Fail branch with type 0 instead of throwing.
                        int type = jsonObject.optInt("Type");
                        // 1 请求成功
                        if (1 == type) {
                            // getJSONObject throws JSONException when a Type 1 reply has no Data
                            // object; nothing here catches it, so it leaves onSuccess, which
                            // declares throws Exception.
                            JSONObject object = jsonObject.getJSONObject("Data");
                            UserInfo userInfoBean =
                                    JsonUitl.stringToObject(object.toString(), UserInfo.class);
                            callback.onGetUserInfoSuc(userInfoBean);
                        } else {
                            callback.onGetUserInfoFail(type, jsonObject.optString("Message"));
                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        // The Error text is the HttpInfo's string form, not a message from the
                        // server.
                        callback.onGetUserInfoError(info.toString());
                    }
                });
    }

    //上传头像
    @Override
    public void uploadUserPhoto(File fileToLoad, String fileType, final UploadUserPhotoCallback callback) {
        String url = "https://learning.example/api/AppFile/UploadAttachment";
        String fileName = fileToLoad.getName();
        // The extension is taken from the file name and is null when the name has no dot.
        String fileExtension = ext(fileName);
        //上传文件的参数
        final Map<String, String> stringMap = new HashMap<>();
        stringMap.put("FileType", fileType);
        // The bare file name, extension included, is sent as both FileCode and FileName.
        stringMap.put("FileCode", fileName);
        stringMap.put("FileName", fileName);
        stringMap.put("FileExtension", fileExtension);
        // The request is built first and sent separately by doUploadFileAsync below. Its outcome
        // arrives through the ProgressCallback attached to the file, not through a Callback with
        // onSuccess and onFailure.
        HttpInfo info = HttpInfo.Builder().addParams(stringMap).setUrl(url)
                .addHead("ASPXAUTH", User.getInstance().getSign())
                .addUploadFile("", fileToLoad.getAbsolutePath(), new ProgressCallback() {     //上传的filekey与文件地址
                    // Progress updates are not acted on; only the final response in onResponseMain
                    // reaches the caller.
                    @Override
                    public void onProgressMain(int percent, long bytesWritten, long contentLength, boolean done) {

                    }

                    @Override
                    public void onResponseMain(String filePath, HttpInfo info) {
                        try {
                            JSONObject jsonObject = new JSONObject(info.getRetDetail());
                            // getInt, unlike the optInt used by the other methods, throws when
                            // Type is missing or not numeric. Such a reply therefore reaches the
                            // catch and is reported as an Error, not as a Fail with type 0.
                            int type = jsonObject.getInt("Type");
                            if (type == 1) {
                                JSONObject object = jsonObject.getJSONObject("Data");
                                callback.onUploadUserPhotoSuc(object.optString("Url"));
                            } else {
                                callback.onUploadUserPhotoFail(type, jsonObject.optString("Message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Any JSON problem, such as a malformed body or a Type 1 reply without
                            // Data, is reported through the Error callback with the HttpInfo text.
                            callback.onUploadUserPhotoError(info.toString());
                        }
                    }
                }).build();
        OkHttpUtil.getDefault(this).doUploadFileAsync(info);
    }

    // 获取文件后缀名
    public static String ext(String filename) {
        // Splits at the last dot: "photo.jpg" gives "jpg", "a.tar.gz" gives "gz", "photo." gives
        // an empty string, and a name with no dot gives null. A null filename throws
        // NullPointerException.
        int index = filename.lastIndexOf(".");
        if (index == -1) {
            return null;
        }
        return filename.substring(index + 1);
    }

    @Override
    public void setUserPhoto(final String photoUrl, final SetUserPhotoCallback callback) {
        String url = "https://learning.example/api/mobile/SetUserPhoto";
        Map<String, String> params = new HashMap<>();
        // The URL goes in as a form parameter; the reply is used only for its Type and Message.
        params.put("PhotoUrl", photoUrl);
        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH", "" + User.getInstance().getSign());
        OkHttpUtil.Builder().build(this)
                .doPostAsync(HttpInfo.Builder().setUrl(url).addHeads(map).addParams(params).build(), new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException, Exception {
                        String result = info.getRetDetail();// 获取返回的json格式数据
                        JSONObject jsonObject = new JSONObject(result);
                        int type = jsonObject.optInt("Type");
                        // 1 请求成功
                        if (1 == type) {
                            // Success reports the photoUrl this method was given, which is why the
                            // parameter is final and captured by the callback.
                            callback.onSetUserPhotoSuc(photoUrl);
                        } else {
                            callback.onSetUserPhotoFail(type, jsonObject.optString("Message"));
                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        callback.onSetUserPhotoError(info.toString());
                    }
                });
    }

    @Override
    public void getMyFirstTraining(final GetMyFirstTrainingCallback callback) {
        String url = "https://learning.example/api/mobile/GetMyFirstTraining?";
        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH", "" + User.getInstance().getSign());
        OkHttpUtil.Builder().build(this)
                .doPostAsync(HttpInfo.Builder().setUrl(url).addHeads(map).build(), new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException, Exception {
                        String result = info.getRetDetail();// 获取返回的json格式数据
                        Log.e("getMyFirstTraining", result);
                        JSONObject jsonObject = new JSONObject(result);
                        int type = jsonObject.optInt("Type");
                        // 1 请求成功
                        if (1 == type) {
                            // All three fields are read with optString, so a missing field arrives
                            // as an empty string, and a boolean or number IsAssess arrives as its
                            // text form.
                            JSONObject json = jsonObject.getJSONObject("Data");
                            callback.onGetMyFirstTrainingSuc(json.optString("Id"),
                                    json.optString("AssessmentId"), json.optString("IsAssess"));
                        } else {
                            callback.onGetMyFirstTrainingFail(type, jsonObject.optString("Message"));
                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        // The body of the failed response is logged before info.toString() is
                        // passed on as the Error.
                        Log.e("getMyFirstTraining", info.getRetDetail());
                        callback.onGetMyFirstTrainingError(info.toString());
                    }
                });
    }

}
