/*
 * Fetches a course's assessment questions and submits a trainee's answers, each through one
 * asynchronous POST that carries the user's sign as the ASPXAUTH header. Both reply handlers parse
 * the body as a JSON object and branch on its "Type" field. "1" leads to the success callback, any
 * other value goes to the failure callback with the server's "Message", and a transport failure
 * goes to the error callback.
 */
package com.example.trainclass.data;

import android.util.Log;

import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.trainclass.Constants;
import com.example.trainclass.bean.AssessBean;
import com.example.trainclass.bean.AssessResultBean;
import com.example.trainclass.bean.CommentQuestionBean;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteCommentSubmitSource implements CommentSubmitSource {
    @Override
    public void getCommentStandardList(String TrainId,String courseId, final CommentStandardCallBack callBack) {
        String url = Constants.GET_TRAIN_ASSESS_QUESTIONS;
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("TrainingId", TrainId);
        stringMap.put("ScheduleId", courseId);
        Map<String, String> map = new HashMap<>();
        // Concatenating with "" turns a null sign into the text "null" instead of throwing.
        map.put("ASPXAUTH", ""+User.getInstance().getSign());
        OkHttpUtil.Builder().build(this).doPostAsync(HttpInfo.Builder().setUrl(url).addHeads(map).addParams(stringMap).
                build(), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException, Exception {
               JSONObject jsonObject = new JSONObject(info.getRetDetail());
                String Type = jsonObject.optString("Type");
                // This branch passes the same arguments the else branch would, so a "401" reply
                // reaches the callback exactly like any other non-"1" Type.
                if ("401".equals(Type)) {
                    callBack.onCommentStandardFailure("401",jsonObject.optString("Message"));
                    return;
                }
                if ("1".equals(Type)) {
                    // getJSONArray and getJSONObject throw when the key is missing or has the
                    // wrong type, so a "1" reply lacking either reaches no callback from this
                    // handler.
                    JSONArray jsonArray = jsonObject.getJSONArray("TypeAllQuestions");
                    List<CommentQuestionBean> commentQuestionBeans = JsonUitl.stringToList(jsonArray.toString(), CommentQuestionBean.class);
                    JSONObject assess = jsonObject.getJSONObject("Assess");
                    AssessBean assessBean = JsonUitl.stringToObject(assess.toString(),AssessBean.class);
                    callBack.onGetCommentStandardSuccess(commentQuestionBeans,assessBean);
                }else{
                    callBack.onCommentStandardFailure(Type,jsonObject.optString("Message"));
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
               callBack.onCommentStandardError();
            }
        });
    }

    @Override
    public void commentSubmitRequest(String ExamId, String TrainingId, String ScheduleId, List<AssessResultBean> assessResultBeans, final CommentSubmitCallBack callBack) {
        String url = Constants.INSERT_TRAIN_ASSESS_QUESTIONS_RESULT;
        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH", ""+User.getInstance().getSign());
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("ExamId",ExamId);
            jsonObject.put("TrainingId",TrainingId);
            jsonObject.put("ScheduleId",ScheduleId);
            JSONArray jsonArray = new JSONArray();
            JSONObject resultJson;
            for (int i = 0;i<assessResultBeans.size();i++){
                resultJson = new JSONObject();
                AssessResultBean assessResult = assessResultBeans.get(i);
                resultJson.put("QuestionId",assessResult.getQuestionId());
                resultJson.put("Answer",assessResult.getAnswer());
                resultJson.put("Content",assessResult.getContent());
                // put(i, ...) with i counting up from 0 fills the array in order with no gaps.
                jsonArray.put(i,resultJson);
            }
            jsonObject.put("Data",jsonArray);
        }catch (JSONException e){
             // A JSONException while building the body is reported as failure code "0" with a
             // fixed message.
             callBack.onCommentSubmitFailure("0","提交失败");
            e.printStackTrace();
        }
        // The body is sent as a raw JSON string through addParamJson, not as form params.
        OkHttpUtil.Builder().build(this)
                .doPostAsync(
                        HttpInfo.Builder().setUrl(url).addHeads(map)
                                .addParamJson(jsonObject.toString()).build()
                        ,
                        new Callback() {
                            @Override
                            public void onSuccess(HttpInfo info) throws IOException, Exception {
                                Log.e("info",info.getRetDetail());
                                JSONObject jsonObject = new JSONObject(info.getRetDetail());
                                // This reply reads Type as an int and Message with getString, so a
                                // reply missing either key throws before any callback.
                                int type = jsonObject.getInt("Type");
                                String message = jsonObject.getString("Message");
                                if(type == 1) {
                                    callBack.onCommentSubmitSuccess();
                                }else{
                                    // The int type is turned back into text for the callback, so 0
                                    // becomes "0".
                                    callBack.onCommentSubmitFailure(type+"",message);
                                }
                            }
                            @Override
                            public void onFailure(HttpInfo info) throws IOException {
                                callBack.onCommentSubmitError();
                            }
                        });
    }
}
