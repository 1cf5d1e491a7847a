package com.example.module.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.example.module.common.widget.ninegridimage.ImageInfo;
import com.example.module.common.widget.ninegridimage.NineGridView;
import com.example.module.common.widget.ninegridimage.NineGridViewAdapter;

import java.util.List;

/**
 * A tap on a feedback picture opens its big image in the device's image viewer.
 */
public class NineGridViewClickAdapter extends NineGridViewAdapter {

    public NineGridViewClickAdapter(Context context, List<ImageInfo> imageInfo) {
        super(context, imageInfo);
    }

    @Override
    protected void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // setDataAndType sets both values together; setting the type alone would clear the data
        // URI.
        intent.setDataAndType(Uri.parse(imageInfo.get(index).getBigImageUrl()), "image/*");
        context.startActivity(intent);
    }
}
