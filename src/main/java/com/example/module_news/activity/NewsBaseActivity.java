/*
 * Gives the news screens a shared base: on creation it colours the status bar, hides the support
 * action bar and locks the screen to portrait. initTitleView wires a shared title bar found inside
 * a header view and fills the protected title fields. A subclass with that header calls
 * initTitleView after its layout is set, because the lookups need the inflated header.
 */
package com.example.module_news.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.module.common.base.BaseActivity;
import com.example.module_news.R;

public class NewsBaseActivity extends BaseActivity {

    protected TextView titleName;
    protected TextView titleSubName;

    protected RelativeLayout rl_back;

    protected ImageView titleBackBtn;

    protected TextView titleLeftFun;

    protected TextView titleRightFun1;

    protected TextView titleRightFun2;

    protected TextView titleRightFun3;

    protected TextView titleRightFun4;

    /**
     * Set to this activity in onCreate, so it is null before then.
     */
    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // On API levels above LOLLIPOP only, the translucent flag is cleared and system bar
        // backgrounds are drawn, which setStatusBarColor needs before the colour takes effect.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // Portrait is requested after the window setup, so every subclass is locked to portrait
        // unless it requests another orientation itself.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    protected void initTitleView(@Nullable View header) {
        // A null header leaves every title field null, so callers must not use them afterwards.
        if (header == null) {
            return;
        }
        this.titleName = (TextView) header.findViewById(R.id.tv_title_name);
        this.titleSubName = (TextView) header.findViewById(R.id.tv_title_sub_name);
        this.titleBackBtn = (ImageView) header.findViewById(R.id.tv_title_back);
        this.titleLeftFun = (TextView) header.findViewById(R.id.tv_title_left_fun);
        this.titleRightFun1 = (TextView) header.findViewById(R.id.tv_title_right_fun1);
        this.titleRightFun2 = (TextView) header.findViewById(R.id.tv_title_right_fun2);
        this.titleRightFun3 = (TextView) header.findViewById(R.id.tv_title_right_fun3);
        this.titleRightFun4 = (TextView) header.findViewById(R.id.tv_title_right_fun4);
        this.rl_back = (RelativeLayout) header.findViewById(R.id.img_back);
        this.titleBackBtn.setVisibility(View.VISIBLE);
        this.titleBackBtn.setBackgroundResource(R.mipmap.hq_back_arrow);
        // Taps anywhere on the back container, not only on the arrow image, run the normal back
        // handling.
        rl_back.setOnClickListener(v -> NewsBaseActivity.this.onBackPressed());
    }
}
