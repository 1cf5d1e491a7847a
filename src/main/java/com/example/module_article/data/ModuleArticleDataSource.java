/*
 * Contract for fetching one page of a channel's articles. The result comes back asynchronously,
 * and the remote implementation reports each request through exactly one of the three callback
 * methods.
 */
package com.example.module_article.data;

import com.example.module_article.bean.ModuleArticleBean;

public interface ModuleArticleDataSource {

  void getModuleArticleList(String ChannelId,int Page,
                            ModuleArticleCallBack mModuleArticleCallBack);

  /**
   * Failure carries a message, while error carries none.
   */
  interface ModuleArticleCallBack{

    void onGetModuleArticleSuccess(ModuleArticleBean moduleArticleBean);

    void onModuleArticleFailure(String Message);

    void onModuleArticleError();

  }

}
