/*
 * Requests the child tasks of a parent task through the implement task API, either as a paged list
 * or as one task's details. Each call attaches the application's current auth token, runs the
 * request on the RxJava IO scheduler and delivers the result on the Android main thread through
 * the matching RxHttpResult adapter. init and destroy are empty, so the model keeps no state
 * between calls.
 */
package com.zalvivan.doubleDefense.module.implementTask.model;

import com.dortevio.mobile.common.mvp.BaseModel;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class ICTaskImplementModel extends BaseModel {
    public void getChildrenTaskList(String current, String size, String taskSN, RxHttpResult.PageHttpCallback<List<BaseDataTaskList>> callback) {
        // Page number, page size and parent serial go as a plain string map, not wrapped with
        // HttpLayer.createRequestBody as the task list calls do.
        HashMap<String, String> maps = new HashMap<>();
        maps.put("current", current);
        maps.put("size", size);
        maps.put("taskSn", taskSN);

        HttpLayer.getInstance().getImplementTaskApi().getChildrenTaskList(BaseApplication.getInstance().getAuthToken(), maps)
                .subscribeOn(Schedulers.io())                                       //在子线程请求
                .observeOn(AndroidSchedulers.mainThread())                          //执行到主线程
                .subscribe(RxHttpResult.subscriberResponseWithPage(callback));      //返回信息
    }

    public void getChildrenTaskDetail(String taskSn, RxHttpResult.HttpCallback<BaseChildrenTaskDetail> callback) {
        HttpLayer.getInstance().getImplementTaskApi().getChildrenTaskDetail(BaseApplication.getInstance().getAuthToken(), taskSn)
                .subscribeOn(Schedulers.io())                                       //在子线程请求
                .observeOn(AndroidSchedulers.mainThread())                          //执行到主线程
                .subscribe(RxHttpResult.subscriberResponse(callback));      //返回信息
    }

    @Override
    public void init() {

    }

    @Override
    public void destroy() {

    }
}
