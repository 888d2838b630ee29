/*
 * Fetches the fill records for one task with the stored auth token. The request runs on the io
 * scheduler and the result reaches the given callback on the main thread.
 */
package com.zalvivan.doubleDefense.module.review.model;

import com.dortevio.mobile.common.mvp.BaseModel;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.review.bean.TaskFill;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MyReviewDetailsModel extends BaseModel {
    @Override
    public void init() {

    }

    @Override
    public void destroy() {

    }

    /**
     * The callback is wrapped by RxHttpResult.subscriberResponse, so both success and failure
     * arrive on the main thread, where views can be touched.
     */
    public void getMyTaskFillList(String taskSn, RxHttpResult.HttpCallback<List<TaskFill>> callback) {
        HttpLayer.getInstance().getMyReviewApi().getMyTaskFillList(BaseApplication.getInstance().getAuthToken(), taskSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(callback));
    }
}
