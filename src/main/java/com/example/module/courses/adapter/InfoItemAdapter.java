/*
 * Shows a list of articles followed by one footer row that is always present. Its count is
 * therefore the article count plus one, and the last position is always the footer. AddHeaderItem
 * replaces the articles, AddFooterItem appends a further page, and changeMoreStatus sets the
 * footer state. Each of these calls notifyDataSetChanged, which rebinds every visible row. A tap
 * on an article starts WebActivity from the context given to the constructor.
 */
package com.example.module.courses.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.module.common.activity.WebActivity;
import com.example.module.courses.R;
import com.example.module.courses.data.bean.ArticleInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Articles found by SearchActivity, with one footer row at the end that shows the load-more state
 * (0 pull up to load more, 1 loading, 2 hidden). An article opens in WebActivity.
 */
public class InfoItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    /**
     * 0 shows the pull-up prompt, 2 hides the footer layout, and any other value shows the loading
     * text.
     */
    private int mLoadMoreStatus = 0;
    /**
     * Kept so that row taps can start WebActivity.
     */
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Items are copied in by addAll, so the caller's list can change without affecting this one.
     */
    private List<ArticleInfo> mDatas = new ArrayList<>();

    public InfoItemAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type other than TYPE_ITEM is built from the footer layout.
        if (viewType == TYPE_ITEM) {
            return new ItemViewHolder(mInflater.inflate(R.layout.item_info_search, parent, false));
        }
        return new FooterViewHolder(mInflater.inflate(R.layout.load_more_footview_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder class decides the branch, so the footer never reads mDatas, where its
        // position would be one past the end.
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            final ArticleInfo article = mDatas.get(position);
            itemViewHolder.infoNameTv.setText(article.getArticleTitle());
            // The creation date is shown as the string the article holds, with no formatting.
            itemViewHolder.infoTimeTv.setText(article.getArticleCreateDate());
            itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intentInfo = new Intent(mContext, WebActivity.class);
                    // WebActivity receives the article's content field as its URL extra.
                    intentInfo.putExtra("URL", article.getArticleContent());
                    // Appending an empty string turns the click count into a String extra.
                    intentInfo.putExtra("ClickCount", article.getClickCount() + "");
                    intentInfo.putExtra("Title", "文章详情");
                    mContext.startActivity(intentInfo);
                }
            });
        } else {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // Status 2 hides only the layout inside the footer; the footer row still takes its
            // slot.
            footerViewHolder.mLoadLayout.setVisibility(mLoadMoreStatus == 2 ? View.GONE : View.VISIBLE);
            footerViewHolder.mTvLoadText.setText(mLoadMoreStatus == 0 ? "上拉加载更多..." : "正加载更多...");
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Four articles give a count of 5, so positions 0 to 3 are articles and 4 is the footer.
        // An empty list makes position 0 the footer.
        return position + 1 == getItemCount() ? TYPE_FOOTER : TYPE_ITEM;
    }

    /**
     * Replaces the articles with the given ones.
     */
    public void AddHeaderItem(List<ArticleInfo> items) {
        // Clearing first makes this a replace: with 20 shown and 5 given, 5 remain.
        mDatas.clear();
        mDatas.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Appends the given articles.
     */
    public void AddFooterItem(List<ArticleInfo> items) {
        // Adds after the current articles: 20 plus 20 gives 40, with the footer at position 40.
        mDatas.addAll(items);
        notifyDataSetChanged();
    }

    public void changeMoreStatus(int status) {
        mLoadMoreStatus = status;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The extra one is the footer row.
        return mDatas.size() + 1;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView infoNameTv;
        TextView infoTimeTv;

        ItemViewHolder(View itemView) {
            super(itemView);
            infoNameTv = (TextView) itemView.findViewById(R.id.infoNameTv);
            infoTimeTv = (TextView) itemView.findViewById(R.id.infoTimeTv);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        TextView mTvLoadText;
        LinearLayout mLoadLayout;

        FooterViewHolder(View itemView) {
            super(itemView);
            mTvLoadText = (TextView) itemView.findViewById(R.id.tvLoadText);
            mLoadLayout = (LinearLayout) itemView.findViewById(R.id.loadLayout);
        }
    }
}
