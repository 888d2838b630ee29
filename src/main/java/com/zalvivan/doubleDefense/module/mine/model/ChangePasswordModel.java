/*
 * Sends a password-change request with the stored auth token and a request body built from the
 * given parameter map. The call runs on the io scheduler, and its result reaches the callback on
 * the Android main thread through RxHttpResult. init and destroy do nothing, and the model has no
 * fields.
 */
package com.zalvivan.doubleDefense.module.mine.model;

import com.dortevio.mobile.common.mvp.BaseModel;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ChangePasswordModel extends BaseModel {

    @Override
    public void init() {

    }

    @Override
    public void destroy() {

    }

    public void changePwd(Map<String, String> params, RxHttpResult.HttpCallback<String> callback) {
        HttpLayer.getInstance()
                .getMainHomeApi()
                .changePwd(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(callback));
    }
}
