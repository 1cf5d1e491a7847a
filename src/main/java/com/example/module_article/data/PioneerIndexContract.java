/*
 * View and presenter for the pioneer index. The view's three methods mirror the data source
 * callback, and the presenter exposes only getData.
 */
package com.example.module_article.data;

import com.example.module.common.base.BasePresenter;
import com.example.module.common.base.BaseView;
import com.example.module_article.bean.PioneerIndexInfo;

public interface PioneerIndexContract {

    /**
     * View is parameterised with BasePresenter, not with this contract's Presenter.
     */
    interface View extends BaseView<BasePresenter> {
        void showData( PioneerIndexInfo pioneerIndexInfo);

        void showError(String type);

        void showDataFail();
    }

    interface Presenter extends  BasePresenter{

        void getData();
    }

}
