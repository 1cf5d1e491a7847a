/*
 * Shows the course list of one training, fetched through a presenter that calls back into this
 * screen. The training id comes from the launching intent's "TrainId" extra and goes with every
 * request. initData sends the first request, and onResume and pull-to-refresh each reset
 * currentPage to 1 and request again. The presenter answers through refresh (replace the rows),
 * load (append rows) or one of the two failure callbacks.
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
import com.example.trainclass.adapter.NormalCourseListAdapter;
import com.example.trainclass.bean.NormalCourseInfo;
import com.example.trainclass.data.NormalCourseListContract;
import com.example.trainclass.data.NormalCourseListPresenter;

import java.util.List;

public class NormalCourseListActivity extends BaseActivity implements NormalCourseListContract.View, SwipeRefreshLayout.OnRefreshListener {

    private RelativeLayout normalCourseBackRat;
    private ImageView normalCourseNoDataIv;
    private EasyRecyclerView normalCourseErv;

    /**
     * Page number sent to the presenter; onRefresh sets it back to 1 before each request, and
     * onResume goes through onRefresh.
     */
    private int currentPage = 1;

    private NormalCourseListAdapter normalCourseListAdapter;

    /**
     * 培训课程列表
     */
    private NormalCourseListContract.Presenter mPresenter;
    /**
     * Read once in initData; if the extra is absent it stays null and is sent as null in every
     * request.
     */
    private String TrainId;
    private AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_course_list);
        initViews();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
    }

    public void initViews() {
        normalCourseBackRat = (RelativeLayout) findViewById(R.id.normalCourseBackRat);
        normalCourseNoDataIv = (ImageView) findViewById(R.id.normalCourseNoDataIv);
        normalCourseErv = (EasyRecyclerView) findViewById(R.id.normalCourseErv);

        //培训课程列表
        normalCourseListAdapter = new NormalCourseListAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        normalCourseErv.setLayoutManager(linearLayoutManager);
        // The progress view shows until data arrives; the refresh listener below sends the pull
        // gesture to onRefresh.
        normalCourseErv.setAdapterWithProgress(normalCourseListAdapter);
        normalCourseErv.setRefreshing(true);
        normalCourseErv.setRefreshListener(this);

        normalCourseBackRat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void initData() {
        //获取trainId
        if (getIntent() != null) {
            TrainId = getIntent().getStringExtra("TrainId");
        }

        // The presenter must exist before onResume, because onRefresh calls it there; onCreate
        // always runs first, so this holds.
        mPresenter = new NormalCourseListPresenter(this);
        mPresenter.getNormalCourseListRequest(TrainId, currentPage, true);
    }

    @Override
    public void refresh(List<NormalCourseInfo> normalCourseInfos) {

        // Clearing first makes a refresh replace the rows rather than append them; a null or empty
        // result shows the no-data image and hides the list, so the two never show together.
        normalCourseListAdapter.clear();
        if (normalCourseInfos == null || normalCourseInfos.size() == 0) {
            normalCourseNoDataIv.setVisibility(View.VISIBLE);
            normalCourseErv.setVisibility(View.GONE);
        } else {
            normalCourseNoDataIv.setVisibility(View.GONE);
            normalCourseErv.setVisibility(View.VISIBLE);
            normalCourseListAdapter.addAll(normalCourseInfos);
        }
    }

    @Override
    public void load(List<NormalCourseInfo> normalCourseInfos) {

        // Appends to the current rows without touching visibility, so it relies on refresh having
        // already shown the list.
        normalCourseListAdapter.addAll(normalCourseInfos);
    }

    @Override
    public void showNormalCourseListFail(String errorCode, String message) {
        // errorCode must not be null here. The indicator stops; only "401" opens the shared
        // dialog, and every other code toasts the server message.
        normalCourseErv.showError();
        if (errorCode.equals("401")) {
            AlertDialogUtils.show401Dialog(alertDialog, this, true);
        } else {
            ToastUtils.showShortToast(message);
        }

    }

    @Override
    public void showNormalCourseListError() {
        // A request that got no server answer has no code or message, so a fixed toast follows the
        // error view.
        normalCourseErv.showError();
        ToastUtils.showShortToast("网络请求出错");
    }

    @Override
    public void setPresenter(NormalCourseListContract.Presenter presenter) {
        // Replaces the presenter built in initData whenever the presenter hands in an instance.
        mPresenter = presenter;
    }

    @Override
    public void onRefresh() { //下拉刷新
        currentPage = 1;
        mPresenter.getNormalCourseListRequest(TrainId, currentPage, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed only when set, so leaving the screen with no dialog open does nothing here.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }
}
