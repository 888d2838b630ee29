/*
 * Drives the task-assignment screen by loading a task's details and a paged list of its children
 * through a separately held TaskAdditionModel, and by submitting an assignment through its own
 * AssignTaskModel. Each request takes an anonymous callback that sends the success, failure and
 * next-error outcomes to matching IAssignTaskView methods. Every callback first checks isFinish()
 * and returns when it is true, so a response that arrives after that point never reaches the view.
 */
package com.zalvivan.doubleDefense.module.taskaddition.presenter;

import com.dortevio.mobile.common.mvp.BasePresenter;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.taskaddition.bean.MainTaskDetails;
import com.zalvivan.doubleDefense.module.taskaddition.bean.TaskChildren;
import com.zalvivan.doubleDefense.module.taskaddition.bean.TaskDistributionAddParam;
import com.zalvivan.doubleDefense.module.taskaddition.model.AssignTaskModel;
import com.zalvivan.doubleDefense.module.taskaddition.model.TaskAdditionModel;
import com.zalvivan.doubleDefense.module.taskaddition.view.IAssignTaskView;

import java.util.List;
import java.util.Map;

public class AssignTaskPresenter extends BasePresenter<IAssignTaskView, AssignTaskModel> {

    /**
     * This is a second model next to the generic one. The detail and children lookups go through
     * this instance, and only the assignment post goes through model. It is created with the
     * presenter, so both lookups share it.
     */
    TaskAdditionModel mTaskAdditionModel = new TaskAdditionModel();

    public AssignTaskPresenter(IAssignTaskView view) {
        super(view);
    }

    @Override
    public AssignTaskModel createModel() {
        return new AssignTaskModel();
    }

    /**
     * Fetches one task by id. onFailed forwards only the message and drops the code, while
     * onNextError forwards both.
     */
    public void getTaskDetails(String id) {
        mTaskAdditionModel.getTaskDetails(id, new RxHttpResult.HttpCallback<MainTaskDetails>() {
            @Override
            public void onSucccess(MainTaskDetails data, String msg) {
                // Skip the view once the presenter reports it is finished. The same guard opens
                // every callback in this class.
                if (isFinish()) {
                    return;
                }
                view.onDetailsSuccess(data, msg);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if (isFinish()) {
                    return;
                }
                view.onDetailsFailed(errorMsg);
            }

            @Override
            public void onNextError(int code, String errorMsg) {
                if (isFinish()) {
                    return;
                }
                view.onNextError(code, errorMsg);
            }
        });
    }

    /**
     * The map is passed unchanged to getChillerList. The page value reported by the paged callback
     * goes straight to the view along with the list and the message.
     */
    public void getChildrenList(Map<String, Object> map) {

        mTaskAdditionModel.getChillerList(map, new RxHttpResult.PageHttpCallback<List<TaskChildren>>() {
            @Override
            public void onSucccess(int page, List<TaskChildren> children, String msg) {
                if (isFinish()) {
                    return;
                }
                view.onChildrenListSuccess(page, children, msg);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if (isFinish()) {
                    return;
                }
                view.onChildrenListFailed(errorMsg);
            }

            @Override
            public void onNextError(int code, String errorMsg) {
                if (isFinish()) {
                    return;
                }
                view.onNextError(code, errorMsg);
            }
        });
    }

    /**
     * Submits the param through model.postTaskPerson and reports to onPostPersonSuccess or
     * onPostPersonFailed, not to any children handlers. The String data from the response is
     * forwarded unchanged.
     */
    public void postTaskChildren(TaskDistributionAddParam param) {
        model.postTaskPerson(param, new RxHttpResult.HttpCallback<String>() {
            @Override
            public void onSucccess(String data, String msg) {
                if (isFinish()) {
                    return;
                }
                view.onPostPersonSuccess(data, msg);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if (isFinish()) {
                    return;
                }
                view.onPostPersonFailed(errorMsg);
            }

            @Override
            public void onNextError(int code, String errorMsg) {
                if (isFinish()) {
                    return;
                }
                view.onNextError(code, errorMsg);
            }
        });
    }
}
