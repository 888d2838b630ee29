/*
 * Receives paged task lists from TaskImplementPresenter: a page count with the list, a failure
 * message, or a next-error message.
 */
package com.zalvivan.doubleDefense.module.implementTask.view;

import com.dortevio.mobile.common.mvp.IBaseView;
import com.zalvivan.doubleDefense.module.implementTask.model.BaseDataTaskList;

import java.util.List;

public interface ITaskImplementView extends IBaseView {
    void  onSucess(int pages, List< BaseDataTaskList > baseDataTaskLists);

    void onFaild(String msg);

    void  onNextError(String s);
}
