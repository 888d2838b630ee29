/*
 * Serves the completion screen. It loads the spot check details for a polling record and asset,
 * and it submits the review user serial for that record. Details come from a separately held
 * SpotCheckShiftModel, while the submission goes through the model that createModel supplies.
 * Every callback first returns if isFinish() is true, then sends the result to the view.
 * onNextError goes to onFinishLogin in both flows.
 */
package com.zalvivan.doubleDefense.module.spotcheck.persenter;

import com.dortevio.mobile.common.mvp.BasePresenter;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.spotcheck.bean.SpotCheckDetails;
import com.zalvivan.doubleDefense.module.spotcheck.model.SpotCheckCompleteModel;
import com.zalvivan.doubleDefense.module.spotcheck.model.SpotCheckShiftModel;
import com.zalvivan.doubleDefense.module.spotcheck.view.SpotCheckCompleteView;

import java.util.List;

public class SpotCheckCompletePersenter extends BasePresenter<SpotCheckCompleteView, SpotCheckCompleteModel> {
    /**
     * This model is held beside the one from createModel, so the details request reuses
     * SpotCheckShiftModel's call instead of repeating it in SpotCheckCompleteModel.
     */
    private SpotCheckShiftModel spotCheckShiftModel = new SpotCheckShiftModel();


    public SpotCheckCompletePersenter(SpotCheckCompleteView view) {
        super(view);
    }

    @Override
    public SpotCheckCompleteModel createModel() {
        return new SpotCheckCompleteModel();
    }

    public void getSpotCheckDetailss(String equipmentPollingSn, String equipmentAssetsSn) {
        spotCheckShiftModel.getSpotCheckDetailss(equipmentPollingSn, equipmentAssetsSn, new RxHttpResult.HttpCallback<List<SpotCheckDetails>>() {
            @Override
            public void onSucccess(List<SpotCheckDetails> spotCheckDetailss, String msg) {
                if (isFinish()) {
                    return;
                }
                // Details results go to onDetailsSuccess and onDetailsFailed, which are kept apart
                // from the onSuccess and onFailed that postUserName uses. This lets the view tell
                // which request answered.
                view.onDetailsSuccess(spotCheckDetailss, msg);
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

    //提交巡查完成用户名
    public void postUserName(String equipmentPollingSn, String reviewUserSn) {
        // The request code is dropped in onFailed below. Only the server string and msg reach the
        // view.
        model.postUserName(equipmentPollingSn, reviewUserSn, new RxHttpResult.HttpCallback<String>() {
            @Override
            public void onSucccess(String s, String msg) {
                if (isFinish()) {
                    return;
                }
                view.onSuccess(s, msg);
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
