/*
 * Shows the paired bracelet's daily health records as a paged list, and uses the status of the
 * first record to set the tip text and the indicator. onCreate finds the views, attaches the click
 * handlers, then initData builds the adapter and presenters, requests page 1 and shows the dialog.
 * UserHealthRecordPresenter answers through the onGetUserHealthRecord callbacks. These fill or
 * extend the adapter and dismiss the dialog, and they share the page counter with the load-more
 * listener. A measurement returned by EcgActivity is given a status from its heart rate and
 * uploaded through the create presenter. A successful upload reloads page 1.
 */
package com.example.module_bracelet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.module.common.base.BaseActivity;
import com.example.module.common.easyrecycleview.EasyRecyclerView;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.common.utils.AlertDialogUtils;
import com.example.module.common.utils.ToastUtils;
import com.example.module_bracelet.R;
import com.example.module_bracelet.adapter.HealthHistoryAdapter;
import com.example.module_bracelet.bean.HealthRecordBean;
import com.example.module_bracelet.bluetooth.BleManager;
import com.example.module_bracelet.contract.UserHealthRecordContract;
import com.example.module_bracelet.contract.UserHealthRecordCreateContract;
import com.example.module_bracelet.contract.UserHealthRecordCreatePresenter;
import com.example.module_bracelet.contract.UserHealthRecordPresenter;
import com.example.module_bracelet.util.SharedPreferencesUtil;
import com.example.module_bracelet.widget.HealthIndicatorView;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

/**
 * 用户手环健康数据
 */
public class BleDayHealthInfoActivity extends BaseActivity implements UserHealthRecordContract.View, UserHealthRecordCreateContract.View {

    private HealthIndicatorView indicatorView;
    private EasyRecyclerView healthHistory;
    private HealthHistoryAdapter mAdapter;
    private LinearLayout healthData;
    private RelativeLayout back;
    private RelativeLayout settings;
    private TextView tip;
    private ImageView tipClose;
    private CollapsingToolbarLayout collapsing;
    private TextView history;
    private TextView measure;

    private SharedPreferencesUtil util;
    private String address;
    private String name;

    /**
     * page is 1-based and is sent as a string with rows, the page size. Load-more raises page
     * before its request, and the failure and error callbacks lower it again, so a retry asks for
     * the same page.
     */
    private int page = 1;
    private int rows = 10;

    private UserHealthRecordPresenter mPresenter;

    private UserHealthRecordCreatePresenter createPresenter;

