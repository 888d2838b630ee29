/*
 * Drives the patrol inquiry list. The view calls getPatrolInquiryList with its filters and page
 * number, and PatrolInquiryModel performs the request. The anonymous page callback then forwards
 * either the count and records, a failure message, or a next-error message to PatrolInquiryView.
 * Each branch skips the view when isFinish() is true.
 */
package com.zalvivan.doubleDefense.module.patrolinquiry.persenter;

import com.dortevio.mobile.common.mvp.BasePresenter;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.patrolinquiry.bean.PatrolInquiry;
import com.zalvivan.doubleDefense.module.patrolinquiry.model.PatrolInquiryModel;
import com.zalvivan.doubleDefense.module.patrolinquiry.view.PatrolInquiryView;

import java.util.List;

public class PatrolInquiryPresenter extends BasePresenter<PatrolInquiryView, PatrolInquiryModel> {
    public PatrolInquiryPresenter(PatrolInquiryView view) {
        super(view);
    }

    @Override
    public PatrolInquiryModel createModel() {
        return new PatrolInquiryModel();
    }

    /**
     * Pages patrol records filtered by equipment number, equipment name, state and time range. The
     * view receives the total count along with each page.
     */
    public void getPatrolInquiryList(String equipmentNo, String equipmentName, String state, int pageNum, String startTime, String endTime) {
        // All six filter arguments go to the model unchanged; this presenter does no validation or
        // defaulting.
        model.getPatrolInquiryList(equipmentNo, equipmentName, state, pageNum, startTime, endTime, new RxHttpResult.PageHttpCallback<List<PatrolInquiry>>() {
            @Override
            public void onSucccess(int count, List<PatrolInquiry> patrol, String msg) {
                if(isFinish()) {
                    return;
                }
                view.onSuncess(count, patrol, msg);
            }

            @Override
            public void onFailed(int code, String msg) {
                if(isFinish()) {
                    return;
                }
                // Only the message reaches the view; the numeric failure code is discarded.
                view.onFailed(msg);
            }

            @Override
            public void onNextError(int code, String msg) {
                if(isFinish()) {
                    return;
                }
                // Next errors take a separate path to onFinishLogin instead of the ordinary
                // failure handler.
                view.onFinishLogin(msg);
            }
        });
    }
}
