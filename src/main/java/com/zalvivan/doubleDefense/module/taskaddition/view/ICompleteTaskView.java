package com.zalvivan.doubleDefense.module.taskaddition.view;

import com.dortevio.mobile.common.mvp.IBaseView;

/**
 * 任务完成接口
 */
public interface ICompleteTaskView extends IBaseView {
    /**
     * 说明: 巡检下级任务概况信息【成功回调】
     *
     * @param data 数据列表
     * @param msg  返回信息
     */
    void onSuccess(String data, String msg);

    /**
     * 说明: 巡检下级任务概况信息【失败回调】
     *
     * @param message
     */
    void onFailed(String message);

    /**
     * 说明: 【失败回调】
     *
     * @param resultCode
     * @param message
     */
    void onNextError(int resultCode, String message);
}
