/*
 * Turns RatingBar's three-argument change callback into a listener that receives only the new
 * rating value.
 */
package com.example.module_video.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * 评分星条: reports each new rating to its OnRatingChangeListener.
 */
public class MyRatingBar extends RatingBar {

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * RatingBar holds a single change listener, so this replaces any set earlier; fromUser is
     * dropped, so programmatic changes are reported just like the user's.
     */
    public void setOnRatingChangeListener(final OnRatingChangeListener listener) {
        setOnRatingBarChangeListener(new OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                listener.onRatingChange(rating);
            }
        });
    }
}
