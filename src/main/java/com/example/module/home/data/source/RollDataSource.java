/*
 * Contract for asynchronously fetching a LinkListBean and handing it to an InfoCallback.
 */
package com.example.module.home.data.source;

import com.example.module.common.base.InfoCallback;
import com.example.module.home.data.bean.LinkListBean;

public interface RollDataSource {
    void getRollList(InfoCallback<LinkListBean> callback);
}
