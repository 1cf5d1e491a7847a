/*
 * Shows the ranking list for one exam: the exam id comes in as an intent extra, the presenter is
 * asked for the ranking, and the result callbacks fill the list and the user's own rank or report
 * a failure. onCreate runs initViews before initData so that examId and the adapter exist before
 * the first request is sent, and onRefresh repeats that same request.
 */
package com.example.module_examdetail.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.module.common.base.BaseActivity;
import com.example.module.common.easyrecycleview.EasyRecyclerView;
import com.example.module.common.utils.AlertDialogUtils;
import com.example.module.common.utils.ToastUtils;
import com.example.module_examdetail.R;
import com.example.module_examdetail.adapter.RankListAdapter;
import com.example.module_examdetail.bean.ExamRankListBean;
import com.example.module_examdetail.presenter.ExamRankContract;
import com.example.module_examdetail.presenter.ExamRankPresenter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/examdetail/ExamRankActivity")
public class ExamRankActivity extends BaseActivity implements ExamRankContract.View, SwipeRefreshLayout.OnRefreshListener {

    private ImageView examRankBackIv;
    private TextView examMyRankTv;
    private EasyRecyclerView mRankRecyclerView;
    private ExamRankContract.Presenter mRankPresenter;
    private RankListAdapter mRankListAdapter;
    /**
     * Holds a copy of what the adapter shows, cleared and refilled on each successful result.
     */
    private ArrayList<ExamRankListBean> mData;
    AlertDialog alertDialog;
    private int examId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_rank);
        initViews();
        initListener();
        initData();
    }

    public void initViews() {
        if (getIntent() != null) {
            // Falls back to 0 when the extra is absent; the id is sent to the presenter as text,
            // e.g. 12 becomes "12".
            examId = getIntent().getIntExtra("EXAM_ID", 0);
        }
        examRankBackIv = (ImageView) findViewById(R.id.examRankBackIv);
        examMyRankTv = (TextView) findViewById(R.id.examMyRankTv);
        mRankRecyclerView = (EasyRecyclerView) findViewById(R.id.examRankLv);
        mRankRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRankListAdapter=new RankListAdapter(this);
        mRankRecyclerView.setAdapterWithProgress(mRankListAdapter);
        mData=new ArrayList<>();
    }

    public void initListener() {
        examRankBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void initData() {
        // Created only after the views exist, because the result callbacks write to examMyRankTv
        // and mRankListAdapter.
        mRankPresenter = new ExamRankPresenter(this);
        mRankPresenter.requestExamRank(examId+"");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog field is dismissed only if it was ever assigned, so closing without one is a
        // no-op.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    @Override
    public void onRefresh() {
        mRankPresenter.requestExamRank(examId+"");
    }

    @Override
    public void onGetExamRankSuccess(List<ExamRankListBean> dataItems,int myRank ) {
        // Both the copy and the adapter are emptied first, so a repeat request replaces the list
        // instead of appending to it; an empty result leaves the list empty but still shows
        // myRank.
        mData.clear();
        mRankListAdapter.clear();
        examMyRankTv.setText(myRank+"");
        if (dataItems.size()!=0){
            mData.addAll(dataItems);
            mRankListAdapter.addAll(dataItems,true);
        }
    }

    @Override
    public void onGetExamRankFail(int type, String message) {
        // Status 401 goes through the shared dialog helper; any other failure type only shows a
        // short toast.
        if (type==401){
            AlertDialogUtils.show401Dialog(alertDialog,ExamRankActivity.this,true);
        }else {
            ToastUtils.showShortToast("获取排行榜数据失败");
        }
    }

    @Override
    public void onGetExamRankError(String message) {
        // Separate from the fail callback: every error shows the same network message and ignores
        // the message argument.
        ToastUtils.showShortToast("网络连接失败");
    }

    @Override
    public void setPresenter(ExamRankContract.Presenter presenter) {
        mRankPresenter=presenter;
    }


}
