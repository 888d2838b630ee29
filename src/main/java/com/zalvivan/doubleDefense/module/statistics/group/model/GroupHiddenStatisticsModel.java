/*
 * Loads hazard statistics from the chart-table API for the group statistics screens. Each method
 * turns its parameter map into a request body with the HTTP layer's helper and sends it with the
 * application's current auth token. It runs the call on the IO scheduler and hands the result to
 * the caller's callback on the main thread. Lists that come in pages go through the page-aware
 * subscriber and a PageHttpCallback. The per-unit summary and the two trend lists use the plain
 * subscriber. The model holds no state between calls.
 */
package com.zalvivan.doubleDefense.module.statistics.group.model;

import com.dortevio.mobile.common.mvp.BaseModel;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.statistics.group.bean.GreatOrGeneralHazardBean;
import com.zalvivan.doubleDefense.module.statistics.group.bean.GreatOrGeneralHazardTrendBean;
import com.zalvivan.doubleDefense.module.statistics.group.bean.HiddenStatisticsBean;
import com.zalvivan.doubleDefense.module.statistics.group.bean.ScreeningProgramBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class GroupHiddenStatisticsModel extends BaseModel {
    /**
     * Both lifecycle hooks are empty because nothing is cached or held open. Each request builds
     * its own stream when it is called.
     */
    @Override
    public void init() {

    }

    @Override
    public void destroy() {

    }

    /**
     * 各单位隐患统计列表
     *
     * @param map
     * @param callback
     */
    public void geHiddenStatisticsOfEachUnitList(HashMap<String, Object> map, RxHttpResult.HttpCallback<List<HiddenStatisticsBean>> callback) {
        // The auth token is read at call time, so a token refreshed in the application is picked
        // up on the next request. Because of the scheduler pair, the network work stays off the
        // main thread and the callback can update views directly.
        HttpLayer.getInstance().getChartTableApi().geHiddenStatisticsOfEachUnitList(BaseApplication.getInstance().getAuthToken(),
                HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(callback));
    }

    /**
     * 各单位隐患排查计划统计列表
     *
     * @param map
     * @param callback
     */
    public void getScreeningProgramOfEachUnitList(HashMap<String, Object> map, RxHttpResult.PageHttpCallback<List<ScreeningProgramBean>> callback) {
        // This goes through subscriberResponseWithPage, so the callback must be a
        // PageHttpCallback, unlike the unit summary above.
        HttpLayer.getInstance().getChartTableApi().getScreeningProgramOfEachUnitList(BaseApplication.getInstance().getAuthToken(),
                HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(callback));
    }

    /**
     * 一般隐患列表（各单位）
     *
     * @param map
     * @param callback
     */
    public void getGeneralHazardList(HashMap<String, Object> map, RxHttpResult.PageHttpCallback<List<GreatOrGeneralHazardBean>> callback) {
        // This uses the same bean type and paged path as the major-hazard list below. Only the API
        // endpoint differs.
        HttpLayer.getInstance().getChartTableApi().getGeneralHazardList(BaseApplication.getInstance().getAuthToken(),
                HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(callback));
    }

    /**
     * 重大隐患列表（各单位）
     *
     * @param map
     * @param callback
     */
    public void getGreatHazardList(HashMap<String, Object> map, RxHttpResult.PageHttpCallback<List<GreatOrGeneralHazardBean>> callback) {
        // This is the paged major-hazard counterpart of the general list, with the same
        // request-body and threading steps.
        HttpLayer.getInstance().getChartTableApi().getGreatHazardList(BaseApplication.getInstance().getAuthToken(),
                HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(callback));
    }

    /**
     * 一般隐患变化列表（各单位）
     *
     * @param map
     * @param callback
     */
    public void geGeneralHazardTrendList(HashMap<String, Object> map, RxHttpResult.HttpCallback<List<GreatOrGeneralHazardTrendBean>> callback) {
        // The result is unpaged and has the element type the general-hazard marker takes. The
        // marker indexes the list by chart x, so its order is the order of the plotted points.
        HttpLayer.getInstance().getChartTableApi().geGeneralHazardTrendList(BaseApplication.getInstance().getAuthToken(),
                HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(callback));
    }
    /**
     * 重大隐患变化列表（各单位）
     *
     * @param map
     * @param callback
     */
    public void geGreatHazardTrendList(HashMap<String, Object> map, RxHttpResult.HttpCallback<List<GreatOrGeneralHazardTrendBean>> callback) {
        // This mirrors the general trend call with another endpoint. Its list type also matches
        // the major-hazard marker's constructor.
        HttpLayer.getInstance().getChartTableApi().geGreatHazardTrendList(BaseApplication.getInstance().getAuthToken(),
                HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(callback));
    }

}
