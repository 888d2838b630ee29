/*
 * Model that loads a main task's details, pages through its child tasks and adds a child task.
 * Every request carries the application's auth token, runs on the RxJava IO scheduler and reports
 * on the Android main thread through the callback the caller supplies; init and destroy hold no
 * state.
 */
package com.zalvivan.doubleDefense.module.taskaddition.model;

import com.dortevio.mobile.common.mvp.BaseModel;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.taskaddition.bean.MainTaskDetails;
import com.zalvivan.doubleDefense.module.taskaddition.bean.TaskChildAddParam;
import com.zalvivan.doubleDefense.module.taskaddition.bean.TaskChildren;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class TaskAdditionModel extends BaseModel {
    @Override
    public void init() {

    }

    @Override
    public void destroy() {

    }

    /**
     * 获取任务详情
     */
    public void getTaskDetails(String taskSn, RxHttpResult.HttpCallback<MainTaskDetails> callback) {
        // taskSn goes straight to the API; the callback receives the details object.
        HttpLayer.getInstance().getAddTaskApi().getTaskDetails(BaseApplication.getInstance().getAuthToken(), taskSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(callback));
    }

    /**
     * 获取子任务列表
     */
    public void getChillerList(Map<String, Object> params, RxHttpResult.PageHttpCallback<List<TaskChildren>> callback) {
        // Unlike the other calls here, this uses subscriberResponseWithPage with a
        // PageHttpCallback instead of subscriberResponse; params is sent as a map, not as a
        // request body.
        HttpLayer.getInstance().getAddTaskApi().getChilderList(BaseApplication.getInstance().getAuthToken(), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(callback));
    }

    /**
     * 新增子任务
     */
    public void postTaskChildren(TaskChildAddParam param, RxHttpResult.HttpCallback<String> callback) {
        // Converts param with createRequestBody before sending; the callback gets a String result.
        HttpLayer.getInstance().getAddTaskApi().postTaskChildren(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(callback));
    }
}
