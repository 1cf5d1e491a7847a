/*
 * Fetches the link list by posting a single LinkType parameter, and hands the parsed reply or the
 * failure code and text to an InfoCallback. The reply body is logged in both outcomes.
 */
package com.example.module.home.data.source;

import android.util.Log;

import com.example.module.common.base.InfoCallback;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.utils.GsonTools;
import com.example.module.home.data.bean.LinkListBean;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class RemoteRollDataSource implements RollDataSource{
    @Override
    public void getRollList(final InfoCallback<LinkListBean> callback) {
        String url = "https://www.eduportal.example/api/mobile/GetLink";

        Map<String ,String > paramsMap = new HashMap<>();
        paramsMap.put("LinkType","IndexBannerList");

        OkHttpUtil.Builder().build(this)
                .doPostAsync(HttpInfo.Builder().setUrl(url).addParams(paramsMap).build(), new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException, Exception {
                        // The raw reply is logged at error level before parsing.
                        Log.e("GET_LINK",info.getRetDetail());

                        // The whole reply is converted to a LinkListBean with no Type check, so
                        // any successful HTTP reply reaches onSuccess as a bean.
                        LinkListBean linkListBean = GsonTools.changeGsonToBean(info.getRetDetail(),LinkListBean.class);
                        callback.onSuccess(linkListBean);

                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        Log.e("GET_LINK",info.getRetDetail());
                        // A failure has no reply to parse: its code and text are passed to onError.
                        callback.onError(info.getRetCode(), info.getRetDetail());
                    }
                });
    }
}
