/*
 * Declares the Retrofit calls for task filling and task review: listing my tasks, reading and
 * adding fill records, listing review tasks and levels, adding reviews, reading review history and
 * a second task list. Paged lists post a caller-built body and come back in BaseListResp, while
 * per-task lookups pass taskSn as a query. Every call sends the token as the Authorization header.
 */
package com.zalvivan.doubleDefense.http.api;

import com.zalvivan.doubleDefense.http.resp.BaseHttpResult;
import com.zalvivan.doubleDefense.http.resp.BaseListResp;
import com.zalvivan.doubleDefense.module.review.bean.MyReView;
import com.zalvivan.doubleDefense.module.review.bean.ReviewLevel;
import com.zalvivan.doubleDefense.module.review.bean.ReviewRecord;
import com.zalvivan.doubleDefense.module.review.bean.TaskFill;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MyReviewApi {

    /**
     * 我的任务  任务填报列表*/
    String GET_MY_TASK_LIST = "task/task/getmytasks";
    @POST(GET_MY_TASK_LIST)
    Flowable<BaseHttpResult<BaseListResp<MyReView>>>getMyTaskList(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 我的任务  任务填报详情列表*/
    String GET_TASK_FILL = "task/taskFill";
    /**
     * A GET on this path reads the fill records for one task. The same constant also maps the POST
     * in addMyTaskFill, so both calls move together if the path changes.
     */
    @GET(GET_TASK_FILL)
    Flowable<BaseHttpResult<List<TaskFill>>>getMyTaskFillList(@Header("Authorization") String token, @Query("taskSn")String task);

    /**
     * 我的任务   添加填报*/
    @POST(GET_TASK_FILL)
    Flowable<BaseHttpResult<String>>addMyTaskFill(@Header("Authorization") String token, @Body RequestBody body);



    /**
     * 任务审核 任务列表*/
    String POST_TASK_REVIEW_LIST = "task/taskreview/page";
    @POST(POST_TASK_REVIEW_LIST)
    Flowable<BaseHttpResult<BaseListResp<MyReView>>>getMyReviewList(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 任务审核 任务审核层级 */
    String POST_TASK_REVIEW_LEVEL_LIST = "task/taskreview/levelpage";
    /**
     * A POST with no body argument, so Retrofit sends an empty body. The reply is a plain list,
     * not a paged BaseListResp.
     */
    @POST(POST_TASK_REVIEW_LEVEL_LIST)
    Flowable<BaseHttpResult<List<ReviewLevel>>>getMyReviewLevelList(@Header("Authorization") String token);



    /**
     * 任务审核  新增审核信息*/
    String ADD_TASK_REVIEW = "task/taskreview/add";
    @POST(ADD_TASK_REVIEW)
    Flowable<BaseHttpResult<String>>addReview(@Header("Authorization") String token,@Body RequestBody body);

    /**
     * 任务审核  审核信息记录*/
    String GET_REVIEW_RECORD = "task/taskreview/getReviewRecordByTaskSn";
    @GET(GET_REVIEW_RECORD)
    Flowable<BaseHttpResult<List<ReviewRecord>>>getReviewRecordList(@Header("Authorization") String token, @Query("taskSn") String task);


    /**
     * 任务点亮个数*/
    String GET_TASK_MINE_STAR_LIST = "task/task/mylist";
    /**
     * Uses the same MyReView item type as getMyTaskList and getMyReviewList, so all three decode
     * into one bean.
     */
    @POST(GET_TASK_MINE_STAR_LIST)
    Flowable<BaseHttpResult<BaseListResp<MyReView>>>getMineStarList(@Header("Authorization") String token, @Body RequestBody body);
}
