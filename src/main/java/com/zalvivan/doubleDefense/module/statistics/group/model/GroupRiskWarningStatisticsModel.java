/*
 * Requests the warning statistics from the chart-table API: a monthly overview for one year, and
 * hazard and violation figures by area. The overview sends only the year. The two area lists send
 * the caller's map as a request body. Every call carries the current auth token, runs on the IO
 * scheduler, and calls back on the main thread. The overview is unpaged. The area lists use the
 * page-aware subscriber.
 */
package com.zalvivan.doubleDefense.module.statistics.group.model;

import com.dortevio.mobile.common.mvp.BaseModel;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.statistics.group.bean.HiddenPartitionBean;
import com.zalvivan.doubleDefense.module.statistics.group.bean.OverAllBean;
import com.zalvivan.doubleDefense.module.statistics.group.bean.ViolationsPartitionBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

/**
 * Description:风险预警统计
 */
public class GroupRiskWarningStatisticsModel extends BaseModel {
    /**
     * The model keeps no state, so its lifecycle hooks have nothing to do.
     */
    @Override
    public void init() {

    }

    @Override
    public void destroy() {

    }

    /**
     * 按月份的隐患、三违情况
     *
     * @param callback
     */
    public void getOverAllList(String year, RxHttpResult.HttpCallback<List<OverAllBean>> callback) {
        // Only the year is sent, not a request body. The result is unpaged and drives the
        // monthly marker list.
        HttpLayer.getInstance().getChartTableApi().getOverAllList(BaseApplication.getInstance().getAuthToken(), year)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(callback));
    }

    /**
     * 隐患风险分区指标列表
     *
     * @param map
     * @param callback
     */
    public void getHiddenPartitList(HashMap<String, Object> map, RxHttpResult.PageHttpCallback<List<HiddenPartitionBean>> callback) {
        // The result type is the one the hidden-partition marker indexes by x, so the list order
        // is the point order. It arrives through a PageHttpCallback.
        HttpLayer.getInstance().getChartTableApi().getHiddenPartitList(BaseApplication.getInstance().getAuthToken(),
                HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(callback));
    }


    /**
     * 三违风险分区指标列表
     *
     * @param map
     * @param callback
     */
    public void getViolationsPartitList(HashMap<String, Object> map, RxHttpResult.PageHttpCallback<List<ViolationsPartitionBean>> callback) {
        // Like the hazard partition list, but for violations. Its beans feed the
        // violations-partition marker, whose x values index this list.
        HttpLayer.getInstance().getChartTableApi().getViolationsPartitList(BaseApplication.getInstance().getAuthToken(),
                HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(callback));
    }


}
