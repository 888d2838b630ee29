/*
 * Hosts InspectionSignInRecordListFragment as its single fragment and passes it the
 * inspectionTaskSn read from the launching Intent's extras; the status bar is white, in light
 * mode.
 */
package com.zalvivan.doubleDefense.module.Dynamiccheck;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

public class InspectionSignInRecordListActivity extends SingleFragmentActivity {
    private String inspectionTaskSn;

    @Override
    public BaseFragment createFragment() {
        return InspectionSignInRecordListFragment.newInstance(inspectionTaskSn);
    }

    @Override
    public void getIntentExtras() {
        // With no extras the field stays null, and null is what newInstance receives.
        if (getIntent().getExtras() != null) {
            inspectionTaskSn = getIntent().getExtras().getString("inspectionTaskSn");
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
