/*
 * Pairs a presenter call that requests the course channel list with a view callback that receives
 * the loaded CourseChannelBean list for display.
 */
package com.example.module.courses.contract;

import com.example.module.courses.data.bean.CourseChannelBean;

import java.util.List;

public interface SignUpFragmentContract {
    interface Presenter{
        /**
         * 获取课程目录
         */
        void getCourseChannelListRequest();
    }
    interface View{
        /**
         * 展示课程类型目录table
         * @param allChannelList 课程目录列表
         */
        void showAllChannelList(List<CourseChannelBean> allChannelList);
    }
}
