/*
 * Callback that receives the position of a clicked tag row from CategoryTagAdapter.
 */
package com.example.module_signup.callback;

/**
 * 点击标题的item
 */

public interface OnItemClick {
    void onItem(int position);
}
