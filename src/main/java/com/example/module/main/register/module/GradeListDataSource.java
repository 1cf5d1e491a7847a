/*
 * Fetches the grade list with an asynchronous POST that carries only the URL, then hands the
 * parsed result to the caller's callback. A JSON reply whose Type is 1 becomes a list of
 * GetDegreeBean, taken from Data.GroupInfoList and delivered as success. Any other Type, or a
 * transport failure, is reported through getGroupListError, which carries no details.
 */
package com.example.module.main.register.module;

import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module.main.bean.GetDegreeBean;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GradeListDataSource implements GradeListSource {

    @Override
    public void getGradeList(GetGradeList gradeBack) {
        String url = "https://www.learning.example/api/mobile/GetGradeList?";
        OkHttpUtil okHttpUtil = OkHttpUtil.Builder().build(this);
        okHttpUtil.doPostAsync(HttpInfo.Builder().setUrl(url).build(), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException, Exception {
                String result = info.getRetDetail();
                // getInt and getJSONObject throw JSONException when a key is missing; onSuccess
                // declares Exception, so that error leaves this method uncaught instead of
                // reaching getGroupListError.
                JSONObject jsonObject = new JSONObject(result);
                int type = jsonObject.getInt("Type");
                if (type == 1) {
                    JSONObject data = jsonObject.getJSONObject("Data");
                    JSONArray jsonArray=data.getJSONArray("GroupInfoList");
                    // The array is turned back into JSON text so that JsonUitl can map each
                    // element to a GetDegreeBean.
                    List<GetDegreeBean> list = JsonUitl.stringToList(jsonArray.toString(), GetDegreeBean.class);
                    gradeBack.getGroupListSuccess(list);
                } else {
                    gradeBack.getGroupListError();
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                gradeBack.getGroupListError();

            }
        });
    }
}
