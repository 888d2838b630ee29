/*
 * Posts the review user serial for a polling record to the patrol inquiry API. postUserName packs
 * both serials into a string map, turns it into a request body and sends it with the auth token
 * read at call time. The reply comes back to the callback on the Android main thread.
 */
package com.zalvivan.doubleDefense.module.spotcheck.model;

import com.dortevio.mobile.common.mvp.BaseModel;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class SpotCheckCompleteModel extends BaseModel {

    public void postUserName(String equipmentPollingSn, String reviewUserSn, RxHttpResult.HttpCallback<String> listener) {
        // HashMap accepts null values, so a null serial is kept as a null entry rather than
        // rejected here.
        Map<String, String> map = new HashMap<String, String>(16);
        map.put("equipmentPollingSn", equipmentPollingSn);
        map.put("reviewUserSn", reviewUserSn);
        HttpLayer.getInstance().getPatrolInquiryApi().postUserName(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(map))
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
