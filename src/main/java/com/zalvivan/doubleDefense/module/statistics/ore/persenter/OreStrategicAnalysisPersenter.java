/*
 * Drives the ore strategic-analysis screen. Each public method starts one request through
 * OreStrategicAnalysisModel and routes its outcome to the matching OreStrategicAnalysisView
 * method. The monthly risk and special-identification requests build a map holding the month, page
 * 1 and size 10000, and they receive a count with their list. The yearly, major-risk and
 * major-hidden requests pass their single string straight through and receive only list and
 * message. Every callback returns early when isFinish() is true. Failures forward only the
 * message, while next-errors forward code and message to the shared onNextError.
 */
package com.zalvivan.doubleDefense.module.statistics.ore.persenter;

import com.dortevio.mobile.common.mvp.BasePresenter;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.statistics.ore.bean.MajorHiddenBean;
import com.zalvivan.doubleDefense.module.statistics.ore.bean.MajorRiskBean;
import com.zalvivan.doubleDefense.module.statistics.ore.bean.MonthRiskBean;
import com.zalvivan.doubleDefense.module.statistics.ore.bean.SpecialIdentificationStatisticsBean;
import com.zalvivan.doubleDefense.module.statistics.ore.bean.YearRiskBean;
import com.zalvivan.doubleDefense.module.statistics.ore.model.OreStrategicAnalysisModel;
import com.zalvivan.doubleDefense.module.statistics.ore.view.OreStrategicAnalysisView;

import java.util.HashMap;
import java.util.List;

public class OreStrategicAnalysisPersenter extends BasePresenter<OreStrategicAnalysisView, OreStrategicAnalysisModel> {
    /**
     * Every request method in this class goes through this model. It is created once in the
     * constructor and kept for as long as the presenter lives.
     */
    private OreStrategicAnalysisModel mOreStrategicAnalysisModel;

    /**
     * The view is handed to BasePresenter first. The model is then built directly here, separately
     * from createModel.
     */
    public OreStrategicAnalysisPersenter(OreStrategicAnalysisView view) {
        super(view);
        mOreStrategicAnalysisModel = new OreStrategicAnalysisModel();
    }

    /**
     * Returns a new OreStrategicAnalysisModel on each call. That instance is distinct from
     * mOreStrategicAnalysisModel.
     */
    @Override
    public OreStrategicAnalysisModel createModel() {
        return new OreStrategicAnalysisModel();
    }



    /**
     * 年度风险隐患统计
     * @param year
     */
    public void getYearRiskHiddenTroubleList(String year) {
        // The year string is passed on as it is. It is not wrapped in a map.
        mOreStrategicAnalysisModel.getYearRiskHiddenTroubleList(year, new RxHttpResult.HttpCallback<List<YearRiskBean>>() {
            @Override
            public void onSucccess(List<YearRiskBean> resultBean, String msg){
                if (isFinish()){
                    return;
                }
                view.onYearRiskHiddenTroubleSuncess(resultBean, msg);
            }
            @Override
            public void onFailed(int cod,String msg){
                if (isFinish()){
                    return;
                }
                view.onYearRiskHiddenTroubleFailed(msg);
            }
            @Override
            public void onNextError(int code,String msg){
                if (isFinish()){
                    return;
                }
                view.onNextError(code, msg);
            }
        });
    }

    /**
     * 月度风险管控部位
     * @param month
     */
    public void getMonthRiskList(String month) {
        // Page and size are fixed whatever the caller wants, and only month varies. For example,
        // getMonthRiskList(m) sends current=1, size=10000 and month=m.
        HashMap<String, Object> reqMap = new HashMap<>();
        reqMap.put("current",1);
        reqMap.put("size",10000);
        reqMap.put("month",month);
        // The paged callback delivers a count with the list, and both are passed on to
        // onMonthlyRiskDepartmentSuncess unchanged.
        mOreStrategicAnalysisModel.getMonthRiskList(reqMap, new RxHttpResult.PageHttpCallback<List<MonthRiskBean>>() {
            @Override
            public void onSucccess(int count, List<MonthRiskBean> resultBean, String msg){
                if (isFinish()){
                    return;
                }
                view.onMonthlyRiskDepartmentSuncess(count, resultBean, msg);
            }
            // cod is not forwarded, so the view learns of the failure only through msg.
            @Override
            public void onFailed(int cod,String msg){
                if (isFinish()){
                    return;
                }
                view.onMonthlyRiskDepartmentFailed(msg);
            }
            @Override
            public void onNextError(int code,String msg){
                if (isFinish()){
                    return;
                }
                view.onNextError(code, msg);
            }
        });
    }

