/*
 * Connects the video-player view to CourseDetailSource. Each request method forwards its arguments
 * to the source with an anonymous callback, and that callback turns the outcome into a view call.
 * The constructor registers itself with the view before it creates the source, so the view holds
 * its presenter from construction on. Failed progress uploads go to saveJYAiccProgress with a Type
 * flag that tells single-node records ("true") from multi-node records ("false").
 */
package com.example.module_video.presenter;

import android.content.Context;
import android.util.Log;

import com.example.module_video.bean.CourseEvaluateBean;
import com.example.module_video.bean.CourseInfo;
import com.example.module_video.bean.NodeBean;
import com.example.module_video.listener.VideoDetailInterface;
import com.example.module_video.listener.VideoPlayerContract;
import com.example.module_video.source.CourseDetailSource;

import java.util.List;

/**
 * 视频播放界面的数据处理
 */

public class CourseDetailPresenter  implements VideoPlayerContract.Presenter {

    private VideoPlayerContract.View mView;
    private CourseDetailSource courseDetailSource;

    /**
     * The context is used only to build CourseDetailSource; the view must already accept
     * setPresenter while this constructor runs.
     */
    public CourseDetailPresenter(VideoPlayerContract.View view, Context context){
        mView = view;
        mView.setPresenter(this);
        courseDetailSource = new CourseDetailSource(context);

    }

    @Override
    public void getCouseDetailRequest(int id) {

        courseDetailSource.getCourseList(id, new VideoDetailInterface.LoadCoursesCallback() {
            @Override
            public void onCourseLoaded(CourseInfo courseInfo) {
                mView.loadCourseDetail(courseInfo);
            }

            @Override
            public void onCourseLoadError(int status) {
                // Only status 401 reaches the view, as a login error; any other load failure
                // leaves the view as it was.
                if(status == 401){
                    mView.onLoginStatusError();
                }
            }
        });
    }


    @Override
    public void uploadSingleNode(String upTime, String courseId, int duration) {
        // upTime and duration are captured by the callback, so a failed upload records the values
        // this call was given, with an empty data string and Type "true"; only courseId and
        // nodeBean come from the failure arguments.
        courseDetailSource.upLoadTimeNode(upTime, courseId, duration, new VideoDetailInterface.UploadTimeNodeCallback() {
            @Override
            public void onUploaded() {

            }

            @Override
            public void onUploadedFailure(String courseId, NodeBean nodeBean, String data) {
                saveJYAiccProgress(courseId, nodeBean,  upTime,  String.valueOf(duration),  "", "true");
            }
        });
    }

    /**
     * Posts a node's study time through postUserStudyData; success notifies the view, and failure
     * hands the source's course, node and data to saveJYAiccProgress with Type "false".
     */
    public void uploadMultipleNode(String courseId, NodeBean nodeBean, int SecondOfDuration) {
        courseDetailSource.postUserStudyData(courseId, nodeBean, SecondOfDuration, new VideoDetailInterface.UploadTimeNodeCallback() {
            @Override
            public void onUploaded() {
                mView.onUploadNodeSuccess();
                Log.i("abcd", "上传多视频进度成功" + nodeBean.getNodeName());
            }

            @Override
            public void onUploadedFailure(String courseId, NodeBean nodeBean, String data) {
                Log.i("abcd", "上传多视频进度失败 保存本地" + nodeBean.getNodeName());
                // There is no time node here, so the upTime slot stays empty and the duration
                // fills its own slot, as in the single-node call.
                saveJYAiccProgress(courseId, nodeBean,  "",  String.valueOf(SecondOfDuration),  data, "false");
            }
        });

    }

    public void uploadOfflineNode() {
    }

    private void saveJYAiccProgress(String courseId, NodeBean nBean, String upTime, String SecondOfDuration, String data, String Type) {
        Log.i("abcd", "上传失败，保存数据库 courseId = " + courseId + " upTime = " + upTime);

    }

    public void  findAllDBcourse(){
    }

    @Override
    public void getEvaluateList(int courseId, String keyword, int Page, int Rows) {
        // Page and Rows pass through unchanged; a failed load is only logged with its status, so
        // the view keeps the list it already shows.
        courseDetailSource.getEvaluateList(courseId, keyword, Page, Rows, new VideoDetailInterface.LoadEvaluateCallback() {
            @Override
            public void onGetEvaluateList(List<CourseEvaluateBean> beans) {
                mView.loadEvaluateList(beans);
            }

            @Override
            public void onGetEvaluateListFailure(int status) {
                Log.i("abcd", "onGetEvaluateListFailure" + status);
            }
        });
    }

    @Override
    public void sendCourseEva(String courseId, String content, String ratingscore) {
        // Success and a server rejection each map to their own view call, and the rejection's
        // message is passed to the view as given.
        courseDetailSource.addCourseComment(courseId, content, ratingscore, new VideoDetailInterface.AddCourseCommentCallback() {
            @Override
            public void onAddCommentSuccess() {
                mView.onSendCourseEvaSuccess();
            }

            @Override
            public void onAddcommentFailure(String message) {
                mView.onEvaFalide(message);
            }

            @Override
            public void onAddcommentError(int status) {

            }

        });
    }

    @Override
    public void checkLoginStatus(String mac) {
        // The mac string is forwarded as is; the callback has only a logged-out method, so that is
        // the only outcome the view hears about.
        courseDetailSource.CheckLoginStatus(mac, new VideoDetailInterface.CheckLoginStatusCallback() {
            @Override
            public void onLoginOut() {
                mView.onLoginOut();
            }
        });
    }

    @Override
    public void start() {

    }
}
