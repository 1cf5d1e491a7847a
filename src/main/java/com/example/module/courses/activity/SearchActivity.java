/*
 * Runs a keyword search over either articles or courses, chosen once from the "SRARCH_TYPE" intent
 * extra, and shows the results page by page in a RecyclerView. Tapping search and pulling to
 * refresh both reset the shared indexPage to 1 and fetch page 1; pull-to-refresh waits 500 ms
 * first. Scrolling to the last item raises indexPage and fetches the next page. Each request is
 * posted asynchronously, and its callback replaces or appends adapter items, sets the adapter's
 * more-status, stops the refresh spinner and switches between the list and the empty image.
 */
package com.example.module.courses.activity;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.module.common.base.BaseActivity;
import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.util.JsonUitl;
import com.example.module.common.widget.IconCenterEditText;
import com.example.module.courses.Constants;
import com.example.module.courses.R;
import com.example.module.courses.adapter.CourseSearchAdapter;
import com.example.module.courses.adapter.InfoItemAdapter;
import com.example.module.courses.data.bean.ArticleInfo;
import com.example.module.courses.data.bean.CourseInfoBean;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registered with ARouter under this path, so other modules can open it by the string.
 */
@Route(path = "/courses/SearchActivity")
public class SearchActivity extends BaseActivity {
    IconCenterEditText searchEt;
    SwipeRefreshLayout searchSrlt;
    ImageView noDataIv;
    RecyclerView searchRv;
    RelativeLayout searchBackRat;
    ProgressDialog pd;

    InfoItemAdapter infoItemAdapter;
    CourseSearchAdapter mCourseFragmentAdapter;
    /**
     * Only "information" and "StudyFragment" lead anywhere; for any other value neither adapter is
     * created and getList and the search tap send no request.
     */
    String searchType;
    /**
     * Last page number requested, shared by the search tap, refresh, load-more and the failure
     * rollback in both callbacks.
     */
    private int indexPage = 1;
    /**
     * Channel id sent only with course requests; while it stays empty no channelId parameter is
     * added.
     */
    private String currentChn = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initViews();
        initListener();
        // Read after the listeners are attached but before any of them can fire, since every
        // listener branches on it.
        searchType = getIntent().getStringExtra("SRARCH_TYPE");

