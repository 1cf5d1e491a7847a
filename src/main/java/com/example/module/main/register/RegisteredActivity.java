/*
 * Collects a new account's details, checks them locally and submits them through a
 * RegisterPresenter. onCreate binds the views, builds the presenter around an anonymous view and
 * installs the click handlers. The register button runs register(), which stops at the first
 * failed check with a toast; otherwise it shows the inherited dialog and calls getRegister. The
 * view callbacks dismiss that dialog, and only success closes the screen, so after an error the
 * filled form stays for another try.
 */
package com.example.module.main.register;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.module.common.base.BaseActivity;
import com.example.module.common.utils.ToastUtils;
import com.example.module.common.utils.Validator;
import com.example.module.main.R;
import com.example.module.main.register.presenter.RegisterPresenter;
import com.example.module.main.register.view.RegisterCourse;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/main/RegisteredActivity")
public class RegisteredActivity extends BaseActivity implements View.OnClickListener {

    private EditText edt_name, edt_pw, edt_two_pw, edt_username, edt_phone;
    private Button btn_register;
    private ImageView img_back;

    private Context mContext;

    /**
     * Overwritten from the text fields on every register() call, so they hold the values of the
     * latest attempt.
     */
    private String account, pw, two_pw, realName, phone;

    private RegisterCourse.Presenter registerPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        mContext = this;

        initView();
        loadData();
        clickListener();

    }

    private void initView() {

        img_back = (ImageView) findViewById(R.id.img_back);
        edt_name = (EditText) findViewById(R.id.edt_name);
        edt_pw = (EditText) findViewById(R.id.edt_pw);
        edt_two_pw = (EditText) findViewById(R.id.edt_two_pw);
        edt_username = (EditText) findViewById(R.id.edt_username);
        edt_phone = (EditText) findViewById(R.id.edt_phone);
        btn_register = (Button) findViewById(R.id.btn_register);
    }

    private void clickListener() {
        img_back.setOnClickListener(this);
        btn_register.setOnClickListener(this);
    }

    private void loadData() {
        // The anonymous view is passed to the presenter; its setPresenter also stores the
        // presenter in registerPresenter, and the assignment from the constructor sets the same
        // field.
        registerPresenter = new RegisterPresenter(new RegisterCourse.View() {

            @Override
            public void getRegisterSuccess() {
                // Closes the dialog shown in register() before reporting the result.
                dialog.dismiss();
                ToastUtils.showLongToast("注册成功");
                finish();
            }

            @Override
            public void getRegisterError() {
                dialog.dismiss();
                ToastUtils.showLongToast("注册失败请重试");
            }

            @Override
            public void setPresenter(RegisterCourse.Presenter presenter) {
                registerPresenter = presenter;
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_back) {
            finish();
        } else if (id == R.id.btn_register) {
            register();
        }
    }


    /**
     * Checks run in a fixed order and the first failing one decides the message. Empty fields come
     * first, then phone format, password match, account characters, name length and password
     * length. For example, mismatched passwords of length 3 are reported as not matching, not as
     * too short.
     */
    private void register() {
        account = edt_name.getText().toString();
        pw = edt_pw.getText().toString();
        two_pw = edt_two_pw.getText().toString();
        realName = edt_username.getText().toString();
        phone = edt_phone.getText().toString();
        if (TextUtils.isEmpty(account)){
            ToastUtils.showLongToast("用户名不能为空");
            return;
        }
        if (TextUtils.isEmpty(pw)){
            ToastUtils.showLongToast("密码不能为空");
            return;
        }
        if (TextUtils.isEmpty(two_pw)){
            ToastUtils.showLongToast("确认密码不能为空");
            return;
        }
        if (TextUtils.isEmpty(realName)){
            ToastUtils.showLongToast("姓名不能为空");
            return;
        }
        if (TextUtils.isEmpty(phone)){
            ToastUtils.showLongToast("手机号不能为空");
            return;
        }

        if (!Validator.isMobile(phone)){
            ToastUtils.showLongToast("手机号格式不正确");
            return;
        }
        if (!pw.equals(two_pw)) {
            ToastUtils.showLongToast("两次密码不一致");
            return;
        }
        // Each character is upper-cased before the range test, so lowercase letters pass; "ab12"
        // is accepted while "ab_1" fails at '_' because it lies in neither 0-9 nor A-Z.
        for (int i = 0; i < account.length(); i++) {
            char acc = account.toUpperCase().charAt(i);
            if ((acc < '0' || acc > '9') && (acc < 'A' || acc > 'Z')) {
                ToastUtils.showLongToast("用户名只能是数字或者字母");
                return;
            }
        }
        // length() counts UTF-16 chars, so a two-character Chinese name passes.
        if (realName.length() < 2) {
            ToastUtils.showLongToast("姓名长度不能小于2个字符");
            return;
        }
        // The range is inclusive at both ends: 6 and 16 characters pass, 5 or 17 fail.
        if (pw.length() < 6 || pw.length() > 16) {
            ToastUtils.showLongToast("密码长度必须为 6~16个字符");
            return;
        }

        // The dialog is shown only after every check has passed, so a rejected form never leaves
        // it open.
        dialog.show();
        // The remaining arguments are fixed literals; only account, password, real name and phone
        // come from the form.
        registerPresenter.getRegister(account,pw,realName,"","","",phone,"1",false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check keeps unregister from running for an activity that never subscribed to
        // EventBus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
