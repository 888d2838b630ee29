/*
 * Requests one page of planning tasks for a serial number and forwards the count, list and message
 * to PlanningTaskView. The isFinish() check in each callback keeps any result that arrives after
 * it returns true away from the view. onFailed keeps only the message, and onNextError is turned
 * into onFinishLogin.
 */
package com.zalvivan.doubleDefense.module.tasksearch.persenter;

import com.dortevio.mobile.common.mvp.BasePresenter;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.tasksearch.bean.PlanningTask;
import com.zalvivan.doubleDefense.module.tasksearch.model.PlanningTaskModel;
import com.zalvivan.doubleDefense.module.tasksearch.view.PlanningTaskView;

import java.util.List;

public class PlanningTaskPersenter extends BasePresenter<PlanningTaskView, PlanningTaskModel> {


    public PlanningTaskPersenter(PlanningTaskView view) {
        super(view);
    }

    @Override
    public PlanningTaskModel createModel() {
        return new PlanningTaskModel();
    }

    /**
     * sn and pageNum go straight to the model. This presenter holds no paging state, so the caller
     * owns the page number.
     */
    public void getPlanningTaskList(String sn, int pageNum) {
        model.getPlanningTaskList(sn,pageNum, new RxHttpResult.PageHttpCallback<List<PlanningTask>>() {
            @Override
            public void onSucccess(int count, List<PlanningTask> detailsList, String message) {
                if (isFinish()) {
                    return;
                }
                view.onSuncess(count, detailsList, message);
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
