/*
 * Collects the server base address, the external-storage folder for downloaded videos, the course
 * type labels and the API endpoints. Each endpoint is built by appending a path to the base
 * address.
 */
package com.example.module_video;

import android.os.Environment;

public interface Constants {
    String DEFAULTPREFIXNORMAL = "https://www.learning-portal.example";

    /**
     * Resolved once, when the interface is initialized, so a later change in storage is not picked
     * up. The trailing slash lets file names be appended directly.
     */
    String downrootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/nnw_video/";

    //课程类型
    String COURSETYPE_MP4 = "Mp4";
    String COURSETYPE_JYAICC = "JYAicc";
    String COURSETYPE_H5 = "h5";

    String SYNCUSERSTUDYDATA = DEFAULTPREFIXNORMAL + "/api/mobile/SyncUserStudyData";
    String DELCOURSECOMMENT = DEFAULTPREFIXNORMAL + "/api/mobile/DelCourseComment";
    String ADDCOURSECOMMENT = DEFAULTPREFIXNORMAL + "/api/mobile/AddCourseComment";
    String GETCOURSECOMMENTLIST = DEFAULTPREFIXNORMAL + "/api/mobile/getCourseCommentList";
    /**
     * CheckLoginStatus and GET_COURSEDETAIL end in "?", so callers append their query string
     * directly.
     */
    String CheckLoginStatus = DEFAULTPREFIXNORMAL + "/api/mobile/CheckLoginStatus?";
    String GET_COURSEDETAIL = DEFAULTPREFIXNORMAL + "/api/mobile/GetCourseDetail?";
    String UPLOADTIMENODE = DEFAULTPREFIXNORMAL + "/api/mobile/UploadTimeNode";
}
