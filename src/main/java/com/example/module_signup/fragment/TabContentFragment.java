/*
 * One tab page that lists the courses of a channel. It reads its CourseChannelBean from the
 * arguments in onCreateView, and initViews chooses the first sub-channel when there are children,
 * shown as a tag grid, or the channel itself otherwise. Data comes back through
 * CourseListPresenter: refresh replaces the list with a first page and load appends later pages.
 * The fields currentPage, channelId and Sort are the shared state every request reads. Requests
 * start when the tab becomes visible, when a tag is tapped, and when the adapter asks for more.
 */
package com.example.module_signup.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module.common.base.BaseFragment;
import com.example.module.common.bean.User;
import com.example.module.common.easyrecycleview.EasyRecyclerView;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.common.utils.ToastUtils;
import com.example.module.common.widget.NoScrollGridView;
import com.example.module.common.widget.VerticalScrollLinearLayoutManager;
import com.example.module_signup.Constants;
import com.example.module_signup.R;
import com.example.module_signup.adapter.CategoryTagAdapter;
import com.example.module_signup.adapter.SignUpAdapter;
import com.example.module_signup.callback.OnItemClick;
import com.example.module_signup.data.bean.CourseChannelBean;
import com.example.module_signup.data.bean.CourseInfoBean;
import com.example.module_signup.presenter.CourseListContract;
import com.example.module_signup.presenter.CourseListPresenter;

import java.util.List;

public class TabContentFragment extends BaseFragment implements CourseListContract.View, RecyclerArrayAdapter.OnLoadMoreListener, View.OnTouchListener {
    NoScrollGridView categoryGv;
    EasyRecyclerView signContentErv;
    CategoryTagAdapter categoryTagAdapter;
    private ImageView noDataIv;
    /**
     * Set to true in onCreateView; until then requestData returns without making a request.
     */
    private boolean isViewInitFinished;
    SignUpAdapter signUpAdapter;

    CourseListContract.Presenter mPresenter;

    private static final String EXTRA_CONTENT = "content";
    private static final String EXTRA_CONTENT_LOAD = "isFirstLoad";

    private String Sort = Constants.COURSE_NEWEST;
    /**
     * The page last requested. onLoadMore increments it before requesting, while load and
     * showCourseListError decrement it to take back a page that brought nothing.
     */
    private int currentPage = 1;
    /**
     * Sent as text with every request. It starts at 0 and is set in initViews, so a request made
     * before then sends "0".
     */
    private int channelId;

    CourseChannelBean courseChannelBean;

    private final int REQUEST_LOGIN_CODE = 101;

    private boolean isFirstLoad = false;


    private boolean needRefresh = false;
    /**
     * A value of 0 means no position has been recorded; both fields are reset to 0 on ACTION_UP.
     */
    float downY = 0;
    float moveY = 0;

    /**
     * isFirstLoad lets the page that is shown first load in loadDatas. setUserVisibleHint can fire
     * before the view exists, and requestData then returns early; loadDatas then loads the page.
     */
    public static TabContentFragment newInstance(CourseChannelBean courseChannelBean, boolean isFirstLoad) {
        Bundle bundle = new Bundle();
        // 把参数设置到bundle里
        bundle.putParcelable(EXTRA_CONTENT, courseChannelBean);
        bundle.putBoolean(EXTRA_CONTENT_LOAD, isFirstLoad);
        // 将fragment和bundle绑定起来
        TabContentFragment fragment = new TabContentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tag_content, null);
        // 获取参数
        currentPage = 1;
        // getArguments returns null for a fragment created without setArguments, so instances must
        // come from newInstance.
        courseChannelBean = getArguments().getParcelable(EXTRA_CONTENT);
        isFirstLoad = getArguments().getBoolean(EXTRA_CONTENT_LOAD);

        isViewInitFinished = true;

