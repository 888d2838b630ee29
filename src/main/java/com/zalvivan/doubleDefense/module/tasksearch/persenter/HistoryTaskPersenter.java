/*
 * Requests one page of a user's history tasks within an optional time window and passes the count,
 * list and message to HistoryTaskView. Each callback returns early once isFinish() is true.
 * Failures reach onFailed with the code dropped, and onNextError goes to onFinishLogin.
 */
package com.zalvivan.doubleDefense.module.tasksearch.persenter;

import com.dortevio.mobile.common.mvp.BasePresenter;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.tasksearch.bean.HistoryTask;
import com.zalvivan.doubleDefense.module.tasksearch.model.HistoryTaskModel;
import com.zalvivan.doubleDefense.module.tasksearch.view.HistoryTaskView;

import java.util.List;

public class HistoryTaskPersenter extends BasePresenter<HistoryTaskView, HistoryTaskModel> {


    public HistoryTaskPersenter(HistoryTaskView view) {
        super(view);
    }

    @Override
    public HistoryTaskModel createModel() {
        return new HistoryTaskModel();
    }

    /**
     * Calls model.getHistoryTaskList. HistoryTasksFragment passes null start and end times until a
     * MyTaskSearchEvent has set them.
     */
    public void getPlanningTaskList(String sn, int pageNum, String startTime, String endTime) {
        model.getHistoryTaskList(sn,pageNum, startTime, endTime, new RxHttpResult.PageHttpCallback<List<HistoryTask>>() {
            @Override
            public void onSucccess(int count, List<HistoryTask> detailsList, String message) {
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
