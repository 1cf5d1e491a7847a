/*
 * Sends photo-comment requests to a remote news API: it fetches a page of comments, posts a
 * comment and creates a thumbs-up. Each method copies its arguments into a string parameter map,
 * adds the sign from the User singleton as an ASPXAUTH header, and posts asynchronously through
 * OkHttpUtil. The reply comes back on an anonymous Callback that parses the body as JSON and
 * reports to the caller's callback. A Type of "401" is reported as a failure carrying "401", and
 * transport failures pass on the HttpInfo text. The class keeps no state between calls.
 */
package com.example.module_news.contract;

import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module_news.bean.PhotoCommentBean;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemotePhotoDetailSource implements PhotoDetailDataSource {

    public RemotePhotoDetailSource() {

    }

    /**
     * Every argument is sent as a form parameter under a capitalised key. The int page becomes
     * text, so page 3 goes out as "3", while rows is passed through as given. The result reaches
     * callback only from the asynchronous reply, never before this method returns.
     */
    @Override
    public void getPhotoComment(String mainId, String type, String parentId, String name, String content, String sort, String order, int page, String rows, final LoadPhotoCommentCallback callback) {
        String url = "https://www.news-portal.example/api/AppEnum/CommentList";
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("MainId",mainId);
        stringMap.put("Type",type);
        stringMap.put("ParentId",parentId);
        stringMap.put("Name",name);
        stringMap.put("Content",content);
        stringMap.put("Sort",sort);
        stringMap.put("Order",order);
        stringMap.put("Page",String.valueOf(page));
        stringMap.put("Rows",rows);
        Map<String, String> map = new HashMap<>();
        // Appending an empty string makes the header value text even when getSign returns null, in
        // which case the header reads "null".
        map.put("ASPXAUTH", User.getInstance().getSign()+"");
        OkHttpUtil.Builder().
                build(this).
                doPostAsync(HttpInfo.Builder()
                        .setUrl(url)
                        .addHeads(map)
                        .addParams(stringMap)
                        .build(), new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException, Exception {
                        JSONObject jsonObject = new JSONObject(info.getRetDetail());
                        // optString yields an empty string when Type is absent, so a reply without
                        // Type takes the success branch.
                        String Type = jsonObject.optString("Type");
                        if ("401".equals(Type)) {
                            callback.onPhotoCommentFail("401");
                        } else {
                            // For any Type but "401", the comments are read from the List array
                            // inside the Data object. The array is serialised back to text and
                            // mapped by JsonUitl into PhotoCommentBean items.
                            JSONArray jsonArray = jsonObject.getJSONObject("Data").getJSONArray("List");
                            List<PhotoCommentBean> commentBeanList
                                    = JsonUitl.stringToList(jsonArray.toString(), PhotoCommentBean.class);
                            callback.onPhotoCommentLoaded(commentBeanList);
                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        // Transport failures hand over the HttpInfo's string form rather than a
                        // code, so callers get either "401" or this text as the reason.
                        callback.onPhotoCommentFail(info.toString());
                    }
                });
    }

    /**
     * Posts a new comment, sending classCode under the key ClssCode as spelled here. Only Type is
     * checked in the reply, so any other parsable body counts as added.
     */
    @Override
    public void addPhotoComment(String mainId,String parentId,String type,String title,String content,String classCode,final AddPhotoCommentCallback callback) {
        String url = "https://www.news-portal.example/api/AppEnum/CommentAdd";
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("MainId",mainId);
        stringMap.put("ParentId",parentId);
        stringMap.put("Type",type);
        stringMap.put("Title",title);
        stringMap.put("Content",content);
        stringMap.put("ClssCode",classCode);
        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH", User.getInstance().getSign()+"");
        OkHttpUtil.Builder().
                build(this).
                doPostAsync(HttpInfo.Builder()
                        .setUrl(url)
                        .addHeads(map)
                        .addParams(stringMap)
                        .build(),new Callback(){
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException, Exception {
                        String result = info.getRetDetail();
                        JSONObject jsonObject = new JSONObject(result);
                        String Type = jsonObject.optString("Type");
                        if ("401".equals(Type)) {
                            callback.onPhotoCommentAddedFail("401");
                        } else {
                            callback.onPhotoCommentAdded();
                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        callback.onPhotoCommentAddedFail(info.toString());
                    }
                });

    }

    /**
     * Sends only MainId; no type or paging goes with it. The reply is judged solely by its Type
     * field, as in the other two requests.
     */
    @Override
    public void thumbsUpCreate(String MainId, final thumbsUpCreateCallback callback) {
        String url = "https://www.news-portal.example/api/AppEnum/ThumbsUpCreate";
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("MainId",MainId);
        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH", User.getInstance().getSign()+"");
        OkHttpUtil.Builder().
                build(this).
                doPostAsync(HttpInfo.Builder()
                        .setUrl(url)
                        .addHeads(map)
                        .addParams(stringMap)
                        .build(),new Callback(){
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException, Exception {
                        String result = info.getRetDetail();
                        JSONObject jsonObject = new JSONObject(result);
                        String Type = jsonObject.optString("Type");
                        if ("401".equals(Type)) {
                            callback.onThumbsUpCreatedFail("401");
                        } else {
                            callback.onThumbsUpCreate();
                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        callback.onThumbsUpCreatedFail(info.toString());
                    }
                });

    }
}
