/*
 * Loads paged task lists for the current unit: getTaskList filters by state and title, and
 * getTaskReleaseList filters by title alone. Each builds a parameter map, wraps it with
 * HttpLayer.createRequestBody and sends it with the application's auth token. The request runs on
 * the RxJava IO scheduler and the callback runs on the Android main thread. init and destroy are
 * empty, so nothing is kept between calls.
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

public class ITaskImplementModel extends BaseModel {
    public ITaskImplementModel() {

    }

    public void getTaskList(String current, String state, String title, RxHttpResult.PageHttpCallback<List<BaseDataTaskList>> callback) {
        HashMap hashMap = new HashMap();
        hashMap.put("current", current);
        // Page size is fixed at 20 here, so callers only choose the page number.
        hashMap.put("size", "20");
        hashMap.put("state", state);
        // The unit serial and the token are read from the application on every call, so a change
        // takes effect on the next request.
        hashMap.put("unitSn", BaseApplication.getInstance().getUnitSN());
        hashMap.put("title", title);
        HttpLayer.getInstance().getImplementTaskApi().getTaskList(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(hashMap))
                .subscribeOn(Schedulers.io())                                       //在子线程请求
                .observeOn(AndroidSchedulers.mainThread())                          //执行到主线程
                .subscribe(RxHttpResult.subscriberResponseWithPage(callback));      //返回信息
    }

    public void getTaskReleaseList(String current, String title, RxHttpResult.PageHttpCallback<List<BaseDataTaskList>> callback) {
        HashMap hashMap = new HashMap();
        hashMap.put("current", current);
        // Same fixed size of 20; this request has no state filter.
        hashMap.put("size", "20");
        hashMap.put("unitSn", BaseApplication.getInstance().getUnitSN());
        hashMap.put("title", title);
        HttpLayer.getInstance().getImplementTaskApi().getTaskReleaseList(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(hashMap))
                .subscribeOn(Schedulers.io())                                       //在子线程请求
                .observeOn(AndroidSchedulers.mainThread())                          //执行到主线程
                .subscribe(RxHttpResult.subscriberResponseWithPage(callback));      //返回信息
    }


    @Override
    public void init() {

    }

    @Override
    public void destroy() {

    }
}
