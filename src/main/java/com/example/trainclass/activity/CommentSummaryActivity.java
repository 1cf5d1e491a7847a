/*
 * Shows the summary of one assessment: star-rated ("Single") questions in a list inside the
 * header, and the written comments below it with their count. initViews reads TrainId,
 * AssessmentId and CourseId from the intent and registers a header that the adapter builds when it
 * needs it; initData then asks the presenter for the summary. showCommentSummarySuccess splits the
 * returned questions into the two lists, builds a star adapter chosen by CourseId ("0" gives
 * "admin", any other value "normal"), and reveals the header. headerView, commentNumTv and
 * commentSummaryStarErv stay null until the adapter has created the header, and the success
 * callback uses all three.
 */
package com.example.trainclass.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.module.common.base.BaseActivity;
import com.example.module.common.easyrecycleview.EasyRecyclerView;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.common.utils.AlertDialogUtils;
import com.example.module.common.utils.ToastUtils;
import com.example.trainclass.R;
import com.example.trainclass.adapter.SummaryCommentAdapter;
import com.example.trainclass.adapter.SummaryStandardAdapter;
import com.example.trainclass.bean.CommentQuestionBean;
import com.example.trainclass.bean.QuestionsItemsBean;
import com.example.trainclass.data.CommentSummaryContract;
import com.example.trainclass.data.CommentSummaryPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价小结
 */

public class CommentSummaryActivity extends BaseActivity implements CommentSummaryContract.View {

    private RelativeLayout commentSummaryBackRat;

    /**
     * Star questions; only added to in showCommentSummarySuccess, never cleared here.
     */
    private List<CommentQuestionBean> commentStandardList = new ArrayList<>();

    /**
     * Comment items gathered from non-"Single" questions; like commentStandardList, only added to.
     */
    private List<QuestionsItemsBean> commentList = new ArrayList<>();


    private TextView commentNumTv;

    private EasyRecyclerView commentSummaryStarErv;

    private SummaryStandardAdapter summaryStandardAdapter;

    private EasyRecyclerView commentSummaryErv;

    private SummaryCommentAdapter summaryCommentAdapter;

    private AlertDialog alertDialog;

    private String TrainId;

    private String AssessmentId;

    private CommentSummaryContract.Presenter mPresenter;

    private String CourseId;

    /**
     * Assigned in initHeaderView when the adapter first creates the header.
     */
    private View headerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_summary);
        initViews();
        initData();
    }

    public void initViews() {
        // The extras are read here rather than in initData because initHeaderView needs CourseId,
        // and the adapter may build the header before initData runs.
        if (getIntent() != null) {
            TrainId = getIntent().getStringExtra("TrainId");
            AssessmentId = getIntent().getStringExtra("AssessmentId");
            CourseId = getIntent().getStringExtra("CourseId");
        }

        commentSummaryBackRat = (RelativeLayout) findViewById(R.id.commentSummaryBackRat);
        final LinearLayoutManager commentLayoutManager = new LinearLayoutManager(this);
        commentSummaryErv = (EasyRecyclerView) findViewById(R.id.commentSummaryErv);
        summaryCommentAdapter = new SummaryCommentAdapter(this);
        // onCreateView is called by the adapter when the header row is created, and it fills
        // headerView and the header's child views.
        summaryCommentAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                initHeaderView(parent);
                //保证刷新数据完成后，headerView才显示
                headerView.setVisibility(View.INVISIBLE);
                // INVISIBLE rather than GONE keeps the header's space while it waits for data.
                return headerView;
            }

            @Override
            public void onBindView(View headerView) {
                // 禁止父控件拦截headerView的触摸事件
                ((ViewGroup) headerView).requestDisallowInterceptTouchEvent(true);
            }
        });
        commentSummaryErv.setLayoutManager(commentLayoutManager);
        commentSummaryErv.setRefreshing(true);
        commentSummaryErv.setAdapterWithProgress(summaryCommentAdapter);
        commentSummaryBackRat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             finish();
            }
        });

    }

    public void initHeaderView(ViewGroup parent) {
        // attachToRoot is false because the adapter adds the view itself; parent is passed only
        // for layout parameters.
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_comment_summary_head, parent, false);
        commentNumTv = (TextView) headerView.findViewById(R.id.commentNumTv);
        LinearLayoutManager starLayoutManager = new LinearLayoutManager(this);
        commentSummaryStarErv = (EasyRecyclerView) headerView.findViewById(R.id.commentSummaryStarErv);
        //根据是0还是别的数字判断是否是管理员
        if (CourseId.equals("0")) {
            // CourseId must be non-null here; "0" selects the "admin" mode and any other value
            // selects "normal".
            summaryStandardAdapter = new SummaryStandardAdapter(this, "admin");
        }else{
            summaryStandardAdapter = new SummaryStandardAdapter(this, "normal");
        }
        commentSummaryStarErv.setLayoutManager(starLayoutManager);
        // A plain setAdapter, with no progress view for the list inside the header.
        commentSummaryStarErv.setAdapter(summaryStandardAdapter);

    }

    public void initData() {
        mPresenter = new CommentSummaryPresenter(this);
        mPresenter.getCommentSummaryRequest(TrainId, CourseId, AssessmentId);
    }


    @Override
    public void showCommentSummarySuccess(List<CommentQuestionBean> commentQuestionBeans) {
        summaryCommentAdapter.clear();
        for (CommentQuestionBean commentQuestionBean : commentQuestionBeans) {
            // getType() must be non-null. Example: [Single "teaching", text question with 3 items]
            // adds one star row and 3 comments, and the count reads "(3条)".
            if (commentQuestionBean.getType().equals("Single")) {
                commentStandardList.add(commentQuestionBean);//星级
            } else {
                commentList.addAll(commentQuestionBean.getQuestionsItems());//留下评价
            }
        }
        // Counts the comment items, not the questions they came from.
        commentNumTv.setText("(" + commentList.size() + "条)");
        //根据是0还是别的数字判断是否是管理员
        if (CourseId.equals("0")) {
            // A new adapter is built on every success, so the star rows come only from
            // commentStandardList as it is at this point.
            summaryStandardAdapter = new SummaryStandardAdapter(this, "admin");
        }else{
            summaryStandardAdapter = new SummaryStandardAdapter(this, "normal");
        }
        commentSummaryStarErv.setAdapter(summaryStandardAdapter);
        summaryStandardAdapter.addAll(commentStandardList);
        // The header is shown only now, after both of its lists have data.
        headerView.setVisibility(View.VISIBLE);
        summaryCommentAdapter.addAll(commentList);
    }

    @Override
    public void showCommentSummaryFail(String errorCode, String message) {
        // errorCode must be non-null; "401" opens the shared dialog, and any other code shows the
        // server's message.
        commentSummaryErv.showError();
        if (errorCode.equals("401")) {
            AlertDialogUtils.show401Dialog(alertDialog, this, true);
        } else {
            ToastUtils.showShortToast(message);
        }
    }

    @Override
    public void showCommentSummaryError() {
        // Network-level failure: the same error view with a fixed message, and the header stays
        // hidden.
        commentSummaryErv.showError();
        ToastUtils.showShortToast("网络请求出错");
    }


    @Override
    public void setPresenter(CommentSummaryContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }
}
