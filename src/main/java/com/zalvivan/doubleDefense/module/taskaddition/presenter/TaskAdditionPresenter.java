/*
 * Loads a task's details, pages through its children and posts a new child, all through the single
 * TaskAdditionModel held as model. Results go to matching ITaskAdditionView methods. Each callback
 * returns early when isFinish() is true, so a response that arrives after that point is ignored.
 */
package com.zalvivan.doubleDefense.module.taskaddition.presenter;

import com.dortevio.mobile.common.mvp.BasePresenter;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.taskaddition.bean.MainTaskDetails;
import com.zalvivan.doubleDefense.module.taskaddition.bean.TaskChildAddParam;
import com.zalvivan.doubleDefense.module.taskaddition.bean.TaskChildren;
import com.zalvivan.doubleDefense.module.taskaddition.model.TaskAdditionModel;
import com.zalvivan.doubleDefense.module.taskaddition.view.ITaskAdditionView;

import java.util.List;
import java.util.Map;

public class TaskAdditionPresenter extends BasePresenter<ITaskAdditionView, TaskAdditionModel> {

    public TaskAdditionPresenter(ITaskAdditionView view) {
        super(view);
    }

    @Override
    public TaskAdditionModel createModel() {
        return new TaskAdditionModel();
    }

    public void getTaskDetails(String id) {
        model.getTaskDetails(id, new RxHttpResult.HttpCallback<MainTaskDetails>() {
            @Override
            public void onSucccess(MainTaskDetails data, String msg) {
                // Return without touching the view once the presenter is finished. The same guard
                // opens every callback in this class.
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
     * The params map goes to getChillerList unchanged. The paged callback hands the view the page
     * number together with the list and the message.
     */
    public void getChilderList(Map<String, Object> params) {
        model.getChillerList(params, new RxHttpResult.PageHttpCallback<List<TaskChildren>>() {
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
     * Posts the child described by childAddParam. Success forwards the String data from the
     * response, onFailed drops the error code, and onNextError keeps it.
     */
    public void postTaskChildren(TaskChildAddParam childAddParam) {
        model.postTaskChildren(childAddParam, new RxHttpResult.HttpCallback<String>() {
            @Override
            public void onSucccess(String data, String msg) {
                if (isFinish()) {
                    return;
                }
                view.onPostChildrenSuccess(data, msg);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if (isFinish()) {
                    return;
                }
                view.onPostChildrenFailed(errorMsg);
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
