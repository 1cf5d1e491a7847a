/*
 * Shows the details of one exam, read from the launching Intent under "EXAM_INFO", and lets the
 * user start it. initViews fills the text views and finds the start button, so it must run before
 * initListener, which attaches clicks to those views. The start button checks the exam window with
 * TimeUtil and then either shows a toast or routes to the exam detail screen with the same bean.
 * Attempts and best score appear as one styled line from buildExamTimeDescribe, and both ends of
 * the exam window go through changeTimeFormat.
 */
package com.example.module.exam.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module.common.base.BaseActivity;
import com.example.module.common.utils.TimeUtil;
import com.example.module.common.utils.ToastUtils;
import com.example.module.exam.R;
import com.example.module.exam.data.bean.ExamInfoBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 考试的信息介绍
 */
public class ExamInfoActivity extends BaseActivity {

    private ExamInfoBean examInfoBean;

    private ImageView examInfoBackIv;

    private TextView examTitleTv;

    private TextView examTotalScoreTv;

    private TextView examPassScoreTv;

    private TextView examTotalTimeTv;

    private TextView examTotalNumTv;

    private TextView examTimeDescribeTv;

    private TextView examTimeTv;

    private TextView examDescribeTv;

    private Button examStartBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_info);
        initViews();
        initListener();
    }

    public void initViews() {
        // Every line below dereferences examInfoBean, so this screen needs the "EXAM_INFO" extra
        // to hold an ExamInfoBean.
        if (getIntent() != null) {
            examInfoBean = (ExamInfoBean) getIntent().getSerializableExtra("EXAM_INFO");
        }
        examInfoBackIv = (ImageView) findViewById(R.id.examInfoBackIv);
        examTitleTv = (TextView) findViewById(R.id.examTitleTv);
        examTotalScoreTv = (TextView) findViewById(R.id.examTotalScoreTv);
        examPassScoreTv = (TextView) findViewById(R.id.examPassScoreTv);
        examTotalTimeTv = (TextView) findViewById(R.id.examTotalTimeTv);
        examTotalNumTv = (TextView) findViewById(R.id.examTotalNumTv);
        examTimeDescribeTv = (TextView) findViewById(R.id.examTimeDescribeTv);
        examTimeTv = (TextView) findViewById(R.id.examTimeTv);
        examDescribeTv = (TextView) findViewById(R.id.examDescribeTv);
        examTitleTv.setText(examInfoBean.getExamTitle());
        examTotalScoreTv.setText(examInfoBean.getTotalScore() + "分");
        examPassScoreTv.setText(examInfoBean.getPassingScore() + "分");
        // The time limit must parse as an integer. Zero is shown as unlimited, and any other value
        // is shown with a minutes suffix.
        if (Integer.parseInt(examInfoBean.getTimeLimit()) == 0) {
            examTotalTimeTv.setText("无限制");
        } else {
            examTotalTimeTv.setText(examInfoBean.getTimeLimit() + "分钟");
        }
        examTotalNumTv.setText(examInfoBean.getThemeCount() + "题");
        // A tries limit of exactly "0" means unlimited attempts. Otherwise the remaining tries are
        // the limit minus the attempts, worked out as doubles and truncated to int, so "3" and "1"
        // give "2".
        if (examInfoBean.getTriesLimit().equals("0")) {
            buildExamTimeDescribe(examInfoBean.getLattemptNumber(), "无限制", examInfoBean.getHighScore());
        } else {
            String num = ((int) (Double.parseDouble(examInfoBean.getTriesLimit())
                    - Double.parseDouble(examInfoBean.getLattemptNumber()))) + "";
            buildExamTimeDescribe(examInfoBean.getLattemptNumber(), num, examInfoBean.getHighScore());
        }
        examTimeTv.setText(changeTimeFormat(examInfoBean.getStartTime()) + "—" + changeTimeFormat(examInfoBean.getEndTime()));
        examDescribeTv.setText(examInfoBean.getDescription());
        examStartBtn = (Button) findViewById(R.id.examStartBtn);
    }

    public void initListener() {
        examInfoBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        examStartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 and -2 only show the not-started and closed toasts. 1 opens the detail route
                // with the same bean under the same "EXAM_INFO" key. Any other result makes the
                // click do nothing.
                int state = TimeUtil.compareExamTime(examInfoBean.getStartTime(), examInfoBean.getEndTime());
                if (state == -1) {
                    ToastUtils.showShortToast("考试未开始");
                } else if (state == -2) {
                    ToastUtils.showShortToast("考试已截止");
                } else if (state == 1) {
                    ARouter.getInstance().build("/examdetail/ExamDetailActivity")
                            .withSerializable("EXAM_INFO", examInfoBean)
                            .navigation();
                }
            }
        });
    }

    /**
     * Builds one line from alternating segments: grey 11dip labels and red 15dip values.
     * startPosition always marks where the segment being appended begins. With attempts "1",
     * remaining "2" and best "80" the text reads 本期考试已考1次，还剩2次机会，最高分80分. Passing exactly "无限制" as
     * remainingTries, which initViews does for a tries limit of 0, replaces the remaining-count
     * segments with the no-limit label.
     */
    public void buildExamTimeDescribe(String attemptNumber, String remainingTries, String highScore) {
        String takenText = "本期考试已考";
        String unlimitedText = "次，无次数限制，最高分";
        String remainingText = "次，还剩";
        String chancesText = "次机会，最高分";
        int bigColor = Color.parseColor("#f44336");
        int smallColor = Color.parseColor("#989898");
        // Both sizes are in dip, because every AbsoluteSizeSpan here is created with its dip flag
        // set to true.
        int bigSize = 15;
        int smallSize = 11;

        int startPosition = takenText.length();
        SpannableStringBuilder total = new SpannableStringBuilder(takenText);
        // Colour spans use EXCLUSIVE_INCLUSIVE, so each one grows over text appended right after
        // it. Size spans use INCLUSIVE_EXCLUSIVE and keep their range. Each new segment therefore
        // gets its own pair of spans once appended.
        total.setSpan(new ForegroundColorSpan(smallColor), 0, startPosition, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        total.setSpan(new AbsoluteSizeSpan(smallSize, true), 0, startPosition, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        total.append(attemptNumber);
        total.setSpan(new ForegroundColorSpan(bigColor), startPosition, total.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        total.setSpan(new AbsoluteSizeSpan(bigSize, true), startPosition, total.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        startPosition = total.length();

        if (remainingTries.equals("无限制")) {
            total.append(unlimitedText);
            total.setSpan(new ForegroundColorSpan(smallColor), startPosition, total.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            total.setSpan(new AbsoluteSizeSpan(smallSize, true), startPosition, total.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            startPosition = total.length();
        } else {
            total.append(remainingText);
            total.setSpan(new ForegroundColorSpan(smallColor), startPosition, total.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            total.setSpan(new AbsoluteSizeSpan(smallSize, true), startPosition, total.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            startPosition = total.length();

            total.append(remainingTries);
            total.setSpan(new ForegroundColorSpan(bigColor), startPosition, total.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            total.setSpan(new AbsoluteSizeSpan(bigSize, true), startPosition, total.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            startPosition = total.length();

            total.append(chancesText);
            total.setSpan(new ForegroundColorSpan(smallColor), startPosition, total.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            total.setSpan(new AbsoluteSizeSpan(smallSize, true), startPosition, total.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            startPosition = total.length();
        }

        total.append(highScore);
        total.setSpan(new ForegroundColorSpan(bigColor), startPosition, total.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        total.setSpan(new AbsoluteSizeSpan(bigSize, true), startPosition, total.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        startPosition = total.length();

        total.append("分");
        total.setSpan(new ForegroundColorSpan(smallColor), startPosition, total.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        total.setSpan(new AbsoluteSizeSpan(smallSize, true), startPosition, total.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        examTimeDescribeTv.setText(total);
    }

    /**
     * Turns a "yyyy-MM-dd HH:mm:ss" string into the year-month-day pattern below and drops the
     * time of day. If parsing fails, timeLong stays 0 and the start of the epoch is formatted
     * instead. Both formats are created on each call, so no SimpleDateFormat instance is shared
     * between callers.
     */
    public static String changeTimeFormat(String timeString) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy年MM月dd号");
        long timeLong = 0;
        try {
            timeLong = inputFormat.parse(timeString).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outputFormat.format(new Date(timeLong));
    }
}
