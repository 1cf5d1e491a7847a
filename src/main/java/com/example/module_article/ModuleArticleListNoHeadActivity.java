/*
 * Shows a paged list of articles for one home-page module, whose id and title arrive as intent
 * extras. onCreate reads the extras, builds the views and adapter, then creates a
 * ModuleArticleListPresenter and asks it for page 1. Pull-to-refresh resets the page to 1 and
 * load-more moves to the next page, both through the same presenter request. The presenter answers
 * through the View callbacks: refresh replaces the adapter's contents, load appends to them, and
 * an error text of "401" opens the shared 401 dialog.
 */
package com.example.module_article;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module.common.base.BaseActivity;
import com.example.module.common.easyrecycleview.EasyRecyclerView;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.common.utils.AlertDialogUtils;
import com.example.module.common.utils.ToastUtils;
import com.example.module_article.adapter.ModuleArticleListNoHeadAdapter;
import com.example.module_article.bean.ModuleArticleBean;
import com.example.module_article.data.ModuleArticleListContract;
import com.example.module_article.data.ModuleArticleListPresenter;

//没头条的文章列表
@Route(path = "/article/ModuleArticleListNoHeadActivity")
public class ModuleArticleListNoHeadActivity extends BaseActivity implements ModuleArticleListContract.View,
        SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    /**
     * Created in loadData and replaceable through setPresenter; onRefresh and onLoadMore always go
     * through whichever instance is current, so neither may run before loadData.
     */
    private ModuleArticleListContract.Presenter mPresenter;
    private RelativeLayout moduleArticleBackRl;
    private TextView moduleArticleTitleTv;
    private EasyRecyclerView moduleArticleErv;
    private ModuleArticleListNoHeadAdapter moduleArticleListAdapter;
    /**
     * Empty defaults, overwritten in onCreate by the MODULE_ID and MODULE_TITLE extras when an
     * intent is present.
     */
    private String moduleId = "";
    private String moduleTitle = "";
    /**
     * One-based page index shared by the initial load, onRefresh and onLoadMore.
     */
    private int currentPage = 1;
    AlertDialog alertDialog ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_module_article_list_no_head);
        ARouter.getInstance().inject(this);
        // Extras are read before initViews because initViews copies moduleTitle into the title
        // view.
        if (getIntent() != null) {
            moduleId = getIntent().getStringExtra("MODULE_ID");//模块id
            moduleTitle = getIntent().getStringExtra("MODULE_TITLE");//首页模块标题
        }
        initViews();
        initListener();
        // Runs last so the adapter built in initViews exists before the presenter can call refresh
        // or load.
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void initViews() {
        moduleArticleBackRl = (RelativeLayout) findViewById(R.id.moduleArticleBackRl);
        moduleArticleTitleTv = (TextView) findViewById(R.id.moduleArticleTitleTv);
        moduleArticleTitleTv.setText(moduleTitle);
        moduleArticleErv = (EasyRecyclerView) findViewById(R.id.moduleArticleErv);
        // 初始化RecyclerView相关参数
        moduleArticleErv.setLayoutManager(new LinearLayoutManager(this));

        moduleArticleErv.setRefreshingColor(ContextCompat.getColor(this, R.color.colorPrimaryRed), ContextCompat.getColor(this, android.R.color.holo_blue_light), ContextCompat.getColor(this, android.R.color.holo_green_light));
        moduleArticleErv.setRefreshListener(this);//刷新
        moduleArticleListAdapter = new ModuleArticleListNoHeadAdapter(this);
        moduleArticleErv.setAdapterWithProgress(moduleArticleListAdapter);
        // The footer layout is shown at the end of the list, and reaching it calls onLoadMore on
        // this activity.
        moduleArticleErv.setOnLoadMoreListener(R.layout.layout_load_more_common, moduleArticleListAdapter, this);//加载更多
    }

    public void initListener() {
        moduleArticleBackRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void loadData() {
        mPresenter = new ModuleArticleListPresenter(this);
        // The first request asks for page 1 with the flag set to true, the same call that
        // onRefresh makes.
        mPresenter.getModuleArticleListRequest(moduleId, currentPage, true);
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void refresh(ModuleArticleBean bean) {
        // Clearing before adding makes a refresh replace the list instead of growing it.
        moduleArticleListAdapter.clear();
        moduleArticleListAdapter.addAll(bean.getList(), false);
        // Descriptions are switched on only when the module id equals Constants.JIAO_XUE_JI_DI;
        // nothing in this class switches them off.
        if(moduleId.equals(Constants.JIAO_XUE_JI_DI)){
            moduleArticleListAdapter.setShowDesc(true);
        }
    }

    @Override
    public void load(ModuleArticleBean bean) {
        // An empty page still reaches addAll below; currentPage was already advanced, so if page 3
        // comes back empty the next load-more asks for page 4.
        if (bean.getList().size() == 0) {
            ToastUtils.showShortToast("没有更多数据了");
        }
        moduleArticleListAdapter.addAll(bean.getList());
        if(moduleId.equals(Constants.JIAO_XUE_JI_DI)){
            moduleArticleListAdapter.setShowDesc(true);
        }
    }

    @Override
    public void showModuleArticleListError(String error) {
        // Only the exact text "401" gets a reaction here; any other error text is ignored.
        if ("401".equals(error)) {
            AlertDialogUtils.show401Dialog(alertDialog, this, true);
        }
    }

    @Override
    public void setPresenter(ModuleArticleListContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the next load-more request page 2.
        currentPage = 1;
        mPresenter.getModuleArticleListRequest(moduleId, currentPage, true);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, so after a page-1 load the first load-more
        // fetches page 2.
        currentPage++;
        mPresenter.getModuleArticleListRequest(moduleId, currentPage, false);
    }
}
