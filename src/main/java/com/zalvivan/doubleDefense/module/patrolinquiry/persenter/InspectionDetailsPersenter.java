/*
 * Relays an inspection-details request from the view to InspectionDetailsModel and routes the
 * model's callback back to the view. The model is supplied through createModel. Every callback
 * branch first checks isFinish(), so nothing is sent to the view once that returns true.
 */
package com.zalvivan.doubleDefense.module.patrolinquiry.persenter;

import com.dortevio.mobile.common.mvp.BasePresenter;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.patrolinquiry.bean.InspectionDetails;
import com.zalvivan.doubleDefense.module.patrolinquiry.model.InspectionDetailsModel;
import com.zalvivan.doubleDefense.module.patrolinquiry.view.InspectionDetailsView;

import java.util.List;

/**
 *@Description : 巡检详情
 */
public class InspectionDetailsPersenter extends BasePresenter<InspectionDetailsView, InspectionDetailsModel> {

    public InspectionDetailsPersenter(InspectionDetailsView view) {
        super(view);
    }

    @Override
    public InspectionDetailsModel createModel() {
        return new InspectionDetailsModel();
    }

    /**
     * Takes a polling number and an asset number. The result is a single unpaged list, so the view
     * gets no total count.
     */
    public void getInspectionDetails(String pollingSn,String assetsSn) {
        model.getInspectionDetails(pollingSn,assetsSn,new RxHttpResult.HttpCallback<List<InspectionDetails>>() {
            @Override
            public void onSucccess(List<InspectionDetails> inspections, String msg) {
                if(isFinish()) {
                    return;
                }
                view.onSuncess(inspections, msg);
            }

            @Override
            public void onFailed(int code, String msg) {
                if(isFinish()) {
                    return;
                }
                view.onFailed(msg);
            }

            @Override
            public void onNextError(int code, String msg) {
                if(isFinish()) {
                    return;
                }
                // A next-error outcome goes to onFinishLogin, not onFailed; the error code is
                // dropped here, as it is in onFailed.
                view.onFinishLogin(msg);
            }
        });
    }
}
