/*
 * Requests the review of a trainee's completed assessment for one course and hands the parsed
 * question list to a callback. One asynchronous form POST sends the training, assessment and
 * schedule ids with the ASPXAUTH header. The reply's "Type" chooses the success or failure
 * callback, and a transport failure chooses the error callback. There is no separate "401" branch,
 * because every non-"1" Type already takes the failure path.
 */
package com.example.trainclass.data;

import android.util.Log;

import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.trainclass.Constants;
import com.example.trainclass.bean.CommentQuestionBean;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemoteCommentSummarySource implements CommentSummarySource {
    @Override
    public void getCommentSummaryList(String TrainId, String courseId, String AssessmentId, final CommentSummaryCallBack callBack) {
        String url = Constants.TRAIN_ASSESSMENT_REVIEW;
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("TrainingId", TrainId);
        stringMap.put("AssessmentId", AssessmentId);
        stringMap.put("ScheduleId", courseId);
                // Logs the three ids joined with no separator, so the values run together in the
                // log line.
                Log.e("asdf",TrainId+AssessmentId+courseId);
        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH", ""+User.getInstance().getSign());
        OkHttpUtil.Builder().build(this).doPostAsync(HttpInfo.Builder().setUrl(url).addHeads(map).addParams(stringMap).
                build(), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException, Exception {
               JSONObject jsonObject = new JSONObject(info.getRetDetail());
                Log.e("asdf",jsonObject.toString());
                // Any Type but "1" is reported with the server message; a success reply without
                // "TypeAllQuestions" throws from getJSONArray before any callback.
                String Type = jsonObject.optString("Type");
                if (!"1".equals(Type)) {
                    callBack.onCommentSummaryFailure(Type, jsonObject.optString("Message"));
                    return;
                }
                JSONArray jsonArray = jsonObject.getJSONArray("TypeAllQuestions");
                List<CommentQuestionBean> commentQuestionBeans = JsonUitl.stringToList(jsonArray.toString(), CommentQuestionBean.class);
                callBack.onGetCommentSummarySuccess(commentQuestionBeans);
            }
            @Override
            public void onFailure(HttpInfo info) throws IOException {
               // Transport failure: no body is parsed and no code or message is passed on.
               callBack.onCommentSummaryError();
            }
        });
    }
}
