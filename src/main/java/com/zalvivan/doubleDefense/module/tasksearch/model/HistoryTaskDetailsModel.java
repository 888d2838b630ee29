/*
 * Sends one paged history-task query for a user and start-time range to the patrol inquiry API,
 * and passes the result to a page callback on the main thread. The model keeps no fields, so init
 * and destroy have nothing to set up or release.
 */
package com.zalvivan.doubleDefense.module.tasksearch.model;

import com.dortevio.mobile.common.mvp.BaseModel;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.tasksearch.bean.HistoryTask;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryTaskDetailsModel extends BaseModel {
    @Override
    public void init() {

    }

    /**
     * current is the page index sent as-is. The two time bounds are sent exactly as given, with no
     * format check.
     */
    public void getHistoryTaskList(String userSn, int current, String pollingStartTimeStart, String pollingStartTimeEnd,
                                   RxHttpResult.PageHttpCallback<List<HistoryTask>> httpCallback) {
        // A HashMap with room for 16 entries, well above the five parameters put into it.
        Map<String, Object> params = new HashMap<>(16);
        params.put("userSn", userSn);
        params.put("pollingStartTimeStart", pollingStartTimeStart);
        params.put("pollingStartTimeEnd", pollingStartTimeEnd);
        params.put("current", current);
        // Page size is fixed at 20 rows per request and cannot be changed by the caller.
        params.put("size", 20);
        // The auth token is read at call time. The request runs on the IO scheduler, and the paged
        // result is observed on the Android main thread, so the callback can touch views directly.
        HttpLayer.getInstance().getPatrolInquiryApi()
                .getHistoryTaskList(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(httpCallback));
    }

    @Override
    public void destroy() {

    }
}
