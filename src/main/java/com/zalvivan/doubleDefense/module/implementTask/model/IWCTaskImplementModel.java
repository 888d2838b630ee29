/*
 * Issues the same two requests as ICTaskImplementModel: a paged list of a parent task's child
 * tasks and the details of one child task. Both go through the implement task API with the current
 * auth token. Requests run on the RxJava IO scheduler and results reach the callback on the
 * Android main thread. init and destroy are empty, so no state is kept.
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

public class IWCTaskImplementModel extends BaseModel {
    public void getChildrenTaskList(String current, String size, String taskSN, RxHttpResult.PageHttpCallback<List<BaseDataTaskList>> callback) {
        // Page number, page size and parent serial are passed as a plain string map rather than
        // through HttpLayer.createRequestBody.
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
        // The response goes through subscriberResponse, not the paged variant, because a single
        // detail record comes back.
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
