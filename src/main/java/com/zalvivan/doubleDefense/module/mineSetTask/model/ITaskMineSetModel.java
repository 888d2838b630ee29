/*
 * Fetches one page of tasks filtered by state, title and the unit number held by BaseApplication.
 * The request runs on RxJava's io scheduler with the auth token. The paged result comes back on
 * the Android main thread through RxHttpResult to the caller's callback.
 */
package com.zalvivan.doubleDefense.module.mineSetTask.model;

import com.dortevio.mobile.common.mvp.BaseModel;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

/**
 * 描述：我的任务集合
 */
public class ITaskMineSetModel extends BaseModel {
    /**
     * 我的任务查询
     *
     * @param current
     * @param state
     * @param title
     * @param callback
     */
    public void getMineSetTaskList(String current, String state, String title,
                                   RxHttpResult.PageHttpCallback<List<BaseMineSetTask>> callback) {

        // The page size is fixed at 20, so callers choose only the page number. The raw map is
        // turned into a request body by HttpLayer.createRequestBody instead of being passed as a
        // map argument.
        HashMap map = new HashMap<>();
        map.put("current", current);
        map.put("size", "20");
        map.put("state", state);
        map.put("unitSn", BaseApplication.getInstance().getUnitSN());
        map.put("title", title);
        HttpLayer.getInstance()
                .getImplementTaskApi()
                .getMineSetTaskList(BaseApplication.getInstance()
                        .getAuthToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(callback));
    }

    /**
     * Nothing is held between requests, so there is nothing to set up or release.
     */
    @Override
    public void destroy() {

    }

    @Override
    public void init() {

    }

}
