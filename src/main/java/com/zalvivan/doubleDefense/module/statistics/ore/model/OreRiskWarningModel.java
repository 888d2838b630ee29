/*
 * Sends three paged list requests for the ore risk-warning screen and returns their results
 * through a page callback. Each method takes a request map already filled in by the caller and
 * turns it into a body with HttpLayer.createRequestBody. It adds the auth token read from
 * BaseApplication and calls the matching chart-table API endpoint. The call is subscribed on the
 * RxJava IO scheduler and observed on the Android main thread, so the callback runs on the UI
 * thread. The model keeps no state, and init and destroy do nothing.
 */
package com.zalvivan.doubleDefense.module.statistics.ore.model;

import com.dortevio.mobile.common.mvp.BaseModel;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.statistics.ore.bean.RiskWaringBean;
import com.zalvivan.doubleDefense.module.statistics.ore.bean.ThreeViolationsBean;
import com.zalvivan.doubleDefense.module.statistics.ore.bean.ThreeViolationsClassifyBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class OreRiskWarningModel extends BaseModel {
    /**
     * Nothing to set up, because each request below builds everything it needs on every call.
     */
    @Override
    public void init() {

    }

    /**
     * Nothing to release. The subscriptions made below are not stored, so requests already in
     * flight are not cancelled here.
     */
    @Override
    public void destroy() {

    }

    /**
     * 隐患预警
     *
     * @param reqMap
     * @param pageHttpCallback
     */
    public void getHiddenList(HashMap<String, Object> reqMap, RxHttpResult.PageHttpCallback<List<RiskWaringBean>> pageHttpCallback) {
        // The token is read from BaseApplication on every call rather than cached in this model.
        // subscribeOn moves the network work off the calling thread, and observeOn brings the
        // result back to the main thread before the page callback sees it.
        HttpLayer.getInstance().getChartTableApi().getHiddenList(BaseApplication.getInstance().getAuthToken(),
                HttpLayer.createRequestBody(reqMap)).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(RxHttpResult.subscriberResponseWithPage(pageHttpCallback));
    }

    /**
     * 本质安全日志对象
     *
     * @param reqMap
     * @param pageHttpCallback
     */
    public void getThreeViolationsList(HashMap<String, Object> reqMap, RxHttpResult.PageHttpCallback<List<ThreeViolationsBean>> pageHttpCallback) {
        // Same pipeline as getHiddenList. Only the endpoint and the element type of the returned
        // list differ, here ThreeViolationsBean.
        HttpLayer.getInstance().getChartTableApi().getThreeViolationsList(BaseApplication.getInstance().getAuthToken(),
                HttpLayer.createRequestBody(reqMap)).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(RxHttpResult.subscriberResponseWithPage(pageHttpCallback));
    }

    /**
     * 本质安全日志类别
     *
     * @param reqMap
     * @param pageHttpCallback
     */
    public void getThreeViolationsClassifyList(HashMap<String, Object> reqMap, RxHttpResult.PageHttpCallback<List<ThreeViolationsClassifyBean>> pageHttpCallback) {
        // Same pipeline again, with ThreeViolationsClassifyBean as the element type. The
        // callback's type parameter must match the list type this endpoint returns.
        HttpLayer.getInstance().getChartTableApi().getThreeViolationsClassifyList(BaseApplication.getInstance().getAuthToken(),
                HttpLayer.createRequestBody(reqMap)).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(RxHttpResult.subscriberResponseWithPage(pageHttpCallback));
    }
}