        // Only the adapter matching the type is created; the other stays null and is touched only
        // under the same type check.
        if (searchType.equals("information")) {
            infoItemAdapter = new InfoItemAdapter(this);
            // Starts in status 2, the same value every callback sets once a load has finished.
            infoItemAdapter.changeMoreStatus(2);
            searchRv.setAdapter(infoItemAdapter);
        } else if (searchType.equals("StudyFragment")) {
            currentChn = Constants.BAOMING_COURSE;
            mCourseFragmentAdapter = new CourseSearchAdapter(this);
            mCourseFragmentAdapter.changeMoreStatus(2);
            searchRv.setAdapter(mCourseFragmentAdapter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Posts the course search form: keyword, the current user's name, optional channel, the page
     * number under "Page", ten items per page and portal 1.
     */
    public void getCourseList(String content, int page) {
        String url = "https://www.learning-portal.example/api/mobile/GetCourseInfoList";
        Map<String, String> map = new HashMap<String, String>();
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("Keyword", content);  //设置搜索获取的关键词
        stringMap.put("UserID", User.getInstance().getUsername());  //设置用户标识
        if (!TextUtils.isEmpty(currentChn)) {
            stringMap.put("channelId", currentChn);     //设置课程所在栏目标识
        }
        stringMap.put("Page", page + "");       //请求页面
        stringMap.put("PageCount", "10");       //每页请求数量
        stringMap.put("Portal", "1");
        HttpInfo info = HttpInfo.Builder()
                .addHeads(map)
                .setUrl(url)
                .addParams(stringMap)
                .build();
        OkHttpUtil okHttpUtil = OkHttpUtil.Builder().build(this);
        okHttpUtil.doPostAsync(info, new com.example.module.common.http.callback.Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException, Exception {
                // Stopped before parsing, so the spinner is already cleared if the JSON below
                // throws.
                searchSrlt.setRefreshing(false);
                JSONObject jsonObject = new JSONObject(info.getRetDetail());
                // Expects a body shaped like {"Data":{"List":[...]}}; org.json throws
                // JSONException if either key is missing.
                JSONArray jsonArray = jsonObject.getJSONObject("Data").getJSONArray("List");
                List<CourseInfoBean> courseInfos = JsonUitl.stringToList(jsonArray.toString(), CourseInfoBean.class);
                // The page this request asked for decides: page 1 replaces the list and later
                // pages are appended.
                if (page == 1) {
                    mCourseFragmentAdapter.AddHeaderItem(courseInfos);
                } else {
                    mCourseFragmentAdapter.AddFooterItem(courseInfos);
                    // An empty later page ends paging with a toast; indexPage is not taken back
                    // here, so a further load-more asks for the next number again.
                    if (courseInfos.size() == 0) {
                        mCourseFragmentAdapter.changeMoreStatus(2);
                        showToast("数据已加载完毕");
                    }
                }
                mCourseFragmentAdapter.changeMoreStatus(2);
                // Runs after the adapter has been updated, so the count it checks includes this
                // page.
                setNoEmptyData(mCourseFragmentAdapter);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                // A failed load-more takes its page back, so the next one asks for it again.
                if (page > 1 && page == indexPage) {
                    indexPage--;
                }
                setNoEmptyData(mCourseFragmentAdapter);
                mCourseFragmentAdapter.changeMoreStatus(2);
                searchSrlt.setRefreshing(false);
            }
        });
    }

    /**
     * Same flow as the course search, but without user, channel or portal, and the page number
     * goes under lowercase "page".
     */
    public void getInformationList(String content, int page) {
        String url = "https://www.learning-portal.example/api/mobile/getArticleInfoList";
        Map<String, String> map = new HashMap<String, String>();
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("Keyword", content);
        stringMap.put("page", page + "");
        stringMap.put("PageCount", "10");
        OkHttpUtil okHttpUtil = OkHttpUtil.Builder().build(this);
        HttpInfo info = HttpInfo.Builder()
                .setUrl(url)
                .addHeads(map)
                .addParams(stringMap)
                .build();

        okHttpUtil.doPostAsync(info, new com.example.module.common.http.callback.Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws Exception {
                searchSrlt.setRefreshing(false);
                JSONObject jsonObject = new JSONObject(info.getRetDetail());
                JSONArray jsonArray = jsonObject.getJSONObject("Data").getJSONArray("List");
                List<ArticleInfo> articleInfos = JsonUitl.stringToList(jsonArray.toString(), ArticleInfo.class);
                if (page == 1) {
                    infoItemAdapter.AddHeaderItem(articleInfos);
                } else {
                    infoItemAdapter.AddFooterItem(articleInfos);
                    if (articleInfos.size() == 0) {
                        infoItemAdapter.changeMoreStatus(2);
                        showToast("数据已加载完毕");
                    }
                }
                infoItemAdapter.changeMoreStatus(2);
                setNoEmptyData(infoItemAdapter);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                // The failure detail is logged here and also shown to the user as a toast below.
                Log.e("-----------------", info.getRetDetail());
                if (page > 1 && page == indexPage) {
                    indexPage--;
                }
                // Dismissed only when a progress dialog has been set.
                if (pd != null) {
                    pd.dismiss();
                }
                searchSrlt.setRefreshing(false);
                infoItemAdapter.changeMoreStatus(2);
                setNoEmptyData(infoItemAdapter);
                showToast(info.getRetDetail());
            }
        });
    }

