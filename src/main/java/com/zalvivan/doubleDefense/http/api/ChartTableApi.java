/*
 * Declares Retrofit endpoints that return statistics and list data as beans, each path resolved
 * against the client's base URL. Every method takes the token and sends it as given in the
 * Authorization header, so any prefix must already be part of the string. GET methods pass a year,
 * month or unitSn string as a query parameter, while POST methods send a RequestBody the caller
 * has already built. Each result is an RxJava Flowable of BaseHttpResult whose payload is either a
 * plain List or a BaseListResp of beans, and the request is sent only when that Flowable is
 * subscribed.
 */
package com.zalvivan.doubleDefense.http.api;

import com.zalvivan.doubleDefense.http.resp.BaseHttpResult;
import com.zalvivan.doubleDefense.http.resp.BaseListResp;
import com.zalvivan.doubleDefense.module.statistics.group.bean.GreatOrGeneralHazardBean;
import com.zalvivan.doubleDefense.module.statistics.group.bean.GreatOrGeneralHazardTrendBean;
import com.zalvivan.doubleDefense.module.statistics.group.bean.HiddenPartitionBean;
import com.zalvivan.doubleDefense.module.statistics.group.bean.HiddenStatisticsBean;
import com.zalvivan.doubleDefense.module.statistics.group.bean.OverAllBean;
import com.zalvivan.doubleDefense.module.statistics.group.bean.RiskCheckListStatisticsBean;
import com.zalvivan.doubleDefense.module.statistics.group.bean.RiskListYearBean;
import com.zalvivan.doubleDefense.module.statistics.group.bean.RiskStatisticsBean;
import com.zalvivan.doubleDefense.module.statistics.group.bean.ScreeningProgramBean;
import com.zalvivan.doubleDefense.module.statistics.group.bean.UnitBean;
import com.zalvivan.doubleDefense.module.statistics.group.bean.ViolationsChangeStatisticsBean;
import com.zalvivan.doubleDefense.module.statistics.group.bean.ViolationsPartitionBean;
import com.zalvivan.doubleDefense.module.statistics.group.bean.ViolationsStatisticsBean;
import com.zalvivan.doubleDefense.module.statistics.ore.bean.MajorHiddenBean;
import com.zalvivan.doubleDefense.module.statistics.ore.bean.MajorRiskBean;
import com.zalvivan.doubleDefense.module.statistics.ore.bean.MonthRiskBean;
import com.zalvivan.doubleDefense.module.statistics.ore.bean.RiskWaringBean;
import com.zalvivan.doubleDefense.module.statistics.ore.bean.SpecialIdentificationStatisticsBean;
import com.zalvivan.doubleDefense.module.statistics.ore.bean.ThreeViolationsBean;
import com.zalvivan.doubleDefense.module.statistics.ore.bean.ThreeViolationsClassifyBean;
import com.zalvivan.doubleDefense.module.statistics.ore.bean.YearRiskBean;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Endpoints are grouped by path prefix: defense/warning, defense/groupWarning,
 * defense/violationsStatistics, defense/riskStatistics and defense/hiddenStatistics, then the
 * block under defense/SafetyDecisionAnalysis, and getUnitList alone uses basics/departments. Some
 * pairs share one bean type, so both responses are parsed into the same class: getGreatHazardList
 * and getGeneralHazardList return GreatOrGeneralHazardBean, the two trend calls return
 * GreatOrGeneralHazardTrendBean, and the year and special risk lists both return RiskListYearBean.
 * Year and month arguments are plain strings sent unchanged, so the caller chooses their format.
 */
public interface ChartTableApi {

    //隐患清单
    @POST("defense/warning/hidden")
    Flowable<BaseHttpResult<BaseListResp<RiskWaringBean>>> getHiddenList(@Header("Authorization") String token, @Body RequestBody body);

    //三违行为
    @POST("defense/warning/violationsPartition")
    Flowable<BaseHttpResult<BaseListResp<ThreeViolationsBean>>> getThreeViolationsList(@Header("Authorization") String token, @Body RequestBody body);

    //违章分类
    @POST("defense/warning/violationsClassification")
    Flowable<BaseHttpResult<BaseListResp<ThreeViolationsClassifyBean>>> getThreeViolationsClassifyList(@Header("Authorization") String token, @Body RequestBody body);

    //隐患分区统计
    @POST("defense/groupWarning/hiddenZoning")
    Flowable<BaseHttpResult<BaseListResp<HiddenPartitionBean>>> getHiddenPartitList(@Header("Authorization") String token, @Body RequestBody body);

    //三违行为分区
    @POST("defense/groupWarning/unsafeBehavior")
    Flowable<BaseHttpResult<BaseListResp<ViolationsPartitionBean>>> getViolationsPartitList(@Header("Authorization") String token, @Body RequestBody body);

    //全员整体趋势
    @GET("defense/groupWarning/generalTrend")
    Flowable<BaseHttpResult<List<OverAllBean>>> getOverAllList(@Header("Authorization") String token, @Query("year") String year);

