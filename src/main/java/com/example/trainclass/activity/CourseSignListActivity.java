/*
 * Shows a paged list of normal course entries for one training, opened by the ARouter path
 * "/trainclass/CourseSignListActivity" with a "TrainId" extra. initViews sets up the list and
 * starts the refresh indicator, and initData builds the presenter and requests page 1.
 * Pull-to-refresh requests page 1 again; nothing here refreshes on resume. The presenter answers
 * through refresh, load or one of the two failure callbacks, and refresh stops the indicator
 * itself.
 */
package com.example.trainclass.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.module.common.base.BaseActivity;
import com.example.module.common.easyrecycleview.EasyRecyclerView;
import com.example.module.common.utils.AlertDialogUtils;
import com.example.module.common.utils.ToastUtils;
import com.example.trainclass.R;
import com.example.trainclass.adapter.CourseSignListAdapter;
import com.example.trainclass.bean.NormalCourseInfo;
import com.example.trainclass.data.NormalCourseListContract;
import com.example.trainclass.data.NormalCourseListPresenter;

import java.util.List;

/**
 * Registering this path lets other modules open the screen by route string instead of by class.
 */
@Route(path = "/trainclass/CourseSignListActivity")
public class CourseSignListActivity extends BaseActivity implements NormalCourseListContract.View, SwipeRefreshLayout.OnRefreshListener {

    private RelativeLayout courseSignBackRat;

    private EasyRecyclerView courseSignErv;

    private CourseSignListAdapter courseSignListAdapter;

    private ImageView courseSignNoDataIv;

    /**
     * Page number sent with every request; onRefresh sets it back to 1.
     */
    private int currentPage = 1;

    private NormalCourseListContract.Presenter mPresenter;

    /**
     * Stays null when the intent has no "TrainId" extra, and is passed unchanged to every request.
     */
    private String TrainId;

    private AlertDialog alertDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_sign_list);
        initViews();
        initData();
    }

    public void initViews() {
        courseSignBackRat = (RelativeLayout) findViewById(R.id.courseSignBackRat);
        courseSignNoDataIv = (ImageView) findViewById(R.id.courseSignNoDataIv);
        courseSignErv = (EasyRecyclerView) findViewById(R.id.courseSignErv);
        courseSignListAdapter = new CourseSignListAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        courseSignErv.setLayoutManager(linearLayoutManager);
        courseSignErv.setAdapterWithProgress(courseSignListAdapter);
        //刷新数据
        courseSignErv.setRefreshing(true);
        // Registered after setRefreshing(true), so the indicator shown for the first load does not
        // itself start a second request.
        courseSignErv.setRefreshListener(this);
        courseSignBackRat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void initData() {
        if (getIntent() != null) {
            TrainId = getIntent().getStringExtra("TrainId");
        }
        mPresenter = new NormalCourseListPresenter(this);
        mPresenter.getNormalCourseListRequest(TrainId, currentPage, true);

    }

    @Override
    public void onRefresh() {
        // Going back to page 1 keeps a pull-to-refresh from continuing from a later page.
        currentPage = 1;
        //请求服务器
        mPresenter.getNormalCourseListRequest(TrainId, currentPage, true);
    }

    /**
     * 创建成功或者刷新
     */
    @Override
    public void refresh(List<NormalCourseInfo> normalCourseInfos) {
        // The indicator is stopped here before the data check, so it ends whether or not any rows
        // arrive.
        courseSignErv.setRefreshing(false);
        courseSignListAdapter.clear();
        // A null or zero-size list hides the recycler and shows the no-data image; the rows were
        // cleared just before, so none from earlier remain.
        if (normalCourseInfos == null || normalCourseInfos.size() == 0) {
            courseSignNoDataIv.setVisibility(View.VISIBLE);
            courseSignErv.setVisibility(View.GONE);
        } else {
            courseSignNoDataIv.setVisibility(View.GONE);
            courseSignErv.setVisibility(View.VISIBLE);
            courseSignListAdapter.addAll(normalCourseInfos);
        }
    }

    /**
     * 底部加载更多
     */
    @Override
    public void load(List<NormalCourseInfo> normalCourseInfos) {
        // Appends with no null or empty check and leaves the no-data image as it is.
        courseSignListAdapter.addAll(normalCourseInfos);
    }

    @Override
    public void showNormalCourseListFail(String errorCode, String message) {
        // errorCode must be non-null. The indicator stops; "401" opens the shared dialog, and any
        // other code shows the server's message.
        courseSignErv.showError();
        if (errorCode.equals("401")) {
            AlertDialogUtils.show401Dialog(alertDialog, this, true);
        } else {
            ToastUtils.showShortToast(message);
        }
    }

    @Override
    public void showNormalCourseListError() {
        // Network-level failure: no error code, so this shows the error view with a fixed message.
        courseSignErv.showError();
        ToastUtils.showShortToast("网络请求出错");
    }


    @Override
    public void setPresenter(NormalCourseListContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field may still be null if no dialog was stored, hence the check.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }
}
