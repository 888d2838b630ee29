/*
 * Runs a user search by name within one unit. queryUsers puts the paging values, the search text
 * and the unit from BaseApplication into a map, posts it with the app's auth token, and delivers
 * the paged result to the callback. It returns before the request ends, so the callback is the
 * only way to receive results.
 */
package com.zalvivan.doubleDefense.persontools.model;

import com.dortevio.mobile.common.mvp.BaseModel;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchUserModel extends BaseModel {
    /**
     * Only page 1 of up to 1000 rows is requested, so matches beyond the first 1000 are never
     * fetched.
     */
    private static final int DEFAULT_PAGE_NUM = 1;
    private static final int DEFAULT_ROWS = 1000;

    @Override
    public void init() {

    }

    @Override
    public void destroy() {

    }

    public void queryUsers(String queryKey, RxHttpResult.PageHttpCallback<List<UserInfo>> pageHttpCallback) {
        Map<String, Object> map = new HashMap<>();  // 请求参数被封装成map对象
        map.put("current", DEFAULT_PAGE_NUM);
        map.put("size", DEFAULT_ROWS);
        map.put("userName", queryKey);
        map.put("unitSn", BaseApplication.getInstance().getUnitSN());
        HttpLayer.getInstance().getPatrolInquiryApi()
                .getUser(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())// 指定请求onSubscriber发生在IO线程
                .observeOn(AndroidSchedulers.mainThread())// Subscriber的事件响应在主线程
                .subscribe(RxHttpResult.subscriberResponseWithPage(pageHttpCallback));
    }
}
