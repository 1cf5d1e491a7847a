/*
 * Fetches a page of the admin course list with an asynchronous POST carrying the training id, the
 * page number and the user's sign as a header. It then turns the JSON reply into AdminCourseInfo
 * objects or a failure and reports through the callback.
 */
package com.example.trainclass.data;

import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.trainclass.Constants;
import com.example.trainclass.bean.AdminCourseInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemoteAdminCourseListSource implements AdminCourseListSource {

    @Override
    public void getAdminCourseList(String TrainId, int Page, final AdminCourseListCallBack callBack) {
        String url = Constants.GET_MANAGE_SCHEDULE_LIST;

        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("Id", TrainId);
        // The page is sent as its decimal text, so 2 becomes "2".
        stringMap.put("Page", Page + "");

        Map<String, String> map = new HashMap<>();
        // The sign is converted to text by concatenation, so a null sign is sent as "null".
        map.put("ASPXAUTH", "" + User.getInstance().getSign());
        OkHttpUtil.Builder().build(this)
                .doPostAsync(HttpInfo.Builder()
                        .setUrl(url)
                        .addHeads(map)
                        .addParams(stringMap)
                        .build(), new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException, Exception {
                        JSONObject jsonObject = new JSONObject(info.getRetDetail());

                        // optString returns an empty string when Type is missing, which falls
                        // through to the last branch as a failure with Type "".
                        String Type = jsonObject.optString("Type");
                        if ("401".equals(Type)){
                            callBack.onAdminCourseListFailure("401", jsonObject.optString("Message"));
                        } else if ("1".equals(Type)) {
                            // Data and ListData are read only when Type is "1"; getJSONObject and
                            // getJSONArray throw if either is missing, and then no callback method
                            // is called here.
                            JSONArray jsonArray = jsonObject.getJSONObject("Data").getJSONArray("ListData");

                            List<AdminCourseInfo> courseInfoBeanList = JsonUitl.stringToList(jsonArray.toString(), AdminCourseInfo.class);

                            callBack.onGetAdminCourseListSuccess(courseInfoBeanList);
                        } else {
                            callBack.onAdminCourseListFailure(Type, jsonObject.optString("Message"));
                        }


                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        callBack.onAdminCourseListError();
                    }
                });
    }


}
