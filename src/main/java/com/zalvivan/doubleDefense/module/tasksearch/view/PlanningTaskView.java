/*
 * View callbacks for a paged planning task list: success passes the total count, the tasks and a
 * message, failure only a message.
 */
package com.zalvivan.doubleDefense.module.tasksearch.view;

import com.dortevio.mobile.common.mvp.IBaseView;
import com.zalvivan.doubleDefense.module.tasksearch.bean.PlanningTask;

import java.util.List;

public interface PlanningTaskView extends IBaseView {

    void onSuncess(int allCount,List<PlanningTask> planningTasks, String msg);


    void onFinishLogin(String msg);//需要重新登录

    void onFailed(String msg);
}
