/*
 * Shows a paged list of users signed in for a training course, with pull-to-refresh and load-more.
 * The presenter fetches pages and calls back with refresh for a replaced list or load for appended
 * rows. currentPage is shared by all of these paths. It resets to 1 on refresh, goes up before
 * each load-more and goes back down when a request fails, so a retry asks for the same page again.
 * An empty first page swaps the list for a no-data image.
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
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.common.utils.AlertDialogUtils;
import com.example.module.common.utils.ToastUtils;
import com.example.trainclass.R;
import com.example.trainclass.adapter.UserSignListAdapter;
import com.example.trainclass.bean.SignUserBean;
import com.example.trainclass.data.UserSignListContract;
import com.example.trainclass.data.UserSignListPresenter;

import java.util.List;

public class UserSignListActivity extends BaseActivity implements UserSignListContract.View,
         RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    private RelativeLayout userSignBackRat;
    private ImageView userSignNoDataIv;
    private EasyRecyclerView userSignErv;
    private UserSignListAdapter userSignListAdapter;
    private UserSignListContract.Presenter mPresenter;
    private AlertDialog alertDialog;

    private String TrainId;
    private String CourseId;
    /**
     * 1-based page number sent with every request.
     */
    private int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_sign_list);
        initViews();
        initData();
    }

    public void initViews() {
        userSignBackRat = findViewById(R.id.userSignBackRat);
        userSignNoDataIv = findViewById(R.id.userSignNoDataIv);
        userSignErv = findViewById(R.id.userSignErv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        userSignListAdapter = new UserSignListAdapter(this);
        userSignErv.setLayoutManager(linearLayoutManager);
        userSignErv.setAdapterWithProgress(userSignListAdapter);

        userSignErv.setRefreshing(true);
        userSignErv.setRefreshListener(this);
        // Load-more uses the common footer layout and calls onLoadMore when the end of the list is
        // reached.
        userSignErv.setOnLoadMoreListener(R.layout.layout_load_more_common,userSignListAdapter,this);


        userSignBackRat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    public void initData() {
        if (getIntent() != null) {
            TrainId = getIntent().getStringExtra("TrainId");
            CourseId = getIntent().getStringExtra("CourseId");
        }
        // The presenter gets this view; page 1 is always requested with true, and later pages with
        // false.
        mPresenter = new UserSignListPresenter(this);
        mPresenter.getUserSignListRequest(TrainId, CourseId, currentPage, true);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh starts over from page 1 whatever page was loaded last.
        currentPage = 1;
        mPresenter.getUserSignListRequest(TrainId, CourseId, currentPage, true);

    }

    @Override
    public void onLoadMore() {
        // Incremented before the request; on page 3 failing, the failure handlers set it back to
        // 2, so the next load-more asks for 3 again.
        currentPage++;
        mPresenter.getUserSignListRequest(TrainId, CourseId, currentPage, false);
    }

    @Override
    public void refresh(List<SignUserBean> signUserBeans) {
        // The adapter is cleared before the check, so an empty or null result leaves no stale rows
        // behind the no-data image.
        userSignListAdapter.clear();
        if (signUserBeans==null||signUserBeans.size() == 0)  {
            userSignNoDataIv.setVisibility(View.VISIBLE);
            userSignErv.setVisibility(View.GONE);
        } else {
            userSignNoDataIv.setVisibility(View.GONE);
            userSignErv.setVisibility(View.VISIBLE);
            userSignListAdapter.addAll(signUserBeans, false);
        }
    }

    @Override
    public void load(List<SignUserBean> signUserBeans) {
        // Appended with no empty check, and the visibility of the list and the image is left as
        // refresh set it.
        userSignListAdapter.addAll(signUserBeans, false);
    }

    @Override
    public void showUserSignListFail(String errorCode, String message) {
        // A failed load-more takes its page back, so the next one asks for it again; any failure
        // ends the spinner. The code "401" is handled by the shared dialog helper. All other codes
        // show the server message.
        if (currentPage > 1) {
            currentPage--;
        }
        userSignErv.showError();
        if (errorCode.equals("401")) {
            alertDialog = AlertDialogUtils.show401Dialog(alertDialog, this, true);
        } else {
            ToastUtils.showShortToast(message);
        }
    }

    @Override
    public void showUserSignListError() {
        if (currentPage > 1) {
            currentPage--;
        }
        userSignErv.showError();
        ToastUtils.showShortToast("网络请求出错");

    }

    /**
     * Replaces the presenter made in initData.
     */
    @Override
    public void setPresenter(UserSignListContract.Presenter presenter) {
        mPresenter = presenter;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a dialog left open by the 401 path so it does not outlive the activity.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }
}
