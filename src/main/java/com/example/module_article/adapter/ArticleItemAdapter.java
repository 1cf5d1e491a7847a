/*
 * Adapts a list of articles for a RecyclerView and adds one extra footer row that shows the
 * load-more state. getItemCount reports the article count plus one, and getItemViewType marks the
 * last position as the footer. onCreateViewHolder and onBindViewHolder pick the layout and the
 * binding by that type. Callers replace or extend the articles with AddHeaderItem and
 * AddFooterItem and change the footer text with changeMoreStatus, and each of these redraws the
 * whole list.
 */
package com.example.module_article.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.module.common.activity.WebActivity;
import com.example.module_article.R;
import com.example.module_article.bean.ArticleInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ArticleItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 上拉加载更多
    public static final int PULLUP_LOAD_MORE = 0;
    // 正在加载中
    public static final int LOADING_MORE = 1;
    // 没有加载更多 隐藏
    public static final int NO_LOAD_MORE = 2;

    // 上拉加载更多状态-默认为0
    private int mLoadMoreStatus = PULLUP_LOAD_MORE;

    Context mContext;
    LayoutInflater mInflater;
    /**
     * Holds articles only; the footer has no entry here, so article positions map straight to list
     * indexes.
     */
    List<ArticleInfo> mDatas;

    //区分内容和加载项
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    public ArticleItemAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<>();
    }

    /**
     * Parses the server's creation time with a new formatter on each call, and throws
     * ParseException when the text does not match the pattern.
     */
    Date getDateWithDateString(String dateString) throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.parse(dateString);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View itemView = mInflater.inflate(R.layout.layout_article_item, parent, false);
            return new ItemViewHolder(itemView);
        } else if (viewType == TYPE_FOOTER) {
            View itemView = mInflater.inflate(R.layout.load_more_footview_layout, parent, false);
            return new FooterViewHolder(itemView);
        }
        // Not reached for the two types that getItemViewType returns.
        return null;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder)holder;

            // The index is in range because only positions before the last one are article rows.
            final ArticleInfo articleInfo = mDatas.get(position);

            itemViewHolder.infoNameTv.setText(articleInfo.getArticleTitle());
            itemViewHolder.articleInfoClickCountTv.setText(articleInfo.getClickCount());

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
            try {
                // The creation time is parsed again and shown as year.month.day; on a
                // ParseException the time view is not updated.
                Date date = getDateWithDateString(articleInfo.getArticleCreateDate());

                itemViewHolder.infoTimeTv.setText(sdf.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap opens WebActivity with the article content as the URL extra, the click
                    // count as a string and a fixed title.
                    Intent intentInfo = new Intent(mContext, WebActivity.class);
                    intentInfo.putExtra("URL", articleInfo.getArticleContent());
                    intentInfo.putExtra("ClickCount", articleInfo.getClickCount()+"");
                    intentInfo.putExtra("Title","文章详情");
                    // NEW_TASK lets startActivity work even when the stored context is not an
                    // Activity.
                    intentInfo.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intentInfo);
                }
            });

        } else if (holder instanceof FooterViewHolder) {

            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // The footer shows prompt text when idle or loading; NO_LOAD_MORE hides its layout,
            // though the row still takes up the last position.
            switch (mLoadMoreStatus) {
                case PULLUP_LOAD_MORE:
                    footerViewHolder.mLoadLayout.setVisibility(View.VISIBLE);
                    footerViewHolder.mTvLoadText.setText("上拉加载更多...");
                    break;
                case LOADING_MORE:
                    footerViewHolder.mLoadLayout.setVisibility(View.VISIBLE);
                    footerViewHolder.mTvLoadText.setText("正加载更多...");
                    break;
                case NO_LOAD_MORE:
                    //隐藏加载更多
                    footerViewHolder.mLoadLayout.setVisibility(View.GONE);
                    break;
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer: with 3 articles getItemCount is 4 and position 3 gets
        // TYPE_FOOTER, and with no articles position 0 is the footer.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    public void AddHeaderItem(List<ArticleInfo> items) {
        // Clearing first makes this replace the articles instead of adding them in front.
        mDatas.clear();
        mDatas.addAll(0,items);
        notifyDataSetChanged();
    }

    public void clearItems() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    public void AddFooterItem(List<ArticleInfo> items) {
        // Appends after the current last article, for example the next page.
        mDatas.addAll(mDatas.size(),items);
        notifyDataSetChanged();
    }

    /**
     * Pass PULLUP_LOAD_MORE, LOADING_MORE or NO_LOAD_MORE; the full notify rebinds the footer in
     * its new state.
     */
    public void changeMoreStatus(int status) {
        mLoadMoreStatus=status;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDatas.size()+1;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder{
        TextView infoNameTv;
        TextView infoTimeTv;
        TextView articleInfoClickCountTv;
        View itemView;
        public ItemViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            infoNameTv = (TextView) itemView.findViewById(R.id.articleInfoNameTv);
            infoTimeTv = (TextView) itemView.findViewById(R.id.articleInfoTimeTv);
            articleInfoClickCountTv = (TextView) itemView.findViewById(R.id.articleInfoClickCountTv);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder{
        TextView mTvLoadText;
        ProgressBar mPbLoad;
        LinearLayout mLoadLayout;
        public FooterViewHolder(View itemView) {
            super(itemView);
            mTvLoadText=(TextView)itemView.findViewById(R.id.tvLoadText);
            mPbLoad=(ProgressBar)itemView.findViewById(R.id.pbLoad);
            mLoadLayout=(LinearLayout)itemView.findViewById(R.id.loadLayout);
        }
    }


}
