/*
 * Binds article summaries into list rows and opens the article detail screen when a row is tapped.
 * Each row shows the title, the date part of the creation time, the click count and a cover image
 * loaded through Glide with a fallback image. The type passed to the constructor goes unchanged
 * into every detail intent as its category.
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
import com.example.module_news.activity.NewsDetailActivity;
import com.example.module_news.bean.GetArticleInfoListbean;

import java.util.List;

public class ArticleListAdapter extends RecyclerArrayAdapter<GetArticleInfoListbean> {

    /**
     * Passed to the detail screen as the categoryId extra; the adapter does not use it otherwise.
     */
    private String newsType;

    Context mContext;
    public ArticleListAdapter(Context context, String type) {
        super(context);
        this.newsType = type;
        this.mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CourseListHolder(parent);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    private class CourseListHolder extends BaseViewHolder<GetArticleInfoListbean> {
        private TextView newsTitleTv = $(R.id.newsTitleTv);
        private TextView newsDateTv = $(R.id.newsDateTv);
        private TextView newsClickCountTv = $(R.id.newsClickCountTv);
        private ImageView newsIv = $(R.id.newsIv);


        public CourseListHolder(ViewGroup parent) {
            super(parent, R.layout.item_news_list_linear);
        }

        @Override
        public void setData(GetArticleInfoListbean data) {
            super.setData(data);
            newsTitleTv.setText(data.getArticleTitle());
            // Keeps only the text before the first space, which drops the time of day. A value
            // with no space is shown whole.
            String[] dateParts = data.getArticleCreateDate().split(" ");
            newsDateTv.setText("发布时间："+ dateParts[0]);
            newsClickCountTv.setText(data.getClickCount());


            // The same fallback image is used while loading and on failure, so a row shows it both
            // before the cover arrives and if the cover cannot load.
            Glide.with(mContext).load(data.getArticleImg())
                    .error(R.mipmap.video_no_img).placeholder(R.mipmap.video_no_img)
                    .into(newsIv);


            //跳到新闻详情
            itemView.setOnClickListener(view -> {
                // The article content travels under the detailUrl key, next to the id, category,
                // image and title.
                Intent intent = new Intent(mContext, NewsDetailActivity.class);
                intent.putExtra("detailId", data.getArticleId());
                intent.putExtra("categoryId", newsType);
                intent.putExtra("imgUrl", data.getArticleImg());
                intent.putExtra("detailUrl", data.getArticleContent());
                intent.putExtra("title", data.getArticleTitle());
                mContext.startActivity(intent);
            });
        }
    }
}
