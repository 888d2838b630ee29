package com.zalvivan.doubleDefense.module.statistics.group.view;

import com.dortevio.mobile.common.mvp.IBaseView;
import com.zalvivan.doubleDefense.module.statistics.group.bean.RiskCheckListStatisticsBean;
import com.zalvivan.doubleDefense.module.statistics.group.bean.RiskListYearBean;
import com.zalvivan.doubleDefense.module.statistics.group.bean.RiskStatisticsBean;

import java.util.List;

/**
 * Screen callbacks for risk statistics, one success and one failed callback per request, plus
 * onNextError with a numeric code.
 */
public interface GroupRiskStatisticsView extends IBaseView {

    /**
     * The special and year lists share RiskListYearBean as their row type.
     */
    void onRiskListSpecialSuncess(int result, List<RiskListYearBean> listYearBeans, String errorMsg);

    void onRiskListSpecialFailed(String errorMsg);

    void onRiskListYearSuncess(int result, List<RiskListYearBean> listYearBeans, String errorMsg);

    void onRiskListYearFailed(String errorMsg);

    void onRiskListOfEachUnitSuncess(int result, List<RiskCheckListStatisticsBean> checkListStatisticsBeans, String errorMsg);

    void onRiskListOfEachUnitFailed(String errorMsg);

    /**
     * Unlike the other success callbacks here, this one takes no result int.
     */
    void onRiskStatisticsOfEachUnitSuncess(List<RiskStatisticsBean> riskStatisticsBeans, String errorMsg);

    void onRiskStatisticsOfEachUnitFailed(String errorMsg);

    void onNextError(int code, String errorMsg);
}
