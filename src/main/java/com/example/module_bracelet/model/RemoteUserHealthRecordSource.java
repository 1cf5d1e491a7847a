/*
 * Fetches a user's health records from a remote API and passes them to UserHealthRecordCallback as
 * a list of HealthRecordBean. getUserHealthRecord picks the endpoint from the query type. getData
 * then builds the header and parameters and posts the request asynchronously. A JSON response with
 * Type 1 is success, and its Data.List array is converted into beans. Any other Type is a failure
 * carrying the code and message, and a transport failure is an error with the raw detail.
 */
package com.example.module_bracelet.model;

import android.text.TextUtils;

import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module_bracelet.bean.HealthRecordBean;
import com.example.module_bracelet.contract.UserHealthRecordContract;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RemoteUserHealthRecordSource implements UserHealthRecordSource {
    @Override
    public void getUserHealthRecord(int type, String date, String page, String rows, UserHealthRecordCallback callback) {
        String url = null;
        // TYPE_DAY and TYPE_HISTORY select different endpoints.
        if(type == UserHealthRecordContract.TYPE_DAY){
            url = "https://www.health-records.example/api/AppUserHealthRecord/GetDayUserHealthRecord?";
        } else if(type == UserHealthRecordContract.TYPE_HISTORY){
            url = "https://www.health-records.example/api/AppUserHealthRecord/GetHistoryUserHealthRecord?";
        }
        getData(url,date,page,rows,callback,type);
    }

    private void getData(String url, String date, String page, String rows,
                         final UserHealthRecordCallback callback,final int type) {
        Map<String,String>heads = new HashMap<String, String>();
        heads.put("ASPXAUTH",User.getInstance().getSign()+"");
        Map<String,String> params = new HashMap<String, String>();
        // Only the history query sends the date as DateScope. The day query ignores the date
        // argument.
        if(type == UserHealthRecordContract.TYPE_HISTORY)params.put("DateScope",date);
        // TextUtils.isEmpty is true for null or "", so either value leaves paging out of the
        // request.
        if(! TextUtils.isEmpty(page))params.put("Page",page);
        if(! TextUtils.isEmpty(rows))params.put("Rows",rows);
        OkHttpUtil.Builder().build(this)
                .doPostAsync(HttpInfo.Builder().setUrl(url).addHeads(heads).addParams(params).build(),
                        new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException, Exception {
                JSONObject jsonObject = new JSONObject(info.getRetDetail());
                if(jsonObject.optInt("Type") == 1){
                    // The array at Data.List is serialized back to text and handed to
                    // JsonUitl.stringToList, which maps each element to a HealthRecordBean.
                    List<HealthRecordBean> healthRecordBeans = JsonUitl.stringToList(
                            jsonObject.optJSONObject("Data").optJSONArray("List").toString(),
                            HealthRecordBean.class
                    );
                    callback.onGetUserHealthRecordSuccess(healthRecordBeans);
                }
                else {
                    // optInt gives 0 for a missing Type, and optString gives "" for a missing
                    // Message.
                    callback.onGetUserHealthRecordFailure(jsonObject.optInt("Type"),jsonObject.optString("Message"));
                }

            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onGetUserHealthRecordError(info.getRetDetail());
            }
        });


    }
}
