/*
 * Builds the home screen as one vertical list. The header holds the banner, a fixed grid of eight
 * entry tiles, a three-column grid of suggested courses and a booking icon. It is added as a
 * header item of the article adapter, so it scrolls with the articles below it. loadDatas and each
 * pull-to-refresh create a new HomeFragmentPresenter and call start(), and the show* methods then
 * fill the banner, courses and articles. Reaching the end of the list raises currentPage and asks
 * the presenter for that page, while a refresh resets it to 1.
 */
package com.example.module.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module.common.base.BaseFragment;
import com.example.module.common.bean.User;
import com.example.module.common.easyrecycleview.EasyRecyclerView;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.common.utils.ToastUtils;
import com.example.module.common.widget.NoScrollGridView;
import com.example.module.home.Constants;
import com.example.module.home.R;
import com.example.module.home.adapter.HomeEntranceAdapter;
import com.example.module.home.adapter.LikeCourseListAdapter;
import com.example.module.home.adapter.XydtArticleListAdapter;
import com.example.module.home.bannerView.BannerLayout;
import com.example.module.home.bannerView.WebBannerAdapter;
import com.example.module.home.data.bean.ArticleInfoBean;
import com.example.module.home.data.bean.CourseInfoBean;
import com.example.module.home.data.bean.HomeEntrance;
import com.example.module.home.data.bean.LinkBean;
import com.example.module.home.data.bean.LinkListBean;
import com.example.module.home.presenter.HomeFragmentContract;
import com.example.module.home.presenter.HomeFragmentPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the contract's View, the refresh and load-more listener of the article list and the
 * click listener of the entry grid, so all of these callbacks land on this one instance.
 */
