/*
 * Requests hidden-danger statistics for a group screen and hands each result to the matching view
 * callback. Each public method builds a HashMap of request parameters and passes it to
 * mGroupHiddenStatisticsModel with an anonymous callback, then returns at once. The result arrives
 * later through onSucccess, onFailed or onNextError. Every callback first checks isFinish() and
 * drops the result when it is true, so nothing reaches the view after that point. Success and
 * failure go to request-specific view methods, while onNextError always goes to the one shared
 * view.onNextError.
 */
package com.zalvivan.doubleDefense.module.statistics.group.presenter;

import com.dortevio.mobile.common.mvp.BasePresenter;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.statistics.group.bean.GreatOrGeneralHazardBean;
import com.zalvivan.doubleDefense.module.statistics.group.bean.GreatOrGeneralHazardTrendBean;
import com.zalvivan.doubleDefense.module.statistics.group.bean.HiddenStatisticsBean;
import com.zalvivan.doubleDefense.module.statistics.group.bean.ScreeningProgramBean;
import com.zalvivan.doubleDefense.module.statistics.group.model.GroupHiddenStatisticsModel;
import com.zalvivan.doubleDefense.module.statistics.group.view.GroupHiddenStatisticsView;

import java.util.HashMap;
import java.util.List;

public class GroupHiddenStatisticsPersenter extends BasePresenter<GroupHiddenStatisticsView, GroupHiddenStatisticsModel> {


    /**
     * Set once in the constructor, and every request in this class goes through it. It is a
     * different instance from any that createModel() returns, because each is built with its own
     * new call.
     */
    private GroupHiddenStatisticsModel mGroupHiddenStatisticsModel;

    public GroupHiddenStatisticsPersenter(GroupHiddenStatisticsView view) {
        super(view);
        // The requests below use this instance whatever the base class does with createModel().
        mGroupHiddenStatisticsModel = new GroupHiddenStatisticsModel();
    }

    @Override
    public GroupHiddenStatisticsModel createModel() {
        // Returns a fresh model on each call. None of the requests in this class reads this
        // result; they all use mGroupHiddenStatisticsModel.
        return new GroupHiddenStatisticsModel();
    }

