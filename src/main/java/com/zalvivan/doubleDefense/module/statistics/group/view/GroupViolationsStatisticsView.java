/*
 * Declares the callbacks for two group violation statistics results: per-unit figures and change
 * figures. Each has a success callback with its rows and a message and a failed callback with an
 * error message.
 */
package com.zalvivan.doubleDefense.module.statistics.group.view;

import com.dortevio.mobile.common.mvp.IBaseView;
import com.zalvivan.doubleDefense.module.statistics.group.bean.ViolationsChangeStatisticsBean;
import com.zalvivan.doubleDefense.module.statistics.group.bean.ViolationsStatisticsBean;

import java.util.List;

public interface GroupViolationsStatisticsView extends IBaseView {
    void onViolationsStatisticsOfEachUnitSuncess(int totalCount, List<ViolationsStatisticsBean> violationsStatisticsBeans, String msg);

    void onViolationsStatisticsOfEachUnitFailed(String errorMsg);

    /**
     * The change success callback takes no totalCount, unlike the per-unit one.
     */
    void onViolationsChangeSuncess(List<ViolationsChangeStatisticsBean> violationsChangeStatisticsBeans, String msg);

    void onViolationsChangeFailed(String errorMsg);

    /**
     * This is the only callback here that carries an integer code.
     */
    void onNextError(int code, String errorMsg);
}
