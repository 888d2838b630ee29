/*
 * Connects a CompleteTaskView to CompleteTaskModel. createModel supplies the model, and
 * getMineStarList forwards the caller's filters to it. Each of the three outcomes of the paging
 * callback becomes exactly one view call. Every callback first checks isFinish() and drops the
 * result when it is true, so a late response never reaches a finished view.
 */
package com.zalvivan.doubleDefense.module.minestar.persenter;

import com.dortevio.mobile.common.mvp.BasePresenter;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.minestar.model.CompleteTaskModel;
import com.zalvivan.doubleDefense.module.minestar.view.CompleteTaskView;
import com.zalvivan.doubleDefense.module.review.bean.MyReView;

import java.util.List;

public class CompleteTaskPersenter extends BasePresenter<CompleteTaskView, CompleteTaskModel> {


  public CompleteTaskPersenter(CompleteTaskView view){ super(view); }

  @Override
  public CompleteTaskModel createModel() { return new CompleteTaskModel(); }


  /** 获取我的重点管控隐患 */
  public void getMineStarList(int current, String state, String title, String taskCompleteDateStart,
                              String taskCompleteDateEnd){
    model.getMineStarList(current, state, title, taskCompleteDateStart,
            taskCompleteDateEnd, new RxHttpResult.PageHttpCallback<List<MyReView>>() {
      @Override
      public void onSucccess(int totalCount, List<MyReView> data, String msg) {
        if (isFinish()) {
          return;
        }
        // Success hands the view the server's total count along with this page's items and
        // message.
        view.onSuncess(totalCount,data,msg);
      }

      @Override
      public void onFailed(int code, String msg) {
        if (isFinish()) {
          return;
        }
         // Only the message is passed on; the failure code is dropped.
         view.onFailed(msg);
      }

      @Override
      public void onNextError(int code, String msg) {
        if (isFinish()) {
          return;
        }
         // This outcome goes to the view's onFinishLogin rather than onFailed, again passing only
         // the message.
         view.onFinishLogin(msg);
      }
    });
  }

}