    private BleManager manager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_health_info);
        manager = BleManager.getInstance();
        util = SharedPreferencesUtil.getInstance(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.colorPrimaryRed)
                .init();
        initView();
        initListener();
        // initData must run after initView because it configures healthHistory, which initView
        // looks up.
        initData();
    }


    private void initView() {
        indicatorView = (HealthIndicatorView) findViewById(R.id.indicatorView);
        back = (RelativeLayout) findViewById(R.id.back);
        settings = (RelativeLayout) findViewById(R.id.settings);
        tip = (TextView) findViewById(R.id.tip);
        tipClose = (ImageView) findViewById(R.id.tip_close);
        history = (TextView) findViewById(R.id.history);
        measure = (TextView) findViewById(R.id.measure);
        healthHistory = (EasyRecyclerView) findViewById(R.id.health_history);
        collapsing = (CollapsingToolbarLayout) findViewById(R.id.collapsing);
        healthData = (LinearLayout) findViewById(R.id.health_data);
    }

    private void initListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BleDayHealthInfoActivity.this,BleScanActivity.class);
                // needCallback false marks the scan screen as opened only to manage the device.
                // This screen starts it with startActivity, so no result comes back here, unlike
                // BleNoConnectActivity, which passes true and waits for result 2001.
                intent.putExtra("needCallback",false);
                startActivity(intent);
            }
        });

        tipClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BleDayHealthInfoActivity.this,HealthHistoryActivity.class));
            }
        });

        measure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1000 is matched in onActivityResult together with result code 1001.
                startActivityForResult(new Intent(BleDayHealthInfoActivity.this,EcgActivity.class),1000);
            }
        });
    }

    private void initData() {
        address = util.getDeviceAddress("");
        name = util.getDeviceName("");
        healthHistory.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new HealthHistoryAdapter(this);
        healthHistory.setAdapterWithProgress(mAdapter);

        // The listener reads mPresenter, which is assigned a few lines below. That is enough
        // because load-more only fires after the list has been shown and scrolled.
        healthHistory.setOnLoadMoreListener(R.layout.layout_load_more_common, mAdapter, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                mPresenter.getDayUserHealthRecord(page+"",rows+"");
            }
        });

        mPresenter = new UserHealthRecordPresenter(this);
        createPresenter = new UserHealthRecordCreatePresenter(this);
        // First request, for page 1. Every get callback dismisses the dialog shown next.
        mPresenter.getDayUserHealthRecord(page+"",rows+"");
        dialog.show();
    }

    /**
     * true shows the data header and list and lets the collapsing toolbar scroll and snap. false
     * hides them and sets only EXIT_UNTIL_COLLAPSED, without SCROLL_FLAG_SCROLL, so the header
     * stays fixed.
     */
    private void canCollapsingScroll(boolean canScroll){
        healthData.setVisibility(canScroll?View.VISIBLE:View.GONE);
        healthHistory.setVisibility(canScroll?View.VISIBLE:View.GONE);
        AppBarLayout.LayoutParams lp =(AppBarLayout.LayoutParams)collapsing.getLayoutParams();
        lp.setScrollFlags(canScroll?AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP:AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        collapsing.setLayoutParams(lp);
    }

    @Override
    public void setPresenter(UserHealthRecordContract.Presenter presenter) {

    }

    /**
     * On page 1 the list is replaced and the tip and indicator are refreshed, or, if the list is
     * empty, the screen is locked and the prompt asks for a first measurement. Later pages are
     * only appended, so an empty later page changes nothing. A null list skips everything except
     * dismissing the dialog.
     */
    @Override
    public void onGetUserHealthRecordSuccess(List<HealthRecordBean> userHealthRecordList) {
        if (userHealthRecordList != null){
            if (page == 1){
                if (!userHealthRecordList.isEmpty()){
                    //解除锁定，展开后可以滚动
                    canCollapsingScroll(true);
                    // The status of the first record in the returned list drives both the tip text
                    // and the indicator flag.
                    tip.setText(tipByState(userHealthRecordList.get(0).getStatus()));
                    indicatorView.setFlag(flagByState(userHealthRecordList.get(0).getStatus()));
                    measure.setText(R.string.health_measure_again);
                    mAdapter.clear();
                    mAdapter.addAll(userHealthRecordList);
                }else {
                    //锁定CollapsingToolbarLayout ，不能滚动
                    canCollapsingScroll(false);
                    tip.setText(R.string.tip_no_measure_health);
                    measure.setText(R.string.health_measure);
                }


            }else mAdapter.addAll(userHealthRecordList);

        }
        dialog.dismiss();
    }

    /**
     * The keys match the strings getHealthState produces, including the spelling "Excellen";
     * "Good" maps to FINE_FLAG. Any other value gives NONE_FLAG.
     */
    private HealthIndicatorView.StateFlag flagByState(String state){
        HealthIndicatorView.StateFlag stateFlag;
        switch (state){
            case "Excellen":
                stateFlag = HealthIndicatorView.StateFlag.EXCELLENT_FLAG;
                break;
            case "Good":
                stateFlag = HealthIndicatorView.StateFlag.FINE_FLAG;
                break;
            case "Commonly":
                stateFlag = HealthIndicatorView.StateFlag.COMMONLY_FLAG;
                break;
            case "High":
                stateFlag = HealthIndicatorView.StateFlag.HIGHT_FLAG;
                break;
            default:
                stateFlag = HealthIndicatorView.StateFlag.NONE_FLAG;
                break;
        }
        return stateFlag;
    }

    /**
     * Uses the same keys as flagByState. An unmatched status falls back to the no-measurement tip.
     */
    private String tipByState(String state){
        String tip;
        switch (state) {
            case "Excellen":
                tip = getString(R.string.tip_excellent_health);
                break;
            case "Good":
                tip = getString(R.string.tip_fine_health);
                break;
            case "Commonly":
                tip = getString(R.string.tip_commonly_health);
                break;
            case "High":
                tip = getString(R.string.tip_high_health);
                break;
            default:
                tip =  getString(R.string.tip_no_measure_health);
                break;
        }
        return tip;
    }



    @Override
    public void onGetUserHealthRecordFailure(int code, String message) {
        if (code == 401) {
            AlertDialogUtils.show401Dialog(null, this, false);
        }
        ToastUtils.showShortToast(message);
        // A failed load-more is asked for again at the same page.
        if (page > 1) page--;
        dialog.dismiss();
    }

    @Override
    public void onGetUserHealthRecordError(String message) {
        ToastUtils.showShortToast(message);
        // Rolls back a failed load-more page the same way as onGetUserHealthRecordFailure.
        if (page > 1) page--;
        dialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result 1001 from the request-1000 EcgActivity launch carries the measurement extras
        // read below.
        if (requestCode == 1000 && resultCode == 1001){
            String measureTime = data.getStringExtra("measureTime");
            String hrvTime = data.getStringExtra("hrvTime");
            String heartRate = data.getStringExtra("heartRate");
            String fatigueRate = data.getStringExtra("fatigueRate");
            String breathRate = data.getStringExtra("breathRate");

            // A missing or non-numeric heartRate leaves 0, which getHealthState classifies as
            // "Commonly".
            int mHeartRate = 0;
            try {
                mHeartRate = Integer.valueOf(heartRate);
            }catch (Exception e){
                e.printStackTrace();
            }

            String status = getHealthState(mHeartRate);
            //上传健康数据至服务器
            createPresenter.addUserHealthRecord(hrvTime,heartRate,fatigueRate,breathRate,status);
            dialog.show();
        }
    }


    /**
     * Bands are checked from the top: 95 gives "High", 85 gives "Good", 75 gives "Excellen", 65
     * gives "Good", and 55 or the fallback 0 gives "Commonly".
     */
    private String getHealthState(int heartRate){
        if (heartRate >= 90){
            return "High";
        }else if (heartRate >= 80){
            return "Good";
        }else if (heartRate >= 70){
            return "Excellen";
        }else if (heartRate >= 60){
            return "Good";
        }else return "Commonly";
    }

    @Override
    public void onAddUserHealthRecordSuccess() {
        // Resetting to page 1 makes the reload replace the list and refresh the tip and indicator
        // with the new record.
        page = 1;
        mPresenter.getDayUserHealthRecord(page+"",rows+"");
    }

    @Override
    public void onAddUserHealthRecordFailure(int code, String message) {
        if (code == 401) {
            AlertDialogUtils.show401Dialog(null, this, false);
        }
        ToastUtils.showShortToast(message);
        dialog.dismiss();
    }

    @Override
    public void onAddUserHealthRecordError(String message) {
        ToastUtils.showShortToast(message);
        dialog.dismiss();
    }

}
