/*
 * Fetches one page of the user's course list over HTTP. It posts Finish, page and pageCount as
 * form parameters with the ASPXAUTH sign header. On a Type of 1 it maps Data.List into
 * CourseInfoBean objects. The callback then gets one of four outcomes: the list;
 * onDataNotAvailable when mapping yields null; a Fail with the server's Type and Message; or an
 * Error with the HttpInfo text when the request fails.
 */
package com.example.module.me.model;

import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module.me.bean.CourseInfoBean;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemoteMyCourseDataSource implements MyCourseDataSource {

    @Override
    public void getMyCourseList(int isFinish, int page, int pageCount, final LoadMyCoursesCallback callback) {
        String url = "https://learning.example/api/mobile/GetUserCourseInfoList";
        final Map<String, String> stringMap = new HashMap<>();
        // The numbers are sent as decimal strings; the presenter's first call of 0, 1, 10 goes out
        // as "0", "1" and "10".
        stringMap.put("Finish", isFinish + "");
        stringMap.put("page", page + "");
        stringMap.put("pageCount", pageCount + "");
        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH", "" + User.getInstance().getSign());
        OkHttpUtil.Builder().build(this)
                .doPostAsync(HttpInfo.Builder().setUrl(url).addHeads(map).addParams(stringMap).build(), new Callback() {

                    @Override
                    public void onSuccess(HttpInfo info) throws IOException, Exception {
                        JSONObject jsonObject = new JSONObject(info.getRetDetail());
                        if (jsonObject.optInt("Type") == 1) {
                            // Both Data and its List array must be present, or getJSONObject or
                            // getJSONArray throws out of onSuccess. An empty List array still goes
                            // through mapping.
                            JSONArray jsonArray = jsonObject.getJSONObject("Data").getJSONArray("List");
                            List<CourseInfoBean> courseInfoBeanList =
                                    JsonUitl.stringToList(jsonArray.toString(), CourseInfoBean.class);
                            if (courseInfoBeanList != null) {
                                callback.onMyCourseLoaded(courseInfoBeanList);
                            } else {
                                callback.onDataNotAvailable();
                            }
                        } else {
                            // Type is read again with optInt, so a reply without Type reaches the
                            // Fail callback as type 0.
                            callback.onMyCourseLoadedFail(jsonObject.optInt("Type"), jsonObject.optString("Message"));
                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        callback.onMyCourseLoadedError(info.toString());
                    }
                });
    }
}
