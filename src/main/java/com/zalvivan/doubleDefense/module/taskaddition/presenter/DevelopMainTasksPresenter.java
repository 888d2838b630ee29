/*
 * Backs a screen that creates or edits a main business task. The business and task-type lookups
 * and the create and update submissions go through DevelopMainTasksModel, while loading an
 * existing task goes through a separately held TaskAdditionModel. Each result is routed to an
 * IDevelopMainTasksView method, and several outcomes share one handler, so the view cannot always
 * tell which request answered. Every callback returns early when isFinish() is true, so late
 * responses never reach the view.
 */
package com.zalvivan.doubleDefense.module.taskaddition.presenter;

import com.dortevio.mobile.common.mvp.BasePresenter;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.taskaddition.bean.MainTaskDetails;
import com.zalvivan.doubleDefense.module.taskaddition.bean.TaskDevelopMain;
import com.zalvivan.doubleDefense.module.taskaddition.bean.TaskDevelopType;
import com.zalvivan.doubleDefense.module.taskaddition.model.DevelopMainTasksModel;
import com.zalvivan.doubleDefense.module.taskaddition.model.TaskAdditionModel;
import com.zalvivan.doubleDefense.module.taskaddition.view.IDevelopMainTasksView;

import java.util.List;
import java.util.Map;

public class DevelopMainTasksPresenter extends BasePresenter<IDevelopMainTasksView, DevelopMainTasksModel> {

    /**
     * Used only by getTaskDetails; the other four requests use model.
     */
    TaskAdditionModel mTaskAdditionModel = new TaskAdditionModel();

    public DevelopMainTasksPresenter(IDevelopMainTasksView view) {
        super(view);
    }

    @Override
    public DevelopMainTasksModel createModel() {
        return new DevelopMainTasksModel();
    }

    /**
     * Loads the business list and takes no arguments. A failure here goes to OnSelectFailed, the
     * same handler that getTaskType uses, so the view receives only the message and cannot tell
     * from the call which lookup failed.
     */
    public void getBusiness() {
        model.getBusiness(new RxHttpResult.HttpCallback<List<TaskDevelopMain>>() {
            @Override
            public void onSucccess(List<TaskDevelopMain> data, String msg) {
                // Drop the result once the presenter is finished. The same guard opens every
                // callback in this class.
                if (isFinish()) {
                    return;
                }
                view.OnBusinessSuccess(data, msg);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if (isFinish()) {
                    return;
                }
                view.OnSelectFailed(errorMsg);
            }

            @Override
            public void onNextError(int code, String errorMsg) {
                if (isFinish()) {
                    return;
                }
                view.OnNextError(code, errorMsg);
            }
        });
    }

    /**
     * Looks up task types for the given parentTypeId and business. Both strings go to the model
     * unchanged, and a successful list arrives at OnTypeSuccess.
     */
    public void getTaskType(String parentTypeId, String business) {
        model.getTaskType(parentTypeId, business, new RxHttpResult.HttpCallback<List<TaskDevelopType>>() {
            @Override
            public void onSucccess(List<TaskDevelopType> data, String msg) {
                if (isFinish()) {
                    return;
                }
                view.OnTypeSuccess(data, msg);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if (isFinish()) {
                    return;
                }
                view.OnSelectFailed(errorMsg);
            }

            @Override
            public void onNextError(int code, String errorMsg) {
                if (isFinish()) {
                    return;
                }
                view.OnNextError(code, errorMsg);
            }
        });
    }

    /**
     * Creates a task from postMap. Its callbacks are identical to those of putBusinessTask, so
     * onAddBusinessSuccess and onAddBusinessFailed fire for both a create and an update.
     */
    public void postBusinessTask(Map<String, Object> postMap) {
        model.postBusinessTask(postMap, new RxHttpResult.HttpCallback<String>() {
            @Override
            public void onSucccess(String data, String msg) {
                if (isFinish()) {
                    return;
                }
                view.onAddBusinessSuccess(data, msg);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if (isFinish()) {
                    return;
                }
                view.onAddBusinessFailed(errorMsg);
            }

            @Override
            public void onNextError(int code, String errorMsg) {
                if (isFinish()) {
                    return;
                }
                view.OnNextError(code, errorMsg);
            }
        });
    }

    /**
     * Updates a task with postMap through model.putBusinessTask. Because results land in the same
     * handlers as postBusinessTask, the view has to track which call it made if it needs to react
     * differently to each.
     */
    public void putBusinessTask(Map<String, Object> postMap) {
        model.putBusinessTask(postMap, new RxHttpResult.HttpCallback<String>() {
            @Override
            public void onSucccess(String data, String msg) {
                if (isFinish()) {
                    return;
                }
                view.onAddBusinessSuccess(data, msg);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if (isFinish()) {
                    return;
                }
                view.onAddBusinessFailed(errorMsg);
            }

            @Override
            public void onNextError(int code, String errorMsg) {
                if (isFinish()) {
                    return;
                }
                view.OnNextError(code, errorMsg);
            }
        });
    }

    /**
     * Loads an existing task by id through mTaskAdditionModel. Results arrive at
     * onSelectBusinessSuccess or onSelectBusinessFailed rather than at the lookup or submission
     * handlers, while next-errors still share OnNextError.
     */
    public void getTaskDetails(String id) {
        mTaskAdditionModel.getTaskDetails(id, new RxHttpResult.HttpCallback<MainTaskDetails>() {
            @Override
            public void onSucccess(MainTaskDetails data, String msg) {
                if (isFinish()) {
                    return;
                }
                view.onSelectBusinessSuccess(data, msg);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if (isFinish()) {
                    return;
                }
                view.onSelectBusinessFailed(errorMsg);
            }

            @Override
            public void onNextError(int code, String errorMsg) {
                if (isFinish()) {
                    return;
                }
                view.OnNextError(code, errorMsg);
            }
        });
    }

}
