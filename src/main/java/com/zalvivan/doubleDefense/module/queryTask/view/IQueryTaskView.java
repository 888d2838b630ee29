/*
 * Receives the outcome of a task query: either a page of tasks with a total count, or a failure or
 * error message.
 */
package com.zalvivan.doubleDefense.module.queryTask.view;

import com.dortevio.mobile.common.mvp.IBaseView;
import com.zalvivan.doubleDefense.module.review.bean.MyReView;

import java.util.List;

/**
 * 任务查询列表的回调
 */
public interface IQueryTaskView extends IBaseView {
    void onSuncess(int listTotalSize, List<MyReView> list, String messgaes);
    void onFailed(String messgaes);
    void onNextError(String error);
}
