/*
 * Connects ExamineDetailsView to ExamineDetailsModel for loading one record by id and for posting
 * an examine result. Each callback returns early when isFinish() is true, so no view method runs
 * after that point, and otherwise maps success, failure and next-error outcomes to the matching
 * view calls.
 */
package com.zalvivan.doubleDefense.module.examine.presenter;

import com.dortevio.mobile.common.mvp.BasePresenter;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.examine.bean.ExamineDetails;
import com.zalvivan.doubleDefense.module.examine.model.ExamineDetailsModel;
import com.zalvivan.doubleDefense.module.examine.view.ExamineDetailsView;

import java.util.Map;

public class ExamineDetailsPresenter extends BasePresenter<ExamineDetailsView, ExamineDetailsModel> {
    public ExamineDetailsPresenter(ExamineDetailsView view) {
        super(view);
    }

    @Override
    public ExamineDetailsModel createModel() {
        // Returns a new stateless model each time it is called.
        return new ExamineDetailsModel();
    }

    public void getExamineDetails(String id) {
        // On success the view receives the whole ExamineDetails object with the message; no page
        // count is involved, unlike the list presenters.
        model.getExamineDetails(id, new RxHttpResult.HttpCallback<ExamineDetails>() {
            @Override
            public void onSucccess(ExamineDetails examineDetails, String s) {
                if (isFinish()) {
                    return;
                }
                view.success(examineDetails, s);
            }

            // Only the message reaches view.failed; the code is dropped here but kept for
            // nextError.
            @Override
            public void onFailed(int code, String s) {
                if (isFinish()) {
                    return;
                }
                view.failed(s);
            }

            @Override
            public void onNextError(int code, String s) {
                if (isFinish()) {
                    return;
                }
                view.nextError(code, s);
            }
        });
    }

    public void postExamineDetails(Map<String, Object> hashMap) {
        // The post outcomes use postSuccess and postfailed, so the view can tell a failed submit
        // apart from a failed load.
        model.postExamineDetails(hashMap, new RxHttpResult.HttpCallback<String>() {
            @Override
            public void onSucccess(String s, String message) {
                if (isFinish()) {
                    return;
                }
                view.postSuccess(message);
            }

            @Override
            public void onFailed(int code, String message) {
                if (isFinish()) {
                    return;
                }
                view.postfailed(message);
            }

            // This shares view.nextError with getExamineDetails, and the call carries only a code
            // and a message, so it does not say which request raised the error.
            @Override
            public void onNextError(int code, String message) {
                if (isFinish()) {
                    return;
                }
                view.nextError(code, message);
            }
        });
    }
}
