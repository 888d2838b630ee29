/*
 * Requests a paged list of Examine records from the examine API, attaching the current auth token.
 * The call runs on the IO scheduler and its result is delivered on the Android main thread.
 */
package com.zalvivan.doubleDefense.module.examine.model;

import com.dortevio.mobile.common.mvp.BaseModel;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.examine.bean.Examine;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class ExamineModel extends BaseModel {
    @Override
    public void init() {

    }

    @Override
    public void destroy() {

    }

    public void getExamineList(Map<String, String> hashMap, RxHttpResult.PageHttpCallback<List<Examine>> callback) {
        // Unlike the children list, the filter map is sent as a request body built by
        // HttpLayer.createRequestBody rather than as a plain map.
        HttpLayer.getInstance().getExamineApi().getExamineList(BaseApplication.getInstance().getAuthToken(),
                HttpLayer.createRequestBody(hashMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(callback));
    }
}
