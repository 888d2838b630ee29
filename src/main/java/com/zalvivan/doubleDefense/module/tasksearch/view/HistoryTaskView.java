/*
 * View callbacks for a paged history task list: success carries the total count, the tasks and a
 * message.
 */
package com.zalvivan.doubleDefense.module.tasksearch.view;

import com.dortevio.mobile.common.mvp.IBaseView;
import com.zalvivan.doubleDefense.module.tasksearch.bean.HistoryTask;

import java.util.List;

public interface HistoryTaskView extends IBaseView {

    void onSuncess(int allCount,List<HistoryTask> historyTasks, String msg);


    void onFinishLogin(String msg);//需要重新登录

    void onFailed(String msg);
}
