/*
 * Shows a paged list of notices in an EasyRecyclerView with pull-to-refresh and swipe-up loading
 * of more items. The page field drives the whole flow: initData and onRefresh request page 1, and
 * the load-more callback increments it before requesting. onGetNoticelList replaces the list for
 * page 1, appends for later pages, and steps page back when a later page comes back empty. onTouch
 * tracks vertical finger positions and registers the load-more listener only after an upward drag
 * of more than 50 pixels.
 */
package com.example.module_news.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.module.common.easyrecycleview.EasyRecyclerView;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.common.utils.ToastUtils;
import com.example.module_news.R;
import com.example.module_news.adapter.NoticeListAdapter;
import com.example.module_news.bean.GetArticleChannelInfo;
import com.example.module_news.bean.GetNoticeInfo;
import com.example.module_news.contract.NewsListContract;
import com.example.module_news.presenter.NewsListPresenter;

import java.util.ArrayList;

@Route(path = "/news/NoticeListActivity")
public class NoticeListActivity extends NewsBaseActivity implements NewsListContract.View, View.OnTouchListener, SwipeRefreshLayout.OnRefreshListener {
    private int page = 1;
    NewsListPresenter presenter;
    private EasyRecyclerView notice_Rv;
    RelativeLayout rvTitleLayout;
    private NoticeListAdapter noticeListAdapter;
    private ImageView notice_noDataIv;
    private String Name;
    private String currentChannelId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Results come back through the View callbacks; only onGetNoticelList is used by this
        // screen.
        presenter = new NewsListPresenter(this, mContext);
        currentChannelId = getIntent().getStringExtra("mCurrentChannelCode");
        Name = getIntent().getStringExtra("info_title");
        setContentView(R.layout.activity_notice_list);
        initTitleView();
        initData();
    }

    private void initTitleView() {
        rvTitleLayout = (RelativeLayout) findViewById(R.id.news_list_title);
        initTitleView(rvTitleLayout);
        titleName.setText(Name);
        notice_noDataIv = (ImageView) findViewById(R.id.notice_noDataIv);
        notice_Rv = (EasyRecyclerView) findViewById(R.id.notice_Rv);
        notice_Rv.setLayoutManager(new LinearLayoutManager(NoticeListActivity.this));
        noticeListAdapter = new NoticeListAdapter(NoticeListActivity.this);
        notice_Rv.setAdapterWithProgress(noticeListAdapter);
        notice_Rv.setRefreshingColor(ContextCompat.getColor(this, R.color.colorPrimary),
                ContextCompat.getColor(this, android.R.color.holo_blue_light),
                ContextCompat.getColor(this, android.R.color.holo_green_light)
        );
        // Both listeners are this activity: pull-down calls onRefresh, and raw touches go to
        // onTouch for the swipe-up check.
        notice_Rv.setRefreshListener(this);
        notice_Rv.setOnTouchListener(this);

    }

    private void initData() {
        // Requests the first page with a page size of 10, both passed as strings.
        presenter.getNoticeList("", page + "", "10");
    }

    @Override
    public void onLogout() {

    }

    @Override
    public void onGetNewsList(ArrayList list) {

    }

    @Override
    public void onGetNewsChannelList(ArrayList<GetArticleChannelInfo> list) {

    }

    @Override
    public void onGetNoticelList(ArrayList<GetNoticeInfo> list) {
        if (list != null && list.size() > 0) {
            notice_noDataIv.setVisibility(View.GONE);
            notice_Rv.setVisibility(View.VISIBLE);
            // Page 1 clears before adding, so a refresh replaces the old notices instead of
            // duplicating them.
            if (page == 1) {
                noticeListAdapter.clear();
                noticeListAdapter.addAll(list, true);
                Log.i("abcd", "加载数据1");

            } else {
                noticeListAdapter.addAll(list, true);
                Log.i("abcd", "加载数据2");
            }

        } else if (list == null || (list != null && list.size() == 0)) {

            // An empty result after page 1 means there is nothing more, so the page goes back for
            // the next swipe. On page 1 it hides the list and shows the no-data image instead,
            // until notices come again.
            if (page > 1) {
                page--;
                ToastUtils.showShortToast("没有更多了");
            } else {
                noticeListAdapter.addAll(list, false);
                notice_Rv.setVisibility(View.GONE);
                notice_noDataIv.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the response take the clear-and-replace branch in onGetNoticelList.
        page = 1;
        presenter.getNoticeList("", page + "", "10");
    }

    /**
     * A value of 0 means no position has been recorded yet; both fields are reset after each
     * ACTION_UP.
     */
    float downY = 0.0F;
    float moveY = 0.0F;

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = motionEvent.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // If no ACTION_DOWN was recorded, the first move position becomes the start of the
                // drag.
                if (downY == 0.0F) {
                    downY = motionEvent.getY();
                }
                moveY = motionEvent.getY();
                break;
            case MotionEvent.ACTION_UP:
                Log.i("abcd", "上拉刷新");
                // A tap without movement leaves moveY at 0 and is ignored. For example, down at
                // 600 and last move at 520 gives dY = -80, an upward drag past the -50 threshold,
                // so the load-more listener is registered; a 30-pixel drag is not enough.
                if (moveY != 0.0F) {
                    float dY = moveY - downY;
                    if (dY < -50.0F) {
                        noticeListAdapter.setMore(0, new RecyclerArrayAdapter.OnLoadMoreListener() {
                            @Override
                            public void onLoadMore() {
                                page++;
                                presenter.getNoticeList("", page + "", "10");
                            }
                        });

                    }
                }
                downY = 0.0F;
                moveY = 0.0F;
                break;
        }
        // Returning false leaves the event unconsumed, so the list can still scroll and
        // pull-to-refresh still works.
        return false;
    }

}
