/*
 * Binds notices into list rows, marks some titles with a pinned icon, and opens NoticeWebActivity
 * with the notice's fields on tap. CenterAlignImageSpan draws the icon over placeholder text at
 * the end of the title, centred on the text line rather than sitting on the baseline. Whether a
 * row gets the icon depends on the position field, which getItem overwrites on each call, not on
 * the holder's own position. Rows show the author and the date part of the creation time, and the
 * click count text is the fixed string 0万.
 */
package com.example.module_news.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.module.common.easyrecycleview.adapter.BaseViewHolder;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module_news.R;
import com.example.module_news.activity.NoticeWebActivity;
import com.example.module_news.bean.GetNoticeInfo;

import java.util.List;

public class NoticeListAdapter extends RecyclerArrayAdapter<GetNoticeInfo> {


    /**
     * Last position passed to getItem; setData reads it to decide whether to add the icon.
     */
    private int position;
    Context mContext;
    public NoticeListAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CourseListHolder(parent);
    }

    @Override
    public GetNoticeInfo getItem(int position) {
        this.position = position;
        return super.getItem(position);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    private class CourseListHolder extends BaseViewHolder<GetNoticeInfo> {
        private TextView notice_TitleTv = $(R.id.notice_TitleTv);
        private TextView notice_authorTv = $(R.id.notice_authorTv);
        private TextView notice_TimeTv = $(R.id.notice_TimeTv);
        private TextView notice_ClickCountTv = $(R.id.notice_ClickCountTv);
        private TextView top = $(R.id.top);

        public CourseListHolder(ViewGroup parent) {
            super(parent, R.layout.item_notice_list);
        }
        @Override
        public void setData(GetNoticeInfo data) {
            super.setData(data);

            String noticeTitle = data.getNoticeTitle();
            // When the last getItem call was for position 0, 1 or 2, the title gets the icon.
            if (NoticeListAdapter.this.position <= 2) {
                String text = noticeTitle + " [icon]"; //注意此处的空格，用于隔开图片与文字
                SpannableString spannable = new SpannableString(text);
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.notice_top);              //获取图片资源
                CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable, ImageSpan.ALIGN_BASELINE);  //通过ImageSpan 设置图片资源和对齐方式，绘制时居中对齐
                // The bounds are 30 px wider and 20 px taller than the drawable's own size, and
                // draw later centres on this enlarged height.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth() + 30, drawable.getIntrinsicHeight() + 20);
                // Worked example: the title ABC gives the text ABC [icon] of length 10. The span
                // then covers indexes 4 to 10, which are the six characters [icon], and the space
                // before them stays as a gap.
                spannable.setSpan(imageSpan, text.length() - 6, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);  //将图片添加到末尾
                notice_TitleTv.setText(spannable);
            }else {
                notice_TitleTv.setText(noticeTitle);
            }

            notice_authorTv.setText("作者："+data.getNoticeAuthor());
            String[] dateParts = data.getNoticeCreatedate().split(" ");
            notice_TimeTv.setText("发布时间："+dateParts[0]);
            notice_ClickCountTv.setText("0万");


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, NoticeWebActivity.class);
                    intent.putExtra("Title", data.getNoticeTitle());
                    intent.putExtra("name", data.getNoticeAuthor());
                    // The full creation time is passed, not only the date shown in the row.
                    intent.putExtra("Date", data.getNoticeCreatedate());
                    intent.putExtra("mage", data.getNoticeImg());
                    intent.putExtra("URL", data.getNoticeContent());
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * Draws its image centred on the line's text; draw does not consult the alignment passed to
     * the constructor.
     */
    public class CenterAlignImageSpan extends ImageSpan {
        public CenterAlignImageSpan(Drawable drawable) {
            super(drawable);
        }

        public CenterAlignImageSpan(Drawable drawable, int verticalAlignment) {
            super(drawable, verticalAlignment);
        }
        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            Drawable drawable = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // The text centre is the mean of the ascent and descent lines, and the drawable is
            // shifted up by half its height. Example: y 100, ascent -40 and descent 10 give 85, so
            // a 60 px tall drawable starts at 55.
            int transY = (y + fm.descent + y + fm.ascent) / 2 - drawable.getBounds().bottom / 2;
            // Save and restore stop the translation from affecting later drawing on the same
            // canvas.
            canvas.save();
            canvas.translate(x, transY);  //绘制图片位置
            drawable.draw(canvas);
            canvas.restore();
        }
    }
}
