/*
 * Connects ExamineChildrenView to ExamineChildrenModel. Each public method forwards a parameter
 * map to the model and routes the model's three callback outcomes to view methods. Every callback
 * first checks isFinish() and returns without touching the view when it is true, so results that
 * arrive after that point are dropped.
 */
package com.zalvivan.doubleDefense.module.examine.presenter;

import com.dortevio.mobile.common.mvp.BasePresenter;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.examine.bean.ExamineDetails;
import com.zalvivan.doubleDefense.module.examine.model.ExamineChildrenModel;
import com.zalvivan.doubleDefense.module.examine.view.ExamineChildrenView;

import java.util.List;
import java.util.Map;

public class ExamineChildrenPresenter extends BasePresenter<ExamineChildrenView, ExamineChildrenModel> {
    public ExamineChildrenPresenter(ExamineChildrenView view) {
        super(view);
    }

    @Override
    public ExamineChildrenModel createModel() {
        // Returns a new model on each call; the model keeps no state of its own, since its init
        // and destroy are empty.
        return new ExamineChildrenModel();
    }

    public void getExamineChildrenList(Map<String, String> hashMap) {
        // The page callback hands totalPage, the list and the message straight to view.success, so
        // all paging decisions rest with the view.
        model.getExamineChildrenList(hashMap, new RxHttpResult.PageHttpCallback<List<ExamineDetails>>() {
            @Override
            public void onSucccess(int totalPage, List<ExamineDetails> data, String s) {
                if (isFinish()) {
                    return;
                }
                view.success(totalPage, data, s);
            }

            // onFailed passes only the message to view.failed and drops the code, whereas
            // onNextError keeps both for view.nextError.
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
        // Post outcomes go to postSuccess and postfailed, which are separate from the list's
        // success and failed. Errors from onNextError still share view.nextError with the list
        // request.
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
