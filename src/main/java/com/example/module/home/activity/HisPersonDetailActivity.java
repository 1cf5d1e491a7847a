/*
 * Shows the name and birthday of one historical figure. onCreate binds the views and the back
 * button, then passes the id from the HIS_DETAIL_ID extra to getFigureDetail. getFigureDetail
 * shows the progress dialog, POSTs the id with the user's sign in the ASPXAUTH header, and
 * dismisses the dialog on either outcome. It then fills the two text views, shows a login dialog
 * for 401, or shows a toast.
 */
package com.example.module.home.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.module.common.base.BaseActivity;
import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.utils.AlertDialogUtils;
import com.example.module.home.Constants;
import com.example.module.home.R;

import java.io.IOException;

import org.json.JSONObject;

/**
 * 史略详情: the historical figure named by the extra HIS_DETAIL_ID, its name and birthday.
 */
@Route(path = "/home/HisPersonDetailActivity")
public class HisPersonDetailActivity extends BaseActivity {

    private TextView hisNameTv, hisBirthdayTv;
    AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_his_person_detail);
        hisNameTv = (TextView) findViewById(R.id.hisNameTv);
        hisBirthdayTv = (TextView) findViewById(R.id.hisBirthdayTv);
        findViewById(R.id.hisDetailBackRl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The request starts only after the views are bound, because the success path writes into
        // hisNameTv and hisBirthdayTv.
        getFigureDetail(getIntent().getStringExtra("HIS_DETAIL_ID"));
    }

    private void getFigureDetail(String id) {
        // dialog is not declared in this class; it is shown here and dismissed first thing in both
        // callbacks.
        dialog.show();
        OkHttpUtil.Builder().build(this).doPostAsync(HttpInfo.Builder().setUrl(Constants.GET_FIGURE_DETAIL)
                        .addHead("ASPXAUTH", "" + User.getInstance().getSign())
                        .addParam("Id", id).build(),
                new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException, Exception {
                        dialog.dismiss();
                        JSONObject jsonObject = new JSONObject(info.getRetDetail());
                        // optInt returns 0 when Type is missing, which falls into the type != 1
                        // branch and shows the Message toast.
                        int type = jsonObject.optInt("Type");
                        if (type == 401) {
                            // 401 means the login has expired; the dialog is given this activity
                            // as its context.
                            AlertDialogUtils.show401Dialog(alertDialog, HisPersonDetailActivity.this, true);
                        } else if (type != 1) {
                            showToast(jsonObject.optString("Message"));
                        } else {
                            // getJSONObject throws when Data is missing, unlike the opt calls,
                            // whose missing Name or Birthday simply become empty text.
                            JSONObject data = jsonObject.getJSONObject("Data");
                            hisNameTv.setText(data.optString("Name"));
                            // A birthday of X is shown as "诞辰：X".
                            hisBirthdayTv.setText("诞辰：" + data.optString("Birthday"));
                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        dialog.dismiss();
                        // On a transport failure the toast shows whatever retDetail holds instead
                        // of a server message.
                        showToast(info.getRetDetail());
                    }
                });
    }
}
