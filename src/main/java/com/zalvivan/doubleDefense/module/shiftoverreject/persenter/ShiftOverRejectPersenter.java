/*
 * Connects a ShiftOverRejectView to the ShiftOverRejectModel built in createModel and turns each
 * model callback into the matching view call. Both requests take an id. Every callback first
 * checks isFinish() and drops the result when it reports true, so the view is not touched after
 * that point. A success goes to the view's success method, a failure to its failed method, and
 * onNextError on either request goes to onFinishLogin.
 */
package com.zalvivan.doubleDefense.module.shiftoverreject.persenter;

import com.dortevio.mobile.common.mvp.BasePresenter;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.shiftoverreject.bean.ShiftOverReject;
import com.zalvivan.doubleDefense.module.shiftoverreject.model.ShiftOverRejectModel;
import com.zalvivan.doubleDefense.module.shiftoverreject.view.ShiftOverRejectView;
import com.zalvivan.doubleDefense.module.spotcheck.bean.SpotCheckSearch;

public class ShiftOverRejectPersenter extends BasePresenter<ShiftOverRejectView, ShiftOverRejectModel> {
    public ShiftOverRejectPersenter(ShiftOverRejectView view) {
        super(view);
    }

    @Override
    public ShiftOverRejectModel createModel() {
        return new ShiftOverRejectModel();
    }

    /**
     * Header lookup: results map to onSuccess and onFailed. On failure the numeric code is dropped
     * and only the message is passed on.
     */
    public void getPollingShiftOverDetails(String id) {
        model.getPollingShiftOverDetails(id, new RxHttpResult.HttpCallback<SpotCheckSearch>() {

            @Override
            public void onSucccess(SpotCheckSearch t, String msg) {
                if (isFinish()){
                    return;
                }
                view.onSuccess(t, msg);
            }

            @Override
            public void onFailed(int code, String errorMgs) {
                if (isFinish()){
                    return;
                }
                view.onFailed(errorMgs);
            }

            // Both requests share this route to onFinishLogin, so the view cannot tell which
            // request triggered it.
            @Override
            public void onNextError(int code, String errorMgs) {
                if (isFinish()) {
                    return;
                }
                view.onFinishLogin(errorMgs);
            }
        });
    }


    /**
     * Details lookup: results map to onSuccessDetails and onFailedDetails, with the failure code
     * dropped as in the header lookup.
     */
    public void getPollingShiftOverRejectDetails(String id) {
        model.getPollingShiftOverRejectDetails(id, new RxHttpResult.HttpCallback<ShiftOverReject>() {

            @Override
            public void onSucccess(ShiftOverReject t, String msg) {
                if (isFinish()){
                    return;
                }
                view.onSuccessDetails(t, msg);
            }

            @Override
            public void onFailed(int code, String errorMgs) {
                if (isFinish()){
                    return;
                }
                view.onFailedDetails(errorMgs);
            }

            @Override
            public void onNextError(int code, String errorMgs) {
                if (isFinish()) {
                    return;
                }
                view.onFinishLogin(errorMgs);
            }
        });
    }
}
