/*
 * Loads one page of inspection records for an asset through PatrolInquiryDetailsModel and passes
 * the outcome back to PatrolInquiryDetailsView. Each callback branch returns early once isFinish()
 * is true, so a closed screen receives no updates.
 */
package com.zalvivan.doubleDefense.module.patrolinquiry.persenter;

import com.dortevio.mobile.common.mvp.BasePresenter;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.patrolinquiry.bean.Inspection;
import com.zalvivan.doubleDefense.module.patrolinquiry.model.PatrolInquiryDetailsModel;
import com.zalvivan.doubleDefense.module.patrolinquiry.view.PatrolInquiryDetailsView;

import java.util.List;

public class PatrolInquiryDetailsPresenter extends BasePresenter<PatrolInquiryDetailsView, PatrolInquiryDetailsModel> {
    public PatrolInquiryDetailsPresenter(PatrolInquiryDetailsView view) {
        super(view);
    }

    @Override
    public PatrolInquiryDetailsModel createModel() {
        return new PatrolInquiryDetailsModel();
    }

    /**
     * pageNum selects the page. startTime and endTime can be null, because InspectionFragment
     * passes its fields before any InspectionEvent has set a time range.
     */
    public void getInspectionList(String assetsSn,String type, int pageNum, String startTime, String endTime) {
        model.getInspectionList(assetsSn,type, pageNum, startTime, endTime, new RxHttpResult.PageHttpCallback<List<Inspection>>() {
            @Override
            public void onSucccess(int count, List<Inspection> inspections, String msg) {
                if(isFinish()) {
                    return;
                }
                // count is the total across all pages and is forwarded together with the current
                // page of records.
                view.onSuncess(count, inspections, msg);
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
                // Next-error codes end in onFinishLogin, which InspectionFragment handles by
                // showing the message and calling LoginTask.ExitLogin.
                view.onFinishLogin(msg);
            }
        });
    }
}
