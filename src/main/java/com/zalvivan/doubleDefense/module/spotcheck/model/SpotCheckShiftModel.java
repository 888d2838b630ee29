/*
 * Fetches a list of SpotCheckDetails from the patrol inquiry API, passing the auth token, the
 * polling serial and the asset serial in that order. The request runs on RxJava's io scheduler and
 * the list reaches the callback on the Android main thread. init() and destroy() hold no logic.
 */
package com.zalvivan.doubleDefense.module.spotcheck.model;

import com.dortevio.mobile.common.mvp.BaseModel;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.spotcheck.bean.SpotCheckDetails;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SpotCheckShiftModel extends BaseModel {

    /**
     * Loads the SpotCheckDetails list for one polling record and asset.
     * SpotCheckCompletePersenter also creates its own instance to make this call.
     */
    public void getSpotCheckDetailss(String equipmentPollingSn, String equipmentAssetsSn, RxHttpResult.HttpCallback<List<SpotCheckDetails>> listener) {
        // The token is read from BaseApplication on each call, so a changed token applies to the
        // next request.
        HttpLayer.getInstance().getPatrolInquiryApi().getSpotCheckDetailss(BaseApplication.getInstance().getAuthToken(), equipmentPollingSn, equipmentAssetsSn)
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
