/*
 * Sends a registration request as an asynchronous form POST and reports the result through the
 * GetRegisterData callback. The account, password, name and mobile number are taken from the
 * arguments. In the JSON reply, Type 1 yields getRegisterSuccess, while Type 0 or a transport
 * failure yields getRegisterError.
 */
package com.example.module.main.register.module;

import android.util.Log;

import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RegisterDataSourse implements RegisterSourse {
    @Override
    public void getRegister(String Account, String pw, String name, String groupId, String idcard, String gradeId, String phone, String PortalId, boolean isFaceRegister, GetRegisterData registerBack) {
        String url = "https://www.learning.example/api/mobile/Register?";
        Map<String, String> params = new HashMap<>();
        params.put("Account", Account);
        params.put("PassWord", pw);
        params.put("Name", name);
        params.put("GroupId", "756");
        params.put("Mobile", phone);
        OkHttpUtil okHttpUtil = OkHttpUtil.Builder().build(this);
        okHttpUtil.doPostAsync(HttpInfo.Builder().setUrl(url).addParams(params).build(), new Callback() {

            @Override
            public void onSuccess(HttpInfo info) throws IOException, Exception {
                String result = info.getRetDetail();
                // The raw reply is logged at error level before it is parsed, so it appears in the
                // log even when the parsing below fails.
                Log.e("getRegisterList", result);
                // A reply that is not JSON, or has no Type key, throws from here and escapes
                // onSuccess, so neither callback runs for it.
                JSONObject jsonObject = new JSONObject(result);
                int type = jsonObject.getInt("Type");
                if (type == 1) {
                    registerBack.getRegisterSuccess();
                } else if (type == 0) {
                    registerBack.getRegisterError();
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                registerBack.getRegisterError();
            }
        });

    }
}
