/*
 * Binds HiddenTroubleReportView to a HiddenTroubleReportModel through BasePresenter, adding no
 * logic beyond passing the view up and supplying the model.
 */
package com.zalvivan.doubleDefense.module.hiddentroublereport.presenter;

import com.dortevio.mobile.common.mvp.BasePresenter;
import com.zalvivan.doubleDefense.module.hiddentroublereport.model.HiddenTroubleReportModel;
import com.zalvivan.doubleDefense.module.hiddentroublereport.view.HiddenTroubleReportView;

public class HiddenTroubleReportPresenter extends BasePresenter<HiddenTroubleReportView, HiddenTroubleReportModel> {

    public HiddenTroubleReportPresenter(HiddenTroubleReportView baseView) {
        super(baseView);
    }

    /**
     * Builds a new model on each call; its init and destroy do nothing.
     */
    @Override
    public HiddenTroubleReportModel createModel() {
        return new HiddenTroubleReportModel();
    }

}
