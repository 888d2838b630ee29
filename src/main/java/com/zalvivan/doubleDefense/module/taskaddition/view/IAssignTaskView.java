package com.zalvivan.doubleDefense.module.taskaddition.view;

import com.dortevio.mobile.common.mvp.IBaseView;
import com.zalvivan.doubleDefense.module.taskaddition.bean.MainTaskDetails;
import com.zalvivan.doubleDefense.module.taskaddition.bean.TaskChildren;

import java.util.List;

/**
 * 分配任务接口
 */
public interface IAssignTaskView extends IBaseView {
    /**
     * 说明: 巡检单子任务列表数据【成功回调】
     *
     * @param totalPages 共有页数
     * @param list       数据列表
     * @param msg
     */
    void onChildrenListSuccess(int totalPages, List<TaskChildren> list, String msg);

    /**
     * 说明: 巡检单子任务列表数据【失败回调】
     *
     * @param message
     */
    void onChildrenListFailed(String message);

    /**
     * 说明: 添加巡检子任务详情【成功回调】
     *
     * @param data 数据列表
     * @param msg  返回信息
     */
    void onDetailsSuccess(MainTaskDetails data, String msg);

    /**
     * 说明: 添加巡检子任务详情【失败回调】
     *
     * @param message
     */
    void onDetailsFailed(String message);

    /**
     * 说明: 提交子任务分配信息【成功回调】
     */
    void onPostPersonSuccess(String data, String msg);

    /**
     * 说明: 提交子任务分配信息【失败回调】
     *
     * @param message
     */
    void onPostPersonFailed(String message);

    /**
     * 说明: 【失败回调】
     *
     * @param resultCode
     * @param message
     */
    void onNextError(int resultCode, String message);
}