    /**
     * Shows the empty image when the adapter reports exactly one item (count 1 gives 1 − 1 = 0)
     * and the list otherwise; a count of 0 or 2 and more shows the list.
     */
    public void setNoEmptyData(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        if (adapter.getItemCount() - 1 == 0) {
            noDataIv.setVisibility(View.VISIBLE);
            searchRv.setVisibility(View.GONE);
        } else {
            noDataIv.setVisibility(View.GONE);
            searchRv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds the views and hides both the list and the refresh layout until the first search. It
     * must run before initListener, which uses searchSrlt and searchRv.
     */
    public void initViews() {
        searchEt = (IconCenterEditText) findViewById(R.id.searchEt);
        searchSrlt = (SwipeRefreshLayout) findViewById(R.id.searchSrlt);
        searchSrlt.setColorSchemeColors(Color.RED);
        noDataIv = (ImageView) findViewById(R.id.noDataIv);
        searchRv = (RecyclerView) findViewById(R.id.searchRv);
        searchBackRat = (RelativeLayout) findViewById(R.id.searchBackRat);
        searchRv.setVisibility(View.GONE);
        searchSrlt.setVisibility(View.GONE);
        searchRv.setLayoutManager(new LinearLayoutManager(this));
        // Each search shows both views and resets indexPage to 1, so the results replace whatever
        // list was there before.
        searchEt.setOnSearchClickListener(new IconCenterEditText.OnSearchClickListener() {
                    @Override
                    public void onSearchClick(View v) {
                        searchRv.setVisibility(View.VISIBLE);
                        searchSrlt.setVisibility(View.VISIBLE);
                        String content = searchEt.getText().toString();
                        indexPage = 1;
                        if (searchType.equals("information")) {
                            getInformationList(content, indexPage);
                        } else if (searchType.equals("StudyFragment")) {
                            getCourseList(content, indexPage);
                        }
                    }

                    @Override
                    public void clearSearchData() {

                    }
                }
        );
    }

    /**
     * The back area closes the activity, then the pull-to-refresh and load-more listeners are
     * attached.
     */
    public void initListener() {
        searchBackRat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.this.finish();
            }
        });

        initPullRefresh();
        initLoadMoreListener();
    }

    public void initPullRefresh() {
        searchSrlt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The Handler is created on the UI thread, so the delayed reload of page 1 with
                // the current text also runs there.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        indexPage = 1;
                        getList(searchEt.getText().toString(), indexPage);
                    }
                }, 500);

            }
        });
    }

    /**
     * onScrolled keeps the last visible position up to date. When scrolling stops with the
     * adapter's last position visible, the next page is requested. Example: with a count of 11, it
     * fires when position 10 is the last visible one (10 + 1 = 11).
     */
    private void initLoadMoreListener() {
        searchRv.setOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (searchType.equals("information")) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == infoItemAdapter.getItemCount()) {
                        // Skipped while a refresh is running, so a page-1 reload and a load-more
                        // are not sent together.
                        if (!searchSrlt.isRefreshing()) {
                            // Status 0 marks a load in progress; the callback sets it back to 2
                            // whether the request succeeds or fails.
                            infoItemAdapter.changeMoreStatus(0);
                            loadType(lastVisibleItem, newState, infoItemAdapter);
                        }
                    }
                } else if (searchType.equals("StudyFragment")) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == mCourseFragmentAdapter.getItemCount()) {
                        if (!searchSrlt.isRefreshing()) {
                            mCourseFragmentAdapter.changeMoreStatus(0);
                            loadType(lastVisibleItem, newState, mCourseFragmentAdapter);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast holds because initViews installs a LinearLayoutManager on this list.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    public void loadType(int lastVisibleItem, int newState, RecyclerView.Adapter adapter) {
        // The page number is raised before the request is sent, so after the search returns page
        // 1, the first load-more asks for page 2; a failed request takes it back. The arguments
        // are not used.
        indexPage += 1;
        getList(searchEt.getText().toString(), indexPage);
    }

    /**
     * Sends the page request for whichever search type the activity was opened with, using the
     * same type check as the search tap.
     */
    public void getList(String content, int indexPage) {
        if (searchType.equals("information")) {
            getInformationList(content, indexPage);
        } else if (searchType.equals("StudyFragment")) {
            getCourseList(content, indexPage);
        }
    }
}
