package com.zalvivan.doubleDefense.module.location.presenter;

import com.dortevio.mobile.common.mvp.BasePresenter;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.location.bean.LocationInfo;
import com.zalvivan.doubleDefense.module.location.model.LocationListModel;
import com.zalvivan.doubleDefense.module.location.view.ILocationListView;

import java.util.List;

public class LocationListPresenter extends BasePresenter<ILocationListView, LocationListModel> {

    public LocationListPresenter(ILocationListView view) {
        super(view);
    }

    @Override
    public LocationListModel createModel() {
        return new LocationListModel();
    }

    /**
     * Forwards to the model. Results reach the view as the total count plus the list.
     */
    public void queryLocations(String locationName, String riskAreaSn, int pageNumber) {
        model.queryLocations(locationName, riskAreaSn, pageNumber, new RxHttpResult.PageHttpCallback<List<LocationInfo>>() {
            @Override
            public void onSucccess(int total, List<LocationInfo> locationList, String msg) {
                // Skip the update once the view has finished, because the response can arrive
                // after the screen has closed.
                if (isFinish()) {
                    return;
                }
                view.updateSearchList(total, locationList);
            }

            @Override
            public void onFailed(int code, String statusDesc) {
                if (isFinish()) {
                    return;
                }
                // A failure is passed on as a total of 0 with a null list, so the view handles it
                // through the same list update path as a success.
                view.updateSearchList(0,null);
            }

            @Override
            public void onNextError(int code, String msg) {
                // Unlike the other callbacks, this does not check isFinish. The fragment answers
                // it by logging the user out.
                view.onFailed(msg);
            }
        });
    }
}
