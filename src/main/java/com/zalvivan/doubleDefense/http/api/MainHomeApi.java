/*
 * Declares the Retrofit calls behind the profile area, the user pickers for reporting and the map
 * screens: department lists and switching, messages, password and avatar changes, push settings,
 * user search, monitoring URLs and risk statistics. Each method pairs with the path constant above
 * it and returns a cold Flowable that sends nothing until subscribed. Only modifyPwd and smscode
 * go out without an Authorization header. Simple selectors ride as query parameters, and richer
 * filters are sent as a caller-built RequestBody.
 */
package com.zalvivan.doubleDefense.http.api;

import com.zalvivan.doubleDefense.http.resp.BaseHttpResult;
import com.zalvivan.doubleDefense.http.resp.BaseListResp;
import com.zalvivan.doubleDefense.module.map.bean.LayerBean;
import com.zalvivan.doubleDefense.module.map.bean.RiskPointBean;
import com.zalvivan.doubleDefense.module.mine.bean.FirstDepartment;
import com.zalvivan.doubleDefense.module.mine.bean.MessageBean;
import com.zalvivan.doubleDefense.module.mine.bean.MessageStatus;
import com.zalvivan.doubleDefense.persontools.model.UserInfo;
import com.zalvivan.doubleDefense.persontools.model.personInfo;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface MainHomeApi {

    /**1、我的*/
    //获取默认部门列表
    String FIRST_DEPARTMENT_APP_LIST = "basics/auth/firstdepartmentapp";
    @GET(FIRST_DEPARTMENT_APP_LIST)
    Flowable<BaseHttpResult<List<FirstDepartment>>>getFirstDepartment(@Header("Authorization") String token);

    //设置默认部门
    String SET_DEFAULT_DEPARTMENT = "basics/auth/firstdepartment";
    /**
     * A PUT with only a query parameter, so Retrofit sends an empty body. A null departmentSn is
     * dropped from the URL instead of being sent.
     */
    @PUT(SET_DEFAULT_DEPARTMENT)
    Flowable<BaseHttpResult<String>>setDepartment(@Header("Authorization") String token, @Query("departmentSn") String departmentSn);

    //切换部门
    String SWITCH_DEPARTMENT_APP_TOKEN = "basics/auth/permission";
    @GET(SWITCH_DEPARTMENT_APP_TOKEN)
    Flowable<BaseHttpResult<String>>switchToken(@Header("Authorization") String token, @Query("departmentSn") String departmentSn);

    //部门列表
    String DEPARTMENT_LIST = "basics/departments/departmentByUnitSn";
    /**
     * This call and getThreeDepartmentList take the same unitSn query and decode into personInfo;
     * they differ only in path.
     */
    @GET(DEPARTMENT_LIST)
    Flowable<BaseHttpResult<List<personInfo>>>getDepartmentList(@Header("Authorization") String token, @Query("unitSn") String unitSn);

    //三级部门列表
    String DEPARTMENT_LIST_THREE = "basics/departments/presentdepartment";
    @GET(DEPARTMENT_LIST_THREE)
    Flowable<BaseHttpResult<List<personInfo>>>getThreeDepartmentList(@Header("Authorization") String token, @Query("unitSn") String unitSn);

    //我的消息按类型分页获取最新一条消息
    String GET_MESSAGE = "defense/tencentMessageRecord/top";
    /**
     * The reply data is typed as a raw string, so any structure inside it must be parsed by the
     * caller.
     */
    @GET(GET_MESSAGE)
    Flowable<BaseHttpResult<String>>getMessage(@Header("Authorization") String token);

    //分页查询腾讯云推送消息
    String GET_MESSAGE_LIST = "defense/tencentMessageRecord/page";
    @POST(GET_MESSAGE_LIST)
    Flowable<BaseHttpResult<BaseListResp<MessageBean>>>getMessageList(@Header("Authorization") String token, @Body RequestBody body);

    //修改密码
    String CHANGE_PWD = "basics/auth/password";
    @PUT(CHANGE_PWD)
    Flowable<BaseHttpResult<String>>changePwd(@Header("Authorization") String token, @Body RequestBody body);

    //重置密码
    String MODIFY_PASSWORD = "basics/auth/forgetpassword";
    /**
     * Sent without an Authorization header, like smscode below. The body carries whatever fields
     * the reset needs.
     */
    @PUT(MODIFY_PASSWORD)
    Flowable<BaseHttpResult<String>>modifyPwd(@Body RequestBody body);

    //发送验证码
    String SMS_CODE = "basics/auth/smscode";
    /**
     * The phone number goes into the URL as mobileNumber, and no header is sent.
     */
    @GET(SMS_CODE)
    Flowable<BaseHttpResult<String>>smscode(@Query("mobileNumber") String mobileNumber);

    //更改头像
    String POST_USER_PHOTO = "basics/users/headsculpture";
    @POST(POST_USER_PHOTO)
    Flowable<BaseHttpResult<String>>postUserPhoto(@Header("Authorization") String token, @Body RequestBody body);

    //查询推送管理列表
    String GET_MESSAGE_STATUS = "defense/pushManagement";
    /**
     * This GET and the POST below use the same path value, and Retrofit tells them apart only by
     * HTTP method. Because each has its own constant, editing one string leaves the other
     * untouched.
     */
    @GET(GET_MESSAGE_STATUS)
    Flowable<BaseHttpResult<List<MessageStatus>>>getMessageStatus(@Header("Authorization") String token);

    //设置推送状态
    String SET_MESSAGE_STATUS = "defense/pushManagement";
    /**
     * Both settings travel as Integer query parameters, with an empty POST body. A null type or
     * status is omitted from the URL rather than sent.
     */
    @POST(SET_MESSAGE_STATUS)
    Flowable<BaseHttpResult<String>>SetMessageStatus(@Header("Authorization") String token, @Query("type") Integer type, @Query("status") Integer status);


    /**2 、隐患上报*/
    //部门人员列表
    String DEPARTMENT_USER_INFO = "basics/departments/departmentbyuser";
    @GET(DEPARTMENT_USER_INFO)
    Flowable<BaseHttpResult<List<UserInfo>>>getDepartmentUserList(@Header("Authorization") String token, @Query("departmentSn") String departmentSn);

    // 模糊查询用户
    String DEPARTMENT_LIKE_USER_INFO = "basics/departments/task/searchTaskUser";
    /**
     * Every map entry becomes a query parameter. Retrofit fails the request with an
     * IllegalArgumentException when the map, a key or a value is null.
     */
    @GET(DEPARTMENT_LIKE_USER_INFO)
    Flowable<BaseHttpResult<List<UserInfo>>>getDepartmentUserListLike(@Header("Authorization") String token, @QueryMap Map<String, String> map);


    /**3 、地图*/
    //实时监控
    String GET_VIDEO_URL = "defense/monitoring/monitoringUrl";
    /**
     * The monitoring URL comes back as plain string data, keyed by monitoringSn.
     */
    @GET(GET_VIDEO_URL)
    Flowable<BaseHttpResult<String>>getMonitoringUrl(@Header("Authorization") String token, @Query("monitoringSn") String monitoringSn);

    //风险点分页查询
    String GET_RISK_POINT = "defense/statistics/app/list";
    /**
     * This call and getRiskLayer both post a caller-built filter body. This one pages
     * RiskPointBean items, while the other returns a single LayerBean.
     */
    @POST(GET_RISK_POINT)
    Flowable<BaseHttpResult<BaseListResp<RiskPointBean>>>getRiskPoint(@Header("Authorization") String token, @Body RequestBody body);

    //风险覆盖率
    String GET_RISK_LAYER = "defense/statistics/app/coverage";
    @POST(GET_RISK_LAYER)
    Flowable<BaseHttpResult<LayerBean>>getRiskLayer(@Header("Authorization") String token, @Body RequestBody body);



}
