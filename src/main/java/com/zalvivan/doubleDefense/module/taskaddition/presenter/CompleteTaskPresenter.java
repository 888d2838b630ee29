/*
 * Sends a task state change through CompleteTaskModel and reports the outcome to
 * ICompleteTaskView, skipping the view once isFinish() is true.
 */
package com.zalvivan.doubleDefense.module.taskaddition.presenter;

import com.dortevio.mobile.common.mvp.BasePresenter;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.taskaddition.model.CompleteTaskModel;
import com.zalvivan.doubleDefense.module.taskaddition.view.ICompleteTaskView;

import java.util.Map;

public class CompleteTaskPresenter extends BasePresenter<ICompleteTaskView, CompleteTaskModel> {

    public CompleteTaskPresenter(ICompleteTaskView view) {
        super(view);
    }

    @Override
    public CompleteTaskModel createModel() {
        return new CompleteTaskModel();
    }

    /**
     * The map goes to model.updateState unchanged. Success forwards the String data and message,
     * onFailed keeps only the message, and onNextError passes the code as well.
     */
    public void updateState(Map<String, Object> map) {
        model.updateState(map, new RxHttpResult.HttpCallback<String>() {
            @Override
            public void onSucccess(String data, String msg) {
                if (isFinish()) {
                    return;
                }
                view.onSuccess(data, msg);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if (isFinish()) {
                    return;
                }
                view.onFailed(errorMsg);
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
