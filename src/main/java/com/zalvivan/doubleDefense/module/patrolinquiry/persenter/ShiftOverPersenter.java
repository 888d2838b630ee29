/*
 * Requests a page of shift-handover records for an asset through ShiftOverModel and returns the
 * result to ShiftOverView. The callback guards each view call with isFinish(), so responses that
 * arrive after it turns true are dropped.
 */
package com.zalvivan.doubleDefense.module.patrolinquiry.persenter;

import com.dortevio.mobile.common.mvp.BasePresenter;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.patrolinquiry.bean.ShfitOver;
import com.zalvivan.doubleDefense.module.patrolinquiry.model.ShiftOverModel;
import com.zalvivan.doubleDefense.module.patrolinquiry.view.ShiftOverView;

import java.util.List;

/**
 *@Description : 交接班
 */
public class ShiftOverPersenter extends BasePresenter<ShiftOverView, ShiftOverModel> {
    public ShiftOverPersenter(ShiftOverView view) {
        super(view);
    }

    @Override
    public ShiftOverModel createModel() {
        return new ShiftOverModel();
    }

    /**
     * Has the same parameter shape as the inspection list: asset number, record type, page number,
     * start time and end time, all passed straight to the model.
     */
    public void getShiftOverList(String assetsSn, String type, int pageNum, String startTime, String endTime) {
        model.getShiftOverList(assetsSn, type, pageNum, startTime, endTime, new RxHttpResult.PageHttpCallback<List<ShfitOver>>() {
            @Override
            public void onSucccess(int count, List<ShfitOver> shfitOvers, String msg) {
                if(isFinish()) {
                    return;
                }
                // count is the overall total; shfitOvers holds just this page.
                view.onSuncess(count, shfitOvers, msg);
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
                // Next errors route to onFinishLogin rather than onFailed.
                view.onFinishLogin(msg);
            }
        });
    }
}
