/*
 * An EasyRecyclerView that also acts as the contract view. It owns an ExamListAdapter with a
 * load-more and a no-more footer, and it opens ExamInfoActivity when a row is tapped. Reaching the
 * end of the list calls onLoadMore, which asks the presenter for the page after currentPage.
 * showExamList either resets to page 1 or advances the page count, while both failure paths show
 * the error state. setPresenter and setType must be called before the first load-more, since
 * onLoadMore uses both.
 */
package com.example.module.exam.exam_fragment_main;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

import com.example.module.common.easyrecycleview.EasyRecyclerView;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.common.utils.AlertDialogUtils;
import com.example.module.common.utils.ToastUtils;
import com.example.module.exam.R;
import com.example.module.exam.activity.ExamInfoActivity;
import com.example.module.exam.adapter.ExamListAdapter;
import com.example.module.exam.data.bean.ExamInfoBean;

import java.util.List;

/**
 * The list of one exam type (setType): pages of 10 loaded as the user reaches the end, "暂无数据"
 * when there is none; a row opens ExamInfoActivity with EXAM_INFO.
 */
public class ExamListView extends EasyRecyclerView implements ExamFragmentContract.View, RecyclerArrayAdapter.OnLoadMoreListener {

    private ExamFragmentContract.Presenter mPresenter;
    private ExamListAdapter adapter;
    private String type;
    /**
     * The last page shown. It starts at 1, so the first load-more asks for page 2.
     */
    private int currentPage = 1;

    public ExamListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        adapter = new ExamListAdapter(context);
        // The no-more footer and the load-more footer come from these layouts; passing this as the
        // listener routes load-more events to onLoadMore.
        adapter.setNoMore(R.layout.layout_load_no_more);
        adapter.setMore(R.layout.layout_load_more, this);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getContext(), ExamInfoActivity.class);
                // The whole bean travels in the extra, which works because ExamInfoBean is
                // Serializable.
                intent.putExtra("EXAM_INFO", adapter.getItem(position));
                getContext().startActivity(intent);
            }
        });
        // setAdapterWithProgress shows a progress view until the adapter first receives data.
        setAdapterWithProgress(adapter);
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void onLoadMore() {
        // Pages hold 10 rows; with currentPage 3, this requests page 4 and does not mark it as a
        // refresh.
        mPresenter.getExamListRequest(currentPage + 1, 10, type, false);
    }

    @Override
    public void showExamList(List<ExamInfoBean> list, boolean refresh) {
        // A refresh always resets the page counter to 1 and drops the old rows, whichever page was
        // fetched.
        if (refresh) {
            currentPage = 1;
            adapter.clear();
        } else if (list.size() > 0) {
            currentPage++;
        }
        adapter.addAll(list);
    }

    @Override
    public void showExamListFail(int type, String message) {
        // Both failure paths switch the list to its error view before telling the user what went
        // wrong.
        showError();
        // 401 is the server's code for an expired login, so a login dialog is shown instead of the
        // message.
        if (type == 401) {
            AlertDialogUtils.show401Dialog(null, getContext(), false);
        } else {
            ToastUtils.showShortToast(message);
        }
    }

    @Override
    public void showExamListError() {
        showError();
        ToastUtils.showShortToast("网络连接失败");
    }

    @Override
    public void setPresenter(ExamFragmentContract.Presenter presenter) {
        mPresenter = presenter;
    }
}
