/*
 * Drives the shift-handover screen through three independent requests: the handover details by
 * polling serial, the checklist items for a polling and asset pair, and the submission of the pass
 * decision with a remark. Each request sends success and failure to its own pair of view methods,
 * so the view can tell a failed details load from a failed submit, while onNextError from any of
 * them goes to onFinishLogin. Nothing imposes an order on the calls, and their responses may
 * return in any order. Every callback returns early when isFinish() is true.
 */
package com.zalvivan.doubleDefense.module.shiftovercomplete.persenter;

import com.dortevio.mobile.common.mvp.BasePresenter;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.shiftovercomplete.model.ShiftOverCompleteModel;
import com.zalvivan.doubleDefense.module.shiftovercomplete.view.ShiftOverCompleteView;
import com.zalvivan.doubleDefense.module.spotcheck.bean.SpotCheckDetails;
import com.zalvivan.doubleDefense.module.spotcheck.bean.SpotCheckSearch;
import com.zalvivan.doubleDefense.module.spotcheck.model.SpotCheckSearchModel;
import com.zalvivan.doubleDefense.module.spotcheck.model.SpotCheckShiftModel;

import java.util.List;

public class ShiftOverCompletePersenter extends BasePresenter<ShiftOverCompleteView,ShiftOverCompleteModel>{
    /**
     * The two spot-check models are built in field initializers, not through createModel, which
     * supplies only the submit model.
     */
    private SpotCheckSearchModel mSpotCheckSearchModel=new SpotCheckSearchModel();
    private SpotCheckShiftModel spotCheckShiftModel=new SpotCheckShiftModel();
    public ShiftOverCompletePersenter(ShiftOverCompleteView view) {
        super(view);
    }

    @Override
    public ShiftOverCompleteModel createModel() {
        return new ShiftOverCompleteModel();
    }

    /**
     * Uses the spot-check search model rather than this presenter's own model, and its outcomes go
     * to onSuccess and onFailed.
     */
    public void getPollingShiftOverDetails(String equipmentPollingSn) {
        mSpotCheckSearchModel.getPollingShiftOverDetails(equipmentPollingSn,new RxHttpResult.HttpCallback<SpotCheckSearch>() {
            @Override
            public void onSucccess(SpotCheckSearch data, String message) {
                if (isFinish()) {
                    return;
                }
                view.onSuccess(data,message);
            }

            @Override
            public void onFailed(int code, String message) {
                if (isFinish()) {
                    return;
                }
                view.onFailed(message);
            }

            @Override
            public void onNextError(int code, String message) {
                if (isFinish()) {
                    return;
                }
                view.onFinishLogin(message);
            }
        });
    }
    /**
     * Both serials go straight to the shift model, and the list it returns, even an empty one,
     * reaches onDetailsSuccess unchanged.
     */
    public void getSpotCheckDetailss(String pollingSn,String equipmentAssetSn){
        spotCheckShiftModel.getSpotCheckDetailss(pollingSn, equipmentAssetSn, new RxHttpResult.HttpCallback<List<SpotCheckDetails>>() {
            @Override
            public void onSucccess(List<SpotCheckDetails> data, String message) {
                if (isFinish()) {
                    return;
                }
                view.onDetailsSuccess(data,message);
            }

            @Override
            public void onFailed(int code, String message) {
                if (isFinish()) {
                    return;
                }
                view.onDetailsFailed(message);
            }

            @Override
            public void onNextError(int code, String message) {
                if (isFinish()) {
                    return;
                }
                view.onFinishLogin(message);
            }
        });
    }
    /**
     * Only this call uses the model from createModel; on success the view gets just the server
     * message, and the returned data string is not passed on.
     */
    public void postShiftOver(String equipmentPollingSn,int pass,String remark){
        model.postShiftOver(equipmentPollingSn, pass, remark, new RxHttpResult.HttpCallback<String>() {
            @Override
            public void onSucccess(String data, String message) {
                if (isFinish()) {
                    return;
                }
                view.onAddSuccess(message);
            }

            @Override
            public void onFailed(int code, String message) {
                if (isFinish()) {
                    return;
                }
                view.onAddFailed(message);
            }

            @Override
            public void onNextError(int code, String message) {
                if (isFinish()) {
                    return;
                }
                view.onFinishLogin(message);
            }
        });
    }

}
