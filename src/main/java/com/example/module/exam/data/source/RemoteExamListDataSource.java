/*
 * Fetches one page of exams. The type chooses the endpoint, the user's sign goes in the ASPXAUTH
 * header, and Page and Rows are sent as form parameters in a POST request. The reply's Type field
 * decides which of the three ExamListCallback methods is called. Type 1 yields the parsed
 * Data.List, any other Type is passed on with the server's Message, and a transport failure
 * becomes onExamListError.
 */
package com.example.module.exam.data.source;

import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module.exam.Constants;
import com.example.module.exam.data.ExamListDataSource;
import com.example.module.exam.data.bean.ExamInfoBean;

import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * GetExamList for the formal type, GetExamPracticeList for practice; Data.List holds the exams.
 */
public class RemoteExamListDataSource implements ExamListDataSource {

    @Override
    public void getExamList(int page, int rows, String type, final ExamListCallback callback) {
        // Any type other than the practice constant, null included, selects the formal list,
        // because equals is called on the constant.
        String url = Constants.EXAM_TYPE_PRACTICE.equals(type) ? Constants.GET_EXAM_PRACTICE_LIST : Constants.GET_EXAM_LIST;
        Map<String, String> headsMap = new HashMap<>();
        headsMap.put("ASPXAUTH", User.getInstance().getSign() + "");
        Map<String, String> paramMap = new HashMap<>();
        // Both numbers go out as text; for example, page 2 with rows 10 sends Page=2 and Rows=10.
        // The type itself is not sent, since only the URL tells the two lists apart.
        paramMap.put("Page", page + "");
        paramMap.put("Rows", rows + "");

        OkHttpUtil.Builder().build(this).doPostAsync(HttpInfo.Builder().setUrl(url)
                        .addHeads(headsMap).addParams(paramMap).build(),
                new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException, Exception {
                        JSONObject jsonObject = new JSONObject(info.getRetDetail());
                        // getInt throws a JSONException when Type is missing or not numeric;
                        // onSuccess declares Exception, so such an error leaves this method
                        // without any callback being called.
                        int type = jsonObject.getInt("Type");
                        if (type == 1) {
                            String list = jsonObject.getJSONObject("Data").getJSONArray("List").toString();
                            callback.onExamListSuccess(JsonUitl.stringToList(list, ExamInfoBean.class));
                        } else {
                            // Every Type other than 1, 401 included, ends up here; optString gives
                            // an empty string when Message is absent.
                            callback.onExamListFailure(type, jsonObject.optString("Message"));
                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        // The transport failure carries no code or message to the caller, so the
                        // view can only show a generic error.
                        callback.onExamListError();
                    }
                });
    }
}
