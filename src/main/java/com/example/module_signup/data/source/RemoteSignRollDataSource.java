/*
 * Loads a short list of recommended courses with one asynchronous POST and hands the parsed
 * Data.List entries to InfoCallback.showSignRollList. The body is built only from constants, with
 * channel "338", page 1, six rows, and newest first, so every call sends the same request. The
 * user's sign travels as the ASPXAUTH header, as in the other remote sources.
 */
package com.example.module_signup.data.source;

import android.util.Log;

import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module_signup.Constants;
import com.example.module_signup.data.RollSignDataSource;
import com.example.module_signup.data.bean.CourseInfoBean;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemoteSignRollDataSource implements RollSignDataSource {


    @Override
    public void getSignRollList(String channelId, final InfoCallback callback) {
        String url = "https://www.course-portal.example/api/mobile/RecommendCourseNew";
        Map<String, String> bodyParams = new HashMap<>();
        // The key here is spelled channelId in lower camel case, while the course list request
        // sends ChannelId.
        bodyParams.put("channelId", "338");
        bodyParams.put("Page", "1");
        bodyParams.put("Rows", "6");
        bodyParams.put("Sort", Constants.COURSE_NEWEST);
        bodyParams.put("Order", "desc");

        Map<String, String> headParams = new HashMap<>();
        headParams.put("ASPXAUTH", User.getInstance().getSign() + "");
        OkHttpUtil.Builder().build(this).doPostAsync(
                HttpInfo.Builder().setUrl(url).addHeads(headParams).addParams(bodyParams).build(), new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException, Exception {
                        // The raw reply is logged before parsing, so a malformed body still shows
                        // in the log when the JSONObject constructor throws.
                        Log.e("getSignRollList", info.getRetDetail());
                        JSONObject jsonObject = new JSONObject(info.getRetDetail());
                        // The same Data.List nesting as the course list reply; a missing key
                        // throws and showSignRollList is not called.
                        JSONArray jsonArray = jsonObject.getJSONObject("Data").getJSONArray("List");

                        List<CourseInfoBean> courseInfoBeanList = JsonUitl.stringToList(jsonArray.toString(), CourseInfoBean.class);
                        callback.showSignRollList(courseInfoBeanList);

                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        Log.e("getSignRollList", info.getRetDetail());
                    }
                });

    }
}
