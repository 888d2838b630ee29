package com.zalvivan.doubleDefense.module.statistics.ore.view;

import com.dortevio.mobile.common.mvp.IBaseView;
import com.zalvivan.doubleDefense.module.statistics.ore.bean.MajorHiddenBean;
import com.zalvivan.doubleDefense.module.statistics.ore.bean.MajorRiskBean;
import com.zalvivan.doubleDefense.module.statistics.ore.bean.MonthRiskBean;
import com.zalvivan.doubleDefense.module.statistics.ore.bean.SpecialIdentificationStatisticsBean;
import com.zalvivan.doubleDefense.module.statistics.ore.bean.YearRiskBean;

import java.util.List;

/**
 * Each chart or statistic has its own success and failed pair. Only the monthly and special
 * identification successes receive a totalCount; the others get just the list and message.
 */
public interface OreStrategicAnalysisView extends IBaseView {
    /**
     * 矿山月度隐患数量走势图成功
     */
    void onMonthlyRiskDepartmentSuncess(int totalCount, List<MonthRiskBean> mAdapterList, String msg);
    /**
     * 矿山月度隐患数量走势图失败
     */
    void onMonthlyRiskDepartmentFailed(String msg);
    /**
     * 个年度重大隐患数量统计成功
     */
    void onYearRiskHiddenTroubleSuncess(List<YearRiskBean> mAdapterList, String msg);
    /**
     * 个年度重大隐患数量统计失败
     */
    void onYearRiskHiddenTroubleFailed(String msg);
    /**
     * 重大风险排查数据统计成功
     */
    void onStatisticsOfMajorHiddenDangersSuncess(List<MajorHiddenBean> mAdapterList, String msg);
    /**
     * 重大风险排查数据统计失败
     */
    void onStatisticsOfMajorHiddenDangersFailed(String msg);
    /**
     * 重大风险分级管控数据统计成功
     */
    void onSignificantRiskStatisticsSuncess(List<MajorRiskBean> mAdapterList, String msg);
    /**
     * 特殊标识数量统计成功
     */
    void onSpecialIdentificationStatisticsSuncess(int totalCount, List<SpecialIdentificationStatisticsBean> mAdapterList, String msg);
    /**
     * 特殊标识数量统计失败
     */
    void onSpecialIdentificationStatisticsFailed(String msg);

    /**
     * This is not tied to any single statistic and carries a status code, unlike the per-statistic
     * failed methods.
     */
    void onNextError(int code, String msg);
    /**
     * 重大风险分级管控数据统计失败
     */
    void onSignificantRiskStatisticsFailed(String msg);
}
