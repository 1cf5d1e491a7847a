/*
 * Binds article records as teacher cards in an easyrecycleview list, using one holder type for
 * every row. The holder loads the article image into a circular view and uses the title,
 * description and keywords as the name, position and content text. Tapping a card opens the
 * article detail screen with that record's content, title and image.
 */
package com.example.module_article.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.module.common.easyrecycleview.adapter.BaseViewHolder;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.common.widget.CircleImageView;
import com.example.module_article.ModuleArticleDetailActivity;
import com.example.module_article.R;
import com.example.module_article.bean.ArticleInfo;

/**
 * 名师指导
 */

public class FamousTeacherAdapter extends RecyclerArrayAdapter<ArticleInfo> {
    /**
     * Used by Glide and to start the detail activity.
     */
    Context mContext;

    public FamousTeacherAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CourseListHolderTable(parent);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        // Only delegates; the binding itself happens in the holder's setData.
        super.OnBindViewHolder(holder, position);
    }

    private class CourseListHolderTable extends BaseViewHolder<ArticleInfo> {
        private CircleImageView articleImgRiv;
        private TextView nameTv;
        private TextView positionTv;
        private TextView contentTv;
        public CourseListHolderTable(ViewGroup parent) {
            super(parent, R.layout.item_module_teacher);

            articleImgRiv = (CircleImageView) $(R.id.userHeaderIv);
            nameTv = (TextView) $(R.id.nameTv);
            positionTv = (TextView) $(R.id.positionTv);
            contentTv = (TextView) $(R.id.contentTv);
        }
        @Override
        public void setData(final ArticleInfo data) {
            super.setData(data);

            // Shows the default photo icon while the image loads and when loading fails, with no
            // transition animation.
            Glide.with(mContext)
                    .load(data.getArticleImg())
                    .error(R.mipmap.icon_photo)
                    .dontAnimate()
                    .placeholder(R.mipmap.icon_photo)
                    .into(articleImgRiv);

            nameTv.setText(data.getArticleTitle());
            positionTv.setText(data.getDescription());
            contentTv.setText(data.getKeywords());

            // The listener is set again on each bind, so a recycled row opens the article it now
            // shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intentInfo = new Intent(mContext, ModuleArticleDetailActivity.class);
                    intentInfo.putExtra("URL", data.getArticleContent());
                    intentInfo.putExtra("Title",data.getArticleTitle());
                    intentInfo.putExtra("imageUrl", data.getArticleImg());
                    // NEW_TASK lets startActivity work with a context that is not an Activity.
                    intentInfo.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intentInfo);
                }
            });
        }
    }
}
