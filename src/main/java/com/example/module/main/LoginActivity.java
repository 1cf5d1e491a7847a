/*
 * Signs a user in from the form or, when the last saved account has fingerprint turned on, by
 * fingerprint. Both ways end in login, which posts account and password, copies the returned user
 * data into the User singleton, saves it, remembers the account name and closes with RESULT_OK.
 * The fingerprint path reuses the name kept by SaveDataUtil and the password kept in User, so it
 * only works after an earlier form login has filled both.
 */
package com.example.module.main;

import android.os.Bundle;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module.common.base.BaseActivity;
import com.example.module.common.bean.User;
import com.example.module.common.bean.UserInfo;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module.common.utils.FingerprintUtil;
import com.example.module.common.utils.SaveDataUtil;
import com.example.module.common.utils.ToastUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs in with account and password, or by fingerprint where the saved user turned that on; the user
 * is kept in User and the screen closes with RESULT_OK.
 */
@Route(path = "/main/LoginActivity")
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText et_account, et_password;
    private TextView tv_fingerprint;
    /**
     * Keeps the last signed-in account name and, for each name, whether fingerprint login is on.
     */
    private SaveDataUtil saveDataUtil;
    /**
     * Created only when the fingerprint row is tapped, so it stays null for form-only logins and
     * onDestroy checks for that.
     */
    private FingerprintUtil fingerprintUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        saveDataUtil = new SaveDataUtil(this);
        et_account = findViewById(R.id.et_account);
        et_password = findViewById(R.id.et_password);
        tv_fingerprint = findViewById(R.id.tv_fingerprint);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
        tv_fingerprint.setOnClickListener(this);
        String userName = saveDataUtil.getUserName();
        et_account.setText(userName);
        // The fingerprint row shows only if a name was saved, fingerprint is on for that name and
        // User still holds a password; with no saved name, for example, only the form is offered.
        boolean fingerprint = !TextUtils.isEmpty(userName) && saveDataUtil.getIsFingerprint(userName)
                && User.getInstance().getPassWord() != null;
        tv_fingerprint.setVisibility(fingerprint ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_login) {
            String account = et_account.getText().toString().trim();
            // The password is not trimmed, so surrounding spaces are sent as typed, and a password
            // of only spaces passes the empty check.
            String password = et_password.getText().toString();
            if (TextUtils.isEmpty(account)) {
                ToastUtils.showShortToast("请输入用户名");
            } else if (TextUtils.isEmpty(password)) {
                ToastUtils.showShortToast("请输入密码");
            } else {
                login(account, password);
            }
        } else if (id == R.id.tv_register) {
            ARouter.getInstance().build("/main/RegisteredActivity").navigation(this);
        } else if (id == R.id.tv_fingerprint) {
            loginByFingerprint();
        }
    }

    private void loginByFingerprint() {
        // A new util on each tap; the field holds the latest one so onDestroy can cancel it.
        fingerprintUtil = new FingerprintUtil(this);
        fingerprintUtil.callFingerPrint(new FingerprintUtil.OnCallBackListenr() {
            @Override
            public void onSupportFailed() {
                ToastUtils.showShortToast("本机系统不支持指纹识别");
            }

            @Override
            public void onInsecurity() {
                ToastUtils.showShortToast("请先在系统中设置锁屏密码");
            }

            @Override
            public void onEnrollFailed() {
                ToastUtils.showShortToast("请先在系统中录入指纹");
            }

            @Override
            public void onAuthenticationStart() {
                ToastUtils.showShortToast("请验证指纹");
            }

            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                // String.valueOf turns a null message into the text null instead of throwing.
                ToastUtils.showShortToast(String.valueOf(errString));
            }

            @Override
            public void onAuthenticationFailed() {
                ToastUtils.showShortToast("指纹验证失败，请重试");
            }

            @Override
            public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                ToastUtils.showShortToast(String.valueOf(helpString));
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                // The same login as the form, with the saved name and the password User kept from
                // the last successful login.
                login(saveDataUtil.getUserName(), User.getInstance().getPassWord());
            }
        });
    }

    private void login(final String account, final String password) {
        // dialog comes from BaseActivity; both callbacks dismiss it before anything else, so a
        // parse error cannot leave it showing.
        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("Account", account);
        params.put("PassWord", password);
        OkHttpUtil.Builder().build(this).doPostAsync(HttpInfo.Builder()
                .setUrl("https://www.learning.example/api/mobile/Login").addParams(params).build(), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws Exception {
                dialog.dismiss();
                JSONObject jsonObject = new JSONObject(info.getRetDetail());
                // getInt throws if Type is missing; any Type other than 1 is a refusal whose
                // Message is shown while the form stays open.
                if (jsonObject.getInt("Type") != 1) {
                    ToastUtils.showShortToast(jsonObject.optString("Message"));
                    return;
                }
                // Data is parsed into UserInfo and then copied field by field into the User
                // singleton that MainActivity checks with isLogin.
                UserInfo userInfo = JsonUitl.stringToObject(jsonObject.getJSONObject("Data").toString(), UserInfo.class);
                User user = User.getInstance();
                user.setSign(userInfo.getSign());
                user.setUsername(userInfo.getUsername());
                user.setUserAccount(userInfo.getUserAccount());
                user.setRoles(userInfo.getRoles());
                user.setUserPhoto(userInfo.getUserPhoto());
                user.setGroupName(userInfo.getGroupName());
                user.setMobile(userInfo.getMobile());
                // Boolean.TRUE.equals maps a missing (null) Admin to false instead of failing on
                // unboxing.
                user.setIsAdmin(Boolean.TRUE.equals(userInfo.getAdmin()));
                user.setFaceRegister(userInfo.isFaceRegister());
                user.setLogin(true);
                // Kept so a later fingerprint login can send it again; it is set before save so
                // save sees it.
                user.setPassWord(password);
                user.save();
                // The trimmed account is remembered for the prefill and the fingerprint check in
                // onCreate.
                saveDataUtil.setUserName(account);
                // MainActivity decides by User.isLogin rather than by this code, but the result is
                // set for any caller that reads it.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(HttpInfo info) {
                dialog.dismiss();
                ToastUtils.showShortToast(info.getRetDetail());
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (fingerprintUtil != null) {
            // Stops fingerprint listening that may still be running when the screen goes away.
            fingerprintUtil.cancel();
        }
        super.onDestroy();
    }
}
