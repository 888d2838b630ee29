/*
 * Loads one page of patrol inspection detail beans for a serial number and relays the result to
 * PlanningTasksDetailsView. The three callback outcomes map to onSuncess with count and list,
 * onFailed with only the message, and onFinishLogin. Each is skipped once isFinish() returns true.
 */
package com.zalvivan.doubleDefense.module.tasksearch.persenter;

import com.dortevio.mobile.common.mvp.BasePresenter;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.patrolInspection.bean.PatrolInspectionDetailBean;
import com.zalvivan.doubleDefense.module.tasksearch.model.PlanningTasksDetailsModel;
import com.zalvivan.doubleDefense.module.tasksearch.view.PlanningTasksDetailsView;

import java.util.List;

public class PlanningTasksDetailsPersenter extends BasePresenter<PlanningTasksDetailsView, PlanningTasksDetailsModel> {


    public PlanningTasksDetailsPersenter(PlanningTasksDetailsView view) {
        super(view);
    }

    @Override
    public PlanningTasksDetailsModel createModel() {
        return new PlanningTasksDetailsModel();
    }

    /**
     * Calls model.getMypollingList with the caller's sn and page number unchanged, so paging state
     * lives in the caller.
     */
    public void getgetMypollingList(String sn, int pageNum) {
        model.getMypollingList(sn,pageNum, new RxHttpResult.PageHttpCallback<List<PatrolInspectionDetailBean>>() {
            @Override
            public void onSucccess(int count, List<PatrolInspectionDetailBean> patrolInspectionDetailList, String message) {
                if (isFinish()) {
                    return;
                }
                // The count and list pass through exactly as the model delivered them.
                view.onSuncess(count, patrolInspectionDetailList, message);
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
                view.onFinishLogin(message);
            }
        });
    }
}
