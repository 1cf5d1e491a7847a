/*
 * Talks to the e-learning server for a video course player: it fetches course details, uploads
 * playback progress, and sends again progress that was stored while offline. Every request is sent
 * asynchronously with the signed-in user's sign in an ASPXAUTH header, and in every reply handler
 * except LoginOut's a Type of "401" opens the logout dialog. Whole-course positions go through
 * uploadTimeNode and saveMp4Progress into NstdcProgressDao, while per-node study data goes through
 * postUserStudyData and saveJYAiccProgress into NodeSaveDao. Rows saved with the offline flag are
 * later resent by UploadOfflineTimeNode and postOfflineUserStudyData, and course details reach the
 * caller only through the CourseDetailCallBack.
 */
package com.example.module_video.presenter;

import android.content.Context;
import android.util.Log;

import com.example.module.common.base.BaseApplication;
import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module.common.utils.NetworkStatus;
import com.example.module_video.bean.CourseInfo;
import com.example.module_video.bean.NodeBean;
import com.example.module_video.callback.ChnnelCallBack;
import com.example.module_video.db.NodeSaveDao;
import com.example.module_video.db.NstdcProgressDao;
import com.example.module_video.utils.DialogShowUtils;
import com.example.module_video.utils.ImeiUtils;
import com.example.module_video.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayVideoPresenter {

    /**
     * Used for the network check in uploadTimeNode and postUserStudyData and passed to every
     * logout dialog.
     */
    private Context mContext;
    /**
     * Receives either the server's message or the parsed course from GetCourseDetail; the
     * one-argument constructor leaves it null, so GetCourseDetail needs one of the other two
     * constructors.
     */
    private ChnnelCallBack.CourseDetailCallBack callBack;
    /**
     * Only the four-argument constructor sets this and nodeSaveDao; uploadTimeNode and the
     * local-save paths of postUserStudyData dereference them without a check.
     */
    private NstdcProgressDao nstdcProgressDao;
    private NodeSaveDao nodeSaveDao;

    /**
     * Leaves the callback and both DAOs null, which suits CheckLoginStatus, LoginOut,
     * UploadOfflineTimeNode (its DAO use is null-checked) and postOfflineUserStudyData (it takes
     * its own DAO).
     */
    public PlayVideoPresenter(Context mContext) {
        this.mContext = mContext;
    }

    public PlayVideoPresenter(Context mContext, ChnnelCallBack.CourseDetailCallBack callBack) {
        this.mContext = mContext;
        this.callBack = callBack;
    }

    public PlayVideoPresenter(Context mContext, ChnnelCallBack.CourseDetailCallBack callBack, NstdcProgressDao nstdcProgressDao, NodeSaveDao nodeSaveDao) {
        this.callBack = callBack;
        this.mContext = mContext;
        this.nstdcProgressDao = nstdcProgressDao;
        this.nodeSaveDao = nodeSaveDao;
    }

    /**
     * Returns at once; the outcome arrives later through callBack.onMessageBack or
     * callBack.onCourseDetail, or as a toast when the request fails.
     */
    public void GetCourseDetail(String id){
        String url = "https://www.elearning.example/api/mobile/GetCourseDetail?";
        Map<String, String> params = new HashMap<>();
        params.put("Id", id);
        Map<String, String> headers = new HashMap<>();
        // Concatenating with "" means a null sign is sent as the text "null" instead of throwing.
        headers.put("ASPXAUTH", User.getInstance().getSign() + "");
        // Unlike the other requests, which use getDefault, this one builds its own client with
        // cache settings before sending.
        OkHttpUtil.Builder().setCacheSurvivalTime(10).setCacheType(4).build(this).doAsync(HttpInfo.Builder().setUrl(url)
                .addParams(params)
                .addHeads(headers)
                .setRequestType(HttpInfo.POST).build(), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException, JSONException {
                String result = info.getRetDetail();
                Log.e("GetCourseDetail", result);
                JSONObject jsonObject = new JSONObject(result);
                String type = jsonObject.optString("Type");
                // Type "0" carries an error text for the caller and "401" ends the session; any
                // other Type, including an empty one from optString, falls through to parsing
                // Data.
                if ("0".equals(type)) {
                    String message = jsonObject.optString("Message");
                    callBack.onMessageBack(message);
                    return;
                } else if ("401".equals(type)) {
                    //退出登录
                    DialogShowUtils.showLoginOutDialog(mContext);
                    return;
                }
                if ("401".equals(type)) {
                    DialogShowUtils.showLoginOutDialog(mContext);
                } else {
                    // getJSONObject throws JSONException when Data is absent or not an object, and
                    // onSuccess lets it propagate instead of calling the callback.
                    JSONObject object = jsonObject.getJSONObject("Data");
                    CourseInfo courseInfo = JsonUitl.stringToObject(object.toString(), CourseInfo.class);
                    callBack.onCourseDetail(courseInfo);
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                info.getRetDetail();
                ToastUtil.showToast("获取课程信息失败");
            }
        });
    }

    /**
     * TimeNode is what the server receives, while ms is only written to the local progress row.
     */
    public void uploadTimeNode(String TimeNode, String CourseId, int ms) {
        // A TimeNode of exactly "000000" is neither sent nor saved locally.
        if (TimeNode.equals("000000"))
            return;
        String syncFalg = "offline";
        //判断 离线状态下同步本地进度
        if (NetworkStatus.getNetWorkStatus(mContext) > 0) {
            syncFalg = "online";
            String url = "https://www.elearning.example/api/mobile/UploadTimeNode";
            Map<String, String> params = new HashMap<>();
            params.put("TimeNode", TimeNode);
            params.put("CourseId", CourseId);

            Map<String, String> headers = new HashMap<>();
            headers.put("ASPXAUTH", User.getInstance().getSign() + "");

            OkHttpUtil.getDefault(this).doAsync(HttpInfo.Builder().setUrl(url)
                    .addParams(params)
                    .addHeads(headers)
                    .setRequestType(HttpInfo.POST).build(), new Callback() {
                @Override
                public void onFailure(HttpInfo info) throws IOException {
                    info.getRetDetail();
                    // The transport failure re-saves the same progress as offline so a later
                    // UploadOfflineTimeNode call can resend it.
                    saveMp4Progress(TimeNode, CourseId, ms, "offline");
                    ToastUtil.showToast("进度提交失败,保存本地");
                }

                @Override
                public void onSuccess(HttpInfo info) throws IOException, JSONException {
                    String result = info.getRetDetail();
                    JSONObject jsonObject = new JSONObject(result);
                    String type = jsonObject.optString("Type");
                    // Any reply other than "1" is treated as not stored on the server: a "401"
                    // also shows the logout dialog, and in every case the row is re-saved as
                    // offline.
                    if (!"1".equals(type)) {
                        if ("401".equals(type)) {
                            //退出登录
                            DialogShowUtils.showLoginOutDialog(mContext);
                        }
                        saveMp4Progress(TimeNode, CourseId, ms, "offline");
                        ToastUtil.showToast("进度提交失败");
                    }
                }
            });
        }
        // Runs right after the request is queued, so when online the row is first marked "online"
        // and is rewritten to "offline" only if a failure callback arrives.
        saveMp4Progress(TimeNode, CourseId, ms, syncFalg);
    }

    //保存本地进度：已有记录则更新，否则新增
    private void saveMp4Progress(String TimeNode, String CourseId, int ms, String syncFalg) {
        // findProgress returning -1 is the only not-found marker; any other value, zero included,
        // updates the existing course row instead of adding one.
        int time = nstdcProgressDao.findProgress(CourseId);
        if (time != -1) {
            //修改实时进度
            nstdcProgressDao.updateProgress(CourseId, ms, TimeNode, syncFalg);
        } else {
            nstdcProgressDao.addNstdcProgress(User.getInstance().getUsername(), CourseId, ms, TimeNode, syncFalg);
        }
    }

    //上传离线进度
    public void UploadOfflineTimeNode(final String CourseId, final String TimeNode) {
        // Resends a saved course position; the caller supplies the stored CourseId and TimeNode.
        String url = "https://www.elearning.example/api/mobile/UploadTimeNode";
        Map<String, String> params = new HashMap<>();
        params.put("CourseId", CourseId);
        params.put("TimeNode", TimeNode);
        Map<String, String> headers = new HashMap<>();
        headers.put("ASPXAUTH", User.getInstance().getSign() + "");

        OkHttpUtil.getDefault(this).doAsync(HttpInfo.Builder().setUrl(url)
                .addParams(params)
                .addHeads(headers)
                .setRequestType(HttpInfo.POST).build(), new Callback() {
            @Override
            public void onFailure(HttpInfo info) throws IOException {
                info.getRetDetail();
                ToastUtil.showToast("离线进度提交失败");
            }

            @Override
            public void onSuccess(HttpInfo info) throws IOException, JSONException {
                String result = info.getRetDetail();
                Log.e("UploadOfflineTimeNode", result);
                JSONObject jsonObject = new JSONObject(result);
                String type = jsonObject.optString("Type");
                if ("401".equals(type)) {
                    //退出登录
                    DialogShowUtils.showLoginOutDialog(mContext);
                    return;
                }
                if ("1".equals(type)) {
                    // The null check lets a presenter built without DAOs still send offline
                    // progress, though the local flag then stays unchanged.
                    if (nstdcProgressDao != null) {
                        nstdcProgressDao.updateProgress(CourseId, "onliine");
                    }
                } else {
                    // getString throws JSONException if Message is missing, so a failed reply
                    // without a message produces no toast.
                    String message = jsonObject.getString("Message");
                    ToastUtil.showToast(message);
                }
            }
        });
    }

    /**
     * Holds the JSON array text from the latest postUserStudyData call and is shared by all calls
     * on this presenter.
     */
    String data = "";

    /**
     * Sends one node's progress, or saves it locally as offline when there is no network or the
     * request fails.
     */
    public void postUserStudyData(final String courseId, NodeBean node, int ms, final int nodePosition) {
        String url = "https://www.elearning.example/api/mobile/SyncUserStudyData";
        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject jsonnode = new JSONObject();
            jsonnode.put("NodeId", node.getNodeId());
            // Integer division truncates to whole seconds, e.g. 65432 ms is sent as 65.
            jsonnode.put("Time", ms / 1000);
            // The check ignores case, so a stored "c" is sent as "c". Every other status, null
            // included, is sent as "S".
            if ("C".equalsIgnoreCase(node.getStatus())) {
                jsonnode.put("Status", node.getStatus());
            } else {
                jsonnode.put("Status", "S");
            }
            JSONArray jsonArray = new JSONArray();
            // The node is wrapped in a one-element array, and the same array text is what gets
            // stored offline so postOfflineUserStudyData can parse it back with new JSONArray.
            jsonArray.put(0, jsonnode);

            jsonObject.put("courseId", courseId);
            jsonObject.put("Data", jsonArray);
            data = jsonArray.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The field is overwritten by the next call, so a failure reply saves this node's own copy.
        final String nodeData = data;
        // Only the transport failure falls back to local storage; a reply that arrives is never
        // saved locally.
        if (NetworkStatus.getNetWorkStatus(mContext) > 0) {
            Map<String, String> headers = new HashMap<>();
            headers.put("ASPXAUTH", User.getInstance().getSign() + "");

            OkHttpUtil.getDefault(this).doAsync(HttpInfo.Builder().setUrl(url)
                    .addParamJson(jsonObject.toString())
                    .addHeads(headers)
                    .setRequestType(HttpInfo.POST).build(), new Callback() {
                @Override
                public void onFailure(HttpInfo info) throws IOException {
                    saveJYAiccProgress(courseId, node, nodePosition, nodeData);
                }

                @Override
                public void onSuccess(HttpInfo info) throws IOException, JSONException {
                    String result = info.getRetDetail();
                    JSONObject jsonObject = new JSONObject(result);
                    String type = jsonObject.optString("Type");
                    if ("401".equals(type)) {
                        //退出登录
                        DialogShowUtils.showLoginOutDialog(mContext);
                        return;
                    }
                    // A non-"1" reply other than "401" only shows a toast, so that node's progress
                    // is not kept for a later resend.
                    if (!"1".equals(type)) {
                        ToastUtil.showToast("进度提交失败");
                    }
                }
            });
        } else {
            // No request is made here, so the field still holds the array built by this call.
            saveJYAiccProgress(courseId, node, nodePosition, data);
        }
    }

    private void saveJYAiccProgress(final String courseId, NodeBean node, int nodePosition, String data) {
        // Keys the saved row by course and node, so a later save for the same node replaces its
        // data instead of adding a second row.
        if (nodeSaveDao.isExite(courseId, node.getNodeId())) {
            //更新数据
            nodeSaveDao.updateVedioProgress(courseId, node.getNodeId(), nodePosition, data, "offline");
        } else {
            //创建数据
            nodeSaveDao.insertVedioProgress(User.getInstance().getUsername(), courseId, node.getNodeId(), nodePosition, data, "offline");
        }
    }

    //上传离线进度
    public void postOfflineUserStudyData(final String courseId, final String nodeId, String Data, NodeSaveDao nodeSaveDao) {
        // Uses the DAO passed in rather than the field, so this works on a presenter built with
        // any constructor.
        String url = "https://www.elearning.example/api/mobile/SyncUserStudyData";

        JSONObject jsonObject = new JSONObject();

        try {
            // If the stored text is not a valid JSON array, the exception is printed and neither
            // key is added, so the body sent is "{}".
            JSONArray jsonArray = new JSONArray(Data);
            jsonObject.put("courseId", courseId);
            jsonObject.put("Data", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("ASPXAUTH", User.getInstance().getSign() + "");

        OkHttpUtil.getDefault(this).doAsync(HttpInfo.Builder().setUrl(url)
                .addParamJson(jsonObject.toString())
                .addHeads(headers)
                .setRequestType(HttpInfo.POST).build(), new Callback() {
            @Override
            public void onFailure(HttpInfo info) throws IOException {
                info.getRetDetail();
            }

            @Override
            public void onSuccess(HttpInfo info) throws IOException, JSONException {
                String result = info.getRetDetail();
                JSONObject jsonObject = new JSONObject(result);
                String type = jsonObject.optString("Type");
                if ("401".equals(type)) {
                    //退出登录
                    DialogShowUtils.showLoginOutDialog(mContext);
                    return;
                }
                // Only a "1" reply deletes the offline row; any other reply or a transport failure
                // leaves it for another attempt.
                if ("1".equals(type)) {
                    //上传成功后删除离线数据
                    nodeSaveDao.deleteofflineInfo(courseId, nodeId);
                } else {
                    ToastUtil.showToast("进度提交失败");
                }
            }
        });
    }


    public String CheckLoginStatus() {
        String url = "https://www.elearning.example/api/mobile/CheckLoginStatus?";
        Map<String, String> params = new HashMap<>();
        // Identifies the device by the ImeiUtils value read through the application context rather
        // than mContext.
        params.put("Mac", ImeiUtils.getImei(BaseApplication.getIns().getApplicationContext()));
        Map<String, String> headers = new HashMap<>();
        headers.put("ASPXAUTH", User.getInstance().getSign() + "");
        String flag = null;
        OkHttpUtil.getDefault(this).doAsync(HttpInfo.Builder().setUrl(url)
                .addParams(params)
                .addHeads(headers)
                .setRequestType(HttpInfo.POST).build(), new Callback() {
            @Override
            public void onFailure(HttpInfo info) throws IOException {
                info.getRetDetail();
            }

            @Override
            public void onSuccess(HttpInfo info) throws IOException, JSONException {
                String result = info.getRetDetail();
                JSONObject jsonObject = new JSONObject(result);
                String type = jsonObject.optString("Type");
                if ("401".equals(type)) {
                    //退出登录
                    DialogShowUtils.showLoginOutDialog(mContext);
                    return;
                }
            // getJSONObject throws JSONException when Data is absent, which propagates out of
            // onSuccess.
            JSONObject object = jsonObject.getJSONObject("Data");
                object.optBoolean("OnlineFlag");
            }
        });
        return flag;
    }

    /**
     * Sends the same endpoint, device identifier and header as CheckLoginStatus, and both reply
     * handlers only read the reply text without acting on it.
     */
    public void LoginOut(){
        String url = "https://www.elearning.example/api/mobile/CheckLoginStatus?";
        Map<String, String> params = new HashMap<>();
        params.put("Mac", ImeiUtils.getImei(BaseApplication.getIns().getApplicationContext()));
        Map<String, String> headers = new HashMap<>();
        headers.put("ASPXAUTH", User.getInstance().getSign() + "");

        OkHttpUtil.getDefault(this).doAsync(HttpInfo.Builder().setUrl(url)
                .addParams(params)
                .addHeads(headers)
                .setRequestType(HttpInfo.POST).build(), new Callback() {
            @Override
            public void onFailure(HttpInfo info) throws IOException {
                info.getRetDetail();
            }

            @Override
            public void onSuccess(HttpInfo info) throws IOException, JSONException {
                info.getRetDetail();
            }
        });
    }

}
