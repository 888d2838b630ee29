/*
 * View callbacks for a planning task's patrol inspection details: success passes a total count,
 * the detail beans and a message, while failures pass only a message.
 */
package com.zalvivan.doubleDefense.module.tasksearch.view;

import com.dortevio.mobile.common.mvp.IBaseView;
import com.zalvivan.doubleDefense.module.patrolInspection.bean.PatrolInspectionDetailBean;

import java.util.List;

public interface PlanningTasksDetailsView extends IBaseView {

    void onSuncess(int allCount,List<PatrolInspectionDetailBean> planningTaskDetails, String msg);


    void onFinishLogin(String msg);//需要重新登录

    void onFailed(String msg);
}
