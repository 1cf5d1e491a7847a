/*
 * Sends a new email address to SET_USER_EMAIL with the user's sign as the ASPXAUTH header. On Type
 * 1 it writes the address into the User singleton, saves it and closes; 401 opens the re-login
 * dialog and any other answer shows the server's Message.
 */
package com.example.module.me.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.example.module.common.base.BaseActivity;
import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.utils.AlertDialogUtils;
import com.example.module.common.utils.ToastUtils;
import com.example.module.me.Constants;
import com.example.module.me.R;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改邮箱: the new address, posted to SetUserEmail.
 */
public class ModifyEmailActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout modifyEmailBackRl;
    private EditText emailEt;
    private Button modifyEmailBtn;
    /**
     * The last 401 dialog; it is handed back to show401Dialog on the next 401 and dismissed in
     * onDestroy.
     */
    AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_email);
        modifyEmailBackRl = (RelativeLayout) findViewById(R.id.modifyEmailBackRl);
        emailEt = (EditText) findViewById(R.id.emailEt);
        modifyEmailBtn = (Button) findViewById(R.id.modifyEmailBtn);
        modifyEmailBackRl.setOnClickListener(this);
        modifyEmailBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.modifyEmailBackRl) {
            finish();
        } else if (id == R.id.modifyEmailBtn) {
            modify();
        }
    }

    private void modify() {
        // Final so the callback can store exactly the address that was sent.
        final String email = emailEt.getText().toString().trim();
        // Only emptiness is checked, not the address format.
        if (TextUtils.isEmpty(email)) {
            ToastUtils.showLongToast("邮箱不能为空");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("Email", email);
        Map<String, String> map = new HashMap<>();
        // Concatenating with an empty string turns a null sign into the text null.
        map.put("ASPXAUTH", "" + User.getInstance().getSign());
        dialog.show();
        OkHttpUtil.Builder().build(this)
                .doPostAsync(HttpInfo.Builder().setUrl(Constants.SET_USER_EMAIL).addHeads(map).addParams(params).build(), new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws Exception {
                        // Dismissed before parsing so a JSON error cannot leave the progress
                        // dialog up.
                        dialog.dismiss();
                        JSONObject jsonObject = new JSONObject(info.getRetDetail());
                        // optInt gives 0 for a missing Type, which falls through to the Message
                        // branch.
                        int type = jsonObject.optInt("Type");
                        if (type == 1) {
                            // User is changed only after the server accepts, so a refused change
                            // leaves the old address in place.
                            User.getInstance().setEmail(email);
                            User.getInstance().save();
                            ToastUtils.showShortToast("邮箱修改成功");
                            finish();
                        } else if (type == 401) {
                            alertDialog = AlertDialogUtils.show401Dialog(alertDialog, ModifyEmailActivity.this, true);
                        } else {
                            ToastUtils.showShortToast(jsonObject.optString("Message"));
                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) {
                        dialog.dismiss();
                        // On a network failure the screen and the typed address stay for another
                        // try.
                        ToastUtils.showShortToast("网络请求出错");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a 401 dialog that is still open when the activity goes away.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }
}
