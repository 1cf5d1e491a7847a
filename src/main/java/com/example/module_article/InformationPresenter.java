/*
 * Requests the article channel list with ParentId 0 and an empty ParentCode, then hands the parsed
 * list to the InformationCallBack. A failed request calls back with null. A success whose Type is
 * "401" calls back not at all, so nothing on the callback side runs for it. Any other success
 * parses Data.List into InformaticaChannelBean objects and passes them on. The auth header is the
 * current user's sign, the same one the article list request uses.
 */
package com.example.module_article;

import android.content.Context;
import android.util.Log;

import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module_article.bean.InformaticaChannelBean;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InformationPresenter {

    private InformationCallBack callBack;
    private Context context;
    private String userid, password;

    public InformationPresenter(InformationCallBack informationCallBack, Context context) {
        this.callBack = informationCallBack;
        this.context = context;
    }

    public void getInformationChannelList() {
        String url = "https://www.elearning.example/api/mobile/GetArticleChannelInfoList?";

        Map<String, String> params = new HashMap<String, String>();
        params.put("ParentId", "0");
        params.put("ParentCode", "");

        Map<String, String> header = new HashMap<String, String>();
        header.put("ASPXAUTH", User.getInstance().getSign() + "");

        OkHttpUtil httpUtil = OkHttpUtil
                .Builder()
                .build(this);
        // The request is asynchronous. Results arrive later, through the Callback's onSuccess or
        // onFailure.
        httpUtil.doPostAsync(
                HttpInfo.Builder().setUrl(url).addHeads(header).addParams(params).build(),
                new Callback() {
                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        // The callback gets no list on failure, so the activity stops its left
                        // spinner and keeps the previous tree.
                        String result = info.getRetDetail();
                        Log.e("===================", result);
                        callBack.responseInformationChannelList(null);

                    }

                    @Override
                    public void onSuccess(HttpInfo info) throws IOException, JSONException {
                        String result = info.getRetDetail();
                        Log.e("===================", result);
                        // A body that is not JSON, or a non-401 body without Data.List, throws
                        // JSONException, and the callback is not reached.
                        JSONObject jsonObject = new JSONObject(result);


                        String Type = jsonObject.optString("Type");

                        /**
                         * 如果为没有登录或超时登录
                         */
                        if (!"401".equals(Type)) {
                            JSONObject result_data_json = jsonObject.getJSONObject("Data");
                            JSONArray datas = result_data_json.getJSONArray("List");

                            List<InformaticaChannelBean> informaticaChannelBeanList = JsonUitl.stringToList(datas.toString(), InformaticaChannelBean.class);

                            callBack.responseInformationChannelList(informaticaChannelBeanList);

                        }
                    }
                });
    }

}
