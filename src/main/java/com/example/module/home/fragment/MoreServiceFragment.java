/*
 * Shows a grid of six personal-service tiles and routes each tap to its screen, sending logged-out
 * users to login first. The first tile does not navigate at once: it shows the dialog and posts a
 * request for the user's first training, then opens the training web page with the returned ids.
 * clickNum guards that tile so repeated taps start one request, and both callbacks dismiss the
 * dialog and reset it to 0. Nothing is loaded on start; mActive is set in onActivityCreated and
 * cleared in onDestroyView.
 */
package com.example.module.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module.common.base.BaseFragment;
import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.widget.NoScrollGridView;
import com.example.module.home.Constants;
import com.example.module.home.R;
import com.example.module.home.adapter.HomeEntranceAdapter;
import com.example.module.home.data.bean.HomeEntrance;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Has only the grid click listener and no presenter; its single network call is made inline.
 */
public class MoreServiceFragment extends BaseFragment implements HomeEntranceAdapter.GridViewListener {
    private boolean mActive;
    private NoScrollGridView homeGv;
    private HomeEntranceAdapter homeEntranceAdapter;
    private List<HomeEntrance> homeEntranceList;
    private final int REQUEST_LOGIN_CODE = 101;
    /**
     * Non-zero while a first-tile training request is outstanding.
     */
    private int clickNum =0;

    public static MoreServiceFragment newInstance() {
        return new MoreServiceFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_moreservice, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mActive = true;
    }

    @Override
    public void initViews() {
        // The tile order here sets the positions 0 to 5 used in onItemClick.
        homeEntranceList = new ArrayList<>();
        homeGv = getView().findViewById(R.id.homeFragment_Gv);

        homeEntranceList.add(new HomeEntrance( "我的班级",R.mipmap.ic_banji));
        homeEntranceList.add(new HomeEntrance( "我的学分",R.mipmap.ic_xuefen));
        homeEntranceList.add(new HomeEntrance( "精英指数",R.mipmap.ic_zhishu));
        homeEntranceList.add(new HomeEntrance( "我的课程",R.mipmap.ic_kecheng));
        homeEntranceList.add(new HomeEntrance( "我的下载",R.mipmap.ic_xiazai));
        homeEntranceList.add(new HomeEntrance( "信息反馈",R.mipmap.ic_fankuit));


        homeEntranceAdapter = new HomeEntranceAdapter(getActivity(), homeEntranceList);
        homeEntranceAdapter.setOnGridViewItemClickListner(this);
        homeGv.setAdapter(homeEntranceAdapter);
    }

    @Override
    public void loadDatas() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mActive = false;
    }

    /**
     * Posts to the first-training endpoint with the user's sign in the ASPXAUTH header; the
     * concatenation turns the sign into a String.
     */
    public void getMyFirstTraining(){
        String url = Constants.GET_MY_FIRST_TRAINING;
        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH", "" + User.getInstance().getSign());
        OkHttpUtil.Builder()
                .build(this).doPostAsync(HttpInfo.Builder().setUrl(url)
                .addHeads(map)

                .build(), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException, Exception {
                String result = info.getRetDetail();
                Log.e("getMyFirstTraining", result);
                // The dialog is dismissed and the guard reset before the reply is read, so the
                // entry can be tapped again after returning or after a reply without Data.
                dialog.dismiss();
                clickNum=0;
                JSONObject jsonObject = new JSONObject(result);
                JSONObject json = jsonObject.getJSONObject("Data");

                // optString gives an empty string for a missing field, so missing ids still lead
                // to navigation with empty extras. A missing Data object makes getJSONObject throw
                // before navigation.
                String trainId = json.optString("Id");
                String AssessmentId = json.optString("AssessmentId");
                String IsAssess = json.optString("IsAssess");
                ARouter.getInstance().build( "/trainclass/WebTrainActivity")
                       .withString("TrainId",trainId)
                        .withString("AssessmentId",AssessmentId)
                        .withString("IsAssess",IsAssess)
                       .navigation();
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                Log.e("getMyFirstTraining", info.getRetDetail());
                // let the entry be tapped again after a failed request
                dialog.dismiss();
                clickNum=0;
            }});
    }

    @Override
    public void onItemClick(int position) {
        switch (position) {
            case 0://我的班级
                if (User.getInstance().isLogin()) {
                    // Only a tap made while clickNum is 0 shows the dialog and starts a request.
                    // Further taps are ignored until a callback sets it back to 0.
                    if (clickNum ==0){
                        dialog.show();
                        getMyFirstTraining();
                        clickNum++;
                    }

                } else {
                    ARouter.getInstance().build("/main/LoginActivity")
                            .navigation(getHoldingActivity(), REQUEST_LOGIN_CODE);
                }
                break;
            case 1://我的学分
                if (User.getInstance().isLogin()) {
                    ARouter.getInstance().build("/module_me/MyCreditsActivity")
                            .navigation();
                } else {
                    ARouter.getInstance().build("/main/LoginActivity")
                            .navigation(getHoldingActivity(), REQUEST_LOGIN_CODE);
                }
                break;
            case 2://精英指数

                if (User.getInstance().isLogin()) {
                    // Opens the web page screen on the index address with no other parameters.
                    ARouter.getInstance().build("/article/WebAppActivity")
                            .withCharSequence("URL",Constants.jyPioneerIndex).navigation();
                } else {
                    ARouter.getInstance().build("/main/LoginActivity")
                            .navigation(getHoldingActivity(), REQUEST_LOGIN_CODE);
                }


                break;
            case 3://我的课程
                if (User.getInstance().isLogin()) {
                    ARouter.getInstance().build("/me/MyCourseActivity")
                            .navigation();
                } else {
                    ARouter.getInstance().build("/main/LoginActivity")
                            .navigation(getHoldingActivity(), REQUEST_LOGIN_CODE);
                }
                break;
            case 4://我的下载
                if (User.getInstance().isLogin()) {
                    ARouter.getInstance().build("/video/DownloadActivity")
                            .navigation();
                } else {
                    ARouter.getInstance().build("/main/LoginActivity")
                            .navigation(getHoldingActivity(), REQUEST_LOGIN_CODE);
                }
                break;
            case 5://信息反馈
                if (User.getInstance().isLogin()) {
                    ARouter.getInstance().build("/me/FeedbackActivity")
                            .navigation();
                } else {
                    ARouter.getInstance().build("/main/LoginActivity")
                            .navigation(getHoldingActivity(), REQUEST_LOGIN_CODE);
                }
                break;
            // Positions outside 0 to 5 do nothing.
            default:
                break;
        }
    }

}
