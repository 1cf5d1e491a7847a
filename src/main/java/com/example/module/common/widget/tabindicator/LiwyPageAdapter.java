package com.example.module.common.widget.tabindicator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of the given fragment list, read live: fragments added later show after notifyDataSetChanged.
 */
public class LiwyPageAdapter extends FragmentPagerAdapter {
    private final ArrayList<Fragment> fragments;

    public LiwyPageAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
