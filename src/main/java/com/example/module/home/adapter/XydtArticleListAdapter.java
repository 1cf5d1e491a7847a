/*
 * Lists articles with two row layouts chosen by each article's type text. "RecommendArticle" rows
 * use the special layout, which adds a read count. All other rows use the common layout. Both
 * layouts show the title and the date cut to its day by stringToDate, and a tap opens the article
 * detail screen. setScrolling toggles image loading in common rows and rebinds the whole list.
 */
package com.example.module.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.example.module.common.easyrecycleview.adapter.BaseViewHolder;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.common.widget.RoundImageView;
import com.example.module.home.R;
import com.example.module.home.data.bean.ArticleInfoBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 资讯文章列表适配器
 *
 */
public class XydtArticleListAdapter extends RecyclerArrayAdapter<ArticleInfoBean> {

    /**
     * Context used for Glide image loads.
     */
    Context mContext;
    //创建不同的Type
    private int RecommendArticle = 2;
    private int CommonArticle = 3;

    // item draw时候参数控制
    private boolean isScrolling = false;

    public XydtArticleListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Rebinds all rows, so setting false loads the images that were skipped while scrolling.
     */
    public void setScrolling(boolean isScrolling) {
        this.isScrolling = isScrolling;
        notifyDataSetChanged();
    }


    // 判断item布局
    @Override
    public int getItemViewType(int position) {
        // Each position maps to the data item before it, so position 1 reads index 0. Position 0
        // and positions past the data fall back to the base type.
        if (position > 0 && position <= getAllData().size()) {
            // 推荐文章
            if ((getAllData().get(position - 1)).getType().equals("RecommendArticle")) {
                return RecommendArticle;
            } else if ((getAllData().get(position - 1)).getType().equals("CommonArticle")) {
                return CommonArticle;
            }
        }
        // Positions outside the data, or type text matching neither kind, use the base type.
        return super.getItemViewType(position);
    }

    // 判断创建view
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than RecommendArticle, including the base type, gets the common layout.
        if (viewType == RecommendArticle) {
            return new SepInterviewListHolder(parent);
        }else{
            return new InterviewListHolder(parent);
        }
    }

    /**
     * Turns "yyyy-MM-dd HH:mm:ss" into "yyyy-MM-dd" by dropping the time. A text in another form
     * is returned as it is.
     */
    public static String stringToDate(String strTime) {
        // Both formatters are created on each call.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat formatterto = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = formatter.parse(strTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return strTime;
        }
        return formatterto.format(date);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // Adds nothing to the base binding.
        super.onBindViewHolder(holder, position, payloads);
    }

    private class SepInterviewListHolder extends BaseViewHolder<ArticleInfoBean> {
        RoundImageView articleIv = $(R.id.articleIv);
        TextView articleTitleTv = $(R.id.articleTitleTv);
        TextView articleClickTv = $(R.id.articleClickTv);
        TextView articleCreateDateTv = $(R.id.articleCreateDateTv);

        public SepInterviewListHolder(ViewGroup parent) {
            super(parent, R.layout.item_xydt_article_special_list);
        }
        @Override
        public void setData(final ArticleInfoBean data) {
            super.setData(data);
            // The banner default image shows while loading and when the load fails.
            Glide.with(mContext).load(data.getArticleImg())
                    .error(R.mipmap.banner_default_pic)
                    .placeholder(R.mipmap.banner_default_pic)
                    .into(articleIv);
            articleTitleTv.setText(data.getArticleTitle());
            // The click count is followed by the read suffix, so a count of 12 shows as 12阅读.
            articleClickTv.setText(data.getClickCount()+"阅读");
            articleCreateDateTv.setText(stringToDate(data.getArticleCreateDate()));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The article's content value is passed as the URL extra, along with its title
                    // and image.
                    ARouter.getInstance().build("/article/ModuleArticleDetailActivity")
                            .withCharSequence("URL", data.getArticleContent())
                            .withCharSequence("Title", data.getArticleTitle())
                            .withCharSequence("imageUrl", data.getArticleImg())
                            .navigation();
                }
            });
        }
    }

    private class InterviewListHolder extends BaseViewHolder<ArticleInfoBean> {
        RoundImageView articleIv = $(R.id.articleIv);
        TextView articleTitleTv = $(R.id.articleTitleTv);
        TextView articleCreateDateTv = $(R.id.articleCreateDateTv);

        public InterviewListHolder(ViewGroup parent) {
            super(parent, R.layout.item_xydt_article_list);
        }

        @Override
        public void setData(final ArticleInfoBean data) {
            super.setData(data);
            // While scrolling, the image view keeps whatever a reused holder last showed.
            if (!isScrolling){
                Glide.with(mContext).load(data.getArticleImg())
                        .error(R.mipmap.info_default_pic)
                        .placeholder(R.mipmap.info_default_pic)
                        .into(articleIv);
            }
            articleTitleTv.setText(data.getArticleTitle());
            articleCreateDateTv.setText(stringToDate(data.getArticleCreateDate()));
            // Each bind sets a listener capturing this row's bean, in the same way as the special
            // row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ARouter.getInstance().build("/article/ModuleArticleDetailActivity")
                            .withCharSequence("URL", data.getArticleContent())
                            .withCharSequence("Title", data.getArticleTitle())
                            .withCharSequence("imageUrl", data.getArticleImg())
                            .navigation();
                }
            });
        }
    }
}
