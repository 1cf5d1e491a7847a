/*
 * Shows one news article. It reads the article id, category, share URL, image URL and title from
 * the launching intent, then asks the presenter for the article page, its extra details and its
 * comments, and fills the views as the presenter's callbacks arrive. The details callback stores
 * the info object that later like and favourite clicks read, and each successful result updates it
 * in place together with the matching icon and count. Worker threads load the share icon and
 * download an attachment, and pass results to the main thread through mHandler: what 0 carries the
 * icon, what 1 a local file path for the X5 file reader.
 */
package com.example.module_news.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.module.common.activity.WebActivity;
import com.example.module.common.base.BaseActivity;
import com.example.module.common.listener.SoftKeyBoardListener;
import com.example.module.common.utils.ToastUtils;
import com.example.module_news.R;
import com.example.module_news.Util;
import com.example.module_news.adapter.NewsCommentsListAdapter;
import com.example.module_news.bean.NewsCommentsInfo;
import com.example.module_news.bean.NewsDetailMoreInfo;
import com.example.module_news.bean.SimpleResult;
import com.example.module_news.contract.NewsDetailContract;
import com.example.module_news.presenter.NewsDetailPresenter;
import com.example.module_news.widget.EmRecyclerView;
import com.example.module_news.widget.SharePop;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ValueCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;

/**
 * ARouter resolves this path string to the activity, so callers can navigate by the string alone.
 */
@Route(path = "/news/NewsDetailActivity")
public class NewsDetailActivity extends BaseActivity implements NewsDetailContract.View, View.OnClickListener {


    /**
     * The extras are read before initView and initData run, because initView builds SharePop from
     * title and readUrl and initData sends detailId and categoryId to the presenter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The test is strictly greater than LOLLIPOP, so API 21 itself keeps the theme's status
        // bar. The translucent flag is cleared and the bar-background flag added so that the
        // colour takes effect.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        presenter = new NewsDetailPresenter(this, this);
        setContentView(R.layout.activity_news_detail);
        detailId = getIntent().getStringExtra("detailId");
        categoryId = getIntent().getStringExtra("categoryId");
        readUrl = getIntent().getStringExtra("detailUrl");
        imgUrl = getIntent().getStringExtra("imgUrl");
        title = getIntent().getStringExtra("title");
        link = getIntent().getStringExtra("Link");
        initView();
        initListener();
        initData();
    }

    /**
     * Preview list bound to the adapter. onGetCommentsList refills it with at most the first two
     * comments.
     */
    private ArrayList<NewsCommentsInfo> commentsList = new ArrayList<>();
    private NewsCommentsListAdapter adapter;
    /**
     * Set by the loader thread, replaced by a placeholder in mHandler when still null, and
     * recycled in onDestroy.
     */
    private Bitmap iconBitmap;
    private String imgUrl;

