/*
 * Callback-based contract for fetching a channel's course list; the callback has only a success
 * method and no failure path.
 */
package com.example.module_signup.data;

import com.example.module_signup.data.bean.CourseInfoBean;

import java.util.List;

public interface RollSignDataSource {
     interface InfoCallback {
          void showSignRollList(List<CourseInfoBean> courseInfoBeans);
     }
     void getSignRollList(String channelId ,InfoCallback callback);

}
