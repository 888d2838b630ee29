/*
 * Fetches a task's child tasks page by page and the details of one child task, and passes each
 * outcome to an IWCTaskImplementView. Requests run through the model with anonymous callbacks that
 * check isFinish() first and return without touching the view when it holds. Errors from the list
 * request all arrive at onFaild. The detail request splits its errors: a failure goes to
 * onFaildDetail and a next-error goes to onNextError.
 */
package com.zalvivan.doubleDefense.module.implementTask.presenter;

import com.dortevio.mobile.common.mvp.BasePresenter;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.implementTask.model.BaseChildrenTaskDetail;
import com.zalvivan.doubleDefense.module.implementTask.model.BaseDataTaskList;
import com.zalvivan.doubleDefense.module.implementTask.model.IWCTaskImplementModel;
import com.zalvivan.doubleDefense.module.implementTask.view.IWCTaskImplementView;

import java.util.List;

public class WCTaskImplementPresenter extends BasePresenter<IWCTaskImplementView,IWCTaskImplementModel> {
    /**
     * Because this private field shares its name with the inherited model, it hides that field,
     * and both requests here use this instance.
     */
    private IWCTaskImplementModel model=new IWCTaskImplementModel();

    public WCTaskImplementPresenter(IWCTaskImplementView view) {
        super(view);
    }

    @Override
    public IWCTaskImplementModel createModel() {
        return new IWCTaskImplementModel();
    }

    /*
    * 获取子任务列表
    * */
    public void getChildrenList(String current,String size,String taskSn){
        // current is passed on as a string. The page count and the list go to the view
        // unchanged.
        model.getChildrenTaskList(current, size, taskSn, new RxHttpResult.PageHttpCallback<List<BaseDataTaskList>>() {
            @Override
            public void onSucccess(int pages, List< BaseDataTaskList > baseDataTaskLists, String msg) {
                // The isFinish() guard appears in every callback of this class and stops delivery
                // once it reports true.
                if (isFinish())return;
                view.onSucess(pages,baseDataTaskLists);
            }

            @Override
            public void onNextError(int code, String msg) {
                // This path reports to the view the same way as onFailed.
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
        // A next-error on the detail request reaches the view with no message, since onNextError
        // takes no argument, while a failure passes its text to onFaildDetail.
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
