/*
 * Runs one exam attempt from loading the paper to opening the result screen. onCreate reads the
 * ExamInfoBean extra and creates the presenter, then asks for the paper. onGetExamSuccess builds
 * one SaveQuestionInfo and one grid number per question, sets the pager adapter and starts the
 * one-second timer. ExamDetailAdapter writes answers into the shared questionInfos list through
 * getQuestionInfos. submit stops the timer and sends that list, and either the button or the
 * countdown reaching zero can call it. Success opens ExamResultActivity with the result, the exam
 * and the elapsed seconds, while failure restarts the timer so the user can try again.
 */
package com.example.module_examdetail.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.module.common.base.BaseActivity;
import com.example.module.common.utils.AlertDialogUtils;
import com.example.module.common.utils.ToastUtils;
import com.example.module.exam.data.bean.ExamInfoBean;
import com.example.module_examdetail.R;
import com.example.module_examdetail.adapter.ExamDetailAdapter;
import com.example.module_examdetail.adapter.ExamGridViewAdapter;
import com.example.module_examdetail.bean.AnSwerInfo;
import com.example.module_examdetail.bean.SaveQuestionInfo;
import com.example.module_examdetail.bean.examresult.ExamResultBean;
import com.example.module_examdetail.presenter.ExamDetailContract;
import com.example.module_examdetail.presenter.ExamDetailPresenter;
import com.example.module_examdetail.widget.CustomViewPager;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * 考试答题的界面：每道题一页，答题卡跳题，限时考试倒计时，交卷后打开成绩页。
 */
@Route(path = "/examdetail/ExamDetailActivity")
public class ExamDetailActivity extends BaseActivity implements ExamDetailContract.View {

    private ImageView examDetailBackIv;
    private TextView examDetailTitleTv;
    private TextView examDetailTimeTv;
    private CustomViewPager examDetailVp;
    private GridView examDetailGv;
    private Button examSubmitBtn;

    private ExamInfoBean examInfoBean;
    private ExamDetailContract.Presenter mPresenter;
    /**
     * Holds one entry per question, in page order; the adapter writes answers into it by position,
     * and submit sends it whole.
     */
    private List<SaveQuestionInfo> questionInfos = new ArrayList<>();
    /**
     * Holds the grid labels "1", "2", and so on; gridViewAdapter holds this same list, so
     * appending to it and then notifying updates the answer card.
     */
    private List<String> numList = new ArrayList<>();
    private ExamGridViewAdapter gridViewAdapter;
    private AlertDialog alertDialog;

