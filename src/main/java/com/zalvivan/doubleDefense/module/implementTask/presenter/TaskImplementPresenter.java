/*
 * Loads paged task lists for two screens, one filtered by state and title and one for task release
 * filtered by title only, and sends each page to an ITaskImplementView. Both methods share one
 * callback shape: the page count and list go to onSucess, a next-error goes to onNextError with
 * its message, and a failure goes to onFaild. Each callback returns first if isFinish() is true,
 * so a response that arrives late leaves the view alone.
 */
package com.zalvivan.doubleDefense.module.implementTask.presenter;

import com.dortevio.mobile.common.mvp.BasePresenter;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.implementTask.model.BaseDataTaskList;
import com.zalvivan.doubleDefense.module.implementTask.model.ITaskImplementModel;
import com.zalvivan.doubleDefense.module.implementTask.view.ITaskImplementView;

import java.util.List;

public class TaskImplementPresenter extends BasePresenter<ITaskImplementView,ITaskImplementModel> {
    /**
     * This field hides the inherited model of the same name, so both list requests use this
     * instance.
     */
    private ITaskImplementModel model=new ITaskImplementModel();

    public TaskImplementPresenter(ITaskImplementView view) {
        super(view);
    }

    @Override
    public ITaskImplementModel createModel() {
        return new ITaskImplementModel();
    }

    /**
     * 获取未完成 和已完成的list
     */

    public void getList(String current, String state, String title){
        // state and title are passed through unchanged. current is a string, not a number.
        model.getTaskList(current, state,title, new RxHttpResult.PageHttpCallback<List<BaseDataTaskList>>() {
            @Override
            public void onSucccess(int pages, List< BaseDataTaskList > baseDataTaskLists, String msg) {
                if (isFinish())return;
                view.onSucess(pages,baseDataTaskLists);
            }

            @Override
            public void onNextError(int code, String msg) {
                if (isFinish())return;
                view.onNextError(msg);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isFinish())return;
                view.onFaild(msg);
            }
        });
    }
    /**
     * 获取未完成 和已完成的list
     * 任务部署
     */
    public void getTaskReleaseList(String current, String title){
        // No state argument is sent here, unlike getList; besides the page, title is the only
        // filter.
        model.getTaskReleaseList(current, title,new RxHttpResult.PageHttpCallback<List<BaseDataTaskList>>() {
            @Override
            public void onSucccess(int pages, List< BaseDataTaskList > baseDataTaskLists, String msg) {
                if (isFinish())return;
                view.onSucess(pages,baseDataTaskLists);
            }

            @Override
            public void onNextError(int code, String msg) {
                if (isFinish())return;
                view.onNextError(msg);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isFinish())return;
                view.onFaild(msg);
            }
        });
    }

}
