/*
 * Lists the courses of one module channel in a two-column grid, with pull-to-refresh and paged
 * load-more. The channel id and title come from the launching intent, and the list is filled
 * through CourseListPresenter callbacks (refresh, load, showCourseListError). For the "应对能力"
 * module, a horizontal tag row is also shown. Its entries come from SignUpFragmentPresenter
 * through showAllChannelList, and tapping a tag swaps mCurrentChannel and reloads page 1.
 * mCurrentPage is shared by every request path and must be reset or rolled back as each path
 * requires.
 */
package com.example.module.courses.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module.common.base.BaseActivity;
import com.example.module.common.easyrecycleview.EasyRecyclerView;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.common.utils.ToastUtils;
import com.example.module.common.widget.HorizontalListView;
import com.example.module.courses.R;
import com.example.module.courses.adapter.CategoryTagAdapter;
import com.example.module.courses.adapter.StudyCourseListAdapter;
import com.example.module.courses.contract.CourseListContract;
import com.example.module.courses.contract.SignUpFragmentContract;
import com.example.module.courses.data.bean.CourseChannelBean;
import com.example.module.courses.data.bean.CourseInfoBean;
import com.example.module.courses.presenter.CourseListPresenter;
import com.example.module.courses.presenter.SignUpFragmentPresenter;

import java.util.List;

/**
 * ARouter opens this activity by this path. The inject call in onCreate runs after setContentView
 * and before the extras are read.
 */
