/*
 * Requests risk statistics for a group screen and passes each outcome to the view. Each public
 * method fills a HashMap of parameters and calls the inherited model field with an anonymous
 * callback, then returns without waiting. Results come back through onSucccess, onFailed or
 * onNextError, and every callback returns early when isFinish() is true. Three of the four
 * requests send the same fixed paging fields and use the paged callback, which adds a total count
 * for the view.
 */
package com.zalvivan.doubleDefense.module.statistics.group.presenter;

import com.dortevio.mobile.common.mvp.BasePresenter;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.statistics.group.bean.RiskCheckListStatisticsBean;
import com.zalvivan.doubleDefense.module.statistics.group.bean.RiskListYearBean;
import com.zalvivan.doubleDefense.module.statistics.group.bean.RiskStatisticsBean;
import com.zalvivan.doubleDefense.module.statistics.group.model.GroupRiskStatisticsModel;
import com.zalvivan.doubleDefense.module.statistics.group.view.GroupRiskStatisticsView;

import java.util.HashMap;
import java.util.List;

public class GroupRiskStatisticsPersenter extends BasePresenter<GroupRiskStatisticsView, GroupRiskStatisticsModel> {


    private GroupRiskStatisticsModel mGroupRiskStatisticsModel;

    public GroupRiskStatisticsPersenter(GroupRiskStatisticsView view) {
        super(view);
        mGroupRiskStatisticsModel = new GroupRiskStatisticsModel();
    }

    @Override
    public GroupRiskStatisticsModel createModel() {
        return new GroupRiskStatisticsModel();
    }

    /**
     * Sends only the date range, with no paging fields. The plain callback gives the view the list
     * and message but no total.
     */
    public void getRiskStatisticsOfEachUnitList(String startTime, String endTime){
        HashMap<String, Object> map = new HashMap<>();
        map.put("startTime", startTime);
        map.put("endTime", endTime);

        // Goes through the inherited model field rather than mGroupRiskStatisticsModel, so the
        // instance that serves the request depends on how BasePresenter sets model.
        model.getRiskStatisticsOfEachUnitList(map, new RxHttpResult.HttpCallback<List<RiskStatisticsBean>>() {
            @Override
            public void onSucccess(List<RiskStatisticsBean> data, String msg) {
                // Once isFinish() is true the response is dropped and view is not touched. Every
                // callback in this class repeats this check.
                if (isFinish()) return;
                view.onRiskStatisticsOfEachUnitSuncess(data, msg);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isFinish()) return;
                // The failure code is dropped and only the message reaches the view.
                view.onRiskStatisticsOfEachUnitFailed(msg);
            }

            @Override
            public void onNextError(int status, String msg) {
                if (isFinish()) return;
                // All requests here share this single view.onNextError handler.
                view.onNextError(status, msg);
            }
        });
    }

    /**
     * Passes unitSn and isWithLower through unchanged and adds fixed paging: current is always 1
     * and size always -1. On success, totalCount is forwarded with the list.
     */
    public void getRiskListOfEachUnitList(String unitSn, boolean isWithLower){
        HashMap<String, Object> map = new HashMap<>();
        map.put("unitSn", unitSn);
        map.put("isWithLower", isWithLower);
        map.put("current", 1);
        map.put("size", -1);

        model.getRiskListOfEachUnitList(map, new RxHttpResult.PageHttpCallback<List<RiskCheckListStatisticsBean>>() {
            @Override
            public void onSucccess(int totalCount, List<RiskCheckListStatisticsBean> data, String msg) {
                if (isFinish()) return;
                view.onRiskListOfEachUnitSuncess(totalCount, data, msg);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isFinish()) return;
                view.onRiskListOfEachUnitFailed(msg);
            }

            @Override
            public void onNextError(int status, String msg) {
                if (isFinish()) return;
                view.onNextError(status, msg);
            }
        });
    }


    /**
     * Takes the same parameters as getRiskListOfEachUnitList, but the results are RiskListYearBean
     * and go to the year view callbacks.
     */
    public void getRiskYearListOfEachUnitList(String unitSn, boolean isWithLower) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("unitSn", unitSn);
        map.put("isWithLower", isWithLower);
        map.put("current", 1);
        map.put("size", -1);

        model.getRiskYearListOfEachUnitList(map, new RxHttpResult.PageHttpCallback<List<RiskListYearBean>>() {
            @Override
            public void onSucccess(int totalCount, List<RiskListYearBean> data, String msg) {
                if (isFinish()) return;
                view.onRiskListYearSuncess(totalCount, data, msg);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isFinish()) return;
                view.onRiskListYearFailed(msg);
            }

            @Override
            public void onNextError(int status, String msg) {
                if (isFinish()) return;
                view.onNextError(status, msg);
            }
        });
    }

    /**
     * Uses the same request map and bean type as getRiskYearListOfEachUnitList. Only the model
     * method and the onRiskListSpecial view callbacks differ, so the view tells the two results
     * apart only by which callback fires.
     */
    public void getRiskSpecialListOfEachUnitList(String unitSn, boolean isWithLower) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("unitSn", unitSn);
        map.put("isWithLower", isWithLower);
        map.put("current", 1);
        map.put("size", -1);

        model.getRiskSpecialListOfEachUnitList(map, new RxHttpResult.PageHttpCallback<List<RiskListYearBean>>() {
            @Override
            public void onSucccess(int totalCount, List<RiskListYearBean> data, String msg) {
                if (isFinish()) return;
                view.onRiskListSpecialSuncess(totalCount, data, msg);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isFinish()) return;
                view.onRiskListSpecialFailed(msg);
            }

            @Override
            public void onNextError(int status, String msg) {
                if (isFinish()) return;
                view.onNextError(status, msg);
            }
        });
    }

}
