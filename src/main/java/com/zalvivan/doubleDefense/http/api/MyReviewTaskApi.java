/*
 * Declares the Retrofit calls for reviewing and supervising reported hazards: paged task lists, a
 * single review record, submitting review and supervision results, and reading supervision
 * reports. Lists and submissions post a caller-built body, and lookups pass identifiers as query
 * parameters. Every call carries the token as the Authorization header and returns a cold
 * Flowable.
 */
package com.zalvivan.doubleDefense.http.api;

import com.zalvivan.doubleDefense.http.resp.BaseHttpResult;
import com.zalvivan.doubleDefense.http.resp.BaseListResp;
import com.zalvivan.doubleDefense.module.hiddenexamine.bean.HiddenExamine;
import com.zalvivan.doubleDefense.module.rectificationtask.bean.RectificationSuperviseBean;
import com.zalvivan.doubleDefense.module.reviewtask.bean.MyReviewRecordBean;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MyReviewTaskApi {

    /**隐患复查列表*/
    String POST_HIDDEN_MY_REVIEW_TASK_LIST = "defense/hiddentroublereviewrecordrule/list";
    /**
     * The review list and the supervision list share a request shape and decode into the same
     * HiddenExamine items; they differ only in path.
     */
    @POST(POST_HIDDEN_MY_REVIEW_TASK_LIST)
    Flowable<BaseHttpResult<BaseListResp<HiddenExamine>>>getMyReviewTaskList(@Header("Authorization") String token, @Body RequestBody body);

    /**隐患监督列表*/
    String GET_HIDDEN_SUPERVISE_TASK = "defense/hiddentroublesuperviserecordrule/list";
    @POST(GET_HIDDEN_SUPERVISE_TASK)
    Flowable<BaseHttpResult<BaseListResp<HiddenExamine>>>getMySuperviseTaskList(@Header("Authorization") String token, @Body RequestBody body);


    /**隐患复查任务详情*/
    String POST_HIDDEN_MY_REVIEW_TASK_DETAILS = "defense/hiddentroublereviewrecordrule/record";
    /**
     * hiddenTroubleSn is sent as a query parameter, and a null value leaves it out of the URL.
     */
    @GET(POST_HIDDEN_MY_REVIEW_TASK_DETAILS)
    Flowable<BaseHttpResult<MyReviewRecordBean>>getMyReviewTaskDetails(@Header("Authorization") String token, @Query("hiddenTroubleSn") String hiddenTroubleSn);

    /**提交审核信息*/
    String POST_HIDDEN_MY_REVIEW_EXAMINE = "defense/hiddentroublereviewrecordrule/add";
    @POST(POST_HIDDEN_MY_REVIEW_EXAMINE)
    Flowable<BaseHttpResult<String>>postReviewExamine(@Header("Authorization") String token, @Body RequestBody body);

    /**提交隐患监督报告*/
    String POST_HIDDEN_SUPERVISE_TASK_REPORT = "defense/hiddentroublesuperviserecordrule/add";
    @POST(POST_HIDDEN_SUPERVISE_TASK_REPORT)
    Flowable<BaseHttpResult<String>>postSuperviseReport(@Header("Authorization") String token, @Body RequestBody body);

    /**查询监督报告信息*/
    String GET_HIDDEN_RECTIFICATION_SUPERVISE_LIST = "defense/hiddentroublesuperviserecordrule/select";
    /**
     * Both identifiers are query parameters. If either is null, Retrofit omits it, so the server
     * receives only the other one.
     */
    @GET(GET_HIDDEN_RECTIFICATION_SUPERVISE_LIST)
    Flowable<BaseHttpResult<List<RectificationSuperviseBean>>>getMyReport(@Header("Authorization") String token, @Query("hiddenTroubleSn") String hiddenTroubleSn, @Query("taskSn") String taskSn);
}
