/*
 * Loads the feedback types from CommentType when the screen opens and fills the spinner with their
 * names, keeping the Ids in a parallel list. Submitting posts the trimmed text and the Id at the
 * spinner's position to AddMessage; Type 1 closes the screen, 401 shows the re-login dialog and
 * any other answer shows the server's Message. Both requests carry the user's sign as the ASPXAUTH
 * header.
 */
package com.example.module.me.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.module.common.base.BaseActivity;
import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.utils.AlertDialogUtils;
import com.example.module.common.utils.ToastUtils;
import com.example.module.me.Constants;
import com.example.module.me.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 意见反馈: the types come from CommentType; the text goes to AddMessage with the chosen type's Id.
 */
@Route(path = "/me/FeedbackActivity")
public class FeedbackActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout feedbackBackRl;
    private Spinner feedbackTypeSp;
    private EditText feedbackEt;
    private Button feedbackSubmitBtn;
    /**
     * The last 401 dialog; it is handed back to show401Dialog on the next 401 and dismissed in
     * onDestroy.
     */
    AlertDialog alertDialog;
    /**
     * typeIds and typeNames are filled together, so index i of one matches index i of the other
     * and the spinner's position.
     */
    private final List<String> typeIds = new ArrayList<>();
    private final List<String> typeNames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        feedbackBackRl = (RelativeLayout) findViewById(R.id.feedbackBackRl);
        feedbackTypeSp = (Spinner) findViewById(R.id.feedbackTypeSp);
        feedbackEt = (EditText) findViewById(R.id.feedbackEt);
        feedbackSubmitBtn = (Button) findViewById(R.id.feedbackSubmitBtn);
        feedbackBackRl.setOnClickListener(this);
        feedbackSubmitBtn.setOnClickListener(this);
        getCommentType();
    }

    private Map<String, String> heads() {
        Map<String, String> map = new HashMap<>();
        // The empty-string concatenation turns a null sign into the text null rather than a null
        // header value.
        map.put("ASPXAUTH", "" + User.getInstance().getSign());
        return map;
    }

    private void getCommentType() {
        OkHttpUtil.Builder().build(this)
                .doPostAsync(HttpInfo.Builder().setUrl(Constants.CommentType).addHeads(heads()).build(), new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws Exception {
                        JSONObject jsonObject = new JSONObject(info.getRetDetail());
                        // optInt gives 0 for a missing Type, so only an explicit 1 fills the
                        // lists; any other answer leaves the spinner empty and shows nothing.
                        if (jsonObject.optInt("Type") == 1) {
                            // getJSONArray throws if Data is missing or not an array, which ends
                            // onSuccess early.
                            JSONArray array = jsonObject.getJSONArray("Data");
                            // This runs once per screen, from onCreate, so the lists are not
                            // cleared first.
                            for (int i = 0; i < array.length(); i++) {
                                typeIds.add(array.getJSONObject(i).optString("Id"));
                                typeNames.add(array.getJSONObject(i).optString("Name"));
                            }
                            feedbackTypeSp.setAdapter(new ArrayAdapter<>(FeedbackActivity.this,
                                    android.R.layout.simple_spinner_dropdown_item, typeNames));
                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) {
                        ToastUtils.showShortToast("网络请求出错");
                    }
                });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.feedbackBackRl) {
            finish();
        } else if (id == R.id.feedbackSubmitBtn) {
            submit();
        }
    }

    private void submit() {
        String content = feedbackEt.getText().toString().trim();
        // Only emptiness is checked; text made only of spaces trims to empty and is refused.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showLongToast("反馈内容不能为空");
            return;
        }
        int position = feedbackTypeSp.getSelectedItemPosition();
        Map<String, String> params = new HashMap<>();
        // Position -1 (nothing selected, e.g. the type list did not load) sends an empty
        // CommentType instead of indexing the list.
        params.put("CommentType", position < 0 ? "" : typeIds.get(position));
        params.put("Content", content);
        // Shown only after validation passes; both callbacks dismiss it first.
        dialog.show();
        OkHttpUtil.Builder().build(this)
                .doPostAsync(HttpInfo.Builder().setUrl(Constants.AddMessage).addHeads(heads()).addParams(params).build(), new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws Exception {
                        // Dismissed before parsing so a JSON error cannot leave the progress
                        // dialog up.
                        dialog.dismiss();
                        JSONObject jsonObject = new JSONObject(info.getRetDetail());
                        int type = jsonObject.optInt("Type");
                        if (type == 1) {
                            ToastUtils.showShortToast("提交成功");
                            finish();
                        } else if (type == 401) {
                            // The previous dialog is passed in and the returned one is kept, so
                            // onDestroy can close it.
                            alertDialog = AlertDialogUtils.show401Dialog(alertDialog, FeedbackActivity.this, true);
                        } else {
                            ToastUtils.showShortToast(jsonObject.optString("Message"));
                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) {
                        dialog.dismiss();
                        // On a transport failure the screen and the typed text stay for another
                        // try.
                        ToastUtils.showShortToast("网络请求出错");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a 401 dialog that is still open so it does not outlive the activity.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }
}
