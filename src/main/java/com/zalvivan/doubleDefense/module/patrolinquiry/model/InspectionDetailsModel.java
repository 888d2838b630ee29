/*
 * Fetches the item-by-item details of one inspection. getInspectionDetails puts the inspection sn
 * and equipment sn into a map and sends it with the current auth token. The request runs on
 * RxJava's io scheduler, and the resulting list of InspectionDetails reaches the callback on the
 * Android main thread.
 */
package com.zalvivan.doubleDefense.module.patrolinquiry.model;

import com.dortevio.mobile.common.mvp.BaseModel;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.patrolinquiry.bean.InspectionDetails;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InspectionDetailsModel extends BaseModel {

    @Override
    public void init() {

    }

    /**
     * 获取巡检详情
     */
    public void getInspectionDetails(String equipmentPollingSn,String equipmentAssetsSn, RxHttpResult.HttpCallback<List<InspectionDetails>> callback) {
        Map<String, Object> map = new HashMap<>(16);
        map.put("equipmentPollingSn", equipmentPollingSn);
        map.put("equipmentAssetsSn",equipmentAssetsSn);
        // Unlike the paged list models, this one passes the map to the API as is, not through
        // HttpLayer.createRequestBody.
        HttpLayer.getInstance().getPatrolInquiryApi().getInspectionDetails(BaseApplication.getInstance().getAuthToken(), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(callback));
    }

    @Override
    public void destroy() {

    }
}
