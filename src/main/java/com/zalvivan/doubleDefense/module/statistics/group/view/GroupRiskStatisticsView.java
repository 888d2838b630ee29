/*
 * Declares the callbacks for four group risk statistics results: special and yearly risk lists,
 * per-unit risk check lists and per-unit risk statistics. Each result pairs a success callback,
 * which carries its rows and a message, with a failed callback that carries an error message.
 */
package com.zalvivan.doubleDefense.module.statistics.group.view;

import com.dortevio.mobile.common.mvp.IBaseView;
import com.zalvivan.doubleDefense.module.statistics.group.bean.RiskCheckListStatisticsBean;
import com.zalvivan.doubleDefense.module.statistics.group.bean.RiskListYearBean;
import com.zalvivan.doubleDefense.module.statistics.group.bean.RiskStatisticsBean;

import java.util.List;

public interface GroupRiskStatisticsView extends IBaseView {

    /**
     * The special and yearly list callbacks both take RiskListYearBean rows, so one row type
     * serves both results.
     */
    void onRiskListSpecialSuncess(int totalCount, List<RiskListYearBean> listYearBeans, String msg);

    void onRiskListSpecialFailed(String errorMsg);

    void onRiskListYearSuncess(int totalCount, List<RiskListYearBean> listYearBeans, String msg);

    void onRiskListYearFailed(String errorMsg);

    void onRiskListOfEachUnitSuncess(int totalCount, List<RiskCheckListStatisticsBean> checkListStatisticsBeans, String msg);

    void onRiskListOfEachUnitFailed(String errorMsg);

    /**
     * Unlike the other success callbacks here, this one takes no totalCount.
     */
    void onRiskStatisticsOfEachUnitSuncess(List<RiskStatisticsBean> riskStatisticsBeans, String msg);

    void onRiskStatisticsOfEachUnitFailed(String errorMsg);

    /**
     * This carries an integer code with its message, which the query-specific failed callbacks do
     * not.
     */
    void onNextError(int code, String errorMsg);
}
