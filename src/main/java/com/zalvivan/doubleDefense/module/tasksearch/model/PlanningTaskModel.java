/*
 * Requests one page of planning tasks for a user from the patrol inquiry API, and returns the
 * PlanningTask list through a page callback on the main thread. The model keeps no state between
 * calls.
 */
package com.zalvivan.doubleDefense.module.tasksearch.model;

import com.dortevio.mobile.common.mvp.BaseModel;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.tasksearch.bean.PlanningTask;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlanningTaskModel extends BaseModel {
    @Override
    public void init() {

    }

    /**
     * Unlike the history query, this one sends no time range: the body is just userSn, the page
     * index current and a page size of 20.
     */
    public void getPlanningTaskList(String userSn, int current, RxHttpResult.PageHttpCallback<List<PlanningTask>> httpCallback) {
        Map<String, Object> params = new HashMap<>(16);
        params.put("userSn", userSn);
        params.put("current", current);
        params.put("size", 20);
        // The auth token is read from BaseApplication at call time. The network call runs on the
        // IO scheduler, and the callback is delivered on the Android main thread.
        HttpLayer.getInstance().getPatrolInquiryApi()
                .getPlanningTaskList(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(httpCallback));
    }

    @Override
    public void destroy() {

    }
}