    /**
     * 特殊标识统计
     * @param month
     */
    public void getSpecialIdentificationStatisticsList(String month) {
        // Same fixed current=1 and size=10000 as the monthly risk request. A null month is stored
        // as a null value in the map rather than being left out.
        HashMap<String, Object> reqMap = new HashMap<>();
        reqMap.put("current",1);
        reqMap.put("size",10000);
        reqMap.put("month",month);
        // Its success reaches onSpecialIdentificationStatisticsSuncess together with the count
        // from the paged response.
        mOreStrategicAnalysisModel.getSpecialIdentificationStatisticsList(reqMap, new RxHttpResult.PageHttpCallback<List<SpecialIdentificationStatisticsBean>>() {
            @Override
            public void onSucccess(int count, List<SpecialIdentificationStatisticsBean> resultBean, String msg){
                if (isFinish()){
                    return;
                }
                view.onSpecialIdentificationStatisticsSuncess(count, resultBean, msg);
            }
            // The failure code is dropped here as well, and only the message reaches the view.
            @Override
            public void onFailed(int cod,String msg){
                if (isFinish()){
                    return;
                }
                view.onSpecialIdentificationStatisticsFailed(msg);
            }
            @Override
            public void onNextError(int code,String msg){
                if (isFinish()){
                    return;
                }
                view.onNextError(code, msg);
            }
        });
    }

    /**
     * 重大风险统计
     * @param month
     */
    public void getMajorRiskHiddenTroubleList(String month) {
        // The month string is sent unchanged, like the yearly statistics request.
        mOreStrategicAnalysisModel.getMajorRiskHiddenTroubleList(month, new RxHttpResult.HttpCallback<List<MajorRiskBean>>() {
            // This is the non-paged callback, so there is no count and the view gets only the list
            // and the message.
            @Override
            public void onSucccess(List<MajorRiskBean> resultBean, String msg){
                if (isFinish()){
                    return;
                }
                view.onSignificantRiskStatisticsSuncess(resultBean, msg);
            }
            // Failure goes to the significant-risk failure method of the view, carrying msg
            // without cod.
            @Override
            public void onFailed(int cod,String msg){
                if (isFinish()){
                    return;
                }
                view.onSignificantRiskStatisticsFailed(msg);
            }
            @Override
            public void onNextError(int code,String msg){
                if (isFinish()){
                    return;
                }
                view.onNextError(code, msg);
            }
        });
    }

    /**
     * 重大隐患统计
     * @param month
     */
    public void getMajorHiddenTroubleList(String month) {
        // Same flow as getMajorRiskHiddenTroubleList, with MajorHiddenBean results and the
        // major-hidden-danger methods of the view.
        mOreStrategicAnalysisModel.getMajorHiddenTroubleList(month, new RxHttpResult.HttpCallback<List<MajorHiddenBean>>() {
            @Override
            public void onSucccess(List<MajorHiddenBean> resultBean, String msg){
                if (isFinish()){
                    return;
                }
                view.onStatisticsOfMajorHiddenDangersSuncess(resultBean, msg);
            }
            // As in the other requests, only the message of a failure is passed on.
            @Override
            public void onFailed(int cod,String msg){
                if (isFinish()){
                    return;
                }
                view.onStatisticsOfMajorHiddenDangersFailed(msg);
            }
            // Code and message reach the shared onNextError unchanged, as they do in every request
            // of this class.
            @Override
            public void onNextError(int code,String msg){
                if (isFinish()){
                    return;
                }
                view.onNextError(code, msg);
            }
        });
    }
}
