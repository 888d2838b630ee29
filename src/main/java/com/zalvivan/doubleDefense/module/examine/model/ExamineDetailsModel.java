/*
 * Loads one ExamineDetails record by id and submits an examine result, both through the examine
 * API with the auth token taken from BaseApplication on every call. The work is subscribed on the
 * IO scheduler and observed on the Android main thread, so presenter callbacks can reach the view
 * directly.
 */
package com.zalvivan.doubleDefense.module.examine.model;

import com.dortevio.mobile.common.mvp.BaseModel;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.examine.bean.ExamineDetails;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ExamineDetailsModel extends BaseModel {
    @Override
    public void init() {

    }

    @Override
    public void destroy() {

    }

    public void getExamineDetails(String id, RxHttpResult.HttpCallback<ExamineDetails> httpCallback) {
        // The id is sent as given, and the callback receives the ExamineDetails object together
        // with a message string.
        HttpLayer.getInstance().getExamineApi().getExamineDetails(BaseApplication.getInstance().getAuthToken(),
                id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(httpCallback));
    }

    public void postExamineDetails(Map<String, Object> hashMap, RxHttpResult.HttpCallback<String> callback) {
        // This builds the same request as ExamineChildrenModel.postExamineDetails: the map becomes
        // a request body via HttpLayer.createRequestBody.
        HttpLayer.getInstance().getExamineApi().postExamine(BaseApplication.getInstance().getAuthToken(),
                HttpLayer.createRequestBody(hashMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(callback));
    }
}
