/*
 * Requests one page of completed shift handovers for a reviewer and hands the parsed list and page
 * count to a PageHttpCallback. The call carries the application's auth token and runs on the IO
 * scheduler, and the callback is delivered on the Android main thread, so callers may update views
 * directly.
 */
package com.zalvivan.doubleDefense.module.shiftovercomplete.model;

import com.dortevio.mobile.common.mvp.BaseModel;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.shiftovercomplete.bean.ShiftOverCompleteList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShiftOverCompleteListModel  extends BaseModel {
    @Override
    public void init() {

    }
    public void postShiftOverList(String reviewUserSn , int current,  final RxHttpResult.PageHttpCallback<List<ShiftOverCompleteList>> httpCallback) {
        Map<String, Object> params = new HashMap<>(16);
        params.put("reviewUserSn", reviewUserSn);
        params.put("current", current);
        // The page size is fixed at 20; callers choose only which page to fetch, through current.
        params.put("size", 20);

        HttpLayer.getInstance()
                .getPatrolInquiryApi()
                .postShiftOverList(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(httpCallback));
    }
    @Override
    public void destroy() {

    }
}
