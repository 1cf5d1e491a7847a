/*
 * Shows one category of news as a list. Page 1 is reloaded on view creation, on becoming visible
 * and on swipe-to-refresh, and later pages are appended on load-more. The category comes from the
 * "type" argument and goes to NewsListPresenter, which answers through onGetNewsList. The page
 * field ties requests to replies: a reply on page 1 replaces the adapter contents, while higher
 * pages append. Load-more is armed by onTouch only after an upward swipe of more than 50 pixels,
 * and each load-more request increments page first.
 */
package com.example.module_news.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.module.common.easyrecycleview.EasyRecyclerView;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.common.utils.ToastUtils;
import com.example.module_news.R;
import com.example.module_news.adapter.ArticleListAdapter;
import com.example.module_news.bean.GetNoticeInfo;
import com.example.module_news.contract.NewsListContract;
import com.example.module_news.presenter.NewsListPresenter;

import java.util.ArrayList;

public class NewsListFragment extends Fragment implements NewsListContract.View, View.OnTouchListener, SwipeRefreshLayout.OnRefreshListener{
    private EasyRecyclerView mRankRecyclerView;
    private ArticleListAdapter articleListAdapter;
    String newsType;
    private ImageView noDataIv;
    /**
     * This is the 1-based number of the page last requested. onGetNewsList reads it to decide
     * between replacing and appending.
     */
    private int page = 1;
    /**
     * Set once the presenter and views exist. It guards requestData against visibility changes
     * that arrive before onViewCreated, when presenter would still be null.
     */
    private boolean isViewInitFinished;
    /**
     * Holds touch positions for the current gesture. Both return to 0 after ACTION_UP, and 0 is
     * treated as not yet recorded.
     */
    float downY = 0;
    float moveY = 0;
    NewsListPresenter presenter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news_rank, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The presenter must exist before initViews and loadDatas run, since loading goes through
        // it.
        presenter = new NewsListPresenter(this,getContext());
        isViewInitFinished = true;
        Bundle b = getArguments();
        if (b != null){
            newsType = b.getString("type");
        }
        initViews();
        loadDatas();
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible after its view exists, page 1 is fetched again,
        // so returning to it discards pages added by paging.
        requestData(isVisibleToUser);
    }

    public void requestData(boolean isVisibleToUser)
    {
        if ( isViewInitFinished && isVisibleToUser )
        {
            loadDatas();
        }
    }

    public void initViews() {
        noDataIv = (ImageView)getView().findViewById(R.id.rank_noDataIv);
        mRankRecyclerView = (EasyRecyclerView)getView().findViewById(R.id.rank_recycler_view);
        mRankRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter takes newsType, so the argument has to be read before this runs, as
        // onViewCreated does.
        articleListAdapter = new ArticleListAdapter(getContext(),newsType);
        mRankRecyclerView.setAdapterWithProgress(articleListAdapter);
        mRankRecyclerView.setRefreshingColor(
                ContextCompat.getColor(getContext(), R.color.colorPrimary),
                ContextCompat.getColor(getContext(), android.R.color.holo_blue_light),
                ContextCompat.getColor(getContext(), android.R.color.holo_green_light)
        );
        mRankRecyclerView.setRefreshListener(this);
        mRankRecyclerView.setOnTouchListener(this);
    }

    public void loadDatas() {
        // Asks for page 1 with 10 rows; the reply replaces what paging had added.
        page = 1;
        presenter.getNewsList(newsType, "", "1", "10");
    }

    @Override
    public void onGetNewsChannelList(ArrayList list) {

    }

    @Override
    public void onLogout() {

    }

    /**
     * With a non-empty list, page 1 clears the adapter before adding, and higher pages append. An
     * empty or null list on page 1 hides the list and shows the no-data image. On page 2 or later
     * it only shows a short toast, and page stays at the number that came back empty.
     */
    @Override
    public void onGetNewsList(ArrayList list) {
        if (list!=null&&list.size()>0){
            noDataIv.setVisibility(View.GONE);
            mRankRecyclerView.setVisibility(View.VISIBLE);
            if (page == 1){
                articleListAdapter.clear();
                articleListAdapter.addAll(list,true);
                Log.i("abcd","加载数据1");
            } else {
                articleListAdapter.addAll(list,true);
                Log.i("abcd","加载数据2");
            }
        }else if (list==null||(list!=null&&list.size()==0)){
            if (page >1){
                ToastUtils.showShortToast("没有更多了");
            }else {
                articleListAdapter.addAll(list,false);
                mRankRecyclerView.setVisibility(View.GONE);
                noDataIv.setVisibility(View.VISIBLE);
            }

        }
    }
    @Override
    public void onGetNoticelList(ArrayList<GetNoticeInfo> list) {

    }
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN: //按下时顶部距离
                downY = motionEvent.getY();
                break;
            case MotionEvent.ACTION_UP: //抬起时顶部距离
                //抬起时，若向上滑动的距离大于规定的距离，实现“上拉加载更多”的功能
                Log.i("abcd","上拉刷新");
                // A non-zero moveY means at least one MOVE was seen. Down at 800 and last move
                // at 700 gives -100, which is below -50, so load-more is armed. Every such swipe
                // registers a new listener.
                if (moveY != 0 && ((moveY - downY) < -50)) {
                    articleListAdapter.setMore(0, new RecyclerArrayAdapter.OnLoadMoreListener() {
                        @Override
                        public void onLoadMore() {
                                // page is raised before the request, so the reply arrives with
                                // page above 1 and is appended. The first load-more after page 1
                                // asks for "2".
                                page++;
                                presenter.getNewsList(newsType, "", page+"", "10");
                            }
                        });
                }
                downY = 0;
                moveY = 0; //置零，为下次获取数据做准备
                break;
            case MotionEvent.ACTION_MOVE: //移动时顶部距离
                // If no ACTION_DOWN was recorded, the first move stands in as the start point, so
                // the swipe distance can still be measured.
                if (downY==0) {
                    downY = motionEvent.getY();
                }
                moveY = motionEvent.getY();
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the recycler view still scrolls and
        // refreshes normally.
        return false;
    }
    @Override
    public void onRefresh() {
        // Resets paging so the reply replaces the list, as in loadDatas.
        page = 1;
        presenter.getNewsList(newsType, "", page+"", "10");
        Log.i("abcd","3  newsType  " +newsType);
    }
}
