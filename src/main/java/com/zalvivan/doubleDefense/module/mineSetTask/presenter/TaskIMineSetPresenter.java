/*
 * Loads pages of tasks for ITaskMineSetView through ITaskMineSetModel.getMineSetTaskList and
 * passes the total count with the page items, or an error message, to the view. Requests go
 * through the model field created with the presenter. Each callback returns early when isFinish()
 * is true.
 */
package com.zalvivan.doubleDefense.module.mineSetTask.presenter;

import com.dortevio.mobile.common.mvp.BasePresenter;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.mineSetTask.model.BaseMineSetTask;
import com.zalvivan.doubleDefense.module.mineSetTask.model.ITaskMineSetModel;
import com.zalvivan.doubleDefense.module.mineSetTask.view.ITaskMineSetView;

import java.util.List;

public class TaskIMineSetPresenter extends BasePresenter<ITaskMineSetView, ITaskMineSetModel>{
    private ITaskMineSetModel model = new ITaskMineSetModel();
    public TaskIMineSetPresenter(ITaskMineSetView view) {
        super(view);
    }

    @Override
    public ITaskMineSetModel createModel() {
        return new ITaskMineSetModel();
    }

    /**
     * Each call asks for one page of 20 entries, the size fixed in the model; current picks the
     * page.
     */
    public void getList(String current,String state , String title){
        model.getMineSetTaskList(current, state, title, new RxHttpResult.PageHttpCallback<List<BaseMineSetTask>>() {
            @Override
            public void onSucccess(int totalCount, List<BaseMineSetTask> result, String msg) {
                if (isFinish()){
                    return;
                }
                // Only the success path also checks that view is not null before using it.
                if (view != null){
                    view.onSucess(totalCount,result);
                }
            }

            // The two error paths reach different view methods, onNextError and onFaild, so the
            // view can treat them differently.
            @Override
            public void onNextError(int code, String error) {
                if (isFinish()){
                    return;
                }
                view.onNextError(error);
            }

            @Override
            public void onFailed(int code, String error) {
                if (isFinish()){
                    return;
                }
                view.onFaild(error);
            }
        });
    }

}