    /**
     * Sends the date range unchanged and without paging fields. It uses the plain HttpCallback, so
     * success gives the view only the list and message, with no total. Neither bound is checked or
     * parsed here, and a null argument is stored in the map as null.
     */
    public void getHiddenStatisticsOfEachUnitList(String startTime, String endTime){
        HashMap<String, Object> map = new HashMap<>();
        map.put("startTime", startTime);
        map.put("endTime", endTime);

        mGroupHiddenStatisticsModel.geHiddenStatisticsOfEachUnitList(map, new RxHttpResult.HttpCallback<List<HiddenStatisticsBean>>() {
            @Override
            public void onSucccess(List<HiddenStatisticsBean> data, String msg) {
                // The same guard opens every callback: once isFinish() returns true the response
                // is discarded instead of calling into view.
                if (isFinish()) return;
                view.onHiddenStatisticsOfEachUnitSuncess(data, msg);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isFinish()) return;
                view.onHiddenStatisticsOfEachUnitFailed(msg);
            }

            @Override
            public void onNextError(int status, String msg) {
                // Errors go to the shared view.onNextError rather than a request-specific method.
                // That call alone cannot tell the view which request failed.
                if (isFinish()) return;
                view.onNextError(status, msg);
            }
        });
    }

    /**
     * Paged callback: on success the view also receives the record total.
     */
    public void getScreeningProgramOfEachUnitList(String unitSn, boolean isWithLower){
        HashMap<String, Object> map = new HashMap<>();
        map.put("unitSn", unitSn);
        map.put("isWithLower", isWithLower);
        // The paging fields are fixed: current is always 1 and size always -1, so callers cannot
        // choose a page or page size. The hazard list requests below send the same four keys.
        map.put("current", 1);
        map.put("size", -1);

        mGroupHiddenStatisticsModel.getScreeningProgramOfEachUnitList(map, new RxHttpResult.PageHttpCallback<List<ScreeningProgramBean>>() {
            @Override
            public void onSucccess(int totalCount, List<ScreeningProgramBean> data, String msg) {
                if (isFinish()) return;
                // totalCount comes from the paged callback and is passed on unchanged along with
                // the list.
                view.onScreeningProgramOfEachUnitSuncess(totalCount, data, msg);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isFinish()) return;
                view.onScreeningProgramOfEachUnitFailed(msg);
            }

            @Override
            public void onNextError(int status, String msg) {
                if (isFinish()) return;
                view.onNextError(status, msg);
            }
        });
    }

    /**
     * Sends the same parameters as the screening-program request. Only the model method, the bean
     * type and the view callbacks differ.
     */
    public void getGeneralHazardList(String unitSn, boolean isWithLower){
        HashMap<String, Object> map = new HashMap<>();
        map.put("unitSn", unitSn);
        map.put("isWithLower", isWithLower);
        map.put("current", 1);
        map.put("size", -1);

        mGroupHiddenStatisticsModel.getGeneralHazardList(map, new RxHttpResult.PageHttpCallback<List<GreatOrGeneralHazardBean>>() {
            @Override
            public void onSucccess(int totalCount, List<GreatOrGeneralHazardBean> data, String msg) {
                if (isFinish()) return;
                view.onGeneralHazardSuncess(totalCount, data, msg);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isFinish()) return;
                view.onGeneralHazardFailed(msg);
            }

            @Override
            public void onNextError(int status, String msg) {
                if (isFinish()) return;
                view.onNextError(status, msg);
            }
        });
    }

    /**
     * Mirrors getGeneralHazardList key for key and reuses GreatOrGeneralHazardBean. The two differ
     * only in the model method called and in sending results to the great-hazard view callbacks.
     */
    public void getGreatHazardList(String unitSn, boolean isWithLower){
        HashMap<String, Object> map = new HashMap<>();
        map.put("unitSn", unitSn);
        map.put("isWithLower", isWithLower);
        map.put("current", 1);
        map.put("size", -1);

        mGroupHiddenStatisticsModel.getGreatHazardList(map, new RxHttpResult.PageHttpCallback<List<GreatOrGeneralHazardBean>>() {
            @Override
            public void onSucccess(int totalCount, List<GreatOrGeneralHazardBean> data, String msg) {
                if (isFinish()) return;
                view.onGreatHazardSuncess(totalCount, data, msg);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isFinish()) return;
                view.onGreatHazardFailed(msg);
            }

            @Override
            public void onNextError(int status, String msg) {
                if (isFinish()) return;
                view.onNextError(status, msg);
            }
        });
    }


    /**
     * Sends only the year, unchecked and with no paging fields. The plain callback gives
     * onGeneralHazardTrendSuncess the list without a total.
     */
    public void getGeneralHazardTrendList(String year){

        HashMap<String, Object> map = new HashMap<>();
        map.put("year", year);

        mGroupHiddenStatisticsModel.geGeneralHazardTrendList(map, new RxHttpResult.HttpCallback<List<GreatOrGeneralHazardTrendBean>>() {
            @Override
            public void onSucccess(List<GreatOrGeneralHazardTrendBean> data, String msg) {
                if (isFinish()) return;
                view.onGeneralHazardTrendSuncess(data, msg);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isFinish()) return;
                view.onGeneralHazardTrendFailed(msg);
            }

            @Override
            public void onNextError(int status, String msg) {
                if (isFinish()) return;
                view.onNextError(status, msg);
            }
        });
    }

    /**
     * Same as getGeneralHazardTrendList except for the model method and the great-hazard trend
     * view callbacks. Both parse results into GreatOrGeneralHazardTrendBean.
     */
    public void getGreatHazardTrendList(String year){

        HashMap<String, Object> map = new HashMap<>();
        map.put("year", year);

        mGroupHiddenStatisticsModel.geGreatHazardTrendList(map, new RxHttpResult.HttpCallback<List<GreatOrGeneralHazardTrendBean>>() {
            @Override
            public void onSucccess(List<GreatOrGeneralHazardTrendBean> data, String msg) {
                if (isFinish()) return;
                view.onGreatHazardTrendSuncess(data, msg);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isFinish()) return;
                view.onGreatHazardTrendFailed(msg);
            }

            @Override
            public void onNextError(int status, String msg) {
                if (isFinish()) return;
                view.onNextError(status, msg);
            }
        });
    }


}
