package com.zalvivan.doubleDefense.module.taskaddition.view;

import com.dortevio.mobile.common.mvp.IBaseView;
import com.zalvivan.doubleDefense.module.taskaddition.bean.MainTaskDetails;
import com.zalvivan.doubleDefense.module.taskaddition.bean.TaskDevelopMain;
import com.zalvivan.doubleDefense.module.taskaddition.bean.TaskDevelopType;

import java.util.List;

/**
 * 任务开发主任务接口
 */
public interface IDevelopMainTasksView extends IBaseView {
    /**
     * 说明: MainTaskType 巡检单列表数据【成功回调】
     *
     * @param beanList 数据列表
     * @param msg      返回信息
     */
    void OnTypeSuccess(List<TaskDevelopType> beanList, String msg);

    /**
     * 说明: MainTaskType 巡检单列表数据【失败回调】
     *
     * @param message
     */
    void OnSelectFailed(String message);

    /**
     * 说明: 巡检单子任务列表数据【成功回调】
     *
     * @param beanList 数据列表
     * @param msg      返回信息
     */
    void OnBusinessSuccess(List<TaskDevelopMain> beanList, String msg);

    /**
     * 说明: 添加巡检子任务详情【成功回调】
     *
     * @param mainTaskDetails 数据列表
     * @param msg      返回信息
     */
    void onSelectBusinessSuccess(MainTaskDetails mainTaskDetails, String msg);

    /**
     * 说明: 添加巡检子任务详情【失败回调】
     *
     * @param message
     */
    void onSelectBusinessFailed(String message);

    /**
     * 说明: 添加巡检子任务【成功回调】
     */
    void onAddBusinessSuccess(String taskSn, String msg);

    /**
     * 说明: 添加巡检子任务【失败回调】
     *
     * @param message
     */
    void onAddBusinessFailed(String message);

    /**
     * 说明: 【失败回调】
     *
     * @param resultCode
     * @param message
     */
    void OnNextError(int resultCode, String message);
}
