/*
 * Fetches one page of users who signed in to a course session and delivers them as SignUserBean
 * objects. An asynchronous form POST sends the training and schedule ids, the page number and a
 * fixed page size with the ASPXAUTH header. A "Type" of "1" parses Data.List into the result.
 * Other Types go to the failure callback with the server message, and transport failures go to the
 * error callback.
 */
package com.example.trainclass.data;

import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.trainclass.Constants;
import com.example.trainclass.bean.SignUserBean;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemoteUserSignSource implements UserSignListSource {
    @Override
    public void getUserSignList(String TrainId, String CourseId, final int Page, final UserSignListCallBack callBack) {
        String url = Constants.GET_SCHEDULE_USER_SIGN_IN_LIST;
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("TrainingId", TrainId);
        stringMap.put("ScheduleId", CourseId);
        // Page is sent as decimal text, so 2 becomes "2". Rows is fixed at "10", so each request
        // asks for at most ten sign-in records.
        stringMap.put("Page", Page+"");
        stringMap.put("Rows", "10");
        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH", ""+User.getInstance().getSign());
        OkHttpUtil.Builder().build(this).doPostAsync(HttpInfo.Builder().setUrl(url).addHeads(map).addParams(stringMap).
                build(), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException, Exception {
               JSONObject jsonObject = new JSONObject(info.getRetDetail());
                String Type = jsonObject.optString("Type");
                if ("401".equals(Type)) {
                    callBack.onUserSignListFailure("401",jsonObject.optString("Message"));
                    return;
                }
                if ("1".equals(Type)) {
                    // The users sit in the "List" array inside the "Data" object. Either one
                    // missing throws before any callback.
                    JSONObject data = jsonObject.getJSONObject("Data");
                    JSONArray jsonArray = data.getJSONArray("List");
                    List<SignUserBean> signUserBeans = JsonUitl.stringToList(jsonArray.toString(), SignUserBean.class);
                    callBack.onGetUserSignListSuccess(signUserBeans);
                }else{
                    callBack.onUserSignListFailure(Type,jsonObject.optString("Message"));
                }
            }
            @Override
            public void onFailure(HttpInfo info) throws IOException {
               // Called when the request itself fails, with no server body to read.
               callBack.onUserSignListError();
            }
        });
    }
}
