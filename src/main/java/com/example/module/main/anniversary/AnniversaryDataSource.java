/*
 * Fetches two date checks from the portal API asynchronously and turns each JSON reply into one of
 * three callback outcomes. Each method posts to its endpoint through OkHttpUtil. A reply whose
 * "Type" is 1 yields success with a bean parsed from "Data", or a null bean when "Data" is absent
 * or null. Any other Type yields a failure carrying that Type and the "Massage" text, and a
 * transport failure yields the error callback. Only the party-date request carries the user's
 * sign, as the ASPXAUTH header.
 */
package com.example.module.main.anniversary;

import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AnniversaryDataSource implements AnniversarySource {
    @Override
    public void checkPartyDate(final CheckPartyDateCallback callback) {
        String url = "https://www.portal.example/api/AppEnum/CheckPartyDate?";

        Map<String,String> map = new HashMap<>();
        // Concatenating with "" turns the sign into a string, so a null sign is sent as the text
        // "null".
        map.put("ASPXAUTH", User.getInstance().getSign() + "");

        OkHttpUtil.Builder().build(this).doPostAsync(HttpInfo.Builder().setUrl(url).addHeads(map).build(), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException, Exception {
                String result = info.getRetDetail();

                JSONObject jsonObject = new JSONObject(result);

                // getInt throws a JSONException if "Type" is missing or not numeric, so a
                // malformed reply leaves onSuccess through an exception instead of reaching any
                // callback method.
                int type = jsonObject.getInt("Type");
                if(type == 1){
                    JSONObject object = null;
                    CheckPartyDateBean checkPartyDateBean = null;
                    // A missing or JSON-null "Data" still counts as success; the callback then
                    // receives a null bean, so callers must handle null.
                    if(!jsonObject.isNull("Data")){
                        object = jsonObject.getJSONObject("Data");
                        checkPartyDateBean = JsonUitl.stringToObject(object.toString(),CheckPartyDateBean.class);
                    }
                    callback.checkPartyDateSuccess(checkPartyDateBean);
                }else{
                    // optString gives an empty string when "Massage" is missing, so the failure
                    // callback gets no null message in that case.
                    String massage = jsonObject.optString("Massage");
                    callback.checkPartyDateFail(type,massage);
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.checkPartyDateError();
            }
        });
    }

    @Override
    public void checkFigureDate(final CheckFigureDateCallback callback) {
        String url = "https://www.portal.example/api/AppEnum/CheckFigureDate?";

        OkHttpUtil.Builder().build(this).doPostAsync(HttpInfo.Builder().setUrl(url).build(), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException, Exception {
                String result = info.getRetDetail();

                JSONObject jsonObject = new JSONObject(result);

                int type = jsonObject.getInt("Type");
                if(type == 1){
                    JSONObject object = null;
                    CheckFigureDateBean checkFigureDateBean = null;
                    if(!jsonObject.isNull("Data")){
                        object = jsonObject.getJSONObject("Data");
                        checkFigureDateBean = JsonUitl.stringToObject(object.toString(),CheckFigureDateBean.class);
                    }
                    callback.checkFigureDateSuccess(checkFigureDateBean);
                }else if(jsonObject.isNull("Massage")){
                    callback.checkFigureDateFail(type,"");
                }else{
                    callback.checkFigureDateFail(type,jsonObject.getString("Massage"));
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.checkFigureDateError();
            }
        });
    }
}
