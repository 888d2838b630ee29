/*
 * Loads violation statistics from the chart-table API. One method posts the caller's map as a body
 * and gets a paged list. The other sends only a year and gets an unpaged trend list. Both attach
 * the current auth token, run on the IO scheduler, and call back on the main thread. The model
 * holds no state between requests.
 */
package com.zalvivan.doubleDefense.module.statistics.group.model;

import com.dortevio.mobile.common.mvp.BaseModel;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.statistics.group.bean.ViolationsChangeStatisticsBean;
import com.zalvivan.doubleDefense.module.statistics.group.bean.ViolationsStatisticsBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class GroupViolationsStatisticsModel extends BaseModel {
    /**
     * There is nothing to set up or tear down, because each method builds a fresh request stream.
     */
    @Override
    public void init() {

    }

    @Override
    public void destroy() {

    }

    /**
     * 三违统计列表
     *
     * @param map
     * @param callback
     */
    public void getViolationsStatisticsList(HashMap<String, Object> map, RxHttpResult.PageHttpCallback<List<ViolationsStatisticsBean>> callback) {
        // This is paged, so it needs subscriberResponseWithPage and a PageHttpCallback. The
        // year-only trend call below uses the plain pair.
        HttpLayer.getInstance().getChartTableApi().getViolationsStatisticsList(BaseApplication.getInstance().getAuthToken(),
                HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(callback));
    }

    /**
     * 三违变化趋势列表
     *
     * @param year
     * @param callback
     */
    public void getViolationsChangeList(String year, RxHttpResult.HttpCallback<List<ViolationsChangeStatisticsBean>> callback) {
        // Sends only the year, with no body. The result is unpaged, and its order is the x
        // index the trend marker reads.
        HttpLayer.getInstance().getChartTableApi().geViolationsChangeList(BaseApplication.getInstance().getAuthToken(), year)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(callback));
    }


}
