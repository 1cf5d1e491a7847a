/*
 * Summarises a finished exam from intent extras: exam title, time used, score, remaining tries,
 * and a right/wrong grid for the single-choice and multiple-choice groups. Its buttons lead back,
 * to a retake through ExamDetailActivity, to the answer review, or to the ranking screen.
 * initViews must run before initListener, because every listener reads resultInfo or examInfoBean,
 * which initViews loads from the intent.
 */
package com.example.module_examdetail.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.module.common.base.BaseActivity;
import com.example.module.common.utils.ToastUtils;
import com.example.module.exam.data.bean.ExamInfoBean;
import com.example.module_examdetail.R;
import com.example.module_examdetail.adapter.ExamResultGVAdapter;
import com.example.module_examdetail.bean.examresult.ExamResultBean;
import com.example.module_examdetail.bean.examresult.TypeQuestions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExamResultActivity extends BaseActivity {

    private ImageView examDetailBackIv;
    private TextView examTitleTv;
    private TextView resultScoreTv;
    private TextView useTimeTv;
    private TextView residualNumTv;
    private TextView singleTv;
    private TextView moreTv;
    private GridView singleGv;
    private GridView moreGv;
    private TextView examScoreTv;
    private Button btn_examRank;
    private Button btn_examTryAgain;
    private Button btn_examShowAnswer;


    /**
     * Carries the exam settings, the user's result and five question lists, type 0 to type 4; only
     * types 0 to 2 are counted here, while all five go to the answer view.
     */
    private ExamResultBean resultInfo;
    private ExamInfoBean examInfoBean;

    //选择题统计数据
    private int singleRight = 0, moreRight = 0, singleWrong = 0, moreWrong = 0;
    private double singleScore = 0, moreScore = 0;
    private List<Boolean> singleResults = new ArrayList<>();
    private List<Boolean> moreResults = new ArrayList<>();

    //考试时间
    private int examTime = 0;

    private ExamResultGVAdapter singleAdapter, moreAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_result);
        initViews();
        initListener();
    }



    public void initViews() {
        if(getIntent() != null) {
            resultInfo = (ExamResultBean) getIntent().getSerializableExtra("EXAM_RESULT");
            examInfoBean = (ExamInfoBean) getIntent().getSerializableExtra("EXAM_INFO");
            examTime = getIntent().getIntExtra("EXAM_TIME", 0);
        }
        examDetailBackIv = findViewById(R.id.examDetailBackIv);
        examTitleTv = findViewById(R.id.examTitleTv);
        resultScoreTv = findViewById(R.id.resultScoreTv);
        useTimeTv = findViewById(R.id.useTimeTv);
        residualNumTv = findViewById(R.id.residualNumTv);
        singleTv = findViewById(R.id.singleTv);
        moreTv = findViewById(R.id.moreTv);
        singleGv = findViewById(R.id.singleGv);
        moreGv = findViewById(R.id.moreGv);
        examScoreTv = findViewById(R.id.examScoreTv);
        btn_examRank = findViewById(R.id.btn_examRank);
        btn_examTryAgain = findViewById(R.id.btn_examTryAgain);
        btn_examShowAnswer = findViewById(R.id.btn_examShowAnswer);

        examTitleTv.setText(resultInfo.getExam().getName());
        //用时显示，examTime单位为秒
        if(examTime < 60) {
            useTimeTv.setText(examTime + "秒");
        } else {
            // The subtraction is the seconds left after whole minutes, e.g. 120 gives "2分钟" and
            // 135 gives 135/60=2 with 15 left, so "2分15秒"; times under 60 were handled above, e.g.
            // "45秒".
            if((examTime - (examTime/60)*60)== 0) {
                useTimeTv.setText(examTime/60 + "分钟");
            } else if((examTime - (examTime/60)*60) > 0) {
                useTimeTv.setText(examTime/60 + "分" + (examTime - (examTime/60)*60) + "秒");
            }
        }

        if(resultInfo != null) {
            resultScoreTv.setText(resultInfo.getUserExamDetail().getScore());
            //显示剩余考试次数，限制次数为0表示无限制
            if(resultInfo.getExam().getTriesLimit().equals("0")) {
                residualNumTv.setText("无限制");
            } else {
                // Remaining tries are the limit parsed as a double minus the attempt count,
                // truncated to int, e.g. limit "3" with 1 attempt shows "2次".
                residualNumTv.setText((int)(Double.parseDouble(resultInfo.getExam().getTriesLimit())-resultInfo.getLattemptNumber()) + "次");
            }
            examScoreTv.setText(resultInfo.getExam().getPassingScore() + "/" + resultInfo.getExam().getTotalScore() + "分");
        }

        // Types 0 and 1 both count toward the single-choice group; a question counts as right when
        // its user score, parsed as an integer, is above 0, and the score itself is summed as a
        // double.
        for(TypeQuestions item : resultInfo.getType0Questions()) {
            if(Integer.parseInt(item.getUserScore()) > 0) {
                singleRight++;
                singleResults.add(new Boolean(true));
            } else {
                singleWrong++;
                singleResults.add(new Boolean(false));
            }
            singleScore += Double.parseDouble(item.getUserScore());
        }

        for(TypeQuestions item : resultInfo.getType1Questions()) {
            if(Integer.parseInt(item.getUserScore()) > 0) {
                singleRight++;
                singleResults.add(new Boolean(true));
            } else {
                singleWrong++;
                singleResults.add(new Boolean(false));
            }
            singleScore += Double.parseDouble(item.getUserScore());
        }

        // Type 2 questions feed the multiple-choice counters and grid using the same right/wrong
        // rule.
        for(TypeQuestions item : resultInfo.getType2Questions()) {
            if(Integer.parseInt(item.getUserScore()) > 0) {
                moreRight++;
                moreResults.add(new Boolean(true));
            } else {
                moreWrong++;
                moreResults.add(new Boolean(false));
            }
            moreScore += Double.parseDouble(item.getUserScore());
        }
        // The question count is right plus wrong, e.g. 3 right and 2 wrong gives "共5道".
        singleTv.setText("选择题得分" + singleScore + "，共" + (singleRight+singleWrong) + "道，对" + singleRight + "道，错" + singleWrong + "道" );
        moreTv.setText("多选题得分" + moreScore + "，共" + (moreRight+moreWrong) + "道，对" + moreRight + "道，错" + moreWrong + "道" );

        // The adapters are built only after the loops, so each grid gets the complete result list.
        singleAdapter = new ExamResultGVAdapter(this, singleResults);
        moreAdapter = new ExamResultGVAdapter(this, moreResults);

        singleGv.setAdapter(singleAdapter);
        moreGv.setAdapter(moreAdapter);

    }

    public void initListener() {
        examDetailBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExamResultActivity.this.finish();
            }
        });

        btn_examTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //限制次数为0表示无限制
                if(resultInfo.getExam().getTriesLimit().equals("0")) {
                    // Unlimited tries go straight to a new exam with the same exam info, and this
                    // screen closes so that back does not return to the old result.
                    Intent intent = new Intent(ExamResultActivity.this, ExamDetailActivity.class);
                    intent.putExtra("EXAM_INFO", examInfoBean);
                    ExamResultActivity.this.startActivity(intent);
                    ExamResultActivity.this.finish();
                } else {
                    // Uses the same remaining-tries formula as the display in initViews; any value
                    // other than 0 asks for confirmation first.
                    int times = (int)(Double.parseDouble(resultInfo.getExam().getTriesLimit())-resultInfo.getLattemptNumber());
                    //剩余次数不为0
                    if((times) != 0) {
                        showDialog("考试提醒", "当前考试剩余" + times + "次考试机会，是否继续考试？");
                    } else {
                        ToastUtils.showShortToast("考试次数已用完");
                    }
                }
            }
        });

        btn_examShowAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断是否允许查看答案
                if(resultInfo.getExam().isViewFlag()) {
                    Intent intent = new Intent(ExamResultActivity.this, ExamAnswerActivity.class);
                    //整合数据
                    List<TypeQuestions> typeQuestionsList = new ArrayList<>();
                    typeQuestionsList.addAll(resultInfo.getType0Questions());
                    typeQuestionsList.addAll(resultInfo.getType1Questions());
                    typeQuestionsList.addAll(resultInfo.getType2Questions());
                    typeQuestionsList.addAll(resultInfo.getType3Questions());
                    typeQuestionsList.addAll(resultInfo.getType4Questions());
                    intent.putExtra("TYPE_QUESTION_LIST", (Serializable)typeQuestionsList);
                    ExamResultActivity.this.startActivity(intent);
                } else {
                    ToastUtils.showShortToast("当前不允许查看答案");
                }
            }
        });

        btn_examRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ExamResultActivity.this,ExamRankActivity.class);
                // ExamRankActivity reads this key with getIntExtra, which returns its default of 0
                // if the stored value is not an int.
                intent.putExtra("EXAM_ID",resultInfo.getExamid());
                startActivity(intent);
            }
        });
    }

    //弹出考试提醒的窗口
    public void showDialog(String title, String msg) {

        // The dialog is shown before its window content is replaced, and the title, message and
        // buttons are then looked up inside that window.
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();

        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.diaolog_title_cancel_confirm);
        TextView dialog_title = window.findViewById(R.id.dialog_title);
        dialog_title.setText(title);

        TextView dialog_content = window.findViewById(R.id.dialog_content);
        dialog_content.setText(msg);

        Button btn_cancel = window.findViewById(R.id.btn_cancel);
        Button btn_confirm = window.findViewById(R.id.btn_confirm);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        // Confirming does the same as the unlimited-tries path: dismiss, start ExamDetailActivity
        // with the exam info, and finish this screen.
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //关闭对话框,进入考试
                alertDialog.dismiss();
                Intent intent = new Intent(ExamResultActivity.this, ExamDetailActivity.class);
                intent.putExtra("EXAM_INFO", examInfoBean);
                ExamResultActivity.this.startActivity(intent);
                ExamResultActivity.this.finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
