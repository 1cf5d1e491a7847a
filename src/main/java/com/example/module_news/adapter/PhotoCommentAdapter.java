/*
 * Binds photo comments into rows of the shared easyrecycleview adapter and opens the reply list
 * when a top-level comment is tapped. A parent id of 0 marks a top-level comment. Such a comment
 * shows its reply count with the 条 suffix and sends its own id as ParentId, plus MainId, to
 * NewsCommentsListActivity. Replies hide the count and ignore taps. Avatars come from a fixed site
 * address joined with the comment's photo path, and the default avatar is shown while loading or
 * on failure.
 */
package com.example.module_news.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.module.common.easyrecycleview.adapter.BaseViewHolder;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module_news.R;
import com.example.module_news.activity.NewsCommentsListActivity;
import com.example.module_news.bean.PhotoCommentBean;

import java.util.List;

public class PhotoCommentAdapter extends RecyclerArrayAdapter<PhotoCommentBean> {

    Context mContext;
    public PhotoCommentAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoListHolder(parent);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    private class PhotoListHolder extends BaseViewHolder<PhotoCommentBean> {
        private ImageView authorHeadIv = $(R.id.authorHeadIv);
        private TextView commentAuthorTv = $(R.id.commentAuthorTv);
        private TextView commentDateTv = $(R.id.commentDateTv);
        private TextView commentContentTv = $(R.id.commentContentTv);
        private TextView commentCount_Tv = $(R.id.commentCount_Tv);

        public PhotoListHolder(ViewGroup parent) {
            super(parent, R.layout.item_photo_comment);
        }
        @Override
        public void setData(PhotoCommentBean data) {
            super.setData(data);

            //读取一个网络图片
            Glide.with(mContext).load("https://www.learning.example"+data.getPhotoUrl()).error(R.drawable.avatar).placeholder(R.drawable.avatar).into(authorHeadIv);
            commentAuthorTv.setText(data.getUserName());

            // Only the text before the first space of the creation time is shown; without a space
            // the whole value appears.
            String[] dateParts = data.getCreateDate().split(" ");
            commentDateTv.setText(""+ dateParts[0]);

            commentContentTv.setText(data.getContent());
            if (data.getParentId() == 0) {
                commentCount_Tv.setVisibility(View.VISIBLE);
                commentCount_Tv.setText(data.getReplyCount() + "条");
            } else {
                commentCount_Tv.setVisibility(View.GONE);
            }
            // The listener is set on every bind and replaces the one from the holder's previous
            // item, so a recycled row opens the comment it now shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (data.getParentId() == 0) {
                        Intent intent = new Intent(mContext, NewsCommentsListActivity.class);
                        intent.putExtra("ParentId", data.getId());
                        intent.putExtra("MainId", data.getMainId());
                        mContext.startActivity(intent);
                    }
                }
            });
        }
    }

}
