/*
 * Hosts the check screen for one inspection task, reading the sheet, task and risk-area
 * identifiers from the intent extras and handing them to InspectionTaskDetailCheckFragment.
 * Permission results delivered to the activity are forwarded to that fragment instance.
 */
package com.zalvivan.doubleDefense.module.Dynamiccheck;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

public class InspectionTaskDetailCheckActivity extends SingleFragmentActivity {
    private String inspectionSheetSn;
    private String riskAreaSn;
    private String inspectionTaskSn;
    private InspectionTaskDetailCheckFragment inspectionTaskDetailCheckFragment;

    @Override
    public BaseFragment createFragment() {
        // The arguments go in the order sheet, task, then risk area, which differs from the field
        // order; the fields are null unless getIntentExtras filled them first.
        inspectionTaskDetailCheckFragment = InspectionTaskDetailCheckFragment
                .newInstant(inspectionSheetSn, inspectionTaskSn, riskAreaSn);
        return inspectionTaskDetailCheckFragment;
    }

    @Override
    public void getIntentExtras() {
        if (null != getIntent().getExtras()) {
            inspectionSheetSn = getIntent().getExtras().getString("inspectionSheetSn");
            inspectionTaskSn = getIntent().getExtras().getString("inspectionTaskSn");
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

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding uses the fragment reference stored by createFragment; the fragment decides
        // what each request code means.
        inspectionTaskDetailCheckFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
