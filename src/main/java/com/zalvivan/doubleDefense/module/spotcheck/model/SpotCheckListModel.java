/*
 * Submits one SpotCheckDetails object to the patrol API's setPatrolOne call, turning the whole
 * object into the request body and sending the auth token read at call time. The request runs on
 * RxJava's io scheduler and the callback fires on the Android main thread. init() and destroy()
 * contain no logic.
 */
package com.zalvivan.doubleDefense.module.spotcheck.model;

import com.dortevio.mobile.common.mvp.BaseModel;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.spotcheck.bean.SpotCheckDetails;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SpotCheckListModel extends BaseModel {

    public void postMyPolling(SpotCheckDetails spotCheckList, RxHttpResult.HttpCallback<String> listener) {
        HttpLayer.getInstance().getPatrolApi().setPatrolOne(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(spotCheckList))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(listener));
    }

    @Override
    public void init() {

    }


    @Override
    public void destroy() {

    }
}
