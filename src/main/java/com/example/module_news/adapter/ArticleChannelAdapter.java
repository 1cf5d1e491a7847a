/*
 * Shows a horizontal row of article channels, highlights one of them, and reports taps to the host
 * through ArticleChannelInterface. The highlighted index is held in selectedItem. Both setBg and a
 * tap rewrite it and then call notifyDataSetChanged, so every visible holder rebinds and
 * recolours. Each holder sizes its cell and underline from the size of the list handed to the
 * constructor, not from the adapter's own items.
 */
package com.example.module_news.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.module.common.easyrecycleview.adapter.BaseViewHolder;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module_news.R;
import com.example.module_news.bean.GetArticleChannelInfo;

import java.util.List;

public class ArticleChannelAdapter extends RecyclerArrayAdapter<GetArticleChannelInfo> {

    /**
     * Index of the highlighted channel. It starts at 0, so the first channel is marked before any
     * tap or setBg call.
     */
    public int selectedItem=0;
    Context mContext;
    ArticleChannelInterface callback;
    /**
     * Read only for its size, which decides whether a cell takes a fifth or a quarter of the
     * screen width.
     */
    List<GetArticleChannelInfo> getArticleChannelInfos;
    public interface ArticleChannelInterface {
        /**
         * Receives the tapped channel's id and its layout position. It is not called for a channel
         * whose id is 0.
         */
        void ArticleChannelSelected(int channelId, int position);
    }

    public ArticleChannelAdapter(Context context, ArticleChannelInterface callback, List<GetArticleChannelInfo> getArticleChannelInfos) {
        super(context);
        this.mContext = context;
        this.callback = callback;
        this.getArticleChannelInfos = getArticleChannelInfos;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CourseListHolder(parent);
    }

    /**
     * Moves the highlight from outside the list. The full refresh redraws both the previously
     * selected item and the newly selected one.
     */
    public void setBg(int selectedItem) {
        this.selectedItem = selectedItem;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    private class CourseListHolder extends BaseViewHolder<GetArticleChannelInfo> {
        private TextView articleChannelTv = $(R.id.articleChannelTv);
        private ImageView Underline = $(R.id.Underline);
        private LinearLayout itemLat = $(R.id.itemLat);

        public CourseListHolder(ViewGroup parent) {
            super(parent, R.layout.item_article_channel);
        }

        @Override
        public void setData(GetArticleChannelInfo data) {
            super.setData(data);
            // Compares the data position, so the highlight follows the item's index in the data
            // set.
            if (getDataPosition() == selectedItem) {
                articleChannelTv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                Underline.setVisibility(View.VISIBLE);
            } else {
                Underline.setVisibility(View.GONE);
                articleChannelTv.setTextColor(mContext.getResources().getColor(R.color.common_text_black));
            }
            articleChannelTv.setText(data.getName());

           WindowManager wm = (WindowManager)mContext
                    .getSystemService(Context.WINDOW_SERVICE);
            int screenWidth = wm.getDefaultDisplay().getWidth();
            LinearLayout.LayoutParams layoutParams =(LinearLayout.LayoutParams) itemLat.getLayoutParams();
            // Width is a share of the screen. On a 1080 px screen, five channels or more give
            // 216 px and fewer give 270 px.
            if(getArticleChannelInfos.size()>=5) {
                layoutParams.width= (screenWidth/5);
            }
            if(getArticleChannelInfos.size()<5) {
                layoutParams.width= (screenWidth/4);
            }
            itemLat.setLayoutParams(layoutParams);

            // The underline takes the same width as its cell and a fixed height of 6 px, so it
            // spans the whole tab under the selected label.
            ViewGroup.LayoutParams para;
            para = Underline.getLayoutParams();
            if(getArticleChannelInfos.size()>=5) {
                para.width = (screenWidth / 5);
            }
            if(getArticleChannelInfos.size()<5) {
                para.width = (screenWidth / 4);
            }
            para.height =6;
            Underline.setLayoutParams(para);
            Underline.postInvalidate();

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The selection is stored before the refresh, so the rebind colours the new
                    // item and clears the old one. An id of 0 still moves the highlight but skips
                    // the callback.
                    selectedItem = getDataPosition();
                    notifyDataSetChanged();
                    if (data.getId() != 0)
                        callback.ArticleChannelSelected(data.getId(), getLayoutPosition());
                }
            });
        }
    }


}
