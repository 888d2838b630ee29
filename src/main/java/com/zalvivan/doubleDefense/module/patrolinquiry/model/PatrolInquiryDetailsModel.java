/*
 * Requests one page of inspection records for a piece of equipment. getInspectionList packs the
 * equipment sn, a type, a time range and the page index into a map, turns it into a request body
 * with HttpLayer.createRequestBody, and sends it with the auth token. The work runs on the io
 * scheduler, and the page reaches the PageHttpCallback on the Android main thread.
 */
package com.zalvivan.doubleDefense.module.patrolinquiry.model;

import com.dortevio.mobile.common.mvp.BaseModel;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.patrolinquiry.bean.Inspection;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PatrolInquiryDetailsModel extends BaseModel {

    @Override
    public void init() {

    }

    /**
     * 巡检列表
     */
    public void getInspectionList(String equipmentAssetsSn, String type, int current, String timePre, String timeSuf, RxHttpResult.PageHttpCallback<List<Inspection>> callback) {
        Map<String, Object> map = new HashMap<>(16);
        map.put("equipmentAssetsSn", equipmentAssetsSn);
        map.put("type", type);
        map.put("timePre", timePre);
        map.put("timeSuf", timeSuf);
        map.put("current",current);
        // The page size is fixed at 20 on every call; only current changes from one page to the
        // next.
        map.put("size",20);
        HttpLayer.getInstance().getPatrolInquiryApi().getInspectionList(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(callback));
    }

    @Override
    public void destroy() {

    }
}
