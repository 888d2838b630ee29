/*
 * Requests one page of patrol inquiry records, filtered by equipment number, equipment name,
 * state, and a start and end time. The filters and the page index go into a map, which
 * HttpLayer.createRequestBody turns into the request body, sent with the current auth token. The
 * call runs on the io scheduler, and the PageHttpCallback receives a list of PatrolInquiry on the
 * Android main thread.
 */
package com.zalvivan.doubleDefense.module.patrolinquiry.model;

import com.dortevio.mobile.common.mvp.BaseModel;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.patrolinquiry.bean.PatrolInquiry;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PatrolInquiryModel extends BaseModel {

    @Override
    public void init() {

    }

    /**
     * 巡检询问 分页
     */

    public void getPatrolInquiryList(String equipmentNo, String equipmentName, String state, int current, String starTime, String endTime, RxHttpResult.PageHttpCallback<List<PatrolInquiry>> callback) {
        Map<String, Object> map = new HashMap<>(16);
        map.put("equipmentNo", equipmentNo);
        map.put("equipmentName", equipmentName);
        map.put("state",state);
        // The key is spelled starTime, matching the parameter name; changing the spelling here
        // changes the name the request sends.
        map.put("starTime", starTime);
        map.put("endTime", endTime);
        map.put("current",current);
        // A fixed size of 20 is sent on every call, so moving between pages depends only on
        // current.
        map.put("size",20);
        HttpLayer.getInstance().getPatrolInquiryApi().getPatrolInquiryList(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(callback));
    }

    @Override
    public void destroy() {

    }
}
