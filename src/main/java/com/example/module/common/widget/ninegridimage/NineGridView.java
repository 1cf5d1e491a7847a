/*
 * Builds one square thumbnail for each of the adapter's first nine images in a three-column grid.
 * Each thumbnail is loaded through one ImageLoader that every instance shares. setImageLoader must
 * be called before setAdapter, because setAdapter calls the loader for each cell. A tap hands the
 * adapter the tapped index together with the full image list.
 */
package com.example.module.common.widget.ninegridimage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import java.util.List;

/**
 * Up to nine pictures in rows of three, drawn by the app-wide ImageLoader.
 */
public class NineGridView extends GridLayout {

    /**
     * Static, so one loader set at start-up serves every grid.
     */
    private static ImageLoader mImageLoader;

    public interface ImageLoader {
        void onDisplayImage(Context context, ImageView imageView, String url);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
    }

    public static void setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    public void setAdapter(final NineGridViewAdapter adapter) {
        // Clears the earlier cells so a repeated call replaces the grid instead of adding to it.
        removeAllViews();
        final List<ImageInfo> imageInfo = adapter.getImageInfo();
        // 80dp in pixels; at density 3.0 this is 240px, with a right and bottom gap of 240 / 16 =
        // 15px.
        int size = (int) (80 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < imageInfo.size() && i < 9; i++) {
            final int index = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(0, 0, size / 16, size / 16);
            addView(imageView, params);
            mImageLoader.onDisplayImage(getContext(), imageView, imageInfo.get(i).getThumbnailUrl());
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list passed is the adapter's whole list, not just the nine shown, so
                    // with twelve images the index still points into all twelve.
                    adapter.onImageItemClick(getContext(), NineGridView.this, index, imageInfo);
                }
            });
        }
    }
}
