/*
 * A full-width popup showing the article title and an icon. The link row sends the title and URL
 * as a text/plain ACTION_SEND through the system chooser and then closes. The cancel row only
 * closes.
 */
package com.example.module_news.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.module_news.R;

/**
 * The news share panel: the article's icon and title, sharing its link through the apps that take text.
 */
public class SharePop extends PopupWindow {
    /**
     * Kept as a field because the icon arrives after construction, through setIconBitmap.
     */
    private final ImageView iconIv;

    public SharePop(Context context, String title, String url) {
        // The popup is full width, as tall as its content, and focusable.
        super(LayoutInflater.from(context).inflate(R.layout.pop_news_share, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Lets a touch outside the panel close it.
        setOutsideTouchable(true);
        View view = getContentView();
        iconIv = view.findViewById(R.id.share_icon_iv);
        ((TextView) view.findViewById(R.id.share_title_tv)).setText(title);
        view.findViewById(R.id.share_link_tv).setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
            // The title and URL are joined by one space: title "A" with URL u gives "A u".
            intent.putExtra(Intent.EXTRA_TEXT, title + " " + url);
            // Going through the chooser makes the user pick the receiving app each time.
            context.startActivity(Intent.createChooser(intent, "分享到"));
            // Closes only after the share screen has been launched.
            dismiss();
        });
        view.findViewById(R.id.share_cancel_tv).setOnClickListener(v -> dismiss());
    }

    public void setIconBitmap(Bitmap bitmap) {
        iconIv.setImageBitmap(bitmap);
    }
}
