/*
 * Loads the list of course sessions for one training and hands it to a callback as
 * NormalCourseInfo beans. A single asynchronous form POST carries the training id and the ASPXAUTH
 * header. A "Type" of "1" parses Data.ListData into the list. Any other Type, "401" included, goes
 * to the failure callback with the server message, and a transport failure goes to the error
 * callback.
 */
package com.example.trainclass.data;

import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.trainclass.Constants;
import com.example.trainclass.bean.NormalCourseInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemoteNormalCourseListSource implements NormalCourseListSource {

    @Override
    public void getNormalCourseList( String TrainId, final int Page, final NormalCourseListCallBack callBack) {
        String url = Constants.GET_PERSON_SCHEDULE_LIST;
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("Id", TrainId);
        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH", ""+User.getInstance().getSign());
        OkHttpUtil.Builder().build(this).doPostAsync(HttpInfo.Builder().setUrl(url).addHeads(map).addParams(stringMap).
                build(), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException, Exception {
               JSONObject jsonObject = new JSONObject(info.getRetDetail());
                // optString gives "" when Type is missing; that matches neither "401" nor "1", so
                // it falls to the failure callback with an empty code.
                String Type = jsonObject.optString("Type");
                if ("401".equals(Type)) {
                    callBack.onNormalCourseListFailure("401",jsonObject.optString("Message"));
                    return;
                }
                if ("1".equals(Type)) {
                    // The list is nested one level down, in the "ListData" array inside the "Data"
                    // object. If either is missing, an exception is thrown before any callback.
                    JSONObject data = jsonObject.getJSONObject("Data");
                    JSONArray jsonArray = data.getJSONArray("ListData");
                    List<NormalCourseInfo> courseInfoBeanList = JsonUitl.stringToList(jsonArray.toString(), NormalCourseInfo.class);
                    callBack.onGetNormalCourseListSuccess(courseInfoBeanList);
                }else{
                    callBack.onNormalCourseListFailure(Type,jsonObject.optString("Message"));
                }
            }
            @Override
            public void onFailure(HttpInfo info) throws IOException {
               callBack.onNormalCourseListError();
            }
        });
    }
}
