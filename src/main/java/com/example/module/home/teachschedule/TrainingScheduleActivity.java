/*
 * Hosts one tab per training type, each showing a TrainingScheduleFragment for that type. onCreate
 * finds the views, sets the back button and then creates a presenter whose start() requests the
 * training type list. When that list arrives, showTrainingTypeListSuccess builds the tab titles
 * and fragments from it and binds the XTabLayout to the ViewPager. The other view callbacks are
 * empty here, because each fragment runs its own presenter for classes and schedule details.
 */
package com.example.module.home.teachschedule;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.androidkun.xtablayout.XTabLayout;
import com.example.module.common.adapter.FindAdapter;
import com.example.module.common.base.BaseActivity;
import com.example.module.common.utils.DensityUtil;
import com.example.module.home.R;
import com.example.module.home.teachschedule.bean.TeachClassBean;
import com.example.module.home.teachschedule.bean.TrainingScheduleBean;
import com.example.module.home.teachschedule.bean.TrainingTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：培训进度界面 <br>
 */
public class TrainingScheduleActivity extends BaseActivity implements TrainingScheduleContract.View {

    private RelativeLayout scheduleBackRl;
    private XTabLayout scheduleTabLat;
    private ViewPager scheduleFragmentVp;

    //培训类型item
    private List<String> titleList;
    //fragment列表
    private List<Fragment> tabFragments;
    //培训类型接口返回的数据
    private List<TrainingTypeBean> trainingTypeBeanList;
    private TrainingScheduleContract.Presenter trainingSchedulePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_schedule);
        initView();
        initListener();
        // initData has to come after initView, because the type list response calls initTab, which
        // uses the tab layout and pager found there.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        scheduleBackRl = (RelativeLayout) this.findViewById(R.id.scheduleBackRl);
        scheduleTabLat = (XTabLayout) this.findViewById(R.id.scheduleTabLat);
        scheduleFragmentVp = (ViewPager) this.findViewById(R.id.scheduleFragmentVp);

    }

    private void initTab() {
        scheduleTabLat.setSelectedTabIndicatorHeight(DensityUtil.dip2px(this, 2));

        // Child 0 of the tab layout is taken to be its LinearLayout tab strip, so the dividers are
        // drawn between tabs, 8dp in from the top and bottom.
        LinearLayout mTabStrip = (LinearLayout) scheduleTabLat.getChildAt(0);
        mTabStrip.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        mTabStrip.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.tab_divider));
        mTabStrip.setDividerPadding(DensityUtil.dip2px(this, 8));

        scheduleTabLat.setFocusable(true);
        scheduleTabLat.setFocusableInTouchMode(true);
        scheduleTabLat.requestFocus();

        titleList = new ArrayList<String>();
        tabFragments = new ArrayList<>();
        for (TrainingTypeBean trainingTypeBean : trainingTypeBeanList) {
            titleList.add(trainingTypeBean.getTrainingTypeName());
            // Each fragment gets the type's id, and uses it as the TrainingTypeId when it requests
            // its class list.
            tabFragments.add(TrainingScheduleFragment.newInstance(trainingTypeBean.getId()));
        }
        FindAdapter adapter = new FindAdapter(getSupportFragmentManager(), titleList, tabFragments);
        //设置适配器
        scheduleFragmentVp.setAdapter(adapter);
        //设置Fragment之间的缓存
        scheduleFragmentVp.setOffscreenPageLimit(0);
        //将TabLayout和ViewPager绑定在一起
        scheduleTabLat.setupWithViewPager(scheduleFragmentVp);
    }

    private void initData() {
        trainingSchedulePresenter = new TrainingSchedulePresenter(this);
        trainingSchedulePresenter.start();
    }

    public void initListener() {
        scheduleBackRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public boolean isActive() {
        return false;
    }

    /**
     * 获取培训类型列表成功
     */
    @Override
    public void showTrainingTypeListSuccess(List<TrainingTypeBean> trainingTypeBeans) {
        trainingTypeBeanList = new ArrayList<>();
        // The field ends up holding the caller's list itself, and the empty ArrayList created just
        // above is discarded.
        trainingTypeBeanList = trainingTypeBeans;
        initTab();
    }

    /**
     * 获取培训类型列表失败
     */
    @Override
    public void showTrainingTypeListError(String message) {

    }

    /**
     * 获取培训计划详情成功
     */
    @Override
    public void showTrainingScheduleSuccess(TrainingScheduleBean trainingScheduleBean) {

    }

    /**
     * 获取培训计划详情失败
     */
    @Override
    public void showTrainingScheduleError(String message) {

    }

    /**
     * 获取班级列表成功
     */
    @Override
    public void showTeachClassSuccess(List<TeachClassBean> teachClassBeans) {

    }

    /**
     * 获取班级列表失败
     */
    @Override
    public void showTeachClassError(String message) {

    }

    @Override
    public void setPresenter(TrainingScheduleContract.Presenter presenter) {
        // Called from TrainingSchedulePresenter's constructor, before the assignment in initData
        // finishes, so both assignments store the same presenter.
        trainingSchedulePresenter = presenter;
    }
}
