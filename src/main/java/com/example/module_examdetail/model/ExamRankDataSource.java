/*
 * Fetches the ranking of users for one exam and hands it to an ExamRankCallback. requestExamRank
 * sends an asynchronous POST carrying the user's sign in an ASPXAUTH header, the exam id and fixed
 * paging values. onSuccess then reads the JSON envelope: a Type other than 1 goes to the failure
 * callback, and otherwise the MyRank number and the ExamRank list are passed on together.
 * Transport failures go to the error callback with the raw detail.
 */
package com.example.module_examdetail.model;

import android.util.Log;

import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module_examdetail.bean.ExamRankListBean;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExamRankDataSource implements ExamRankSource {
    @Override
    public void requestExamRank(String examID, ExamRankCallback callback) {

        String url = "https://www.learning-portal.example/api/mobile/GetExamUserRank?";
        Map<String, String> headsMap = new HashMap<>();
        headsMap.put("ASPXAUTH", User.getInstance().getSign() + "");
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("Id", examID);
        // Page and Rows are fixed, so only the first page of at most ten entries is requested, and
        // callers cannot ask for later pages through this method.
        paramMap.put("Page", "1");
        paramMap.put("Rows", "10");

        OkHttpUtil.Builder().build(this).doPostAsync(HttpInfo.Builder().setUrl(url)
                        .addHeads(headsMap).addParams(paramMap).build(),
                new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException, Exception {
                        Log.e("info", info.getRetDetail());
                        String result = info.getRetDetail();
                        JSONObject jsonObject = new JSONObject(result);
                        int type = jsonObject.getInt("Type");
                        String message = jsonObject.getString("Message");
                        if (type != 1) {
                            callback.onGetExamRankFailure(type, message);
                        } else {
                            JSONObject object = jsonObject.getJSONObject("Data");
                            // MyRank must be present as an int. Otherwise getInt throws
                            // JSONException and no callback method runs.
                            int myRank = object.getInt("MyRank");
                            JSONArray jsonArray = object.getJSONArray("ExamRank");
                            // The ExamRank array is turned back into text so that JsonUitl can map
                            // it into ExamRankListBean objects.
                            List<ExamRankListBean> rankListBeanList = JsonUitl.stringToList(jsonArray.toString(), ExamRankListBean.class);
                            callback.onGetExamRankSuccess(rankListBeanList, myRank);
                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        callback.onGetExamRankError(info.getRetDetail());
                        Log.e("info", info.getRetDetail());
                    }
                });

    }
}
