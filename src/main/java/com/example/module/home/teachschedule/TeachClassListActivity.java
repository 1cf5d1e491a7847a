/*
 * Shows the teaching classes passed in by the launching screen as a grid, highlights the one
 * already chosen, and returns the tapped class and its position as the activity result. The list
 * and the current position come in as intent extras, and the result goes back under the keys
 * "result" and "position". TrainingScheduleFragment starts this screen and reads those keys.
 */
package com.example.module.home.teachschedule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.example.module.common.base.BaseActivity;
import com.example.module.home.R;
import com.example.module.home.teachschedule.adapter.TeachClassAdapter;
import com.example.module.home.teachschedule.bean.TeachClassBean;

import java.util.List;

/**
 * 功能：教学班切换界面
 */
public class TeachClassListActivity extends BaseActivity {
    private RelativeLayout teachClassBackRl;

    /**
     * Grid of class cards. Its adapter is built in initView before initData has read the list, so
     * the data reaches the adapter later through changeDataAdapter.
     */
    private GridView teachClassCateGv;
    private TeachClassAdapter teachClassAdapter;
    private List<TeachClassBean> teachClassBeans;
    /**
     * Index of the highlighted class. It is 0 when the caller sends no "SelectPosition".
     */
    private int currentSelect = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teach_class);
        // initView must run first because initData uses the adapter and grid it creates.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        teachClassBackRl = (RelativeLayout) findViewById(R.id.teachClassBackRl);
        teachClassBackRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //教学班列表（gridview）
        teachClassCateGv = (GridView) findViewById(R.id.teachClassCateGv);
        teachClassAdapter = new TeachClassAdapter(this, teachClassBeans);
        teachClassCateGv.setAdapter(teachClassAdapter);
    }

    private void initData() {
        // Needs the launching intent to carry extras, and the list stored under
        // "TeachClassBeanList" must be a serializable List of TeachClassBean.
        teachClassBeans = (List<TeachClassBean>) getIntent().getExtras().getSerializable("TeachClassBeanList");
        currentSelect = getIntent().getIntExtra("SelectPosition", 0);
        teachClassAdapter.changeDataAdapter(teachClassBeans);
        if (currentSelect >= 0) {
            teachClassAdapter.setSelectPosition(currentSelect);
        }
        //item被点击
        teachClassCateGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The position is sent back too, so the caller can pass it in again next time and
                // the same card is highlighted.
                bundle.putSerializable("result", teachClassBeans.get(position));
                bundle.putInt("position", position);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }
}
