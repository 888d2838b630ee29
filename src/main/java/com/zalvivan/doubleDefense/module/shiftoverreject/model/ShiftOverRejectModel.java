/*
 * Sends the reject screen's network requests through the patrol-inquiry API from HttpLayer, each
 * with the application's current auth token and the given id. Each request runs on the RxJava io
 * scheduler and delivers its result on the Android main thread. There
 * RxHttpResult.subscriberResponse turns the result into calls on the supplied callback. init and
 * destroy hold no state to set up or release.
 */
package com.zalvivan.doubleDefense.module.shiftoverreject.model;

import com.dortevio.mobile.common.mvp.BaseModel;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.shiftoverreject.bean.ShiftOverReject;
import com.zalvivan.doubleDefense.module.spotcheck.bean.SpotCheckSearch;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ShiftOverRejectModel extends BaseModel {

    @Override
    public void init() {

    }

    @Override
    public void destroy() {

    }

    /**
     * Fetches the header record for id through getPollingShiftOverReject; the result is typed as a
     * SpotCheckSearch.
     */
    public void getPollingShiftOverDetails(String id, RxHttpResult.HttpCallback<SpotCheckSearch> callback) {
        HttpLayer.getInstance().getPatrolInquiryApi()
                .getPollingShiftOverReject(BaseApplication.getInstance().getAuthToken(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(callback));
    }

    /**
     * Fetches the rejection details for id as a ShiftOverReject.
     */
    public void getPollingShiftOverRejectDetails(String id, RxHttpResult.HttpCallback<ShiftOverReject> callback) {
        HttpLayer.getInstance().getPatrolInquiryApi()
                .getPollingShiftOverRejectDetails(BaseApplication.getInstance().getAuthToken(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(callback));
    }
}
