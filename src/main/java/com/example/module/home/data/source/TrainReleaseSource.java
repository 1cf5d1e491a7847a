/*
 * Submits a training appointment as an asynchronous form POST. It maps the seven arguments to
 * server field names and adds an ASPXAUTH header taken from the current User's sign. The reply's
 * Type decides the outcome: 1 calls onSuccess, and any other value calls OnError with Type and
 * Message. A transport failure calls OnError with code 0 and a fixed message.
 */
package com.example.module.home.data.source;

import android.util.Log;

import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TrainReleaseSource implements TrainReleaseDataSource {


    @Override
    public void releaseTrain(String title, String position, String personnumber, String date, String datenumber, String person, String phone, final ReleaseTrainCallBack callBack) {
        String url = "https://www.eduportal.example/api/AppTrainingAppointment/TrainingAppointmentCreate?";
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("TrainTitle", title);
        paramsMap.put("CompanyName", position);
        paramsMap.put("TrainNumber", personnumber);
        paramsMap.put("TrainStartDate", date);
        paramsMap.put("TrainDay", datenumber);
        paramsMap.put("Contacts", person);
        paramsMap.put("ContactsNumber", phone);


        Map<String, String> headsMap = new HashMap<>();
        // Concatenating with "" turns a null sign into the text "null" rather than failing.
        headsMap.put("ASPXAUTH", "" + User.getInstance().getSign());

        OkHttpUtil.Builder().build(this)
                .doPostAsync(HttpInfo.Builder().setUrl(url).addParams(paramsMap).addHeads(headsMap).build(),
                        new Callback() {
                            @Override
                            public void onSuccess(HttpInfo info) throws IOException, Exception {
                                Log.e("releaseTrain",info.getRetDetail());
                                JSONObject jsonObject = new JSONObject(info.getRetDetail());
                                // optInt returns 0 when Type is missing or not numeric, so such a
                                // reply reaches OnError with code 0, the same code used for a
                                // network failure. optString returns "" when Message is missing.
                                int code = jsonObject.optInt("Type");
                                String errorMsg = jsonObject.optString("Message");
                                if (code == 1) {
                                    callBack.onSuccess();
                                } else {
                                    callBack.OnError(code, errorMsg);

                                }
                            }

                            @Override
                            public void onFailure(HttpInfo info) throws IOException {
                                // A network failure has no reply to read, so it reports code 0
                                // with a fixed text.
                                callBack.OnError(0,"网络连接出错");
                            }
                        });
    }
}