        return view;
    }


    /**
     * 当viewpager中的fragment改变可见状态时调用
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        requestData(isVisibleToUser);
    }

    /**
     * 视图已创建且可见时请求第一页数据
     */
    public void requestData(boolean isVisibleToUser) {
        if (!isViewInitFinished || !isVisibleToUser) {
            return;
        }
        if (mPresenter == null) {
            mPresenter = new CourseListPresenter(this);
        }
        // A visibility change always restarts at page 1. The last argument is true for first-page
        // requests like this one and false in onLoadMore.
        currentPage = 1;
        mPresenter.getCourseListRequest(channelId + "", Sort, currentPage, true);
    }

    @Override
    public void initViews() {
        noDataIv = (ImageView) getView().findViewById(R.id.noDataIv);
        categoryGv = (NoScrollGridView) getView().findViewById(R.id.categoryGv);

        // With sub-channels the first one is preselected; for example, children with ids 12 and 15
        // give channelId 12. Without sub-channels the channel's own id is used.
        if (courseChannelBean.getChildren().size() != 0) {
            setTagAdapter(getActivity(), courseChannelBean.getChildren());
            channelId = courseChannelBean.getChildren().get(0).getId();
        } else {
            channelId = courseChannelBean.getId();
            //隐藏gridview
            categoryGv.setVisibility(View.GONE);
        }


        if (mPresenter == null) {
            mPresenter = new CourseListPresenter(this);
        }


        categoryGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a tag restarts at page 1 of that sub-channel. The position indexes the
                // same children list the tag adapter was built from.
                categoryTagAdapter.setSelectPosition(position);
                currentPage = 1;
                channelId = courseChannelBean.getChildren().get(position).getId();
                mPresenter.getCourseListRequest(channelId + "", Sort, currentPage, true);
            }
        });


        signContentErv = (EasyRecyclerView) getView().findViewById(R.id.signContentErv);
        VerticalScrollLinearLayoutManager manager = new VerticalScrollLinearLayoutManager(getContext());
        signContentErv.setLayoutManager(manager);

        signUpAdapter = new SignUpAdapter(getActivity());
        signContentErv.setAdapterWithProgress(signUpAdapter);
        // Registers this fragment as the listener the adapter calls when the load-more footer is
        // reached.
        signUpAdapter.setMore(R.layout.layout_load_more, this);
        signUpAdapter.setClickCourse(new SignUpAdapter.ClickCourseListener() {
            @Override
            public void clickCourse(CourseInfoBean courseInfoBean) {
                // Only logged-in users open the player. Others are sent to login with request code
                // 101, so the result returns to the holding activity.
                if (User.getInstance().isLogin()) {
                    ARouter.getInstance()
                            .build("/video/PlayVideoActivity")
                            .withCharSequence("COURSE_ID", courseInfoBean.getCourseId())
                            .navigation();
                } else {
                    //跳转登录
                    ARouter.getInstance()
                            .build("/main/LoginActivity")
                            .navigation(getHoldingActivity(), REQUEST_LOGIN_CODE);
                }
            }
        });


    }

    @Override
    public void loadDatas() {
        // A page made visible before its view existed loads here too.
        if (isFirstLoad || getUserVisibleHint()) {
            if (mPresenter == null) {
                mPresenter = new CourseListPresenter(this);
            }
            mPresenter.getCourseListRequest(channelId + "", Sort, currentPage, true);
            // Clearing the flag means a later loadDatas requests again only if the page is
            // visible.
            isFirstLoad = false;
        }

    }

    public void setTagAdapter(Context context, final List<CourseChannelBean> courseChannelBeanList) {
        categoryTagAdapter = new CategoryTagAdapter(context, courseChannelBeanList);
        categoryGv.setAdapter(categoryTagAdapter);
        // The rows take the taps, so they hand them to the grid's item listener.
        categoryTagAdapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItem(int position) {
                categoryGv.performItemClick(null, position, position);
            }
        });

    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void refresh(List<CourseInfoBean> courseInfoBeanList) {
        signUpAdapter.clear();
        // An empty first page hides the list; a later refresh that has items shows it again.
        if (courseInfoBeanList.size() == 0) {
            signContentErv.setVisibility(View.GONE);
        } else {
            signContentErv.setVisibility(View.VISIBLE);
        }
        signUpAdapter.addAll(courseInfoBeanList);
        // A first page shorter than the 10 rows requested must be the last one; for example, 7
        // items turns load-more off through setNoMore(null).
        if (courseInfoBeanList.size() < 10) {
            signUpAdapter.setNoMore(null);
        }
    }

    @Override
    public void load(List<CourseInfoBean> courseInfoBeanList) {
        // An empty later page takes currentPage back, so the next onLoadMore asks for the same
        // page again. For example, an empty page 4 returns the counter to 3. The toast shows only
        // when more than 10 items are already listed.
        if (courseInfoBeanList.size() == 0) {
            if (signUpAdapter.getAllData().size() > 10) {
                ToastUtils.showShortToast("没有更多数据了");
            }
            currentPage--;

        }
        signUpAdapter.addAll(courseInfoBeanList);
    }


    @Override
    public void showCourseListError() {
        // Takes back the page advanced by onLoadMore, so a retry requests it again. A failed
        // refresh leaves page 1.
        if (currentPage > 1) {
            currentPage--;
        }
        signContentErv.showError();
        ToastUtils.showShortToast("网络连接失败");
    }

    @Override
    public void showCourseListNormal() {

    }

    @Override
    public void setPresenter(CourseListContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onLoadMore() {
        // The counter is advanced before the request; load or showCourseListError takes it back if
        // the page is empty or fails.
        currentPage++;
        mPresenter.getCourseListRequest(channelId + "", Sort, currentPage, false);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // If a MOVE arrives without a DOWN, downY is still 0, so its Y becomes the start
                // point.
                if (downY == 0) {
                    downY = event.getY();
                }
                moveY = event.getY();

                break;
            case MotionEvent.ACTION_UP:
                /*在ACTION_MOVE中每次存当前Y值，ACTION_UP时再取*/
                if (moveY != 0) {
                    // An upward swipe of more than 50 pixels replaces the load-more listener with
                    // one that requests the next page. For example, a touch down at 800 with a
                    // last move at 720 gives a difference of -80.
                    if (moveY - downY < -50) {
                        signUpAdapter.setMore(0, new RecyclerArrayAdapter.OnLoadMoreListener() {
                            @Override
                            public void onLoadMore() {
                                currentPage++;
                                mPresenter.getCourseListRequest(channelId + "", Sort, currentPage, false);
                                Log.e("onLoadMore", "onLoadMore");
                            }
                        });

                    }
                }
                downY = 0;
                moveY = 0;
                break;
        }
        // Returning false leaves the event unconsumed, so the touched view still handles it.
        return false;
    }
}
