/*
 * Declares the Retrofit endpoints for task execution and task management. They cover header
 * counts, executor task lists, child lists and details, submitting execution, reading execution
 * remarks, the task query list, state updates, and set-task lists, details, approvals and SOP
 * steps. Every call takes the Authorization header value and returns a Flowable that runs when
 * subscribed. List reads POST a caller-built RequestBody, child lists and state updates pass a
 * HashMap as query parameters, and single-item reads pass taskSn.
 */
package com.zalvivan.doubleDefense.http.api;

import com.zalvivan.doubleDefense.http.resp.BaseHttpResult;
import com.zalvivan.doubleDefense.http.resp.BaseListResp;
import com.zalvivan.doubleDefense.module.examine.bean.ExamineDetails;
import com.zalvivan.doubleDefense.module.implementTask.model.BaseChildrenTaskDetail;
import com.zalvivan.doubleDefense.module.implementTask.model.BaseDataTaskList;
import com.zalvivan.doubleDefense.module.implementTask.model.BaseTaskHeaderNum;
import com.zalvivan.doubleDefense.module.mineSetTask.model.BaseMineSetTask;
import com.zalvivan.doubleDefense.module.mineSetTask.model.BaseMineSetTaskSop;
import com.zalvivan.doubleDefense.module.review.bean.MyReView;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ImplementTaskApi {

    /**
     * Has the same name as ExamineApi.API_GET_HEADER_NUM but a different path, and each
     * interface's getHeaderNum uses its own constant.
     */
    String API_GET_HEADER_NUM = "task/taskexecutor/excutetop";

    @GET(API_GET_HEADER_NUM)
    Flowable<BaseHttpResult<BaseTaskHeaderNum>> getHeaderNum(@Header("Authorization") String auth);


    String API_TASK_LIST = "task/taskexecutor/pages";

    @POST(API_TASK_LIST)
    Flowable<BaseHttpResult<BaseListResp<BaseDataTaskList>>> getTaskList(@Header("Authorization") String auth, @Body RequestBody rb);


    String API_CHILDREN_TASK_LIST = "task/taskexecutor/getpage";

    /**
     * Each map entry becomes a query parameter, and Retrofit throws if a key or value is null.
     */
    @GET(API_CHILDREN_TASK_LIST)
    Flowable<BaseHttpResult<BaseListResp<BaseDataTaskList>>> getChildrenTaskList(@Header("Authorization") String auth, @QueryMap HashMap<String, String> param);


    String API_CHILDREN_TASK_DETAIL = "task/taskexecutor/getone";

    @GET(API_CHILDREN_TASK_DETAIL)
    Flowable<BaseHttpResult<BaseChildrenTaskDetail>> getChildrenTaskDetail(@Header("Authorization") String auth, @Query("taskSn") String id);


    String API_IMPLEMENT_TASK = "task/taskexecutor/addexecutor";

    @POST(API_IMPLEMENT_TASK)
    Flowable<BaseHttpResult<String>> setImplementTask(@Header("Authorization") String auth, @Body RequestBody rb);


    String API_IMPLEMENT_TASK_REMARK = "task/taskexecutor/selectexecutor";

    /**
     * The response is an untyped HashMap of strings, so callers read remark fields by key instead
     * of through a bean.
     */
    @GET(API_IMPLEMENT_TASK_REMARK)
    Flowable<BaseHttpResult<HashMap<String, String>>> getImplementTaskRemark(@Header("Authorization") String auth, @Query("taskSn") String id);


    String API_QUERY_TASK = "task/task/list";

    @POST(API_QUERY_TASK)
    Flowable<BaseHttpResult<BaseListResp<MyReView>>> getQueryTaskList(@Header("Authorization") String auth, @Body RequestBody rb);


    String API_SET_STATE = "task/task/updateState";

    /**
     * Sends its arguments as query parameters on a GET rather than in a body, so every value must
     * be a non-null String.
     */
    @GET(API_SET_STATE)
    Flowable<BaseHttpResult<String>> setState(@Header("Authorization") String auth, @QueryMap HashMap<String, String> param);


    String API_MINE_SET_TASK = "task/task/pagelist";

    @POST(API_MINE_SET_TASK)
    Flowable<BaseHttpResult<BaseListResp<BaseMineSetTask>>> getMineSetTaskList(@Header("Authorization") String auth, @Body RequestBody rb);


    String API_GET_MY_TASK_TOP = "task/task/gettop";

    /**
     * Returns the same BaseTaskHeaderNum bean as getHeaderNum, but from the task/task/gettop path.
     */
    @GET(API_GET_MY_TASK_TOP)
    Flowable<BaseHttpResult<BaseTaskHeaderNum>> getMyTaskTop(@Header("Authorization") String auth);


    String API_GET_MY_TASK_RELEASE = "task/taskexecutor/pagerelease";

    /**
     * Yields the same BaseDataTaskList element type as getTaskList and getChildrenTaskList.
     */
    @POST(API_GET_MY_TASK_RELEASE)
    Flowable<BaseHttpResult<BaseListResp<BaseDataTaskList>>> getTaskReleaseList(@Header("Authorization") String auth, @Body RequestBody rb);


    String API_MINE_SET_TASK_APPROVAL = "task/task/getapprovalapp";

    /**
     * Returns ExamineDetails, the bean ExamineApi uses for approval details, so both interfaces
     * depend on its shape.
     */
    @GET(API_MINE_SET_TASK_APPROVAL)
    Flowable<BaseHttpResult<List<ExamineDetails>>> getApprovalList(@Header("Authorization") String auth, @Query("taskSn") String sn);


    String API_MINE_SET_TASK_SOP = "task/task/taskapp";

    @GET(API_MINE_SET_TASK_SOP)
    Flowable<BaseHttpResult<List<BaseMineSetTaskSop>>> getMineSetTaskSop(@Header("Authorization") String auth, @Query("taskSn") String sn);


    String API_MINE_SET_TASK_DETAIL = "task/task/detail";

    /**
     * Keys on taskSn, like getMineSetTaskSop, and reuses BaseMineSetTask, the element type of
     * getMineSetTaskList.
     */
    @GET(API_MINE_SET_TASK_DETAIL)
    Flowable<BaseHttpResult<BaseMineSetTask>> getMineSetTaskDetail(@Header("Authorization") String auth, @Query("taskSn") String sn);


}
