/*
 * Sends the two paged task queries to the server: all tasks, and the user's own tasks. Each method
 * builds a map of filters, wraps it in a request body, attaches the current auth token and
 * subscribes with a paged callback. The request runs on the RxJava io scheduler and results come
 * back on the Android main thread, so the callback can update views directly. init and destroy
 * have no state to set up or release.
 */
package com.zalvivan.doubleDefense.module.queryTask.model;

import com.dortevio.mobile.common.mvp.BaseModel;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.review.bean.MyReView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QueryTaskModel extends BaseModel {

    @Override
    public void init() {

    }

    @Override
    public void destroy() {

    }

    /**
     * 全部任务查询
     */
    public void getList(String current, String title, String state, String taskCompleteDateStart,
                        String taskCompleteDateEnd, RxHttpResult.PageHttpCallback<List<MyReView>> callback) {
        // The initial capacity of 16 is only a sizing hint for the six entries. size is fixed at
        // 20, so callers choose only the page, through current.
        Map<String, Object> map = new HashMap<>(16);
        map.put("current", current);
        map.put("size", 20);
        map.put("title", title);
        map.put("state", state);
        map.put("taskCompleteDateStart", taskCompleteDateStart);
        map.put("taskCompleteDateEnd", taskCompleteDateEnd);
        // Filter values that are null are put into the map as they are. How they are encoded is
        // left to HttpLayer.createRequestBody.
        HttpLayer.getInstance().getImplementTaskApi().getQueryTaskList(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(callback));
    }

    /**
     * 我的任务查询
     */
    public void getMyTaskList(int current, String state, String title, String taskCompleteDateStart,
                              String taskCompleteDateEnd, RxHttpResult.PageHttpCallback<List<MyReView>> callback) {
        Map<String, Object> map = new HashMap<>(16);
        map.put("current", current);
        map.put("size", 20);
        map.put("state", state);
        map.put("title", title);
        map.put("taskCompleteDateStart", taskCompleteDateStart);
        map.put("taskCompleteDateEnd", taskCompleteDateEnd);
        // Sends the same filters and page size as getList, but through the review API's my-task
        // endpoint, with current passed as an int.
        HttpLayer.getInstance().getMyReviewApi().getMyTaskList(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(callback));
    }
}
