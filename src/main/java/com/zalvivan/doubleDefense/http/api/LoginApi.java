/*
 * Declares the Retrofit calls used around sign-in: the login itself, the current user, the
 * home-page counters, storage credentials, push registration, location and risk-area lists, and
 * the frequently used user list. Each method pairs with the relative path constant just above it.
 * Retrofit turns the annotations into a request and returns a Flowable that stays cold until
 * subscribed. Apart from loginAuth and deleteUnregisterPush, every call passes the token as the
 * Authorization header.
 */
package com.zalvivan.doubleDefense.http.api;

import com.zalvivan.doubleDefense.http.resp.BaseHttpResult;
import com.zalvivan.doubleDefense.http.resp.BaseListResp;
import com.zalvivan.doubleDefense.module.location.bean.LocationInfo;
import com.zalvivan.doubleDefense.module.location.model.RiskListModel;
import com.zalvivan.doubleDefense.module.login.bean.UserInfo;
import com.zalvivan.doubleDefense.module.worktask.bean.HiddenTaskInfo;
import com.zalvivan.doubleDefense.module.worktask.bean.JobTicketInfo;
import com.zalvivan.doubleDefense.module.worktask.bean.NoticeTaskInfo;
import com.zalvivan.doubleDefense.module.worktask.bean.taskInfo;
import com.zalvivan.doubleDefense.persontools.model.UserSingelBean;
import com.zalvivan.doubleDefense.upload.bean.Credential;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit builds a proxy for this interface. The path fields are implicitly public static final,
 * and annotation values must be compile-time constants, so each path has to stay a literal or
 * constant expression.
 */
public interface LoginApi {


    /**登录模块**/
    /** 登录 **/
    String API_AUTH = "basics/auth/login";

    /**
     * The RequestBody is sent unconverted, with the media type it was built with. No Authorization
     * header is attached to this call.
     */
    @POST(API_AUTH)
    Flowable<BaseHttpResult<String>> loginAuth(@Body RequestBody body);


    /**  获取当前登录用户信息 */
    String API_USER_INFO ="basics/auth";

    /**
     * The token string is used verbatim as the header value, so any scheme prefix must already be
     * part of it.
     */
    @GET(API_USER_INFO)
    Flowable<BaseHttpResult<UserInfo>> getUserInfo(@Header("Authorization") String token);

    /**  首页任务统计   */
    /** 临时任务  */
    String API_TASK_INFO = "task/task/count";
    /**
     * This call and the next three counter calls take only the token, and each decodes into its
     * own bean type.
     */
    @GET(API_TASK_INFO)
    Flowable<BaseHttpResult<taskInfo>> getInfo(@Header("Authorization") String token);

    /**   隐患复查  */
    String API_HIDDEN_TASK_INFO = "defense/homepagerule/count";
    @GET(API_HIDDEN_TASK_INFO)
    Flowable<BaseHttpResult<HiddenTaskInfo>> getHiddenInfo(@Header("Authorization") String token);

    /**   作业票  */
    String API_JOB_TASK_INFO = "defense/approvalRecord/count";
    @GET(API_JOB_TASK_INFO)
    Flowable<BaseHttpResult<JobTicketInfo>> getJobTicketInfo(@Header("Authorization") String token);

    /**   通知  */
    String API_NOTICE_INFO = "defense/homepagerule/noticeCount";
    @GET(API_NOTICE_INFO)
    Flowable<BaseHttpResult<NoticeTaskInfo>> getNoticeInfo(@Header("Authorization") String token);


    /**   首页任务数量  */
    String API_TASK_NUMBER = "defense/homepagerule/appTop";
    @POST(API_TASK_NUMBER)
    Flowable<BaseHttpResult<HiddenTaskInfo>> getTaskNumber(@Header("Authorization") String token);



    /** 获取腾讯云信息*/
    String API_GET_CREDENTIAL = "basics/cos/credential";
    @GET(API_GET_CREDENTIAL)
    Flowable<BaseHttpResult<Credential>>getCredential(@Header("Authorization") String token);


    /** 推送 */
    String REGISTER_PUSH = "defense/tencentMessagePull/add";
    @POST(REGISTER_PUSH)
    Flowable<BaseHttpResult<String>>postPush(@Header("Authorization") String token, @Body RequestBody body);


    /** 删除推送 */
    String UNREGISTER_PUSH = "defense/tencentMessagePull/delete";
    /**
     * The token travels as the query parameter named token rather than as a header. If it is null,
     * Retrofit leaves the parameter out of the URL.
     */
    @DELETE(UNREGISTER_PUSH)
    Flowable<BaseHttpResult<String>>deleteUnregisterPush(@Query("token") String token);


    /** 获取双控点位接口**/
    String API_GET_LOCATION = "defense/location/list";
    /**
     * Paging and filter fields go in the caller-built body, and the items come back wrapped in
     * BaseListResp.
     */
    @POST(API_GET_LOCATION)
    Flowable<BaseHttpResult<BaseListResp<LocationInfo>>>getLocation(@Header("Authorization") String token, @Body RequestBody body);

    /** 风险区域列表**/
    String API_GET_RISK_LOCATION = "defense/area/list ";
    @POST(API_GET_RISK_LOCATION)
    Flowable<BaseHttpResult<BaseListResp<RiskListModel>>>getRiskLocation(@Header("Authorization") String token, @Body RequestBody body);

    /** 获取同部门人员的用户信息接口**/
    String API_GET_USER ="basics/users/getUserInfoSameUnit";
    @POST(API_GET_USER)
    Flowable<BaseHttpResult<BaseListResp<UserSingelBean>>>getUserSingle(@Header("Authorization") String token, @Body RequestBody body);

    /**  获取我常用用户列表接口*/
    String API_GET_COMMONLY_USER ="basics/users/getMyFrequentlyUser";
    @POST(API_GET_COMMONLY_USER)
    Flowable<BaseHttpResult<BaseListResp<UserSingelBean>>>getCommonlyUserSingle(@Header("Authorization") String token, @Body RequestBody body);

    /** 添加常用用户接口*/
    String API_ADD_COMMONLY_USER ="basics/users/addMyFrequentlyUser";
    @POST(API_ADD_COMMONLY_USER)
    Flowable<BaseHttpResult<String>>addCommonlyUserSingle(@Header("Authorization") String token, @Body RequestBody body);

    /** 删除常用用户接口*/
    String API_DELETE_COMMONLY_USER ="basics/users/delMyFrequentlyUser";
    @POST(API_DELETE_COMMONLY_USER)
    Flowable<BaseHttpResult<String>>deleteCommonlyUserSingle(@Header("Authorization") String token, @Body RequestBody body);
}
