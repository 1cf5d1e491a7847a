/*
 * Shows the user's name, group, department, credit totals, rank and pass status fetched by
 * UserInfoPresenter. The SwipeRefreshLayout serves only as a loading spinner. It starts spinning
 * in initViews, a new presenter requests user info on each onStart, and responseUserInfo stops and
 * disables it before filling the text views.
 */
package com.example.module.me.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.module.common.base.BaseActivity;
import com.example.module.me.R;
import com.example.module.me.bean.UserInfoBean;
import com.example.module.me.contract.UserInfoInterface;
import com.example.module.me.presenter.UserInfoPresenter;

@Route(path = "/module_me/MyCreditsActivity")
public class MyCreditsActivity extends BaseActivity implements UserInfoInterface {

    private TextView Username_mycredits;
    private TextView Company_mycredits;
    private TextView Department_mycredits;
    private TextView total_mycredits;
    private TextView Requirementtotal_mycredits;
    private TextView Assessment_mycredits;
    private TextView Your_mycredits;

    private RelativeLayout myCreditBackIv;
    private SwipeRefreshLayout swipeRefreshLayout;


    UserInfoPresenter userInfoPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycredits);
        initViews();
    }

    public void initViews() {
        myCreditBackIv = (RelativeLayout)findViewById(R.id.myCreditBackIv);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeColors(Color.RED);
        // The spinner runs from creation until the first response arrives.
        swipeRefreshLayout.setRefreshing(true);
        Username_mycredits = (TextView) findViewById(R.id.Username_mycredits);
        Company_mycredits = (TextView) findViewById(R.id.Company_mycredits);
        Department_mycredits = (TextView) findViewById(R.id.Department_mycredits);
        total_mycredits = (TextView) findViewById(R.id.total_mycredits);
        Requirementtotal_mycredits = (TextView) findViewById(R.id.Requirementtotal_mycredits);
        Assessment_mycredits = (TextView) findViewById(R.id.Assessment_mycredits);
        Your_mycredits = (TextView) findViewById(R.id.Your_mycredits);
        myCreditBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onStart(){
        super.onStart();
        // A new presenter and request on every onStart, so coming back to this screen reloads the
        // data.
        userInfoPresenter = new UserInfoPresenter(MyCreditsActivity.this, MyCreditsActivity.this);
        userInfoPresenter.getUserInfoRequest();
    }

    @Override
    public void responseUserInfo(UserInfoBean userInfoBean) {
        // Pull-to-refresh is turned off after any response, even a null one, so pulling down
        // cannot reload.
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setRefreshing(false);
        // A null bean leaves every field as laid out; only the spinner stops.
        if(userInfoBean!=null){
            Username_mycredits.setText(userInfoBean.getUsername());
            Company_mycredits.setText(userInfoBean.getGroupName());
            Department_mycredits.setText(userInfoBean.getDepartmentName());
            // Credits with no decimal point get .0 appended so both totals read alike: 12 shows as
            // 12.0, while 12.5 stays 12.5.
            if(userInfoBean.getTotalCredit().contains(".")){
                total_mycredits.setText(userInfoBean.getTotalCredit());
            }else{
                total_mycredits.setText(userInfoBean.getTotalCredit()+".0");
            }
            if(userInfoBean.getNeedCredit().contains(".")){
                Requirementtotal_mycredits.setText(userInfoBean.getNeedCredit());
            }else{
                Requirementtotal_mycredits.setText(userInfoBean.getNeedCredit()+".0");
            }

            Your_mycredits.setText(userInfoBean.getScoreRank());
            // The pass flag picks the passed or not-passed label.
            if (userInfoBean.isPassFlag()) {
                Assessment_mycredits.setText("通过");
            }else{
                Assessment_mycredits.setText("未通过");
            }
        }
    }
}
