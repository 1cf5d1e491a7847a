/*
 * Fetches the child channels under a parent code with an asynchronous POST that sends the user's
 * sign as the ASPXAUTH header. The Data array of the reply is parsed into CourseChannelBean
 * objects, and a synthetic entry with id Constants.BAO_MING and an empty child list is put in
 * front before the list goes to the callback. On failure the reply detail is logged and the
 * callback is told no data is available.
 */
package com.example.module_signup.data.source;

import android.util.Log;

import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module_signup.Constants;
import com.example.module_signup.data.ChannelDataSource;
import com.example.module_signup.data.bean.CourseChannelBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemoteChannelDataSource implements ChannelDataSource {


    @Override
    public void getChannelList(String parentCode, final LoadChannelCallback callback) {
        String url = "https://www.course-portal.example/api/mobile/CourseChannelTree";
        Map<String, String> bodyParams = new HashMap<>();
        bodyParams.put("ParentCode", parentCode);

        Map<String, String> headParams = new HashMap<>();
        // Appending "" turns the sign into a string, so a null sign is sent as the text "null".
        headParams.put("ASPXAUTH", User.getInstance().getSign() + "");
        OkHttpUtil.Builder().build(this).doPostAsync(
                HttpInfo.Builder().setUrl(url).addHeads(headParams).addParams(bodyParams).build(), new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException, Exception {
                        // If Data is missing or is not an array, getJSONArray throws, the
                        // exception leaves onSuccess, and onChannelLoaded is not called.
                        JSONObject jsonObject = new JSONObject(info.getRetDetail());
                        JSONArray jsonArray = jsonObject.getJSONArray("Data");

                        List<CourseChannelBean> channelBeanList = JsonUitl.stringToList(jsonArray.toString(), CourseChannelBean.class);
                        // The front entry gets an empty, non-null children list, so code that
                        // checks getChildren().size() treats it as a channel with no sub-tags.
                        CourseChannelBean courseChannelBean = new CourseChannelBean();
                        courseChannelBean.setName("全部");
                        courseChannelBean.setId(Constants.BAO_MING);
                        courseChannelBean.setChildren(new ArrayList<CourseChannelBean>());
                        // Index 0 puts the synthetic entry ahead of every channel from the server,
                        // so it is the first item the callback receives.
                        channelBeanList.add(0, courseChannelBean);

                        callback.onChannelLoaded(channelBeanList);

                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        Log.e("getChannelList", info.getRetDetail());
                        callback.onDataNotAvailable();
                    }
                });


    }
}
