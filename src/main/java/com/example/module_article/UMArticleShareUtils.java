/*
 * Provides the article sharing flow through the Umeng share SDK. shareDialog shows a bottom sheet
 * with WeChat, WeChat Moments, QQ, Weibo, browser and cancel buttons. Each social button dismisses
 * the sheet and calls myShare, which builds a UMWeb card and starts a ShareAction reporting to the
 * static shareListener. The browser button instead opens the article URL with an ACTION_VIEW
 * intent. getHttpBitmap and GetBitMapAsyncTask download an image off the main thread, store it in
 * the static downloadedBitmap, and then share to QQ.
 */
package com.example.module_article;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.example.module.common.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class UMArticleShareUtils {
    /**
     * One static listener serves every share started by myShare; only success and failure show a
     * toast, while start and cancel do nothing.
     */
    public static UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showShortToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showShortToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    public static void shareDialog(final Activity context, final String articleWebViewURL, final String articleTitle, final String imageUrl) {
        final AlertDialog alertDialog = new AlertDialog.Builder(
                context, R.style.FullScreenDialog).create();
        alertDialog.setCanceledOnTouchOutside(true);
        // The dialog is shown before its window content is replaced, so the custom layout set next
        // takes the place of the default dialog body.
        alertDialog.show();

        final Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_article_share);
        // Bottom gravity together with the full-screen style makes the sheet sit at the bottom of
        // the screen.
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);//这里可以设置dialog的位置
        final ImageView mWeChatShare = (ImageView) window.findViewById(R.id.shareWxIv);//微信分享
        final ImageView mWeChatPyqShare = (ImageView) window.findViewById(R.id.sharePyqIv);//朋友圈分享
        final ImageView mQQShare = (ImageView) window.findViewById(R.id.shareQQIv);//QQ分享
        final ImageView mWeiBoShare = (ImageView) window.findViewById(R.id.shareWbIv);//微博分享
        final ImageView mLlqShare = (ImageView) window.findViewById(R.id.shareLlqIv);//浏览器分享
        Button txtCancel = (Button) window.findViewById(R.id.cancel_btn);//取消
        txtCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        //微信分享
        mWeChatShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                myShare(context, SHARE_MEDIA.WEIXIN, articleWebViewURL, articleTitle, imageUrl);
            }
        });
        //微信朋友圈分享
        mWeChatPyqShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button shares first and dismisses afterwards; the other social buttons
                // dismiss first.
                myShare(context, SHARE_MEDIA.WEIXIN_CIRCLE, articleWebViewURL, articleTitle, imageUrl);
                alertDialog.dismiss();
            }
        });
        //微博分享
        mWeiBoShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                myShare(context, SHARE_MEDIA.SINA, articleWebViewURL, articleTitle, imageUrl);
            }
        });
        //QQ分享
        mQQShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                myShare(context, SHARE_MEDIA.QQ, articleWebViewURL, articleTitle, imageUrl);
            }
        });
        //浏览器分享
        mLlqShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // The article URL is handed to the system as a view intent, so whichever app
                // handles that link type opens it.
                Uri uri = Uri.parse(articleWebViewURL);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Static and shared by every GetBitMapAsyncTask; it holds the most recent download, or null
     * when that download failed.
     */
    public static Bitmap downloadedBitmap = null;

    public static void myShare(final Activity context, SHARE_MEDIA share_media, final String articleWebViewURL, final String articleTitle, final String imageUrl) {
        // The article URL becomes the card's link, and the title and thumbnail are attached to it
        // below.
        final UMWeb web = new UMWeb(articleWebViewURL);
        web.setTitle(articleTitle);//标题
        // The description is a single space rather than empty.
        web.setDescription(" ");//描述
        // A non-empty imageUrl is used as a remote thumbnail; a null or empty one falls back to
        // the bundled logo drawable.
        if (!TextUtils.isEmpty(imageUrl)) {
            web.setThumb(new UMImage(context, imageUrl));  //缩略图
        } else {
            web.setThumb(new UMImage(context, R.drawable.logo));  //缩略图
        }
        //微博分享，把title和url拼接到内容中，只附带缩略图
        if (share_media == SHARE_MEDIA.SINA) {
            ShareContent shareContent = new ShareContent();
            shareContent.mText = articleTitle + articleWebViewURL;
            new ShareAction(context).setPlatform(share_media).setShareContent(shareContent).setCallback(shareListener).withMedia(web.getThumbImage()).share();
        } else {
            new ShareAction(context)
                    .setPlatform(share_media)
                    .setCallback(shareListener)
                    .withMedia(web)
                    .share();
        }
    }

    /**
     * 根据网络图片的地址得到Bitmap;
     */
    public static Bitmap getHttpBitmap(String url) {
        URL pictureUrl;
        Bitmap bitmap = null;
        try {
            // Opens a blocking network stream, so this must run off the main thread, as
            // GetBitMapAsyncTask does in doInBackground.
            pictureUrl = new URL(url);
            InputStream in = pictureUrl.openStream();
            // decodeStream gives null when the bytes are not a decodable image.
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returns null for a malformed URL, a network failure, or data that is not an image;
        // errors are only printed.
        return bitmap;
    }

    /**
     * Downloads the image given as the first execute argument, stores it in downloadedBitmap, then shares
     * to QQ with the values passed to the constructor.
     */
    public static class GetBitMapAsyncTask extends AsyncTask<String, Integer, Bitmap> {
        /**
         * Constructor values are kept for the QQ share started in onPostExecute.
         */
        Activity context;
        String articleWebViewURL;
        String articleTitle;
        String imageUrl;

        public GetBitMapAsyncTask(Activity context, String articleWebViewURL, String articleTitle, String imageUrl) {
            this.context = context;
            this.articleWebViewURL = articleWebViewURL;
            this.articleTitle = articleTitle;
            this.imageUrl = imageUrl;
        }

        @Override
        protected void onPreExecute() {//在execute(String url)后运行
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            // Only the first execute argument is downloaded, and at least one argument is
            // required.
            return getHttpBitmap(urls[0]);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // onPostExecute runs on the main thread, so the stored bitmap and the share start
            // there.
            downloadedBitmap = result;
            // The share uses the constructor's imageUrl, so myShare builds the thumbnail from that
            // address.
            myShare(context, SHARE_MEDIA.QQ, articleWebViewURL, articleTitle, imageUrl);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onCancelled(Bitmap result) {
            super.onCancelled(result);
        }
    }
}
