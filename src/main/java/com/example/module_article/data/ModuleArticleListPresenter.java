/*
 * Connects an article-list view to RemoteModuleArticleDataSource. The isRefresh flag of each
 * request is captured in that request's callback, so a result goes to refresh or load according to
 * how it was asked for, even if several requests are in flight. Outcomes reach the view as a page
 * or as one of two error strings: "401" for failure and "" for error. start loads page 1 of
 * channel "0" as a refresh.
 */
package com.example.module_article.data;

import com.example.module_article.bean.ModuleArticleBean;

public class ModuleArticleListPresenter implements ModuleArticleListContract.Presenter {

  private  ModuleArticleListContract.View mView;
  private ModuleArticleDataSource mModuleArticleDataSource;

  public ModuleArticleListPresenter(ModuleArticleListContract.View view){
    this.mView=view;
    mModuleArticleDataSource=new RemoteModuleArticleDataSource();
    // Registration comes last, so if the view calls back into the presenter during setPresenter,
    // the data source is already set.
    mView.setPresenter(this);
  }

  @Override
  public void getModuleArticleListRequest(String ChannelId, int Page, final boolean isRefresh) {
    mModuleArticleDataSource.getModuleArticleList(ChannelId, Page,
        new ModuleArticleDataSource.ModuleArticleCallBack() {
          @Override
          public void onGetModuleArticleSuccess(ModuleArticleBean moduleArticleBean) {
            if(isRefresh){
              mView.refresh(moduleArticleBean);
            }else {
              mView.load(moduleArticleBean);
            }
          }

          @Override
          public void onModuleArticleFailure(String Message) {
            // The server's message is dropped, and the view always gets "401", so the view tells
            // failure from error by this exact string.
            mView.showModuleArticleListError("401");
          }

          @Override
          public void onModuleArticleError() {
            // An empty message means a transport failure or an unexpected response Type.
            mView.showModuleArticleListError("");
          }
        });
  }

  @Override
  public void start(){
    // Channel "0" and page 1 with isRefresh true make the first load replace the view's contents
    // rather than append.
    getModuleArticleListRequest("0",1,true);
  }
}
