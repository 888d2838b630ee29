package com.zalvivan.doubleDefense.module.statistics.group.view;

import com.dortevio.mobile.common.mvp.IBaseView;
import com.zalvivan.doubleDefense.module.statistics.group.bean.HiddenPartitionBean;
import com.zalvivan.doubleDefense.module.statistics.group.bean.OverAllBean;
import com.zalvivan.doubleDefense.module.statistics.group.bean.ViolationsPartitionBean;

import java.util.List;

/**
 * Screen callbacks for risk-warning statistics. Only onNextError carries a numeric code with its
 * message.
 */
public interface GroupRiskWarningStatisticsView extends IBaseView {
    void onViolatitionSuncess(int result, List<ViolationsPartitionBean> riskPartitionBeans, String errorMsg);

    void onViolatitionFailed(String errorMsg);

    void onHiddenSuncess(int result, List<HiddenPartitionBean> hiddenPartitionBeans, String errorMsg);

    void onHiddenFailed(String errorMsg);

    /**
     * Overall success takes no result int, unlike the violation and hidden partition callbacks.
     */
    void onOverAllSuncess(List<OverAllBean> OverAllBeans, String errorMsg);

    void onOverAllFailed(String errorMsg);

    void onNextError(int code, String errorMsg);
}
