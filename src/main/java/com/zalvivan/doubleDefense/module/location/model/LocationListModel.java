/*
 * Builds the paged place-search request and sends it through the shared HTTP layer. The parsed
 * page goes to the caller's callback on the main thread.
 */
package com.zalvivan.doubleDefense.module.location.model;

import com.dortevio.mobile.common.mvp.BaseModel;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.location.bean.LocationInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationListModel extends BaseModel {

    /**
     * This value is sent as "size" on every request, so changing it changes how many rows each
     * refresh or load-more returns.
     */
    private static final int DEFAULT_ROWS = 20;

    @Override
    public void init() {

    }

    @Override
    public void destroy() {

    }

    /**
     * 搜索地点
     *
     * @param locationName
     * @param riskAreaSn
     * @param pageNumber
     * @param callback
     */
    public void queryLocations(String locationName, String riskAreaSn, int pageNumber, RxHttpResult.PageHttpCallback<List<LocationInfo>> callback) {
        // Keys must match what getLocation expects. A null locationName or riskAreaSn is still
        // stored, because HashMap allows null values.
        Map<String, Object> map = new HashMap<>(16);
        map.put("current", pageNumber);
        map.put("size", DEFAULT_ROWS);
        map.put("status", "2");
        map.put("locationName", locationName);
        map.put("riskAreaSn", riskAreaSn);
        // The auth token is read at call time. The request runs on the io scheduler, and results
        // are observed on the main thread so callbacks can touch views.
        HttpLayer.getInstance().getLoginApi().getLocation(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(callback));
    }
}
