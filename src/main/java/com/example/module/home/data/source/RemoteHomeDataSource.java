/*
 * Fetches two lists from the remote service by asynchronous form POSTs and reports them through
 * HomeDataSource's callbacks. Both methods follow the same path: build the form parameters, send
 * them with an empty header map, then read the reply as an envelope whose Type of 1 marks success.
 * On success the array at Data.List is converted into beans and handed to the success callback.
 * Any other Type passes Type and Message to the failure callback, and a transport failure goes to
 * the error callback.
 */
package com.example.module.home.data.source;

import com.example.module.common.bean.HttpResult;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module.home.Constants;
import com.example.module.home.data.bean.ArticleInfoBean;
import com.example.module.home.data.bean.CourseInfoBean;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemoteHomeDataSource implements HomeDataSource {


    @Override
    public void requestLikeCourse(LikeCourseCallback callBack) {
        String url = "https://www.eduportal.example/api/mobile/GetRandomCourseList";
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("Page", "1");
        paramsMap.put("Rows", "6");
        paramsMap.put("Sort", "CreateDate");
        paramsMap.put("Order", "desc");

        Map<String, String> headsMap = new HashMap<>();
        OkHttpUtil.Builder().build(this)
                .doPostAsync(HttpInfo.Builder().setUrl(url).addHeads(headsMap).addParams(paramsMap).build(),
                        new Callback() {
                            @Override
                            public void onSuccess(HttpInfo info) throws IOException, Exception {
                                // The reply is parsed twice: as a JSONObject to reach the nested
                                // list, and as an HttpResult to read Type and Message.
                                JSONObject jsonObject = new JSONObject(info.getRetDetail());
                                HttpResult httpResult = JsonUitl.stringToObject(info.getRetDetail(), HttpResult.class);
                                if (httpResult.getType() == 1) {
                                    // getJSONObject and getJSONArray throw JSONException when Data
                                    // or List is absent; the exception leaves onSuccess without
                                    // reaching either callback.
                                    JSONArray jsonArray = jsonObject.getJSONObject("Data").getJSONArray("List");

                                    // The array is turned back into a string so JsonUitl can map
                                    // it to a list of CourseInfoBean.
                                    List<CourseInfoBean> courseInfoList = JsonUitl.stringToList(jsonArray
                                            .toString(), CourseInfoBean.class);
                                    callBack.onGetLikeCourseSuccess(courseInfoList);
                                } else {
                                    callBack.onGetLikeCourseFailure(httpResult.getType(), httpResult.getMessage());
                                }


                            }

                            @Override
                            public void onFailure(HttpInfo info) throws IOException {
                                // The error callback gets the HttpInfo's string form, not its
                                // reply body.
                                callBack.onGetLikeCourseError(info.toString());
                            }
                        });
    }

    @Override
    public void requestDongTaiArticle(int currentPage, DongTaiArticleCallback callBack) {
        String url = "https://www.eduportal.example/api/mobile/GetArticleInfoList";
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("CategoryId", Constants.COLLEGE_DYNAMICS);
        paramsMap.put("page", currentPage+"");
        paramsMap.put("Rows", "10");

        Map<String, String> headsMap = new HashMap<>();
        OkHttpUtil.Builder().build(this)
                .doPostAsync(HttpInfo.Builder().setUrl(url).addHeads(headsMap).addParams(paramsMap).build(),
                        new Callback() {
                            @Override
                            public void onSuccess(HttpInfo info) throws IOException, Exception {
                                JSONObject jsonObject = new JSONObject(info.getRetDetail());
                                HttpResult httpResult = JsonUitl.stringToObject(info.getRetDetail(), HttpResult.class);
                                if (httpResult.getType() == 1) {
                                    // Same envelope handling as the course request: Type 1 leads
                                    // to Data.List being mapped to ArticleInfoBean, any other Type
                                    // goes to the failure callback.
                                    JSONArray jsonArray = jsonObject.getJSONObject("Data").getJSONArray("List");

                                    List<ArticleInfoBean> articleInfoBeanList = JsonUitl.stringToList(jsonArray
                                            .toString(), ArticleInfoBean.class);
                                    callBack.onGetDongTaiArticleSuccess(articleInfoBeanList);
                                } else {
                                    callBack.onGetDongTaiArticleFailure(httpResult.getType(), httpResult.getMessage());
                                }


                            }

                            @Override
                            public void onFailure(HttpInfo info) throws IOException {
                                callBack.onGetDongTaiArticleError(info.toString());
                            }
                        });
    }
}
