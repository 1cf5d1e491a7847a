/*
 * Lets a user rate a course, or the service when CourseId is "0", by answering a list of questions
 * and submitting the answers. initData reads TrainId and CourseId and asks the presenter for the
 * questions. showCommentStandardSuccess stores the questions and the assessment, and creates one
 * empty AssessResultBean for each question, at the same index. The submit button checks that every
 * "Single" question has an answer, then opens a confirm dialog. Confirming sends the assessment
 * id, both ids and the answer list to the presenter, and a successful submit closes the screen.
 */
package com.example.trainclass.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.module.common.base.BaseActivity;
import com.example.module.common.easyrecycleview.EasyRecyclerView;
import com.example.module.common.utils.AlertDialogUtils;
import com.example.module.common.utils.ToastUtils;
import com.example.trainclass.R;
import com.example.trainclass.adapter.CommentStandardAdapter;
import com.example.trainclass.bean.AssessBean;
import com.example.trainclass.bean.AssessResultBean;
import com.example.trainclass.bean.CommentQuestionBean;
import com.example.trainclass.data.CommentSubmitContract;
import com.example.trainclass.data.CommentSubmitPresenter;

import java.util.ArrayList;
import java.util.List;

public class CommentSubmitActivity extends BaseActivity implements CommentSubmitContract.View {

    private RelativeLayout commentSubmitBackRat;

    private EasyRecyclerView commentSubmitStarErv;

    /**
     * Replaced by reference in showCommentStandardSuccess; its size and order match
     * assessResultBeans.
     */
    private List<CommentQuestionBean> commentQuestionBeanList = new ArrayList<>();

    private CommentStandardAdapter commentStandardAdapter;

    /**
     * Holds one answer per question, at the same index as commentQuestionBeanList; because the
     * field is public, code outside this class can reach it.
     */
    public List<AssessResultBean> assessResultBeans = new ArrayList<>();

    private Button commentSubmitBtn;

    private AlertDialog alertDialog;

    private CommentSubmitContract.Presenter mPresenter;

    private String TrainId;

    private String CourseId;

    private  TextView commentTitleTv;

