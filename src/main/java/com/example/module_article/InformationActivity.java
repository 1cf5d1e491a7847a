/*
 * Shows a paged article list for one channel, beside a sliding left menu that holds a channel
 * tree. The channel code and title come from the launching intent, and page 1 is requested 500 ms
 * after onCreate. Pulling the list resets the page to 1, and scrolling to the bottom advances it;
 * both go through getArticleInfoList, which rolls the shared currentPage back when a request fails
 * or returns 401. Pulling the left menu asks InformationPresenter for channels, which come back
 * through responseInformationChannelList and are built into a tree. Tapping a node reloads page 1
 * for that channel.
 */
package com.example.module_article;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module.common.base.BaseActivity;
import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module.common.slidingmenu.SlidingMenu;
import com.example.module.common.treeview.MyNodeViewFactory;
import com.example.module.common.treeview.TreeNode;
import com.example.module.common.treeview.TreeView;
import com.example.module.common.treeview.TreeViewAdapter;
import com.example.module.common.treeview.TreeViewCallBack;
import com.example.module_article.adapter.ArticleItemAdapter;
import com.example.module_article.bean.ArticleInfo;
import com.example.module_article.bean.InformaticaChannelBean;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @ClassName InformationActivity
 * @Description 资讯
 */

@Route(path = "/article/InformationActivity")
public class InformationActivity extends BaseActivity implements InformationCallBack, TreeViewCallBack {

    /**
     * Tapping it finishes the activity.
     */
    RelativeLayout backRat;

    /**
     * Shown in place of the list when setEmptyNoData receives a count of 0.
     */
    ImageView noDataIv;

    private TextView info_title;

    RelativeLayout searchRat;

    /**
     * Main pull-to-refresh. Its refreshing flag also blocks load-more in the scroll listener, so a
     * refresh and a load-more never start together.
     */
    SwipeRefreshLayout infoSrlt;

    RecyclerView infoRv;

    private SlidingMenu mLeftMenu;
    private RecyclerView left_rlv;


    /**
     * Pull-to-refresh of the left menu. Pulling it is what requests the channel list from the
     * presenter.
     */
    SwipeRefreshLayout info_leftSrlt;

    private String intent_title;

    LinearLayoutManager mLinearLayoutManager;

    /**
     * 当前页数
     */
    private int currentPage = 1;
    /**
     * Sent as CategoryId in every article request. It is replaced by the intent extra and by
     * tapped tree nodes.
     */
    private String mCurrentChannelCode = "";
    private InformationPresenter informationPresenter;

