/*
 * Fetches child-task data from the implement-task API: a paged list under a parent task, and the
 * detail of one child task. Each call adds the auth token from BaseApplication. It runs the
 * request on RxJava's io scheduler and delivers on the Android main thread. An RxHttpResult
 * subscriber forwards the outcome to the caller's callback, and nothing is kept between calls.
 */
package com.zalvivan.doubleDefense.module.mineSetTask.model;

import com.dortevio.mobile.common.mvp.BaseModel;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.implementTask.model.BaseChildrenTaskDetail;
import com.zalvivan.doubleDefense.module.implementTask.model.BaseDataTaskList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

/**
 * 描述：子任务集合
 */
public class ICTaskMineSetModel extends BaseModel {

    /**
     * 子任务查询
     *
     * @param current  页码
     * @param size     数量
     * @param taskSn
     * @param callback
     */
    public void getChildrenTaskList(String current, String size, String taskSn,
                                    RxHttpResult.PageHttpCallback<List<BaseDataTaskList>> callback) {

        // current, size and taskSn go out as a string map next to the token; HashMap keeps null
        // values as given, so a null argument is sent as a null entry.
        HashMap<String, String> params = new HashMap<>();
        params.put("current", current);
        params.put("size", size);
        params.put("taskSn", taskSn);
        HttpLayer.getInstance()
                .getImplementTaskApi()
                .getChildrenTaskList(BaseApplication.getInstance()
                        .getAuthToken(), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(callback));
    }

    /**
     * Sends only the token and taskSn and uses the non-paged subscriber, so the callback gets a
     * single result without a total count.
     */
    public void getChildrenTaskDetail(String taskSn, RxHttpResult.HttpCallback<BaseChildrenTaskDetail> callback){
        HttpLayer.getInstance()
                .getImplementTaskApi()
                .getChildrenTaskDetail(BaseApplication.getInstance()
                        .getAuthToken(), taskSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(callback));
    }

    /**
     * Both lifecycle hooks are empty because no subscription or other state is held.
     */
    @Override
    public void destroy() {

    }

    @Override
    public void init() {

    }
}
