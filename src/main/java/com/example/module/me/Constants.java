/*
 * Holds server endpoint strings and one course category code for the "me" module; as interface
 * fields they are implicitly public, static and final. Some values end in "?" or "token=", so
 * callers append query text directly to them, while COURSETYPE_JYAICC is a plain code rather than
 * an address.
 */
package com.example.module.me;

public interface  Constants {

    //服务器地址
    String  jyPioneerIndex = "https://www.school.example/wechat/#/jyPioneerIndex?token=";
    String GET_USER_COURSE_INFO_LIST   = "https://www.school.example/api/mobile/GetUserCourseInfoList";
    String GET_RANK_INFO_LIST   = "https://www.school.example/api/mobile/GetRankInfoList";
    String GET_USER_INFO   = "https://www.school.example/api/mobile/GetUserInfo";
    String UPDATE_USER_INFO   = "https://www.school.example/api/mobile/UpdateUserInfo";
    String UPLOAD_ATTACHMENT   = "https://www.school.example/api/AppFile/UploadAttachment";
    String SET_USER_PASSWORD   = "https://www.school.example/api/mobile/SetUserPassword";
    String SET_USER_PHOTO   = "https://www.school.example/api/mobile/SetUserPhoto";
    String SET_USER_EMAIL   = "https://www.school.example/api/mobile/SetUserEmail";
    String COURSETYPE_JYAICC   = "JYAicc"; //课程分类类型
    String GET_MY_FIRST_TRAINING = "https://www.school.example/api/mobile/GetMyFirstTraining?";
    String AddMessage = "https://www.school.example/api//mobile/AddMessage?";
    String CommentType = "https://www.school.example/api//mobile/CommentType?";


}
