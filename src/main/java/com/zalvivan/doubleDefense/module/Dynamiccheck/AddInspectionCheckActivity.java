/*
 * Hosts an AddInspectionCheckFragment with a white, light-mode status bar and passes it the
 * inspection task key and the risk area name and key taken from the launching intent.
 */
package com.zalvivan.doubleDefense.module.Dynamiccheck;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

//巡视检查添加隐患界面
public class AddInspectionCheckActivity extends SingleFragmentActivity {

    private String inspectionTaskSn;
    private String riskAreaName;
    private String riskAreaSn;

    /**
     * Forwards whatever getIntentExtras stored; if that has not run yet, all three values are
     * still null.
     */
    @Override
    public BaseFragment createFragment() {
        return AddInspectionCheckFragment.newInstance(inspectionTaskSn,riskAreaName,riskAreaSn);
    }

    @Override
    public void getIntentExtras() {
        // Without extras, all three values stay null and are passed on that way.
        if (getIntent().getExtras() != null) {
            inspectionTaskSn = getIntent().getExtras().getString("inspectionTaskSn");
            riskAreaName = getIntent().getExtras().getString("riskAreaName");
            riskAreaSn = getIntent().getExtras().getString("riskAreaSn");
        }
    }

    @Override
    public int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    public boolean statusBarIsLightMode() {
        return true;
    }
}
