/*
 * Every tab change goes through selectTab, whether it comes from a tap, from the first addTab or
 * from a page turn. selectTab fires the listener's reselected call, or its unselected call
 * followed by its selected call. It then recolours every tab, turns the pager to match, scrolls a
 * laid-out tab toward the centre and redraws, and dispatchDraw paints the underline across the
 * selected tab's bounds. setupWithViewPager clears viewPager while it rebuilds the tabs, so
 * selecting the first new tab leaves the pager on its current page.
 */
package com.androidkun.xtablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the androidkun XTabLayout library (not served by Maven Central), written from this app's
 * calls: a strip (child 0, a LinearLayout) of clickable text tabs, the selected one in red with an
 * underline, kept in step with a ViewPager by setupWithViewPager. Takes no XML attributes.
 */
public class XTabLayout extends HorizontalScrollView {

    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public final class Tab {
        private final TextView view;

        Tab() {
            view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setPadding(24, 0, 24, 0);
            view.setTextSize(15);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select();
                }
            });
        }

        public Tab setText(CharSequence text) {
            view.setText(text);
            return this;
        }

        public CharSequence getText() {
            return view.getText();
        }

        public int getPosition() {
            return tabs.indexOf(this);
        }

        public void select() {
            selectTab(this);
        }
    }

    private final LinearLayout strip;
    private final List<Tab> tabs = new ArrayList<>();
    private final Paint indicatorPaint = new Paint();
    private Tab selected;
    private OnTabSelectedListener listener;
    private ViewPager viewPager;
    private int mode = MODE_FIXED;
    private int displayNum;
    private int indicatorHeight = 4;

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(Color.parseColor("#C8161D"));
    }

    public void setTabMode(int mode) {
        this.mode = mode;
        layoutTabs();
    }

    /** In fixed mode, each tab takes 1/num of the width. */
    public void setxTabDisplayNum(int num) {
        displayNum = num;
        layoutTabs();
    }

    public void setSelectedTabIndicatorHeight(int height) {
        indicatorHeight = height;
        invalidate();
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public Tab newTab() {
        return new Tab();
    }

    /** Adds the tab at the end; the first tab added is selected. */
    public void addTab(Tab tab) {
        tabs.add(tab);
        strip.addView(tab.view);
        layoutTabs();
        if (selected == null) {
            selectTab(tab);
        }
    }

    public void removeAllTabs() {
        tabs.clear();
        strip.removeAllViews();
        selected = null;
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public int getTabCount() {
        return tabs.size();
    }

    /** One tab per page, titled by the adapter; a tab tap turns the page and a page turn selects the tab. */
    public void setupWithViewPager(ViewPager pager) {
        viewPager = null;
        removeAllTabs();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            addTab(newTab().setText(adapter.getPageTitle(i)));
        }
        viewPager = pager;
        Tab current = getTabAt(pager.getCurrentItem());
        if (current != null) {
            selectTab(current);
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Tab tab = getTabAt(position);
                if (tab != null) {
                    selectTab(tab);
                }
            }
        });
    }

    private void selectTab(Tab tab) {
        Tab old = selected;
        selected = tab;
        if (old == tab) {
            if (listener != null) {
                listener.onTabReselected(tab);
            }
        } else {
            if (old != null && listener != null) {
                listener.onTabUnselected(old);
            }
            if (listener != null) {
                listener.onTabSelected(tab);
            }
        }
        for (Tab t : tabs) {
            t.view.setTextColor(Color.parseColor(t == selected ? "#C8161D" : "#666666"));
        }
        if (viewPager != null && viewPager.getCurrentItem() != tab.getPosition()) {
            viewPager.setCurrentItem(tab.getPosition());
        }
        if (tab.view.getWidth() > 0) {
            smoothScrollTo(tab.view.getLeft() - (getWidth() - tab.view.getWidth()) / 2, 0);
        }
        invalidate();
    }

    private void layoutTabs() {
        boolean fixed = mode == MODE_FIXED;
        strip.setWeightSum(fixed && displayNum > 0 ? displayNum : -1);
        for (Tab t : tabs) {
            t.view.setLayoutParams(new LinearLayout.LayoutParams(fixed ? 0 : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, fixed ? 1 : 0));
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (selected != null) {
            View v = selected.view;
            canvas.drawRect(v.getLeft(), getHeight() - indicatorHeight, v.getRight(), getHeight(), indicatorPaint);
        }
    }
}
