/*
 * Loads a paged child-task list and a child-task detail for ICTaskMineSetView and sends each
 * outcome to a matching view method. Requests go through the model field, an ICTaskImplementModel
 * built with the presenter, instead of the ICTaskMineSetModel returned by createModel. Every
 * callback first checks isFinish() and drops the result when it is true, so the view is touched
 * only while that check passes. The list and the detail report errors through different view
 * methods, which lets the view tell them apart.
 */
package com.zalvivan.doubleDefense.module.mineSetTask.presenter;

import com.dortevio.mobile.common.mvp.BasePresenter;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.implementTask.model.BaseChildrenTaskDetail;
import com.zalvivan.doubleDefense.module.implementTask.model.BaseDataTaskList;
import com.zalvivan.doubleDefense.module.implementTask.model.ICTaskImplementModel;
import com.zalvivan.doubleDefense.module.mineSetTask.model.ICTaskMineSetModel;
import com.zalvivan.doubleDefense.module.mineSetTask.view.ICTaskMineSetView;

import java.util.List;

public class CTaskMineSetPresenter extends BasePresenter<ICTaskMineSetView, ICTaskMineSetModel> {


    /**
     * Built once per presenter and shared by both request methods.
     */
    private ICTaskImplementModel model = new ICTaskImplementModel();
    public CTaskMineSetPresenter(ICTaskMineSetView view) {
        super(view);
    }

    @Override
    public ICTaskMineSetModel createModel() {
        return new ICTaskMineSetModel();
    }

    /**
     * Arguments reach the model unchanged; on success, totalCount and the page's items are handed
     * to the view in one call.
     */
    public void getChildrenList(String current,String size,String taskSn){
        model.getChildrenTaskList(current, size, taskSn, new RxHttpResult.PageHttpCallback<List<BaseDataTaskList>>() {
            @Override
            public void onSucccess(int totalCount, List<BaseDataTaskList> result, String msg) {
                if (isFinish()){
                    return;
                }
                view.onSucess(totalCount, result);
            }

            // For the list, onNextError is reported to the view as a failure while it is still open.
            @Override
            public void onNextError(int code, String error) {
                if (isFinish()){
                    return;
                }
                view.onFaild(error);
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

    /**
     * Here onNextError stays separate and goes to view.onNextError, while onFailed goes to
     * onFaildDetail. The view therefore gets three distinct outcomes for the detail.
     */
    public void getChildrenTaskDetail(String taskSn){
        model.getChildrenTaskDetail(taskSn, new RxHttpResult.HttpCallback<BaseChildrenTaskDetail>() {
            @Override
            public void onSucccess(BaseChildrenTaskDetail result, String msg) {
                if (isFinish()){
                    return;
                }
                view.onSucessDetail(result);
            }

            @Override
            public void onFailed(int code, String error) {
                if (isFinish()){
                    return;
                }
                view.onFaildDetail(error);
            }

            @Override
            public void onNextError(int code, String error) {
                if (isFinish()){
                    return;
                }
                view.onNextError(error);
            }
        });
    }

}
