/*
 * Builds a two-button prompt. Builder holds the texts, the cancel flag and the listeners, with
 * defaults. create() passes it to the private constructor, which inflates the layout, finds the
 * four text views and applies the builder through setBuilder. The dialog keeps that builder, and
 * setStrContent and setStrNo write to it as well as to the view, so a later setBuilder with the
 * same builder keeps those texts. The yes listener is attached as given, so closing the dialog
 * after yes is up to that listener.
 */
package com.example.module.common.Loading;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.module.common.R;

/**
 * A question with a yes button (id tv_yes) and a no button (id tv_no); each reports its click to the
 * listener the builder was given, and a no without a listener closes the dialog.
 */
public class TipDialog extends Dialog {

    private Builder builder;
    private final TextView tvTitle;
    private final TextView tvContent;
    private final TextView tvYes;
    private final TextView tvNo;

    /**
     * The layout must be set before the findViewById calls, and the views must be found before
     * setBuilder writes into them.
     */
    private TipDialog(Builder builder) {
        super(builder.context);
        setContentView(R.layout.dialog_tip);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        tvYes = findViewById(R.id.tv_yes);
        tvNo = findViewById(R.id.tv_no);
        setBuilder(builder);
    }

    /**
     * Replaces every text, the cancel behaviour and both listeners at once, so it can reuse a
     * dialog for another prompt.
     */
    public void setBuilder(Builder builder) {
        this.builder = builder;
        // One flag drives both the back key and touches outside the window.
        setCancelable(builder.cancelOutside);
        setCanceledOnTouchOutside(builder.cancelOutside);
        tvTitle.setText(builder.strTitle);
        tvContent.setText(builder.strContent);
        tvYes.setText(builder.strYes);
        tvNo.setText(builder.strNo);
        tvYes.setOnClickListener(builder.yesClickListener);
        // A null no listener falls back to a plain dismiss; a custom listener replaces that and
        // must dismiss the dialog itself if it should close.
        tvNo.setOnClickListener(builder.noClickListener != null ? builder.noClickListener : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setStrContent(String strContent) {
        builder.strContent = strContent;
        tvContent.setText(strContent);
    }

    public void setStrNo(String strNo) {
        builder.strNo = strNo;
        tvNo.setText(strNo);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE, for example GONE to leave only the no button.
     */
    public void setYES_STR_VISIBLE(int visibility) {
        tvYes.setVisibility(visibility);
    }

    public static class Builder {
        private final Context context;
        /**
         * Defaults: cancelable by back key and by outside touch, fixed title, yes and no texts,
         * empty content and no listeners.
         */
        private boolean cancelOutside = true;
        private String strTitle = "提示";
        private String strContent = "";
        private String strYes = "确定";
        private String strNo = "取消";
        private View.OnClickListener yesClickListener;
        private View.OnClickListener noClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelOutside(boolean cancelOutside) {
            this.cancelOutside = cancelOutside;
            return this;
        }

        public Builder setStrTitle(String strTitle) {
            this.strTitle = strTitle;
            return this;
        }

        public Builder setStrContent(String strContent) {
            this.strContent = strContent;
            return this;
        }

        public Builder setStrYes(String strYes) {
            this.strYes = strYes;
            return this;
        }

        public Builder setStrNo(String strNo) {
            this.strNo = strNo;
            return this;
        }

        /**
         * Same as setYesClickListener.
         */
        public Builder setClickListener(View.OnClickListener listener) {
            return setYesClickListener(listener);
        }

        public Builder setYesClickListener(View.OnClickListener listener) {
            yesClickListener = listener;
            return this;
        }

        public Builder setNoClickListener(View.OnClickListener listener) {
            noClickListener = listener;
            return this;
        }

        public TipDialog create() {
            return new TipDialog(this);
        }
    }
}
