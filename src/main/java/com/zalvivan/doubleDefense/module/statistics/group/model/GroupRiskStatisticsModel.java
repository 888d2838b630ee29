/*
 * Fetches risk statistics from the chart-table API for the group statistics screens. Each method
 * sends the caller's parameter map as a request body together with the current auth token. The
 * call runs on the IO scheduler, and the callback is delivered on the main thread. The per-unit
 * summary is unpaged. The risk-point, yearly and special-control lists go through the page-aware
 * subscriber. No state is kept, so the methods can be called in any order.
 */
package com.zalvivan.doubleDefense.module.statistics.group.model;

import com.dortevio.mobile.common.mvp.BaseModel;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.statistics.group.bean.RiskCheckListStatisticsBean;
import com.zalvivan.doubleDefense.module.statistics.group.bean.RiskListYearBean;
import com.zalvivan.doubleDefense.module.statistics.group.bean.RiskStatisticsBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class GroupRiskStatisticsModel extends BaseModel {
    /**
     * There is nothing to initialise or release, because every request creates and subscribes its
     * own stream.
     */
    @Override
    public void init() {

    }

    @Override
    public void destroy() {

    }

    /**
     * 各单位风险统计列表
     *
     * @param map
     * @param callback
     */
    public void getRiskStatisticsOfEachUnitList(HashMap<String, Object> map, RxHttpResult.HttpCallback<List<RiskStatisticsBean>> callback) {
        // This is unpaged, so the plain subscriber and an HttpCallback are used. The token is
        // fetched from the application each time.
        HttpLayer.getInstance().getChartTableApi().getRiskStatisticsOfEachUnitList(BaseApplication.getInstance().getAuthToken(),
                HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(callback));
    }

    /**
     * 各单位风险点列表统计
     *
     * @param map
     * @param callback
     */
    public void getRiskListOfEachUnitList(HashMap<String, Object> map, RxHttpResult.PageHttpCallback<List<RiskCheckListStatisticsBean>> callback) {
        // The endpoint here is getRiskListOfEachUnit. The response is paged, so the callback
        // receives page data along with the list.
        HttpLayer.getInstance().getChartTableApi().getRiskListOfEachUnit(BaseApplication.getInstance().getAuthToken(),
                HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(callback));
    }

    /**
     * 各单位年度管控风险列表
     *
     * @param map
     * @param callback
     */
    public void getRiskYearListOfEachUnitList(HashMap<String, Object> map, RxHttpResult.PageHttpCallback<List<RiskListYearBean>> callback) {
        // The yearly and special lists below share RiskListYearBean and the paged path. Only the
        // endpoint differs.
        HttpLayer.getInstance().getChartTableApi().getRiskYearListOfEachUnitList(BaseApplication.getInstance().getAuthToken(),
                HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(callback));
    }

    /**
     * 特殊管控风险列表（各单位）
     *
     * @param map
     * @param callback
     */
    public void getRiskSpecialListOfEachUnitList(HashMap<String, Object> map, RxHttpResult.PageHttpCallback<List<RiskListYearBean>> callback) {
        // This is handled exactly like the yearly list, so one list adapter over RiskListYearBean
        // can show either result.
        HttpLayer.getInstance().getChartTableApi().getRiskSpecialListOfEachUnitList(BaseApplication.getInstance().getAuthToken(),
                HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(callback));
    }


}
