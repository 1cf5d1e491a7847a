/*
 * Sends one training sign-in to the server and reports the outcome to a
 * WebTrainInterface.UserSignInterface. UserTrainSignIn posts the training and schedule ids, sign
 * type, longitude, latitude and position as form params with the ASPXAUTH header. A reply with
 * "Type" equal to "1" calls onUserSignInSuccess, any other Type calls onUserSignInFailure with the
 * server message, and a transport failure calls onUserSignInError.
 */
package com.example.trainclass.data;

import android.content.Context;

import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.trainclass.Constants;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UserSignPresenter {
    private WebTrainInterface.UserSignInterface callBack;
    private Context context;
    public UserSignPresenter(WebTrainInterface.UserSignInterface callBack,Context context){
        this.callBack = callBack;
        this.context = context;
    }

    /**
     * All values, including the coordinates, are strings sent exactly as given; nothing here
     * parses them or checks their ranges.
     */
    public void UserTrainSignIn(String TrainingId, String ScheduleId, String SignType, String Longitude, String Latitude, String Position){
        String url = Constants.TRAINING_SIGN_IN;
        Map<String, String> maps = new HashMap<>();
        maps.put("TrainingId", TrainingId);
        maps.put("ScheduleId", ScheduleId);
        maps.put("SignType", SignType);
        maps.put("Longitude", Longitude);
        maps.put("Latitude", Latitude);
        maps.put("Position", Position);
        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH", ""+User.getInstance().getSign());
        OkHttpUtil.Builder().build(this).doPostAsync(HttpInfo.Builder().setUrl(url).addParams(maps).addHeads(map).
                build(), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException, Exception {
                JSONObject jsonObject = new JSONObject(info.getRetDetail());
                // optString returns "" when Type is missing. That is not "1", so the failure
                // callback fires with an empty code.
                String type = jsonObject.optString("Type");
                if ("1".equals(type)) {
                    callBack.onUserSignInSuccess();
                }else{
                    callBack.onUserSignInFailure(type,jsonObject.optString("Message"));
                }
            }
            @Override
            public void onFailure(HttpInfo info) throws IOException {
               callBack.onUserSignInError();
            }
        });
    }
}
