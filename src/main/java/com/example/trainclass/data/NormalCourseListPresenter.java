/*
 * Forwards a page request for the normal course list to a remote source and routes the answer to
 * the view, choosing between load and refresh.
 */
package com.example.trainclass.data;

import com.example.trainclass.bean.NormalCourseInfo;

import java.util.List;

public class NormalCourseListPresenter implements NormalCourseListContract.Presenter {
    private NormalCourseListContract.View mView;
    private NormalCourseListSource mNormalCourseListSource;

    /**
     * Creates its own RemoteNormalCourseListSource and then calls setPresenter on the view, so the
     * view and presenter are linked once this returns.
     */
    public NormalCourseListPresenter(NormalCourseListContract.View view) {
        this.mView = view;
        mNormalCourseListSource = new RemoteNormalCourseListSource();
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void getNormalCourseListRequest(String TrainId, int Page, final boolean isRefresh) {
        mNormalCourseListSource.getNormalCourseList(TrainId, Page, new NormalCourseListSource.NormalCourseListCallBack() {
            @Override
            public void onGetNormalCourseListSuccess(List<NormalCourseInfo> normalCourseInfos) {
                // The page number plays no part in this choice: a request for page 3 with
                // isRefresh true still goes to refresh, and with false it goes to load.
                if (isRefresh){
                    mView.refresh(normalCourseInfos);
                } else {
                    mView.load(normalCourseInfos);
                }
            }

            @Override
            public void onNormalCourseListFailure(String Type, String Message) {
                mView.showNormalCourseListFail(Type,Message);
            }

            @Override
            public void onNormalCourseListError() {
                mView.showNormalCourseListError();
            }
        });
    }


}
