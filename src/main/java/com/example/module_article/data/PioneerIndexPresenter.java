package com.example.module_article.data;

import com.example.module_article.bean.PioneerIndexInfo;

/**
 * Passes each of the data source's three outcomes to the view unchanged. Nothing loads on start,
 * so the view must call getData itself.
 */
public class PioneerIndexPresenter implements PioneerIndexContract.Presenter {

    private PioneerIndexContract.View mView;
    private PioneerDataSource mPioneerDataSource;

    public PioneerIndexPresenter(PioneerIndexContract.View view) {
        mView = view;
        mPioneerDataSource=new PioneerIndexDataSource();
        mView.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void getData() {
        // Each call starts a new request with its own callback, and earlier requests are neither
        // cancelled nor merged.
        mPioneerDataSource.getData(new PioneerDataSource.GetPioneerDataSource() {
            @Override
            public void showData(PioneerIndexInfo pioneerIndexInfo) {
                mView.showData(pioneerIndexInfo);
            }

            @Override
            public void showError(String type) {
                mView.showError(type);
            }

            @Override
            public void showDataFail() {
                mView.showDataFail();
            }
        });
    }
}
