/*
 * Shows a horizontal strip of channel tabs above a pager that holds one NewsListFragment per
 * channel. onCreate reads the channel id and title from the Intent, then builds the first tab
 * ("全部") and the first page for that channel. It then asks the presenter for sub-channels, and
 * onGetNewsChannelList appends one tab and one page for each channel returned. Tab index and page
 * index must stay aligned, because swiping a page highlights the tab at the same position and
 * tapping a tab selects the page at the same position.
 */
package com.example.module_news.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.module.common.widget.tabindicator.LiwyPageAdapter;
import com.example.module.common.widget.tabindicator.MyViewPager;
import com.example.module_news.R;
import com.example.module_news.adapter.ArticleChannelAdapter;
import com.example.module_news.bean.GetArticleChannelInfo;
import com.example.module_news.bean.GetNoticeInfo;
import com.example.module_news.contract.NewsListContract;
import com.example.module_news.fragment.NewsListFragment;
import com.example.module_news.presenter.NewsListPresenter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/news/NewsListActivity")
public class NewsListActivity extends  NewsBaseActivity implements NewsListContract.View, ArticleChannelAdapter.ArticleChannelInterface {
    private int page = 1;
    RecyclerView news_recy_horizontal;
    RelativeLayout rvTitleLayout;
    NewsListPresenter presenter;
    private ArticleChannelAdapter articleChannelAdapter;
    private List<GetArticleChannelInfo> getArticleChannelInfos = new ArrayList<GetArticleChannelInfo>();
    private ArrayList<Fragment> fragmentList;
    private MyViewPager viewPager;
    private LiwyPageAdapter adapter;
    private String Name;
    private String currentChannelId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter reports back through this activity's NewsListContract.View callbacks;
        // here, only onGetNewsChannelList does any work.
        presenter = new NewsListPresenter(this,mContext);
        // The code requires a decimal integer string here: Integer.valueOf below throws
        // NumberFormatException otherwise, including when the extra is absent.
        currentChannelId = getIntent().getStringExtra("mCurrentChannelCode");
        Name = getIntent().getStringExtra("info_title");
        // The layout must be inflated before initTitleView runs, because every findViewById in it
        // depends on this content view.
        setContentView(R.layout.activity_news_list);
        initTitleView();
        initData();
    }


    private  void  initTitleView(){
        //recyclerview
        news_recy_horizontal = (RecyclerView) findViewById(R.id.news_recy_horizontal);
        news_recy_horizontal.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        news_recy_horizontal.setLayoutManager(linearLayoutManager);
        rvTitleLayout = (RelativeLayout) findViewById(R.id.news_list_title);
        initTitleView(rvTitleLayout);
        titleName.setText(Name);
        // Page 0 is a fragment for the incoming channel itself, paired with the "全部" tab added at
        // index 0 below.
        fragmentList = new ArrayList<>();
        NewsListFragment fragment = new NewsListFragment();
        Bundle b=new Bundle();
        b.putString("type", currentChannelId);
        fragment.setArguments(b);
        fragmentList.add(fragment);
        viewPager = (MyViewPager) findViewById(R.id.Rank_viewPager);
        adapter = new LiwyPageAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        viewPager.setScrollble(true);

        GetArticleChannelInfo channelInfo = new GetArticleChannelInfo();
        channelInfo.setName("全部");
        channelInfo.setId(Integer.valueOf(currentChannelId));
        articleChannelAdapter = new ArticleChannelAdapter(NewsListActivity.this, this, getArticleChannelInfos);
        news_recy_horizontal.setAdapter(articleChannelAdapter);

        articleChannelAdapter.add(channelInfo, true);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Keeps the strip in step with the pager: for example, swiping to page 2 scrolls
                // the strip to tab 2 and restyles it through setBg(2).
                news_recy_horizontal.smoothScrollToPosition(position);
                articleChannelAdapter.setBg(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // A tap on tab N selects page N; if that page changes, the pager's onPageSelected then
        // scrolls and restyles the tab.
        articleChannelAdapter.setOnItemClickListener(position -> {
            viewPager.setCurrentItem(position);



        });
    }
    private  void  initData(){
        // The answer arrives asynchronously in onGetNewsChannelList, which adds the remaining tabs
        // and pages.
        presenter.getNewsChannelList(currentChannelId);
    }
    @Override
    public void onLogout() {

    }

    @Override
    public void onGetNewsList(ArrayList list) {

    }

    @Override
    public void onGetNewsChannelList(ArrayList<GetArticleChannelInfo> list) {
        // For example, three returned channels give tabs 全部, c1, c2, c3 and pages 0 to 3, where
        // page i+1 gets the id of list.get(i) as its "type" argument. A null or empty list leaves
        // only the single page from initTitleView.
        if (list != null && list.size() > 0) {

            List<GetArticleChannelInfo> infoList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                infoList.add(list.get(i));
                NewsListFragment fragment = new NewsListFragment();
                Bundle b=new Bundle();
                b.putString("type", String.valueOf(list.get(i).getId()));
                fragment.setArguments(b);
                fragmentList.add(fragment);
                adapter.notifyDataSetChanged();
            }
            // All new tabs are added in one batch after their fragments, so tab i+1 lines up with
            // fragment i+1.
            articleChannelAdapter.addAll(infoList, true);
            adapter.notifyDataSetChanged();
        } else if (list == null || (list != null && list.size() == 0)) {
            //没有数据
        }
    }

    @Override
    public void onGetNoticelList(ArrayList<GetNoticeInfo> list) {

    }


    /**
     * 跳转到对应频道文章
     */
    @Override
    public void ArticleChannelSelected(int channelId, int position) {
        // Resets paging to the first page of ten for the chosen channel and then moves the pager.
        // onGetNewsList is empty in this activity, so that response changes nothing on this
        // screen.
        page = 1;
        currentChannelId = String.valueOf(channelId);
        presenter.getNewsList(currentChannelId, "", page + "", "10");

        viewPager.setCurrentItem(position);
    }
}
