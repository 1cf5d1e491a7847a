package com.example.module.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.androidkun.xtablayout.XTabLayout;
import com.example.module.common.adapter.FindAdapter;
import com.example.module.common.base.BaseFragment;
import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.utils.AlertDialogUtils;
import com.example.module.home.activity.MessageActivity;
import com.example.module.home.fragment.FeedBackFragment;
import com.example.module.home.fragment.HomeFragment;
import com.example.module.home.fragment.HomeFragment1;
import com.example.module.home.fragment.MoreServiceFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

//首页
public class HomePageFragment extends BaseFragment {

    private TextView homeSearchTv;
    private ImageView homeMesgIv;//消息按钮
    private TextView homeMesgNumTv;//消息未读数
    private ImageView homeContactIv;//联系客服按钮
    private XTabLayout tabLayout;
    private ViewPager viewPager;

    private List<String> titelList;
    private List<Fragment> fragmentList;

    private final int REQUEST_LOGIN_CODE = 101;
    private boolean mActive; // 是否已添加到Activity
    AlertDialog alertDialog;

    public HomePageFragment() {

    }

    public static HomePageFragment newInstance() {
        return new HomePageFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_page, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mActive = true;
    }

    @Override
    public void initViews() {
        homeSearchTv = (TextView) getView().findViewById(R.id.homeSearchTv);
        homeMesgIv = (ImageView) getView().findViewById(R.id.homeMesgIv);
        homeMesgNumTv = (TextView) getView().findViewById(R.id.homeMesgNumTv);
        homeMesgNumTv.setVisibility(View.GONE);//是否显示消息未读数
        homeContactIv = (ImageView) getView().findViewById(R.id.homeContactIv);
        initTabLayout();
        initOnListener();

    }

    @Override
    public void loadDatas() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (User.getInstance().isLogin()) {
            GetMessageCenterCount();
        }

    }

    /**
     * 获取消息总数接口
     */
    private void GetMessageCenterCount() {
        String url = "https://www.portal.example/api/mobile/GetMessageCenter?";
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("ASPXAUTH", "" + User.getInstance().getSign());
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("Page", "1");
        paramMap.put("Rows", "1");
        OkHttpUtil.Builder()
                .build(this)
                .doPostAsync(
                        HttpInfo.Builder()
                                .setUrl(url)
                                .addHeads(headerMap)
                                .addParams(paramMap)
                                .build(),
                        new Callback() {
                            @Override
                            public void onSuccess(HttpInfo info) throws IOException, Exception {
                                JSONObject jsonObject = new JSONObject(info.getRetDetail());
                                String type = jsonObject.optString("Type");
                                if ("401".equals(type)) {
                                    AlertDialogUtils.show401Dialog(alertDialog, getContext(), false);
                                    return;
                                }
                                int notReadCount = jsonObject.getJSONObject("Data").getInt("NotReadCount");
                                if (notReadCount > 0) {
                                    homeMesgNumTv.setVisibility(View.VISIBLE);
                                    homeMesgNumTv.setText(notReadCount + "");
                                } else {
                                    homeMesgNumTv.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onFailure(HttpInfo info) throws IOException {

                            }
                        }
                );
    }

    public void initTabLayout() {
        tabLayout = (XTabLayout) getView().findViewById(R.id.home_title_Tl);
        viewPager = (ViewPager) getView().findViewById(R.id.home_fragment_Vp);

        titelList = new ArrayList<>();
        fragmentList = new ArrayList<>();

        titelList.add("推荐");
        titelList.add("直播");
        titelList.add("学员反馈");
        titelList.add("更多服务");
        fragmentList.add(new HomeFragment());
        fragmentList.add(new HomeFragment1());
        fragmentList.add(new FeedBackFragment());
        fragmentList.add(new MoreServiceFragment());
        FindAdapter findAdapter = new FindAdapter(getChildFragmentManager(), titelList, fragmentList);
        viewPager.setAdapter(findAdapter);
        int total = titelList.size();
        viewPager.setOffscreenPageLimit(total);
        tabLayout.setxTabDisplayNum(total % 2 == 0 ? total : total + 1); //设置tab 显示项数目
        tabLayout.setupWithViewPager(viewPager);
    }

    public void initOnListener() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position > 0) {
                    if (!User.getInstance().isLogin()) {
                        //跳转登录界面
                        ARouter.getInstance()
                                .build("/main/LoginActivity")
                                .navigation(getHoldingActivity(), REQUEST_LOGIN_CODE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        homeSearchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/courses/SearchActivity")
                        .withCharSequence("SRARCH_TYPE", "information")
                        .navigation();
            }
        });
        homeMesgIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (User.getInstance().isLogin()) {
                    Intent intent = new Intent(getActivity(), MessageActivity.class);
                    startActivity(intent);
                } else {
                    //跳转登录界面
                    ARouter.getInstance()
                            .build("/main/LoginActivity")
                            .navigation(getHoldingActivity(), REQUEST_LOGIN_CODE);
                }
            }
        });

        homeContactIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (User.getInstance().isLogin()) {
                    ARouter.getInstance().build("/me/FeedbackActivity").navigation();
                } else {
                    //跳转登录界面
                    ARouter.getInstance()
                            .build("/main/LoginActivity")
                            .navigation(getHoldingActivity(), REQUEST_LOGIN_CODE);
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mActive = false;
    }

}
