/*
 * Gates the pager's swipe handling behind one flag that starts false and is written by both
 * setters; setCurrentItem is not affected.
 */
package com.example.module.common.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that changes page by swiping only after setScrollEnabled(true) (or setPagerEnabled(true));
 * setCurrentItem always works.
 */
public class NoScrollViewPager extends ViewPager {

    /**
     * False by default, so a new pager ignores swipes.
     */
    private boolean scrollEnabled;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }

    public void setPagerEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With the flag off, && skips the pager's own handling and returns false, so touches stay
        // with the page views and the pager never starts a drag.
        return scrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollEnabled && super.onTouchEvent(ev);
    }
}
