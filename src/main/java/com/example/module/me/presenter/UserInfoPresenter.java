/*
 * Fetches the current user's profile with the same GetUserInfo request as
 * RemoteMeFragmentSource.getUserInfo. It maps Data to UserInfoBean instead and reports through the
 * single UserInfoInterface callback. A null bean stands for both a non-success Type and a
 * transport failure, so the caller receives no Type code or message.
 */
package com.example.module.me.presenter;

import android.content.Context;

import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module.me.bean.UserInfoBean;
import com.example.module.me.contract.UserInfoInterface;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UserInfoPresenter {
    private UserInfoInterface callBack;
    private Context context;

    public UserInfoPresenter(UserInfoInterface callBack, Context context) {
        this.callBack = callBack;
        this.context = context;
    }

    /**
     * The sign is read from the User singleton at call time, not kept by this presenter.
     */
    public void getUserInfoRequest() {
        String url = "https://learning.example/api/mobile/GetUserInfo";
        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH", "" + User.getInstance().getSign());
        OkHttpUtil.Builder().build(this)
                .doPostAsync(HttpInfo.Builder().setUrl(url).addHeads(map).build(), new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException, Exception {
                        String result = info.getRetDetail();// 获取返回的json格式数据
                        JSONObject jsonObject = new JSONObject(result);
                        // Any Type but 1 carries no user info and is reported as null, as a
                        // transport failure is.
                        if (1 != jsonObject.optInt("Type")) {
                            callBack.responseUserInfo(null);
                            return;
                        }
                        // A Type 1 reply without a Data object makes getJSONObject throw, which
                        // leaves onSuccess without calling responseUserInfo.
                        JSONObject object = jsonObject.getJSONObject("Data");
                        UserInfoBean userInfoBean = JsonUitl.stringToObject(object.toString(), UserInfoBean.class);
                        callBack.responseUserInfo(userInfoBean);
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        callBack.responseUserInfo(null);
                    }
                });
    }
}
