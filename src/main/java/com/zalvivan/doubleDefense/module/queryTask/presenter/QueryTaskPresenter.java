/*
 * Connects the task query screen to QueryTaskModel. The screen calls getList or getMyTaskList, and
 * the presenter forwards the filters to the model together with a fresh callback. The callback
 * routes the paged result or the error back to the view. In every branch the result is dropped
 * when isFinish returns true.
 */
package com.zalvivan.doubleDefense.module.queryTask.presenter;

import com.dortevio.mobile.common.mvp.BasePresenter;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.queryTask.model.QueryTaskModel;
import com.zalvivan.doubleDefense.module.queryTask.view.IQueryTaskView;
import com.zalvivan.doubleDefense.module.review.bean.MyReView;

import java.util.List;

public class QueryTaskPresenter extends BasePresenter<IQueryTaskView, QueryTaskModel> {

    public QueryTaskPresenter(IQueryTaskView view) {
        super(view);
    }

    @Override
    public QueryTaskModel createModel() {
        return new QueryTaskModel();
    }

    /** 全部任务 */
    public void getList(String current, String title, String state, String taskCompleteDateStart, String taskCompleteDateEnd) {
        model.getList(current, title, state, taskCompleteDateStart, taskCompleteDateEnd, callback());
    }

    /** 我的任务 */
    public void getMyTaskList(int current, String state, String title, String taskCompleteDateStart, String taskCompleteDateEnd) {
        model.getMyTaskList(current, state, title, taskCompleteDateStart, taskCompleteDateEnd, callback());
    }

    /**
     * A new callback is built for each request, so two requests in flight report separately.
     * onFailed and onNextError pass only the message to the view and drop the code.
     */
    private RxHttpResult.PageHttpCallback<List<MyReView>> callback() {
        return new RxHttpResult.PageHttpCallback<List<MyReView>>() {
            @Override
            public void onSucccess(int totalCount, List<MyReView> data, String msg) {
                // When isFinish returns true, the result is discarded and the view is not called.
                // The same guard is repeated in all three branches.
                if (isFinish()) {
                    return;
                }
                view.onSuncess(totalCount, data, msg);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isFinish()) {
                    return;
                }
                view.onFailed(msg);
            }

            @Override
            public void onNextError(int code, String msg) {
                if (isFinish()) {
                    return;
                }
                view.onNextError(msg);
            }
        };
    }
}
