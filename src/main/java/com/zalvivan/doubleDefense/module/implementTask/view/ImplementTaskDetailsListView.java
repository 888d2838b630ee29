/*
 * Receives the task details screen's results: fill entries, the fill submission outcome, paged
 * child tasks, and messages for failures.
 */
package com.zalvivan.doubleDefense.module.implementTask.view;

import com.dortevio.mobile.common.mvp.IBaseView;
import com.zalvivan.doubleDefense.module.review.bean.TaskFill;
import com.zalvivan.doubleDefense.module.taskaddition.bean.TaskChildren;

import java.util.List;

public interface ImplementTaskDetailsListView extends IBaseView {
    /**
     * The two onSuncess overloads differ only in their first parameter, so a bare null argument
     * would match both and fail to compile without a cast.
     */
    void onSuncess(String s, String msg);
    void onSuncess(List<TaskFill> s, String msg);
    void  onFailed(String msg);
    void onFinishLogin(String msg);
    void onChildrenListSuccess(int pages, List<TaskChildren> datas, String msg);
    void onChildrenListFailed(String msg);

}
