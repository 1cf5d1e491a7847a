package com.example.module.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 反馈内容: shows the first lines of a long text; a tap shows all of it, another folds it again.
 */
public class MoreTextView extends TextView {

    private static final int FOLDED_LINES = 4;

    public MoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(FOLDED_LINES);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setMaxLines(getMaxLines() == FOLDED_LINES ? Integer.MAX_VALUE : FOLDED_LINES);
            }
        });
    }
}
