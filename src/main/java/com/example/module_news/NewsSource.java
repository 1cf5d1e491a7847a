/*
 * Wraps the news, notice, comment, thumbs-up and favorite endpoints from Constants as HTTP calls
 * whose results reach the caller only through the callback passed to each method. Every method
 * builds a parameter map and a header map carrying the current user's sign under ASPXAUTH, then
 * sends it through OkHttpUtil. On transport failure, each method forwards info.getRetCode().
 * Except in getNewsDetail, a response whose Type field equals "401" is routed to an error or
 * failure callback instead of the success path. Otherwise, list calls turn Data.List entries into
 * beans with Gson, and action calls map the whole body onto SimpleResult.
 */
package com.example.module_news;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module_news.bean.GetArticleChannelInfo;
import com.example.module_news.bean.GetArticleInfoListbean;
import com.example.module_news.bean.GetNoticeInfo;
import com.example.module_news.bean.NewsCommentsInfo;
import com.example.module_news.bean.NewsDetailMoreInfo;
import com.example.module_news.bean.SimpleResult;
import com.example.module_news.listener.NewsCenterInterface;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsSource implements NewsCenterInterface {
    Context context;

    public NewsSource (Context context){
        this.context = context;
    }


    /**
     * Posts the category, keyword, page and row-count filters as strings and delivers the parsed
     * article list to onLoadSuccess. Both transport failures and a 401 Type go to onLoadError.
     */
    @Override
    public void getNewsList(String CategoryId, String Keyword, String Page, String Rows, GetNewsListCallBack callBack) {
        String url = Constants.GET_ARTICLE_INFO_LIST;
        Map<String, String> params = new HashMap<>();
        params.put("CategoryId", CategoryId); //类别Id
        params.put("Keyword", Keyword);//关键字
        params.put("Page",Page);//页码
        params.put("Rows", Rows); //行数
        Map<String, String> map = new HashMap<>();
        // String concatenation turns the sign into text, so a null sign is sent as the literal
        // "null" rather than being left out.
        map.put("ASPXAUTH", "" + User.getInstance().getSign());
        // The method returns nothing; the result arrives only through the Callback built below.
        OkHttpUtil.Builder().build(this).
                doPostAsync(HttpInfo.Builder().setUrl(url).
                        addParams(params).
                        addHeads(map).build(), new Callback() {


                    @Override
                    public void onFailure(HttpInfo info){
                        // The HTTP layer's return code is passed on unchanged through the same
                        // onLoadError used for a 401 Type, so the code value is the only way to
                        // tell them apart.
                        callBack.onLoadError(info.getRetCode());
                    }

                    @Override
                    public void onSuccess(HttpInfo info) throws JSONException {
                        String result = info.getRetDetail();
                        ArrayList<GetArticleInfoListbean > infoList = new ArrayList<>();
                        JSONObject jsonObject = new JSONObject(result);
                        // optString yields an empty string when Type is absent, so a body without
                        // Type falls through to the Data branch.
                        String Type = jsonObject.optString("Type");
                        if("401".equals(Type)){
                            // Integer.valueOf("401") gives 401.
                            callBack.onLoadError(Integer.valueOf(Type));
                        }else{
                            Gson gson = new Gson();
                            // getJSONObject and getJSONArray throw JSONException when Data or List
                            // is missing. That exception leaves onSuccess, so no callback fires
                            // and the log line below is skipped.
                            JSONObject data = jsonObject.getJSONObject("Data");
                            //获取的数据
                            JSONArray Info = data.getJSONArray("List");
                            for (int i = 0 ; i < Info.length() ; i ++){
                                // Each entry is turned back into text with toString and then
                                // mapped by Gson. A List of length 0 gives an empty list to
                                // onLoadSuccess.
                                GetArticleInfoListbean getArticleInfoListbean=gson.fromJson(Info.get(i).toString(), GetArticleInfoListbean.class);
                                infoList.add(getArticleInfoListbean);

                            }
                            callBack.onLoadSuccess(infoList);
                        }
                        // Runs only after the callback, and only when parsing did not throw.
                        Log.e("GetCourseDetail", result);
                    }
                }) ;
    }

    /**
     * Same flow as getNewsList, but for the channels under ParentId. Transport failures and a 401
     * Type both go to onLoadFailed.
     */
    @Override
    public void getNewsChannelInfoList(String ParentId, GetNewsChannelListCallBack callBack) {
        String url = Constants.GET_ARTICLE_CHANNEL_INFO_LIST;
        Map<String, String> params = new HashMap<>();
        params.put("ParentId", ParentId); //父节点ID
        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH", "" + User.getInstance().getSign());
        OkHttpUtil.Builder().build(this).
                doPostAsync(HttpInfo.Builder().setUrl(url).
                        addParams(params).
                        addHeads(map).build(), new Callback() {


                    @Override
                    public void onFailure(HttpInfo info){
                        callBack.onLoadFailed(info.getRetCode());
                    }

                    @Override
                    public void onSuccess(HttpInfo info) throws JSONException {
                        String result = info.getRetDetail();
                        ArrayList<GetArticleChannelInfo> getArticleChannelInfos = new ArrayList<>();
                        JSONObject jsonObject = new JSONObject(result);
                        String Type = jsonObject.optString("Type");
                        if("401".equals(Type)){
                            callBack.onLoadFailed(Integer.valueOf(Type));
                        }else{
                            Gson gson = new Gson();
                            JSONObject data = jsonObject.getJSONObject("Data");
                            //获取的数据
                            JSONArray Info = data.getJSONArray("List");
                            for (int i = 0 ; i < Info.length() ; i ++){
                                GetArticleChannelInfo getArticleChannelInfo= gson.fromJson(Info.get(i).toString(), GetArticleChannelInfo.class);
                                getArticleChannelInfos.add(getArticleChannelInfo);
                            }

                            callBack.onLoadSuccess(getArticleChannelInfos);
                        }
                        Log.e("GetCourseDetail", result);
                    }
                }) ;
    }

    /**
     * Same flow as getNewsList with only keyword and paging filters. Errors go to onLoadFailed,
     * and the log tag here is GetNoticeInfo.
     */
    @Override
    public void getNoticeInfoList(String Keyword, String Page, String Rows, GetNoticeListCallBack callBack) {
        String url = Constants.GET_NOTICE_INFO_LIST;
        Map<String, String> params = new HashMap<>();
        params.put("Keyword", Keyword); //关键字
        params.put("Page",Page );
        params.put("Rows",Rows );
        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH", "" + User.getInstance().getSign());
        OkHttpUtil.Builder().build(this).
                doPostAsync(HttpInfo.Builder().setUrl(url).
                        addParams(params).
                        addHeads(map).build(), new Callback() {


                    @Override
                    public void onFailure(HttpInfo info){
                        callBack.onLoadFailed(info.getRetCode());
                    }

                    @Override
                    public void onSuccess(HttpInfo info) throws JSONException {
                        String result = info.getRetDetail();
                        ArrayList<GetNoticeInfo> getNoticeInfos = new ArrayList<>();
                        JSONObject jsonObject = new JSONObject(result);
                        String Type = jsonObject.optString("Type");
                        if("401".equals(Type)){
                            callBack.onLoadFailed(Integer.valueOf(Type));
                        }else {
                            Gson gson = new Gson();
                            JSONObject data = jsonObject.getJSONObject("Data");
                            //获取的数据
                            JSONArray Info = data.getJSONArray("List");
                            for (int i = 0; i < Info.length(); i++) {
                                GetNoticeInfo getNoticeInfo = gson.fromJson(Info.get(i).toString(), GetNoticeInfo.class);
                                getNoticeInfos.add(getNoticeInfo);
                            }
                            callBack.onLoadSuccess(getNoticeInfos);
                        }
                        Log.e("GetNoticeInfo", result);
                    }
                }) ;
    }

    /**
     * Fetches the article by GET, with the Id as an extra path segment and an empty parameter map.
     * On a non-empty body it returns the request URL, not the body, to onLoadSuccess.
     */
    @Override
    public void getNewsDetail(String Id,GetNewsDetailCallBack callBack) {
        String url = Constants.GET_ARTICLE_DETAIL;
        Map<String, String> params = new HashMap<>();
        // For example, an Id of 42 produces GET_ARTICLE_DETAIL + "/42"; the Id is appended as
        // given.
        url = url+ "/" + Id;
        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH", "" + User.getInstance().getSign());
        // url is reassigned above, so it is not effectively final; the anonymous Callback can
        // capture this copy instead.
        String finalUrl = url;
        OkHttpUtil.Builder().build(this).
                doGetAsync(HttpInfo.Builder().setUrl(url).
                        addParams(params).
                        addHeads(map).build(), new Callback() {


                    @Override
                    public void onFailure(HttpInfo info){
                        callBack.onLoadFailed(info.getRetCode());
                    }

                    @Override
                    public void onSuccess(HttpInfo info) throws JSONException {
                        String result = info.getRetDetail();
                        // No Type check is made here. An empty body calls no callback method, so
                        // the caller gets no notice.
                        if(!TextUtils.isEmpty(result)){
                            callBack.onLoadSuccess(finalUrl);
                        }
                        Log.e("GetCourseDetail", result);
                    }
                }) ;
    }

    /**
     * Posts the full filter set. Page arrives as an int and is sent as text, so 3 becomes "3".
     * Transport failures go to onLoadFailed, while a 401 Type goes to onLoadError.
     */
    @Override
    public void getNewsCommentList(String MainId, String Type, String ParentId, String Name, String Content, String Sort, String Order, int Page, String Rows, GetNewsCommentsCallBack callBack) {
        String url = Constants.COMMENT_LIST;
        Map<String, String> params = new HashMap<>();
        params.put("MainId", MainId);
        params.put("Type",Type);
        params.put("ParentId",ParentId);
        params.put("Name",Name);
        params.put("Content",Content);
        params.put("Sort",Sort);
        params.put("Order",Order);
        params.put("Page", String.valueOf(Page));
        params.put("Rows",Rows);
        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH", "" + User.getInstance().getSign());
        OkHttpUtil.Builder().build(this).
                doPostAsync(HttpInfo.Builder().setUrl(url).
                        addParams(params).
                        addHeads(map).build(), new Callback() {


                    @Override
                    public void onFailure(HttpInfo info){
                        callBack.onLoadFailed(info.getRetCode());
                    }

                    @Override
                    public void onSuccess(HttpInfo info) throws JSONException {
                        ArrayList<NewsCommentsInfo> list = new ArrayList<>();
                        String result = info.getRetDetail();
                        JSONObject jsonObject = new JSONObject(result);
                        // This local Type shadows the method's Type parameter inside onSuccess, so
                        // from here on Type means the response field; the same holds in the
                        // methods below.
                        String Type = jsonObject.optString("Type");
                        if("401".equals(Type)){
                            callBack.onLoadError(401);
                        }else {
                            // Unlike the list methods above, a missing Data or List or a Gson
                            // failure is caught here. The caller still gets onLoadSuccess with the
                            // entries parsed before the error, possibly none.
                            try {
                                JSONObject  object= jsonObject.getJSONObject("Data");
                                if(object != null) {
                                    JSONArray array = object.getJSONArray("List");

                                    Gson gson = new Gson();
                                    for (int i = 0; i < array.length(); i++) {
                                        NewsCommentsInfo commentsInfo = gson.fromJson(array.get(i).toString(), NewsCommentsInfo.class);
                                        list.add(commentsInfo);
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            callBack.onLoadSuccess(list);
                        }
                        Log.e("GetCourseDetail", result);
                    }
                }) ;
    }

    /**
     * Posts a like for MainId of the given Type and Remark. Transport failures use onThumbsFailed,
     * and a 401 Type uses onLoadError.
     */
    @Override
    public void ThumbsUpCreate(String MainId, String Type, String Remark, ThumbsUpCreateCallBack callBack ) {
        String url = Constants.THUMBS_UP_CREATE;
        Map<String, String> params = new HashMap<>();
        params.put("MainId", MainId);
        params.put("Type",Type);
        params.put("Remark",Remark);
        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH", "" + User.getInstance().getSign());
        OkHttpUtil.Builder().build(this).
                doPostAsync(HttpInfo.Builder().setUrl(url).
                        addParams(params).
                        addHeads(map).build(), new Callback() {


                    @Override
                    public void onFailure(HttpInfo info){
                        callBack.onThumbsFailed(info.getRetCode());
                    }

                    @Override
                    public void onSuccess(HttpInfo info) throws JSONException {
                        String result = info.getRetDetail();
                        JSONObject jsonObject = new JSONObject(result);
                        String Type = jsonObject.optString("Type");
                        if("401".equals(Type)){
                            callBack.onLoadError(401);
                        }else {
                            Gson gson = new Gson();
                            // The whole raw body, not just Data, is mapped; SimpleResult fields
                            // absent from the body keep their Java defaults.
                            SimpleResult simpleResult = gson.fromJson(result, SimpleResult.class);
                            callBack.onThumbsSuccess(simpleResult);
                        }
                        Log.e("GetCourseDetail", result);
                    }
                }) ;
    }

    /**
     * Mirrors ThumbsUpCreate against the cancel endpoint, reporting through onCancelSuccess and
     * onCancelFailed instead.
     */
    @Override
    public void ThumbsUpCancel(String MainId, String Type, String Remark, ThumbsUpCancelCallBack callBack) {
        String url = Constants.THUMBS_UP_CANCEL;
        Map<String, String> params = new HashMap<>();
        params.put("MainId", MainId);
        params.put("Type",Type);
        params.put("Remark",Remark);
        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH", "" + User.getInstance().getSign());
        OkHttpUtil.Builder().build(this).
                doPostAsync(HttpInfo.Builder().setUrl(url).
                        addParams(params).
                        addHeads(map).build(), new Callback() {


                    @Override
                    public void onFailure(HttpInfo info){
                        callBack.onCancelFailed(info.getRetCode());
                    }

                    @Override
                    public void onSuccess(HttpInfo info) throws JSONException {
                        String result = info.getRetDetail();
                        JSONObject jsonObject = new JSONObject(result);
                        String Type = jsonObject.optString("Type");
                        if("401".equals(Type)){
                            callBack.onLoadError(401);
                        }else {
                            Gson gson = new Gson();
                            SimpleResult simpleResult = gson.fromJson(result, SimpleResult.class);
                            callBack.onCancelSuccess(simpleResult);
                        }
                        Log.e("GetCourseDetail", result);
                    }
                }) ;
    }

    /**
     * Posts a comment on MainId with ParentId, Type, Title, Content and ClssCode as given. The
     * whole body comes back as a SimpleResult through onAddSuccess, transport failures go to
     * onAddFailed, and a 401 Type goes to onLoadError.
     */
    @Override
    public void AddComment(String MainId, String ParentId, String Type, String Title, String Content, String ClssCode, AddNewsCommentCallBack callBack) {
        String url = Constants.COMMENT_ADD;
        Map<String, String> params = new HashMap<>();
        params.put("MainId", MainId);
        params.put("ParentId",ParentId);
        params.put("Type",Type);
        params.put("Title",Title);
        params.put("Content",Content);
        params.put("ClssCode",ClssCode);

        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH", "" + User.getInstance().getSign());
        OkHttpUtil.Builder().build(this).
                doPostAsync(HttpInfo.Builder().setUrl(url).
                        addParams(params).
                        addHeads(map).build(), new Callback() {


                    @Override
                    public void onFailure(HttpInfo info){
                        callBack.onAddFailed(info.getRetCode());
                    }

                    @Override
                    public void onSuccess(HttpInfo info) throws JSONException {
                        String result = info.getRetDetail();
                        JSONObject jsonObject = new JSONObject(result);
                        String Type = jsonObject.optString("Type");
                        if("401".equals(Type)){
                            callBack.onLoadError(401);
                        }else {
                            Gson gson = new Gson();
                            SimpleResult simpleResult = gson.fromJson(result, SimpleResult.class);
                            callBack.onAddSuccess(simpleResult);
                        }
                        Log.e("GetCourseDetail", result);
                    }
                }) ;
    }

    /**
     * Posts Id, CategoryId, Sort and Order. Transport failures go to onLoadFailed, and a 401 Type
     * goes to onLoadError.
     */
    @Override
    public void getNewsDetailMore(String Id, String CategoryId, String Sort, String Order, GetNewsDetailMoreCallBack callBack) {
        String url = Constants.GET_ARTICLE_DETAIL_MORE;
        Map<String, String> params = new HashMap<>();
        params.put("Id", Id);
        params.put("CategoryId", CategoryId);
        params.put("Sort", Sort);
        params.put("Order",Order);
        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH", "" + User.getInstance().getSign());
        OkHttpUtil.Builder().build(this).
                doPostAsync(HttpInfo.Builder().setUrl(url).
                        addParams(params).
                        addHeads(map).build(), new Callback() {


                    @Override
                    public void onFailure(HttpInfo info){
                        callBack.onLoadFailed(info.getRetCode());
                    }

                    @Override
                    public void onSuccess(HttpInfo info) throws JSONException {
                        String result = info.getRetDetail();
                        JSONObject jsonObject = new JSONObject(result);
                        String Type = jsonObject.optString("Type");
                        if("401".equals(Type)){
                            callBack.onLoadError(401);
                        }else {
                            Gson gson = new Gson();
                            // jsonObject.toString() turns the parsed body back into text, so Gson
                            // maps the whole response, Type included, onto NewsDetailMoreInfo. A
                            // body with no Type also takes this branch.
                            NewsDetailMoreInfo newsDetailMoreInfo = gson.fromJson(jsonObject.toString(), NewsDetailMoreInfo.class);
                            callBack.onLoadSuccess(newsDetailMoreInfo);
                        }
                        Log.e("GetCourseDetail", result);
                    }
                }) ;
    }

    /**
     * Posts MainId, Type and Title. A SimpleResult goes to onAddSuccess, transport failure goes to
     * onAddFailed, and a 401 Type goes to onLoadError.
     */
    @Override
    public void AddFavorite(String MainId, String Type, String Title, AddFavoriteCallBack callBack) {
        String url = Constants.FAVORITE_ADD;
        Map<String, String> params = new HashMap<>();
        params.put("MainId", MainId);
        params.put("Type",Type);
        params.put("Title",Title);
        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH", "" + User.getInstance().getSign());
        OkHttpUtil.Builder().build(this).
                doPostAsync(HttpInfo.Builder().setUrl(url).
                        addParams(params).
                        addHeads(map).build(), new Callback() {


                    @Override
                    public void onFailure(HttpInfo info){
                        callBack.onAddFailed(info.getRetCode());
                    }

                    @Override
                    public void onSuccess(HttpInfo info) throws JSONException {
                        String result = info.getRetDetail();
                        JSONObject jsonObject = new JSONObject(result);
                        String Type = jsonObject.optString("Type");
                        if("401".equals(Type)){
                            callBack.onLoadError(401);
                        }else {
                            Gson gson = new Gson();
                            SimpleResult simpleResult = gson.fromJson(result, SimpleResult.class);
                            callBack.onAddSuccess(simpleResult);
                        }
                        Log.e("GetCourseDetail", result);
                    }
                }) ;
    }

    /**
     * Removes a favorite by its Id alone. It reports through onCancelSuccess and onCancelFailed,
     * and a 401 Type goes to onLoadError.
     */
    @Override
    public void CancelFavorite(String Id, CancelFavoriteCallBack callBack) {
        String url = Constants.FAVORITE_DELETE;
        Map<String, String> params = new HashMap<>();
        params.put("Id", Id);
        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH", "" + User.getInstance().getSign());
        OkHttpUtil.Builder().build(this).
                doPostAsync(HttpInfo.Builder().setUrl(url).
                        addParams(params).
                        addHeads(map).build(), new Callback() {


                    @Override
                    public void onFailure(HttpInfo info){
                        callBack.onCancelFailed(info.getRetCode());
                    }

                    @Override
                    public void onSuccess(HttpInfo info) throws JSONException {
                        String result = info.getRetDetail();
                        JSONObject jsonObject = new JSONObject(result);
                        String Type = jsonObject.optString("Type");
                        if("401".equals(Type)){
                            callBack.onLoadError(401);
                        }else {
                            Gson gson = new Gson();
                            SimpleResult simpleResult = gson.fromJson(result, SimpleResult.class);
                            callBack.onCancelSuccess(simpleResult);
                        }
                        // Runs after the callback, and is skipped when the body is not valid JSON.
                        Log.e("GetCourseDetail", result);
                    }
                }) ;
    }
}
