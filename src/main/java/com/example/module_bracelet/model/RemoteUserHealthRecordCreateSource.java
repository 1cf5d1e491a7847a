/*
 * Sends one health measurement to a remote endpoint as an asynchronous POST and reports the result
 * through UserHealthRecordCreateCallback. The request carries the user's sign in a header, plus
 * the current local time and the caller's readings as parameters. When the response arrives, its
 * body is parsed as JSON. A Type of 1 is success, any other Type is a failure with the server's
 * message, and a transport failure is an error carrying the raw detail.
 */
package com.example.module_bracelet.model;

import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;

import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RemoteUserHealthRecordCreateSource implements UserHealthRecordCreateSource {

    @Override
    public void addUserHealthRecord(final String hrv, final String heartRate,
                                    final String fatigueRate, final String breathRate,
                                    final String status, final UserHealthRecordCreateCallback callback) {

        String Url = "https://www.health-records.example/api/AppUserHealthRecord/UserHealthRecordCreate?";
        Map<String,String> Heads = new HashMap<String, String>();
        // Concatenating with an empty string turns the sign into a String, so a null sign is sent
        // as the text "null".
        Heads.put("ASPXAUTH",User.getInstance().getSign()+"");
        Map<String, String> Params = new HashMap<String, String>();
        Calendar calendar = Calendar.getInstance();

        // Calendar.MONTH is zero-based, so one is added. No field is zero-padded, so minute 7 is
        // sent as "7", not "07".
        Params.put("MeasureTime", calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) +
                "-" + calendar.get(Calendar.DAY_OF_MONTH) + " " + calendar.get(Calendar.HOUR_OF_DAY) + ":" +
                calendar.get(Calendar.MINUTE) + ":" + calendar.get(Calendar.SECOND));
        Params.put("HRV", hrv);
        Params.put("HeartRate", heartRate);
        Params.put("FatigueRate", fatigueRate);
        Params.put("BreathRate", breathRate);
        Params.put("Status",status);
        // The call returns at once, and exactly one of the two callback methods runs once the
        // response arrives.
        OkHttpUtil.Builder().build(this)
                .doPostAsync(HttpInfo.Builder().setUrl(Url).addHeads(Heads).addParams(Params).build()
                        , new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException, Exception {
                        // If the body is not a JSON object, this constructor throws and none of
                        // the caller's callback methods is called.
                        JSONObject jsonObject = new JSONObject(info.getRetDetail());
                        // optInt yields 0 for a missing or non-numeric Type, so such responses
                        // count as failure with code 0.
                        if (jsonObject.optInt("Type") == 1 ) {
                            callback.onAddUserHealthRecordSuccess();
                        }else {
                            // optString yields an empty string when Message is absent.
                            callback.onAddUserHealthRecordFailure(jsonObject.optInt("Type"),jsonObject.optString("Message"));
                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException{
                        // Transport-level failure: the caller gets only the raw detail text, with
                        // no code.
                        callback.onAddUserHealthRecordError(info.getRetDetail());

                    }
                });


        }
    }
