/*
 * Serves the spot check search screen. It issues two lookups through SpotCheckSearchModel and
 * sends each result to its own pair of view methods. getPollingSpotCheck reports to onSuncess and
 * onFailed, and getPollingSearchSpotCheck reports to onDetailsSuncess and onDetailsFailed, so the
 * view can tell which request replied. Both flows send onNextError to onFinishLogin and skip the
 * view once isFinish() is true. The two calls share no state, and their replies may arrive in
 * either order.
 */
package com.zalvivan.doubleDefense.module.spotcheck.persenter;

import com.dortevio.mobile.common.mvp.BasePresenter;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.spotcheck.bean.SpotCheckSearch;
import com.zalvivan.doubleDefense.module.spotcheck.model.SpotCheckSearchModel;
import com.zalvivan.doubleDefense.module.spotcheck.view.SpotCheckSearcView;

public class SpotCheckSearcPersenter extends BasePresenter<SpotCheckSearcView, SpotCheckSearchModel> {



    public SpotCheckSearcPersenter(SpotCheckSearcView view) {
        super(view);
    }

    @Override
    public SpotCheckSearchModel createModel() {
        return new SpotCheckSearchModel();
    }

    public void getPollingSpotCheck(String equipmentAssetsSn, String equipmentAssetsNo) {
        // Arguments are passed on in the order equipmentAssetsSn, equipmentAssetsNo. The model
        // reorders them for the API call.
        model.getPollingSpotCheck(equipmentAssetsSn, equipmentAssetsNo, new RxHttpResult.HttpCallback<SpotCheckSearch>() {
            @Override
            public void onSucccess(SpotCheckSearch spotCheckSearch, String msg) {
                if (isFinish()) {
                    return;
                }
                view.onSuncess(spotCheckSearch, msg);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isFinish()) {
                    return;
                }
                view.onFailed(msg);
            }

            @Override
            public void onNextError(int code, String msg) {
                if (isFinish()) {
                    return;
                }
                view.onFinishLogin(msg);
            }
        });
    }

    /**
     * Takes no arguments, and the model sends only the auth token. The reply goes to the details
     * methods rather than onSuncess.
     */
    public void getPollingSearchSpotCheck() {
        model.getPollingSearchSpotCheck(new RxHttpResult.HttpCallback<SpotCheckSearch>() {
            @Override
            public void onSucccess(SpotCheckSearch spotCheckSearch, String msg) {
                if (isFinish()) {
                    return;
                }
                view.onDetailsSuncess(spotCheckSearch, msg);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isFinish()) {
                    return;
                }
                // The failure code is ignored, and the view receives only msg.
                view.onDetailsFailed(msg);
            }

            @Override
            public void onNextError(int code, String msg) {
                if (isFinish()) {
                    return;
                }
                view.onFinishLogin(msg);
            }
        });
    }
}
