/*
 * Sends review requests with the stored auth token: a paged list of the current user's reviews
 * within the current unit, and the addition of a review to a task. Both build a map that HttpLayer
 * turns into the request body, run on the io scheduler and report on the main thread.
 */
package com.zalvivan.doubleDefense.module.review.model;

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

public class MyReviewModel extends BaseModel {

    @Override
    public void init() {

    }

    @Override
    public void destroy() {

    }

    public void getMyReviewList(int current, RxHttpResult.PageHttpCallback<List<MyReView>> callback) {
        Map<String, Object> map = new HashMap<>(16);
        // Requires a logged-in user whose info is loaded; this chain of getters is read on the
        // calling thread before the request starts.
        map.put("userSn", BaseApplication.getInstance().getUserInfo().getUser().getUserSn());
        map.put("unitSn", BaseApplication.getInstance().getUnitSN());
        // current is the page number from the caller and size is fixed at 20, so each call asks
        // for one page of up to 20 reviews.
        map.put("current", current);
        map.put("size", 20);
        HttpLayer.getInstance().getMyReviewApi().getMyReviewList(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(callback));
    }

    public void addReview(String taskSn, String reviewLevel, String reviewContent, RxHttpResult.HttpCallback<String> callback) {
        Map<String, Object> map = new HashMap<>(16);
        map.put("taskSn", taskSn);
        // The three values go into the body as given, with no check here for null or empty text.
        map.put("reviewLevel", reviewLevel);
        map.put("reviewContent", reviewContent);
        HttpLayer.getInstance().getMyReviewApi().addReview(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(callback));
    }
}
