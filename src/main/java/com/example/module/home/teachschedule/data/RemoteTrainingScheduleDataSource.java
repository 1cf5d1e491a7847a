/*
 * Supplies the teaching schedule data. Training types come from a fixed in-memory list, while
 * teaching classes and a single class schedule are fetched with asynchronous POST requests that
 * carry the user's sign in an ASPXAUTH header. Each network reply is read as JSON and checked
 * through its type code. It is then either unpacked from its Data field into beans or reported
 * through the failure callback, and a request that fails at the HTTP layer goes to the error
 * callback.
 */
package com.example.module.home.teachschedule.data;

import android.util.Log;

import com.example.module.common.bean.HttpResult;
import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module.home.Constants;
import com.example.module.home.teachschedule.bean.TeachClassBean;
import com.example.module.home.teachschedule.bean.TrainingScheduleBean;
import com.example.module.home.teachschedule.bean.TrainingTypeBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemoteTrainingScheduleDataSource implements TrainingScheduleDataSource {
    @Override
    public void requestTrainingType(TrainingTypeCallback callback) {
        // No request is made here. The four ids 5 to 8 and their names are built in place and
        // handed to the success callback synchronously, before this method returns, so the failure
        // and error callbacks are never used for types.
        List<TrainingTypeBean> trainingTypeBeanList = new ArrayList<>();
        trainingTypeBeanList.add(new TrainingTypeBean("5", "常规教学"));
        trainingTypeBeanList.add(new TrainingTypeBean("6", "企业培训"));
        trainingTypeBeanList.add(new TrainingTypeBean("7", "青少年教育"));
        trainingTypeBeanList.add(new TrainingTypeBean("8", "老年教育"));
        callback.onGetTrainingTypeSuccess(trainingTypeBeanList);
    }

    @Override
    public void requestTeachClass(String TrainingTypeId, final TeachClassListCallback callback) {
        String url = Constants.GET_TEACH_CLASS_LIST;
        Map<String, String> params = new HashMap<>();
        params.put("TrainingTypeId", TrainingTypeId);
        // TrainingBaseTypeId is always sent as 3, whatever type id the caller passes.
        params.put("TrainingBaseTypeId", "3");
        Map<String, String> heads = new HashMap<>();
        // Appending an empty string turns whatever getSign returns into text, and a null reference
        // would be sent as the four letters null.
        heads.put("ASPXAUTH", User.getInstance().getSign() + "");
        OkHttpUtil.Builder().build(this)
                .doPostAsync(HttpInfo.Builder().setUrl(url).addHeads(heads).addParams(params).build(), new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException, Exception {
                        Log.e("requestTeachClass", info.getRetDetail());
                        // The body is parsed twice: once as a raw JSONObject and once into
                        // HttpResult for the type check. A body that is not JSON throws here after
                        // being logged, and neither the failure nor the error callback is called.
                        JSONObject jsonObject = new JSONObject(info.getRetDetail());
                        HttpResult result = JsonUitl.stringToObject(info.getRetDetail(), HttpResult.class);
                        // Only type 1 counts as success. Any other type, for example 0, goes to
                        // the failure callback with the server's message, and Data is never read.
                        if (result.getType() != 1) {
                            callback.onGetTeachClassListFailure(result.getType(), result.getMessage());
                            return;
                        }
                        // The class list sits at Data.List. getJSONObject and getJSONArray throw
                        // if either key is missing, which leaves onSuccess without calling any
                        // callback.
                        JSONArray jsonArray = jsonObject.getJSONObject("Data").getJSONArray("List");
                        List<TeachClassBean> teachClassBeans = JsonUitl.stringToList(jsonArray.toString(), TeachClassBean.class);
                        callback.onGetTeachClassListSuccess(teachClassBeans);
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        // Error callbacks receive the whole HttpInfo as text, not a parsed
                        // message.
                        callback.onGetTeachClassListError(info.toString());
                    }
                });
    }

    @Override
    public void requestTrainingSchedule(String classId, final TrainingScheduleCallback callback) {
        String url = Constants.GET_TRAINING_SCHEDULE_LIST;
        Map<String, String> params = new HashMap<>();
        params.put("Id", classId);
        Map<String, String> heads = new HashMap<>();
        heads.put("ASPXAUTH", User.getInstance().getSign() + "");
        OkHttpUtil.Builder().build(this)
                .doPostAsync(HttpInfo.Builder().setUrl(url).addHeads(heads).addParams(params).build(), new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException, Exception {
                        // Unlike requestTeachClass, parsing comes before the log call here, so a
                        // body that is not JSON throws without being logged.
                        JSONObject jsonObject = new JSONObject(info.getRetDetail());
                        Log.e("requestTrainingSchedule", info.getRetDetail());
                        HttpResult result = JsonUitl.stringToObject(info.getRetDetail(), HttpResult.class);
                        if (result.getType() != 1) {
                            callback.onGetTrainingScheduleFailure(result.getType(), result.getMessage());
                            return;
                        }
                        // Here Data is a single object, mapped whole into one
                        // TrainingScheduleBean.
                        JSONObject data = jsonObject.getJSONObject("Data");
                        TrainingScheduleBean trainingScheduleBean = JsonUitl.stringToObject(data.toString(), TrainingScheduleBean.class);
                        callback.onGetTrainingScheduleSuccess(trainingScheduleBean);
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        callback.onGetTrainingScheduleError(info.toString());
                    }
                });
    }

}
