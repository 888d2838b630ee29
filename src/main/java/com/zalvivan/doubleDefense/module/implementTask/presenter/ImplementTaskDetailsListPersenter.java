/*
 * Serves a task details screen: it loads the fill entries for a task, loads a page of child tasks
 * described by a parameter map, and submits a new fill entry, handing each result to an
 * ImplementTaskDetailsListView. Unlike the sibling presenters, it declares no model field and uses
 * the model inherited from BasePresenter. Every callback returns at once when isFinish() is true.
 * Every onNextError in the class forwards the server message to onFinishLogin.
 */
package com.zalvivan.doubleDefense.module.implementTask.presenter;

import com.dortevio.mobile.common.mvp.BasePresenter;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.implementTask.model.ImplementTaskDetailsListModel;
import com.zalvivan.doubleDefense.module.implementTask.view.ImplementTaskDetailsListView;
import com.zalvivan.doubleDefense.module.review.bean.TaskFill;
import com.zalvivan.doubleDefense.module.taskaddition.bean.TaskChildren;

import java.util.List;
import java.util.Map;

public class ImplementTaskDetailsListPersenter extends BasePresenter<ImplementTaskDetailsListView,ImplementTaskDetailsListModel> {


    public ImplementTaskDetailsListPersenter(ImplementTaskDetailsListView view) {
        super(view);
    }

    @Override
    public ImplementTaskDetailsListModel createModel() {
        return new ImplementTaskDetailsListModel();
    }

    public void getMyTaskFillList(String id){
        // Success goes to the List overload of onSuncess, which the compiler picks from the static
        // type of taskFills.
        model.getMyTaskFillList(id, new RxHttpResult.HttpCallback<List<TaskFill>>() {
            @Override
            public void onSucccess(List<TaskFill> taskFills, String msg) {
                if (isFinish())return;
                view.onSuncess(taskFills, msg);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isFinish())return;
                view.onFailed(msg);
            }

            @Override
            public void onNextError(int code, String msg) {
                if (isFinish())return;
                view.onFinishLogin(msg);
            }
        });
    }

    public void getImplementChilderList(Map<String, Object> params){

        // params reaches the model as given; this method adds no keys and checks none.
        model.getImplementChilderList(params, new RxHttpResult.PageHttpCallback<List<TaskChildren>>() {
            @Override
            public void onSucccess(int pages, List<TaskChildren> taskChildren, String msg) {
                if (isFinish())return;
                view.onChildrenListSuccess(pages,taskChildren, msg);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isFinish())return;
                view.onChildrenListFailed(msg);
            }

            @Override
            public void onNextError(int code, String msg) {
                if (isFinish())return;
                view.onFinishLogin(msg);
            }
        });
    }

    public void addFill(String taskid,String content){
        model.addFill(taskid, content, new RxHttpResult.HttpCallback<String>() {

            @Override
            public void onSucccess(String s, String msg) {
                if (isFinish())return;
                // s is a String, so this call binds to the String overload of onSuncess, not the
                // List overload that getMyTaskFillList uses.
                view.onSuncess(s, msg);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isFinish())return;
                // A failure takes the same String overload as success, with an empty string as the
                // result and the server text in msg, so this request never calls the view's
                // onFailed.
                view.onSuncess("", msg);
            }

            @Override
            public void onNextError(int code, String msg) {
                if (isFinish())return;
                view.onFinishLogin(msg);
            }
        });
    }
}
