/*
 * Builds request maps for the ore risk-warning screen, sends them through OreRiskWarningModel and
 * forwards the outcome to OreRiskWarningView. Each public method puts the page number, a fixed
 * size of -1 and the start and end times into a new map, then hands the model an anonymous page
 * callback. Every callback first checks isFinish() and returns without touching the view when it
 * is true, so results that arrive after the presenter has finished are dropped. On success the
 * count, list and message go to a view method for that request. On failure only the message goes
 * on, and a next-error passes code and message to the view's shared onNextError.
 */
package com.zalvivan.doubleDefense.module.statistics.ore.persenter;

import com.dortevio.mobile.common.mvp.BasePresenter;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.statistics.ore.bean.RiskWaringBean;
import com.zalvivan.doubleDefense.module.statistics.ore.bean.ThreeViolationsBean;
import com.zalvivan.doubleDefense.module.statistics.ore.bean.ThreeViolationsClassifyBean;
import com.zalvivan.doubleDefense.module.statistics.ore.model.OreRiskWarningModel;
import com.zalvivan.doubleDefense.module.statistics.ore.view.OreRiskWarningView;

import java.util.HashMap;
import java.util.List;

public class OreRiskWarningPersenter extends BasePresenter<OreRiskWarningView, OreRiskWarningModel> {
    private OreRiskWarningModel mOreRiskWarningModel;

    /**
     * The view is handed to BasePresenter first. The request methods below then call the inherited
     * model field.
     */
    public OreRiskWarningPersenter(OreRiskWarningView view) {
        super(view);
        mOreRiskWarningModel = new OreRiskWarningModel();
    }

    /**
     * Returns a new OreRiskWarningModel each time it is called.
     */
    @Override
    public OreRiskWarningModel createModel() {
        return new OreRiskWarningModel();
    }

    /**
     * 隐患预警
     * @param page
     * @param startTime
     * @param endTime
     */
    public void getHiddenDangerWarningList(int page, String startTime, String endTime) {
        // A fresh map is built on every call, so the parameters of one request never carry over
        // into another.
        HashMap<String, Object> reqMap = new HashMap<>();
        // current carries the caller's page as given, while size is always -1 here. startTime and
        // endTime are stored even when null, because HashMap accepts null values.
        reqMap.put("current",page);
        reqMap.put("size",-1);
        reqMap.put("startTime",startTime);
        reqMap.put("endTime",endTime);
        // The anonymous callback's list type, RiskWaringBean, has to match the type getHiddenList
        // declares.
        model.getHiddenList(reqMap, new RxHttpResult.PageHttpCallback<List<RiskWaringBean>>() {
            @Override
            public void onSucccess(int count, List<RiskWaringBean> resultBean,String msg){
                if (isFinish()){
                    return;
                }
                view.onHiddenDangerZoneWarningSuncess(count, resultBean, msg);
            }
            // The numeric code is dropped. This request reports failure through the view's general
            // onFailed, while the other two requests use their own failure methods.
            @Override
            public void onFailed(int cod,String msg){
                if (isFinish()){
                    return;
                }
                view.onFailed(msg);
            }
            @Override
            public void onNextError(int code,String msg){
                if (isFinish()){
                    return;
                }
                // The code from the error callback is passed through unchanged.
                view.onNextError(code, msg);
            }
        });
    }

    /**
     * 本质安全日志对象
     * @param page
     * @param startTime
     * @param endTime
     */
    public void getThreeViolationsList(int page, String startTime, String endTime) {
        // Same map layout as getHiddenDangerWarningList: the caller's page, size -1 and the time
        // range as given.
        HashMap<String, Object> reqMap = new HashMap<>();
        reqMap.put("current",page);
        reqMap.put("size",-1);
        reqMap.put("startTime",startTime);
        reqMap.put("endTime",endTime);
        // Results are routed to the ThreeViolationsBean-specific success and failure methods of
        // the view.
        model.getThreeViolationsList(reqMap, new RxHttpResult.PageHttpCallback<List<ThreeViolationsBean>>() {
            @Override
            public void onSucccess(int count, List<ThreeViolationsBean> resultBean,String msg){
                if (isFinish()){
                    return;
                }
                view.onThreeViolationsBeanZoneWarningSuncess(count, resultBean, msg);
            }
            // Only msg reaches the view, and cod is ignored.
            @Override
            public void onFailed(int cod,String msg){
                if (isFinish()){
                    return;
                }
                view.onThreeViolationsBeanZoneWarningFailed(msg);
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
     * 本质安全日志类别
     * @param page
     * @param startTime
     * @param endTime
     */
    public void getThreeViolationsClassifyList(int page, String startTime, String endTime) {
        // Same four keys again. Page and time range mean the same here as in the two requests
        // above.
        HashMap<String, Object> reqMap = new HashMap<>();
        reqMap.put("current",page);
        reqMap.put("size",-1);
        reqMap.put("startTime",startTime);
        reqMap.put("endTime",endTime);
        // The ThreeViolationsClassifyBean list type must match the model method's callback type.
        model.getThreeViolationsClassifyList(reqMap, new RxHttpResult.PageHttpCallback<List<ThreeViolationsClassifyBean>>() {
            @Override
            public void onSucccess(int count, List<ThreeViolationsClassifyBean> resultBean,String msg){
                if (isFinish()){
                    return;
                }
                view.onThreeViolationsClassifyBeanZoneWarningSuncess(count, resultBean, msg);
            }
            // The failure code is discarded, and the view gets only the message for this classify
            // request.
            @Override
            public void onFailed(int cod,String msg){
                if (isFinish()){
                    return;
                }
                view.onThreeViolationsClassifyBeanZoneWarningFailed(msg);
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
}
