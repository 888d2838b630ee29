/*
 * Fetches the data behind the ore strategic-analysis charts over HTTP. Two requests, the monthly
 * risk list and the special-identification statistics, take a request map and go through the paged
 * subscriber, so their callback also gets a count. The yearly request and the two major risk and
 * hidden-trouble requests send one plain string and use the non-paged subscriber, which gives only
 * list and message. Every call adds the auth token from BaseApplication, runs on the IO scheduler
 * and delivers its result on the Android main thread. No state is held between calls.
 */
package com.zalvivan.doubleDefense.module.statistics.ore.model;

import com.dortevio.mobile.common.mvp.BaseModel;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.statistics.ore.bean.MajorHiddenBean;
import com.zalvivan.doubleDefense.module.statistics.ore.bean.MajorRiskBean;
import com.zalvivan.doubleDefense.module.statistics.ore.bean.MonthRiskBean;
import com.zalvivan.doubleDefense.module.statistics.ore.bean.SpecialIdentificationStatisticsBean;
import com.zalvivan.doubleDefense.module.statistics.ore.bean.YearRiskBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class OreStrategicAnalysisModel extends BaseModel {

    /**
     * Nothing to initialise, since each request method builds its own pipeline.
     */
    @Override
    public void init() {

    }

    /**
     * Nothing to release. The subscriptions are not kept, so destroying the model does not stop
     * requests that are already running.
     */
    @Override
    public void destroy() {

    }

    /**
     * 年度风险隐患统计
     *
     * @param year
     * @param httpCallback
     */
    public void getYearRiskHiddenTroubleList(String year, RxHttpResult.HttpCallback<List<YearRiskBean>> httpCallback) {
        // year is forwarded as is, with no map conversion. The answer goes through the
        // non-paged subscriber, so the callback receives no total count.
        HttpLayer.getInstance().getChartTableApi().getYearRiskHiddenTroubleList(BaseApplication.getInstance().getAuthToken(),
                year).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(RxHttpResult.subscriberResponse(httpCallback));
    }

    /**
     * 月度风险管控部位
     *
     * @param reqMap
     * @param pageHttpCallback
     */
    public void getMonthRiskList(HashMap<String, Object> reqMap, RxHttpResult.PageHttpCallback<List<MonthRiskBean>> pageHttpCallback) {
        // Map-based and paged. HttpLayer.createRequestBody converts the caller's map, and
        // subscriberResponseWithPage lets the callback receive the total count along with the
        // list.
        HttpLayer.getInstance().getChartTableApi().getMonthRiskList(BaseApplication.getInstance().getAuthToken(),
                HttpLayer.createRequestBody(reqMap)).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(RxHttpResult.subscriberResponseWithPage(pageHttpCallback));
    }


    /**
     * 特殊标识统计
     *
     * @param reqMap
     * @param pageHttpCallback
     */
    public void getSpecialIdentificationStatisticsList(HashMap<String, Object> reqMap, RxHttpResult.PageHttpCallback<List<SpecialIdentificationStatisticsBean>> pageHttpCallback) {
        // Same paged pipeline as getMonthRiskList. Only the endpoint and the
        // SpecialIdentificationStatisticsBean element type differ.
        HttpLayer.getInstance().getChartTableApi().getSpecialIdentificationStatisticsList(BaseApplication.getInstance().getAuthToken(),
                HttpLayer.createRequestBody(reqMap)).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(RxHttpResult.subscriberResponseWithPage(pageHttpCallback));
    }

    /**
     * 重大风险统计
     *
     * @param month
     * @param httpCallback
     */
    public void getMajorRiskHiddenTroubleList(String month, RxHttpResult.HttpCallback<List<MajorRiskBean>> httpCallback) {
        // As with the yearly request, month goes to the API as a plain string. The result comes
        // back through subscriberResponse, so the callback receives no count.
        HttpLayer.getInstance().getChartTableApi().getMajorRiskHiddenTroubleList(BaseApplication.getInstance().getAuthToken(),
                month).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(RxHttpResult.subscriberResponse(httpCallback));
    }

    /**
     * 重大隐患统计
     *
     * @param month
     * @param httpCallback
     */
    public void getMajorHiddenTroubleList(String month, RxHttpResult.HttpCallback<List<MajorHiddenBean>> httpCallback) {
        // Same non-paged pipeline as getMajorRiskHiddenTroubleList, with a different endpoint and
        // MajorHiddenBean as the element type.
        HttpLayer.getInstance().getChartTableApi().getMajorHiddenTroubleList(BaseApplication.getInstance().getAuthToken(),
                month).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(RxHttpResult.subscriberResponse(httpCallback));
    }
}
