/*
 * Fetches the inspection item list for one history task and relays the outcome to
 * HistoryTaskDetailsView. The request goes through its own InspectionDetailsModel, not the
 * HistoryTaskDetailsModel built by createModel, and each of the three callback outcomes maps to
 * one view method. Every callback first checks isFinish(), so no view method runs once that
 * returns true.
 */
package com.zalvivan.doubleDefense.module.tasksearch.persenter;

import com.dortevio.mobile.common.mvp.BasePresenter;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.patrolinquiry.bean.InspectionDetails;
import com.zalvivan.doubleDefense.module.patrolinquiry.model.InspectionDetailsModel;
import com.zalvivan.doubleDefense.module.tasksearch.model.HistoryTaskDetailsModel;
import com.zalvivan.doubleDefense.module.tasksearch.view.HistoryTaskDetailsView;

import java.util.List;

public class HistoryTaskDetailsPersenter extends BasePresenter<HistoryTaskDetailsView, HistoryTaskDetailsModel> {


    public HistoryTaskDetailsPersenter(HistoryTaskDetailsView view) {
        super(view);
    }

    @Override
    public HistoryTaskDetailsModel createModel() {
        return new HistoryTaskDetailsModel();
    }

    /**
     * Separate model used by getInspectionDetails; the inherited model from createModel is not
     * called in this class.
     */
    private InspectionDetailsModel inspectionDetailsModel = new InspectionDetailsModel();

    /**
     * Both serial numbers pass straight to the model. The error codes are dropped, so the view
     * receives only the message text.
     */
    public void getInspectionDetails(String pollingSn, String assetsSn) {
        inspectionDetailsModel.getInspectionDetails(pollingSn, assetsSn, new RxHttpResult.HttpCallback<List<InspectionDetails>>() {
            @Override
            public void onSucccess(List<InspectionDetails> detailsList, String message) {
                if (isFinish()) {
                    return;
                }
                view.onSuncess(detailsList, message);
            }

            @Override
            public void onFailed(int errorCode, String message) {
                if (isFinish()) {
                    return;
                }
                view.onFailed(message);
            }

            @Override
            public void onNextError(int errorCode, String message) {
                if (isFinish()) {
                    return;
                }
                // onNextError is routed to onFinishLogin, which in HistoryTaskDetailsFragment
                // shows the message and then logs out.
                view.onFinishLogin(message);
            }
        });
    }

}
