/*
 * Shows a paged list of admin course entries for one training, whose id comes from the "TrainId"
 * intent extra. onCreate sets up the list and adapter, then initData builds the presenter and
 * requests page 1. onResume and pull-to-refresh both request page 1 again, so the list reloads
 * every time the screen comes back to the front, including right after onCreate. The presenter
 * answers through refresh (replace the rows, or show the no-data image), load (append rows) or one
 * of the two failure callbacks.
 */
package com.example.trainclass.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.module.common.base.BaseActivity;
import com.example.module.common.easyrecycleview.EasyRecyclerView;
import com.example.module.common.utils.AlertDialogUtils;
import com.example.module.common.utils.ToastUtils;
import com.example.trainclass.R;
import com.example.trainclass.adapter.AdminCourseListAdapter;
import com.example.trainclass.bean.AdminCourseInfo;
import com.example.trainclass.data.AdminCourseListContract;
import com.example.trainclass.data.AdminCourseListPresenter;

import java.util.List;

public class AdminCourseListActivity extends BaseActivity implements AdminCourseListContract.View, SwipeRefreshLayout.OnRefreshListener {

    private RelativeLayout adminCourseBackRat;

    private EasyRecyclerView adminCourseErv;
    /**
     * Page number sent with every list request; onRefresh sets it back to 1 before asking again.
     */
    private int currentPage = 1;
    private AdminCourseListAdapter adminCourseListAdapter;

    private ImageView adminCourseNoDataIv;

    /**
     * Stays null when the intent has no "TrainId" extra, and is passed unchanged to every request.
     */
    private String TrainId;

    /**
     * Handed to the shared 401 dialog helper and dismissed in onDestroy when it is not null.
     */
    private AlertDialog alertDialog;

    private AdminCourseListContract.Presenter mPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_course_list);
        initViews();
        initData();
    }

    public void initViews() {
        adminCourseBackRat = (RelativeLayout) findViewById(R.id.adminCourseBackRat);
        adminCourseNoDataIv = (ImageView) findViewById(R.id.adminCourseNoDataIv);
        adminCourseErv = (EasyRecyclerView) findViewById(R.id.adminCourseErv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        adminCourseListAdapter = new AdminCourseListAdapter(this);
        adminCourseErv.setLayoutManager(linearLayoutManager);
        adminCourseErv.setAdapterWithProgress(adminCourseListAdapter);
        //刷新数据监听器
        adminCourseErv.setRefreshListener(this);
        // Starts the refresh indicator at once, because initData sends the first request straight
        // after initViews.
        adminCourseErv.setRefreshing(true);
        adminCourseBackRat.setOnClickListener(new View.OnClickListener() {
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
        mPresenter = new AdminCourseListPresenter(this);
        mPresenter.getAdminCourseListRequest(TrainId, currentPage, true);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreate as well, so the first launch sends the page-1 request from initData
        // and again from here.
        onRefresh();
    }

    @Override
    public void setPresenter(AdminCourseListContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * 刷新数据
     */
    @Override
    public void onRefresh() {
        // Going back to page 1 keeps a pull-to-refresh from continuing from a later page.
        currentPage = 1;
        //请求服务器
        mPresenter.getAdminCourseListRequest(TrainId, currentPage, true);

    }

    /**
     * 创建成功或者刷新
     */
    @Override
    public void refresh(List<AdminCourseInfo> adminCourseInfos) {
        // Rows are cleared first so that an empty answer leaves no old rows behind; a null or
        // zero-size list hides the recycler and shows the no-data image instead.
        adminCourseListAdapter.clear();
        if (adminCourseInfos == null || adminCourseInfos.size() == 0) {
            adminCourseNoDataIv.setVisibility(View.VISIBLE);
            adminCourseErv.setVisibility(View.GONE);
        } else {
            adminCourseNoDataIv.setVisibility(View.GONE);
            adminCourseErv.setVisibility(View.VISIBLE);
            adminCourseListAdapter.addAll(adminCourseInfos);
        }

    }

    /**
     * 底部加载更多
     */
    @Override
    public void load(List<AdminCourseInfo> adminCourseInfos) {
        // Appends with no empty or null check, unlike refresh, and leaves the no-data image as it
        // is.
        adminCourseListAdapter.addAll(adminCourseInfos);
    }

    @Override
    public void showAdminCourseListFail(String errorCode, String message) {
        // errorCode must be non-null. The indicator stops; "401" opens the shared dialog, and any
        // other code shows the server's message.
        adminCourseErv.showError();
        if (errorCode.equals("401")) {
            AlertDialogUtils.show401Dialog(alertDialog, this, true);
        } else {
            ToastUtils.showShortToast(message);
        }
    }

    @Override
    public void showAdminCourseListError() {
        // Network-level failure: no error code is available, so this shows the same error view
        // with a fixed message.
        adminCourseErv.showError();
        ToastUtils.showShortToast("网络请求出错");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field may still be null if no dialog was ever stored, hence the check.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }

    }
}
