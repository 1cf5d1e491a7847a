/*
 * Shows a three-column grid of books that the presenter fetches page by page. Pull-to-refresh
 * reloads page 1, and scrolling to the end requests the next page. currentPage is shared state
 * that decides whether results go to AddHeaderItem (page 1) or AddFooterItem (later pages).
 * onCreate must create the adapter before loadDatas, and the presenter before the refresh and
 * load-more listeners, because those use both. The download service starts in onCreate and is
 * cancelled and stopped in onDestroy.
 */
package com.example.module_ebook.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.module.common.base.BaseActivity;
import com.example.module.common.utils.ToastUtils;
import com.example.module_ebook.R;
import com.example.module_ebook.adapter.BookItemAdapter;
import com.example.module_ebook.bean.BookInfo;
import com.example.module_ebook.downloader.DownloadBookService;
import com.example.module_ebook.presenter.BookListConstract;
import com.example.module_ebook.presenter.BookListPresenter;

import java.util.List;

@Route(path = "/ebook/BookListActivity")
public class BookListActivity extends BaseActivity implements BookListConstract.View {
    SwipeRefreshLayout bookSrlt;
    RelativeLayout backRat;
    RelativeLayout searchBookRat;
    RecyclerView bookRv;
    BookItemAdapter bookItemAdapter;
    /**
     * This is the page number last requested. It starts at 1, is reset to 1 on pull-to-refresh and
     * goes up by one on each load-more.
     */
    int currentPage = 1;
    private ImageView noDataIv;
    private BookListConstract.Presenter bookListpresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_list);

        startService(new Intent(this, DownloadBookService.class));
        initViews();
        initListener();
        // loadDatas creates the presenter, which the refresh and load-more listeners registered
        // after it depend on.
        loadDatas();
        initPullRefresh();
        initLoadMore();
    }

    public void initViews() {
        noDataIv = (ImageView) findViewById(R.id.booklist_nodataiv);
        bookRv = (RecyclerView) findViewById(R.id.bookRv);
        searchBookRat = (RelativeLayout) findViewById(R.id.searchBookRat);
        backRat = (RelativeLayout) findViewById(R.id.bookBackRat);
        bookSrlt = (SwipeRefreshLayout) findViewById(R.id.bookSrlt);
        bookSrlt.setColorSchemeColors(Color.RED);
        bookRv.setLayoutManager(new GridLayoutManager(this, 3));
        bookRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Items of view type 1 get only a 5px bottom gap, and every other item gets 5px on
                // all four sides.
                int position = ((RecyclerView.LayoutParams)view.getLayoutParams()).getViewAdapterPosition();
                if(bookItemAdapter.getItemViewType(position) == 1){
                    outRect.set(0,0,0,5);
                }else{
                    outRect.set(5,5,5,5);}
            }
        });
        // The decoration reads bookItemAdapter only when offsets are computed, so creating the
        // adapter after addItemDecoration works as long as it is set before layout.
        bookItemAdapter = new BookItemAdapter(this);
        bookRv.setAdapter(bookItemAdapter);

        //进入时显示刷新加载动画
        bookSrlt.post(new Runnable() {
            @Override
            public void run() {
                bookSrlt.setRefreshing(true);
            }
        });
    }

    public void loadDatas() {
        // The presenter's constructor already calls setPresenter(this), so this assignment stores
        // the same object again.
        bookListpresenter = new BookListPresenter(this);
        bookListpresenter.getBookList(currentPage);
    }

    public void initListener() {
        backRat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        searchBookRat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.showShortToast("搜索功能建设中");
            }
        });
    }

    public void initPullRefresh() {
        /**设置SwipeRefreshLayout的下拉刷新监听器*/
        bookSrlt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The request runs 500 ms after the pull, posted to the looper of the thread that
                // created the Handler, which is the UI thread here.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting to 1 sends the response through the page-1 branch of
                        // onGetBookListSuccess, which also stops the spinner.
                        currentPage = 1;
                        bookListpresenter.getBookList(currentPage);
                    }
                }, 500);
            }
        });
    }

    public void initLoadMore() {
        /**
         * 设置onScrollListener加载更多数据
         */
        bookRv.setOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // This fires only when scrolling stops, the last adapter item is visible and no
                // refresh is running. For example, with 10 items, lastVisibleItem 9 gives 9 + 1 ==
                // 10, so the next page is requested.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == bookItemAdapter.getItemCount() && !bookSrlt.isRefreshing()) {
                    bookItemAdapter.changeMoreStatus(BookItemAdapter.PULLUP_LOAD_MORE);
                    currentPage++;
                    bookListpresenter.getBookList(currentPage);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast holds because GridLayoutManager extends LinearLayoutManager. The
                // position is cached here for the idle check in onScrollStateChanged.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    @Override
    public void onGetBookListSuccess(List<BookInfo> bookLists) {
        // Page 1 results go to AddHeaderItem and stop the refresh spinner. Later pages are
        // appended through AddFooterItem, and an empty later page shows the all-loaded toast.
        if (currentPage == 1) {
            bookSrlt.setRefreshing(false);
            bookItemAdapter.AddHeaderItem(bookLists);
        } else {
            bookItemAdapter.AddFooterItem(bookLists);
            if (bookLists.size() == 0) {
                bookItemAdapter.changeMoreStatus(BookItemAdapter.NO_LOAD_MORE);
                showToast("数据已加载完毕");
            }
        }

        // This runs after every success, so the PULLUP_LOAD_MORE status set when a load-more began
        // is cleared.
        bookItemAdapter.changeMoreStatus(BookItemAdapter.NO_LOAD_MORE);
        // One is subtracted from the adapter count, so an adapter that reports 1 item is treated
        // as empty and noDataIv is shown.
        setEmptyNoData(bookRv, noDataIv, bookItemAdapter.getItemCount() - 1);
    }

    @Override
    public void onGeBookListFail(int type, String message) {
        // Stopping the spinner here keeps a failed refresh from leaving it running, and the list
        // is left unchanged.
        bookSrlt.setRefreshing(false);
        ToastUtils.showShortToast(message);
    }

    @Override
    public void onGeBookListError(String detailmessage) {
        Log.e("getBookList", detailmessage);
        bookSrlt.setRefreshing(false);
        ToastUtils.showShortToast(detailmessage);
        // Unlike the fail path, the error path also re-checks the empty state, so if
        // getItemCount() is 1 the no-data image appears.
        setEmptyNoData(bookRv, noDataIv, bookItemAdapter.getItemCount() - 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The service's static cancel is called first, and then the service is stopped.
        DownloadBookService.cancel();
        stopService(new Intent(this, DownloadBookService.class));
    }

    @Override
    public void setPresenter(BookListConstract.Presenter presenter) {
        this.bookListpresenter = presenter;
    }

    public void setEmptyNoData(RecyclerView recyclerView, ImageView imageView, int size) {
        // A size of 0 hides the list and shows the image, and any other value, negatives included,
        // shows the list.
        if (size == 0) {
            recyclerView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
        }
    }
}
