/*
 * Submits a shift-handover decision for one polling record and reports the server's String result
 * through an HttpCallback. As in the list model, the request carries the application's auth token
 * and runs on the IO scheduler, and the callback arrives on the main thread.
 */
package com.zalvivan.doubleDefense.module.shiftovercomplete.model;

import com.dortevio.mobile.common.mvp.BaseModel;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ShiftOverCompleteModel  extends BaseModel {
    @Override
    public void init() {

    }
    public void postShiftOver(String equipmentPollingSn,int pass,String remark, RxHttpResult.HttpCallback<String> httpCallback) {
        Map<String, Object> params = new HashMap<>(16);
        params.put("equipmentPollingSn", equipmentPollingSn);
        // pass is sent as the given int without change; no range is checked here.
        params.put("pass", pass);
        params.put("remark", remark);

        HttpLayer.getInstance()
                .getPatrolInquiryApi()
                .postShiftOver(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(httpCallback));
    }
    @Override
    public void destroy() {

    }
}
