/*
 * Loads a task's child tasks one page at a time and fetches the details of a single child task,
 * handing each server result to an ICTaskImplementView. Both requests go through the model with
 * anonymous callbacks. Every callback first checks isFinish() and returns before touching the view
 * when it is true. The list and detail requests report failures through separate view methods,
 * onFaild and onFaildDetail.
 */
package com.zalvivan.doubleDefense.module.implementTask.presenter;

import com.dortevio.mobile.common.mvp.BasePresenter;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.implementTask.model.BaseChildrenTaskDetail;
import com.zalvivan.doubleDefense.module.implementTask.model.BaseDataTaskList;
import com.zalvivan.doubleDefense.module.implementTask.model.ICTaskImplementModel;
import com.zalvivan.doubleDefense.module.implementTask.view.ICTaskImplementView;

import java.util.List;

public class CTaskImplementPresenter extends BasePresenter<ICTaskImplementView,ICTaskImplementModel> {
    /**
     * Declaring model here hides the inherited field of the same name, so both requests below go
     * through this instance.
     */
    private ICTaskImplementModel model=new ICTaskImplementModel();

    public CTaskImplementPresenter(ICTaskImplementView view) {
        super(view);
    }

    @Override
    public ICTaskImplementModel createModel() {
        return new ICTaskImplementModel();
    }

    /*
    * 获取子任务列表
    * */
    public void getChildrenList(String current,String size,String taskSn){
        // current is passed on as a string. The page count and the list reach the view
        // unchanged.
        model.getChildrenTaskList(current, size, taskSn, new RxHttpResult.PageHttpCallback<List<BaseDataTaskList>>() {
            @Override
            public void onSucccess(int pages, List< BaseDataTaskList > baseDataTaskLists, String msg) {
                // Returning early on isFinish() keeps a late response from reaching the view;
                // every callback in this class repeats the guard.
                if (isFinish())return;
                view.onSucess(pages,baseDataTaskLists);
            }

            @Override
            public void onNextError(int code, String msg) {
                // Like onFailed, this path notifies the view.
                if (isFinish())return;
                view.onFaild(msg);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isFinish())return;
                view.onFaild(msg);
            }
        });

    }
    /*
    * 获取子任务详情
    * */
    public void getChildrenTaskDetail(String id){
        // Unlike the list request, a next-error here calls the no-argument onNextError and drops
        // msg, while a failure goes to onFaildDetail with the message.
        model.getChildrenTaskDetail(id, new RxHttpResult.HttpCallback<BaseChildrenTaskDetail>() {
            @Override
            public void onSucccess(BaseChildrenTaskDetail baseChildrenTaskDetail, String msg) {
                if (isFinish())return;
                view.onSucessDetail(baseChildrenTaskDetail);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isFinish())return;
                view.onFaildDetail(msg);
            }

            @Override
            public void onNextError(int code, String msg) {
                if (isFinish())return;
                view.onNextError();
            }
        });
    }


}
