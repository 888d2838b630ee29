/*
 * Declares the callbacks for three group risk-warning results: violation partitions, hidden-hazard
 * partitions and overall figures. Each result has a success callback carrying its rows and a
 * message, and a failed callback with an error message.
 */
package com.zalvivan.doubleDefense.module.statistics.group.view;

import com.dortevio.mobile.common.mvp.IBaseView;
import com.zalvivan.doubleDefense.module.statistics.group.bean.HiddenPartitionBean;
import com.zalvivan.doubleDefense.module.statistics.group.bean.OverAllBean;
import com.zalvivan.doubleDefense.module.statistics.group.bean.ViolationsPartitionBean;

import java.util.List;

public interface GroupRiskWarningStatisticsView extends IBaseView {
    void onViolatitionSuncess(int totalCount, List<ViolationsPartitionBean> riskPartitionBeans, String msg);

    void onViolatitionFailed(String errorMsg);

    void onHiddenSuncess(int totalCount, List<HiddenPartitionBean> hiddenPartitionBeans, String msg);

    void onHiddenFailed(String errorMsg);

    /**
     * Overall success takes no totalCount, unlike the violation and hidden partition callbacks.
     */
    void onOverAllSuncess(List<OverAllBean> OverAllBeans, String msg);

    void onOverAllFailed(String errorMsg);

    /**
     * This adds an integer code to the message and is not bound to one of the three queries.
     */
    void onNextError(int code, String errorMsg);
}