    /**
     * 资讯资讯适配器
     */
    ArticleItemAdapter infoItemAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        ARouter.getInstance().inject(this);
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra returns null when the extra is absent, so the "" default is replaced
            // by null in that case.
            mCurrentChannelCode = intent.getStringExtra("mCurrentChannelCode");
            intent_title = intent.getStringExtra("info_title");
        }
        initViews();
        if (!TextUtils.isEmpty(intent_title)) {
            info_title.setText(intent_title);
        }
        // The activity is both the callback and the context, so channel results come back to
        // responseInformationChannelList below.
        informationPresenter = new InformationPresenter(this, this);
        // Must run before initListener, because initPullRefresh registers a listener on
        // info_leftSrlt, which is looked up here.
        initSlidingMeau();
        initListener();
        loadDatas();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initSlidingMeau() {
        // The values passed to setMode and setTouchMode* are used as SlidingMenu constants and are
        // not named here.
        mLeftMenu = (SlidingMenu) findViewById(R.id.info_slidingmenulayout);
        mLeftMenu.setMode(0);
        mLeftMenu.setTouchModeBehind(1);
        mLeftMenu.setTouchModeAbove(0);
        mLeftMenu.setMenu(R.layout.info_leftmenu);
        left_rlv = (RecyclerView) findViewById(R.id.info_leftrcyView);
        info_leftSrlt = (SwipeRefreshLayout) findViewById(R.id.info_leftSrlt);
        // The left tree's RecyclerView and refresh layout are looked up after setMenu has inflated
        // the menu layout into the activity.
        info_leftSrlt.setColorSchemeColors(Color.RED);
    }

    public void initViews() {

        backRat = (RelativeLayout) findViewById(R.id.backRat);
        noDataIv = (ImageView) findViewById(R.id.noDataIv);
        info_title = (TextView) findViewById(R.id.info_title);
        searchRat = (RelativeLayout) findViewById(R.id.searchRat);
        infoSrlt = (SwipeRefreshLayout) findViewById(R.id.infoSrlt);
        infoRv = (RecyclerView) findViewById(R.id.infoRv);
        infoSrlt.setColorSchemeColors(Color.RED);
        // Posted rather than called directly, so the spinner appears once the view is set up. It
        // stays until the first response's callback clears it.
        infoSrlt.post(new Runnable() {
            @Override
            public void run() {
                infoSrlt.setRefreshing(true);
            }
        });

        /**
         * 返回
         */
        backRat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        /**
         * 初始化资讯资讯列表布局管理器
         */
        mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        infoRv.setItemAnimator(new DefaultItemAnimator());
        infoRv.setLayoutManager(mLinearLayoutManager);
        infoItemAdapter = new ArticleItemAdapter(getApplicationContext());
        infoRv.setAdapter(infoItemAdapter);
        // This is the same status value every successful load sets at the end; a load-more sets it
        // to PULLUP_LOAD_MORE while its page is pending.
        infoItemAdapter.changeMoreStatus(ArticleItemAdapter.NO_LOAD_MORE);
    }


    /**
     * 初始化相关监听
     */
    public void initListener() {
        /** 初始化下拉刷新监听  */
        initPullRefresh();
        /** 初始化加载更多监听  */
        initLoadMoreListener();

        searchRat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/courses/SearchActivity")
                        .withCharSequence("SRARCH_TYPE", "information")
                        .navigation();
            }
        });
    }

    /**
     * 初始化下拉刷新监听
     */
    public void initPullRefresh() {
        infoSrlt.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Page 1 is requested 500 ms after the pull. currentPage is reset inside
                        // the delayed task, not at pull time.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                currentPage = 1;
                                getArticleInfoList(currentPage, mCurrentChannelCode);
                            }
                        }, 500);
                    }
                });

        info_leftSrlt.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        //左边的刷新
                        informationPresenter.getInformationChannelList();
                    }
                });
    }

    /**
     * 资讯滚动至底部监听，加载更多资讯内容
     */
    private void initLoadMoreListener() {
        /**
         * 监听RecyclerView控件是否滑动到底部
         */
        infoRv.setOnScrollListener(new RecyclerView.OnScrollListener() {

            // Updated on every scroll event in onScrolled and read when scrolling stops.
            int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                /**
                 * 滑动状态停止并且显示到最后一个item时自动加载
                 */
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        lastVisibleItem + 1 == infoItemAdapter.getItemCount() && !infoSrlt.isRefreshing()) {
                    infoItemAdapter.changeMoreStatus(ArticleItemAdapter.PULLUP_LOAD_MORE);
                    // The page is advanced before the request and rolled back after a failed or
                    // 401 response, so the next scroll asks for the same page again.
                    currentPage++;
                    getArticleInfoList(currentPage, mCurrentChannelCode);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Cast is valid because initViews installs a LinearLayoutManager on infoRv.
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            }
        });
    }


    /**
     * 加载资讯列表内容
     */
    public void loadDatas() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getArticleInfoList(currentPage, mCurrentChannelCode);
            }
        }, 500);
    }


    /**
     *   获取资讯资讯列表
     * @param currentPage  默认1
     * @param mCurrentChannelCode  左边子列
     */
    public void getArticleInfoList(final int currentPage, String mCurrentChannelCode) {

        String url = "https://www.elearning.example/api/mobile/GetArticleInfoList?";

        Map<String, String> headers = new HashMap<>();
        // String concatenation turns a null sign into the text "null" instead of failing.
        headers.put("ASPXAUTH", User.getInstance().getSign() + "");

        Map<String, String> params = new HashMap<>();
        params.put("CategoryId", mCurrentChannelCode);
        params.put("Keyword", "");
        params.put("page", currentPage + "");
        // Ten articles are asked for per page, with an empty keyword.
        params.put("Rows", "10");

        OkHttpUtil.Builder()
                .setCacheType(1)
                .build(this)
                .doPostAsync(
                        HttpInfo.Builder().setUrl(url).addHeads(headers).addParams(params).build(),
                        new Callback() {
                            @Override
                            public void onSuccess(HttpInfo info) throws Exception {
                                /**
                                 * 请求成功时进入
                                 */
                                if (infoSrlt.isRefreshing()) {
                                    infoSrlt.setRefreshing(false);
                                }
                                String result = info.getRetDetail();
                                JSONObject jsonObject = new JSONObject(result);
                                String type = jsonObject.optString("Type");
                                /**
                                 * 如果为没有登录或超时登录
                                 */
                                if ("401".equals(type)) {
                                    // A 401 leaves the list, the empty view and the more-status
                                    // unchanged; after a load-more the status stays at PULLUP_LOAD_MORE.
                                    InformationActivity.this.currentPage = currentPage - 1;
                                    return;
                                }
                                JSONObject result_data_json = jsonObject.getJSONObject("Data");


                                // Expects the body shape {"Type":..., "Data":{"List":[...]}}. A
                                // missing Data or List makes getJSONObject or getJSONArray throw
                                // JSONException.
                                JSONArray data_array = result_data_json.getJSONArray("List");
                                List<ArticleInfo> articleInfos = JsonUitl.stringToList(data_array.toString(), ArticleInfo.class);
                                // Page 1 results go to AddHeaderItem, and every later page goes to
                                // AddFooterItem.
                                if (currentPage == 1) {
                                    //刷新
                                    infoSrlt.setRefreshing(false);

                                    infoItemAdapter.AddHeaderItem(articleInfos);
                                } else {
                                    //加载更多
                                    infoItemAdapter.AddFooterItem(articleInfos);
                                    // An empty later page leaves currentPage at the page just
                                    // asked for, so the next bottom scroll asks for the page after
                                    // it.
                                    if (articleInfos.size() == 0) {
                                        //没有更多了
                                        infoItemAdapter.changeMoreStatus(ArticleItemAdapter.NO_LOAD_MORE);
                                        showToast("数据已加载完毕");
                                    }
                                }
                                /**
                                 * 显示或关闭加载更多动画
                                 */
                                infoItemAdapter.changeMoreStatus(ArticleItemAdapter.NO_LOAD_MORE);
                                // One less than the adapter count is treated as the number of
                                // articles. An adapter count of 1 therefore shows the empty image.
                                setEmptyNoData(infoRv, noDataIv, infoItemAdapter.getItemCount() - 1);
                            }

                            @Override
                            public void onFailure(HttpInfo info) throws IOException {
                                if (infoSrlt.isRefreshing()) {
                                    infoSrlt.setRefreshing(false);
                                }
                                // Example: a load-more for page 3 that fails resets the field to
                                // 2. A failed page-1 refresh sets it to 0, so a following
                                // load-more asks for page 1.
                                InformationActivity.this.currentPage = currentPage - 1;
                                showToast(info.getRetDetail());
                                setEmptyNoData(infoRv, noDataIv, infoItemAdapter.getItemCount() - 1);
                            }
                        });
    }

    /**
     * 设置是否显示空对象布局
     */
    public void setEmptyNoData(RecyclerView rlv, ImageView emptyIv, int RecyclerViewSize) {
        // Only exactly 0 counts as empty. Any other value, including a negative one, shows the
        // list.
        if (RecyclerViewSize == 0) {
            rlv.setVisibility(View.GONE);
            emptyIv.setVisibility(View.VISIBLE);
        } else {
            rlv.setVisibility(View.VISIBLE);
            emptyIv.setVisibility(View.GONE);
        }
    }

    @Override
    public void responseInformationChannelList(List<InformaticaChannelBean> responseBeen) {
        if (info_leftSrlt.isRefreshing()) {
            info_leftSrlt.setRefreshing(false);
        }
        // A null list, which the presenter sends on failure, keeps the existing tree. It only
        // stops the left spinner.
        if (responseBeen != null) {
            parseData(responseBeen);
        }

    }

    @Override
    public void responseInformationList(List<ArticleInfo> ArticleInfos) {

    }


    private TreeViewAdapter adapter;
    /**
     * Scratch references reused by parseData's loops. After a build they point at the last nodes
     * it created.
     */
    private TreeNode channelNode, childNode, grandchildNode;
    private TreeView treeView;

    @Override
    public void onChannelClick(TreeNode treeNode) {
        // The chosen channel's articles replace the list; a channel with sub-channels keeps the
        // menu open to show them.
        mCurrentChannelCode = treeNode.getChannelId() + "";
        currentPage = 1;
        // Setting the spinner on also keeps the scroll listener from starting a load-more while
        // this channel's page 1 is loading.
        infoSrlt.setRefreshing(true);
        getArticleInfoList(currentPage, mCurrentChannelCode);
        // Only a leaf node closes the menu. A node with children keeps it open.
        if (treeNode.getChildren().isEmpty()) {
            mLeftMenu.showContent();
        }
    }


    /**
     * Builds at most three levels by scanning the whole list once per level. Example: A(id 1,
     * parent 0), B(2, parent 1), C(3, parent 2), D(4, parent 3) gives A > B > C; D, at a fourth
     * level, and any entry whose parents never reach 0 are left out.
     */
    private void parseData(List<InformaticaChannelBean> responseBeen) {
        TreeNode nodeRoot = TreeNode.root();
        for (int i = 0; i < responseBeen.size(); i++) {
            InformaticaChannelBean channel = responseBeen.get(i);
            if (channel.getParentId() == 0) {
                channelNode = new TreeNode(new String(channel.getName()));
                channelNode.setChannelId(channel.getId());
                channelNode.setLevel(0);
                for (int ii = 0; ii < responseBeen.size(); ii++) {
                    InformaticaChannelBean child = responseBeen.get(ii);

                    if (child.getParentId() == channel.getId()) {
                        childNode = new TreeNode(new String(child.getName()));
                        childNode.setChannelId(child.getId());
                        childNode.setLevel(1);
                        for (int kk = 0; kk < responseBeen.size(); kk++) {
                            InformaticaChannelBean grandchild = responseBeen.get(kk);
                            if (grandchild.getParentId() == child.getId()) {

                                grandchildNode = new TreeNode(new String(grandchild.getName()));
                                grandchildNode.setLevel(2);
                                grandchildNode.setChannelId(grandchild.getId());

                                childNode.addChild(grandchildNode);
                            }
                        }
                        channelNode.addChild(childNode);
                    }
                }
                nodeRoot.addChild(channelNode);
            }

        }
        MyNodeViewFactory factory = new MyNodeViewFactory();
        // 用TreeView来构造树
        treeView = new TreeView(nodeRoot, this, factory);
        // 获取TreeViewList填充树
        left_rlv.setMotionEventSplittingEnabled(false);
        left_rlv.setLayoutManager(new LinearLayoutManager(this));
        // 使用默认的树界面
        adapter = new TreeViewAdapter(this, nodeRoot,
                factory, this);
        adapter.setTreeView(treeView);
        left_rlv.setAdapter(adapter);
    }
}
