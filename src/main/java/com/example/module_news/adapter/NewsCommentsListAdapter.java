/*
 * Lists comments through a plain RecyclerView adapter over an ArrayList that refreshDatas can swap
 * out. Top-level comments, those with a parent id of 0, show a reply count and open
 * NewsCommentsListActivity on tap. They pass their own id as ParentId together with MainId.
 * Replies hide the count and ignore taps. Avatars are loaded by appending each comment's photo
 * path to a fixed site address.
 */
package com.example.module_news.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.module_news.R;
import com.example.module_news.activity.NewsCommentsListActivity;
import com.example.module_news.bean.NewsCommentsInfo;

import java.util.ArrayList;

public class NewsCommentsListAdapter extends RecyclerView.Adapter {

    /**
     * May be null; getItemCount then reports 0 and no rows are bound.
     */
    private ArrayList<NewsCommentsInfo> mDataList;
    private LayoutInflater mInflate;
    private Context context;


    /**
     * The raw list is kept as given, and its elements are read as NewsCommentsInfo when rows are
     * bound.
     */
    public NewsCommentsListAdapter(Context context, ArrayList mDataList) {
        this.context = context;
        this.mDataList = mDataList;
        mInflate = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = mInflate.inflate(R.layout.item_news_comment,parent,false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // onCreateViewHolder creates only ItemViewHolder, so this check passes for every holder it
        // makes.
        if (holder instanceof ItemViewHolder){
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            //读取一个网络图片
            Glide.with(context)
                    .load("https://www.learning.example" + mDataList.get(position).getPhotoUrl()).error(R.drawable.avatar)
                    .into(viewHolder.authorHeadIv);

            viewHolder.commentAuthorTv.setText(mDataList.get(position).getUserName());

            // Shows only the text before the first space of the creation time; without a space the
            // whole value appears.
            String[] dateParts = mDataList.get(position).getCreateDate().split(" ");
            viewHolder.commentDateTv.setText(""+ dateParts[0]);

            viewHolder.commentContentTv.setText(mDataList.get(position).getContent());
            // A parent id of 0 marks a top-level comment. Its reply count gets the 条 suffix, so 3
            // replies show as 3条.
            if (mDataList.get(position).getParentId() == 0) {
                viewHolder.commentCount_Tv.setVisibility(View.VISIBLE);
                viewHolder.commentCount_Tv.setText(mDataList.get(position).getReplyCount() + "条");
            } else {
                viewHolder.commentCount_Tv.setVisibility(View.GONE);
            }


            // On tap, the comment is read from mDataList at the position captured when the row was
            // bound.
            viewHolder.itemView.setOnClickListener(view -> {
                if (mDataList.get(position).getParentId() == 0) {
                    Intent intent = new Intent(context, NewsCommentsListActivity.class);
                    intent.putExtra("ParentId", mDataList.get(position).getId());
                    intent.putExtra("MainId", mDataList.get(position).getMainId());
                    context.startActivity(intent);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mDataList == null? 0:mDataList.size();
    }
    /**
     * Looks up the five row views once per inflated row, so rebinding only sets their contents.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder{

        private ImageView authorHeadIv;
        private TextView commentAuthorTv;
        private TextView commentDateTv;
        private TextView commentContentTv;
        private TextView commentCount_Tv;


        public ItemViewHolder(View itemView) {
            super(itemView);
            authorHeadIv = (ImageView) itemView.findViewById(R.id.authorHeadIv);
            commentAuthorTv = (TextView) itemView.findViewById(R.id.commentAuthorTv);
            commentDateTv = (TextView) itemView.findViewById(R.id.commentDateTv);
            commentContentTv = (TextView) itemView.findViewById(R.id.commentContentTv);
            commentCount_Tv = (TextView) itemView.findViewById(R.id.tv_comments_count);
        }
    }

    /**
     * Replaces the whole list and redraws every row. The new list is used as given, so later
     * changes to it appear after the next refresh.
     */
    public void refreshDatas(ArrayList<NewsCommentsInfo> evaInfoList){
        mDataList = evaInfoList;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener{
        void onItemClick(View view);
    }
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
