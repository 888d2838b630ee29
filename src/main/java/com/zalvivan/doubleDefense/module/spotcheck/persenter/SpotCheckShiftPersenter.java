/*
 * Serves the shift screen and draws on two sources. Details lists come from the
 * SpotCheckShiftModel that createModel supplies, and a single SpotCheckSearch comes from a
 * separately held SpotCheckSearchModel. getSpotCheckDetailss reports to onDetailsSuccess and
 * onDetailsFailed, while getPollingSpotCheck reports to onSuccess and onFailed. Both send
 * onNextError to onFinishLogin and leave the view untouched once isFinish() is true. Neither call
 * waits for the other, so their replies may reach the view in either order.
 */
package com.zalvivan.doubleDefense.module.spotcheck.persenter;

import com.dortevio.mobile.common.mvp.BasePresenter;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.spotcheck.bean.SpotCheckDetails;
import com.zalvivan.doubleDefense.module.spotcheck.bean.SpotCheckSearch;
import com.zalvivan.doubleDefense.module.spotcheck.model.SpotCheckSearchModel;
import com.zalvivan.doubleDefense.module.spotcheck.model.SpotCheckShiftModel;
import com.zalvivan.doubleDefense.module.spotcheck.view.SpotCheckShiftView;

import java.util.List;

public class SpotCheckShiftPersenter extends BasePresenter<SpotCheckShiftView,SpotCheckShiftModel> {
    /**
     * This model is held beside the createModel model so that this presenter can also run the
     * asset lookup that SpotCheckSearcPersenter uses.
     */
    private SpotCheckSearchModel mSpotCheckSearchModel=new SpotCheckSearchModel();


    public SpotCheckShiftPersenter(SpotCheckShiftView view) {
        super(view);
    }

    @Override
    public SpotCheckShiftModel createModel() {
        return new SpotCheckShiftModel();
    }



    public void getSpotCheckDetailss(String equipmentPollingSn, String equipmentAssetsSn) {
        // The polling serial goes before the asset serial, matching the order of the model's
        // parameters.
        model.getSpotCheckDetailss(equipmentPollingSn, equipmentAssetsSn, new RxHttpResult.HttpCallback<List<SpotCheckDetails>>() {
            @Override
            public void onSucccess(List<SpotCheckDetails> spotCheckDetailsList, String msg) {
                if (isFinish()) {
                    return;
                }
                view.onDetailsSuccess(spotCheckDetailsList, msg);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isFinish()) {
                    return;
                }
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

    public void getPollingSpotCheck(String equipmentAssetsSn, String equipmentAssetsNo) {
        mSpotCheckSearchModel.getPollingSpotCheck(equipmentAssetsSn, equipmentAssetsNo, new RxHttpResult.HttpCallback<SpotCheckSearch>() {
            @Override
            public void onSucccess(SpotCheckSearch spotCheckSearch, String msg) {
                if (isFinish()) {
                    return;
                }
                // SpotCheckSearcPersenter reports this same lookup through onSuncess, but this
                // flow uses SpotCheckShiftView's onSuccess.
                view.onSuccess(spotCheckSearch, msg);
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
}
