/*
 * Binds articles as cards in an easyrecycleview list, using one holder type for every row. Each
 * card shows the article image, title and description. Only the card's detail text, not the whole
 * row, opens the article detail screen with that record's content, title and image.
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
import com.example.module.common.widget.RoundImageView;
import com.example.module_article.ModuleArticleDetailActivity;
import com.example.module_article.R;
import com.example.module_article.bean.ArticleInfo;

import java.util.List;

/**
 * 文章列表
 */

public class ModuleArticleListAdapter extends RecyclerArrayAdapter<ArticleInfo> {
    Context mContext;

    public ModuleArticleListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CourseListHolderTable(parent);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // Hands the payloads to the base adapter; no partial update is handled here.
        super.onBindViewHolder(holder, position, payloads);
    }

    private class CourseListHolderTable extends BaseViewHolder<ArticleInfo> {
        private RoundImageView articleImgRiv;
        private TextView articleInfoNameTv;
        private TextView articleContentTv;
        private TextView showDetailTv;
        public CourseListHolderTable(ViewGroup parent) {
            super(parent, R.layout.item_module_article);

            articleImgRiv = (RoundImageView) $(R.id.articleImgRiv);
            articleInfoNameTv = (TextView) $(R.id.articleInfoNameTv);
            articleContentTv = (TextView) $(R.id.articleContentTv);
            showDetailTv = (TextView) $(R.id.showDetailTv);
        }
        @Override
        public void setData(final ArticleInfo data) {
            super.setData(data);
            // The default article picture stands in while the image loads and when it fails.
            Glide.with(mContext)
                    .load(data.getArticleImg())
                    .error(R.mipmap.info_default_pic)
                    .placeholder(R.mipmap.info_default_pic)
                    .into(articleImgRiv);

            articleInfoNameTv.setText(data.getArticleTitle());
            articleContentTv.setText(data.getDescription());
            // Only the detail view is clickable, and its listener is replaced on each bind so a
            // recycled card opens its current article.
            showDetailTv.setOnClickListener(new View.OnClickListener() {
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
