/*
 * Groups three task requests: the fill entries of a task from the review API, a paged list of
 * child tasks from the add-task API, and adding a fill entry to a task. Each call attaches the
 * application's current auth token, runs on the RxJava IO scheduler and hands the result to the
 * callback on the Android main thread through RxHttpResult.
 */
package com.zalvivan.doubleDefense.module.implementTask.model;

import com.dortevio.mobile.common.mvp.BaseModel;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.review.bean.TaskFill;
import com.zalvivan.doubleDefense.module.taskaddition.bean.TaskChildren;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImplementTaskDetailsListModel extends BaseModel {
    public void getMyTaskFillList(String taskSn, RxHttpResult.HttpCallback<List<TaskFill>> callback) {
        HttpLayer.getInstance().getMyReviewApi().getMyTaskFillList(BaseApplication.getInstance().getAuthToken(), taskSn)
                .subscribeOn(Schedulers.io())                                       //在子线程请求
                .observeOn(AndroidSchedulers.mainThread())                          //执行到主线程
                .subscribe(RxHttpResult.subscriberResponse(callback));      //返回信息
    }

    /**
     * The caller builds the whole request body and this method adds nothing to it, so paging and
     * filter keys must already be in the map.
     */
    public void getImplementChilderList(Map<String, Object> body, RxHttpResult.PageHttpCallback<List<TaskChildren>> callback) {
        HttpLayer.getInstance().getAddTaskApi().getImplementChilderList(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(body))
                .subscribeOn(Schedulers.io())                                       //在子线程请求
                .observeOn(AndroidSchedulers.mainThread())                          //执行到主线程
                .subscribe(RxHttpResult.subscriberResponseWithPage(callback));      //返回信息
    }

    public void addFill(String taskSn, String content, RxHttpResult.HttpCallback<String> callback) {
        // The capacity of 16 only sizes the map; just content and taskSn are sent, both as given.
        Map map = new HashMap<>(16);
        map.put("content", content);
        map.put("taskSn", taskSn);
        HttpLayer.getInstance().getMyReviewApi().addMyTaskFill(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())                                       //在子线程请求
                .observeOn(AndroidSchedulers.mainThread())                          //执行到主线程
                .subscribe(RxHttpResult.subscriberResponse(callback));              //返回信息
    }

    /**
     * No setup or teardown is needed, since the model keeps no fields.
     */
    @Override
    public void init() {

    }

    @Override
    public void destroy() {

    }
}
