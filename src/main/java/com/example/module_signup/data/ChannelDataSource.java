/*
 * Callback-based contract for loading course channels of a given channel type, which ends in
 * either a channel list or onDataNotAvailable.
 */
package com.example.module_signup.data;

import com.example.module_signup.data.bean.CourseChannelBean;

import java.util.List;

/**
 * @describe： 频道
 */

public interface ChannelDataSource {
    interface LoadChannelCallback {

        void onChannelLoaded(List<CourseChannelBean> channelList);
        void onDataNotAvailable();
    }
    void  getChannelList(String channelType, LoadChannelCallback callback);
}
