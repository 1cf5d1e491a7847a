/*
 * Signup screen built on one EasyRecyclerView: a header holds a banner, a scrollable tab strip of
 * channels, a button that opens a category popup and a row of sub-categories, and the rows below
 * list courses. loadDatas creates the presenter and starts it. The fragment then acts on the
 * contract callbacks: showAllChannelList builds the tabs and popup and wires their listeners,
 * showRollList fills the banner, and refresh or load replace or append course rows. Tab,
 * sub-category, refresh and load-more handlers all share channelId, Sort and currentPage, and
 * build each getCourseListRequest call from them. The header views exist only once the adapter has
 * created the header, and initHeaderOnListener needs the popup that showAllChannelList creates
 * just before calling it.
 */
package com.example.module_signup;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.example.module.common.base.BaseFragment;
import com.example.module.common.bean.User;
import com.example.module.common.easyrecycleview.EasyRecyclerView;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.common.utils.DensityUtil;
import com.example.module.common.widget.HorizontalListView;
import com.example.module_signup.adapter.CategoryTagAdapter;
import com.example.module_signup.adapter.SignUpAdapter;
import com.example.module_signup.callback.OnItemClick;
import com.example.module_signup.data.bean.CourseChannelBean;
import com.example.module_signup.data.bean.CourseInfoBean;
import com.example.module_signup.presenter.SignUpFragmentContract;
import com.example.module_signup.presenter.SignUpFragmentPresenter;
import com.example.module_signup.widget.SignCatePopuWindow;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, the pull-to-refresh listener, the banner click listener and the
 * load-more listener of the list.
 */
public class SignUpBigFragment extends BaseFragment implements SignUpFragmentContract.View,SwipeRefreshLayout.OnRefreshListener,OnBannerListener, RecyclerArrayAdapter.OnLoadMoreListener{
    /**
     * Channel whose courses are listed. For a tab with sub-categories it is the chosen child's id,
     * otherwise the tab's own id.
     */
    private int  channelId ;
    /**
     * No code in this class reassigns it, so every request here sends COURSE_NEWEST.
     */
    private String Sort = Constants.COURSE_NEWEST;
    /**
     * Page number sent with each request, starting at 1. It goes back to 1 on a new channel or a
     * refresh and goes up by one per load-more, so two load-mores after a fresh list ask for page
     * 3.
     */
    private int currentPage = 1;


    // recycleview
    private EasyRecyclerView signContentErv;
    private SignUpAdapter signUpAdapter;

    // headerview
    private View headerView;
    private Banner mBanner;
    /**
     * Channels in tab order, so a tab's position indexes straight into this list.
     */
    private ArrayList<CourseChannelBean> tabIndicators;
    private XTabLayout signTabLat;
    private RelativeLayout cateRat;
    private HorizontalListView categoryGv;



    private SignUpFragmentContract.Presenter signFragmentPresenter;
    RelativeLayout rl_title;
    private ImageView signSearchIv;
    private List<String> list_path;
    private List<String> list_title;
    private SignCatePopuWindow signCatePopuWindow;
    /**
     * Courses shown in the banner, kept so a banner click at position p opens the course at index
     * p.
     */
    private List<CourseInfoBean> mCourseInfoBeanList;

    /**
     * Channel of the selected tab. Sub-category clicks read their child channel from its children
     * by position.
     */
    private CourseChannelBean courseChannelBean;
    private CategoryTagAdapter categoryTagAdapter;

