/*
 * Sends the course-detail screen's requests to the training server and hands parsed results back
 * through the VideoDetailInterface callbacks. Every method builds its parameters, adds an ASPXAUTH
 * header taken from the User singleton's sign, and fires an asynchronous request through
 * OkHttpUtil. In each success handler the server's "Type" field picks the callback: "1" (or 1)
 * means success, and "401" means the sign is no longer accepted. Only postUserStudyData checks
 * connectivity first, using the stored Context, and it reports failure at once when offline.
 */
package com.example.module_video.source;

import android.content.Context;
import android.util.Log;

import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module.common.utils.NetworkStatus;
import com.example.module_video.bean.CourseEvaluateBean;
import com.example.module_video.bean.CourseInfo;
import com.example.module_video.bean.NodeBean;
import com.example.module_video.bean.SimpleResult;
import com.example.module_video.listener.VideoDetailInterface;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//课程详情请求
public class CourseDetailSource implements VideoDetailInterface {

    /**
     * Used only by postUserStudyData to ask NetworkStatus whether the device is online.
     */
    Context context;
    public CourseDetailSource(Context context) {
        this.context = context;
    }

    //同步学习进度请求
    public void postUserStudyData(final String courseId, final NodeBean node, int ms, final UploadTimeNodeCallback callback) {
        // The request body has the form {"courseId":…, "Data":[{NodeId, Time, Status}]}. The data
        // string keeps only the array text, so failure callbacks can hand the caller the unsent
        // node record.
        JSONObject jsonObject=new JSONObject();
        String data="";
        try {
             final JSONObject jsonnode=new JSONObject();
            jsonnode.put("NodeId",node.getNodeId());
            // Integer division truncates to whole seconds, so 90500 ms is sent as 90.
            jsonnode.put("Time",ms/1000);
            // "C" in any case is forwarded exactly as the node holds it. Any other status,
            // including null (equalsIgnoreCase returns false for it), is sent as "S".
            if ("C".equalsIgnoreCase(node.getStatus())) {
                jsonnode.put("Status",node.getStatus());
            } else{
                jsonnode.put("Status","S");

            }
             JSONArray jsonArray = new JSONArray();
             jsonArray.put(0, jsonnode);
            jsonObject.put("courseId",courseId);
            jsonObject.put("Data",jsonArray);
            data = jsonArray.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The anonymous callback can only capture effectively final locals, and data is reassigned
        // above.
        final String finalData = data;
        // Any value above 0 counts as online; otherwise no request is made and failure is reported
        // synchronously with the array text.
        if (NetworkStatus.getNetWorkStatus(context)>0){//有网
            String url="https://www.training.example/api/mobile/SyncUserStudyData";
            Map<String, String> map = new HashMap<>();
            // String concatenation turns a null sign into the literal header value "null" rather
            // than throwing.
            map.put("ASPXAUTH", "" + User.getInstance().getSign());
            OkHttpUtil.getDefault(this).doAsync(
                    HttpInfo.Builder().setUrl(url).addParamJson(jsonObject.toString()).addHeads(map).setRequestType(HttpInfo.POST).build()
                    , new Callback() {
                        @Override
                        public void onFailure(HttpInfo info) {
                            callback.onUploadedFailure(courseId, node, finalData);
                        }
    
                        @Override
                        public void onSuccess(HttpInfo info) throws JSONException {
                            String result = info.getRetDetail();
                            JSONObject jsonObject = new JSONObject(result);
                            String type = jsonObject.optString("Type");
                            // Type "401" deliberately triggers neither callback, so the caller
                            // hears nothing for that upload. Type "1" reports success, and every
                            // other Type reports failure with the node data.
                            if ("401".equals(type)) {
                                //sign过期，不做处理
                            } else {
                                if ("1".equals(type)) {
                                    callback.onUploaded();
                                } else {
                                    callback.onUploadedFailure(courseId, node, finalData);
                                }
                            }
                        }
                    }
            );
        }else{//无网
            callback.onUploadedFailure(courseId, node, data);
        }
    }

    //课程时间点请求
    @Override
    public void upLoadTimeNode(String timeNode, final String courseId, final int ms, final UploadTimeNodeCallback callback) {
        // The time node "000000" is dropped without any request or callback.
        if (timeNode.equals("000000"))return;
        String url = "https://www.training.example/api/mobile/UploadTimeNode";
        Map<String, String> params = new HashMap<>();
        params.put("TimeNode", timeNode);
        params.put("CourseId", courseId);
        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH",""+User.getInstance().getSign());
        OkHttpUtil.getDefault(this).doAsync(
                HttpInfo.Builder().setUrl(url).addParams(params).addHeads(map).setRequestType(HttpInfo.POST).build()
                ,
                new Callback() {
                    @Override
                    public void onFailure(HttpInfo info) {
                        String result=info.getRetDetail();
                        Log.e("uploadTimeNode",result);
                        // Transport failure reports no node and empty data, unlike the 401 branch
                        // below, which passes the position in milliseconds as text.
                        callback.onUploadedFailure(courseId, null,"");
                    }

                    @Override
                    public void onSuccess(HttpInfo info) throws JSONException {
                        String result=info.getRetDetail();
                                JSONObject jsonObject=new JSONObject(result);
                                String type=jsonObject.optString("Type");
                                // Only types "1" and "401" reach the callback; any other Type
                                // leaves the caller without a response.
                                if ("1".equals(type))
                                    callback.onUploaded();
                                else if ("401".equals(type)){
                                    callback.onUploadedFailure(courseId, null, String.valueOf(ms));
                                    Log.e("abcd","uploadTimeNodeError---" +result);
                                }
                            }
                    }
        );
    }

    //获取课程信息请求
    @Override
    public void getCourseList(int id, final LoadCoursesCallback callback) {
        String url = "https://www.training.example/api/mobile/GetCourseDetail?";
        Map<String, String> params = new HashMap<>();
        // The course id is sent as a form parameter even though the URL ends with "?".
        params.put("Id", String.valueOf(id));
        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH", "" +User.getInstance().getSign());
        Log.i("abcd","获取到sign");
        OkHttpUtil.Builder().build(this).doPostAsync(
                HttpInfo.Builder().setUrl(url).addParams(params).addHeads(map).build()
                ,new Callback() {
                    @Override
                    public void onFailure(HttpInfo info) {
                        // A transport failure reports the HTTP layer's return code, while a
                        // server-side 401 reports the integer 401, so callers can tell the two
                        // apart.
                        callback.onCourseLoadError(info.getRetCode());
                    }

                    @Override
                    public void onSuccess(HttpInfo info) throws JSONException {
                        String result = info.getRetDetail();
                        JSONObject jsonObject = new JSONObject(result);
                        String type = jsonObject.optString("Type");
                        if ("401".equals(type)){//登录消息检查
                            callback.onCourseLoadError(Integer.valueOf(type));
                        }else{
                            // Any Type other than "401" is treated as success. The "Data" object
                            // is mapped to CourseInfo, and getJSONObject throws if it is absent.
                            JSONObject object = jsonObject.getJSONObject("Data");
                            CourseInfo courseInfo = JsonUitl.stringToObject(object.toString(), CourseInfo.class);
                            callback.onCourseLoaded(courseInfo);
                        }
                        // The raw response is logged only after the callback has run.
                        Log.e("GetCourseDetail",result);
                    }
            });
    }

    //获取评论列表
    @Override
    public void getEvaluateList(int courseId, String keyword, int page, int rows, final LoadEvaluateCallback callback) {
        String url = "https://www.training.example/api/mobile/getCourseCommentList";
        Map<String, String> params = new HashMap<>();
        params.put("courseId", String.valueOf(courseId));
        params.put("Keyword", keyword);
        // Page and Rows are passed through unchanged as decimal strings for server-side paging.
        params.put("Page", String.valueOf(page));
        params.put("Rows", String.valueOf(rows));
        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH", "" + User.getInstance().getSign());
        OkHttpUtil.getDefault(this).doAsync(
                HttpInfo.Builder().setUrl(url).addParams(params).addHeads(map).setRequestType(HttpInfo.POST).build()
                ,
                new Callback() {
                    @Override
                    public void onFailure(HttpInfo info) {
                        String result = info.getRetDetail();
                        Log.e("getCourseDetailList",result);
                        // Transport failure reports code 0, which keeps it distinct from the 401
                        // code used for an expired sign.
                        callback.onGetEvaluateListFailure(0);
                    }

                    @Override
                    public void onSuccess(HttpInfo info) throws JSONException {
                        String result=info.getRetDetail();
                                JSONObject jsonObject=new JSONObject(result);
                                String type=jsonObject.optString("Type");
                                if ("401".equals(type)){
                                    callback.onGetEvaluateListFailure(401);
                                }else{
                                    JSONObject object=jsonObject.getJSONObject("Data");
                                    // The comments come from Data.List and are converted element
                                    // by element into CourseEvaluateBean.
                                    JSONArray jsonArray=object.optJSONArray("List");
                                    List<CourseEvaluateBean> list=JsonUitl.stringToList(jsonArray.toString(),CourseEvaluateBean.class);
                                    callback.onGetEvaluateList(list);
                                }

                            }
                    }
        );
    }

    //评论请求
    @Override
    public void addCourseComment(String courseId, String content, String score, final AddCourseCommentCallback callback) {
        String url = "https://www.training.example/api/mobile/AddCourseComment";
        Map<String, String> params = new HashMap<>();
        params.put("courseId", courseId);
        params.put("content", content);
        params.put("score", String.valueOf(score));
        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH", "" + User.getInstance().getSign());
        OkHttpUtil.getDefault(this).doAsync(
                HttpInfo.Builder().setUrl(url).addParams(params).addHeads(map).setRequestType(HttpInfo.POST).build()
                ,
                new Callback() {
                    @Override
                    public void onFailure(HttpInfo info) {
                        // A network-level error goes to onAddcommentError with the return code. A
                        // server rejection goes to onAddcommentFailure with the server's message.
                        callback.onAddcommentError(info.getRetCode());
                    }

                    @Override
                    public void onSuccess(HttpInfo info) throws JSONException {
                        String result=info.getRetDetail();
                                JSONObject jsonObject=new JSONObject(result);
                                Gson gson=new Gson();
                                // The response is parsed into SimpleResult. Type 0 is a rejection,
                                // 1 is success, and any other type produces no callback.
                                SimpleResult simpleResult=gson.fromJson(jsonObject.toString(),SimpleResult.class);
                                if (simpleResult.getType()==0){
                                    callback.onAddcommentFailure(simpleResult.getMessage());
                                }else if (simpleResult.getType()==1){
                                    callback.onAddCommentSuccess();
                        }
                    }
        });
    }

    @Override
    public void CheckLoginStatus(String mac, final CheckLoginStatusCallback callback) {
        String url = "https://www.training.example/api/mobile/CheckLoginStatus?";
        Map<String, String> params = new HashMap<>();
        // The device's MAC string lets the server decide whether this login is still the active
        // one.
        params.put("Mac", mac);
        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH", "" + User.getInstance().getSign());
        OkHttpUtil.getDefault(this).doPostAsync(
                HttpInfo.Builder().setUrl(url).addParams(params).addHeads(map).setRequestType(HttpInfo.POST).build()
                ,
                new Callback() {
                    // Transport failures are ignored, so a lost check never logs the user out.
                    @Override
                    public void onFailure(HttpInfo info) {

                    }

                    @Override
                    public void onSuccess(HttpInfo info) throws JSONException {
                        String result=info.getRetDetail();
                                JSONObject jsonObject=new JSONObject(result);
                                Gson gson =new Gson();
                                SimpleResult simpleResult =gson.fromJson(jsonObject.toString(), SimpleResult.class);
                                if(simpleResult.getType() ==1){
                                    // The Data payload is re-serialised and parsed as JSON. Only
                                    // an OnlineFlag of "false" (any case) fires onLoginOut; "true"
                                    // or any other value does nothing.
                                    JSONObject data = new JSONObject(simpleResult.getData().toString());
                                    String onlineFlag= data.getString("OnlineFlag");
                                    if( "false".equalsIgnoreCase(onlineFlag)){
                                        //已不在线，通知退出登录
                                        callback.onLoginOut();
                                    }
                                }
                            }

                        });

    }
}
