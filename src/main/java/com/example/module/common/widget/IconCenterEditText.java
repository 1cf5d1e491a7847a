/*
 * Turns the keyboard's editor action into one onSearchClick call on the registered listener.
 */
package com.example.module.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

/**
 * The search box: the keyboard's search (or enter) key reports onSearchClick to the listener.
 */
public class IconCenterEditText extends EditText implements TextView.OnEditorActionListener {
    private OnSearchClickListener listener;

    public IconCenterEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnEditorActionListener(this);
    }

    public void setOnSearchClickListener(OnSearchClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME actions arrive with a null event, while a hardware enter key sends a down and an up
        // event. Only the down reports, so each press gives one call.
        if (listener != null && (event == null || event.getAction() == KeyEvent.ACTION_DOWN)) {
            listener.onSearchClick(this);
        }
        // Returning true consumes every editor action, even when no listener is set, so the
        // keyboard's default handling never runs.
        return true;
    }

    public interface OnSearchClickListener {
        void onSearchClick(android.view.View view);

        void clearSearchData();
    }
}
