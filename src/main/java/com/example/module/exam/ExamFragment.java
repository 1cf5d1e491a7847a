/*
 * Builds the home tab's two exam lists, formal exams and online practice, as pages under a tab
 * bar. initViews finds the tab layout and a pager, builds one ExamListFragment per exam type, and
 * binds them through FindAdapter. Tab titles and fragments are paired by index, so tab 0 shows the
 * formal list and tab 1 the practice list. loadDatas is empty, so this fragment fetches nothing
 * itself.
 */
package com.example.module.exam;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.module.common.adapter.FindAdapter;
import com.example.module.common.base.BaseFragment;
import com.example.module.common.widget.NoScrollViewPager;
import com.example.module.common.widget.TabLayoutMethod;
import com.example.module.exam.fragment.ExamListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页的考试标签：和 ExamActivity 一样的正式考试、在线练习两个列表。
 */
public class ExamFragment extends BaseFragment {

    private TabLayout tabLayout;

    private NoScrollViewPager viewPager;

    public static ExamFragment newInstance() {
        return new ExamFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_exam, container, false);
    }

    @Override
    public void initViews() {
        tabLayout = (TabLayout) getView().findViewById(R.id.examTabLayout);
        viewPager = (NoScrollViewPager) getView().findViewById(R.id.exam_tab_find_fragment);
        // Paging and scrolling are switched off on the pager, so moving between the lists is left
        // to the tabs wired by setupWithViewPager below.
        viewPager.setPagerEnabled(false);
        viewPager.setScrollEnabled(false);
        // The order of these titles must match the order of fragmentList, because the adapter
        // pairs them by position.
        List<String> titleList = new ArrayList<>();
        titleList.add("正式考试");
        titleList.add("在线练习");
        List<Fragment> fragmentList = new ArrayList<>();
        ExamListFragment formalFragment = new ExamListFragment(Constants.EXAM_TYPE_FORMAL);
        // Only the formal list, the page shown first, is marked for first load; the practice
        // fragment is created without that flag.
        formalFragment.setFirstLoad(true);
        fragmentList.add(formalFragment);
        fragmentList.add(new ExamListFragment(Constants.EXAM_TYPE_PRACTICE));
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        viewPager.setAdapter(new FindAdapter(getChildFragmentManager(), titleList, fragmentList));
        tabLayout.setupWithViewPager(viewPager);
        // post defers the indicator change until the tab bar has been laid out, so its tab views
        // have their sizes when it runs.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                TabLayoutMethod.setIndicator(tabLayout, 20, 20);
            }
        });
    }

    @Override
    public void loadDatas() {
    }
}
