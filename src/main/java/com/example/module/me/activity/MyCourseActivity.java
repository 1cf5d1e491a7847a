/*
 * Lists courses from MyCourseListPresenter ten per page, filtered by the segment control's
 * selected index, with pull-to-refresh and load-more on an EasyRecyclerView. Page 1 is requested
 * with the final flag true on start, refresh and tab change, and the next page with false on
 * load-more. Results return through refresh, which replaces the list, or load, which appends to
 * it. page holds the last page asked for and is stepped back when a request fails, and an upward
 * swipe reinstalls the load-more listener.
 */
package com.example.module.me.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.module.common.base.BaseActivity;
import com.example.module.common.easyrecycleview.EasyRecyclerView;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.common.utils.AlertDialogUtils;
import com.example.module.common.utils.ToastUtils;
import com.example.module.common.widget.SegmentControlView;
import com.example.module.me.R;
import com.example.module.me.adapter.MyCourseListAdapter;
import com.example.module.me.bean.CourseInfoBean;
import com.example.module.me.contract.MyCourseListContract;
import com.example.module.me.presenter.MyCourseListPresenter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/me/MyCourseActivity")
public class MyCourseActivity extends BaseActivity implements MyCourseListContract.View, SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener, View.OnTouchListener {
    /**
     * Shown in place of the list when a refreshed result is empty.
     */
    private ImageView noDataIv;
    AlertDialog alertDialog;
    private RelativeLayout myCourseBackRl;
    private MyCourseListAdapter mCourseListAdapter;
    private EasyRecyclerView mCourseRecyclerView;

    private boolean mActive;
    /**
     * Copy of the rows held by the adapter, cleared and filled alongside it.
     */
    private ArrayList<CourseInfoBean> mData;
    private SegmentControlView mycourse_segmentCv;
    /**
     * Last page requested, starting at 1; raised before a load-more request and lowered again on
     * failure.
     */
    private int page = 1;
    /**
     * Selected segment index, passed straight to the presenter as the list filter; 0 on first
     * load.
     */
    private int isFinish = 0;


