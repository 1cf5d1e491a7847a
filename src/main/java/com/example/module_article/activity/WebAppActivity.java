/*
 * Hosts a web page in a WebView with JavaScript and DOM storage enabled. The page's address is the
 * URL extra with the user's sign appended. The on-screen back area and the system back key both
 * step back through the WebView's history first, and only close the screen when it has none.
 */
package com.example.module_article.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.module.common.base.BaseActivity;
import com.example.module.common.bean.User;
import com.example.module_article.R;

/**
 * A web app page: the extra URL ends in "token=", and the user's sign completes it. Back goes back
 * in the page's history, then closes the screen.
 */
@Route(path = "/article/WebAppActivity")
public class WebAppActivity extends BaseActivity {
    private RelativeLayout webAppBackRl;
    private WebView webAppWv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_app);
        webAppBackRl = (RelativeLayout) findViewById(R.id.webAppBackRl);
        webAppWv = (WebView) findViewById(R.id.webAppWv);
        webAppWv.getSettings().setJavaScriptEnabled(true);
        // DOM storage lets the page use localStorage and sessionStorage.
        webAppWv.getSettings().setDomStorageEnabled(true);
        webAppWv.setWebViewClient(new WebViewClient());
        // Plain concatenation: the extra must already end where the sign belongs, for example a
        // URL ending in "token=".
        webAppWv.loadUrl(getIntent().getStringExtra("URL") + User.getInstance().getSign());
        webAppBackRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routing the back area through onBackPressed gives it the same history-first
                // behaviour as the system back key.
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (webAppWv.canGoBack()) {
            webAppWv.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
