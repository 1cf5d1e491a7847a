/*
 * Binds articles as rows in an easyrecycleview list, each with an image, a title and either the
 * creation date or the description. setShowDesc changes one flag shared by all rows and redraws
 * them, and each bind reads that flag to choose which of the two text views is visible. The static
 * stringToDate shortens the server's timestamp for display, and tapping a row opens the article
 * detail screen.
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 文章列表
 */

public class ModuleArticleListNoHeadAdapter extends RecyclerArrayAdapter<ArticleInfo> {
    /**
     * Applies to every row at once; it starts false, so dates show until setShowDesc(true) is
     * called.
     */
    boolean isShowDesc;

    public void setShowDesc(boolean showDesc) {
        isShowDesc = showDesc;
        // A full notify makes rows already on screen swap between date and description.
        notifyDataSetChanged();
    }

    Context mContext;

    public ModuleArticleListNoHeadAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new InterviewListHolder(parent);
    }

    // "yyyy-MM-dd HH:mm:ss" -> "yyyy-MM-dd"
    public static String stringToDate(String strTime){
        // Formatters are made on each call; a value in the "yyyy-MM-dd HH:mm:ss" form loses its
        // time part.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat formatterto = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;

        try {
            date=formatter.parse(strTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Parsing failed, so the raw text is returned as received, for example a date with no time
        // part, which the full pattern cannot parse.
        if (date == null) {
            return strTime;
        }
        return formatterto.format(date);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    private class InterviewListHolder extends BaseViewHolder<ArticleInfo> {
        RoundImageView articleIv;
        TextView articleTitleTv;
        TextView articleCreateDateTv;
        TextView articleDescTv;

        public InterviewListHolder(ViewGroup parent) {
            super(parent, R.layout.item_module_article_no_head);

            articleIv = (RoundImageView) $(R.id.articleIv);
            articleTitleTv = (TextView) $(R.id.articleTitleTv);
            articleCreateDateTv = $(R.id.articleCreateDateTv);
            articleDescTv = $(R.id.articleDescTv);
        }

        @Override
        public void setData(final ArticleInfo data) {
            super.setData(data);
            Glide.with(mContext).load(data.getArticleImg()).error(R.mipmap.info_default_pic).placeholder(R.mipmap.info_default_pic).into(articleIv);
            articleTitleTv.setText(data.getArticleTitle());
            // Both texts are always set, and the visibility below decides which one is seen.
            articleCreateDateTv.setText(stringToDate(data.getArticleCreateDate()));
            articleDescTv.setText(data.getDescription());

            // When true, the description is shown in place of the date; when false, the date is
            // shown and the description hidden.
            if(isShowDesc){
                articleDescTv.setVisibility(View.VISIBLE);
                articleCreateDateTv.setVisibility(View.GONE);
            } else {
                articleDescTv.setVisibility(View.GONE);
                articleCreateDateTv.setVisibility(View.VISIBLE);
            }

            // The whole row is clickable, and the listener is set again on each bind so a recycled
            // row opens its current article.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
