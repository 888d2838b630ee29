/*
 * Model that sends one task-assignment request and reports the response through a callback; its
 * init and destroy hooks do nothing.
 */
package com.zalvivan.doubleDefense.module.taskaddition.model;

import com.dortevio.mobile.common.mvp.BaseModel;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.taskaddition.bean.TaskDistributionAddParam;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AssignTaskModel extends BaseModel {
    @Override
    public void init() {

    }

    @Override
    public void destroy() {

    }

    /**
     * Serializes param into a request body with createRequestBody, attaches the auth token from
     * the application instance, runs the call on the RxJava IO scheduler and delivers the result
     * on the Android main thread through the subscriber built from callback.
     */
    public void postTaskPerson(TaskDistributionAddParam param, RxHttpResult.HttpCallback<String> callback) {
        HttpLayer.getInstance().getAddTaskApi().postTaskPerson(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(callback));
    }
}
