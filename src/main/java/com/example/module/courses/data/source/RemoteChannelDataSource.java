/*
 * Fetches channel list entries from the courses web API with a POST carrying the parent code and
 * an auth header, and parses the Data.List array of the JSON reply into channel beans. It adds one
 * locally built entry ahead of them and passes the list to onChannelLoaded. A failed request is
 * logged and reported through onDataNotAvailable.
 */
package com.example.module.courses.data.source;

import android.util.Log;

import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module.courses.data.bean.CourseChannelBean;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * ChannelList远程数据源
 */

public class RemoteChannelDataSource implements ChannelDataSource {

    @Override
    public void getChannelList(String Channel, final LoadChannelCallback callback) {
        final String url = "https://www.courses.example/" + "api/mobile/GetChannelInfoList";
        final Map<String, String> stringMap = new HashMap<>();
        // The Channel argument goes out as the ParentCode parameter.
        stringMap.put("ParentCode", Channel);
        Map<String, String> Heads = new HashMap<>();
        // Concatenating with the empty string turns the sign into text, so a null sign is sent as
        // the text "null" rather than failing here.
        Heads.put("ASPXAUTH", "" + User.getInstance().getSign());
        // The result comes back later through the anonymous Callback, not as a return value of
        // getChannelList.
        OkHttpUtil.Builder().build(this)
                .doPostAsync(
                        HttpInfo.Builder().setUrl(url).addHeads(Heads).addParams(stringMap).build(),
                        new Callback() {
                            @Override
                            public void onSuccess(HttpInfo info) throws IOException, Exception {
                                // getJSONObject and getJSONArray throw JSONException when Data or
                                // List is missing; the throws clause lets that escape, and
                                // onChannelLoaded is then not called.
                                JSONObject jsonObject = new JSONObject(info.getRetDetail());
                                JSONArray jsonArrayList = jsonObject.getJSONObject("Data").getJSONArray("List");
                                List<CourseChannelBean> channelBeanList = JsonUitl.stringToList(jsonArrayList.toString(), CourseChannelBean.class);
                                // 在列表最前面插入"全部"频道
                                CourseChannelBean courseChannelBean = new CourseChannelBean();
                                courseChannelBean.setChannelName("全部");
                                // This entry carries a fixed id rather than one from the server.
                                courseChannelBean.setChannelId(367);
                                // Inserting at index 0 shifts the server entries right, so a reply
                                // with three channels yields four. This needs the list from
                                // stringToList to accept insertion.
                                channelBeanList.add(0, courseChannelBean);
                                callback.onChannelLoaded(channelBeanList);
                            }

                            @Override
                            public void onFailure(HttpInfo info) throws IOException {
                                // The failure detail goes only to the log; the callback gets no
                                // reason.
                                Log.e("getChannelList", info.getRetDetail());
                                callback.onDataNotAvailable();
                            }
                        }
                );
    }
}
