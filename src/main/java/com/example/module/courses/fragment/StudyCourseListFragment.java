/*
 * Shows study courses in a two-column paged grid with pull-to-refresh and load-more. A
 * CourseListContract presenter fetches the data and calls back refresh, load or
 * showCourseListError. Loading starts from loadDatas when setFirstLoad(true) came first, or from
 * setUserVisibleHint once the view exists and the page is visible. Each entry point creates the
 * presenter if needed. The page field holds the last requested page: refresh resets it to 1,
 * load-more raises it, and an error steps it back.
 */
package com.example.module.courses.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.module.common.base.BaseFragment;
import com.example.module.common.easyrecycleview.EasyRecyclerView;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.common.utils.ToastUtils;
import com.example.module.courses.Constants;
import com.example.module.courses.R;
import com.example.module.courses.adapter.StudyCourseListAdapter;
import com.example.module.courses.contract.CourseListContract;
import com.example.module.courses.data.bean.CourseInfoBean;
import com.example.module.courses.presenter.StudyCourseListPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习课程列表Fragment
 */

public class StudyCourseListFragment extends BaseFragment implements CourseListContract.View, SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    /**
     * Set in onCreateView. It keeps requestData from touching views before the fragment's view
     * exists.
     */
    private boolean isViewInitFinished;
    private EasyRecyclerView mCourseRecyclerView;
    /**
     * Created by whichever entry point needs it first, or supplied through setPresenter.
     */
    private CourseListContract.Presenter mCourseFragmentPresenter;

    private StudyCourseListAdapter mStudyCourseListAdapter;
    /**
     * Mirror of the rows handed to the adapter. It is cleared on refresh and appended to on load.
     */
    private ArrayList<CourseInfoBean> mData;
    private ImageView noDataIv;
    /**
     * Last page requested, counted from 1.
     */
    private int page = 1;
    /**
     * mCurrentChannel and Sort are the first two arguments of every getCourseListRequest call.
     */
    private String mCurrentChannel = Constants.BAOMING_COURSE;
    private String Sort = Constants.COURSE_NEWEST;
    private boolean isFirstLoad = false;
    /**
     * When true, the next visible requestData reloads page 1 with the spinner shown, then clears
     * the flag.
     */
    private boolean needRefresh = false;

    public static StudyCourseListFragment newInstance() {
        return new StudyCourseListFragment();
    }

    /**
     * Only stores the values. Nothing reloads here, and the next request picks them up.
     */
    public void setChannelAndSort(String Channel, String sort) {
        mCurrentChannel = Channel;
        Sort = sort;
    }

    /**
     * Must be set before loadDatas runs for that method to load anything.
     */
    public void setFirstLoad(boolean firstLoad) {
        isFirstLoad = firstLoad;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isViewInitFinished = true;
        return inflater.inflate(R.layout.fragment_course_list, container, false);
    }

    @Override
    public void initViews() {
        noDataIv = (ImageView) getView().findViewById(R.id.noDataIv);
        mCourseRecyclerView = (EasyRecyclerView) getView().findViewById(R.id.course_recycler_view);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        mCourseRecyclerView.setLayoutManager(gridLayoutManager);
        mCourseRecyclerView.setRefreshingColor(
                ContextCompat.getColor(getContext(), R.color.colorPrimaryRed),
                ContextCompat.getColor(getContext(), android.R.color.holo_blue_light),
                ContextCompat.getColor(getContext(), android.R.color.holo_green_light)
        );
        mCourseRecyclerView.setRefreshListener(this);
        mStudyCourseListAdapter = new StudyCourseListAdapter(getContext());
        mCourseRecyclerView.setAdapterWithProgress(mStudyCourseListAdapter);
        mCourseRecyclerView.setOnLoadMoreListener(R.layout.layout_load_more_common, mStudyCourseListAdapter, this);
        // mData is created here, so refresh and load depend on initViews having run.
        mData = new ArrayList<>();
    }

    //ViewPager切换的时候才会执行的函数
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every visibility change goes through requestData. A false value does nothing there.
        requestData(isVisibleToUser);
    }

    public void requestData(boolean isVisibleToUser) {
        if (isViewInitFinished && isVisibleToUser) {
            // First visible call only. A presenter already made by loadDatas or setPresenter skips
            // this block.
            if (mCourseFragmentPresenter == null) {
                mCourseFragmentPresenter = new StudyCourseListPresenter(this);
                page = 1;
                noDataIv.setVisibility(View.GONE);
                mCourseFragmentPresenter.getCourseListRequest(mCurrentChannel, Sort, 1, true);
            }
            // Unlike the first load above, this path shows the refresh spinner.
            if (needRefresh) {
                page = 1;
                noDataIv.setVisibility(View.GONE);
                mCourseRecyclerView.setRefreshing(true);
                mCourseFragmentPresenter.getCourseListRequest(mCurrentChannel, Sort, 1, true);
                needRefresh = false;
            }
        }
    }

    //第一个Fragment加载
    @Override
    public void loadDatas() {
        if (isFirstLoad) {
            // Replaces any existing presenter. Clearing isFirstLoad below makes this a one-shot
            // load.
            mCourseFragmentPresenter = new StudyCourseListPresenter(this);
            noDataIv.setVisibility(View.GONE);
            mCourseFragmentPresenter.getCourseListRequest(mCurrentChannel, Sort, 1, true);
            isFirstLoad = false;
        }
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void refresh(List<CourseInfoBean> courseInfoBeanList) {
        // These clears hit the old adapter and list. initViews then builds a fresh adapter and
        // mData and rebinds the recycler view.
        mData.clear();
        mStudyCourseListAdapter.clear();
        initViews();
        // An empty reply hides the grid and shows the no-data image instead.
        if (courseInfoBeanList.size() == 0) {
            mCourseRecyclerView.setVisibility(View.GONE);
            noDataIv.setVisibility(View.VISIBLE);
        } else {
            // Inserting at index 0 into the just-cleared list is the same as appending.
            mData.addAll(0, courseInfoBeanList);
            mCourseRecyclerView.setVisibility(View.VISIBLE);
            noDataIv.setVisibility(View.GONE);
            mStudyCourseListAdapter.addAll(courseInfoBeanList, true);
        }
    }

    @Override
    public void load(List<CourseInfoBean> courseInfoBeanList) {
        // An empty page only shows a toast. The page counter keeps its raised value.
        if (courseInfoBeanList.size() == 0) {
            ToastUtils.showShortToast("没有更多数据了");
        }
        mData.addAll(courseInfoBeanList);
        mStudyCourseListAdapter.addAll(courseInfoBeanList, false);
    }

    @Override
    public void showCourseListError() {
        // Steps back so the next load-more retries the failed page. For example, a failed page 3
        // leaves page at 2, and the next load-more asks for 3 again. Page never drops below 1.
        if (page > 1) {
            page--;
        }
        mCourseRecyclerView.showError();
        ToastUtils.showShortToast("网络连接失败");
    }

    @Override
    public void showCourseListNormal() {

    }

    @Override
    public void setPresenter(CourseListContract.Presenter presenter) {
        mCourseFragmentPresenter = presenter;
    }

    @Override
    public void onRefresh() {
        if (mCourseFragmentPresenter == null) {
            mCourseFragmentPresenter = new StudyCourseListPresenter(this);
        }
        // A refresh always restarts from page 1, whatever load-more had reached.
        page = 1;
        mCourseFragmentPresenter.getCourseListRequest(mCurrentChannel, Sort, page, true);
    }

    @Override
    public void onLoadMore() {
        if (mCourseFragmentPresenter == null) {
            mCourseFragmentPresenter = new StudyCourseListPresenter(this);
        }
        // Increments before requesting. After a refresh, the first load-more asks for page 2, the
        // next for page 3. A failed request takes it back.
        page++;
        mCourseFragmentPresenter.getCourseListRequest(mCurrentChannel, Sort, page, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
