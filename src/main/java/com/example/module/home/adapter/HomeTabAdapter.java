/*
 * Pages a list of fragments behind tabs, pairing each fragment with the title at the same index.
 * getTabView supplies a custom tab view showing that title. The page count comes from the title
 * list, so both lists need the same length or getItem fails for the missing index.
 */
package com.example.module.home.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.module.home.R;

import java.util.List;

public class HomeTabAdapter extends FragmentPagerAdapter {
    private Context mContext;
    private List<String> titleList;             //tab名的列表
    private List<Fragment> fragmentList;

    public HomeTabAdapter(Context context, FragmentManager fm, List<String> titleList, List<Fragment> fragmentList) {
        super(fm);
        this.mContext = context;
        this.titleList = titleList;
        this.fragmentList = fragmentList;
    }

    /**
     * Inflates the tab layout with no parent and fills its text from the title at this position.
     */
    public View getTabView(int position) {
        // 设置tab样式，使用自定义的tab布局样式
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_homepage_tab,null);
        TextView tv = (TextView) view.findViewById(R.id.tv_tab);
        tv.setText(titleList.get(position));
        return view;
    }

    /**
     * 获取position位置对应的Fragment
     */
    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    /**
     * 获取tab文本
     */
    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }

    /**
     * 获取Fragment个数
     */
    @Override
    public int getCount() {
        // Counts titles, not fragments.
        return titleList.size();
    }
}
