/*
 * Holds the app's fixed settings: endpoint paths, request and preference key names, download file
 * names, and helpers that turn a path into a full URL. The server base comes from the dscps.server
 * system property, or a built-in default, and createUrl and the two photo URL builders join it
 * with CONTEXT_PATH, so the API_ paths are relative to that base. AppContext and TokenConfig use
 * the preference key constants here to store login data and the token. The server base, ROOT_PATH
 * and FILE_TEMP are fixed once, when the class loads.
 */
package com.miravel.administrator.dscpsmobile.config;

import android.os.Environment;

import java.util.UUID;

/**
 * 配置类
 */
public class AppConfig {

    /**测试模式*/
    public static final boolean TEST_MODE = false;

    /**开发环境*/
    private static final String DEV_SERVER = "http://172.20.15.155:8090";


    /**生产环境*/
    private static final String GQC_SERVER = System.getProperty("dscps.server", "http://app-server.example");

    /**上下文路径*/
    public static final String CONTEXT_PATH = "/framework-web";

    /**
     * 请求参数规定*/
    public static final String SCHOOL_ID = "studentDsId";
    public static final String STUDENT_ID = "studentId";

    public static final String REQUEST_PARAM_NAME = "rp";

    /**APP类型*/
    public static final String APP_TYPE = "Android";

    public static final String PROTOCAL_DEVICE = "deviceId";
    public static final String PROTOCAL_DEVICE_TYPE = "deviceType";
    /**
     * Also the SharedPreferences key under which TokenConfig stores the session token, so changing
     * this value makes tokens saved earlier unreadable.
     */
    public static final String PROTOCAL_TOKEN = "tickets";

    public static final String PROTOCAL_DEVICE_ANDROID = "Android";

    /**最后一次缓存的时间*/
    public static final String SCHOOL_LIST_LAST_REFRESH_PREF = "school_list_last_refresh";
    /**
     * Equals 60000, which is one minute when compared against millisecond timestamps; it sits
     * beside SCHOOL_LIST_LAST_REFRESH_PREF, the key for the last refresh time.
     */
    public static final long REFRESH_TIME = 60 * 1000;

    public static final String DOWNLOAD_PATH = "dscpsmobile";
    /**
     * Built from a random UUID once when the class loads, so it stays the same for the life of the
     * process but differs on each launch.
     */
    public static final String FILE_TEMP  = UUID.randomUUID() + ".tmp";
    public static final String REAL_FILE_NAME = "dscpsmobile.apk";


    /**商城列表API*/
    public static final String API_PRODUCT_LIST = "/m/business/findProductList";
    /**商城商品详情API*/
    public static final String API_PRODUCT_ITEM = "/m/business/findProductDetailInfo";
    /**订单列表API*/
    public static final String API_ORDER_LIST = "/m/business/myProductOrderList";

    /**订单的使用API*/
    public static final String API_ORDER_ITEM = "/m/business/myProductOrderList";

    /**订单取消API*/
    public static final String API_ORDER_ITEM_CANCEL = "/m/business/productOrderCancle";

    /**账单列表API*/
    public static final String API_BILL_LIST = "/m/business/myProductAccountList";
    /**账单项API*/
    public static final String API_BILL_ITEM = "/m/business/productAccountDetail";

    public static final String API_PRODUCT_ITEM_ORDER = "/m/business/saveProductOrder";

    public static final String API_GET_REGEISTER_VERIFY = "/m/user/sendMsg";

    public static final String API_GET_RETRIEVE_VERIFY = "/m/user/sendMsgByIdNumber";

    public static final String API_GET_STUDENT_REGEISTER = "/m/user/register";

    public static final String API_RESET_PASSWORD = "/m/user/recovered";

    public static final String API_CHANGE_SCHOOL_CHECK_ACCOUNT = "/m/business/changeSchoolCheckAccount";

    public static final String API_BUSINESS_ALL_SCHOOL_LIST = "/m/business/findAllSchoolList";
    public static final String API_BUSINESS_APPLY_CHANGE_PROGRESS = "/m/business/changeSchoolApplyForMobile";
    public static final String API_BUSINESS_CURRENT_CHANGE_PROGRESS = "/m/business/findCurrentChangeProgress";
    public static final String API_BUSINESS_ALL_CHANGE_PROGRESS = "/m/business/findAllChangeProgress";

    /**用户登录*/
    public static final String API_USER_LOGIN = "/m/user/login";
    /**用户注销*/
    public static final String API_USER_LOGOFF = "/m/user/loginOut";
    public static final String API_USER_UPDATEPASSWORD = "/m/user/updatePassword";

    public static final String API_COACH_LIST = "/m/business/getAllCoachOrderByGradeList";
    public static final String API_COACH_ITEM = "/m/business/getCoachInfo";

    public static final String API_SCHOOL_LIST = "/m/business/getAllSchoolOrderByGradeList";
    public static final String API_SCHOOL_ITEM = "/m/business/getSchoolInfo";
    /**驾校投诉中的获取驾校信息接口*/
    public static final String API_SCHOOL_ITEM_BACK = "/m/business/getDriversInfoByDsId";


    public static final String API_COMMENT_SUBJECT_LIST = "/m/business/getSubjectSurveyList";
    public static final String API_APPOINTMENT_LIST = "";

    /**我的评课界面的左右切换*/
    public static final String API_MY_GRADE_SCHOOL_LIST = "/m/business/getStudentSchoolGradeList";
    public static final String API_MY_GRADE_COACH_LIST = "/m/business/getStudentCoachGradeList";