    //已用时间，单位秒；限时为分钟，0表示不限时
    private int examTime = 0;
    /**
     * The time limit in minutes, parsed from the exam; 0 or less means no countdown is shown.
     */
    private int timeLimit;
    /**
     * Created while the activity is constructed on the main thread, so the timer's runs happen on
     * the UI thread and may touch views.
     */
    private Handler handler = new Handler();
    /**
     * Ticks once a second and reschedules itself. With timeLimit 30, after 125 ticks left is 1800
     * − 125 = 1675, which shows "27分55秒". Without a limit it only counts and the text stays "不限时".
     */
    private Runnable timer = new Runnable() {
        @Override
        public void run() {
            examTime++;
            if (timeLimit > 0) {
                int left = timeLimit * 60 - examTime;
                examDetailTimeTv.setText(left / 60 + "分" + left % 60 + "秒");
                // The check comes after setText, so "0分0秒" is shown before the exam is
                // auto-submitted and the chain stops.
                if (left <= 0) {
                    ToastUtils.showShortToast("考试时间到，自动交卷");
                    submit();
                    return;
                }
            }
            // Reposting here is what keeps the chain alive; the removeCallbacks calls in submit
            // and onDestroy are what stop it.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_detail);
        initViews();
        initListener();
        // mPresenter is assigned only in setPresenter, so the next lines rely on this constructor
        // having called it.
        new ExamDetailPresenter(this);
        // The dialog stays up until one of the get callbacks dismisses it.
        dialog.show();
        mPresenter.requestExamDetail(examInfoBean.getId());
    }

    public void initViews() {
        // The exam is read first because the title, the time limit and the id below all come from
        // it.
        examInfoBean = (ExamInfoBean) getIntent().getSerializableExtra("EXAM_INFO");
        examDetailBackIv = (ImageView) findViewById(R.id.examDetailBackIv);
        examDetailTitleTv = (TextView) findViewById(R.id.examDetailTitleTv);
        examDetailTimeTv = (TextView) findViewById(R.id.examDetailTimeTv);
        examDetailVp = (CustomViewPager) findViewById(R.id.examDetailVp);
        examDetailGv = (GridView) findViewById(R.id.examDetailGv);
        examSubmitBtn = (Button) findViewById(R.id.examSubmitBtn);
        examDetailTitleTv.setText(examInfoBean.getExamTitle());
        // parseInt throws NumberFormatException if TimeLimit is null or not a whole number.
        timeLimit = Integer.parseInt(examInfoBean.getTimeLimit());
        examDetailTimeTv.setText(timeLimit > 0 ? timeLimit + "分0秒" : "不限时");
        gridViewAdapter = new ExamGridViewAdapter(this, numList);
        examDetailGv.setAdapter(gridViewAdapter);
    }

    public void initListener() {
        examDetailBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        examDetailGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A grid position equals a page index because onGetExamSuccess fills both lists in
                // the same loop.
                examDetailVp.setCurrentItem(position);
            }
        });
        examDetailVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                refreshGrid();
            }
        });
        examSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * The timer is stopped first so no tick auto-submits again while the request is pending, and
     * examTime stays frozen for the result screen.
     */
    public void submit() {
        handler.removeCallbacks(timer);
        dialog.show();
        try {
            mPresenter.submitAnswer(questionInfos, examInfoBean.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void refreshGrid() {
        gridViewAdapter.notifyDataSetChanged();
    }

    public int getViewPagerIndex() {
        return examDetailVp.getCurrentItem();
    }

    /**
     * Returns the live list and not a copy, so the adapter's writes land in what submit sends.
     */
    public List<SaveQuestionInfo> getQuestionInfos() {
        return questionInfos;
    }

    @Override
    public void onGetExamSuccess(List<AnSwerInfo> dataItems) {
        dialog.dismiss();
        for (AnSwerInfo anSwerInfo : dataItems) {
            questionInfos.add(new SaveQuestionInfo(anSwerInfo.getQuestionId(), anSwerInfo.getQuestionType()));
            // numList.size() + 1 numbers the questions from 1: the third question gets "3".
            numList.add(numList.size() + 1 + "");
        }
        // The adapter is set only after questionInfos is filled, because instantiateItem reads it
        // by position.
        examDetailVp.setAdapter(new ExamDetailAdapter(this, dataItems));
        refreshGrid();
        // The clock starts only once the paper is shown, and the first tick comes one second
        // later.
        handler.postDelayed(timer, 1000);
    }

    @Override
    public void onGetExamFail(int code, String message) {
        dialog.dismiss();
        if (code == 401) {
            // The returned dialog is kept so that onDestroy can dismiss it.
            alertDialog = AlertDialogUtils.show401Dialog(alertDialog, this, true);
        } else {
            ToastUtils.showShortToast(message);
        }
    }

    @Override
    public void onGetExamError(String message) {
        dialog.dismiss();
        ToastUtils.showShortToast("网络连接失败");
    }

    @Override
    public void onSubmitAnswerSuccess(ExamResultBean userAnswerResultInfo) {
        dialog.dismiss();
        Intent intent = new Intent(this, ExamResultActivity.class);
        intent.putExtra("EXAM_RESULT", userAnswerResultInfo);
        intent.putExtra("EXAM_INFO", examInfoBean);
        // The elapsed time in seconds that the timer counted.
        intent.putExtra("EXAM_TIME", examTime);
        startActivity(intent);
        // The exam screen is closed so that Back does not return to an already submitted exam.
        finish();
    }

    @Override
    public void onSubmitAnswerFail(int code, String message) {
        // Reuses the get-failure handling (dismiss, 401 dialog or toast), then resumes the clock
        // from the frozen examTime.
        onGetExamFail(code, message);
        handler.postDelayed(timer, 1000);
    }

    @Override
    public void onSubmitAnswerError(String message) {
        onGetExamError(message);
        handler.postDelayed(timer, 1000);
    }

    @Override
    public void setPresenter(ExamDetailContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected void onDestroy() {
        // Stops the chain so that no tick runs, or auto-submits, after the activity is gone.
        handler.removeCallbacks(timer);
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        super.onDestroy();
    }
}
