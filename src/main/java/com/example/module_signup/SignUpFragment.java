/*
 * Alternative signup screen in which each channel gets its own TabContentFragment page in a
 * ViewPager, with the tab strip bound to that pager and a banner above it. loadDatas creates
 * SignFragmentPresenter and starts it. The contract callbacks showAllChannelList and showRollList
 * rebuild the pages and fill the banner, and both stop the pull-to-refresh spinner. The category
 * popup is created in initViews with the tabIndicators list before any channels arrive. That same
 * list object is later cleared and refilled, not replaced, and selecting a channel in the popup
 * selects the matching tab.
 */
package com.example.module_signup;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.example.module.common.adapter.FindAdapter;
import com.example.module.common.base.BaseFragment;
import com.example.module.common.utils.DensityUtil;
import com.example.module.common.widget.ViewPagerForScrollView;
import com.example.module_signup.data.bean.CourseChannelBean;
import com.example.module_signup.data.bean.CourseInfoBean;
import com.example.module_signup.fragment.TabContentFragment;
import com.example.module_signup.presenter.SignFragmentContract;
import com.example.module_signup.presenter.SignFragmentPresenter;
import com.example.module_signup.widget.SignCatePopuWindow;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SignUpFragment extends BaseFragment implements SignFragmentContract.View,OnBannerListener{

    private SignFragmentContract.Presenter signFragmentPresenter;
    //viewpager+tabviewlayout
    private ViewPagerForScrollView mContentVp;
    XTabLayout signTabLat;
    //轮播图
    private Banner mBanner;
    /**
     * Created once in initViews and afterwards only cleared and refilled, so the reference given
     * to the popup stays the same object.
     */
    private ArrayList<CourseChannelBean> tabIndicators;
    private List<String> list_path;
    private List<String> list_title;
    private FindAdapter contentAdapter;
    private List<Fragment> tabFragments;
    private List<String> titleList;
    SignCatePopuWindow signCatePopuWindow;
    private List<CourseInfoBean> mCourseInfoBeanList;
    ImageView signSearchIv;
    RelativeLayout cateRat;
    SwipeRefreshLayout signRefreshLayout;


    @Override
    public void setPresenter(SignFragmentContract.Presenter presenter) {
        signFragmentPresenter = presenter;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_signup,container,false);
    }

    @Override
    public void initViews() {
        signRefreshLayout = (SwipeRefreshLayout) getView().findViewById(R.id.signRefreshLayout);
        mBanner = (Banner) getView().findViewById(R.id.banner_home);
        mBanner.setBannerStyle(5);
        mBanner.setImageLoader(new RollImageLoader());
        mBanner.setBannerAnimation(Transformer.Default);
        mBanner.setDelayTime(3000);
        mBanner.isAutoPlay(true);
        mBanner.setOnBannerListener(this);
        tabIndicators = new ArrayList<CourseChannelBean>();
        signSearchIv = (ImageView) getView().findViewById(R.id.signSearchIv);
        signTabLat = (XTabLayout) getView().findViewById(R.id.signTabLat);
        mContentVp = (ViewPagerForScrollView) getView().findViewById(R.id.vp_content);
        cateRat = (RelativeLayout) getView().findViewById(R.id.cateRat);


        // Built while tabIndicators is still empty; channels are added to the same list later in
        // showAllChannelList.
        signCatePopuWindow = new SignCatePopuWindow(getActivity(),tabIndicators);

        signRefreshLayout.setColorSchemeColors(getActivity().getResources().getColor(R.color.colorPrimaryRed));
        signRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The presenter exists only after loadDatas, so a pull before that does nothing.
                if (signFragmentPresenter != null) {
                    signFragmentPresenter.start();
                }
            }
        });
        cateRat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup opens as a drop-down anchored under the search icon.
                signCatePopuWindow.showAsDropDown(signSearchIv);
            }
        });

        signCatePopuWindow.setSelectChannel(new SignCatePopuWindow.SelectChannelListener() {
            @Override
            public void selectChannelItem(CourseChannelBean channel, int position) {
                // Because the tab strip is bound to the pager, selecting a tab also switches to
                // that channel's page.
                signTabLat.getTabAt(position).select();
            }
        });
        signSearchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/courses/SearchActivity").withCharSequence("SRARCH_TYPE", "StudyFragment").navigation();
            }
        });

        initTab();


    }

    /**
     * Styles the tab strip: 2 dp indicator, dividers with 8 dp padding between tabs in its first
     * child LinearLayout, and focus requested on the strip.
     */
    private void initTab() {
        signTabLat.setTabMode(XTabLayout.MODE_SCROLLABLE);
        signTabLat.setSelectedTabIndicatorHeight(DensityUtil.dip2px(getActivity(), 2));
        LinearLayout linearLayout = (LinearLayout) signTabLat.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divider));
        linearLayout.setDividerPadding(DensityUtil.dip2px(getActivity(), 8));
        signTabLat.setFocusable(true);
        signTabLat.setFocusableInTouchMode(true);
        signTabLat.requestFocus();
    }

    @Override
    public void loadDatas() {
        signFragmentPresenter = new SignFragmentPresenter(this);
        signFragmentPresenter.start();
    }

    public static SignUpFragment newInstance() {
        return new SignUpFragment();

    }

    @Override
    public void showAllChannelList(List<CourseChannelBean> channelBeanList) {

        titleList = new ArrayList<String>();

        // A channel response ends any pull-to-refresh in progress.
        if (signRefreshLayout != null) {
            signRefreshLayout.setRefreshing(false);
        }
        tabFragments = new ArrayList<Fragment>();
        tabIndicators.clear();
        tabIndicators.addAll(channelBeanList);
        // Titles and page fragments are added in channel order, so page i, tab i and tabIndicators
        // index i all refer to the same channel. The second argument to newInstance is true only
        // for the first channel.
        for (int i=0;i < channelBeanList.size();i++){
                titleList.add(channelBeanList.get(i).getName());
                tabFragments.add(TabContentFragment.newInstance(channelBeanList.get(i),i==0));
        }
        // A new adapter and a new set of fragments are made on every channel response, replacing
        // the previous pages.
        contentAdapter = new FindAdapter(getChildFragmentManager(), titleList, tabFragments);
        mContentVp.setAdapter(contentAdapter);
        // Tabs are created from the pager adapter's titles, replacing any tabs that were there
        // before.
        signTabLat.setupWithViewPager(mContentVp);
        signTabLat.requestLayout();

    }

    @Override
    public void showRollList(List<CourseInfoBean> courseInfoBeanList) {
        if (signRefreshLayout != null) {
            signRefreshLayout.setRefreshing(false);
        }
        // Image paths and titles share indexes with mCourseInfoBeanList, which OnBannerClick reads
        // by slide position.
        mCourseInfoBeanList = courseInfoBeanList;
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
    public void OnBannerClick(int position) {
        ARouter.getInstance().build("/video/PlayVideoActivity")
                .withCharSequence("COURSE_ID",mCourseInfoBeanList.get(position).getCourseId()).navigation();
    }

    class RollImageLoader extends ImageLoader{

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {

            // Only a placeholder is set; no scaling or error image is given, unlike the banner
            // loader in SignUpBigFragment.
            Glide.with(context).load((String) path).placeholder(R.mipmap.img_study).into(imageView);

        }
    }

    /**
     * Page count and titles come from tabIndicators, and page fragments come from tabFragments.
     * showAllChannelList fills both to the same length in the same order.
     */
    class ContentPagerAdapter extends FragmentPagerAdapter {

        public ContentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return tabFragments.get(position);
        }

        @Override
        public int getCount() {
            return tabIndicators.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabIndicators.get(position).getName();
        }


    }


}
