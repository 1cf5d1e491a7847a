/*
 * Shows the article list of one home-page module, chosen by the MODULE_ID and MODULE_TITLE intent
 * extras, under a header with the module's image and description. The list is an EasyRecyclerView
 * with pull-to-refresh and a load-more footer. Both call the presenter with the shared
 * currentPage: true for page 1 and false for later pages. Results come back through the contract's
 * view methods. refresh clears the list and refills both the header and the articles, and load
 * appends a page. Only a "401" error code is acted on, by showing the login dialog.
 */
package com.example.module_article;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.example.module.common.base.BaseActivity;
import com.example.module.common.easyrecycleview.EasyRecyclerView;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.common.utils.AlertDialogUtils;
import com.example.module.common.utils.ToastUtils;
import com.example.module_article.adapter.ModuleArticleListAdapter;
import com.example.module_article.bean.ModuleArticleBean;
import com.example.module_article.data.ModuleArticleListContract;
import com.example.module_article.data.ModuleArticleListPresenter;

/**
 * @ClassName ModuleArticleListActivity
 * @Description:  首页各版块文章列表
 */

@Route(path = "/article/ModuleArticleListActivity")
public class ModuleArticleListActivity extends BaseActivity implements ModuleArticleListContract.View, SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {


    /**
     * Passed to AlertDialogUtils.show401Dialog.
     */
    AlertDialog alertDialog;

    private EasyRecyclerView moduleArticleErv;
    private ModuleArticleListAdapter moduleArticleListAdapter;


    private RelativeLayout moduleArticleBackRl;
    private TextView moduleArticleTitleTv;


    private String moduleId = "";
    private String moduleTitle = "";
    /**
     * Reset to 1 by onRefresh and advanced by onLoadMore before each request.
     */
    private int currentPage = 1;
    private ModuleArticleListContract.Presenter mPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_module_article_list);
        ARouter.getInstance().inject(this);

        if (getIntent() != null) {
            moduleId = getIntent().getStringExtra("MODULE_ID");
            moduleTitle = getIntent().getStringExtra("MODULE_TITLE");

        }
        // Must run before loadData, because the presenter's responses fill views and an adapter
        // created here.
        initViews();
        initListener();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /*********************************** 初始化 ******************************************/


    public void initViews() {
        moduleArticleBackRl = (RelativeLayout) findViewById(R.id.moduleArticleBackRl);
        moduleArticleTitleTv = (TextView) findViewById(R.id.moduleArticleTitleTv);
        moduleArticleTitleTv.setText(moduleTitle);

        moduleArticleErv = (EasyRecyclerView) findViewById(R.id.moduleArticleErv);
        moduleArticleErv.setLayoutManager(new LinearLayoutManager(this));
        moduleArticleErv.setRefreshingColor(ContextCompat.getColor(this, R.color.colorPrimaryRed),
                ContextCompat.getColor(this, android.R.color.holo_blue_light),
                ContextCompat.getColor(this, android.R.color.holo_green_light));
        moduleArticleErv.setRefreshListener(this);

        moduleArticleListAdapter = new ModuleArticleListAdapter(this);
        // setAdapterWithProgress attaches the adapter together with the list's progress view.
        moduleArticleErv.setAdapterWithProgress(moduleArticleListAdapter);

        // The header is inflated here, so refresh can fill it before the list first lays it out.
        initHeaderView(moduleArticleErv);
        moduleArticleListAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return headerView;
            }

            @Override
            public void onBindView(View headerView) {
                ViewGroup parent = (ViewGroup) headerView;
                // Asks the header's parent views not to intercept the current touch gesture.
                parent.requestDisallowInterceptTouchEvent(true);
            }
        });

        // Shows layout_load_more_common at the bottom of the list and calls onLoadMore when it is
        // reached.
        moduleArticleErv.setOnLoadMoreListener(R.layout.layout_load_more_common, moduleArticleListAdapter, this);
    }

    private View headerView;
    private ImageView moduleArticleIv;
    private TextView moduleArticleContentTv;

    public void initHeaderView(ViewGroup parent) {
        headerView = LayoutInflater.from(this).inflate(
                R.layout.activity_module_article_list_header, parent, false);
        moduleArticleIv = (ImageView) headerView.findViewById(R.id.moduleArticleIv);
        moduleArticleContentTv = (TextView) headerView.findViewById(R.id.moduleArticleContentTv);

    }

    public void initListener() {
        moduleArticleBackRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /***********************************  网络请求及处理 ******************************************/


    public void loadData() {
        // The presenter is created here, and onRefresh and onLoadMore use it. setPresenter may
        // replace it.
        mPresenter = new ModuleArticleListPresenter(this);
        mPresenter.getModuleArticleListRequest(moduleId, currentPage, true);
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void refresh(ModuleArticleBean bean) {
        // The list is cleared before the header and the new articles are set, so a refresh never
        // shows old rows alongside new ones.
        moduleArticleListAdapter.clear();
        // The same image serves as placeholder and error image, so the header always shows a
        // picture.
        Glide.with(this).load(bean.getImgUrl())
                .error(R.mipmap.img_dongtai)
                .placeholder(R.mipmap.img_dongtai)
                .into(moduleArticleIv);
        // 透明的前两个字符作为首行缩进
        Spannable span = new SpannableString("缩进" + bean.getDescription());
        // The range 0 to 2 covers exactly the two prefix characters, so changing the prefix length
        // means changing the end index too. A null description appears as the text "null".
        span.setSpan(new ForegroundColorSpan(Color.TRANSPARENT),0,2,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        moduleArticleContentTv.setText(span);
        moduleArticleListAdapter.addAll(bean.getList(), false);
    }

    @Override
    public void load(ModuleArticleBean bean) {
        // An empty page only shows a toast. currentPage keeps its advanced value, and the empty
        // list is still passed to addAll.
        if (bean.getList().size() == 0) {
            ToastUtils.showShortToast("没有更多数据了");
        }
        moduleArticleListAdapter.addAll(bean.getList());
    }

    @Override
    public void showModuleArticleListError(String errCode) {
        // Other error codes are ignored, and currentPage is not rolled back after an error.
        if ("401".equals(errCode)) {
            AlertDialogUtils.show401Dialog(alertDialog, this, true);

        }

    }

    @Override
    public void setPresenter(ModuleArticleListContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        mPresenter.getModuleArticleListRequest(moduleId, currentPage, true);
    }

    @Override
    public void onLoadMore() {
        // Example: from page 1, the first load-more asks for page 2. The page is advanced before
        // the request is made.
        currentPage++;
        mPresenter.getModuleArticleListRequest(moduleId, currentPage, false);
    }
}