    private void initView() {
        //预加载X5内核
        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {

            @Override
            public void onCoreInitFinished() {
                Log.e("abcd", "加载内核完成");
            }

            @Override
            public void onViewInitFinished(boolean success) {
                Log.e("abcd", "加载内核是否成功:" + success);
            }
        });
        img_back = findViewById(R.id.img_back);
        likeNumTv = findViewById(R.id.likeNumTv);
        collectIv = findViewById(R.id.collectIv);
        shareIv = findViewById(R.id.shareIv);
        tvCommitComments = findViewById(R.id.commentCommit_Tv);
        etComments = findViewById(R.id.comment_Et);
        wvNewsDetail = findViewById(R.id.wv_news_detail);
        llFileLayout = findViewById(R.id.ll_news_file_layout);
        tvReadingUrl = findViewById(R.id.tv_reading_url);
        tvNewsCommentCount = findViewById(R.id.tv_comments_count);
        tvShowAllComments = findViewById(R.id.tv_show_all_comments);
        rvNewsCommentsList = findViewById(R.id.rv_news_comment);
        rvNewsCommentsList.setItemAnimator(new DefaultItemAnimator());
        rvNewsCommentsList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NewsCommentsListAdapter(this, commentsList);
        rvNewsCommentsList.setAdapter(adapter);
        tvNewsTitle = findViewById(R.id.tv_news_title);
        tvNewsAuthor = findViewById(R.id.tv_news_author);
        tvNewsDate = findViewById(R.id.tv_news_date);
        ivPhoto = findViewById(R.id.iv_news_img);
        // The popup gets the intent's title and readUrl, not values from the later details
        // response.
        sharePop = new SharePop(this, title, readUrl);
        // Restores the full window alpha, undoing the 0.5 dim applied when the share button opens
        // the popup.
        sharePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1);
            }
        });
        // Glide's get() blocks until the image loads, so this runs off the main thread. A message
        // is posted even when loading fails, so the handler can fall back to a placeholder icon.
        // The bitmap is kept out of Glide's memory cache, so onDestroy may recycle it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //加载图像，保存到内存，供分享时使用
                try {
                    // Requests a 150×150 bitmap. On ExecutionException or InterruptedException the
                    // field keeps its old value, which is null on first load, and the handler
                    // substitutes the placeholder.
                    iconBitmap = Glide.
                            with(NewsDetailActivity.this).
                            load(imgUrl).asBitmap().
                            diskCacheStrategy(DiskCacheStrategy.NONE).
                            skipMemoryCache(true).
                            into(150, 150).
                            get();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The handler reads the iconBitmap field rather than msg.obj, so obj here is
                // informational only.
                Message message = new Message();
                message.what = 0;
                message.obj = iconBitmap;
                mHandler.sendMessage(message);
            }
        }).start();
    }

    private void initListener() {
        // Every clickable control routes to onClick, which dispatches by view id.
        img_back.setOnClickListener(this);
        likeNumTv.setOnClickListener(this);
        collectIv.setOnClickListener(this);
        shareIv.setOnClickListener(this);
        tvReadingUrl.setOnClickListener(this);
        tvShowAllComments.setOnClickListener(this);
        tvCommitComments.setOnClickListener(this);
        // While the soft keyboard is up, the like, favourite and share controls are hidden. They
        // return when the keyboard closes.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                likeNumTv.setVisibility(View.GONE);
                collectIv.setVisibility(View.GONE);
                shareIv.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                likeNumTv.setVisibility(View.VISIBLE);
                collectIv.setVisibility(View.VISIBLE);
                shareIv.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity,
     * which is the main thread. This lets worker threads touch views and the popup by posting
     * here.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // If sharePop does not exist, the icon is not applied and no placeholder is
                // decoded.
                if (sharePop != null) {
                    if (iconBitmap != null) {
                        sharePop.setIconBitmap(iconBitmap);
                    } else {
                        iconBitmap = BitmapFactory.decodeResource(NewsDetailActivity.this.getResources(), R.mipmap.video_no_img);
                        sharePop.setIconBitmap(iconBitmap);
                    }
                }
            }
            // msg.obj is the full local path built in the download thread. An empty params map is
            // passed, and the callback only logs the reader's result.
            if (msg.what == 1) {
                HashMap<String, String> params = new HashMap<>();
                QbSdk.openFileReader(NewsDetailActivity.this, (String) msg.obj, params, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Log.i("abcd", "打开文件-------" + value);
                    }
                });
            }
        }
    };

    //判断是否点赞收藏，以及加载默认显示为图片
    private void loadView(final NewsDetailMoreInfo info) {
        // A null info skips all view setup. Flags are compared as strings, so only an exact "true"
        // selects the highlighted icons, and any other value leaves the layout's default icons.
        if (info != null) {
            if ("true".equals(info.getData().getIsFavoriteId())) {
                collectIv.setBackgroundResource(R.mipmap.shoucang_select);
            }
            if ("true".equals(info.getData().isIsThumbsUp())) {
                likeNumTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.dianzan_select), null, null, null);
            }
            if (info.getData().getThumbsUpCount() == 0) {
                likeNumTv.setText("0");
            } else {
                likeNumTv.setText("" + info.getData().getThumbsUpCount());
            }
            tvNewsTitle.setText(info.getData().getName());
            // Only the text before the first space is shown, e.g. a date followed by a time shows
            // just the date. A value without spaces is shown whole.
            String[] dateParts = info.getData().getCreateDate().split(" ");
            tvNewsDate.setText("" + dateParts[0]);
            tvNewsAuthor.setText(info.getData().getAuthor());
            // The avatar falls back to R.drawable.avatar on load error. RESULT caches the resized
            // image on disk rather than the source.
            Glide.with(this)
                    .load(info.getData().getUserPhoto())
                    .error(R.drawable.avatar)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(ivPhoto);
            // Each call with a non-empty attachment URL appends one file row to llFileLayout. An
            // empty URL adds nothing.
            if (!TextUtils.isEmpty(info.getData().getAttachmentUrl())) {
                //首先创建文件item
                RelativeLayout fileView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.news_file_layout, null);
                TextView fileName = fileView.findViewById(R.id.meeting_file_name);
                fileName.setText(info.getData().getAttachmentName());
                ImageView fileImg = fileView.findViewById(R.id.img_news_file_item);
                // The type picks the icon case-insensitively, e.g. "DOCX" gives the word icon. png
                // or jpg loads the attachment itself into the icon, and any other type keeps the
                // layout's default image.
                String fileType = Util.getFileType(info.getData().getAttachmentUrl());
                if (!TextUtils.isEmpty(fileType)) {
                    if (fileType.equalsIgnoreCase("pdf")) {
                        fileImg.setBackgroundResource(R.mipmap.file_type_pdf);
                    } else {
                        if (fileType.equalsIgnoreCase("ppt")) {
                            fileImg.setBackgroundResource(R.mipmap.file_type_ppt);
                        } else {
                            if (fileType.equalsIgnoreCase("doc") || fileType.equalsIgnoreCase("docx")) {
                                fileImg.setBackgroundResource(R.mipmap.file_type_word);
                            } else {
                                if (fileType.equalsIgnoreCase("xls") || fileType.equalsIgnoreCase("xlsx")) {
                                    fileImg.setBackgroundResource(R.mipmap.file_type_ecel);
                                } else {
                                    if (fileType.equalsIgnoreCase("png") || fileType.equalsIgnoreCase("jpg")) {
                                        Glide.with(this).load(info.getData().getAttachmentUrl()).into(fileImg);
                                    }
                                }
                            }
                        }
                    }
                }
                TextView fileSize = fileView.findViewById(R.id.file_size);
                fileSize.setText("0.1M");
                // Each tap starts a new thread, because downFile runs on it and would block the
                // main thread.
                fileView.setOnClickListener(view -> new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The last element after splitting on '/' is the URL's final path segment,
                        // used to build the local file name.
                        String[] split = info.getData().getAttachmentUrl().split("/");
                        String filePath;
                        // 注意：这里获得的是包名目录
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            filePath = NewsDetailActivity.this.getExternalFilesDir("").getAbsolutePath() + "/";
                            Log.i("abcd", "走了if存储目录为" + NewsDetailActivity.this.getExternalFilesDir("").getAbsolutePath() + "/");
                        } else {
                            filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/file/";
                            Log.i("abcd", "走了else存储目录为" + Environment.getExternalStorageDirectory().getAbsolutePath() + "/file/");
                        }
                        // The attachment name is joined directly with the URL segment, e.g. name
                        // "Notice" and a URL ending in "/a.pdf" give "Noticea.pdf".
                        String fileName = info.getData().getAttachmentName() + split[split.length - 1];
                        // Rejects names that resolve outside filePath, e.g. a name containing
                        // "../". The thread then ends silently without downloading or posting a
                        // message.
                        if (!isInsideDir(filePath, fileName)) {
                            return;
                        }
                        int downResult = Util.downFile(info.getData().getAttachmentUrl(), filePath, fileName);
                        // Only results 0 and 1 post the path for opening. Any other return value
                        // leaves the tap with no visible effect.
                        if (downResult == 0 || downResult == 1) {
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = filePath + fileName;
                            mHandler.sendMessage(msg);
                        }
                    }
                }).start());
                llFileLayout.addView(fileView);
            }
        }
    }

    /**
     * Logout and connection errors only close the wait dialog opened in initData.
     */
    @Override
    public void onLogout() {
        dialog.dismiss();
    }

    @Override
    public void onConnectError() {
        dialog.dismiss();
    }

    /**
     * The wait dialog closes once the page URL arrives. The article body is rendered by the
     * WebView from that URL, with DOM storage enabled.
     */
    @Override
    public void onGetNewsDetail(String url) {
        dialog.dismiss();
        wvNewsDetail.loadUrl(url);
        wvNewsDetail.getSettings().setDomStorageEnabled(true);
    }

    /**
     * Null until onGetNewsDetailMore runs. Every like, favourite and click handler checks it
     * before reading getData().
     */
    private NewsDetailMoreInfo info;

    @Override
    public void onGetNewsDetailMore(NewsDetailMoreInfo info) {
        // Stored before loadView so that clicks arriving during view setup already see it. link is
        // overwritten from the details, replacing the intent's "Link" extra, and an empty value
        // hides the read-original entry.
        this.info = info;
        loadView(info);
        link = info.getData().getLink();
        if (TextUtils.isEmpty(link)) {
            tvReadingUrl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAddFavorite(SimpleResult result) {
        if (info != null && result != null) {
            // Type 1 marks success. The new favourite id comes from result data, so a later cancel
            // can send it. The toast shows for any non-null result.
            if (result.getType() == 1) {
                info.getData().setIsFavoriteId("true");
                collectIv.setBackgroundResource(R.mipmap.shoucang_select);
                info.getData().setFavoriteId(String.valueOf(result.getData().toString()));
                Log.i("abcd", "添加成功 生成id " + info.getData().getFavoriteId());
            }
            ToastUtils.showShortToastSafe(result.getMessage());
        }
    }

    @Override
    public void onThumbsUpNews(SimpleResult result) {
        if (info != null && result != null) {
            // The count is bumped locally without refetching, e.g. 4 becomes 5 and is shown as
            // "5".
            if (result.getType() == 1) {
                info.getData().setIsThumbsUp("true");
                likeNumTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.dianzan_select), null, null, null);
                info.getData().setThumbsUpCount(info.getData().getThumbsUpCount() + 1);
                likeNumTv.setText("" + info.getData().getThumbsUpCount());
            }
            ToastUtils.showShortToastSafe(result.getMessage());
            Log.e("abcd", result.getMessage());
        }
    }

    @Override
    public void onCancelFavorite(SimpleResult result) {
        if (info != null && result != null) {
            // Only a successful cancel resets the flag and icon. Unlike the other handlers, no
            // toast is shown.
            if (result.getType() == 1) {
                info.getData().setIsFavoriteId("false");
                collectIv.setBackgroundResource(R.mipmap.shoucang);
            }
        }
    }

    @Override
    public void onCancelThumbsUp(SimpleResult result) {
        if (info != null && result != null) {
            if (result.getType() == 1) {
                info.getData().setIsThumbsUp("false");
                likeNumTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.dianzan), null, null, null);
                // Mirror of onThumbsUpNews: on success the local count drops by one, e.g. 5
                // becomes 4.
                info.getData().setThumbsUpCount(info.getData().getThumbsUpCount() - 1);
                likeNumTv.setText("" + info.getData().getThumbsUpCount());
            }
            ToastUtils.showShortToastSafe(result.getMessage());
        }
    }

    @Override
    public void onGetCommentsList(ArrayList<NewsCommentsInfo> list) {
        // The header always shows the full count. With 5 comments it shows "(5)", previews the
        // first two and reveals the show-all link. With 1 comment the adapter receives the
        // presenter's list itself. This code only ever makes the link visible, never hides it.
        if (list != null) {
            commentsList.clear();
            tvNewsCommentCount.setText("全部评价 (" + String.valueOf(list.size()) + ")");
            //放入两条评论
            if (list.size() >= 2) {
                commentsList.add(list.get(0));
                commentsList.add(list.get(1));
            } else {
                commentsList = list;
            }
            if (list.size() > 2) {
                tvShowAllComments.setVisibility(View.VISIBLE);
            }
            adapter.refreshDatas(commentsList);
        }
    }

    @Override
    public void onAddComments(SimpleResult result) {
        if (result != null) {
            // On success the input is cleared, focus dropped, the keyboard hidden, and the list
            // reloaded with the same arguments as initData so the header count includes the new
            // comment.
            if (result.getType() == 1) {
                etComments.setText("");
                etComments.clearFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etComments.getWindowToken(), 0);
                presenter.getNewsCommentsList(detailId, "Article", "", "", "", "", "", 0, "3");
            }
            ToastUtils.showShortToastSafe(result.getMessage());
        }
    }

    private void initData() {
        // The dialog is shown before the three requests and is dismissed only by onGetNewsDetail,
        // onLogout or onConnectError.
        dialog.show();
        presenter.getNewsDetail(detailId);
        presenter.getDetailMore(detailId, categoryId, "", "");
        presenter.getNewsCommentsList(detailId, "Article", "", "", "", "", "", 0, "3");
    }

    /**
     * Canonical paths resolve ".." and symlinks. The trailing separator on base stops "/a/bc"
     * matching base "/a/b". An IOException counts as outside, so no download happens.
     */
    private static boolean isInsideDir(String dir, String name) {
        try {
            String base = new File(dir).getCanonicalPath() + File.separator;
            return new File(dir, name).getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Changes the alpha of the whole window, not one view: 0.5 while the share popup is open, 1
     * after it is dismissed.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.shareIv) {
            if (sharePop != null) {
                sharePop.showAtLocation(shareIv, Gravity.BOTTOM, 0, 0);
                setBackgroundAlpha(0.5f);
            }
        } else if (id == R.id.collectIv) {
            if (info != null) {
                // A favourite flag of "false" adds, "true" cancels with the stored favourite id,
                // and any other value does nothing.
                if ("false".equalsIgnoreCase(info.getData().getIsFavoriteId())) {
                    presenter.addFavorite(detailId, "1", info.getData().getName());
                } else if ("true".equalsIgnoreCase(info.getData().getIsFavoriteId())) {
                    presenter.cancelFavorite(String.valueOf(info.getData().getFavoriteId()));
                    Log.i("abcd", "取消收藏，取出id " + info.getData().getFavoriteId());
                }
            }
        } else if (id == R.id.likeNumTv) {
            if (info != null) {
                // Unlike favourites, any flag other than "false" sends a cancel request.
                if ("false".equalsIgnoreCase(info.getData().isIsThumbsUp())) {
                    presenter.ThumbsUpNews(detailId, "Article", "");
                } else {
                    presenter.cancelThumbsUpNews(detailId, "Article", "");
                }
            }
        } else if (id == R.id.commentCommit_Tv) {
            // The same text is sent as two arguments of addComment. An empty field only shows a
            // toast.
            if (!TextUtils.isEmpty(etComments.getText().toString())) {
                presenter.addComment(detailId, "", "Article", etComments.getText().toString(), etComments.getText().toString(), "");
            } else {
                ToastUtils.showShortToastSafe(getString(R.string.please_edit_comments));
            }
        } else if (id == R.id.tv_show_all_comments) {
            Intent intent = new Intent(this, NewsCommentsListActivity.class);
            // detailId must be numeric, because Integer.valueOf throws NumberFormatException
            // otherwise.
            intent.putExtra("MainId", Integer.valueOf(detailId));
            startActivity(intent);
        } else if (id == R.id.tv_reading_url) {
            Intent intent = new Intent(this, WebActivity.class);
            // link holds the value from the details response once onGetNewsDetailMore has run, and
            // the intent value before that.
            intent.putExtra("URL", link);
            intent.putExtra("Title", "阅读原文");
            startActivity(intent);
        } else if (id == R.id.img_back) {
            finish();
        }
    }

    /**
     * 因为之后需要打开链接，用于从实体类获取的链接
     */
    private String link;

    private TextView tvNewsTitle, tvNewsAuthor, tvNewsDate;

    private ImageView ivPhoto;

    /**
     * Also used as the anchor view when the share popup is shown at the bottom.
     */
    ImageView shareIv;

    private WebView wvNewsDetail;

    String categoryId;

    /**
     * Article id from the intent. Every presenter request and the comments-list screen use it.
     */
    String detailId;

    TextView likeNumTv;

    ImageView collectIv;

    RelativeLayout img_back;

    private LinearLayout llFileLayout;

    private TextView tvCommitComments;

    private EditText etComments;

    private TextView tvReadingUrl;

    private TextView tvNewsCommentCount;

    private TextView tvShowAllComments;

    private EmRecyclerView rvNewsCommentsList;

    /**
     * Created in onCreate before setContentView, so it exists before initData issues requests.
     */
    NewsDetailPresenter presenter;

    private SharePop sharePop;

    /**
     * Share URL from the "detailUrl" extra, handed to SharePop.
     */
    private String readUrl;

    private String title;

    /**
     * Recycles whichever bitmap is held, the loaded icon or the decoded placeholder, and clears
     * the field.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (iconBitmap != null) {
            iconBitmap.recycle();
            iconBitmap = null;
        }
    }
}
