/*
 * Binds a list of LinkBean entries to banner pages for a RecyclerView and reports taps on them to
 * a BannerLayout click listener. onCreateViewHolder inflates one page layout and caches its views
 * in MzViewHolder. onBindViewHolder maps the adapter position to a list index and picks one of
 * three looks from the entry's type: a video card, a second fixed-image card, or a card whose
 * image is loaded from the entry's icon. A tap passes that list index to whatever listener is set
 * at the moment of the tap.
 */
package com.example.module.home.bannerView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.module.home.Constants;
import com.example.module.home.R;
import com.example.module.home.data.bean.LinkBean;

import java.util.List;

/**
 * banner Adapter 网络加载
 */

public class WebBannerAdapter extends RecyclerView.Adapter<WebBannerAdapter.MzViewHolder> {

    /**
     * Read inside the click handler at tap time, not at bind time, so a listener set after pages
     * are bound still gets taps; while it is null, taps do nothing.
     */
    private BannerLayout.OnBannerItemClickListener onBannerItemClickListener;
    /**
     * May be null or empty; getItemCount then returns zero or the size, and onBindViewHolder binds
     * nothing.
     */
    private List<LinkBean> urlList;
    private Context context;

    /**
     * Keeps the caller's list itself, not a copy, so edits to that list appear once the adapter is
     * notified.
     */
    public WebBannerAdapter(Context context, List<LinkBean> urlList) {
        this.context = context;
        this.urlList = urlList;
    }

    public void setOnBannerItemClickListener(BannerLayout.OnBannerItemClickListener onBannerItemClickListener) {
        this.onBannerItemClickListener = onBannerItemClickListener;
    }

    @Override
    public MzViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false with the parent lets RecyclerView attach the view itself while the
        // parent's layout params still apply.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_banner_adapter, parent, false);
        return new MzViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MzViewHolder holder, int position) {
        // With a null or empty list no view is touched, which also avoids a modulo by zero below.
        if (urlList != null && !urlList.isEmpty()) {
            // Keeps the index inside the list even if a position past its end is asked for:
            // position 5 with 3 entries gives index 2.
            final int index = position % urlList.size();
            // Sets both overlay backgrounds to 150 of 255, so they are partly see-through over the
            // image.
            holder.textBgRat.getBackground().setAlpha(150);
            holder.bannerVideoTimeTv.getBackground().setAlpha(150);
            holder.bannerContentTv.setText(urlList.get(index).getName());
            // Every branch sets all three overlay visibilities, because holders are reused and
            // would otherwise keep the previous entry's state.
            if (urlList.get(index).getType().equals(Constants.BANNER_TYPE_VIDEO)) {
                holder.textBgRat.setVisibility(View.GONE);
                holder.bannerVideoTimeTv.setVisibility(View.VISIBLE);
                holder.bannerVideoPlayIv.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.mipmap.img_banner_nnwxy).asBitmap().into(holder.imageView);
            } else if (urlList.get(index).getType().equals(Constants.BANNER_YINGDUI)) {
                // Entries of this type hide every overlay and show a fixed local image rather than
                // a downloaded one.
                holder.textBgRat.setVisibility(View.GONE);
                holder.bannerVideoTimeTv.setVisibility(View.GONE);
                holder.bannerVideoPlayIv.setVisibility(View.GONE);
                Glide.with(context).load(R.mipmap.img_banner_ydnl).asBitmap().into(holder.imageView);
            } else {
                // Any other type shows the caption background and loads the entry's icon address.
                holder.textBgRat.setVisibility(View.VISIBLE);
                holder.bannerVideoTimeTv.setVisibility(View.GONE);
                holder.bannerVideoPlayIv.setVisibility(View.GONE);
                // The default picture is shown both while loading and when loading fails, so the
                // image never stays blank.
                Glide.with(context)
                        .load(urlList.get(index).getIcon())
                        .placeholder(R.mipmap.banner_default_pic)
                        .error(R.mipmap.banner_default_pic)
                        .into(holder.imageView);
            }
            // The listener gets the list index, not the raw adapter position, so it matches
            // urlList even when positions wrap.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBannerItemClickListener != null) {
                        onBannerItemClickListener.onItemClick(index);
                    }
                }
            });

        }
    }


    @Override
    public int getItemCount() {
        return urlList != null ? urlList.size() : 0;
    }

    /**
     * Looks up the page's views once when created, so binding does not search the view tree again.
     */
    class MzViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        RelativeLayout textBgRat;
        TextView bannerContentTv, bannerVideoTimeTv;
        ImageView bannerVideoPlayIv;
        MzViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.bannerImage);
            textBgRat = (RelativeLayout) itemView.findViewById(R.id.bannerContentBgRat);
            bannerContentTv = (TextView) itemView.findViewById(R.id.bannerContentTv);
            bannerVideoTimeTv = (TextView) itemView.findViewById(R.id.bannerVideoTimeTv);
            bannerVideoPlayIv = (ImageView) itemView.findViewById(R.id.bannerVideoPlayIv);
        }
    }
}
