/*
 * Shows a single notice. Its header (title, date, author name, avatar, read count) comes from
 * Intent extras, and its body is a web page loaded from the "URL" extra into a WebView. The
 * WebView is configured before loading, links clicked in the page open in the same WebView, and
 * the back bar closes the activity.
 */
package com.example.module_news.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.module.common.widget.CircleImageView;
import com.example.module_news.R;

public class NoticeWebActivity extends NewsBaseActivity {
    TextView webTitleTv;
    RelativeLayout backRat;
    WebView webView;
    String url;
    TextView title;
    Button infodetail_ClickCount;
    TextView notice_name;
    CircleImageView notice_Head;
    TextView notice_DataIv;
    TextView notice_title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice__web);
        notice_title = (TextView) findViewById(R.id.notice_title);
        notice_name = (TextView) findViewById(R.id.notice_name);
        notice_Head = (CircleImageView) findViewById(R.id.notice_Head);
        notice_DataIv = (TextView) findViewById(R.id.notice_DataIv);
        webView = (WebView) findViewById(R.id.webViewCommon);
        backRat = (RelativeLayout) findViewById(R.id.backRat);
        webTitleTv = (TextView) findViewById(R.id.webTitleTv);
        title = (TextView) findViewById(R.id.webTitleTv);

        WebSettings wSet = webView.getSettings();
        // Overview mode zooms the page out so its content fits the WebView width; pinch zoom stays
        // enabled while the on-screen zoom buttons are hidden.
        wSet.setLoadWithOverviewMode(true);
        //允许缩放，但不显示webview缩放按钮
        wSet.setBuiltInZoomControls(true);
        wSet.setDisplayZoomControls(false);
        //自动加载图片
        wSet.setLoadsImagesAutomatically(true);
        //设置编码格式
        wSet.setDefaultTextEncodingName("utf-8");
        // LOAD_DEFAULT serves cached resources while they are valid and otherwise goes to the
        // network.
        wSet.setCacheMode(WebSettings.LOAD_DEFAULT);
        //开启DOM
        wSet.setDomStorageEnabled(true);
        //应用缓存API最大可用的空间
        wSet.setAppCacheMaxSize(8 * 1024 * 1024);
        //设置缓存路径
        String appCachePath=getApplicationContext().getCacheDir().getAbsolutePath();
        wSet.setAppCachePath(appCachePath);
        //支持文件读取
        wSet.setAllowFileAccess(true);
        //开启应用缓存功能
        wSet.setAppCacheEnabled(true);
        //开启javascript功能
        wSet.setJavaScriptEnabled(true);
        infodetail_ClickCount = (Button) findViewById(R.id.infodetail_ClickCount);
        Intent intent = getIntent();
        // Without an Intent, url stays null and the header fields keep their layout defaults.
        if (intent != null) {
            url = intent.getStringExtra("URL");
            String clickCount = intent.getStringExtra("ClickCount");
            String messagetitle = intent.getStringExtra("Title");
            String messageDate = intent.getStringExtra("Date");
            String messagename = intent.getStringExtra("name");
            String messagemage = intent.getStringExtra("mage");

            notice_title.setText(messagetitle);
            notice_DataIv.setText(messageDate);
            notice_name.setText(messagename);
            // The avatar drawable is shown while the image at the "mage" extra loads.
            Glide.with(this).load(messagemage).placeholder(R.drawable.avatar).into(notice_Head);

            // The read count shows only when the extra is present, for example "120" becomes
            // "120阅读". INVISIBLE keeps the button's space in the layout, unlike GONE.
            if (clickCount != null) {
                infodetail_ClickCount.setVisibility(View.VISIBLE);
                infodetail_ClickCount.setText(clickCount + "阅读");
            } else {
                infodetail_ClickCount.setVisibility(View.INVISIBLE);
            }

        }
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Loading the link in this view and returning true keeps navigation inside this
                // WebView rather than handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }

            // This onReceivedError overload, which takes WebResourceRequest and WebResourceError,
            // exists only from API 23; the override only delegates to the superclass.
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

            }
        });
        backRat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing the activity returns to the screen that opened this notice.
                finish();
            }
        });
    }
}
