/*
 * Callback interface a presenter uses to report results to a review-details screen: a list of
 * fills, a business-detail lookup and a paged children list with its total, each with its own
 * success and failure callback, plus a separate onFinishLogin callback carrying a message.
 */
package com.zalvivan.doubleDefense.module.review.view;

import com.dortevio.mobile.common.mvp.IBaseView;
import com.zalvivan.doubleDefense.module.review.bean.TaskFill;
import com.zalvivan.doubleDefense.module.taskaddition.bean.MainTaskDetails;
import com.zalvivan.doubleDefense.module.taskaddition.bean.TaskChildren;

import java.util.List;

public interface MyReviewDetailsView extends IBaseView {
    void onSuncess(List<TaskFill> mFillList, String msg);

    void onFailed(String msg);

    void onFinishLogin(String msg);

    void onSelectBusinessSuccess(MainTaskDetails data,String msg);

    void onSelectBusinessFailed(String msg);

    void onChildrenListSuccess(int total, List<TaskChildren> childrenList, String msg);

    void onChildrenListFailed(String msg);
}