@Route(path = "/courses/ModuleCourseListActivity")
public class ModuleCourseListActivity extends BaseActivity implements CourseListContract.View, SwipeRefreshLayout.OnRefreshListener,
        RecyclerArrayAdapter.OnLoadMoreListener, SignUpFragmentContract.View {

    /**
     * This is a 1-based page number. It is set to 1 on refresh and on tag selection, raised by
     * onLoadMore and lowered again by showCourseListError.
     */
    private int mCurrentPage = 1;
    /**
     * It starts as the MODULE_ID extra and is replaced by the chosen tag's channel id in the
     * "应对能力" module.
     */
    private String mCurrentChannel = "";
    private String mCurrentChannelName = "";//频道名称
    private HorizontalListView rowList;

    private StudyCourseListAdapter mCourseListAdapter;


    private ImageView moduleCourseBackIv;
    private TextView moduleCourseTitleTv;
    private LinearLayout moduleCourseNoDataIv;
    private EasyRecyclerView moduleCourseErv;

    private CategoryTagAdapter categoryTagAdapter;
    private List<CourseChannelBean> channelBeanList;

    private CourseListContract.Presenter mCourseFragmentPresenter;

    private SignUpFragmentPresenter signUpFragmentPresenter;
    private TextView noDataTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_module_course_list);
        ARouter.getInstance().inject(this);
        if (getIntent() != null) {
            mCurrentChannel = getIntent().getStringExtra("MODULE_ID");
            mCurrentChannelName = getIntent().getStringExtra("MODULE_TITLE");
        }
        // The order matters here. initListener needs the views from initViews, and loadData needs
        // the listeners in place before any result arrives.
        initViews();
        initListener();
        loadData();

    }

    public void initViews() {
        moduleCourseBackIv = findViewById(R.id.moduleCourseBackIv);
        moduleCourseTitleTv = findViewById(R.id.moduleCourseTitleTv);
        moduleCourseTitleTv.setText(mCurrentChannelName);
        moduleCourseNoDataIv = findViewById(R.id.moduleCourseNoDataIv);
        noDataTip = findViewById(R.id.noDataTip);

        moduleCourseErv = findViewById(R.id.moduleCourseErv);
        rowList = findViewById(R.id.rowList);

        // The tag row is only useful for this one module title, because only loadData's matching
        // branch fetches tag data.
        if ("应对能力".equals(mCurrentChannelName))
            rowList.setVisibility(View.VISIBLE);
        else
            rowList.setVisibility(View.GONE);


        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);


        moduleCourseErv.setLayoutManager(gridLayoutManager);
        moduleCourseErv.setRefreshingColor(ContextCompat.getColor(this, R.color.colorPrimary),
                ContextCompat.getColor(ModuleCourseListActivity.this, android.R.color.holo_blue_light),
                ContextCompat.getColor(ModuleCourseListActivity.this, android.R.color.holo_green_light));
        moduleCourseErv.setRefreshListener(this);

        mCourseListAdapter = new StudyCourseListAdapter(this);


        moduleCourseErv.setAdapterWithProgress(mCourseListAdapter);
        // The load-more footer calls onLoadMore on this activity when the user scrolls to the end
        // of the adapter.
        moduleCourseErv.setOnLoadMoreListener(R.layout.layout_load_more_common, mCourseListAdapter, this);
    }

    public void initListener() {
        moduleCourseBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rowList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // A tap is ignored while pull-to-refresh is running, so a second page-1 request is
                // not sent on top of the refresh already in progress.
                if (!moduleCourseErv.getSwipeToRefresh().isRefreshing()) {
                    categoryTagAdapter.setSelectPosition(position);
                    mCurrentPage = 1;
                    // The channel id is turned into a string by adding "". The tapped position
                    // indexes channelBeanList, which is set in showAllChannelList.
                    mCurrentChannel = channelBeanList.get(position).getChannelId() + "";
                    mCourseFragmentPresenter.getCourseListRequest(mCurrentChannel, "", mCurrentPage, true);

                }

            }

        });

    }

    public void loadData() {

        // The tag list is requested only for the "应对能力" title. The reply, showAllChannelList,
        // fills channelBeanList and categoryTagAdapter, which both click handlers depend on.
        if ("应对能力".equals(mCurrentChannelName)) {
            signUpFragmentPresenter = new SignUpFragmentPresenter(this);
            signUpFragmentPresenter.getCourseChannelListRequest();
        }

        mCourseFragmentPresenter = new CourseListPresenter(this);
        // The final argument is true here, in onRefresh and after a tag tap, and false only in
        // onLoadMore.
        mCourseFragmentPresenter.getCourseListRequest(mCurrentChannel, "", mCurrentPage, true);
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void refresh(List<CourseInfoBean> courseInfoBeanList) {
        // The adapter is always cleared first, so a refresh replaces the list instead of appending
        // to it. An empty result hides the grid and shows the no-data view, and the extra tip is
        // shown only for the "应对能力" module.
        mCourseListAdapter.clear();
        if (courseInfoBeanList.size() == 0) {
            moduleCourseErv.setVisibility(View.GONE);
            moduleCourseNoDataIv.setVisibility(View.VISIBLE);
            noDataTip.setVisibility("应对能力".equals(mCurrentChannelName) ? View.VISIBLE : View.GONE);
        } else {
            moduleCourseErv.setVisibility(View.VISIBLE);
            moduleCourseNoDataIv.setVisibility(View.GONE);
            mCourseListAdapter.addAll(courseInfoBeanList);
        }


    }

    @Override
    public void load(List<CourseInfoBean> courseInfoBeanList) {
        // An empty page still goes through addAll, which adds nothing, and the user sees a "no
        // more data" toast.
        if (courseInfoBeanList.size() == 0)
            ToastUtils.showShortToast("没有更多数据了");
        mCourseListAdapter.addAll(courseInfoBeanList);
    }

    @Override
    public void showCourseListError() {
        // This undoes the increment from onLoadMore, so the next load-more asks for the same page
        // again. For example, if page 3 fails, the counter drops to 2, and the next scroll
        // requests 3 again. Page 1 is never lowered below 1.
        if (mCurrentPage > 1) {
            mCurrentPage--;
        }
        moduleCourseErv.showError();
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

        mCurrentPage = 1;
        // initViews builds a new adapter and layout manager, so the grid starts empty before page
        // 1 is requested again.
        initViews();
        mCourseFragmentPresenter.getCourseListRequest(mCurrentChannel, "", mCurrentPage, true);
    }

    @Override
    public void onLoadMore() {
        // Incremented before sending; the error callback takes it back.
        mCurrentPage++;
        mCourseFragmentPresenter.getCourseListRequest(mCurrentChannel, "", mCurrentPage, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void showAllChannelList(final List<CourseChannelBean> channelBeanList) {
        // The list is kept in a field because the rowList click handler in initListener reads it
        // by position.
        this.channelBeanList = channelBeanList;

        categoryTagAdapter = new CategoryTagAdapter(this, channelBeanList);
        rowList.setAdapter(categoryTagAdapter);
        categoryTagAdapter.setOnItemClick(new CategoryTagAdapter.OnItemClick() {
            @Override
            public void onItem(int position) {

                // This handler uses the same refresh guard and page-1 reset as the rowList
                // listener, so the two ways of choosing a tag behave the same.
                if (!moduleCourseErv.getSwipeToRefresh().isRefreshing()) {
                    categoryTagAdapter.setSelectPosition(position);
                    mCurrentPage = 1;
                    mCurrentChannel = channelBeanList.get(position).getChannelId() + "";
                    mCourseFragmentPresenter.getCourseListRequest(mCurrentChannel, "", mCurrentPage, true);
                }


            }

        });

    }

}
