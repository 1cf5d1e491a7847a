package com.example.module.common.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.example.module.common.R;
import com.example.module.common.base.BaseActivity;

/**
 * Shows the page of the "URL" extra under a title bar with the "Title" extra, the "ClickCount" extra as
 * "N阅读" when given, and a back area that closes the screen. Links open in the same view.
 */
public class WebActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web);
        TextView webTitleTv = findViewById(R.id.webTitleTv);
        TextView clickCountTv = findViewById(R.id.webClickCountTv);
        WebView webView = findViewById(R.id.webViewCommon);
        webTitleTv.setText(getIntent().getStringExtra("Title"));
        String clickCount = getIntent().getStringExtra("ClickCount");
        if (clickCount != null) {
            clickCountTv.setText(clickCount + "阅读");
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl(getIntent().getStringExtra("URL"));
        findViewById(R.id.backRat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
