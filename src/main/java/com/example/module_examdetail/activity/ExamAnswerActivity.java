/*
 * Shows each question's answer analysis in a swipeable pager, with a grid of per-question markers
 * for jumping between them. The question list arrives as a serializable intent extra, and each
 * entry also yields a Boolean for the grid adapter. Tapping a grid cell moves the pager and the
 * grid highlight to the same position, so the two must index questions one-to-one.
 */
package com.example.module_examdetail.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.example.module.common.base.BaseActivity;
import com.example.module_examdetail.R;
import com.example.module_examdetail.adapter.ExamAnswerAdapter;
import com.example.module_examdetail.adapter.ExamResultGVAdapter;
import com.example.module_examdetail.bean.examresult.TypeQuestions;
import com.example.module_examdetail.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看答案的界面
 */
public class ExamAnswerActivity extends BaseActivity{

    private CustomViewPager examAnswerContainVp;
    private ImageView examAnswerBackIv;

    /**
     * This list parallels typeQuestionsList: entry i is true when question i's user score is
     * positive.
     */
    private List<Boolean> booleanList;

    //答案解析的页面适配器
    private ExamAnswerAdapter pagerAdapter;

    //试卷中包含的题目类型列表
    private List<TypeQuestions> typeQuestionsList;
    private ExamResultGVAdapter examResultGVAdapter;
    private GridView itemChangeGv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_answer);
        booleanList = new ArrayList<>();
        typeQuestionsList = new ArrayList<>();
        initViews();
        initListener();
    }

    public void initViews() {
        examAnswerBackIv = (ImageView) findViewById(R.id.examAnswerBackIv);

        // Without an intent, the list stays the empty one created in onCreate, so the grid and
        // pager stay empty.
        if (getIntent() != null)
            typeQuestionsList = (List<TypeQuestions>) getIntent().getSerializableExtra("TYPE_QUESTION_LIST");

        for(TypeQuestions typeQuestions:typeQuestionsList) {

            // Integer.parseInt throws NumberFormatException for a non-integer score, and a score
            // of 0 or less marks the question false.
            if(Integer.parseInt(typeQuestions.getUserScore()) > 0) {
                booleanList.add(new Boolean(true));
            }else{
                booleanList.add(new Boolean(false));
            }
        }

        examResultGVAdapter = new ExamResultGVAdapter(this,booleanList);
        examResultGVAdapter.setNeedChange(true);
        itemChangeGv = (GridView) findViewById(R.id.itemChangeGv);
        itemChangeGv.setAdapter(examResultGVAdapter);
        // The listener uses examAnswerContainVp, which is assigned below. This works because
        // clicks can only arrive after initViews returns.
        itemChangeGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                examAnswerContainVp.setCurrentItem(position);
                examResultGVAdapter.setCurrentItem(position);
            }
        });


        pagerAdapter = new ExamAnswerAdapter(this,typeQuestionsList);
        examAnswerContainVp = (CustomViewPager) findViewById(R.id.examAnswerContainVp);
        examAnswerContainVp.setAdapter(pagerAdapter);
        // A limit equal to the question count keeps every answer page alive instead of rebuilding
        // pages on swipe.
        examAnswerContainVp.setOffscreenPageLimit(typeQuestionsList.size());
        examAnswerContainVp.getParent().requestDisallowInterceptTouchEvent(false);
    }

    public void initListener() {
        examAnswerBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
