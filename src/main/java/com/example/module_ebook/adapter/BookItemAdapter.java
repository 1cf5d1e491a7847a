/*
 * Shows books in a RecyclerView followed by one footer row whose look follows a load-more status.
 * Every position before the last binds a book's name and cover from mDatas, and the last binds the
 * footer from mLoadMoreStatus. Callers replace the books with AddHeaderItem, append with
 * AddFooterItem and set the footer state with changeMoreStatus. Each of these calls
 * notifyDataSetChanged, which rebinds the whole list, footer included.
 */
package com.example.module_ebook.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.module_ebook.R;
import com.example.module_ebook.bean.BookInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Book grid with one extra footer row at the end that shows the load-more state.
 */
public class BookItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 上拉加载更多
    public static final int PULLUP_LOAD_MORE = 0;
    // 正在加载中
    public static final int LOADING_MORE = 1;
    // 没有加载更多 隐藏
    public static final int NO_LOAD_MORE = 2;

    /**
     * Starts in the pull-up state, so the footer shows its prompt before any status is set.
     */
    private int mLoadMoreStatus = PULLUP_LOAD_MORE;

    Context mContext;
    LayoutInflater mInflater;
    List<BookInfo> mDatas;

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    public BookItemAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so only the last position gets the footer layout.
        if (viewType == TYPE_ITEM) {
            return new ItemViewHolder(mInflater.inflate(R.layout.item_book_list, parent, false));
        }
        return new FooterViewHolder(mInflater.inflate(R.layout.load_more_footview_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // Positions before the footer map one-to-one onto mDatas, because the footer is always
            // the last row.
            BookInfo bookInfo = mDatas.get(position);
            itemViewHolder.bookNameTv.setText(bookInfo.getName());
            // The same image serves as placeholder while loading and as the fallback on failure.
            Glide.with(mContext).load(bookInfo.getImg())
                    .error(R.mipmap.video_no_img).placeholder(R.mipmap.video_no_img)
                    .into(itemViewHolder.bookCoverIv);
        } else {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // A status outside the three constants matches no case, and the footer's views keep
            // whatever they last showed.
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
                    // GONE hides the footer's content, but the footer row itself is still counted
                    // in getItemCount.
                    footerViewHolder.mLoadLayout.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer: with 3 books the count is 4, so position 3 is
        // the footer and positions 0 to 2 are books; with no books, position 0 is the footer.
        return position + 1 == getItemCount() ? TYPE_FOOTER : TYPE_ITEM;
    }

    /** Replaces all current books with the given ones. */
    public void AddHeaderItem(List<BookInfo> items) {
        // Clearing before adding makes this a replace, so a refresh never keeps books from an
        // earlier page.
        mDatas.clear();
        mDatas.addAll(items);
        notifyDataSetChanged();
    }

    /** Appends the books after the existing ones. */
    public void AddFooterItem(List<BookInfo> items) {
        // Appended after the existing books, so the footer moves to the new last position.
        mDatas.addAll(items);
        notifyDataSetChanged();
    }

    public void changeMoreStatus(int status) {
        // Only the footer depends on this value, yet the whole list is rebound to show it.
        mLoadMoreStatus = status;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The +1 is the footer row, always present even when mDatas is empty.
        return mDatas.size() + 1;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView bookCoverIv;
        TextView bookNameTv;

        ItemViewHolder(View itemView) {
            super(itemView);
            bookCoverIv = itemView.findViewById(R.id.bookCoverIv);
            bookNameTv = itemView.findViewById(R.id.bookNameTv);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        TextView mTvLoadText;
        LinearLayout mLoadLayout;

        FooterViewHolder(View itemView) {
            super(itemView);
            mTvLoadText = itemView.findViewById(R.id.tvLoadText);
            mLoadLayout = itemView.findViewById(R.id.loadLayout);
        }
    }
}