    /**
     * Request code passed when the login screen is opened for a result from a course click.
     */
    private final int REQUEST_LOGIN_CODE = 101;
    @Override
    public void setPresenter(SignUpFragmentContract.Presenter presenter) {
        signFragmentPresenter = presenter;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sign_up,container,false);
    }

    @Override
    public void initViews() {
        // Resets the listed channel to the starting channel each time the views are built.
        channelId = Constants.BAO_MING;
        rl_title = getView().findViewById(R.id.rl_title);
        signSearchIv = (ImageView) getView().findViewById(R.id.signSearchIv);
        signSearchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the search screen by route, passing the caller type under the
                // "SRARCH_TYPE" key exactly as spelled.
                ARouter.getInstance().build("/courses/SearchActivity").withCharSequence("SRARCH_TYPE", "StudyFragment").navigation();
            }
        });

        //recycleview
        signContentErv = (EasyRecyclerView) getView().findViewById(R.id.signContentErv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        signContentErv.setLayoutManager(linearLayoutManager);
        // Pull-to-refresh calls onRefresh below.
        signContentErv.setRefreshListener(this);
        signContentErv.setRefreshingColor(ContextCompat.getColor(getContext(),R.color.colorPrimaryRed), ContextCompat.getColor(getContext(),android.R.color.holo_blue_light), ContextCompat.getColor(getContext(),android.R.color.holo_green_light));
        signUpAdapter = new SignUpAdapter(getActivity());
        signContentErv.setAdapterWithProgress(signUpAdapter);

        // Reaching the end of the list shows the given footer layout and calls onLoadMore below.
        signContentErv.setOnLoadMoreListener(R.layout.layout_load_more, signUpAdapter, this);

        // 课程 点击
        signUpAdapter.setClickCourse(new SignUpAdapter.ClickCourseListener() {
            @Override
            public void clickCourse(CourseInfoBean courseInfoBean) {
                // Logged-in users go straight to the player with the course id. Others are sent to
                // login for a result, and the course is not opened.
                if (User.getInstance().isLogin()) {
                    ARouter.getInstance().build("/video/PlayVideoActivity")
                            .withCharSequence("COURSE_ID",courseInfoBean.getCourseId())
                            .navigation();
                }else{
                    // 没有登录 先登录
                    ARouter.getInstance().build("/main/LoginActivity")
                            .navigation(getHoldingActivity(), REQUEST_LOGIN_CODE);
                }
            }
        });


        //header view
        signUpAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                // The header is inflated lazily here, so mBanner, signTabLat, cateRat and
                // categoryGv stay null until the list first creates its header row.
                initHeaderView(parent);
                return headerView;
            }

            @Override
            public void onBindView(View headerView) {
                //使 headerview 点击滑动产生冲突不会移动listview 之向滑动headerview  ViewGroup
                ((ViewGroup)headerView).requestDisallowInterceptTouchEvent(true);
            }
        });


    }


    /**
     * Inflates the header into the given parent and sets up the banner and tab strip. It only
     * looks up the category views; their listeners are added later in initHeaderOnListener.
     */
    public void initHeaderView(ViewGroup parent){
        headerView =  LayoutInflater.from(getActivity()).inflate(R.layout.fragment_sign_up_head,parent,false);

        //轮播
        mBanner = (Banner) headerView.findViewById(R.id.banner_home);
        mBanner.setBannerStyle(5);
        mBanner.setImageLoader(new RollImageLoader());
        mBanner.setBannerAnimation(Transformer.Default);
        // Each banner slide stays for 3000 ms before the next.
        mBanner.setDelayTime(3000);
        mBanner.isAutoPlay(true);
        mBanner.setOnBannerListener(this);

        //moduletab
        signTabLat = (XTabLayout) headerView.findViewById(R.id.signTabLat);
        signTabLat.setTabMode(XTabLayout.MODE_SCROLLABLE);
        // The 2 dp indicator height is converted to pixels for the current screen density.
        signTabLat.setSelectedTabIndicatorHeight(DensityUtil.dip2px(getActivity(), 2));
        // The first child of the tab layout is cast to the LinearLayout that holds the tab views,
        // so a divider with 8 dp padding can be drawn between tabs.
        LinearLayout linearLayout = (LinearLayout) signTabLat.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divider));
        linearLayout.setDividerPadding(DensityUtil.dip2px(getActivity(), 8));
        signTabLat.setFocusable(true);
        signTabLat.setFocusableInTouchMode(true);
        signTabLat.requestFocus();

        // 分类
        cateRat = (RelativeLayout) headerView.findViewById(R.id.cateRat);
        //子分类
        categoryGv = (HorizontalListView) headerView.findViewById(R.id.categoryGv);

    }


    /**
     * Must run after showAllChannelList has set tabIndicators and signCatePopuWindow, because the
     * listeners use both and the popup is dereferenced directly at the end. It is attached after
     * tab 0 was selected, so that first selection makes no request of its own.
     */
    public void initHeaderOnListener(){

        signTabLat.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // A new tab always starts again at page 1 and replaces the list (last argument
                // true).
                currentPage = 1;
                // Keeps the popup's highlighted entry at the same position as the tab.
                signCatePopuWindow.setPosition(tab.getPosition());
                courseChannelBean = tabIndicators.get(tab.getPosition());
                Log.e("acbd",courseChannelBean.getChildren().size()+"");
                // If the channel has children, the sub-category row is shown and the first child
                // becomes the listed channel; otherwise the row is hidden and the channel itself
                // is listed. A tab with children [x, y] therefore lists x.
                if (courseChannelBean.getChildren().size() != 0){
                    setTagAdapter(getActivity(),courseChannelBean.getChildren());
                    categoryGv.setVisibility(View.VISIBLE);
                    channelId =  (courseChannelBean.getChildren().get(0).getId());
                }else {
                    channelId =  (courseChannelBean.getId());
                    categoryGv.setVisibility(View.GONE);
                }
                signFragmentPresenter.getCourseListRequest(channelId+"",Sort,currentPage,true);
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });

        //分类
        cateRat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signCatePopuWindow.showAtLocation(getView(), Gravity.CENTER,0,0);
            }
        });
        // 子分类
        categoryGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap while the swipe spinner is showing is ignored, so no second request starts
                // for a different channel mid-refresh.
                if (signContentErv.getSwipeToRefresh().isRefreshing()){ //如果正在刷新，就不让切换。
                    return;
                }
                    categoryTagAdapter.setSelectPosition(position);
                    currentPage = 1;
                    // Position indexes the selected tab's children, the same list handed to the
                    // tag adapter in setTagAdapter.
                    channelId =  courseChannelBean.getChildren().get(position).getId();
                    signFragmentPresenter.getCourseListRequest(channelId+"",Sort,currentPage,true);

            }
        });

        //选中分类
        signCatePopuWindow.setSelectChannel(new SignCatePopuWindow.SelectChannelListener() {
            @Override
            public void selectChannelItem(CourseChannelBean channel, int position) {
                // Selecting the tab fires onTabSelected above, so choosing from the popup takes
                // the same path as tapping a tab.
                signTabLat.getTabAt(position).select();
            }
        });



    }


    //子分类的 adapter
    public void setTagAdapter(Context context, List<CourseChannelBean> mList){
        // A new adapter is made for each tab that has children. Its own item callback repeats the
        // same steps as the list's click listener: ignore the tap while refreshing, mark the tag,
        // reset the page and request the child channel.
        categoryTagAdapter = new CategoryTagAdapter(context,mList);
        categoryGv.setAdapter(categoryTagAdapter);

        categoryTagAdapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItem(int position) {
                if (signContentErv.getSwipeToRefresh().isRefreshing()){ //如果正在刷新，就不让切换。
                    return;
                }
                categoryTagAdapter.setSelectPosition(position);
                currentPage = 1;
                channelId =  courseChannelBean.getChildren().get(position).getId();
                signFragmentPresenter.getCourseListRequest(channelId+"",Sort,currentPage,true);
            }
        });


    }


    @Override
    public void loadDatas() {
        // The presenter is created with this view and started here. start is also what
        // pull-to-refresh calls again.
        signFragmentPresenter = new SignUpFragmentPresenter(this);
        signFragmentPresenter.start();

    }

    public static SignUpBigFragment newInstance() {
        return new SignUpBigFragment();

    }



    @Override
    public void showAllChannelList(List<CourseChannelBean> channelBeanList) {

        // The list is rebuilt from the given channels, and the tabs are removed and re-added in
        // the same order so tab positions match list indexes.
        tabIndicators = new ArrayList<>();
        tabIndicators.clear();
        tabIndicators.addAll(channelBeanList);
        signTabLat.requestLayout();
        signTabLat.removeAllTabs();
        for (CourseChannelBean channelBean : tabIndicators) {
            signTabLat.addTab(signTabLat.newTab().setText(channelBean.getName()));
        }
        // Expects at least one channel, since tab 0 is selected unconditionally.
        signTabLat.getTabAt(0).select();

        // The popup gets the same channel list, so its positions line up with the tabs.
        signCatePopuWindow = new SignCatePopuWindow(getActivity(),tabIndicators);

        initHeaderOnListener();

        // channelInfo来了 开始请求 recycleview数据
        signFragmentPresenter.getCourseListRequest(channelId+"",Sort,currentPage,true);



    }

    @Override
    public void showRollList(List<CourseInfoBean> courseInfoBeanList) {

        mCourseInfoBeanList = courseInfoBeanList;
        // Image paths and titles are collected into two lists with the same index, so slide p
        // shows the image and name of course p.
        list_path = new ArrayList<>();
        list_title = new ArrayList<>();
        for (CourseInfoBean courseInfoBean : courseInfoBeanList) {
            list_path.add(courseInfoBean.getCourseImg());
            list_title.add(courseInfoBean.getCourseName());
        }

        mBanner.setImages(list_path);
        mBanner.setBannerTitles(list_title);
        mBanner.start();



    }

    @Override
    public void showCourseListError() {

    }

    @Override
    public void showCourseListNormal() {

    }

    // 刷新 加载更多
    @Override
    public void refresh(List<CourseInfoBean> courseList) {
        // Replaces all rows with the given page.
        signUpAdapter.clear();
        signUpAdapter.addAll(courseList);
    }

    @Override
    public void load(List<CourseInfoBean> courseList) {
        // A null or empty page switches the footer to the no-more layout instead of asking for
        // further pages.
        if (courseList == null || courseList.size() ==0){
            signUpAdapter.setNoMore(R.layout.layout_load_no_more);
        }
        signUpAdapter.addAll(courseList);

    }

    //轮播图跳转
    @Override
    public void OnBannerClick(int position) {
        // Position is the banner slide index, which matches mCourseInfoBeanList as filled in
        // showRollList.
        ARouter.getInstance().build("/video/PlayVideoActivity")
                .withCharSequence("COURSE_ID",mCourseInfoBeanList.get(position).getCourseId()).navigation();
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        // Only the page is reset; channelId keeps its last value, and start runs the presenter's
        // initial loading again.
        currentPage = 1;
        signFragmentPresenter.start();
    }

    //上拉
    @Override
    public void onLoadMore() {
        // The page is increased before the request, so from page 1 this asks for page 2, with
        // false as the last argument instead of the true sent on a new channel.
        currentPage += 1;
        signFragmentPresenter.getCourseListRequest(channelId+"",Sort,currentPage,false);
    }

    class RollImageLoader extends ImageLoader{

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {

            // Banner paths are the String image URLs collected in showRollList. Each is loaded as
            // a fit-center bitmap, with the same default image shown while loading and on error.
            Glide.with(context).load((String) path).asBitmap().fitCenter().placeholder(R.mipmap.banner_default_video).error(R.mipmap.banner_default_video).into(imageView);

        }
    }


}
