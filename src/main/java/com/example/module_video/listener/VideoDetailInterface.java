/*
 * Declares the data-source contract for the course detail screen. Every request method returns
 * void and takes one of the callback interfaces nested here, and results or failure codes come
 * back through that callback. Course loading, comment posting, the evaluation list, the login
 * check and progress upload each have their own callback type.
 */
package com.example.module_video.listener;

import com.example.module_video.bean.CourseEvaluateBean;
import com.example.module_video.bean.CourseInfo;
import com.example.module_video.bean.NodeBean;

import java.util.List;

public interface VideoDetailInterface {


    interface LoadCoursesCallback{
        void onCourseLoaded(CourseInfo courseInfo);
        void onCourseLoadError(int status);
    }

    interface AddCourseCommentCallback{
        void onAddCommentSuccess();
        void onAddcommentFailure(String message);
        void onAddcommentError(int status);
    }

    interface LoadEvaluateCallback{
        void onGetEvaluateList(List<CourseEvaluateBean> beans);
        void onGetEvaluateListFailure(int status);
    }

    interface CheckLoginStatusCallback{
        void onLoginOut();
    }


    interface UploadTimeNodeCallback{
        void onUploaded();
        /**
         * The failure arguments name the course and node that did not upload; the multi-node path
         * in CourseDetailPresenter passes them straight on to saveJYAiccProgress.
         */
        void onUploadedFailure(String courseId, NodeBean nodeBean, String data);
    }

    void getCourseList(int courseId, LoadCoursesCallback callback);

    void addCourseComment(String CourseId, String content, String Score, AddCourseCommentCallback callback);

    void  getEvaluateList( int courseId,  String keyword,  int Page, int Rows, LoadEvaluateCallback callback);

    void CheckLoginStatus(String mac, CheckLoginStatusCallback Callback);

    /***
     * 上传进度
     */
    void upLoadTimeNode(String timeNode, String courseId, int ms, UploadTimeNodeCallback callback);


}
