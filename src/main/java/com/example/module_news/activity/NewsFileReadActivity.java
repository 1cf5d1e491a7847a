/*
 * Previews a file in an X5 WebView: it reads the URL from the intent's "url" extra, sets up the
 * shared title bar with a fixed caption, and loads the URL.
 */
package com.example.module_news.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.example.module_news.R;
import com.tencent.smtt.sdk.WebView;

public class NewsFileReadActivity extends NewsBaseActivity {
    WebView NewsFileWebView;
    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_file_reader);
        url = getIntent().getStringExtra("url");
        initView();
    }

    private void initView() {
        RelativeLayout titleLayout = findViewById(R.id.news_file_read_title);
        // titleName is inherited from NewsBaseActivity and used right after initTitleView receives
        // this layout.
        initTitleView(titleLayout);
        titleName.setText("文件预览");

        NewsFileWebView = findViewById(R.id.wv_news_file_reader);
        NewsFileWebView.loadUrl(url);

    }
}
