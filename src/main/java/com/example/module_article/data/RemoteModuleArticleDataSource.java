/*
 * Requests one page of a channel's articles with an asynchronous POST. The channel id goes as
 * CategoryId, along with the page number and a fixed Rows of 10, and the ASPXAUTH header comes
 * from the User singleton's sign. The reply's Type picks the callback method, and Data is mapped
 * to ModuleArticleBean on success. Transport failures use the same error callback as unexpected
 * Types, so a caller cannot tell them apart.
 */
package com.example.module_article.data;

import android.util.Log;

import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module_article.bean.ModuleArticleBean;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Function:专栏内容的数据请求
 *
 */

public class RemoteModuleArticleDataSource implements ModuleArticleDataSource{

  @Override
  public void getModuleArticleList(String ChannelId, int page,
                                   final ModuleArticleCallBack callBack) {
    String  url = "https://www.campus-portal.example/"+ "api/mobile/GetArticleInfoList?";

    Map<String, String> stringMap = new HashMap<>();
    stringMap.put("CategoryId", ChannelId);
    // Converts the int page to text, so page 2 is sent as "2".
    stringMap.put("Page", page+"");
    // Every request asks for blocks of 10, so the caller's page numbers count in these units, and
    // page 3 asks for the third block of 10.
    stringMap.put("Rows", "10");

    Map<String, String> headsMap = new HashMap<>();
    headsMap.put("ASPXAUTH", User.getInstance().getSign() + "");


    OkHttpUtil.Builder().build(RemoteModuleArticleDataSource.this)
        .doPostAsync(HttpInfo.Builder().setUrl(url)
            .addHeads(headsMap).addParams(stringMap).build(), new Callback() {
          @Override
          public void onSuccess(HttpInfo info) throws IOException, Exception {
            // The whole response body is written to the log at error level for every successful
            // response.
            Log.e("getModuleArticleList",info.getRetDetail());
            JSONObject jsonObject = new JSONObject(info.getRetDetail());
            // Type "401" is a failure and any other Type but "1" an error; only Type "1" is
            // parsed as a page of articles.
            String Type = jsonObject.optString("Type");
            if ("401".equals(Type)) {
              // The message passed on is always "401", and ModuleArticleListPresenter ignores it
              // and sends its own "401".
              callBack.onModuleArticleFailure(Type);
            } else if (!"1".equals(Type)) {
              callBack.onModuleArticleError();
            } else {
              // getJSONObject throws if Data is missing or not an object, and that exception
              // leaves onSuccess without reaching callBack.
              JSONObject data = jsonObject.getJSONObject("Data");
              ModuleArticleBean moduleArticleBean = JsonUitl.stringToObject(data.toString(),
                  ModuleArticleBean.class);
              callBack.onGetModuleArticleSuccess(moduleArticleBean);
            }
          }
          @Override
          public void onFailure(HttpInfo info) throws IOException {
            // A network or HTTP failure is reported the same way as an unexpected Type, with no
            // message.
            callBack.onModuleArticleError();
          }
        });
  }

}
