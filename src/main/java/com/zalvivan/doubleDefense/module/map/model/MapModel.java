/*
 * Sends the map screen's two network requests. Each builds a parameter map, wraps it with
 * HttpLayer.createRequestBody and sends it with the application's auth token. The call runs on the
 * RxJava io scheduler and delivers on the Android main thread, where RxHttpResult's paged or
 * single-result subscriber hands the response to the caller's callback.
 */
package com.zalvivan.doubleDefense.module.map.model;

import com.dortevio.mobile.common.mvp.BaseModel;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.map.bean.LayerBean;
import com.zalvivan.doubleDefense.module.map.bean.RiskPointBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapModel extends BaseModel {
    /**
     * The model keeps no fields, so there is nothing to set up here or to release in destroy.
     */
    @Override
    public void init() {

    }

    @Override
    public void destroy() {

    }

    /**
     * Asks for the first page of one unit's risk points with fixed size and status values; the
     * paged subscriber passes the item count and the list to the callback.
     */
    public void getRiskPointList(String unitSn, RxHttpResult.PageHttpCallback<List<RiskPointBean>> pageHttpCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("current", 1);//	分页页码
        param.put("size", -1);//	每页数据量
        param.put("status", "2");//	risk_status	风险点状态
        param.put("unitSn", unitSn);
        HttpLayer.getInstance().getMainHomeApi().getRiskPoint(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(pageHttpCallback));


    }



    public void getRiskLayerList(String riskAreaSn, RxHttpResult.HttpCallback<LayerBean> httpCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("riskAreaSn", riskAreaSn);

        HttpLayer.getInstance().getMainHomeApi().getRiskLayer(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(httpCallback));
    }
}
