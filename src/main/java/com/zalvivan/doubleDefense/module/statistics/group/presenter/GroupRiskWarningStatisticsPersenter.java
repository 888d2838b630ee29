/*
 * Requests risk-warning statistics for a group screen: an overall list by year and two paged
 * partition lists by unit. Each method calls mGroupRiskWarningStatisticsModel with an anonymous
 * callback and returns at once, and the outcome arrives later. Every callback drops its result
 * when isFinish() is true. Any onNextError goes to the shared view.onNextError.
 */
package com.zalvivan.doubleDefense.module.statistics.group.presenter;

import com.dortevio.mobile.common.mvp.BasePresenter;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.statistics.group.bean.HiddenPartitionBean;
import com.zalvivan.doubleDefense.module.statistics.group.bean.OverAllBean;
import com.zalvivan.doubleDefense.module.statistics.group.bean.ViolationsPartitionBean;
import com.zalvivan.doubleDefense.module.statistics.group.model.GroupRiskWarningStatisticsModel;
import com.zalvivan.doubleDefense.module.statistics.group.view.GroupRiskWarningStatisticsView;

import java.util.HashMap;
import java.util.List;

public class GroupRiskWarningStatisticsPersenter extends BasePresenter<GroupRiskWarningStatisticsView, GroupRiskWarningStatisticsModel> {

    /**
     * Set in the constructor and used by all three requests. It is a different instance from any
     * that createModel() builds.
     */
    private GroupRiskWarningStatisticsModel mGroupRiskWarningStatisticsModel;

    public GroupRiskWarningStatisticsPersenter(GroupRiskWarningStatisticsView view) {
        super(view);
        mGroupRiskWarningStatisticsModel = new GroupRiskWarningStatisticsModel();
    }

    @Override
    public GroupRiskWarningStatisticsModel createModel() {
        return new GroupRiskWarningStatisticsModel();
    }

    /**
     * The year is passed to the model as a plain string, not in a map, and no paging fields are
     * sent. Success therefore carries no total.
     */
    public void getOverAllList(String year){

        mGroupRiskWarningStatisticsModel.getOverAllList(year, new RxHttpResult.HttpCallback<List<OverAllBean>>() {
            @Override
            public void onSucccess(List<OverAllBean> data, String msg) {
                // Results arriving after isFinish() turns true are discarded; the same guard opens
                // every callback below.
                if (isFinish()) return;
                view.onOverAllSuncess(data, msg);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isFinish()) return;
                // The failure code is dropped and the view gets only the message.
                view.onOverAllFailed(msg);
            }

            @Override
            public void onNextError(int status, String msg) {
                if (isFinish()) return;
                view.onNextError(status, msg);
            }
        });
    }


    /**
     * Fixed paging fields: current is always 1 and size always -1. Success forwards totalCount
     * with the list.
     */
    public void getHiddenPartitList(String unitSn, boolean isWithLower) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("unitSn", unitSn);
        map.put("isWithLower", isWithLower);
        map.put("current", 1);
        map.put("size", -1);

        mGroupRiskWarningStatisticsModel.getHiddenPartitList(map, new RxHttpResult.PageHttpCallback<List<HiddenPartitionBean>>() {
            @Override
            public void onSucccess(int totalCount, List<HiddenPartitionBean> data, String msg) {
                if (isFinish()) return;
                view.onHiddenSuncess(totalCount, data, msg);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isFinish()) return;
                view.onHiddenFailed(msg);
            }

            @Override
            public void onNextError(int status, String msg) {
                if (isFinish()) return;
                view.onNextError(status, msg);
            }
        });
    }

    /**
     * Takes the same parameters as getHiddenPartitList. Only the model method, the
     * ViolationsPartitionBean type and the view callbacks differ.
     */
    public void getViolationsPartitList(String unitSn, boolean isWithLower) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("unitSn", unitSn);
        map.put("isWithLower", isWithLower);
        map.put("current", 1);
        map.put("size", -1);

        mGroupRiskWarningStatisticsModel.getViolationsPartitList(map, new RxHttpResult.PageHttpCallback<List<ViolationsPartitionBean>>() {
            @Override
            public void onSucccess(int totalCount, List<ViolationsPartitionBean> data, String msg) {
                if (isFinish()) return;
                view.onViolatitionSuncess(totalCount, data, msg);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isFinish()) return;
                // As in every onFailed here, the code is dropped and only the message is shown to
                // the view.
                view.onViolatitionFailed(msg);
            }

            @Override
            public void onNextError(int status, String msg) {
                if (isFinish()) return;
                view.onNextError(status, msg);
            }
        });
    }
}
