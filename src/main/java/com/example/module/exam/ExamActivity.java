/*
 * Hosts the exam screen with two tabs, formal exams and online practice. Each tab is an
 * ExamListFragment built with a type string from Constants and placed in a NoScrollViewPager
 * through FindAdapter. setupWithViewPager links the pager to a TabLayout. onCreate inflates the
 * layout, then runs initViews and after it initListener. That order matters because initListener
 * uses examBackIv, which initViews looks up.
 */
package com.example.module.exam;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.module.common.adapter.FindAdapter;
import com.example.module.common.base.BaseActivity;
import com.example.module.common.widget.NoScrollViewPager;
import com.example.module.common.widget.TabLayoutMethod;
import com.example.module.exam.fragment.ExamListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 考试的主界面
 */

@Route(path = "/exam/ExamActivity")
public class ExamActivity extends BaseActivity {

    private ImageView examBackIv;

    private TabLayout tabLayout;

    private NoScrollViewPager viewPager;

    private List<Fragment> fragmentList;

    List<String> titleList;

    FindAdapter findAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam);
        initViews();
        initListener();
    }

    public void initViews() {
        examBackIv = (ImageView) findViewById(R.id.examBackIv);
        tabLayout = (TabLayout) findViewById(R.id.examTabLayout);
        viewPager = (NoScrollViewPager) findViewById(R.id.exam_tab_find_fragment);
        viewPager.setPagerEnabled(false);
        viewPager.setScrollEnabled(false);
        titleList = new ArrayList<>();
        titleList.add("正式考试");
        titleList.add("在线练习");

        // The fragments are added in the same order as the titles, formal first, so the tab labels
        // line up with the pages.
        fragmentList = new ArrayList<>();
        // Only the first tab, the one the pager shows on open, is flagged with setFirstLoad.
        ExamListFragment formalFragment = new ExamListFragment(Constants.EXAM_TYPE_FORMAL);
        formalFragment.setFirstLoad(true);
        ExamListFragment practiceFragment = new ExamListFragment(Constants.EXAM_TYPE_PRACTICE);
        fragmentList.add(formalFragment);
        fragmentList.add(practiceFragment);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        findAdapter = new FindAdapter(getSupportFragmentManager(), titleList, fragmentList);
        viewPager.setAdapter(findAdapter);
        // The support ViewPager raises an offscreen limit below 1 to 1, so the neighbouring tab's
        // fragment is still kept alive beside the visible one.
        viewPager.setOffscreenPageLimit(0);
        // 将TabLayout和ViewPager进行关联，让两者联动起来
        tabLayout.setupWithViewPager(viewPager);
        // 重新设置TabLayout指示器的宽度
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                TabLayoutMethod.setIndicator(tabLayout, 20, 20);
            }
        });
    }

    public void initListener() {
        examBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
