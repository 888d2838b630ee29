/*
 * Runs three lookups against the patrol inquiry API, and each one hands a SpotCheckSearch to the
 * caller's callback. getPollingSpotCheck queries by asset identifiers, getPollingShiftOverDetails
 * by a polling record serial, and getPollingSearchSpotCheck sends only the auth token. Every
 * request is subscribed on RxJava's io scheduler and observed on the Android main thread, so
 * callbacks may update views directly. SpotCheckSearcPersenter gets this model from createModel,
 * and SpotCheckShiftPersenter keeps its own instance.
 */
package com.zalvivan.doubleDefense.module.spotcheck.model;

import com.dortevio.mobile.common.mvp.BaseModel;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.spotcheck.bean.SpotCheckSearch;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SpotCheckSearchModel extends BaseModel {

    public void getPollingSpotCheck(String equipmentAssetsSn, String equipmentAssetsNo, RxHttpResult.HttpCallback<SpotCheckSearch> listener) {
        // equipmentAssetsNo is passed before equipmentAssetsSn, the reverse of this method's
        // parameter order. Keep that swap when changing either signature.
        HttpLayer.getInstance().getPatrolInquiryApi().getPollingSpotCheck(BaseApplication.getInstance().getAuthToken(), equipmentAssetsNo,equipmentAssetsSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(listener));
    }

    /**
     * Sends the polling serial alone and no asset identifier. The reply uses the same
     * SpotCheckSearch type as the asset lookup.
     */
    public void getPollingShiftOverDetails(String equipmentPollingSn, RxHttpResult.HttpCallback<SpotCheckSearch> listener) {
        HttpLayer.getInstance().getPatrolInquiryApi().getPollingShiftOverDetails(BaseApplication.getInstance().getAuthToken(), equipmentPollingSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(listener));
    }

    /**
     * Sends no query values besides the auth token.
     */
    public void getPollingSearchSpotCheck(RxHttpResult.HttpCallback<SpotCheckSearch> listener) {
        HttpLayer.getInstance().getPatrolInquiryApi().getPollingSearchSpotCheck(BaseApplication.getInstance().getAuthToken())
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