    /**
     * Null until the questions load; the confirm button reads its assessment id, and the submit
     * button is made visible in the same callback that sets it.
     */
    private AssessBean mAssessBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_submit);
        initViews();
        initData();
    }


    public void initViews() {
        commentSubmitBackRat = (RelativeLayout) findViewById(R.id.commentSubmitBackRat);
        commentTitleTv= (TextView) findViewById(R.id.commentTitleTv);
        commentSubmitStarErv = (EasyRecyclerView) findViewById(R.id.commentSubmitStarErv);
        commentSubmitBtn = (Button) findViewById(R.id.commentSubmitBtn);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        commentSubmitStarErv.setLayoutManager(linearLayoutManager);
        commentStandardAdapter = new CommentStandardAdapter(this);
        commentSubmitStarErv.setAdapterWithProgress(commentStandardAdapter);
        commentSubmitBackRat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });

        commentSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //监测是否都选择了评价
                for (int i = 0; i < commentQuestionBeanList.size(); i++) {
                    // Only "Single" questions must be answered; others may stay empty. The index i
                    // is also used on assessResultBeans, which is the same size. Example:
                    // questions [Single A, text B, Single C] with answers ["5", null, ""] pass A,
                    // skip B, and stop at C with a toast that names C.
                    if (commentQuestionBeanList.get(i).getType().equals("Single")) {
                        if (TextUtils.isEmpty(assessResultBeans.get(i).getAnswer())) {
                            ToastUtils.showShortToast("请选择" + commentQuestionBeanList.get(i).getName() + "星级");
                            // Stops at the first unanswered question, so the dialog never opens
                            // while one is missing.
                            return;
                        }
                    }
                }
                // Reached only when every "Single" question has a non-empty answer.
                showDialog(CommentSubmitActivity.this);

            }
        });
    }

    public void initData() {
        if (getIntent() != null) {
            TrainId = getIntent().getStringExtra("TrainId");
            CourseId = getIntent().getStringExtra("CourseId");
        }

        //判断是否是服务管理
        if(CourseId.equals("0")){
            // CourseId must be non-null here or equals throws; "0" changes only the title, and the
            // same id is still used for both requests.
            commentTitleTv.setText("服务管理");
        }
        mPresenter = new CommentSubmitPresenter(this);
        mPresenter.getCommentStandardRequest(TrainId, CourseId);
    }


    /**
     * 获取评价选项成功
     */
    @Override
    public void showCommentStandardSuccess(List<CommentQuestionBean> commentStandardBeans, AssessBean assessBean) {
        commentSubmitBtn.setVisibility(View.VISIBLE);
        mAssessBean = assessBean;
        // A new list rather than a cleared one, so answers from any earlier load are dropped and
        // the size matches the new questions.
        assessResultBeans = new ArrayList<>();//先清空
        commentQuestionBeanList = commentStandardBeans;
        // One empty result per question keeps the submit check's index lookups in range.
        for (int i = 0; i < commentStandardBeans.size(); i++) {
            assessResultBeans.add(new AssessResultBean());
        }
        // Clearing before adding stops a second load from doubling the rows.
        commentStandardAdapter.clear();
        commentStandardAdapter.addAll(commentStandardBeans);

    }

    /**
     * 获取评价选项失败
     */
    @Override
    public void showCommentStandardFail(String errorCode, String message) {
        // errorCode must be non-null; "401" opens the shared dialog, and any other code shows the
        // server's message.
        if (errorCode.equals("401")) {
            AlertDialogUtils.show401Dialog(alertDialog, this, true);
        } else {
            ToastUtils.showShortToast(message);
        }
    }

    /**
     * 获取评价选项失败
     */
    @Override
    public void showCommentStandardError() {
        // Network-level failure while loading the questions; the submit button stays in whatever
        // state it already had.
        ToastUtils.showShortToast("获取评价选项失败");
    }

    /**
     * 提交成功
     */
    @Override
    public void CommentSubmitSuccess() {
        ToastUtils.showShortToast("提交成功");
        // The screen closes only after a successful submit; both failure callbacks leave it open
        // so the user can retry.
        finish();
    }

    /**
     * 提交失败
     */
    @Override
    public void CommentSubmitFail(String errorCode, String message) {
        if (errorCode.equals("401")) {
            AlertDialogUtils.show401Dialog(alertDialog, this, true);
        } else {
            ToastUtils.showShortToast(message);
        }
    }

    /**
     * 提交失败
     */
    @Override
    public void CommentSubmitError() {
        ToastUtils.showShortToast("提交失败");
    }

    @Override
    public void setPresenter(CommentSubmitContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (alertDialog != null) {
            alertDialog.dismiss();
        }

    }

    /**
     * “确定提交”
     */
    public void showDialog(Context context) {
        // 初始化 AlertDialog
        alertDialog = new AlertDialog.Builder(context).create();
        // Touching outside does not close the dialog; the cancel button closes it.
        alertDialog.setCanceledOnTouchOutside(false);
        // show() comes before the window content is set, because the dialog installs its own
        // layout when shown, and the custom layout set afterward replaces it.
        alertDialog.show();

        Window window = alertDialog.getWindow();
        // 设置窗口内容为 dialog_title_can_con.xml
        window.setContentView(com.example.module.common.R.layout.dialog_title_can_con);
        // 获取标题Tv并修改文字
        TextView tv = (TextView) window
                .findViewById(com.example.module.common.R.id.dialog_title_tv);
        tv.setText("确认提交？");
        Button btn_cancel = (Button) window.findViewById(com.example.module.common.R.id.dialog_cancel_btn);
        Button btn_confirm = (Button) window.findViewById(com.example.module.common.R.id.dialog_confirm_btn);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the request starts, so the result callbacks run with
                // no dialog on screen.
                alertDialog.dismiss();
                // mAssessBean must already be set, which holds because the submit button only
                // appears after the questions load.
                mPresenter.commentSubmitRequest(mAssessBean.getAssessmentId(), TrainId, CourseId, assessResultBeans);
            }
        });

    }

}