public class HomeFragment extends BaseFragment
        implements HomeFragmentContract.View, SwipeRefreshLayout.OnRefreshListener,
        RecyclerArrayAdapter.OnLoadMoreListener, HomeEntranceAdapter.GridViewListener {
    private View headerView;
    private BannerLayout mBanner;
    private HomeFragmentContract.Presenter homeFragmentPresenter;
    private NoScrollGridView homeGv;
    private HomeEntranceAdapter homeEntranceAdapter;
    private List<HomeEntrance> homeEntranceList;
    private EasyRecyclerView mHomeDongTaiErv;
    private LikeCourseListAdapter mLikeCourseListAdapter;
    private EasyRecyclerView mHomeLikeErv;
    private XydtArticleListAdapter mArticleListAdapter;
    /**
     * Page number of the article list last requested: it starts at 1, goes back to 1 on refresh
     * and is incremented before each load-more request.
     */
    private int currentPage =1;
    private ImageView homeYuYueIv;
    private ImageView changeIv;
    private RelativeLayout homeLikeChangeRl;
    private TextView homeLikeMoreTv;
    /**
     * Loaded once in initViews and replayed on the change icon each time the suggested courses are
     * reloaded.
     */
    Animation rotateAnimation;
    /**
     * Request code passed whenever the login screen, or the screens for tiles 6 and 7, are opened
     * for a result.
     */
    private final int REQUEST_LOGIN_CODE = 101;
    /**
     * Set in onActivityCreated and cleared in onDestroyView; isActive reports it.
     */
    private boolean mActive;

    private WebBannerAdapter bannerAdapter;
    /**
     * Banner items: two fixed local entries come first, then the server links. The click handler
     * looks items up in this same list by position.
     */
    private List<LinkBean> linkBeanList;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mActive = true;
    }

    @Override
    public void initViews() {
        rotateAnimation = AnimationUtils.loadAnimation(getHoldingActivity(), R.anim.changerotate);
        // The lists are created before the recycler view is set up, because the header built later
        // through the adapter appends to homeEntranceList.
        linkBeanList = new ArrayList<>();
        homeEntranceList = new ArrayList<>();
        homeCourseList = new ArrayList<>();
        configEasyRecycleView();
    }


    /**
     * Uses getView(), so it can only run after onCreateView has returned the inflated layout.
     */
    public void   configEasyRecycleView() {
        // 动态列表
        mHomeDongTaiErv = getView().findViewById(R.id.homeDongTaiErv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mHomeDongTaiErv.setLayoutManager(layoutManager);
        mHomeDongTaiErv.setRefreshingColor(
                ContextCompat.getColor(getContext(), R.color.colorPrimaryRed),
                ContextCompat.getColor(getContext(), android.R.color.holo_blue_light),
                ContextCompat.getColor(getContext(), android.R.color.holo_green_light));
        // A pull on this list calls onRefresh.
        mHomeDongTaiErv.setRefreshListener(this);
        mArticleListAdapter = new XydtArticleListAdapter(getContext());
        mHomeDongTaiErv.setAdapterWithProgress(mArticleListAdapter);
        // The adapter and the list view both get this listener and the footer layouts, so reaching
        // the end calls onLoadMore and setNoMore can later switch to the no-more footer.
        mArticleListAdapter.setMore(R.layout.layout_load_more, this);
        mHomeDongTaiErv.setOnLoadMoreListener(R.layout.layout_load_no_more, mArticleListAdapter, this);
        mHomeDongTaiErv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the idle state counts as not scrolling; dragging and settling both set the
                // flag.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mArticleListAdapter.setScrolling(false);
                } else {
                    mArticleListAdapter.setScrolling(true);
                }
            }
        });
        // The whole header is an item of the article adapter, so initHeaderView runs when the
        // adapter asks for the header's view, not in initViews.
        mArticleListAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                initHeaderView(parent);
                return headerView;
            }

            @Override
            public void onBindView(View headerView) {
                ((ViewGroup) headerView).requestDisallowInterceptTouchEvent(true);
            }
        });
    }

    public void initHeaderView(ViewGroup parent) {
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home_header, parent, false);

        mBanner = headerView.findViewById(R.id.banner_home);
        homeGv = headerView.findViewById(R.id.homeFragment_Gv);


        // The order of these eight tiles fixes the positions 0 to 7 that onItemClick switches on.
        homeEntranceList.add(new HomeEntrance( "权威解读",R.mipmap.ic_quanwei));
        homeEntranceList.add(new HomeEntrance( "教学模块",R.mipmap.ic_jidi));
        homeEntranceList.add(new HomeEntrance( "应对能力",R.mipmap.ic_yingdui));
        homeEntranceList.add(new HomeEntrance("优秀案例",R.mipmap.ic_anli));
        homeEntranceList.add(new HomeEntrance( "名师风采",R.mipmap.ic_shizi));
        homeEntranceList.add(new HomeEntrance( "教学基地",R.mipmap.ic_jxjidi));
        homeEntranceList.add(new HomeEntrance( "富乡美村",R.mipmap.ic_wenhua));
        homeEntranceList.add(new HomeEntrance( "智慧党务",R.mipmap.ic_dangjianbao));


        homeEntranceAdapter = new HomeEntranceAdapter(getActivity(), homeEntranceList);
        homeEntranceAdapter.setOnGridViewItemClickListner(this);
        homeGv.setAdapter(homeEntranceAdapter);

        homeYuYueIv = headerView.findViewById(R.id.homeYuYueIv);

        mHomeLikeErv = headerView.findViewById(R.id.homeLikeErv);
        changeIv = headerView.findViewById(R.id.changeIv);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        mHomeLikeErv.setLayoutManager(layoutManager);
        mLikeCourseListAdapter = new LikeCourseListAdapter(getContext());
        // Starts with an empty adapter showing progress; showLikeCourseList later replaces it with
        // a filled one.
        mHomeLikeErv.setAdapterWithProgress(mLikeCourseListAdapter);
        homeLikeChangeRl = headerView.findViewById(R.id.homeLikeChangeRl);
        homeLikeMoreTv = headerView.findViewById(R.id.homeLikeMoreTv);
        // Runs last, once every header view it wires has been looked up.
        initHeaderOnListener();
    }

    public void  initHeaderOnListener(){

        homeLikeChangeRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spins the change icon and asks for a new set of suggested courses, which arrives
                // through showLikeCourseList.
                changeIv.startAnimation(rotateAnimation);
                homeFragmentPresenter.getLikeCourseListRequest();
            }
        });

        homeLikeMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showShortToast("建设中");
            }
        });

        homeYuYueIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The booking icon opens its screen without a login check, unlike the grid tiles.
                ARouter.getInstance().build( "/home/TrainReleaseActivity")
                        .navigation();

            }
        });
    }

    @Override
    public void loadDatas() {
        // start() on the new presenter begins loading, and the results come back through the show*
        // methods below.
        homeFragmentPresenter = new HomeFragmentPresenter(this);
        homeFragmentPresenter.start();
    }

    @Override
    public void onRefresh() {
        // Resets paging so the next load-more asks for page 2 again, then rebuilds and restarts
        // the presenter exactly as on first load.
        currentPage = 1;
        homeFragmentPresenter = new HomeFragmentPresenter(this);
        homeFragmentPresenter.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mActive = false;
    }

    @Override
    public boolean isActive() {
        // True only between onActivityCreated and onDestroyView, so callers can tell whether the
        // views still exist.
        return mActive;
    }


    @Override
    public void showRollList(LinkListBean info) {
        // Rebuilds the banner from scratch. With three server links the banner shows five pages:
        // the two fixed entries at 0 and 1, and the first link at position 2.
        linkBeanList.clear();
        linkBeanList.add(new LinkBean(0,"","",Constants.BANNER_YINGDUI,""));
        linkBeanList.add(new LinkBean(0,"","",Constants.BANNER_TYPE_VIDEO,""));
        linkBeanList.addAll(info.getData());
        // A new adapter and click listener are installed on every call.
        bannerAdapter = new WebBannerAdapter(getContext(), linkBeanList);
        mBanner.setAdapter(bannerAdapter);

        bannerAdapter.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // Branches on the tapped item's type: the video type opens the player, the
                // response-ability type opens that module's course list, and any other type opens
                // an article detail.
                if (linkBeanList.get(position).getType().equals(Constants.BANNER_TYPE_VIDEO)){
                    ARouter.getInstance().build( "/video/BannerVideoPlayActivity")
                            .withCharSequence("URL","http://media.example:8080/update/monotouch/demo/homeVideo1.mp4").navigation();

                }else if (linkBeanList.get(position).getType().equals(Constants.BANNER_YINGDUI)){
                    ARouter.getInstance().build( "/courses/ModuleCourseListActivity")
                            .withCharSequence("MODULE_ID",Constants.YING_DUI_NENG_LI)
                            .withCharSequence("MODULE_TITLE","应对能力").navigation();

                }else{
                    // The item's url field is appended as the article id, and its name and icon go
                    // along as the title and image.
                    ARouter.getInstance().build( "/article/ModuleArticleDetailActivity")
                            .withCharSequence("URL" ,"https://www.portal.example/api/mobile/GetArticleDetail?id="+linkBeanList.get(position).getUrl())
                            .withCharSequence("Title" ,linkBeanList.get(position).getName())
                            .withCharSequence("imageUrl" ,linkBeanList.get(position).getIcon())
                            .navigation();
                }
            }
        });

    }

    private List<CourseInfoBean> homeCourseList;

    @Override
    public void showLikeCourseList(List<CourseInfoBean> courseInfoBeanList) {
        // homeCourseList is cleared and then pointed at the incoming list. A fresh adapter filled
        // with that list replaces the one on the grid.
        homeCourseList.clear();
        homeCourseList=courseInfoBeanList;
        mLikeCourseListAdapter = new LikeCourseListAdapter(getContext());
        mLikeCourseListAdapter.addAll(courseInfoBeanList,true);
        mHomeLikeErv.setAdapter(mLikeCourseListAdapter);

        mLikeCourseListAdapter.setClickCourse(new LikeCourseListAdapter.ClickCourseListener() {
            @Override
            public void clickCourse(CourseInfoBean courseInfoBean) {
                // Playing a course needs a login; a logged-out user is sent to login for a result
                // instead.
                if (User.getInstance().isLogin()) {
                    ARouter.getInstance().build("/video/PlayVideoActivity")
                            .withCharSequence("COURSE_ID", courseInfoBean.getCourseId())
                            .navigation();
                } else {
                    ARouter.getInstance().build("/main/LoginActivity")
                            .navigation(getHoldingActivity(), REQUEST_LOGIN_CODE);
                }

            }
        });
    }

    /**
     * Course request failures and errors change nothing, so the grid keeps what it showed before.
     */
    @Override
    public void showLikeCourseListFail(int Type, String message) {

    }

    @Override
    public void showLikeCourseListError(String message) {

    }


    @Override
    public void showRefreshDongTaiArticleList(List<ArticleInfoBean> articleInfoBeanList) {
        // Clearing first makes a refresh replace the old articles instead of appending to them.
        mArticleListAdapter.clear();
        int sizes = articleInfoBeanList.size();
        mArticleListAdapter.addAll(articleInfoBeanList);
    }


    @Override
    public void showLoadDongTaiArticleList(List<ArticleInfoBean> articleInfoBeanList) {

        // A null or empty page means there is nothing further, so the footer switches to the
        // no-more layout; a non-empty page is just appended.
        if (articleInfoBeanList == null) {
            mArticleListAdapter.setNoMore(R.layout.layout_load_no_more);
        } else {
            if (articleInfoBeanList.size() == 0) {
                mArticleListAdapter.setNoMore(R.layout.layout_load_no_more);
            }
        }
        mArticleListAdapter.addAll(articleInfoBeanList);
    }

    @Override
    public void showDongTaiArticleListFail(int Type, String message) {

    }

    @Override
    public void showDongTaiArticleListError(String message) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void setPresenter(HomeFragmentContract.Presenter presenter) {
        // Stores a presenter handed in from outside; loadDatas and onRefresh overwrite this field
        // with the presenter they create.
        homeFragmentPresenter = presenter;
    }



    @Override
    public void onLoadMore() {
        Log.e("onLoadMore", "onLoadMore");
        // The increment comes before the request, so after the initial page 1 the first load-more
        // asks for page 2.
        currentPage++;
        homeFragmentPresenter.getDongTaiArticleListRequest(currentPage, false);
    }

    @Override
    public void onItemClick(int position) {
        // Every tile checks login first, and a logged-out tap opens login with REQUEST_LOGIN_CODE.
        // Positions 0 and 2 open the module course list with different ids, and 3 and 5 open the
        // list screen without a header.
        switch (position) {
            case 0://权威解读
                if (User.getInstance().isLogin()) {
                    ARouter.getInstance().build("/courses/ModuleCourseListActivity")
                            .withCharSequence("MODULE_ID", Constants.QUAN_WEI_JIE_DU)
                            .withCharSequence("MODULE_TITLE", "权威解读")
                            .navigation();
                } else {
                    ARouter.getInstance().build("/main/LoginActivity")
                            .navigation(getHoldingActivity(),REQUEST_LOGIN_CODE);
                }

                break;
            case 1://教学模块
                if (User.getInstance().isLogin()) {
                    ARouter.getInstance().build("/article/ModuleArticleListActivity")
                            .withCharSequence("MODULE_ID", Constants.TEACHING_MODULE_ARTICLE)
                            .withCharSequence("MODULE_TITLE", "教学模块")
                            .navigation();
                } else {
                    ARouter.getInstance().build("/main/LoginActivity")
                            .navigation(getHoldingActivity(),REQUEST_LOGIN_CODE);
                }
                break;
            case 2://应对能力
                if (User.getInstance().isLogin()) {
                    ARouter.getInstance().build("/courses/ModuleCourseListActivity")
                            .withCharSequence("MODULE_ID", Constants.YING_DUI_NENG_LI)
                            .withCharSequence("MODULE_TITLE", "应对能力")
                            .navigation();
                } else {
                    ARouter.getInstance().build("/main/LoginActivity")
                            .navigation(getHoldingActivity(),REQUEST_LOGIN_CODE);
                }

                break;
            case 3://优秀案例

                if (User.getInstance().isLogin()) {
                    ARouter.getInstance().build("/article/ModuleArticleListNoHeadActivity")
                            .withCharSequence("MODULE_ID", Constants.YOU_XIU_AN_LI)
                            .withCharSequence("MODULE_TITLE", "优秀案例")
                            .navigation();
                } else {
                    ARouter.getInstance().build("/main/LoginActivity")
                            .navigation(getHoldingActivity(),REQUEST_LOGIN_CODE);
                }
                break;
            case 4://名师风采
                if (User.getInstance().isLogin()) {
                    ARouter.getInstance().build("/article/FamousTeacherActivity")
                            .navigation();
                } else {
                    ARouter.getInstance().build("/main/LoginActivity")
                            .navigation(getHoldingActivity(),REQUEST_LOGIN_CODE);
                }
                break;
            case 5://教学基地

                if (User.getInstance().isLogin()) {
                    ARouter.getInstance().build("/article/ModuleArticleListNoHeadActivity")
                            .withCharSequence("MODULE_ID", Constants.JIAO_XUE_JI_DI)
                            .withCharSequence("MODULE_TITLE", "教学基地")
                            .navigation();
                } else {
                    ARouter.getInstance().build("/main/LoginActivity")
                            .navigation(getHoldingActivity(),REQUEST_LOGIN_CODE);
                }
                break;
            case 6://富乡美村
                if (User.getInstance().isLogin()) {
                    // Tiles 6 and 7 open their target screen for a result with the same request
                    // code as login.
                    ARouter.getInstance().build("/article/RichVillageActivity")
                            .navigation(getHoldingActivity(),REQUEST_LOGIN_CODE);
                } else {
                    ARouter.getInstance().build("/main/LoginActivity")
                            .navigation(getHoldingActivity(),REQUEST_LOGIN_CODE);
                }
                break;

            case 7://党建
                if (User.getInstance().isLogin()) {
                    ARouter.getInstance().build( "/article/WisdomPartyBuildActivity")
                            .navigation(getHoldingActivity(),REQUEST_LOGIN_CODE);
                } else {
                    ARouter.getInstance().build("/main/LoginActivity")
                            .navigation(getHoldingActivity(),REQUEST_LOGIN_CODE);
                }
                break;
            // Positions outside 0 to 7 do nothing.
            default:
                break;
        }

    }


}
