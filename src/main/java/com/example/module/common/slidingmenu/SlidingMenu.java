package com.example.module.common.slidingmenu;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

/**
 * A side menu over the content given as the view's child in XML. The menu (setMenu) slides in from
 * the left (mode 0) or the right. Touch mode above 2 keeps a swipe from opening it (0 and 1 let a
 * swipe from the edge open it); a touch beside the open menu closes it.
 */
public class SlidingMenu extends DrawerLayout {

    private int gravity = Gravity.LEFT;
    private View menu;

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMode(int mode) {
        gravity = mode == 0 ? Gravity.LEFT : Gravity.RIGHT;
    }

    public void setTouchModeAbove(int touchMode) {
        setDrawerLockMode(touchMode == 2 ? LOCK_MODE_LOCKED_CLOSED : LOCK_MODE_UNLOCKED);
    }

    /** Touching the content beside the open menu closes it in every mode. */
    public void setTouchModeBehind(int touchMode) {
    }

    public void setMenu(int layoutRes) {
        menu = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        LayoutParams lp = new LayoutParams(getResources().getDisplayMetrics().widthPixels * 3 / 4,
                LayoutParams.MATCH_PARENT, gravity);
        addView(menu, lp);
    }

    /** Closes the menu, showing the content. */
    public void showContent() {
        closeDrawer(menu);
    }
}
