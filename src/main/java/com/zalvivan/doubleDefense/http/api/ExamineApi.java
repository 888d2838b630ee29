/*
 * Declares the Retrofit endpoints for task approval records. They cover a header count, a list
 * queried by request body, single and history details keyed by taskSn, submitting an approval, and
 * a child list queried by map. Every method takes the Authorization header value from its caller
 * and returns a Flowable that sends its request when subscribed. Paths have no leading slash, so
 * Retrofit resolves them under the base URL's own path.
 */
package com.zalvivan.doubleDefense.http.api;

import com.zalvivan.doubleDefense.http.resp.BaseHttpResult;
import com.zalvivan.doubleDefense.http.resp.BaseListResp;
import com.zalvivan.doubleDefense.module.examine.bean.Examine;
import com.zalvivan.doubleDefense.module.examine.bean.ExamineDetails;
import com.zalvivan.doubleDefense.module.implementTask.model.BaseTaskHeaderNum;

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

public interface ExamineApi {

    String API_GET_HEADER_NUM = "task/taskapprovalrecord/selecttop";

    @GET(API_GET_HEADER_NUM)
    Flowable<BaseHttpResult<BaseTaskHeaderNum>> getHeaderNum(@Header("Authorization") String auth);


    String TASK_EXAMINE_LIST = "task/taskapprovalrecord/page";

    @POST(TASK_EXAMINE_LIST)
    Flowable<BaseHttpResult<BaseListResp<Examine>>> getExamineList(@Header("Authorization") String auth, @Body RequestBody rb);


    String TASK_EXAMINE_DETAILS = "task/taskapprovalrecord/getone";

    /**
     * Both detail reads send the same taskSn query. This one returns a single ExamineDetails,
     * while getExamineHistoryDetails below returns a List of them.
     */
    @GET(TASK_EXAMINE_DETAILS)
    Flowable<BaseHttpResult<ExamineDetails>> getExamineDetails(@Header("Authorization") String auth, @Query("taskSn") String sn);


    String GET_EXAMINE_HISTORY_LIST = "task/taskapprovalrecord/selectapproval";

    @GET(GET_EXAMINE_HISTORY_LIST)
    Flowable<BaseHttpResult<List<ExamineDetails>>> getExamineHistoryDetails(@Header("Authorization") String auth, @Query("taskSn") String sn);


    String POST_EXAMINE_DETAILS = "task/taskapprovalrecord/addapproval";

    @POST(POST_EXAMINE_DETAILS)
    Flowable<BaseHttpResult<String>> postExamine(@Header("Authorization") String auth, @Body RequestBody rb);

    String GET_EXAMINE_CHILDREN_LIST = "task/taskapprovalrecord/getpage";

    /**
     * Each map entry becomes one query parameter, and Retrofit throws if a key or value is null,
     * so every entry in param must be set.
     */
    @GET(GET_EXAMINE_CHILDREN_LIST)
    Flowable<BaseHttpResult<BaseListResp<ExamineDetails>>> getExamineChildrenList(@Header("Authorization") String auth, @QueryMap Map<String, String> param);
}