    public static final String API_COMMENT_LIST = "/m/business/getAllCommentList";
    public static final String API_MY_COMMENT_LIST = "/m/business/getStudentAllCommentList";



    public static final String API_COACH_GRADE = "/m/business/saveMobileComments";
    public static final String API_GET_MOBILE_ACT_LIST = "/m/business/getMobileActList";
    public static final String API_SAVE_VOTE = "/m/business/saveVote";

    public static final String API_MY_COMPLAINT_HISTORY_LIST = "/m/business/getComplaintByStudentId";
    public static final String API_MY_COMPLAINT_COACH_LIST = "/m/business/getStudentCoachList";
    public static final String API_MY_COMPLAINT_SCHOOLAND_COACH_LIST = "/m/business/getStudentSchoolAndCoachList";
    public static final String API_COMPLAINT = "/m/business/saveComplaint";

    public static final String API_CHECK_VERSION_UPDATE = "/m/business/checkAppVersion";

    /**
     * Unlike the other API_ paths it has no /m/ segment, yet createUrl still places it under
     * CONTEXT_PATH.
     */
    public static final String API_CHECK_UPDATEDATA_VERSION = "/version/checkSqliteDataVersion";

    /**驾驶记录*/
    //获取用车记录列表
    public static final String API_PERSON_RECORD_LIST = "/m/driver/record/list";
    //保存学员驾驶记录
    public static final String API_PERSON_RECORD_SAVERECORDINFO = "/m/driver/record/saveRecordInfo";
    //获取用车记录详情
    public static final String API_PERSON_RECORD_DETAIL = "/m/driver/record/detail";


    public static final String API_GET_SCHOOL_RANK_LIST = "/m/business/getSchoolRankList";

    public static final String API_GET_COACH_RANK_LIST = "/m/business/getCoachRankList";

    /**
     * Used by createCoachPhotoUrl, which appends the query string itself.
     */
    public static final String API_DOWNLOAD_COACH_PHOTO = "/dsBuBsMobil/getCoachImgMobile";

    public static final String API_DOWNLOAD_QUESTION_PHOTO = "/dsBuBsStudent/getStudentImg";


    /**构架评论url*/
    public static final String DEV_COMMENT_URL = "http://172.20.15.99:8181/product/surveyquestion/pmSurveyQuestion/questionList";
    /**
     * These comment URLs already include scheme and host, so passing them to createUrl would put
     * the server prefix in front a second time.
     */
    public static final String GQC_COMMENT_URL = "http://203.0.113.20:7002/product/surveyquestion/pmSurveyQuestion/questionList";
    /**
     * Same path as the end of the two comment URLs, without a host; it is not final, so any code
     * can reassign it.
     */
    public static String GRADLE_ATTACH_URL = "/product/surveyquestion/pmSurveyQuestion/questionList";


    /**
     * Joins the server base, CONTEXT_PATH and path, adding a slash when path lacks one:
     * createUrl("m/user/login") and createUrl("/m/user/login") both end in
     * /framework-web/m/user/login. A null path throws NullPointerException at startsWith.
     */
    public static final String createUrl(String path) {
        StringBuilder sb = new StringBuilder();
        String server =  AppConfig.GQC_SERVER;
        sb.append(server).append(AppConfig.CONTEXT_PATH);

        //兼容path
        if (path.startsWith("/")) {
            sb.append(path);
        } else {
            sb.append("/").append(path);
        }
        return sb.toString();
    }

    /**
     * Builds base + CONTEXT_PATH + API_DOWNLOAD_COACH_PHOTO + "?cateogry=" + category; category is
     * appended without URL encoding, so it must already be fit for a query string.
     */
    public static final String createCoachPhotoUrl(String category) {
        StringBuilder sb = new StringBuilder();
        String server =  AppConfig.GQC_SERVER;
        sb.append(server).append(AppConfig.CONTEXT_PATH)
                .append(AppConfig.API_DOWNLOAD_COACH_PHOTO)
                .append("?cateogry=").append(category);

        return sb.toString();
    }

    /**
     * Same base as createCoachPhotoUrl, but category is wrapped into a file path: category "25"
     * gives ...?cateogry=/jpwebp/q25.webp. A null category appends the text null.
     */
    public static final String createQuestionPhotoUrl(String category) {
        StringBuilder sb = new StringBuilder();
        String server =  AppConfig.GQC_SERVER;
        sb.append(server).append(AppConfig.CONTEXT_PATH)
                .append(AppConfig.API_DOWNLOAD_QUESTION_PHOTO)
                .append("?cateogry=/jpwebp/q").append(category).append(".webp");

        return sb.toString();
    }


    /**
     * Taken from Environment.getExternalStorageDirectory() once at class load, so it does not
     * follow later storage changes.
     */
    public final static String ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();

    /**
     * Returns ROOT_PATH + "/" + DOWNLOAD_PATH, such as <external storage>/dscpsmobile; it only
     * builds the string and does not create the directory.
     */
    public static final String getLocalDefaultPath() {
        StringBuilder sb = new StringBuilder();
        sb.append(ROOT_PATH).append("/").append(DOWNLOAD_PATH);
        return sb.toString();
    }

    // 存储登录状态的名称
    public static final String LOGIN_STATUS = "login_status";
    // 存储用户名称(登录界面输入的用户名)
    public static final String LOGIN_USER_CODE = "login_user_code";
    // 存储用户中文名称
    public static final String LOGIN_USER_CN_NAME = "login_cnuser_name";
    // 存储用户信息
    public static final String LOGIN_USER_INFO = "login_user_info";

    public static final String CAN_ANSWER_QUESTION = "can_answer_question";


}
