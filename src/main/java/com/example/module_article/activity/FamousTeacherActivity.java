/*
 * Shows a paged, pull-to-refresh list of articles for one fixed module id. onCreate builds the
 * list and the back button, then loadData creates the presenter and requests page 1. Pulling down
 * calls onRefresh, which goes back to page 1, and reaching the end of the list calls onLoadMore,
 * which requests the next page. The presenter answers through refresh(), which replaces the
 * adapter's contents, load(), which appends to them, or showModuleArticleListError(). currentPage
 * is the only paging state, and all three request paths share it.
 */
package com.example.module_article.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.module.common.base.BaseActivity;
import com.example.module.common.easyrecycleview.EasyRecyclerView;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.common.utils.AlertDialogUtils;
import com.example.module.common.utils.ToastUtils;
import com.example.module_article.R;
import com.example.module_article.adapter.FamousTeacherAdapter;
import com.example.module_article.bean.ModuleArticleBean;
import com.example.module_article.data.ModuleArticleListContract;
import com.example.module_article.data.ModuleArticleListPresenter;

/**
 * 名师指导
 */
@Route(path = "/article/FamousTeacherActivity")
public class FamousTeacherActivity extends BaseActivity implements ModuleArticleListContract.View, SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    private EasyRecyclerView teacherErv;
    private ModuleArticleListContract.Presenter mPresenter;
    private FamousTeacherAdapter famousTeacherAdapter;
    private RelativeLayout blackRL;
    AlertDialog alertDialog;
    /**
     * Module id sent with every list request.
     */
    private String moduleId = "1125";
    private String moduleTitle = "";
    /**
     * Page last requested: 1 for the first load and after each refresh, and one higher after each
     * load-more.
     */
    private int currentPage = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.avtivity_famousteacher);
        initViews();
        initClickLister();
        loadData();
    }

    private void initViews() {
        // Back button area; initClickLister attaches its listener, so initViews must run first.
        blackRL = (RelativeLayout)findViewById(R.id.moduleArticleBackRl);
        teacherErv = (EasyRecyclerView) this.findViewById(R.id.teacherErv);
        teacherErv.setLayoutManager(new LinearLayoutManager(this));
        teacherErv.setRefreshingColor(ContextCompat.getColor(this, R.color.colorPrimaryRed),
                ContextCompat.getColor(this, android.R.color.holo_blue_light),
                ContextCompat.getColor(this, android.R.color.holo_green_light));
        // Pulling the list down calls onRefresh below.
        teacherErv.setRefreshListener(this);
        famousTeacherAdapter = new FamousTeacherAdapter(this);
        teacherErv.setAdapterWithProgress(famousTeacherAdapter);
        // Registers this activity as the load-more callback and gives the layout used as the
        // footer while the next page loads.
        teacherErv.setOnLoadMoreListener( R.layout.layout_load_more_common, famousTeacherAdapter,this);

    }

    private void initClickLister() {
        blackRL.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                FamousTeacherActivity.this.finish();
            }
        });
    }

    public void loadData() {
        // The presenter is created here, so onLoadMore and onRefresh rely on loadData having run
        // from onCreate.
        mPresenter = new ModuleArticleListPresenter(this);
        // The first request passes true, as onRefresh does, while onLoadMore passes false.
        mPresenter.getModuleArticleListRequest(moduleId, currentPage, true);
    }

    @Override
    public void onLoadMore() {
        // The page goes up before the request: after the first load, two load-mores ask for pages
        // 2 and then 3.
        currentPage = currentPage+1;
        mPresenter.getModuleArticleListRequest(moduleId, currentPage, false);
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        mPresenter.getModuleArticleListRequest(moduleId, currentPage, true);
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void refresh(ModuleArticleBean moduleArticleBean) {
        // Clearing first makes a refreshed page 1 replace every page loaded before it.
        famousTeacherAdapter.clear();
        famousTeacherAdapter.addAll(moduleArticleBean.getList(),false);
    }

    @Override
    public void load(ModuleArticleBean moduleArticleBean) {
        // An empty page means the list is used up, so the toast says there is no more data and the
        // addAll below adds nothing.
        if(moduleArticleBean.getList().size()==0){
            ToastUtils.showShortToast("没有更多数据了");
        }
        famousTeacherAdapter.addAll(moduleArticleBean.getList());
    }

    @Override
    public void showModuleArticleListError(String errorCode) {
        // Only the token-expired code 401 opens a dialog; any other error code is ignored here.
        if ("401".equals(errorCode)) {
            //token失效
            AlertDialogUtils.show401Dialog(alertDialog, this, true);
        }
    }

    @Override
    public void setPresenter(ModuleArticleListContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog if the field holds one, so it is not left attached to a destroyed
        // activity.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

}
