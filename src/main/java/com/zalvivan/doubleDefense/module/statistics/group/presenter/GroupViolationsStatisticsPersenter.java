/*
 * Requests violation statistics for a group screen: a year-based change list and a date-range
 * list. Both methods go through mGroupViolationsStatisticsModel with anonymous callbacks that
 * return early when isFinish() is true. Success and failure go to request-specific view methods,
 * while onNextError goes to the shared view.onNextError.
 */
package com.zalvivan.doubleDefense.module.statistics.group.presenter;

import com.dortevio.mobile.common.mvp.BasePresenter;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.statistics.group.bean.ViolationsChangeStatisticsBean;
import com.zalvivan.doubleDefense.module.statistics.group.bean.ViolationsStatisticsBean;
import com.zalvivan.doubleDefense.module.statistics.group.model.GroupViolationsStatisticsModel;
import com.zalvivan.doubleDefense.module.statistics.group.view.GroupViolationsStatisticsView;

import java.util.HashMap;
import java.util.List;

public class GroupViolationsStatisticsPersenter extends BasePresenter<GroupViolationsStatisticsView, GroupViolationsStatisticsModel> {

    /**
     * Set in the constructor and used by both requests. createModel() builds a separate instance
     * that neither request reads.
     */
    private GroupViolationsStatisticsModel mGroupViolationsStatisticsModel;

    public GroupViolationsStatisticsPersenter(GroupViolationsStatisticsView view) {
        super(view);
        mGroupViolationsStatisticsModel = new GroupViolationsStatisticsModel();
    }

    @Override
    public GroupViolationsStatisticsModel createModel() {
        return new GroupViolationsStatisticsModel();
    }

    /**
     * year goes to the model as a plain argument, without a map and without paging fields.
     */
    public void getViolationsChangeList(String year){
        // Uses the plain callback, so success gives the view the list and message with no total.
        mGroupViolationsStatisticsModel.getViolationsChangeList(year, new RxHttpResult.HttpCallback<List<ViolationsChangeStatisticsBean>>() {
            @Override
            public void onSucccess(List<ViolationsChangeStatisticsBean> data, String msg) {
                if (isFinish()) return;
                view.onViolationsChangeSuncess(data, msg);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isFinish()) return;
                // The failure code is dropped and only the message is passed on.
                view.onViolationsChangeFailed(msg);
            }

            @Override
            public void onNextError(int status, String msg) {
                if (isFinish()) return;
                view.onNextError(status, msg);
            }
        });
    }

    /**
     * This range request also adds the fixed paging fields, current 1 and size -1, so the date
     * range and paging travel in one map. The range-only requests in the other presenters send no
     * paging fields.
     */
    public void getViolationsStatisticsList(String startTime, String endTime){
        HashMap<String, Object> map = new HashMap<>();
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("current", 1);
        map.put("size", -1);

        // Paged callback: on success the view receives the record total along with the list.
        mGroupViolationsStatisticsModel.getViolationsStatisticsList(map, new RxHttpResult.PageHttpCallback<List<ViolationsStatisticsBean>>() {
            @Override
            public void onSucccess(int totalCount, List<ViolationsStatisticsBean> data, String msg) {
                if (isFinish()) return;
                // The three guarded callbacks follow the same pattern as getViolationsChangeList,
                // but success here also forwards totalCount.
                view.onViolationsStatisticsOfEachUnitSuncess(totalCount, data, msg);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isFinish()) return;
                // Only the message reaches the view; the numeric code is not passed on.
                view.onViolationsStatisticsOfEachUnitFailed(msg);
            }

            @Override
            public void onNextError(int status, String msg) {
                if (isFinish()) return;
                view.onNextError(status, msg);
            }
        });
    }






}
