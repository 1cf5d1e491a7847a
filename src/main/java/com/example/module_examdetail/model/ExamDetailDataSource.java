/*
 * Calls the portal's exam endpoints to load an exam's questions and to submit a user's answers.
 * Both methods put the current user's sign in an ASPXAUTH header and send an asynchronous POST
 * through OkHttpUtil. They report results only through the caller's callback, never by return
 * value. Each reply is a JSON envelope: a Type of 1 means success, any other Type goes to the
 * failure callback with the server Message, and a transport failure goes to the error callback
 * with the raw detail. requestExam turns the reply into AnSwerInfo items; submitExam maps the
 * reply's Data onto an ExamResultBean.
 */
package com.example.module_examdetail.model;

import android.util.Log;

import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module_examdetail.bean.AnSwerInfo;
import com.example.module_examdetail.bean.AnswerItem;
import com.example.module_examdetail.bean.ItemInfo;
import com.example.module_examdetail.bean.SaveQuestionInfo;
import com.example.module_examdetail.bean.ThemeInfo;
import com.example.module_examdetail.bean.examresult.ExamResultBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExamDetailDataSource implements ExamDataSource {

    @Override
    public void requestExam(String examID, ExamCallback callback) {
        String url = "https://www.learning-portal.example/api/mobile/GetExam?";
        Map<String, String> headsMap = new HashMap<>();
        // Concatenating with "" turns a null sign into the text "null" instead of throwing, so the
        // header is present even when getSign returns null.
        headsMap.put("ASPXAUTH", User.getInstance().getSign() + "");
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("Id", examID);

        // The call returns at once and the result arrives later through the Callback, so callers
        // must not assume any callback method has run when requestExam returns.
        OkHttpUtil.Builder().build(this).doPostAsync(HttpInfo.Builder().setUrl(url)
                        .addHeads(headsMap).addParams(paramMap).build(),
                new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException, Exception {
                        Log.e("info", info.getRetDetail());
                        String result = info.getRetDetail();
                        JSONObject jsonObject = new JSONObject(result);
                        // getInt and getString throw JSONException when Type or Message is
                        // missing, so a malformed envelope ends onSuccess with an exception before
                        // any method of the caller's callback is reached.
                        int type = jsonObject.getInt("Type");
                        String message = jsonObject.getString("Message");
                        if (type != 1) {
                            callback.onGetExamFailure(type, message);
                        } else {
                            // 解析试卷信息
                            JSONArray jsonArray = jsonObject.getJSONObject("Data").getJSONArray("ThemeInfoList");
                            // Parsing runs in two passes. The JSON is first read into ThemeInfo
                            // and ItemInfo objects, and a second loop below copies them into the
                            // AnSwerInfo and AnswerItem shape that the callback receives.
                            List<ThemeInfo> themeInfoList = new ArrayList<>();

                            // 对外提供的数据格式
                            List<AnSwerInfo> dataItems = new ArrayList<>();

                            // For example, a ThemeInfoList holding one theme with ThemeId 5 and
                            // two ItemInfo entries flagged "A" and "B" yields one ThemeInfo that
                            // holds two ItemInfo objects, in reply order.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject objectChild = jsonArray.getJSONObject(i);

                                ThemeInfo themeInfo = new ThemeInfo(objectChild.getInt("ThemeId"),
                                        objectChild.getString("ThemeTitle"),
                                        objectChild.getString("ThemeType"),
                                        objectChild.getDouble("ThemeScore"));

                                JSONArray jsonArrayChild = objectChild.getJSONArray("ItemInfo");
                                List<ItemInfo> itemInfoList = new ArrayList<>();

                                for (int j = 0; j < jsonArrayChild.length(); j++) {
                                    JSONObject itemObject = jsonArrayChild.getJSONObject(j);

                                    ItemInfo itemInfo = new ItemInfo(itemObject.getString("ThemeItemFlag"),
                                            itemObject.getString("ThemeItemTitle"));
                                    itemInfoList.add(itemInfo);
                                }
                                themeInfo.setItemInfoList(itemInfoList);
                                themeInfoList.add(themeInfo);
                            }

                            // 添加为requestExam的回调内容

                            if (themeInfoList.size() > 0) {
                                // The size check only skips an empty loop, so an empty
                                // ThemeInfoList still reaches onGetExamSuccess as an empty list.
                                for (ThemeInfo themeInfo : themeInfoList) {
                                    AnSwerInfo anSwerInfo = new AnSwerInfo();
                                    // The numeric ThemeId becomes a string id; for example, 5
                                    // becomes "5".
                                    anSwerInfo.setQuestionId(themeInfo.getThemeId() + "");
                                    anSwerInfo.setQuestionName(themeInfo.getThemeTitle());
                                    anSwerInfo.setQuestionType(themeInfo.getThemeType());
                                    List<AnswerItem> answerItemList = new ArrayList<>();
                                    for (ItemInfo themeInfoItem : themeInfo.getItemInfoList()) {
                                        AnswerItem answerItem = new AnswerItem();
                                        answerItem.setThemeItemFlag(themeInfoItem.getThemeItemFlag());
                                        answerItem.setThemeItemTitle(themeInfoItem.getThemeItemTitle());
                                        answerItemList.add(answerItem);
                                    }
                                    anSwerInfo.setAnswerItemList(answerItemList);
                                    dataItems.add(anSwerInfo);
                                }
                            }

                            // Called once per successful reply, after every theme has been
                            // converted.
                            callback.onGetExamSuccess(dataItems);
                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        // The callback runs before the log line, so an exception thrown by the
                        // callback means the detail is never logged.
                        callback.onGetExamError(info.getRetDetail());
                        Log.e("info", info.getRetDetail());
                    }
                });
    }

    /**
     * 提交考卷
     */
    @Override
    public void submitExam(List<SaveQuestionInfo> saveQuestionInfoList, String ExamID, SubmitExamCallback callback) throws JSONException {

        String url = "https://www.learning-portal.example/api/mobile/UpdateUserExam?";
        Map<String, String> headsMap = new HashMap<>();
        headsMap.put("ASPXAUTH", User.getInstance().getSign() + "");

        // The body takes the form {"ExamId": id, "Data": [{"QuestionId": q, "Answer": a}, ...]},
        // with one Data entry per saved question in list order. ExamId is sent as the given
        // string.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("ExamId", ExamID);

        JSONArray jsonArray = new JSONArray();

        for (int i = 0; i < saveQuestionInfoList.size(); i++) {
            JSONObject answerObject = new JSONObject();
            // getQuestionSelect must not return null, because toCharArray is called on its result
            // directly.
            SaveQuestionInfo saveQuestionInfo = saveQuestionInfoList.get(i);
            answerObject.put("QuestionId", saveQuestionInfo.getQuestionId());
            // 所选选项按字母顺序提交
            char[] ans = saveQuestionInfo.getQuestionSelect().toCharArray();
            // Sorting is by character code, for example "DBA" becomes "ABD"; the written answers of
            // Text and Blanks questions are sent as typed. An empty selection is sent as an empty Answer.
            if (!"Text".equals(saveQuestionInfo.getQuestionType()) && !"Blanks".equals(saveQuestionInfo.getQuestionType()))
                Arrays.sort(ans);
            answerObject.put("Answer", new String(ans));

            // Putting at index i is the same as appending, since i rises by one from 0 on each
            // pass.
            jsonArray.put(i, answerObject);
        }

        jsonObject.put("Data", jsonArray);

        // Unlike requestExam, this method sends the answers as a JSON body through addParamJson
        // rather than as form parameters.
        OkHttpUtil.Builder().build(this).doPostAsync(
                HttpInfo.Builder().setUrl(url).addHeads(headsMap).addParamJson(jsonObject.toString()).build(),
                new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException, Exception {
                        Log.e("info", info.getRetDetail());
                        String result = info.getRetDetail();
                        JSONObject jsonObject = new JSONObject(result);
                        int type = jsonObject.getInt("Type");
                        String message = jsonObject.getString("Message");
                        if (type != 1) {
                            callback.onSubmitFailure(type, message);
                        } else {
                            // The reply text is parsed a second time, so the Data read here
                            // matches the one in the envelope already checked above.
                            JSONObject childJson = new JSONObject(info.getRetDetail()).getJSONObject("Data");
                            // JsonUitl turns the Data text into the ExamResultBean that is handed
                            // to onSubmitExamSuccess.
                            ExamResultBean resultInfo = JsonUitl
                                    .stringToObject(childJson.toString(), ExamResultBean.class);
                            callback.onSubmitExamSuccess(resultInfo);
                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        // Unlike the failure path in requestExam, nothing is logged here; only the
                        // raw detail goes to onSubmitError.
                        callback.onSubmitError(info.getRetDetail());
                    }
                });
    }
}
