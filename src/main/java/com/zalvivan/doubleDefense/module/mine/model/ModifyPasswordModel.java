/*
 * Sends password requests that carry no auth token, unlike ChangePasswordModel. smscode sends a
 * phone number, and modifyPwd sends a body built from the parameter map. Both run on the io
 * scheduler and report to their RxHttpResult callbacks on the main thread.
 */
package com.zalvivan.doubleDefense.module.mine.model;

import com.dortevio.mobile.common.mvp.BaseModel;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ModifyPasswordModel extends BaseModel {

    @Override
    public void init() {

    }

    @Override
    public void destroy() {

    }

    public void modifyPwd(Map<String, String> params, RxHttpResult.HttpCallback<String> callback) {
        HttpLayer.getInstance()
                .getMainHomeApi()
                .modifyPwd(HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(callback));
    }

    /**
     * Passes the phone number as given, with no format check here.
     */
    public void smscode(String phone, RxHttpResult.HttpCallback<String> callback) {
        HttpLayer.getInstance()
                .getMainHomeApi()
                .smscode(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(callback));
    }
}
