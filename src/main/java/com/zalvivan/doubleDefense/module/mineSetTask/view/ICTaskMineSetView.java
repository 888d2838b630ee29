/*
 * View contract for a task list screen: a presenter delivers either a total count with a page of
 * BaseDataTaskList rows or one BaseChildrenTaskDetail, each with its own failure-message callback.
 */
package com.zalvivan.doubleDefense.module.mineSetTask.view;

import com.dortevio.mobile.common.mvp.IBaseView;
import com.zalvivan.doubleDefense.module.implementTask.model.BaseChildrenTaskDetail;
import com.zalvivan.doubleDefense.module.implementTask.model.BaseDataTaskList;

import java.util.List;

public interface ICTaskMineSetView extends IBaseView {
    void onSucess(int totalCount, List<BaseDataTaskList> mList);

    void onFaild(String msg);

    void onSucessDetail(BaseChildrenTaskDetail detail);

    void onFaildDetail(String msg);

    void onNextError(String msg);
}
