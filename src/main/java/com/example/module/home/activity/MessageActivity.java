/*
 * Shows a paged message list loaded from the message-center endpoint at 20 rows per page.
 * Pull-to-refresh reloads page 1, and scrolling to the bottom loads the following pages. initView
 * wires up the RecyclerView, the adapter and the back button, and initData installs the refresh
 * and scroll listeners and schedules the first request 500 ms later. Every load goes through
 * GetMessageCenter, whose callbacks stop the spinner, then either merge rows into the adapter or
 * roll back the page counter. They then choose between showing the list and the no-data image. The
 * currentPage field is the only paging state the listeners and callbacks share.
 */
package com.example.module.home.activity;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.module.common.base.BaseActivity;
import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module.common.utils.AlertDialogUtils;
import com.example.module.common.utils.ToastUtils;
import com.example.module.home.R;
import com.example.module.home.adapter.MessageAdapter;
import com.example.module.home.data.bean.MessageContentBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageActivity extends BaseActivity implements MessageAdapter.ClickMessageErrorListener {
    private MessageAdapter messageAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Next page to request, starting at 1. The scroll listener raises it before each request,
     * pull-to-refresh resets it to 1, and a failed request for a later page lowers it by one.
     */
    private int currentPage = 1;
    RecyclerView recyclerView;
    private ListView listView;
    private SwipeRefreshLayout swipeRefreshLayout;
    List<MessageContentBean> messageContentBeans = new ArrayList<>();
    private ImageView noDataIv;

    AlertDialog alertDialog;
    RelativeLayout backRat;
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.avtivity_message);

        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        noDataIv = findViewById(R.id.message_noDataIv);
        recyclerView = findViewById(R.id.message_RecyclerView);
        swipeRefreshLayout = findViewById(R.id.message_swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeColors(Color.RED);
        // The spinner starts switched on so the scroll listener, which checks isRefreshing, cannot
        // ask for page 2 before the first response arrives. The response callbacks switch it off.
        swipeRefreshLayout.setRefreshing(true);
        messageAdapter = new MessageAdapter(this, messageContentBeans);
        mLinearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setAdapter(messageAdapter);
        // The footer status is NO_LOAD_MORE here and after every response. It is PULLUP_LOAD_MORE
        // only while a next-page request is pending.
        messageAdapter.changeMoreStatus(MessageAdapter.NO_LOAD_MORE);
        messageAdapter.setClickMessageError(this);
        title = findViewById( R.id.titie );
        title.setText( "消息中心" );
        backRat = findViewById( R.id.icon_back );
        backRat.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        } );
    }

    /**
     * A swipe waits 500 ms, resets the counter to 1 and requests the first page. The success
     * callback then passes that page to AddHeaderItem rather than appending it.
     */
    public void initPullRefresh() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        currentPage = 1;
                        GetMessageCenter("", currentPage, "20");
                    }
                }, 500);
            }
        });
    }

    private void initData() {
        initPullRefresh();
        initLoadMoreListener();
        loadDatas();
    }


    private void initLoadMoreListener() {
        // lastVisibleItem is updated on every scroll and checked when scrolling stops. Example:
        // with 21 adapter items, stopping with position 20 visible gives 20 + 1 == 21, so the next
        // page is requested.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView,
                                             int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItem + 1 == messageAdapter
                        .getItemCount()) {
                    // Skipped while the spinner is on, which covers the first load and any pending
                    // pull-to-refresh, so a page-1 reload and a next-page request do not run
                    // together.
                    if (!swipeRefreshLayout.isRefreshing()) {
                        messageAdapter.changeMoreStatus(MessageAdapter.PULLUP_LOAD_MORE);
                        // The page number goes up before the request and is not lowered on an
                        // empty page. The next scroll to the bottom asks for the page after it. A
                        // failed request lowers it again, so that page is asked for once more.
                        currentPage++;
                        GetMessageCenter("", currentPage, "20");
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
                        .getLayoutManager();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();

            }
        });

    }

    /**
     * Requests whatever page the counter holds, which is 1 on first launch, after a 500 ms delay
     * on a Handler bound to the thread that calls it (the main thread, from onCreate).
     */
    public void loadDatas() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                GetMessageCenter("", currentPage, "20");
            }
        }, 500);

    }


    /**
     * The currentPage parameter shadows the field, so the callbacks see the page this request
     * asked for even if the field changes meanwhile. Keyword, Page and Rows go as POST parameters,
     * and the user's sign goes as the ASPXAUTH header.
     */
    private void GetMessageCenter(String Keyword, final int currentPage, String Rows) {
        String url = "https://www.learning.example/"+ "api/mobile/GetMessageCenter?";
        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH",""+User.getInstance().getSign());

        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("Keyword", Keyword);
        stringMap.put("Page", ""+currentPage);
        stringMap.put("Rows", Rows);

        OkHttpUtil.Builder().build( this).doPostAsync(HttpInfo.Builder().setUrl(url).addHeads(map).addParams(stringMap).build(),
                new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException, Exception {
                        //关闭刷新动画
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }

                        JSONObject jsonObject = new JSONObject(info.getRetDetail());
                        String type = jsonObject.optString("Type");

                        // A Type of "401" is treated as unauthorized: the shared 401 dialog opens
                        // and nothing is added to the list.
                        if ("401".equals(type)) {
                            AlertDialogUtils.show401Dialog(alertDialog, MessageActivity.this, true);
                            messageAdapter.changeMoreStatus(MessageAdapter.NO_LOAD_MORE);
                        } else {
                            // Any other Type is read as a data body whose Data.List holds the
                            // message array, which JsonUitl converts into MessageContentBean
                            // objects.
                            JSONObject data = jsonObject.getJSONObject("Data");
                            JSONArray jsonArray = data.getJSONArray("List");
                            List<MessageContentBean> beanList = JsonUitl.stringToList(jsonArray.toString(),
                                    MessageContentBean.class);
                            //加载更多时，没有返回数据
                            if (currentPage == 1) {
                                swipeRefreshLayout.setRefreshing(false);
                                messageAdapter.AddHeaderItem(beanList);
                            } else {
                                messageAdapter.AddFooterItem(beanList);
                                if (beanList.size() == 0) {
                                    messageAdapter.changeMoreStatus(MessageAdapter.NO_LOAD_MORE);
                                    showToast("数据已加载完毕");
                                }
                            }
                            messageAdapter.changeMoreStatus(MessageAdapter.NO_LOAD_MORE);
                            // getItemCount() minus one is passed as the row count, so an adapter
                            // count of 1 shows the no-data image instead of the list.
                            setEmptyNoData(recyclerView, noDataIv, messageAdapter.getItemCount() - 1);
                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        //关闭刷新动画
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        showToast(info.getRetDetail());
                        // Example: the scroll listener raised the field from 2 to 3 and the page-3
                        // request failed, so the field goes back to 2. A failed page-1 request
                        // leaves the field at 1.
                        if (currentPage > 1) {
                            MessageActivity.this.currentPage = currentPage - 1;
                        }
                        messageAdapter.changeMoreStatus(MessageAdapter.NO_LOAD_MORE);
                        setEmptyNoData(recyclerView, noDataIv, messageAdapter.getItemCount() - 1);
                    }
                });

    }

    /**
     * @param recyclerView recyclerView
     * @param noDataIv     无数据时显示的图片
     * @param size         列表条目数，为 0 时显示无数据图片
     */
    public void setEmptyNoData(RecyclerView recyclerView, ImageView noDataIv, int size) {
        // After each call exactly one of the two views is visible.
        if (size == 0) {
            recyclerView.setVisibility(View.GONE);
            noDataIv.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            noDataIv.setVisibility(View.GONE);
        }
    }

    /**
     * Called by MessageAdapter, which was registered in initView, and shows the message it passes
     * as a short toast.
     */
    @Override
    public void clickMessageErrorPosition(String message) {
        ToastUtils.showShortToast(message);
    }
}
