/*
 * Presenter for the review details screen that fetches three pieces of data and passes each result
 * to the view. The child-task list and the task details go through a separately held
 * TaskAdditionModel, and the fill check items go through the inherited model that createModel
 * builds. Every callback returns early when isFinish() is true. Otherwise it sends the success,
 * failure or onNextError outcome to the matching view method, and all three requests share
 * view.onFinishLogin for the onNextError case.
 */
package com.zalvivan.doubleDefense.module.review.persenter;

import com.dortevio.mobile.common.mvp.BasePresenter;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.review.bean.TaskFill;
import com.zalvivan.doubleDefense.module.review.model.MyReviewDetailsModel;
import com.zalvivan.doubleDefense.module.review.view.MyReviewDetailsView;
import com.zalvivan.doubleDefense.module.taskaddition.bean.MainTaskDetails;
import com.zalvivan.doubleDefense.module.taskaddition.bean.TaskChildren;
import com.zalvivan.doubleDefense.module.taskaddition.model.TaskAdditionModel;

import java.util.List;
import java.util.Map;

public class MyReviewDetailsPersenter extends BasePresenter<MyReviewDetailsView, MyReviewDetailsModel> {

    /**
     * Built together with the presenter and used only by getChildrenList and getTaskDetails, not
     * by the model that createModel supplies.
     */
    private TaskAdditionModel mTaskAdditionModel = new TaskAdditionModel();

    public MyReviewDetailsPersenter(MyReviewDetailsView view) {
        super(view);
    }

    @Override
    public MyReviewDetailsModel createModel() {
        // The base class stores this as the model field, which only getMyTaskFillList uses here.
        return new MyReviewDetailsModel();
    }
    //获取二级子任务
    public void getChildrenList(Map<String,Object> params){
        // The params map is forwarded unchanged, and the page count from the callback reaches the
        // view together with the list.
        mTaskAdditionModel.getChillerList(params, new RxHttpResult.PageHttpCallback<List<TaskChildren>>() {
            @Override
            public void onSucccess(int pages,List<TaskChildren> taskRecords, String msg) {
                if (isFinish()){return;}
                view.onChildrenListSuccess(pages,taskRecords,msg);
            }

            @Override
            public void onFailed(int code, String error) {
                if (isFinish()){return;}
                view.onChildrenListFailed(error);
            }

            @Override
            public void onNextError(int code, String error) {
                if (isFinish()){return;}
                // onNextError is kept apart from onFailed and goes to onFinishLogin instead of the
                // list's failure handler.
                view.onFinishLogin(error);
            }
        });
    }
    //获取一级子任务
    public void getTaskDetails(String mainSn){
        mTaskAdditionModel.getTaskDetails(mainSn, new RxHttpResult.HttpCallback<MainTaskDetails>() {
            @Override
            public void onSucccess(MainTaskDetails data, String msg) {
                if (isFinish()){return;}
                // The details result is delivered through the view's onSelectBusiness methods, so
                // the view must route it by those names.
                view.onSelectBusinessSuccess(data,msg);
            }

            @Override
            public void onFailed(int code, String error) {
                if (isFinish()){return;}
                view.onSelectBusinessFailed(error);
            }

            @Override
            public void onNextError(int code, String error) {
                if (isFinish()){return;}
                view.onFinishLogin(error);
            }
        });
    }
    //获取任务填报检查项
    public void getMyTaskFillList(String task){
        // The task string is passed as given, and results go to the view's generic onSuncess and
        // onFailed methods.
        model.getMyTaskFillList(task, new RxHttpResult.HttpCallback<List<TaskFill>>() {
            @Override
            public void onSucccess(List<TaskFill> data, String msg) {
                if (isFinish()){return;}
                view.onSuncess(data,msg);
            }
            @Override
            public void onFailed(int code, String error) {
                if (isFinish()){return;}
                view.onFailed(error);
            }

            @Override
            public void onNextError(int code, String error) {
                if (isFinish()){return;}
                view.onFinishLogin(error);
            }
        });
    }
}
