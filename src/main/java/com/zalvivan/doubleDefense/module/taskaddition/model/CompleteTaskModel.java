/*
 * Model that posts a task state change with the auth token and hands the response to a callback;
 * init and destroy are empty.
 */
package com.zalvivan.doubleDefense.module.taskaddition.model;

import com.dortevio.mobile.common.mvp.BaseModel;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class CompleteTaskModel extends BaseModel {
    @Override
    public void init() {

    }

    @Override
    public void destroy() {

    }


    /**
     * params goes to the API as a map rather than through createRequestBody; the call runs on the
     * IO scheduler and the result reaches callback on the main thread.
     */
    public void updateState(Map<String, Object> params, RxHttpResult.HttpCallback<String> callback) {
        HttpLayer.getInstance().getAddTaskApi().updateState(BaseApplication.getInstance().getAuthToken(), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(callback));
    }
}
