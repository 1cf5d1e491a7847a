/*
 * Declares an asynchronous channel-list lookup that answers through a callback with either the
 * loaded list or a no-data signal.
 */
package com.example.module.courses.data.source;

import com.example.module.courses.data.bean.CourseChannelBean;

import java.util.List;

/**
 * ChannelList数据请求接口
 */
public interface ChannelDataSource {

    interface LoadChannelCallback {

        void onChannelLoaded(List<CourseChannelBean> channelList);

        void onDataNotAvailable();
    }

    void getChannelList(String Channel, LoadChannelCallback callback);
}
