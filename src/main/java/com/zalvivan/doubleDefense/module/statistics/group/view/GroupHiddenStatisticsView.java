/*
 * Declares the callbacks a view implements to receive five group hidden-hazard statistics results:
 * great and general hazard lists, the trends of each, per-unit hidden statistics and per-unit
 * screening programs. Each result has a success callback that carries the rows and a message, and
 * a failed callback that carries only an error message.
 */
package com.zalvivan.doubleDefense.module.statistics.group.view;

import com.dortevio.mobile.common.mvp.IBaseView;
import com.zalvivan.doubleDefense.module.statistics.group.bean.GreatOrGeneralHazardBean;
import com.zalvivan.doubleDefense.module.statistics.group.bean.GreatOrGeneralHazardTrendBean;
import com.zalvivan.doubleDefense.module.statistics.group.bean.HiddenStatisticsBean;
import com.zalvivan.doubleDefense.module.statistics.group.bean.ScreeningProgramBean;

import java.util.List;

public interface GroupHiddenStatisticsView extends IBaseView {
    /**
     * Success callbacks with a totalCount pass it alongside the list. The trend and per-unit
     * success callbacks receive only the list and message.
     */
    void onGreatHazardSuncess(int totalCount, List<GreatOrGeneralHazardBean> greatHazardBeans, String msg);

    void onGreatHazardFailed(String errorMsg);

    void onGeneralHazardSuncess(int totalCount, List<GreatOrGeneralHazardBean> greatHazardBeans, String msg);

    void onGeneralHazardFailed(String errorMsg);

    void onGreatHazardTrendSuncess(List<GreatOrGeneralHazardTrendBean> greatOrGeneralHazardTrendBeans, String msg);

    void onGreatHazardTrendFailed(String errorMsg);

    /**
     * This reuses GreatOrGeneralHazardTrendBean from the great-hazard trend callback, so both
     * trends arrive as the same row type.
     */
    void onGeneralHazardTrendSuncess(List<GreatOrGeneralHazardTrendBean> greatOrGeneralHazardTrendBeans, String msg);

    void onGeneralHazardTrendFailed(String errorMsg);

    void onHiddenStatisticsOfEachUnitSuncess(List<HiddenStatisticsBean> hiddenStatisticsBeans, String msg);

    void onHiddenStatisticsOfEachUnitFailed(String errorMsg);

    void onScreeningProgramOfEachUnitSuncess(int totalCount, List<ScreeningProgramBean> screeningProgramBeans, String msg);

    void onScreeningProgramOfEachUnitFailed(String errorMsg);

    /**
     * Unlike the per-query failed callbacks, this one adds an integer code, and its signature ties
     * it to no single query.
     */
    void onNextError(int code, String errorMsg);
}