    private MyCourseListContract.Presenter mMyCoursePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_course);
        initViews();
        initOnListener();
        initData();
    }

    public void initViews() {
        myCourseBackRl = (RelativeLayout) findViewById(R.id.myCourseBackRl);
        noDataIv = (ImageView) findViewById(R.id.noDataIv);
        mCourseRecyclerView = (EasyRecyclerView) findViewById(R.id.mycourse_recycler_view);
        mCourseRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mCourseListAdapter = new MyCourseListAdapter(this);
        mCourseRecyclerView.setAdapterWithProgress(mCourseListAdapter);
        //设置下拉监听和上拉监听以及默认动画
        mCourseRecyclerView.setRefreshingColor(ContextCompat.getColor(this, R.color.colorPrimary), ContextCompat.getColor(this, android.R.color.holo_blue_light),
                ContextCompat.getColor(this, android.R.color.holo_green_light));
        // Load-more, no-more and error footers; reaching the load-more footer calls onLoadMore on
        // this activity.
        mCourseListAdapter.setMore(R.layout.layout_load_more, this);
        mCourseListAdapter.setNoMore(R.layout.layout_load_no_more);
        mCourseListAdapter.setError(R.layout.layout_load_error);
        mCourseRecyclerView.setRefreshListener(this);

        // Touches are watched only to reinstall load-more after an upward swipe; see onTouch.
        mCourseRecyclerView.setOnTouchListener(this);
        mData = new ArrayList<>();
        mActive = true;
        mycourse_segmentCv = (SegmentControlView) findViewById(R.id.mycourse_segmentCv);
    }

    public void initOnListener() {
        mycourse_segmentCv.setOnSegmentChangedListener(new SegmentControlView.OnSegmentChangedListener() {
            @Override
            public void onSegmentChanged(int newSelectedIndex) {
                // Changing tab restarts at page 1 so the new filter's list replaces the old one
                // rather than being appended.
                isFinish = newSelectedIndex;
                page = 1;//tab切换到起始页
                mMyCoursePresenter.getMyCourseListRequest(isFinish, page, 10, true);
            }
        });
        myCourseBackRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void initData() {

        // The segment and refresh listeners set up earlier also call this presenter, so they rely
        // on initData having run before any user input.
        mMyCoursePresenter = new MyCourseListPresenter(this);
        mMyCoursePresenter.getMyCourseListRequest(isFinish, page, 10, true);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void refresh(List<CourseInfoBean> courseInfoBeanList) {
        mData.clear();
        mCourseListAdapter.clear();
        // An empty result hides the list and shows noDataIv; a later non-empty refresh swaps them
        // back.
        if (courseInfoBeanList.size() == 0) {
            //提示无内容
            noDataIv.setVisibility(View.VISIBLE);
            mCourseRecyclerView.setVisibility(View.GONE);
        } else {
            noDataIv.setVisibility(View.GONE);
            mCourseRecyclerView.setVisibility(View.VISIBLE);
            mData.addAll(courseInfoBeanList);
            mCourseListAdapter.addAll(courseInfoBeanList, true);
        }
    }

    @Override
    public void load(List<CourseInfoBean> courseInfoBeanList) {
        // Later pages are appended to both mData and the adapter without clearing.
        mData.addAll(courseInfoBeanList);
        mCourseListAdapter.addAll(courseInfoBeanList, false);
    }

    @Override
    public void showCourseListFail(int type, String message) {
        // A failed load-more gives its page back, so the next load-more asks for it again.
        if (page > 1) {
            // For example, load-more from page 2 to 3 fails: page drops back to 2 and the next
            // load-more asks for 3 again; page 1 is never lowered to 0.
            page--;
        }
        // 401 goes to the shared dialog; any other failure shows the error footer and a network
        // toast.
        if (type == 401) {
            AlertDialogUtils.show401Dialog(alertDialog, MyCourseActivity.this, true);
        } else {
            mCourseRecyclerView.showError();
            ToastUtils.showShortToast("网络连接失败");
        }
    }

    @Override
    public void showCourseListError(String message) {
        // Same page rollback as showCourseListFail, but with no message to the user.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void showCourseListNormal() {

    }

    @Override
    public void setPresenter(MyCourseListContract.Presenter presenter) {
        mMyCoursePresenter = presenter;
    }

    @Override
    public void onRefresh() {

        // Pull-to-refresh restarts at page 1 with the current tab's filter.
        page = 1;
        mMyCoursePresenter.getMyCourseListRequest(isFinish, page, 10, true);
    }

    @Override
    public void onLoadMore() {

        // page is raised first so the presenter receives the next page number; the failure
        // callbacks undo it.
        page++;
        mMyCoursePresenter.getMyCourseListRequest(isFinish, page, 10, false);
    }

    /**
     * recycleview上滑超过50像素后手指抬起时，重新设置加载更多监听
     */
    float downY = 0;
    float moveY = 0;

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Start of the gesture; 0 means no start recorded yet.
                downY = motionEvent.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // If the down event was missed, the first move point serves as the start.
                if (downY == 0) {
                    downY = motionEvent.getY();
                }
                moveY = motionEvent.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Without any move event moveY stays 0, so a plain tap never reinstalls load
                // more.
                if (moveY != 0) {
                    //上滑
                    if (moveY - downY < -50) {
                        // An upward drag of more than 50 px, e.g. down at 600 and last move at 520
                        // (520 - 600 = -80), installs a fresh listener that does the same as
                        // onLoadMore.
                        mCourseListAdapter.setMore(0, new RecyclerArrayAdapter.OnLoadMoreListener() {
                            @Override
                            public void onLoadMore() {
                                page++;
                                mMyCoursePresenter.getMyCourseListRequest(isFinish, page, 10, false);
                            }
                        });
                    }
                }
                // Both points are cleared so the next gesture starts fresh and the moveY != 0 test
                // holds.
                downY = 0;
                moveY = 0;
                break;
        }
        // Returning false leaves the event to the list, so scrolling and refresh work as usual.
        return false;
    }
}
