/*
 * Declares the Retrofit endpoints for inspection rounds and hazard screening. They cover paging
 * inspection records and tasks, starting an inspection and reading its detail, loading checklists
 * and their statuses, and taking a checklist item. They also cover filing a hidden-hazard report,
 * and adding, checking and listing trajectory clock-ins before completing the task. Every method
 * returns an RxJava Flowable of BaseHttpResult around its payload, and paged results are further
 * wrapped in BaseListResp. Inputs travel three ways: the caller's token as the Authorization
 * header, identifiers such as inspectionSheetSn or screeningTaskSn as query parameters, and
 * filters or forms as a caller-built okhttp RequestBody.
 */
package com.zalvivan.doubleDefense.http.api;

import com.zalvivan.doubleDefense.http.resp.BaseHttpResult;
import com.zalvivan.doubleDefense.http.resp.BaseListResp;
import com.zalvivan.doubleDefense.module.Dynamiccheck.bean.ClockRecordBean;
import com.zalvivan.doubleDefense.module.Dynamiccheck.bean.InspectionDetailBean;
import com.zalvivan.doubleDefense.module.Dynamiccheck.bean.InspectionRecordDetailBean;
import com.zalvivan.doubleDefense.module.Dynamiccheck.bean.InspectionTaskBean;
import com.zalvivan.doubleDefense.module.Dynamiccheck.bean.InspectionTaskRecordBean;
import com.zalvivan.doubleDefense.module.Dynamiccheck.bean.InspectionTrajectoryBean;
import com.zalvivan.doubleDefense.module.inspectionTask.bean.CheckListBean;
import com.zalvivan.doubleDefense.module.inspectionTask.bean.CheckListDataBean;
import com.zalvivan.doubleDefense.module.inspectionTask.bean.GoCheckResultBean;
import com.zalvivan.doubleDefense.module.inspectionTask.bean.InspectionBean;
import com.zalvivan.doubleDefense.module.inspectionTask.bean.InspectionTaskDetailItemBean;
import com.zalvivan.doubleDefense.module.map.bean.RiskPointBean;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * Retrofit generates the implementation from the annotations, so a method's HTTP verb, path and
 * parameter placement come only from them. The paths carry no leading slash and resolve against
 * the base URL the Retrofit instance was built with. With the RxJava adapter the request goes out
 * when the returned Flowable is subscribed, so a caller that never subscribes sends nothing.
 */
public interface InspectionApi {

    /**
     * 隐患排查检查清单
     */
    String CHECK_LIST = "defense/list/my";

    /**
     * 隐患排查检查清单
     */
    String CHECK_LIST_STATUS = "defense/list/status";

    /**
     * 隐患排查检查清单--取用
     */
    String GO_CHECK_CHANGE_STATUS = "defense/list/take";


    /**
     * 隐患填报
     */
    String SUBMIT = "defense/hiddentrouble/";

    /**
     * 隐患填报-执行检查表
     */
    String EXECUTE = "defense/screeningtask/execute";

    /**
     * 隐患填报-任务
     */
    String TASK = "defense/screeningtask/task";

    /**
     * 隐患填报-检查
     */
    String GO_CHECK = "defense/list/go";

