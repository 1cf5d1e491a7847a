/*
 * A four-column grid that shows up to MAX chosen images, followed by an add cell while there is
 * room. The list in imgDataList is the model, and each change ends in refresh, which rebuilds
 * every cell. Loading, adding and tapping are delegated to the GridImageViewAdapter. setAdapter
 * must be called before any image data is set, because refresh calls the adapter for each image
 * cell.
 */
package com.example.module.home.widget.gridimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.example.module.home.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择的图片: the chosen images in rows of four, then a cell that adds more (up to nine).
 */
public class GridImageView<T> extends GridLayout {

    /**
     * MAX limits both the stored images and the number of cells: setImageData trims anything past
     * nine.
     */
    private static final int MAX = 9;
    private GridImageViewAdapter<T> adapter;
    /**
     * getImgDataList returns this list itself, so changes made by a caller appear only after the
     * next refresh.
     */
    private List<T> imgDataList = new ArrayList<>();

    public GridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(4);
    }

    public void setAdapter(GridImageViewAdapter<T> adapter) {
        this.adapter = adapter;
        // Draws at once, which shows just the add cell when no images are chosen yet.
        refresh();
    }

    /** Shows the list after the images already chosen, or instead of them when append is false. */
    public void setImageData(List<T> list, boolean append) {
        // With append false, the old images are dropped before the new ones are added.
        if (!append) imgDataList.clear();
        imgDataList.addAll(list);
        while (imgDataList.size() > MAX) imgDataList.remove(MAX);
        refresh();
    }

    public List<T> getImgDataList() {
        return imgDataList;
    }

    public void clear() {
        imgDataList.clear();
        refresh();
    }

    private void refresh() {
        // Every cell is thrown away and rebuilt, so the positions captured by the click listeners
        // always match the current list.
        removeAllViews();
        // Cells are 70dp square; at a density of 2 that is 140px, with 14px margins to the right
        // and below.
        int size = (int) (70 * getResources().getDisplayMetrics().density);
        // The loop goes one past the last image to make room for the add cell, but stops at MAX.
        // With 3 images it makes cells 0 to 3, where cell 3 is the add cell. With 9 images it
        // makes cells 0 to 8, all images, and no add cell.
        for (int i = 0; i <= imgDataList.size() && i < MAX; i++) {
            // A copy of i is needed because the anonymous listener can only capture final or
            // effectively final variables.
            final int position = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(0, 0, size / 10, size / 10);
            addView(imageView, params);
            if (i == imgDataList.size()) {
                imageView.setImageResource(R.mipmap.icon_add_image);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The adapter receives the current list so it can decide how many more
                        // images may be picked.
                        adapter.onAddClick(getContext(), imgDataList);
                    }
                });
            } else {
                adapter.onDisplayImage(getContext(), imageView, imgDataList.get(i));
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adapter.onItemImageClick(getContext(), position, imgDataList);
                    }
                });
            }
        }
    }
}
