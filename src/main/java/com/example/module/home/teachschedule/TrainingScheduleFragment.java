/*
 * Shows the schedule of one training type as a list with a header of plan details. Loading runs in
 * two steps: loadDatas asks the presenter for the type's classes, and the first non-empty answer
 * picks the first class and requests its schedule detail. That detail fills the header fields and
 * the list rows. Tapping the select text opens TeachClassListActivity; a returned class updates
 * the label and currentSelect and loads that class's detail. A "401" failure on either request
 * shows a dialog, which is dismissed in onDestroy.
 */
package com.example.module.home.teachschedule;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.module.common.base.BaseFragment;
import com.example.module.common.easyrecycleview.EasyRecyclerView;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.common.utils.AlertDialogUtils;
import com.example.module.home.R;
import com.example.module.home.teachschedule.adapter.TrainingScheduleListAdapter;
import com.example.module.home.teachschedule.bean.TeachClassBean;
import com.example.module.home.teachschedule.bean.TrainingScheduleBean;
import com.example.module.home.teachschedule.bean.TrainingTypeBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能：培训进度界面列表<br>
 */
public class TrainingScheduleFragment extends BaseFragment implements TrainingScheduleContract.View {

    private TrainingScheduleContract.Presenter mPresenter;
    private boolean mActive;

    /**
     * Argument key for the training type id. newInstance writes it and onCreateView reads it back.
     */
    private final static String EXTRA_TYPE = "TrainingType";
    private String TrainingType;
    private TextView teachClassCurrentTv;
    private TextView teachClassSelectTv;
    private EasyRecyclerView scheduleErv;
    private TrainingScheduleListAdapter trainingScheduleListAdapter;


    private View headerView;
    private TextView trainingObjectTv;
    private TextView trainingObjectivesTv;
    private TextView studyDayTv;
    private TextView trainingModeTv;
    private TextView trainingAddressTv;
    private TextView trainingCostTv;
    private TextView trainingCourseSetTv;

    /**
     * Holds the latest class list. It is sent to TeachClassListActivity, and currentSelect indexes
     * into it.
     */
    private List<TeachClassBean> teachClassBeanList;
    private AlertDialog alertDialog;
    /**
     * Makes sure only the first class list response picks the default class and requests its
     * detail.
     */
    private boolean isFirstTimeLoad = true;
    private int currentSelect = 0;

