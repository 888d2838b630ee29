/*
 * Declares one Retrofit POST that sends a caller-built batch of hidden-trouble reports with the
 * Authorization header and returns a Flowable of a String result, issued on subscription.
 */
package com.zalvivan.doubleDefense.http.api;

import com.zalvivan.doubleDefense.http.resp.BaseHttpResult;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface HiddenTroubleReportApi {
    /**
     * 隐患批量上报
     */
    String HIDDEN_TROUBLE_REPORT_BATCH_ADD = "defense/hiddenTroubleReports/batch";

    @POST(HIDDEN_TROUBLE_REPORT_BATCH_ADD)
    Flowable<BaseHttpResult<String>> batchAdd(@Header("Authorization") String Authorization, @Body RequestBody body);
}
