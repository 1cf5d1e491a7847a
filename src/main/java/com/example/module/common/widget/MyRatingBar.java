package com.example.module.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.module.common.R;

/**
 * A row of five stars. Tapping the n-th star rates n (tapping the only lit first star clears it) and
 * tells the listener; setClickable(false) makes it show a rating only.
 */
public class MyRatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    private static final int STARS = 5;
    private OnRatingChangeListener onRatingChangeListener;
    private float star;

    public MyRatingBar(Context context) {
        this(context, null);
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setClickable(true);
        for (int i = 0; i < STARS; i++) {
            final int count = i + 1;
            ImageView imageView = new ImageView(context);
            imageView.setPadding(4, 4, 4, 4);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isClickable()) {
                        return;
                    }
                    setStar(count == 1 && star == 1 ? 0 : count);
                    if (onRatingChangeListener != null) {
                        onRatingChangeListener.onRatingChange(star);
                    }
                }
            });
            addView(imageView);
        }
        setStar(0);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        onRatingChangeListener = listener;
    }

    /** Lights the stars up to the rating, rounded to whole stars. */
    public void setStar(float starCount) {
        star = Math.max(0, Math.min(STARS, starCount));
        for (int i = 0; i < STARS; i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < Math.round(star) ? R.mipmap.star_on : R.mipmap.star_off);
        }
    }
}
