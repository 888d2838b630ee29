/*
 * Connects ExamineView to ExamineModel for the paged Examine list. Each outcome is passed to the
 * view only while isFinish() is false.
 */
package com.zalvivan.doubleDefense.module.examine.presenter;

import com.dortevio.mobile.common.mvp.BasePresenter;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.examine.bean.Examine;
import com.zalvivan.doubleDefense.module.examine.model.ExamineModel;
import com.zalvivan.doubleDefense.module.examine.view.ExamineView;

import java.util.List;
import java.util.Map;

public class ExaminePresenter extends BasePresenter<ExamineView, ExamineModel> {
    public ExaminePresenter(ExamineView view) {
        super(view);
    }

    @Override
    public ExamineModel createModel() {
        return new ExamineModel();
    }

    public void getExamineList(Map<String, String> hashMap) {
        model.getExamineList(hashMap, new RxHttpResult.PageHttpCallback<List<Examine>>() {
            // totalPage, the list and the message go to view.success unchanged, so the view
            // decides when to stop loading pages.
            @Override
            public void onSucccess(int totalPage, List<Examine> data, String s) {
                if (isFinish()) {
                    return;
                }
                view.success(totalPage, data, s);
            }

            @Override
            public void onFailed(int code, String s) {
                if (isFinish()) {
                    return;
                }
                // failed receives only the message, while nextError below also gets the code.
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
}
