/*
 * Callback for a course detail request: it receives either a message or the loaded CourseInfo.
 */
package com.example.module_video.callback;

import com.example.module_video.bean.CourseInfo;

public interface ChnnelCallBack {

    interface CourseDetailCallBack {
        void onMessageBack(String message);

        void onCourseDetail(CourseInfo courseInfo);
    }
}
