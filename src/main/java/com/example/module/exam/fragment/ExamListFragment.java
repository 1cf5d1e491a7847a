package com.example.module.exam.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.module.common.base.BaseFragment;
import com.example.module.exam.R;
import com.example.module.exam.exam_fragment_main.ExamFragmentPresenter;
import com.example.module.exam.exam_fragment_main.ExamListView;

@SuppressLint("ValidFragment")
public class ExamListFragment extends BaseFragment {
    private boolean isFirstLoad =false;
    private ExamFragmentPresenter mPresenter;
    private  String type;
    private  ExamListView examLv;
    private boolean isViewInitFinished;

    /**
     * 是否需要加载
     * @param isFirstLoad
     */
    public void setFirstLoad(boolean isFirstLoad) {
        this.isFirstLoad = isFirstLoad;
    }

    /**
     * 系统重建界面时使用，类型从参数中取回
     */
    public ExamListFragment() {
    }

    @SuppressLint("ValidFragment")
    public ExamListFragment(String type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putString("type", type);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        type = getArguments().getString("type");
        isViewInitFinished = true;
        return inflater.inflate(R.layout.fragment_exam_list, container, false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        requestData(isVisibleToUser);
    }

    public void requestData(boolean isVisibleToUser){
        if (isViewInitFinished && isVisibleToUser && mPresenter == null) {

            mPresenter = new ExamFragmentPresenter(examLv);
            mPresenter.getExamListRequest(1,10,type,true);
        }
    }

    @Override
    public void initViews() {
        examLv = (ExamListView) getView().findViewById(R.id.examLv);
        examLv.setType(type);
    }

    @Override
    public void loadDatas() {
        if(isFirstLoad) {
            mPresenter = new ExamFragmentPresenter(examLv);
            mPresenter.getExamListRequest(1,10,type,true);
        }
    }
}
