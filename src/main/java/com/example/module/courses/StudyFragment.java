/*
 * Shows the user's enrolled courses as three swipeable tabs (all, unfinished and finished) inside
 * a fixed-mode tab layout. Each tab is a StudyCourseListFragment bound to the enrollment channel
 * with a different status value from Constants. The views are looked up in initViews, which runs
 * from onActivityCreated after onCreateView has inflated the layout. A search icon opens
 * SearchActivity, tagged with this fragment as the caller.
 */
package com.example.module.courses;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.androidkun.xtablayout.XTabLayout;
import com.example.module.common.adapter.FindAdapter;
import com.example.module.common.base.BaseFragment;
import com.example.module.common.widget.NoScrollViewPager;
import com.example.module.courses.activity.SearchActivity;
import com.example.module.courses.fragment.StudyCourseListFragment;

import java.util.ArrayList;
import java.util.List;

public class StudyFragment extends BaseFragment {


    private ImageView courseSearch_Iv;
    private XTabLayout tabLayout;
    private NoScrollViewPager viewPager;
    private FindAdapter findAdapter;

    private List<Fragment> fragmentList;
    private List<String> titleList;


    public static StudyFragment newInstance() {
        return new StudyFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private View mView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_course, container, false);
        // This flag is set after inflation, but nothing in this class reads it.
        isViewInitFinished = true;
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews calls getView(), which returns the view only after onCreateView has run, so it
        // cannot move earlier in the lifecycle.
        initViews();
        loadDatas();
    }


    private boolean isViewInitFinished;


    @Override
    public void initViews() {

        courseSearch_Iv = getView().findViewById(R.id.courseSearch_Iv);

        tabLayout = (XTabLayout) getView().findViewById(R.id.tab_find_fragment_title);
        viewPager = (NoScrollViewPager) getView().findViewById(R.id.tab_find_fragment);

        // The titles are added in the same order as the fragments at the end of this method,
        // because the adapter receives both lists together and tab i should label page i.
        titleList = new ArrayList<>();

        titleList.add("全部课程");
        titleList.add("未学课程");
        titleList.add("已学课程");


        fragmentList = new ArrayList<Fragment>();

        //我的课程-全部课程
        StudyCourseListFragment allCourse = new StudyCourseListFragment();
        allCourse.setChannelAndSort(Constants.BAOMING_COURSE, Constants.COURSE_ALL);
        // Only the first tab gets the first-load flag, since it is the page the pager shows when
        // the fragment opens.
        allCourse.setFirstLoad(true);
        //我的课程-未学课程
        StudyCourseListFragment uncoveredCourse = new StudyCourseListFragment();
        uncoveredCourse.setChannelAndSort(Constants.BAOMING_COURSE, Constants.COURSE_UNFINISH);
        //我的课程-已学课程
        StudyCourseListFragment coveredCourse = new StudyCourseListFragment();
        coveredCourse.setChannelAndSort(Constants.BAOMING_COURSE, Constants.COURSE_FINISH);

        // This order (all, unfinished, finished) must match the titles above. Reordering one list
        // without the other would put the wrong label on a tab.
        fragmentList.add(allCourse);
        fragmentList.add(uncoveredCourse);
        fragmentList.add(coveredCourse);

        tabLayout.setTabMode(XTabLayout.MODE_FIXED);

        // The child fragment manager is used because these pages are nested inside this fragment.
        findAdapter = new FindAdapter(getChildFragmentManager(), titleList, fragmentList);

        viewPager.setAdapter(findAdapter);
        // With three pages, a limit of 2 keeps every page alive once it has been created.
        // Switching tabs then does not rebuild the other lists or lose their state.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setScrollEnabled(true);
        // This runs after the adapter is set, so the tabs can be built from the pager's pages.
        tabLayout.setupWithViewPager(viewPager);

        initClickListeners();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every visibility change is passed on to requestData, which has an empty body in this
        // class.
        requestData(isVisibleToUser);
    }


    public void requestData(boolean isVisibleToUser) {
    }


    @Override
    public void loadDatas() {

    }

    public void initClickListeners() {

        courseSearch_Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getActivity(), SearchActivity.class);
                // SearchActivity gets the "SRARCH_TYPE" extra with the value "StudyFragment" to
                // identify where the search started.
                it.putExtra("SRARCH_TYPE", "StudyFragment");
                startActivity(it);
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

}
