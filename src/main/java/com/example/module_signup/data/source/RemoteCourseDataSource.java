/*
 * Requests one page of courses for a channel with an asynchronous POST, asking for ten rows per
 * page in descending order of the given sort key. The Data.List array of the reply is parsed into
 * CourseInfoBean objects and passed to the callback, and any failure reported by the HTTP layer
 * becomes onDataNotAvailable. The page number is sent exactly as given, so the caller keeps the
 * page counter.
 */
package com.example.module_signup.data.source;

import android.util.Log;

import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module_signup.data.CourseDataSource;
import com.example.module_signup.data.bean.CourseInfoBean;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemoteCourseDataSource implements CourseDataSource {

    @Override
    public void getCourseList(String ChannelId, String Sort,  final int Page, final LoadCoursesCallback callback) {

        String url = "https://www.course-portal.example/api/mobile/GetCourseInfoList";
        Map<String, String> bodyParams = new HashMap<>();
        bodyParams.put("ChannelId", ChannelId);
        bodyParams.put("Page", Page + "");
        // Rows is fixed at 10, which is the size TabContentFragment compares a result against to
        // decide there is no more data.
        bodyParams.put("Rows", "10");
        bodyParams.put("Sort", Sort);
        bodyParams.put("Order", "desc");

        Map<String, String> headParams = new HashMap<>();
        headParams.put("ASPXAUTH", User.getInstance().getSign() + "");
        OkHttpUtil.Builder().build(this).doPostAsync(
                HttpInfo.Builder().setUrl(url).addHeads(headParams).addParams(bodyParams).build(), new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException, Exception {
                        JSONObject jsonObject = new JSONObject(info.getRetDetail());
                        // The list is nested under Data.List; a reply without either key throws
                        // from getJSONObject or getJSONArray, so onCourseLoaded is not called.
                        JSONArray jsonArray = jsonObject.getJSONObject("Data").getJSONArray("List");

                        List<CourseInfoBean> courseInfoBeanList = JsonUitl.stringToList(jsonArray.toString(), CourseInfoBean.class);

                        // Page is final so that the anonymous callback can read it for this log
                        // line.
                        Log.e("courseInfoBeanList", "" + Page);
                        callback.onCourseLoaded(courseInfoBeanList);

                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        callback.onDataNotAvailable();
                    }
                });
    }
}
