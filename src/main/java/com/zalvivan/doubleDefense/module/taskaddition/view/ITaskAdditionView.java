package com.zalvivan.doubleDefense.module.taskaddition.view;

import com.dortevio.mobile.common.mvp.IBaseView;
import com.zalvivan.doubleDefense.module.taskaddition.bean.MainTaskDetails;
import com.zalvivan.doubleDefense.module.taskaddition.bean.TaskChildren;

import java.util.List;

/**
 * 任务开发主任务接口
 */
public interface ITaskAdditionView extends IBaseView {
    /**
     * 说明: 巡检单子任务列表数据【成功回调】
     *
     * @param list      数据列表
     */
    void onChildrenListSuccess(int size, List<TaskChildren> list, String msg);

    /**
     * 说明: 巡检单子任务列表数据【失败回调】
     *
     * @param message
     */
    void onChildrenListFailed(String message);
    
    /**
     * 说明: 添加巡检子任务详情【成功回调】
     *
     * @param data      数据列表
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
    void onPostChildrenSuccess(String data, String msg);

    /**
     * 说明: 提交子任务分配信息【失败回调】
     *
     * @param message
     */
    void onPostChildrenFailed(String message);

    /**
     * 说明: 【失败回调】
     *
     * @param resultCode
     * @param message
     */
    void onNextError(int resultCode, String message);
}
