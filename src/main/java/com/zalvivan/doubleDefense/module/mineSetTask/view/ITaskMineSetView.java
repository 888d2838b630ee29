/*
 * View contract that receives a total count with a list of BaseMineSetTask rows, or a message
 * through onFaild or onNextError.
 */
package com.zalvivan.doubleDefense.module.mineSetTask.view;

import com.dortevio.mobile.common.mvp.IBaseView;
import com.zalvivan.doubleDefense.module.mineSetTask.model.BaseMineSetTask;

import java.util.List;

public interface ITaskMineSetView  extends IBaseView {
    void onSucess(int totalCount, List<BaseMineSetTask> mList);

    void onFaild(String msg);

    void onNextError(String msg);

}
