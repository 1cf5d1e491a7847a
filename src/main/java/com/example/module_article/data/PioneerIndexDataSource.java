package com.example.module_article.data;

import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module_article.bean.PioneerIndexInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Fetches the pioneer index with an asynchronous POST that carries only the ASPXAUTH header taken
 * from the User singleton's sign, with no body parameters. The JSON reply is routed by its Type
 * field. "1" maps Data to PioneerIndexInfo for showData, any other value goes to showError with
 * the raw Type, and a transport failure calls showDataFail.
 */
public class PioneerIndexDataSource implements PioneerDataSource {
    @Override
    public void getData(final GetPioneerDataSource callBack) {
        String url = "https://www.campus-portal.example/" + "api/AppVan/GetVanIndex";
        Map<String, String> map = new HashMap<>();
        // Appending "" makes the header a String, and if getSign() returns null the header carries
        // the text "null".
        map.put("ASPXAUTH", User.getInstance().getSign() + "");
        OkHttpUtil.Builder().build(PioneerIndexDataSource.this).doPostAsync(
                HttpInfo.Builder().setUrl(url).addHeads(map).build(), new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException, Exception {
                        String result = info.getRetDetail();
                        JSONObject jsonObject = new JSONObject(result);
                        // optString gives "" when Type is absent, so a reply without a Type
                        // reaches showError("").
                        String type = jsonObject.optString("Type");
                        if ("1".equals(type)) {
                            // getJSONObject throws if Data is missing or not an object, and that
                            // exception leaves onSuccess instead of reaching any callBack method.
                            JSONObject data = jsonObject.getJSONObject("Data");
                            PioneerIndexInfo pioneerIndexInfo = JsonUitl.stringToObject(data.toString(),PioneerIndexInfo.class);
                            callBack.showData(pioneerIndexInfo);
                        } else {
                            callBack.showError(type);
                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        callBack.showDataFail();
                    }

                });
    }
}
