/*
 * Forwards a page request for the admin course list to a remote source and routes its answer to
 * one of the view's four methods.
 */
package com.example.trainclass.data;

import com.example.trainclass.bean.AdminCourseInfo;

import java.util.List;

public class AdminCourseListPresenter implements AdminCourseListContract.Presenter {
    private AdminCourseListContract.View mView;
    private AdminCourseListSource mAdminCourseListSource;

    /**
     * Creates its own RemoteAdminCourseListSource and ends by calling setPresenter on the view, so
     * the view is linked to this presenter once construction returns.
     */
    public AdminCourseListPresenter(AdminCourseListContract.View view) {
        this.mView = view;
        mAdminCourseListSource = new RemoteAdminCourseListSource();
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    /**
     * isRefresh is final so the anonymous callback can read it; each call gets its own callback,
     * so overlapping requests each keep their own flag.
     */
    @Override
    public void getAdminCourseListRequest(String TrainId, int Page, final boolean isRefresh) {
        mAdminCourseListSource.getAdminCourseList(TrainId, Page, new AdminCourseListSource.AdminCourseListCallBack() {
            @Override
            public void onGetAdminCourseListSuccess(List<AdminCourseInfo> adminCourseInfos) {
                if (isRefresh){
                    mView.refresh(adminCourseInfos);
                } else {
                    mView.load(adminCourseInfos);
                }
            }

            @Override
            public void onAdminCourseListFailure(String Type, String Message) {
                mView.showAdminCourseListFail(Type,Message);
            }

            @Override
            public void onAdminCourseListError() {
                mView.showAdminCourseListError();
            }
        });
    }


}
