/*
 * Lets the signed-in user change their password. onCreate binds three input fields and two
 * clickable views, and onClick sends the back area to finish and the button to modify. modify
 * checks the inputs on the device and stops at the first failure with a toast. It then posts the
 * old and new passwords as params, with the user's sign in the ASPXAUTH header. The async callback
 * reads the JSON Type: 1 stores the new password in User and closes the screen, 401 shows the
 * shared 401 dialog, and any other value toasts the server's Message.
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
 * 修改密码: old password, new password twice, posted to SetUserPassword.
 */
public class ModifyPasswordActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout modifyPwBackRl;
    private EditText oldPwEt, newPwEt, confirmPwEt;
    private Button modifyPwBtn;
    AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        modifyPwBackRl = (RelativeLayout) findViewById(R.id.modifyPwBackRl);
        oldPwEt = (EditText) findViewById(R.id.oldPwEt);
        newPwEt = (EditText) findViewById(R.id.newPwEt);
        confirmPwEt = (EditText) findViewById(R.id.confirmPwEt);
        modifyPwBtn = (Button) findViewById(R.id.modifyPwBtn);
        modifyPwBackRl.setOnClickListener(this);
        modifyPwBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.modifyPwBackRl) {
            finish();
        } else if (id == R.id.modifyPwBtn) {
            modify();
        }
    }

    private void modify() {
        String oldPw = oldPwEt.getText().toString();
        // Declared final so the anonymous Callback can read it later, when a successful reply
        // stores it in User.
        final String newPw = newPwEt.getText().toString();
        String confirmPw = confirmPwEt.getText().toString();
        if (TextUtils.isEmpty(oldPw)) {
            ToastUtils.showLongToast("原密码不能为空");
            return;
        }
        if (TextUtils.isEmpty(newPw)) {
            ToastUtils.showLongToast("新密码不能为空");
            return;
        }
        if (TextUtils.isEmpty(confirmPw)) {
            ToastUtils.showLongToast("确认密码不能为空");
            return;
        }
        // Reached only when all three fields are non-empty, so a mismatch such as new "abc" and
        // confirm "abd" toasts this message and sends no request.
        if (!newPw.equals(confirmPw)) {
            ToastUtils.showLongToast("两次密码不一致");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("OldPassWord", oldPw);
        params.put("NewPassWord", newPw);
        Map<String, String> map = new HashMap<>();
        // The concatenation turns the sign into a String for the header map.
        map.put("ASPXAUTH", "" + User.getInstance().getSign());
        // The progress dialog shown here is dismissed first in both onSuccess and onFailure, so it
        // closes whatever the outcome.
        dialog.show();
        OkHttpUtil.Builder().build(this)
                .doPostAsync(HttpInfo.Builder().setUrl(Constants.SET_USER_PASSWORD).addHeads(map).addParams(params).build(), new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws Exception {
                        dialog.dismiss();
                        JSONObject jsonObject = new JSONObject(info.getRetDetail());
                        // optInt returns 0 when Type is missing, which falls through to the
                        // Message toast.
                        int type = jsonObject.optInt("Type");
                        if (type == 1) {
                            // The fingerprint login signs in with the saved password.
                            User.getInstance().setPassWord(newPw);
                            // Persists the updated User, so the new password outlives this screen.
                            User.getInstance().save();
                            ToastUtils.showShortToast("密码修改成功");
                            finish();
                        } else if (type == 401) {
                            // The returned dialog is kept in the field so a later 401 can reuse it
                            // and onDestroy can dismiss it.
                            alertDialog = AlertDialogUtils.show401Dialog(alertDialog, ModifyPasswordActivity.this, true);
                        } else {
                            ToastUtils.showShortToast(jsonObject.optString("Message"));
                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) {
                        dialog.dismiss();
                        ToastUtils.showShortToast("网络请求出错");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed with its activity so no dialog window outlives the screen.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }
}
