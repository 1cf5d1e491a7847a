/*
 * Holds server endpoint addresses for the training-class features. Endpoints ending in "?" expect
 * the caller to append query parameters. The web-page address ends in "Id=", so a class id is
 * concatenated directly onto it.
 */
package com.example.trainclass;

/**
 * Fields in an interface are implicitly public static final, so these are compile-time constants
 * that any class can reference.
 */
public interface Constants {

    //我的开始培训
    String GET_MY_FIRST_TRAINING = "https://www.training.example/api/mobile/GetMyFirstTraining?";

    //我的培训课程的web地址 + Id
    String MY_TRAIN_CLASS_WEB_URL = "https://www.training.example/wechat/#/classDetailNnw?Id=";

    //分页获取排课列表
    String GET_MANAGE_SCHEDULE_LIST = "https://www.training.example/api/mobile/GetManageScheduleList?";

    //获取生活相册地址请求
    String GET_PHOTO_ALBUMADD = "https://www.training.example/api/mobile/GetPhotoAlbumAdd";


    //提交 课程评价结果请求
    String INSERT_TRAIN_ASSESS_QUESTIONS_RESULT = "https://www.training.example/api/mobile/InsertTrainAccessQuestionResults?";


    //获取个人排课列表
    String GET_PERSON_SCHEDULE_LIST = "https://www.training.example/api/mobile/GetPersonScheduleList?";



    //获取培训考评题目
    String GET_TRAIN_ASSESS_QUESTIONS = "https://www.training.example/api/mobile/GetTrainAssessQuestions?";

    //培训签到
    String TRAINING_SIGN_IN = "https://www.training.example/api/mobile/TrainingSignIn?";

    //培训考评评语
    String TRAIN_ASSESSMENT_REVIEW = "https://www.training.example/api/mobile/TrainAssessmentReview?";


    //排课签到名单
    String GET_SCHEDULE_USER_SIGN_IN_LIST = "https://www.training.example/api/mobile/GetScheduleUserSigninList?";

    //上传附件
    String UPLOAD_ATTACHMENT = "https://www.training.example/api/AppFile/UploadAttachment";

}
