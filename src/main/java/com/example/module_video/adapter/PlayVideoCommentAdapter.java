/*
 * Builds the comment list with the header view at position 0, the load-more footer last, and the
 * comments in between, shifted by one. getItemCount always counts both extra rows, so an empty
 * comment list still shows the header and footer. The load-more status only decides whether the
 * footer is visible. AddHeaderItem replaces the comments for the first page and AddFooterItem
 * appends the next page; each one redraws the whole list.
 */
package com.example.module_video.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.module_video.R;
import com.example.module_video.bean.CourseCommentBean;

import java.util.List;

/**
 * 课程评论列表: the header (评论框) first, then the comments, then the load-more footer.
 */
public class PlayVideoCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 正在加载中
    public static final int LOADING_MORE = 0;
    // 没有加载更多 隐藏
    public static final int NO_LOAD_MORE = 2;

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    /**
     * Used only to inflate the item and footer layouts.
     */
    private Context mContext;
    /**
     * The same list object the caller passed in, so AddHeaderItem and AddFooterItem change the
     * caller's list as well.
     */
    private List<CourseCommentBean> mDatas;
    private View headerView;
    /**
     * Starts hidden. Only LOADING_MORE shows the footer; any other status hides it.
     */
    private int mLoadMoreStatus = NO_LOAD_MORE;

    public PlayVideoCommentAdapter(Context context, List<CourseCommentBean> datas) {
        mContext = context;
        mDatas = datas;
    }

    /**
     * Must be called before the RecyclerView creates the header holder, because onCreateViewHolder
     * wraps headerView as it is.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 comments the count is 5: position 0 is the header, 1 to 3 are comments, and 4 is
        // the footer.
        if (position == 0) {
            return TYPE_HEADER;
        }
        return position + 1 == getItemCount() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // An anonymous subclass, because RecyclerView.ViewHolder is abstract; the header needs
            // no binding.
            return new RecyclerView.ViewHolder(headerView) {
            };
        } else if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.load_more_footview_layout, parent, false));
        }
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_play_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // Subtracting one skips the header: position 1 shows mDatas[0].
            CourseCommentBean bean = mDatas.get(position - 1);
            itemHolder.commentNameTv.setText(bean.getUserName());
            itemHolder.commentContentTv.setText(bean.getContent());
            itemHolder.commentTimeTv.setText(bean.getCreateDate());
            // The integer score goes straight onto the row's RatingBar.
            itemHolder.commentRb.setRating(bean.getScore());
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerHolder = (FooterViewHolder) holder;
            if (mLoadMoreStatus == LOADING_MORE) {
                footerHolder.mLoadLayout.setVisibility(View.VISIBLE);
                footerHolder.mTvLoadText.setText("正加载更多...");
            } else {
                footerHolder.mLoadLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // 头部 + 评论 + 加载更多
        return mDatas.size() + 2;
    }

    /** 第一页: replaces the comments. */
    public void AddHeaderItem(List<CourseCommentBean> items) {
        // Clears and refills the list in place instead of swapping it, so the caller's reference
        // stays valid.
        mDatas.clear();
        mDatas.addAll(items);
        notifyDataSetChanged();
    }

    /** 下一页: appends the comments. */
    public void AddFooterItem(List<CourseCommentBean> items) {
        mDatas.addAll(items);
        notifyDataSetChanged();
    }

    public void changeMoreStatus(int status) {
        // Redraws the whole list so the footer is rebound with the new status.
        mLoadMoreStatus = status;
        notifyDataSetChanged();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView commentNameTv;
        TextView commentContentTv;
        TextView commentTimeTv;
        RatingBar commentRb;

        ItemViewHolder(View itemView) {
            super(itemView);
            commentNameTv = itemView.findViewById(R.id.commentNameTv);
            commentContentTv = itemView.findViewById(R.id.commentContentTv);
            commentTimeTv = itemView.findViewById(R.id.commentTimeTv);
            commentRb = itemView.findViewById(R.id.commentRb);
        }
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {
        TextView mTvLoadText;
        LinearLayout mLoadLayout;

        FooterViewHolder(View itemView) {
            super(itemView);
            mTvLoadText = itemView.findViewById(R.id.tvLoadText);
            mLoadLayout = itemView.findViewById(R.id.loadLayout);
        }
    }
}
