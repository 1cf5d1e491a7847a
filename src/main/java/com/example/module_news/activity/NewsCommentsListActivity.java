/*
 * Lists the comments of one article, or the replies under one comment when a ParentId extra is
 * given, and lets the user post a new one. The presenter does the network work and reports back
 * through the view callbacks: refreshComment replaces the list, loadComment appends to it, and the
 * error callbacks show toasts or a 401 dialog. The page counter is shared state: each resume,
 * pull-to-refresh and successful post resets it to 1, while an upward swipe arms a load-more
 * callback that increments it before asking for that page.
 */
package com.example.module_news.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.module.common.easyrecycleview.EasyRecyclerView;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.common.utils.AlertDialogUtils;
import com.example.module.common.utils.ToastUtils;
import com.example.module_news.R;
import com.example.module_news.adapter.PhotoCommentAdapter;
import com.example.module_news.bean.PhotoCommentBean;
import com.example.module_news.contract.PhotoDetailContract;
import com.example.module_news.presenter.PhotoDetailPresenter;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NewsCommentsListActivity extends NewsBaseActivity implements PhotoDetailContract.View,
        SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener, View.OnTouchListener {

    private EasyRecyclerView photoComment_Rv;
    private ImageView photoComment_back;
    private PhotoCommentAdapter photoCommentAdapter;
    private EditText comment_Et;
    private TextView commentCommit_Tv;
    private AlertDialog alertDialog;
    private PhotoDetailContract.Presenter photoDetailPresenter;
    private int ParentId = 0;//回复ID
    private int MainId = 0;
    /**
     * Page number of the latest comment request; it starts at 1 and only the swipe-armed callback
     * raises it.
     */
    private int page = 1;
    private TextView titleTv;
    private ImageView noDataIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_comment);

        initViews();
        initClickListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting here means returning to the screen reloads from the first page rather than
        // continuing from a later one.
        page = 1;
        initData();
    }

    public void initViews() {
        photoComment_back = (ImageView) findViewById(R.id.photoComment_back);
        titleTv = (TextView) findViewById(R.id.titleTv);
        noDataIv = (ImageView) findViewById(R.id.noDataIv);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        photoComment_Rv = (EasyRecyclerView) findViewById(R.id.photoComment_Rv);
        photoComment_Rv.setLayoutManager(linearLayoutManager);

        photoCommentAdapter = new PhotoCommentAdapter(this);
        photoComment_Rv.setAdapterWithProgress(photoCommentAdapter);

        photoComment_Rv.setRefreshingColor(ContextCompat.getColor(this, R.color.colorPrimary),
                ContextCompat.getColor(this, android.R.color.holo_blue_light),
                ContextCompat.getColor(this, android.R.color.holo_green_light));
        photoComment_Rv.setRefreshListener(this);
        photoComment_Rv.setOnTouchListener(this);

        comment_Et = (EditText) findViewById(R.id.commentInput_Et);
        commentCommit_Tv = (TextView) findViewById(R.id.commentInputCommit_Tv);
    }

    public void initData() {
        // A new presenter is built on every resume, replacing any earlier one, including one
        // passed in through setPresenter.
        photoDetailPresenter = new PhotoDetailPresenter(this);
        if (getIntent() != null) {
            ParentId = getIntent().getIntExtra("ParentId", 0);
            MainId = getIntent().getIntExtra("MainId", 0);
            // A non-zero ParentId switches the title and the button to reply wording; with zero
            // both keep the layout's text.
            if (ParentId != 0) {
                titleTv.setText("全部回复");
                commentCommit_Tv.setText("回复");
            }
            // Both ids are sent as strings built from ints, so a missing extra sends "0"; the
            // trailing flag is true here and in the other first-page requests, and false only for
            // the swipe-triggered next page.
            photoDetailPresenter.getPhotoCommentRequest("" + MainId, "Article", "" + ParentId, "", "", "", "", page, "", true);
        }
    }

    public void initClickListener() {

        photoComment_back.setOnClickListener(v -> {
            finish();
        });
        //评论
        commentCommit_Tv.setOnClickListener(v -> {
            String commentStr = comment_Et.getText().toString();
            // Whitespace-only input is rejected with a toast that reuses the button's current
            // wording, but accepted text is sent untrimmed.
            if (TextUtils.isEmpty(replaceBlank(commentStr))) {
                ToastUtils.showShortToast("请输入" + commentCommit_Tv.getText().toString());
                return;
            }
            photoDetailPresenter.addPhotoCommentRequest("" + MainId, String.valueOf(ParentId), "Article", "",
                    commentStr, "");
        });
    }

    /**
     * 去掉空白字符
     */
    public static String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            // The \s* branch also matches empty runs, so replaceAll strips every whitespace
            // character; for example " a b\n" becomes "ab", and null yields an empty string.
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }

    @Override
    public void onRefresh() {
        page = 1;
        photoDetailPresenter.getPhotoCommentRequest("" + MainId, "Article", "" + ParentId, "", "", "", "", page, "", true);
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void loadComment(List<PhotoCommentBean> photoComment) {
        // A null or empty later page only shows the no-more toast and leaves the list as it was.
        if (photoComment != null && photoComment.size() != 0) {
            photoCommentAdapter.addAll(photoComment, true);
        }else{
            ToastUtils.showShortToast(getString(R.string.no_more));
        }
    }

    @Override
    public void refreshComment(List<PhotoCommentBean> photoComment) {
        // Clearing first keeps a refresh from stacking on old rows; an empty result hides the list
        // and shows the no-data image instead.
        photoCommentAdapter.clear();
        if (photoComment.size() == 0) {
            photoComment_Rv.setVisibility(View.GONE);
            noDataIv.setVisibility(View.VISIBLE);
        } else {
            photoComment_Rv.setVisibility(View.VISIBLE);
            noDataIv.setVisibility(View.GONE);
            photoCommentAdapter.addAll(photoComment, true);
            photoCommentAdapter.setMore(null, this);
        }

    }

    @Override
    public void showPhotoCommentError(String msg) {
        // A failed later page is asked for again on the next swipe.
        if (page > 1) {
            page--;
        }
        // Only the exact message "401" gets the dialog; any other error message is replaced by a
        // generic toast.
        if (msg.equals("401")) {
            AlertDialogUtils.show401Dialog(alertDialog, this, true);
        } else {
            ToastUtils.showShortToast("评价获取失败");
        }
    }

    @Override
    public void addCommentSuccess() {
        ToastUtils.showShortToast("评价成功");
        comment_Et.setText("");
        comment_Et.clearFocus();
        // The keyboard is hidden through the input's window token, which clearFocus alone does not
        // do.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE); //隐藏软键盘
        imm.hideSoftInputFromWindow(comment_Et.getWindowToken(), 0);

        page = 1;
        photoDetailPresenter.getPhotoCommentRequest("" + MainId, "Article", "" + ParentId, "", "", "", "", page, "", true);
    }

    @Override
    public void addComentFail(String msg) {
        if (msg.equals("401")) {
            AlertDialogUtils.show401Dialog(alertDialog, this, true);
        } else {
            ToastUtils.showShortToast("评价失败");
        }
    }

    @Override
    public void thumbsUpCreateSuccess() {
    }


    @Override
    public void thumbsUpCreateFail(String msg) {
    }

    @Override
    public void setPresenter(PhotoDetailContract.Presenter presenter) {
        photoDetailPresenter = presenter;
    }

    /**
     * Touch positions of the current gesture; zero means not yet recorded, and both are reset to
     * zero on ACTION_UP.
     */
    float downY = 0;
    float moveY = 0;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // If no ACTION_DOWN was recorded, the first move position serves as the start.
                if (downY == 0) {
                    downY = event.getY();
                }
                moveY = event.getY();

                break;
            case MotionEvent.ACTION_UP:
                // upward swipe of more than 50px arms loading of the next page
                if (moveY != 0) {
                    if (moveY - downY < -50) {
                        photoCommentAdapter.setMore(0, () -> {
                            page++;
                            // The callback increments page before requesting, so from page 1 it
                            // asks for page 2 with a false trailing flag.
                            photoDetailPresenter.getPhotoCommentRequest("" + MainId, "Article", "" + ParentId, "", "", "", "", page, "", false);

                        });

                    }
                }

                downY = 0;
                moveY = 0;
                break;
        }

        // Returning false lets the list still receive the event, so its own scrolling and
        // pull-to-refresh keep working.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed if present so that its window does not outlive the activity.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }
}
