package com.zalvivan.doubleDefense.http.api;

import com.zalvivan.doubleDefense.http.resp.BaseHttpResult;
import com.zalvivan.doubleDefense.http.resp.BaseListResp;
import com.zalvivan.doubleDefense.module.taskaddition.bean.MainTaskDetails;
import com.zalvivan.doubleDefense.module.taskaddition.bean.TaskChildren;
import com.zalvivan.doubleDefense.module.taskaddition.bean.TaskDevelopMain;
import com.zalvivan.doubleDefense.module.taskaddition.bean.TaskDevelopType;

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

/*增加任务的接口*/
public interface AddTaskApi {

    //获取任务业务库
    String SELECT_BUSINESS_LIST = "task/tasktypedefines/gettoptypesn";
    //获取任务类型
    String SELECT_TYPE_LIST = "task/tasktypedefines/getlist";
    //新增任务
    String ADD_TASK_BUSINESS = "task/task/add";
    //编辑任务
    String UPDATE_TASK_BUSINESS = "task/task/edit";
    //新增子任务
    String ADD_TASK_CHILDREN = "task/task/addChild";
    //子任务详情
    String CHILDER_TASK_DETAILS = "task/task/selectListTask";
    //子任务推送
    String TASK_DISTRIBUTION = "task/task/distribution";
    //主任务详情
    String MAIN_TASK_DETAILS = "task/task/detail";
    //主子任务实施列表
    String TASK_IMPLEMENT_LIST = "task/taskexecutor/childpages";
    //更新任务状态
    String UPDATE_STATE = "task/task/updateState";

    //获取业务库列表
    @GET(SELECT_BUSINESS_LIST)
    Flowable<BaseHttpResult<List<TaskDevelopMain>>> getBusiness(@Header("Authorization") String token);

    //获取业务库(类型、工序、岗位；)列表
    @GET(SELECT_TYPE_LIST)
    Flowable<BaseHttpResult<List<TaskDevelopType>>> getTaskType(@Header("Authorization") String token, @Query("parentTypeSn") String parentTypeSn, @Query("unitSn") String unitSn);

    //新增任务
    @POST(ADD_TASK_BUSINESS)
    Flowable<BaseHttpResult<String>> postBusinessTask(@Header("Authorization") String token, @Body RequestBody body);

    //编辑任务
    @PUT(UPDATE_TASK_BUSINESS)
    Flowable<BaseHttpResult<String>> putBusinessTask(@Header("Authorization") String token, @Body RequestBody body);

    //子任务新增
    @POST(ADD_TASK_CHILDREN)
    Flowable<BaseHttpResult<String>> postTaskChildren(@Header("Authorization") String token, @Body RequestBody body);

    //获取子任务信息
    @GET(CHILDER_TASK_DETAILS)
    Flowable<BaseHttpResult<BaseListResp<TaskChildren>>> getChilderList(@Header("Authorization") String token, @QueryMap Map<String, Object> map);

    //获取主任务详情
    @GET(MAIN_TASK_DETAILS)
    Flowable<BaseHttpResult<MainTaskDetails>> getTaskDetails(@Header("Authorization") String token, @Query("taskSn") String taskId);

    //获取实施主子任务
    @POST(TASK_IMPLEMENT_LIST)
    Flowable<BaseHttpResult<BaseListResp<TaskChildren>>> getImplementChilderList(@Header("Authorization") String token, @Body RequestBody body);

    //推送 工作、安全、协议任务
    @POST(TASK_DISTRIBUTION)
    Flowable<BaseHttpResult<String>> postTaskPerson(@Header("Authorization") String token, @Body RequestBody body);

    //更新任务状态
    @GET(UPDATE_STATE)
    Flowable<BaseHttpResult<String>> updateState(@Header("Authorization") String token, @QueryMap Map<String, Object> map);

}
