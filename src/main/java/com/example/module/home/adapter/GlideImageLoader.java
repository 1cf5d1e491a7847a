/*
 * Supplies NineGridView with a loader that draws each URL into its cell with Glide, using
 * info_default_pic both while the image loads and when it fails.
 */
package com.example.module.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.module.common.widget.ninegridimage.NineGridView;
import com.example.module.home.R;

/**
 * Loads the feedback pictures with Glide.
 */
public class GlideImageLoader implements NineGridView.ImageLoader {

    @Override
    public void onDisplayImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url)
                .placeholder(R.mipmap.info_default_pic)
                .error(R.mipmap.info_default_pic)
                .into(imageView);
    }
}
