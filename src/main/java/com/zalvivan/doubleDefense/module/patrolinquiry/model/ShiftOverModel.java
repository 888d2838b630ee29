/*
 * Requests one page of shift handover records for a piece of equipment. getShiftOverList builds
 * the same map as PatrolInquiryDetailsModel's inspection list (equipment sn, type, time range,
 * page index and size), but sends it to getShiftOverList on the patrol inquiry API. The request
 * runs on the io scheduler, and the reply arrives as a list of ShfitOver in the PageHttpCallback
 * on the Android main thread.
 */
package com.zalvivan.doubleDefense.module.patrolinquiry.model;

import com.dortevio.mobile.common.mvp.BaseModel;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.patrolinquiry.bean.ShfitOver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShiftOverModel extends BaseModel {
    @Override
    public void init() {

    }

    /**
     * 交班列表
     */
    public void getShiftOverList(String equipmentAssetsSn, String type, int current, String timePre, String timeSuf, RxHttpResult.PageHttpCallback<List<ShfitOver>> callback) {
        Map<String, Object> map = new HashMap<>(16);
        map.put("equipmentAssetsSn", equipmentAssetsSn);
        map.put("type", type);
        map.put("timePre", timePre);
        map.put("timeSuf", timeSuf);
        map.put("current",current);
        // The page size is fixed at 20 per request; callers can move between pages only by
        // changing current.
        map.put("size",20);
        HttpLayer.getInstance().getPatrolInquiryApi().getShiftOverList(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(callback));
    }

    @Override
    public void destroy() {

    }
}
