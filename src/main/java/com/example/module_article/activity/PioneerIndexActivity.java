/*
 * Shows a score screen with a total, a radar chart and a list that has one entry per type the
 * server returns. onCreate inflates the layout and wires the back button. initData then gives an
 * empty shared list to the list adapter, shows the loading dialog and asks the presenter for data.
 * Each presenter callback dismisses that dialog, and showData passes the result to setData, which
 * fills the chart and refills the shared list the adapter reads.
 */
package com.example.module_article.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.module.common.base.BaseActivity;
import com.example.module.common.base.BasePresenter;
import com.example.module.common.utils.AlertDialogUtils;
import com.example.module.common.widget.NoScrollLiistView;
import com.example.module_article.CustomRadarChart;
import com.example.module_article.R;
import com.example.module_article.adapter.PioneerIndexAdapter;
import com.example.module_article.bean.PioneerIndexInfo;
import com.example.module_article.data.PioneerIndexContract;
import com.example.module_article.data.PioneerIndexPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 丰碑指数
 */
@Route(path = "/article/PioneerIndexActivity")
public class PioneerIndexActivity extends BaseActivity implements PioneerIndexContract.View {
    private TextView tv_fm_number;
    private ImageView back;
    private NoScrollLiistView listView;
    private PioneerIndexAdapter mAdapter;
    private Context context;
    private PioneerIndexPresenter presenter;
    private List<PioneerIndexInfo.VanTypeListBean> list;
    private CustomRadarChart customRadarChart;
    private List<CustomRadarChart.RadarEntry> radarEntries;
    AlertDialog alertDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.avtivity_pioneer);
        context = this;
        initView();
        initData();
    }

    private void initView() {
        tv_fm_number = (TextView) findViewById(R.id.tv_fm_number);
        // Shows a zero total until data arrives.
        tv_fm_number.setText("总分值" + 0);
        customRadarChart = findViewById(R.id.customRadarChart);
        back = findViewById(R.id.back);
        listView = findViewById(R.id.listView);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PioneerIndexActivity.this.finish();
            }
        });
    }

    private void initData() {
        list = new ArrayList<>();
        radarEntries = new ArrayList<>();
        // The adapter keeps this same list, so setData updates it in place and notifies the
        // adapter instead of making a new one.
        mAdapter = new PioneerIndexAdapter(context, list);
        listView.setAdapter(mAdapter);
        presenter = new PioneerIndexPresenter(this);
        // dialog is not declared in this class, so it comes from BaseActivity; it stays up until
        // one of the three presenter callbacks dismisses it.
        dialog.show();
        presenter.getData();
    }

    @Override
    public void showData(PioneerIndexInfo pioneerIndexInfo) {
        dialog.dismiss();
        this.setData(pioneerIndexInfo);
    }

    @Override
    public void showError(String type) {
        dialog.dismiss();
        // Only 401 opens the token dialog; other error types just close the loading dialog.
        if ("401".equals(type)) {
            AlertDialogUtils.show401Dialog(alertDialog, this, false);
        }
    }

    @Override
    public void showDataFail() {
        dialog.dismiss();
    }

    /**
     * Left empty because initData creates the presenter directly.
     */
    @Override
    public void setPresenter(BasePresenter presenter) {

    }

    private void setData(PioneerIndexInfo pioneerIndexInfo) {
        tv_fm_number.setText("总分值" + pioneerIndexInfo.getTotal());
        List<PioneerIndexInfo.VanTypeListBean> scorelistBeanList = pioneerIndexInfo.getVanTypeList();
        for (int i = 0; i < scorelistBeanList.size(); i++) {
            // Each radar entry is labelled with its name and value and plotted at that value; a
            // type named A with value 5 gets the label "A(5)".
            radarEntries.add(i, new CustomRadarChart.RadarEntry(scorelistBeanList.get(i).getName() + "(" + scorelistBeanList.get(i).getValue() + ")", scorelistBeanList.get(i).getValue()));
        }
        customRadarChart.setRadarEntries(radarEntries);
        // Clears and then refills so the list shows exactly the types in this response.
        list.clear();
        list.addAll(pioneerIndexInfo.getVanTypeList());
        mAdapter.notifyDataSetChanged();
    }
}
