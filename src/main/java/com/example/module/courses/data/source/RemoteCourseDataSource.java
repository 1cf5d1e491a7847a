/*
 * Loads one page of courses for a channel from the GetCourseInfoList endpoint. It builds the POST
 * parameters and an auth header and sends them through OkHttpUtil. It then turns the Data.List
 * array of the JSON reply into course beans for LoadCoursesCallback. Any failed request becomes
 * onDataNotAvailable with no detail.
 */
package com.example.module.courses.data.source;

import android.util.Log;

import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module.courses.Constants;
import com.example.module.courses.data.CourseDataSource;
import com.example.module.courses.data.bean.CourseInfoBean;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 课程列表远程数据源
 */

public class RemoteCourseDataSource implements CourseDataSource {

    @Override
    public void getCourseList(String ChannelId, String isFinish, int Page, final LoadCoursesCallback callback) {
        final String url = "https://www.courses.example/" + "api/mobile/GetCourseInfoList";
        final Map<String, String> stringMap = new HashMap<>();
        stringMap.put("ChannelId", ChannelId);
        // Page is sent as decimal text, so page 2 goes out as "2". The page size sent beside it is
        // fixed at 10 rows.
        stringMap.put("Page", Page + "");
        stringMap.put("Rows", "10");
        stringMap.put("Order", "desc");
        // The sort key comes from a shared constant, and the Order parameter above fixes the
        // direction as descending.
        stringMap.put("Sort", Constants.COURSE_NEWEST);
        Map<String, String> Heads = new HashMap<>();
        // A null sign becomes the text "null" through string concatenation, so the header is
        // always present.
        Heads.put("ASPXAUTH", "" + User.getInstance().getSign());
        OkHttpUtil.Builder().build(this)
                .doPostAsync(
                        HttpInfo.Builder().setUrl(url).addHeads(Heads).addParams(stringMap).build(),
                        new Callback() {
                            @Override
                            public void onSuccess(HttpInfo info) throws IOException, Exception {
                                // A reply without Data or Data.List makes org.json throw
                                // JSONException. The throws clause lets it escape, and neither
                                // callback method is reached.
                                JSONObject jsonObject = new JSONObject(info.getRetDetail());
                                JSONObject jsonDataObject = jsonObject.getJSONObject("Data");
                                JSONArray jsonArray = jsonDataObject.getJSONArray("List");
                                List<CourseInfoBean> courseInfoBeanList = JsonUitl.stringToList(jsonArray.toString(), CourseInfoBean.class);
                                // Logs only the row count, at error level, on every successful
                                // reply.
                                Log.e("courseInfoBeanList", courseInfoBeanList.size() + "");
                                callback.onCourseLoaded(courseInfoBeanList);
                            }

                            @Override
                            public void onFailure(HttpInfo info) throws IOException {
                                // The failure detail in info is dropped, so callers cannot tell
                                // one kind of failure from another.
                                callback.onDataNotAvailable();
                            }
                        }
                );
    }
}