    /**
     * 巡检录入记录
     */
    @POST("defense/inspectionTask/page")
    Flowable<BaseHttpResult<BaseListResp<InspectionTaskRecordBean>>> getInspectionRecordList(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 巡检记录详情
     */
    @GET("defense/inspectionTask/inspectionRecordDetail")
    Flowable<BaseHttpResult<InspectionRecordDetailBean>> getInspectionRecordDetail(@Header("Authorization") String token, @Query("inspectionSheetSn") String inspectionSheetSn, @Query("inspectionTaskSn") String inspectionTaskSn);

    /**
     * 巡检任务
     */
    @POST("defense/inspectionTask/list")
    Flowable<BaseHttpResult<BaseListResp<InspectionTaskBean>>> getInspectionTask(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 巡检列表
     */
    @POST("defense/screeningtask/execute")
    Flowable<BaseHttpResult<BaseListResp<InspectionBean>>> getInspectionList(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 开始巡检
     */
    @POST("defense/inspectionTask/start")
    Flowable<BaseHttpResult<InspectionTaskRecordBean>> startInspection(@Header("Authorization") String token, @Query("inspectionSheetSn") String inspectionSheetSn, @Query("inspectionState") String inspectionState);

    /**
     * 巡检详情
     */
    @GET("defense/inspectionTask/detail")
    Flowable<BaseHttpResult<InspectionDetailBean>> getInspectionDetail(@Header("Authorization") String token, @Query("inspectionSheetSn") String inspectionSheetSn);

    /**
     * 隐患排查检查清单
     */
    @POST("defense/list/my")
    Flowable<BaseHttpResult<BaseListResp<CheckListBean>>> getCheckList(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 隐患排查检查清单状态列表
     */
    @GET("defense/list/status")
    Flowable<BaseHttpResult<CheckListDataBean>> getCheckStatusList(@Header("Authorization") String token);

    /**
     * 隐患填报--子项
     */
    @GET("defense/screeningtask/task")
    Flowable<BaseHttpResult<List<InspectionTaskDetailItemBean>>> getInspectionItemList(@Header("Authorization") String token, @Query("screeningTaskSn") String screeningTaskSn);

    /**
     * 隐患填报-检查
     */
    @POST("defense/list/go")
    Flowable<BaseHttpResult<GoCheckResultBean>> setGoCheck(@Header("Authorization") String token, @Query("searchCycle") String searchCycle);

    /**
     * 隐患填报-检查修改状态
     */
    @POST("defense/list/take")
    Flowable<BaseHttpResult<String>> modifyStatus(@Header("Authorization") String token, @Query("screeningTaskSn") String screeningTaskSn, @Query("sourceOfDangerSn") String sourceOfDangerSn);

    /**
     * 隐患填报-获取风险点
     */
    @GET("defense/area")
    Flowable<BaseHttpResult<RiskPointBean>> getLayer(@Header("Authorization") String token, @Query("riskAreaSn") String riskAreaSn);

    /**
     * 隐患填报
     */
    @POST("defense/hiddentrouble/")
    Flowable<BaseHttpResult<String>> fillInTheInvestigationTask(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 添加巡检轨迹
     */
    @POST("defense/initInspectionTrajectory/add")
    Flowable<BaseHttpResult<List<InspectionTrajectoryBean>>> addTrack(@Header("Authorization") String token, @Body RequestBody map);

    /**
     * 巡检轨迹查询
     */
    @GET("defense/initInspectionTrajectory/clockList")
    Flowable<BaseHttpResult<List<ClockRecordBean>>> checkInRecord(@Header("Authorization") String token, @Query("inspectionTaskSn") String inspectionTaskSn);

    /**
     * Posts the caller's trajectory payload to the check endpoint and receives a single
     * InspectionTrajectoryBean, whereas addTrack and checkInManually send the same kind of
     * RequestBody and receive a list.
     */
    @POST("defense/initInspectionTrajectory/check")
    Flowable<BaseHttpResult<InspectionTrajectoryBean>> check(@Header("Authorization") String token, @Body RequestBody map);

    /**
     * Manual clock-in: the body goes to the clock endpoint and the reply is parsed as a list of
     * InspectionTrajectoryBean, the same shape addTrack returns.
     */
    @POST("defense/initInspectionTrajectory/clock")
    Flowable<BaseHttpResult<List<InspectionTrajectoryBean>>> checkInManually(@Header("Authorization") String token, @Body RequestBody map);

    /**
     * The only PUT in this interface; the task is named solely by the inspectionTaskSn query
     * parameter, no body is sent, and the payload is a plain String inside BaseHttpResult.
     */
    @PUT("defense/inspectionTask/complete")
    Flowable<BaseHttpResult<String>> completeInspection(@Header("Authorization") String token, @Query("inspectionTaskSn") String inspectionTaskSn);

}