    public static TrainingScheduleFragment newInstance(String trainingType) {
        Bundle arguments = new Bundle();
        arguments.putString(EXTRA_TYPE, trainingType);
        TrainingScheduleFragment fragment = new TrainingScheduleFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_training_schedule, null);
        TrainingType = getArguments().getString(EXTRA_TYPE);
        // Set back to true each time the view is recreated, so a new view selects the first class
        // again.
        isFirstTimeLoad = true;
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set true here and false in onDestroyView, so it follows the view's lifetime; isActive
        // does not read it.
        mActive = true;
    }

    @Override
    public void initViews() {
        teachClassCurrentTv = (TextView) getView().findViewById(R.id.teachClassCurrentTv);
        teachClassSelectTv = (TextView) getView().findViewById(R.id.teachClassSelectTv);
        scheduleErv = (EasyRecyclerView) getView().findViewById(R.id.scheduleErv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        scheduleErv.setLayoutManager(layoutManager);
        trainingScheduleListAdapter = new TrainingScheduleListAdapter(getContext());
        scheduleErv.setAdapterWithProgress(trainingScheduleListAdapter);
        teachClassSelectTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), TeachClassListActivity.class);
                Bundle bundle = new Bundle();
                // The list is cast to Serializable to go into the bundle, so its runtime type has
                // to be serializable.
                bundle.putSerializable("TeachClassBeanList", (Serializable) teachClassBeanList);
                bundle.putInt("SelectPosition", currentSelect);
                intent.putExtras(bundle);
                // onActivityResult below checks only the result code, not this request code 101.
                startActivityForResult(intent, 101);
            }
        });
        // The header view is created only when the adapter calls this ItemView, and the detail
        // TextViews are assigned then. showTrainingScheduleSuccess needs them to be in place
        // already.
        trainingScheduleListAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                initHeaderView(parent);
                return headerView;
            }

            // Asks the parent views not to intercept touch events while the header is bound.
            @Override
            public void onBindView(View root) {
                ((ViewGroup) root).requestDisallowInterceptTouchEvent(true);
            }
        });
    }


    @Override
    public void loadDatas() {
        // The presenter's constructor calls setPresenter, so mPresenter is assigned twice to the
        // same object.
        mPresenter = new TrainingSchedulePresenter(this);
        //获取班级列表 (第一步)
        mPresenter.getTeachClassList(TrainingType);
    }


    public void initHeaderView(ViewGroup parent) {
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.training_schedule_list_head, parent, false);
        trainingObjectTv = (TextView) headerView.findViewById(R.id.trainingObjectTv);
        trainingObjectivesTv = (TextView) headerView.findViewById(R.id.trainingObjectivesTv);
        studyDayTv = (TextView) headerView.findViewById(R.id.studyDayTv);
        trainingModeTv = (TextView) headerView.findViewById(R.id.trainingModeTv);
        trainingAddressTv = (TextView) headerView.findViewById(R.id.trainingAddressTv);
        trainingCostTv = (TextView) headerView.findViewById(R.id.trainingCostTv);
        trainingCourseSetTv = (TextView) headerView.findViewById(R.id.trainingCourseSetTv);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mActive = false;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    /**
     * 获取培训类型列表成功
     */
    @Override
    public void showTrainingTypeListSuccess(List<TrainingTypeBean> trainingTypeBeans) {

    }

    /**
     * 获取培训类型列表失败
     */
    @Override
    public void showTrainingTypeListError(String message) {

    }

    /**
     * 获取培训计划详情成功  (第二步)
     */
    @Override
    public void showTrainingScheduleSuccess(TrainingScheduleBean trainingScheduleBean) {
        // Clears the previous class's rows before adding the new ones, so switching classes does
        // not stack lists.
        trainingScheduleListAdapter.clearAll();
        trainingObjectTv.setText(trainingScheduleBean.getModel().getTrainingObject());
        trainingObjectivesTv.setText(trainingScheduleBean.getModel().getTrainingObjectives());
        // The number of days gets the unit appended; a study day value of 5 shows as "5天".
        studyDayTv.setText(trainingScheduleBean.getModel().getStudyDay() + "天");
        trainingModeTv.setText(trainingScheduleBean.getModel().getTrainingMode());
        trainingAddressTv.setText(trainingScheduleBean.getModel().getAddress());
        trainingCostTv.setText(trainingScheduleBean.getModel().getTrainingCost());
        trainingCourseSetTv.setText(trainingScheduleBean.getModel().getCourseSet());
        trainingScheduleListAdapter.addAll(trainingScheduleBean.getListData());
    }

    /**
     * 获取培训计划详情失败
     */
    @Override
    public void showTrainingScheduleError(String message) {
        // The presenter turns failure codes into strings, so a failure with type 401 arrives here
        // as "401". Any other message is ignored. The existing dialog is passed in so the utility
        // can reuse it.
        if ("401".equals(message)) {
            alertDialog = AlertDialogUtils.show401Dialog(alertDialog, getContext(), true);
        }
    }

    /**
     * 获取班级列表成功  (第一步)
     */
    @Override
    public void showTeachClassSuccess(List<TeachClassBean> teachClassBeans) {
        teachClassBeanList = new ArrayList<>();
        // The field now refers to the presenter's list, and the ArrayList created just above is
        // unused.
        teachClassBeanList = teachClassBeans;
        if (teachClassBeanList.size() > 0) {
            // On the first load the first class is shown and its id is turned into a string for
            // the detail request; for example, id 12 becomes "12". Later responses only replace
            // the stored list.
            if (isFirstTimeLoad) {
                //默认第一个班级
                teachClassCurrentTv.setText(teachClassBeanList.get(0).getName());
                //获取班级课程详情
                mPresenter.getTrainingScheduleDetail(teachClassBeanList.get(0).getId() + "");
                isFirstTimeLoad = false;
            }
        } else {
            // For an empty list no detail request is made, and the header and rows stay as they
            // were.
            teachClassCurrentTv.setText("暂无数据");
        }
    }

    /**
     * 获取班级列表失败
     */
    @Override
    public void showTeachClassError(String message) {
        // Handles the code the same way as the schedule detail error above.
        if (message.equals("401")) {
            alertDialog = AlertDialogUtils.show401Dialog(alertDialog, getContext(), true);
        }

    }

    @Override
    public void setPresenter(TrainingScheduleContract.Presenter presenter) {
        mPresenter = presenter;
    }

    //处理TeachClassListActivity返回回来的数据
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When the picker is closed without a tap, the result is not RESULT_OK and nothing
        // changes. On OK, the picker always sets both "result" and "position".
        if (resultCode == Activity.RESULT_OK) {
            TeachClassBean result = (TeachClassBean) data.getSerializableExtra("result");
            currentSelect = data.getIntExtra("position", 0);
            teachClassCurrentTv.setText(result.getName());
            //获取班级课程详情
            mPresenter.getTrainingScheduleDetail(result.getId() + "");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any 401 dialog still open when the fragment is destroyed, so it does not outlive
        // its context.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }
}
