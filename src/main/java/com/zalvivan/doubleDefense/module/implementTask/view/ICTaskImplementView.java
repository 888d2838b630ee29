/*
 * Receives the child-task presenter's results: onSucess and onFaild for the paged list,
 * onSucessDetail and onFaildDetail for one child task, and onNextError, which carries no message
 * and is called only by the detail request.
 */
package com.zalvivan.doubleDefense.module.implementTask.view;

import com.dortevio.mobile.common.mvp.IBaseView;
import com.zalvivan.doubleDefense.module.implementTask.model.BaseChildrenTaskDetail;
import com.zalvivan.doubleDefense.module.implementTask.model.BaseDataTaskList;

import java.util.List;

public interface ICTaskImplementView extends IBaseView {
    void onSucess(int pages, List< BaseDataTaskList > baseDataTaskLists);

    void onFaild(String msg);
    void onSucessDetail(BaseChildrenTaskDetail baseChildrenTaskDetail);
    void onNextError();

    void onFaildDetail(String msg);
}
