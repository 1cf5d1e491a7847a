/*
 * Shows one article. onCreate reads the URL, Title and imageUrl extras and sets the title text. It
 * loads the URL into a JavaScript-enabled WebView that keeps navigation in place. The share icon
 * passes the same three values to UMArticleShareUtils, and the back area closes the screen.
 */
package com.example.module_article;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.module.common.base.BaseActivity;

/**
 * 文章详情: the article's title and its page (extra URL) in a WebView, shared through
 * UMArticleShareUtils with the title and the image (extra imageUrl).
 */
@Route(path = "/article/ModuleArticleDetailActivity")
public class ModuleArticleDetailActivity extends BaseActivity {
    private RelativeLayout articleDetailBackRl;
    private TextView articleDetailTitleTv;
    private ImageView articleShareIv;
    private WebView articleWebView;
    private String url;
    private String title;
    private String imageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_module_article_detail);
        // These extras are read once in onCreate, and both the page load and the later share use
        // these stored values.
        url = getIntent().getStringExtra("URL");
        title = getIntent().getStringExtra("Title");
        imageUrl = getIntent().getStringExtra("imageUrl");
        articleDetailBackRl = (RelativeLayout) findViewById(R.id.articleDetailBackRl);
        articleDetailTitleTv = (TextView) findViewById(R.id.articleDetailTitleTv);
        articleShareIv = (ImageView) findViewById(R.id.articleShareIv);
        articleWebView = (WebView) findViewById(R.id.articleWebView);
        articleDetailTitleTv.setText(title);
        // Without JavaScript, pages that build their content with scripts would show incomplete.
        articleWebView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, link taps load inside this WebView instead of being handed to
        // another app.
        articleWebView.setWebViewClient(new WebViewClient());
        articleWebView.loadUrl(url);
        articleDetailBackRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        articleShareIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the URL that was first loaded, not any page the user later navigated to
                // inside the WebView.
                UMArticleShareUtils.shareDialog(ModuleArticleDetailActivity.this, url, title, imageUrl);
            }
        });
    }
}
