/*
 * Declares the Retrofit endpoints behind the patrol inquiry screens: shift handover and shutdown
 * records, spot check registration, pending and historical inspection tasks, task counts,
 * equipment anomaly searches and user pickers. Each method attaches the caller's token as the
 * Authorization header and yields a Flowable of BaseHttpResult, so nothing is sent until
 * subscription. Paged lists post a JSON RequestBody and unwrap to BaseListResp, while
 * single-record lookups pass serial numbers as query parameters. A few paths back more than one
 * method, and the same reply can be decoded into different bean types depending on which method is
 * called.
 */
package com.zalvivan.doubleDefense.http.api;

import com.zalvivan.doubleDefense.http.resp.BaseHttpResult;
import com.zalvivan.doubleDefense.http.resp.BaseListResp;
import com.zalvivan.doubleDefense.module.patrolinquiry.bean.Inspection;
import com.zalvivan.doubleDefense.module.patrolinquiry.bean.InspectionDetails;
import com.zalvivan.doubleDefense.module.patrolinquiry.bean.PatrolInquiry;
import com.zalvivan.doubleDefense.module.patrolinquiry.bean.ShfitOver;
import com.zalvivan.doubleDefense.module.shiftovercomplete.bean.ShiftOverCompleteList;
import com.zalvivan.doubleDefense.module.shiftoverreject.bean.ShiftOverReject;
import com.zalvivan.doubleDefense.module.spotcheck.bean.SpotCheckDetails;
import com.zalvivan.doubleDefense.module.spotcheck.bean.SpotCheckSearch;
import com.zalvivan.doubleDefense.module.tasksearch.bean.HistoryTask;
import com.zalvivan.doubleDefense.module.tasksearch.bean.PlanningTask;
import com.zalvivan.doubleDefense.module.tasksearch.bean.TaskNumber;
import com.zalvivan.doubleDefense.persontools.model.UserInfo;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface PatrolInquiryApi {

    /**
     * Only the token is sent for this call, and no query parameter narrows which handover record
     * comes back.
     */
    String API_GET_SHIFT_OVER_LAST = "polling/shiftover/getlast";//获取上次交接班信息
    /**
     * The app picker and the safety officer picker post to two different user paths, but both
     * decode their rows into UserInfo.
     */
    String API_GET_USER_NAME = "basics/users/pageapp";//获取指定用户数据
    String API_GET_VIOLATION_USER_NAME = "basics/users/page";//获取指定用户数据
    String API_POST_SHIFT_OVER_LIST = "polling/shiftover/selectshiftover";//交接班停机信息
    String API_POST_SHIFT_OVER_LIST_DETAILS = "polling/shiftover/getequipmentdeail";//停机信息详情
    String API_POST_SHIFT_OVER_ADD = "polling/shiftover/confirmandreject";//提交停机信息
    /**
     * Both reject endpoints are called with GET, passing userSn for the reject list and
     * equipmentPollingSn for the reject detail.
     */
    String API_POST_SHIFT_OVER_REJECT = "polling/shiftover/rejectequip";
    String API_POST_SHIFT_OVER_DETAILS = "polling/shiftover/rejectdeail";
    /**
     * The count call sends only the token and maps the reply into TaskNumber.
     */
    String GET_POLLING_COUNT = "polling/mypollingList/count";//当前用户巡检任务数量
    /**
     * Pending and history lists are POSTs with a paging body, returning PlanningTask and
     * HistoryTask rows.
     */
    String GET_POLLING_PLANNING = "polling/mypollingList/mywait";//待巡检
    String GET_POLLING_HISTORY = "polling/mypollingList/myover";//历史巡检
    /**
     * Spot check search sends equipmentAssetsNo and equipmentAssetsSn as query parameters;
     * Retrofit omits any that is null, so a caller can search by either one alone.
     */
    String GET_SPOT_CHECK_SEARCH = "polling/shiftover/shiftoverlist";//抽查登记查询
    String GET_PATROL_LIST = "polling/shiftover/selectabnormalbynameorno";//查询处理设备异常情况
    /**
     * getInspectionList and getShiftOverList both post to this path, one decoding Inspection rows
     * and the other ShfitOver rows, so changing the path moves both calls.
     */
    String GET_INSPECTION_LIST = "polling/shiftturnover";//查询巡检信息
    String POST_SPOT_CHECK_USER_NAME= "polling/shiftover/add";//抽查登记提交
    /**
     * Same path as GET_POLL_LIST_DETAILS and PatrolApi.PATROL_DETAIL; the spot check call names
     * its two query keys, while getInspectionDetails passes a caller-built map.
     */
    String POST_SPOT_CHECK_SEARCH_DETAILS= "polling/pollingList/deail";//抽查登记详情

    String GET_POLL_LIST_DETAILS = "polling/pollingList/deail";//巡检项目详情

    /**
     * 抽查登记查询
     *
     * @param authorization
     * @param equipmentAssetsNo
     * @param equipmentAssetsSn
     * @return
     */
    @GET(GET_SPOT_CHECK_SEARCH)
    Flowable<BaseHttpResult<SpotCheckSearch>> getPollingSpotCheck(@Header("Authorization") String authorization, @Query("equipmentAssetsNo") String equipmentAssetsNo, @Query("equipmentAssetsSn") String equipmentAssetsSn);

    /**
     * 获取上次交接班信息
     *
     * @param authorization
     * @return
     */
    @GET(API_GET_SHIFT_OVER_LAST)
    Flowable<BaseHttpResult<SpotCheckSearch>> getPollingSearchSpotCheck(@Header("Authorization") String authorization);

    /**
     * 抽查登记详情
     *
     * @param authorization
     * @return
     */
    @GET(API_POST_SHIFT_OVER_DETAILS)
    Flowable<BaseHttpResult<ShiftOverReject>> getPollingShiftOverRejectDetails(@Header("Authorization") String authorization, @Query("equipmentPollingSn") String equipmentPollingSn);

    /**
     * Returns shutdown details for one polling record keyed by equipmentPollingSn, decoded into
     * the same SpotCheckSearch type as the spot check search.
     */
    @GET(API_POST_SHIFT_OVER_LIST_DETAILS)
    Flowable<BaseHttpResult<SpotCheckSearch>> getPollingShiftOverDetails(@Header("Authorization") String authorization, @Query("equipmentPollingSn") String equipmentPollingSn);

    /**
     * Looks up rejected entries for one user by userSn; the reply is also decoded as
     * SpotCheckSearch.
     */
    @GET(API_POST_SHIFT_OVER_REJECT)
    Flowable<BaseHttpResult<SpotCheckSearch>> getPollingShiftOverReject(@Header("Authorization") String authorization, @Query("userSn") String userSn);

    /**
     * 抽查登记查询详情
     *
     * @param authorization
     * @return
     */
    @GET(POST_SPOT_CHECK_SEARCH_DETAILS)
    Flowable<BaseHttpResult<List<SpotCheckDetails>>> getSpotCheckDetailss(@Header("Authorization") String authorization, @Query("equipmentPollingSn") String equipmentPollingSn, @Query("equipmentAssetsSn") String equipmentAssetsSn);

    /**
     * 历史巡检
     *
     * @param authorization
     * @param body
     * @return
     */
    @POST(GET_POLLING_HISTORY)
    Flowable<BaseHttpResult<BaseListResp<HistoryTask>>> getHistoryTaskList(@Header("Authorization") String authorization, @Body RequestBody body);

    /**
     * 待巡检
     *
     * @param authorization
     * @param body
     * @return
     */
    @POST(GET_POLLING_PLANNING)
    Flowable<BaseHttpResult<BaseListResp<PlanningTask>>> getPlanningTaskList(@Header("Authorization") String authorization, @Body RequestBody body);

    /**
     * 当前用户巡检数量
     *
     * @param authorization
     * @return
     */
    @GET(GET_POLLING_COUNT)
    Flowable<BaseHttpResult<TaskNumber>> getPollingCount(@Header("Authorization") String authorization);

    /**
     * Searches equipment anomalies with a JSON body and returns a page of PatrolInquiry rows.
     */
    @POST(GET_PATROL_LIST)
    Flowable<BaseHttpResult<BaseListResp<PatrolInquiry>>> getPatrolInquiryList(@Header("Authorization") String authorization, @Body RequestBody body);

    @POST(GET_INSPECTION_LIST)
    Flowable<BaseHttpResult<BaseListResp<Inspection>>> getInspectionList(@Header("Authorization") String authorization, @Body RequestBody body);

    /**
     * 交接班停机信息
     *
     * @param authorization
     * @param body
     * @return
     */
    @POST(API_POST_SHIFT_OVER_LIST)
    Flowable<BaseHttpResult<BaseListResp<ShiftOverCompleteList>>> postShiftOverList(@Header("Authorization") String authorization, @Body RequestBody body);

    /**
     * 提交停机信息
     *
     * @param authorization
     * @param body
     * @return
     */
    @POST(API_POST_SHIFT_OVER_ADD)
    Flowable<BaseHttpResult<String>> postShiftOver(@Header("Authorization") String authorization, @Body RequestBody body);


    /**
     * 获取用户下拉
     *
     * @param authorization
     * @param body
     * @return
     */
    @POST(API_GET_USER_NAME)
    Flowable<BaseHttpResult<BaseListResp<UserInfo>>> getUser(@Header("Authorization") String authorization, @Body RequestBody body);

    /**
     * 获取安措员下拉
     *
     * @param authorization
     * @param body
     * @return
     */
    @POST(API_GET_VIOLATION_USER_NAME)
    Flowable<BaseHttpResult<BaseListResp<UserInfo>>> getViolationUser(@Header("Authorization") String authorization, @Body RequestBody body);

    /**
     * 抽查登记提交
     *
     * @param authorization
     * @param requestBody
     * @return
     */
    @POST(POST_SPOT_CHECK_USER_NAME)
    Flowable<BaseHttpResult<String>> postUserName(@Header("Authorization") String authorization, @Body RequestBody requestBody);

    /**
     * 查询巡检数据列表
     *
     * @param authorization
     * @param map
     * @return
     */
    @GET(GET_POLL_LIST_DETAILS)
    Flowable<BaseHttpResult<List<InspectionDetails>>> getInspectionDetails(@Header("Authorization") String authorization, @QueryMap Map<String, Object> map);

    /**
     * 查询交接班信息
     *
     * @param authorization
     * @param requestBody
     * @return
     */
    @POST(GET_INSPECTION_LIST)
    Flowable<BaseHttpResult<BaseListResp<ShfitOver>>> getShiftOverList(@Header("Authorization") String authorization, @Body RequestBody requestBody);

}