    //基础服务
    @GET("basics/departments/unitTrees")
    Flowable<BaseHttpResult<List<UnitBean>>> getUnitList(@Header("Authorization") String token, @Query("unitSn") String unitSn);

    //三违统计
    @POST("defense/violationsStatistics/violationsStatistics")
    Flowable<BaseHttpResult<BaseListResp<ViolationsStatisticsBean>>> getViolationsStatisticsList(@Header("Authorization") String token, @Body RequestBody body);

    //历年三违数量变化
    @GET("defense/violationsStatistics/violationsChange")
    Flowable<BaseHttpResult<List<ViolationsChangeStatisticsBean>>> geViolationsChangeList(@Header("Authorization") String token, @Query("year") String year);


    //风险等级统计
    @POST("defense/riskStatistics/riskStatisticsOfEachUnit")
    Flowable<BaseHttpResult<List<RiskStatisticsBean>>> getRiskStatisticsOfEachUnitList(@Header("Authorization") String token, @Body RequestBody body);

    //风险清单
    @POST("defense/riskStatistics/riskListOfEachUnit")
    Flowable<BaseHttpResult<BaseListResp<RiskCheckListStatisticsBean>>> getRiskListOfEachUnit(@Header("Authorization") String token, @Body RequestBody body);

    //管控措施统计
    @POST("defense/riskStatistics/riskListYear")
    Flowable<BaseHttpResult<BaseListResp<RiskListYearBean>>> getRiskYearListOfEachUnitList(@Header("Authorization") String token, @Body RequestBody body);

    //专项工作
    @POST("defense/riskStatistics/riskListSpecial")
    Flowable<BaseHttpResult<BaseListResp<RiskListYearBean>>> getRiskSpecialListOfEachUnitList(@Header("Authorization") String token, @Body RequestBody body);


    //隐患排查方案统计
    @POST("defense/hiddenStatistics/screeningProgramOfEachUnit")
    Flowable<BaseHttpResult<BaseListResp<ScreeningProgramBean>>> getScreeningProgramOfEachUnitList(@Header("Authorization") String token, @Body RequestBody body);

    //隐患等级统计
    @POST("defense/hiddenStatistics/hiddenStatisticsOfEachUnit")
    Flowable<BaseHttpResult<List<HiddenStatisticsBean>>> geHiddenStatisticsOfEachUnitList(@Header("Authorization") String token, @Body RequestBody body);

    //重大隐患统计
    @POST("defense/hiddenStatistics/greatHazard")
    Flowable<BaseHttpResult<BaseListResp<GreatOrGeneralHazardBean>>> getGreatHazardList(@Header("Authorization") String token, @Body RequestBody body);

    //一般隐患统计
    @POST("defense/hiddenStatistics/generalHazard")
    Flowable<BaseHttpResult<BaseListResp<GreatOrGeneralHazardBean>>> getGeneralHazardList(@Header("Authorization") String token, @Body RequestBody body);

    //重大隐患趋势
    @POST("defense/hiddenStatistics/greatHazardTrend")
    Flowable<BaseHttpResult<List<GreatOrGeneralHazardTrendBean>>> geGreatHazardTrendList(@Header("Authorization") String token, @Body RequestBody body);

    //一般隐患趋势
    @POST("defense/hiddenStatistics/generalHazardTrend")
    Flowable<BaseHttpResult<List<GreatOrGeneralHazardTrendBean>>> geGeneralHazardTrendList(@Header("Authorization") String token, @Body RequestBody body);


    //-----------------矿领导-----部分模块 图表列表接口:
    //重大风险统计
    @GET("defense/SafetyDecisionAnalysis/significantRiskStatistics")
    Flowable<BaseHttpResult<List<MajorRiskBean>>> getMajorRiskHiddenTroubleList(@Header("Authorization") String token, @Query("month") String month);

    //重大隐患统计
    @GET("defense/SafetyDecisionAnalysis/statisticsOfMajorHiddenDangers")
    Flowable<BaseHttpResult<List<MajorHiddenBean>>> getMajorHiddenTroubleList(@Header("Authorization") String token, @Query("month") String month);

    //年度风险隐患统计
    @GET("defense/SafetyDecisionAnalysis/yearRiskHiddenTroubleApp")
    Flowable<BaseHttpResult<List<YearRiskBean>>> getYearRiskHiddenTroubleList(@Header("Authorization") String token, @Query("year") String year);

    //部门月度风险统计
    @POST("defense/SafetyDecisionAnalysis/monthlyRiskDepartment")
    Flowable<BaseHttpResult<BaseListResp<MonthRiskBean>>> getMonthRiskList(@Header("Authorization") String token, @Body RequestBody body);

    //专项辨识统计
    @POST("defense/SafetyDecisionAnalysis/specialIdentificationStatistics")
    Flowable<BaseHttpResult<BaseListResp<SpecialIdentificationStatisticsBean>>> getSpecialIdentificationStatisticsList(@Header("Authorization") String token, @Body RequestBody body);


}
