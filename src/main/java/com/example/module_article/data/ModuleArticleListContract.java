/*
 * Pairs the article-list view with its presenter. The presenter takes a channel id, a page and a
 * refresh flag, and the view gets the page through refresh or load, or gets an error string.
 */
package com.example.module_article.data;

import com.example.module.common.base.BasePresenter;
import com.example.module.common.base.BaseView;
import com.example.module_article.bean.ModuleArticleBean;

public interface ModuleArticleListContract {
  interface View extends BaseView<Presenter> {
    void refresh(ModuleArticleBean moduleArticleBean);

    void load(ModuleArticleBean moduleArticleBean);

    void showModuleArticleListError(String Message);

    boolean isActive();
  }

  interface Presenter extends BasePresenter {

    void getModuleArticleListRequest(String ChannelId, int Page, boolean isRefresh);
  }
}
