/*
 * Fetches one page of e-books from the server and turns the JSON reply into exactly one of
 * BookListCallBack's three outcomes. getBookList sends Page and Rows as form parameters, with the
 * user's sign in an ASPXAUTH header, and OkHttpUtil runs the POST asynchronously. A reply with
 * Type 1 has its Data.List parsed into BookInfo objects. Any other Type goes to onGeBookListFail
 * with the reply's Message, and a failed request goes to onGeBookListError.
 */
package com.example.module_ebook.model;

import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module_ebook.bean.BookInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The e-book list from the server, twelve books a page.
 */
public class BookListDetailSource implements BookListSource {

    @Override
    public void getBookList(int page, final BookListCallBack callBack) {
        String url = "https://www.learnhub.example/" + "api/mobile/GetBookInfoList";
        Map<String, String> stringMap = new HashMap<>();
        // The page number is sent as text exactly as given, with no range check.
        stringMap.put("Page", page + "");
        stringMap.put("Rows", "12");
        Map<String, String> headsMap = new HashMap<>();
        // String concatenation means a null sign is sent as the text "null" rather than leaving
        // the header out.
        headsMap.put("ASPXAUTH", User.getInstance().getSign() + "");
        OkHttpUtil.Builder().build(this)
                .doPostAsync(HttpInfo.Builder().setUrl(url)
                        .addHeads(headsMap).addParams(stringMap).build(), new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException, Exception {
                        JSONObject jsonObject = new JSONObject(info.getRetDetail());
                        // optInt gives 0 when Type is missing or not a number, so such a reply
                        // lands in the fail branch with type 0.
                        int type = jsonObject.optInt("Type");
                        if (type == 1) {
                            // getJSONObject and getJSONArray throw when Data or List is missing,
                            // so the exception leaves onSuccess and no callback is reached.
                            String list = jsonObject.getJSONObject("Data").getJSONArray("List").toString();
                            callBack.onGetBookListSuccess(JsonUitl.stringToList(list, BookInfo.class));
                        } else {
                            // optString gives "" when Message is absent.
                            callBack.onGeBookListFail(type, jsonObject.optString("Message"));
                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        callBack.onGeBookListError(info.getRetDetail());
                    }
                });
    }
}
