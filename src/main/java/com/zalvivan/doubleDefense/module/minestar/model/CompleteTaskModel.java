/*
 * Requests one page of the user's list from the review API, filtered by state, title and a
 * completion-date range. The filters and paging values are put into a map and turned into a
 * request body by HttpLayer. The request is sent with the application's auth token, runs on the IO
 * scheduler and delivers its result on the Android main thread. Paging is handled by
 * RxHttpResult's page subscriber, which reports to the caller's callback. init and destroy do
 * nothing.
 */
package com.zalvivan.doubleDefense.module.minestar.model;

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

public class CompleteTaskModel extends BaseModel {

    /**
     * 获取我的重点管控隐患
     */
    public void getMineStarList(int current, String state, String title, String taskCompleteDateStart,
                                String taskCompleteDateEnd, RxHttpResult.PageHttpCallback<List<MyReView>> callback){
        // Sixteen slots leave room for the six entries below.
        Map<String, Object> hashMap = new HashMap<>(16);
        hashMap.put("state",state);
        hashMap.put("title",title);
        hashMap.put("taskCompleteDateStart",taskCompleteDateStart);
        hashMap.put("taskCompleteDateEnd",taskCompleteDateEnd);
        hashMap.put("current",current);
        // Page size is fixed at 20, so callers choose only the page number through current.
        hashMap.put("size",20);
        HttpLayer.getInstance().getMyReviewApi()
                .getMineStarList(BaseApplication.getInstance().getAuthToken(),
                        HttpLayer.createRequestBody(hashMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(callback));
    }


    @Override
    public void init(){

    }

    @Override
    public void destroy(){

    }

}
