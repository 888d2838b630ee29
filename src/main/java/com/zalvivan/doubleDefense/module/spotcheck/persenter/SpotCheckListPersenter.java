/*
 * Submits one SpotCheckDetails record through SpotCheckListModel and reports the outcome to
 * SpotCheckListView. A success passes the server string and message to onSuccess. A failure passes
 * only the message to onFailed, and onNextError goes to onFinishLogin. Every callback returns
 * without calling the view when isFinish() is true.
 */
package com.zalvivan.doubleDefense.module.spotcheck.persenter;

import com.dortevio.mobile.common.mvp.BasePresenter;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.spotcheck.bean.SpotCheckDetails;
import com.zalvivan.doubleDefense.module.spotcheck.model.SpotCheckListModel;
import com.zalvivan.doubleDefense.module.spotcheck.view.SpotCheckListView;

public class SpotCheckListPersenter extends BasePresenter<SpotCheckListView, SpotCheckListModel> {



    public SpotCheckListPersenter(SpotCheckListView view) {
        super(view);
    }

    @Override
    public SpotCheckListModel createModel() {
        return new SpotCheckListModel();
    }
    public void postMyPolling(SpotCheckDetails spotCheckList) {
        model.postMyPolling(spotCheckList, new RxHttpResult.HttpCallback<String>() {
            @Override
            public void onSucccess(String s, String msg) {
                if (isFinish()) {
                    return;
                }
                view.onSuccess(s, msg);
            }

            @Override
            public void onFailed(int code, String msg) {
                // The numeric code is discarded here, so the view can only show msg.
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
