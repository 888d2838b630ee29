/*
 * Fetches one page of patrol detail rows for a polling list and returns PatrolInspectionDetailBean
 * items through a page callback on the main thread. The user serial is taken from the logged-in
 * user rather than passed in by the caller.
 */
package com.zalvivan.doubleDefense.module.tasksearch.model;

import com.dortevio.mobile.common.mvp.BaseModel;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.patrolInspection.bean.PatrolInspectionDetailBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlanningTasksDetailsModel extends BaseModel {
    @Override
    public void init() {

    }

    /**
     * pollingListSn selects the list to load, current is the page index, and the page size is
     * fixed at 20.
     */
    public void getMypollingList(String pollingListSn , int current ,
                                    RxHttpResult.PageHttpCallback<List<PatrolInspectionDetailBean>> httpCallback) {
        Map<String, Object> params = new HashMap<>(16);
        params.put("current", current);
        params.put("size",  20);
        params.put("pollingListSn", pollingListSn);
        // Walks BaseApplication's user info down to the user serial. User info must therefore be
        // loaded before this method is called, or the chain fails before any request is sent.
        params.put("userSn", BaseApplication.getInstance().getUserInfo().getUser().getUserSn());
        // This request goes through getPatrolApi's getPatrolDetailList, not the patrol inquiry API
        // the other task-search models use. It still runs on the IO scheduler, and results are
        // delivered on the main thread.
        HttpLayer.getInstance().getPatrolApi().getPatrolDetailList(
                BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(httpCallback));
    }

    @Override
    public void destroy() {

    }
}
