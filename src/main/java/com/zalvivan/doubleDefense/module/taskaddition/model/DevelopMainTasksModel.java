/*
 * Model for building a main task: it fetches business entries and task types, then creates or
 * updates a task. Each of the four methods reads the auth token at call time, runs its request on
 * the RxJava IO scheduler, switches to the Android main thread and passes the outcome to the
 * caller's callback, so the callback runs on the main thread.
 */
package com.zalvivan.doubleDefense.module.taskaddition.model;

import com.dortevio.mobile.common.mvp.BaseModel;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.taskaddition.bean.TaskDevelopMain;
import com.zalvivan.doubleDefense.module.taskaddition.bean.TaskDevelopType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class DevelopMainTasksModel extends BaseModel {
    @Override
    public void init() {

    }

    @Override
    public void destroy() {

    }

    /**
     * Takes no filter; the callback receives the list of business entries.
     */
    public void getBusiness(RxHttpResult.HttpCallback<List<TaskDevelopMain>> callback) {
        HttpLayer.getInstance().getAddTaskApi().getBusiness(BaseApplication.getInstance().getAuthToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(callback));
    }

    /**
     * Forwards parentSn and subSn unchanged alongside the token; the callback receives the
     * matching type list.
     */
    public void getTaskType(String parentSn, String subSn, RxHttpResult.HttpCallback<List<TaskDevelopType>> callback) {
        HttpLayer.getInstance().getAddTaskApi().getTaskType(BaseApplication.getInstance().getAuthToken(), parentSn,subSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(callback));
    }

    /**
     * Wraps params with createRequestBody, so the map becomes the request body; the callback gets
     * a String result.
     */
    public void postBusinessTask(Map<String, Object> params, RxHttpResult.HttpCallback<String> callback) {
        HttpLayer.getInstance().getAddTaskApi().postBusinessTask(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(callback));
    }

    /**
     * Builds the same body as postBusinessTask but sends it through putBusinessTask on the API.
     */
    public void putBusinessTask(Map<String, Object> params, RxHttpResult.HttpCallback<String> callback) {
        HttpLayer.getInstance().getAddTaskApi().putBusinessTask(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(callback));
    }
}
