/*
 * Fetches a paged list of ExamineDetails and submits examine results through the examine API. Each
 * call reads the auth token from BaseApplication at the moment it is made. Requests are subscribed
 * on the RxJava IO scheduler and observed on the Android main thread, so the callbacks passed in
 * by the presenter run where views may be updated.
 */
package com.zalvivan.doubleDefense.module.examine.model;

import com.dortevio.mobile.common.mvp.BaseModel;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.examine.bean.ExamineDetails;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class ExamineChildrenModel extends BaseModel {
    @Override
    public void init() {

    }

    @Override
    public void destroy() {

    }

    public void getExamineChildrenList(Map<String, String> hashMap, RxHttpResult.PageHttpCallback<List<ExamineDetails>> callback) {
        // The query map goes to the API unchanged. Results reach the callback through
        // RxHttpResult's page subscriber as a total page count, the list and a message string.
        HttpLayer.getInstance().getExamineApi().getExamineChildrenList(BaseApplication.getInstance().getAuthToken(), hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(callback));
    }

    public void postExamineDetails(Map<String, Object> hashMap, RxHttpResult.HttpCallback<String> callback) {
        // Unlike the list request, the map here is turned into a request body by
        // HttpLayer.createRequestBody before it is sent.
        HttpLayer.getInstance().getExamineApi().postExamine(BaseApplication.getInstance().getAuthToken(),
                HttpLayer.createRequestBody(hashMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(callback));
    }
}
