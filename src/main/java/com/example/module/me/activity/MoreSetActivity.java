/*
 * Settings screen whose rows open password and email editing, the contact and cache dialogs, and
 * whose switch turns fingerprint unlock on or off for the saved user name. Flipping the switch
 * opens one shared confirm dialog, and its yes and no buttons report back to onClick. Yes starts a
 * scan through FingerprintUtil; no puts the switch back to the saved state and cancels any scan.
 * Scan callbacks rewrite that same dialog's text and buttons. On success or on an unusable device
 * they write the flag through SaveDataUtil, with IsFingerprint as the in-memory copy of what was
 * last saved.
 */
package com.example.module.me.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.module.common.Loading.TipDialog;
import com.example.module.common.base.BaseActivity;
import com.example.module.common.utils.AlertDialogUtils;
import com.example.module.common.utils.FingerprintUtil;
import com.example.module.common.utils.SaveDataUtil;
import com.example.module.me.R;
import com.example.module.me.widget.SwitchButton;

@Route(path = "/module_me/MoreSetActivity")
public class MoreSetActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Clickable rows; each one is dispatched in onClick by its view id.
     */
    private RelativeLayout moreSetBackRl, modifyPasswordRl, modifyEmailRl, callUsRl, clearCacheRl;
    private SwitchButton fingerprintSbtn;
    /**
     * Handed to AlertDialogUtils for the contact and cache dialogs, and dismissed on destroy when
     * not null.
     */
    AlertDialog alertDialog;
    private Context mContext;


    /**
     * One dialog reused for the confirm prompt and every scan result; only its text, no-button
     * label and yes visibility change between uses.
     */
    private TipDialog tipDialog;
    private String strTip = "";
    /**
     * Last saved state for userName; the switch is reset to it whenever the dialog's no button is
     * pressed.
     */
    private boolean IsFingerprint = false;//是否开启指纹解锁
    /**
     * Key under which the fingerprint flag is read and written, loaded once in initViews.
     */
    private String userName = "";
    private FingerprintUtil fingerprintUtil;
    private SaveDataUtil saveDataUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_set);
        mContext = MoreSetActivity.this;
        // Both helpers need a context, so they are built after mContext is set and before
        // initViews reads the saved settings.
        saveDataUtil = new SaveDataUtil(mContext);
        fingerprintUtil = new FingerprintUtil(mContext);
        initViews();
    }

    public void initViews() {
        moreSetBackRl = (RelativeLayout) findViewById(R.id.moreSetBackRl);
        modifyPasswordRl = (RelativeLayout) findViewById(R.id.modifyPasswordRl);
        modifyEmailRl = (RelativeLayout) findViewById(R.id.modifyEmailRl);
        callUsRl = (RelativeLayout) findViewById(R.id.callUsRl);
        clearCacheRl = (RelativeLayout) findViewById(R.id.clearCacheRl);
        fingerprintSbtn = (SwitchButton) findViewById(R.id.fingerprintSbtn);
        //点击监听
        moreSetBackRl.setOnClickListener(this);
        modifyPasswordRl.setOnClickListener(this);
        modifyEmailRl.setOnClickListener(this);
        callUsRl.setOnClickListener(this);
        clearCacheRl.setOnClickListener(this);
        // The flag is stored per user name, so each account on the device keeps its own setting.
        userName = saveDataUtil.getUserName();
        IsFingerprint = saveDataUtil.getIsFingerprint(userName);
        // The switch takes the saved state before its listener is set, so this setChecked never
        // reaches the prompt listener below.
        fingerprintSbtn.setChecked(IsFingerprint);
        fingerprintSbtn.setmOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void OnCheckedChanged(boolean isChecked) {
                // isChecked is the switch's new position, so the prompt asks to confirm the change
                // just made; the saved flag is untouched until a scan result arrives.
                if (isChecked) {
                    strTip = "是否开启指纹解锁";
                } else {
                    strTip = "是否关闭指纹解锁";
                }
                // tipDialog is assigned further down in initViews; this works only because the
                // callback runs on a later user toggle, after initViews has returned.
                tipDialog.setStrContent(strTip);
                // Yes and the cancel label are restored here because earlier scan results hide yes
                // and relabel the no button.
                tipDialog.setYES_STR_VISIBLE(View.VISIBLE);
                tipDialog.setStrNo("取消");
                tipDialog.show();
            }
        });
        // Yes and no clicks come back to this activity's onClick, where the dialog's tv_yes and
        // tv_no ids pick the action.
        TipDialog.Builder builder = new TipDialog.Builder(mContext)
                .setYesClickListener(this).setNoClickListener(this).setCancelOutside(false);
        tipDialog = builder.create();
        tipDialog.setBuilder(builder);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.moreSetBackRl) {
            finish();
        } else if (id == R.id.modifyPasswordRl) {
            Intent intent_modifyPw = new Intent(MoreSetActivity.this, ModifyPasswordActivity.class);
            startActivity(intent_modifyPw);
        } else if (id == R.id.modifyEmailRl) {
            Intent intent_modifyEmail = new Intent(MoreSetActivity.this, ModifyEmailActivity.class);
            startActivity(intent_modifyEmail);
        } else if (id == R.id.callUsRl) {//联系客服点击调用对应栏目
            AlertDialogUtils.showContactUs(alertDialog, MoreSetActivity.this);
        } else if (id == R.id.clearCacheRl) {//清除缓存点击
            AlertDialogUtils.showClearCacheDialog(alertDialog, MoreSetActivity.this);
        } else if (id == R.id.tv_yes) {
            // Yes on the confirm prompt starts a scan; its outcome arrives in the callbacks set up
            // in Fingerprint.
            Fingerprint();
        } else if (id == R.id.tv_no) {
            // Resets the switch to IsFingerprint, which already holds any change a scan saved. For
            // example, saved off, switched on, scan succeeds: IsFingerprint is true and the switch
            // stays on; with no screen lock, IsFingerprint is false and the switch goes back off.
            fingerprintSbtn.setChecked(IsFingerprint);
            tipDialog.dismiss();
            if (fingerprintUtil != null) {
                fingerprintUtil.cancel();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        // A scan still waiting ends with the screen, and so does its dialog.
        fingerprintUtil.cancel();
        tipDialog.dismiss();
    }

    /**
     * Starts a scan and maps each FingerprintUtil callback onto tipDialog, which is still showing
     * from the confirm prompt.
     */
    public void Fingerprint() {
        fingerprintUtil.callFingerPrint(new FingerprintUtil.OnCallBackListenr() {
            @Override
            public void onSupportFailed() {
                // Device-level failures (no support, no screen lock, no enrolled finger) all save
                // the flag as off and leave one button, which resets the switch through the tv_no
                // branch.
                strTip = "本机系统不支持指纹识别";
                tipDialog.setStrNo("确定");
                tipDialog.setYES_STR_VISIBLE(View.GONE);
                tipDialog.setStrContent(strTip);
                saveDataUtil.setIsFingerprint(userName, false);
                IsFingerprint = false;
            }

            @Override
            public void onInsecurity() {
                strTip = "请确保本机系统中已添加屏幕锁";
                tipDialog.setYES_STR_VISIBLE(View.GONE);
                tipDialog.setStrNo("确定");
                tipDialog.setStrContent(strTip);
                saveDataUtil.setIsFingerprint(userName, false);
                IsFingerprint = false;
            }

            @Override
            public void onEnrollFailed() {
                strTip = "请确保本机系统中已添加指纹";
                tipDialog.setStrNo("确定");
                tipDialog.setYES_STR_VISIBLE(View.GONE);
                tipDialog.setStrContent(strTip);
                saveDataUtil.setIsFingerprint(userName, false);
                IsFingerprint = false;
            }

            @Override
            public void onAuthenticationStart() {
                // The no button keeps its cancel label here, so the user can still stop the scan
                // while it waits.
                strTip = "请触摸指纹，进行指纹验证";
                tipDialog.setYES_STR_VISIBLE(View.GONE);
                tipDialog.setStrContent(strTip);

            }

            @Override
            public void onAuthenticationError(int errMsgId, final CharSequence errString) {
                // The system's error text is shown as is; the flag is left unchanged, so closing
                // the dialog returns the switch to its previous position.
                strTip = errString.toString();
                tipDialog.setYES_STR_VISIBLE(View.GONE);
                tipDialog.setStrNo("确定");
                tipDialog.setStrContent(strTip);
            }

            @Override
            public void onAuthenticationFailed() {
                // A mismatched finger only changes the message; nothing here stops the scan, so
                // the user can try again.
                strTip = "验证失败,请重新触摸指纹";
                tipDialog.setYES_STR_VISIBLE(View.GONE);
                tipDialog.setStrContent(strTip);
            }

            // Help hints are ignored, so the dialog keeps its last message.
            @Override
            public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {

            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                strTip = "指纹验证成功";
                tipDialog.setStrNo("确定");
                tipDialog.setYES_STR_VISIBLE(View.GONE);
                tipDialog.setStrContent(strTip);
                // Success flips the saved state instead of reading the switch; this matches
                // because the switch was toggled once from that state, so off becomes on and on
                // becomes off.
                IsFingerprint = !IsFingerprint;
                saveDataUtil.setIsFingerprint(userName, IsFingerprint);
            }
        });
    }
}
