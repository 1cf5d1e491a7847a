package com.example.module.home;

/**
 * 常量管理类
 */
public interface Constants {
    String UPLOAD_ATTACHMENT = "https://www.portal.example/api/AppFile/UploadAttachment";

    //banner 的类型   视频 bannerVideo
    String BANNER_TYPE_VIDEO = "bannerVideo";
    String BANNER_YINGDUI = "ydnl";


    String COLLEGE_DYNAMICS = "1118"; //学院动态
    String WEN_HUA_CHUAN_CHENG = "337";  //文化传乘
    String TEACHING_MODULE_ARTICLE ="1119"; //教学模块_文章
    String YING_DUI_NENG_LI = "367";//应对能力
    String MING_SHI_BI_TING = "334";//名师笔听
    String MEI_RI_SHI_ZHENG = "335";//每日视正
    String QUAN_WEI_JIE_DU = "336";//全维解读
    String JIAO_XUE_AN_PAI="1121"; //教学案例
    String YOU_XIU_AN_LI = "1126"; //优秀案例
    String JING_PIN_PEI_XUN = "1134";//精品培训
    String JIAO_XUE_JI_DI = "1138";//教学基地

    String BANNER_VIDEO_URL ="http://media.portal.example:8080/update/app/homeVideo1.mp4";

    public static String GetNoticeInfoContent = "https://www.portal.example/api/mobile/GetNoticeInfoContent?id="; //获取消息详情

    String COURSETYPE_H5 = "h5"; //h5类型课程
    String COURSETYPE_MP4 = "Mp4"; //Mp4类型课程
    String COURSETYPE_JYAICC = "JYAicc"; //JYAicc类型课程
    String GetCourseDetail = "https://www.portal.example/api/mobile/GetCourseDetail"; //获取课程详情接口
    String GET_TEACH_CLASS_LIST = "https://www.portal.example/api/mobile/TeachClassList?";//获取教学模块顶部文章
    String GET_ARTICLE_INFO_LIST = "https://www.portal.example/api/mobile/GetArticleInfoList";//	获取教学模块下文章列表
    String GET_ARTICLE_DETAIL = "https://www.portal.example/api/mobile/GetArticleDetail?";//	获取文章详情
    String GET_FIGURE_DETAIL = "https://www.portal.example/api/AppEnum/GetFigureDetail?";//  获取史略详情
    String GET_HIS_PERSON_LIST = "https://www.portal.example/api/AppEnum/FigurePageList?";//	获取史略列表
    String GET_COURSE_INFO_LIST = "https://www.portal.example/api/mobile/GetCourseInfoList";//根据文章获取课程列表
    String GET_ARTICLE_INFO_COUNT="https://www.portal.example/api/mobile/GetActicleInfoCount";//根据年份获取文章类型列表
    String GET_MY_FIRST_TRAINING = "https://www.portal.example/api/mobile/GetMyFirstTraining?";//	首页我的培训计划
    String GET_RECOMMEND_COURSE = "https://www.portal.example/api/mobile/RecommendCourse";//	课程推荐
    String GET_LINK = "https://www.portal.example/api/mobile/GetLink";//首页获取[常用链接]
    String GET_RANDOM_COURSE_LIST = "https://www.portal.example/api/mobile/GetRandomCourseList";//课程推荐列表


    String MY_EVAL = "https://www.portal.example/wechat/#/myEval?token=";
    String jyPioneerIndex = "https://www.portal.example/wechat/#/jyPioneerIndex?token=";

    String GET_TRAINING_SCHEDULE_LIST = "https://www.portal.example/api/mobile/TrainingScheduleList?";//根据培训计划获取培训列表
    String GET_TRAINING_TYPE_LIST = "https://www.portal.example/api/mobile/TrainingTypeList?";//获取培训分类下的培训
    String RELEASE_TRAIN = "https://www.portal.example/api/AppTrainingAppointment/TrainingAppointmentCreate?";//发布培训
    String TRAIN_FEED_MESSAGE_CREATE="https://www.portal.example/api/AppTrainingFeedback/TrainingFeedbackCreate";//培训反馈
    String FEED_MESSAGE_LIST="https://www.portal.example/api/AppTrainingFeedback/TrainingFeedbackPageList";//反馈列表
    String Get_VANINDEX="https://www.portal.example/api/AppVan/GetVanIndex";//获取咨询接口
}
