package com.example.module.home.widget.gridimageview;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

/**
 * What a GridImageView shows in each cell and what its taps do.
 */
public abstract class GridImageViewAdapter<T> {

    protected abstract void onDisplayImage(Context context, ImageView imageView, T t);

    /** The add cell was tapped; the list is what the grid holds now. */
    protected abstract void onAddClick(Context context, List<T> list);

    /** The caller's choice of look; the grid has one. */
    protected abstract int getShowStyle();

    protected void onItemImageClick(Context context, int position, List<T> list) {
    }
}
