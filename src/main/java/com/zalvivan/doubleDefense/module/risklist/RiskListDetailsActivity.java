/*
 * Hosts a single RiskListDetailsFragment built from a RiskList and a mode string taken from the
 * launching intent, with a white status bar in light mode.
 */
package com.zalvivan.doubleDefense.module.risklist;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.risklist.bean.RiskList;

public class RiskListDetailsActivity extends SingleFragmentActivity {

    private String mMode;
    private RiskList mRiskList;

    /**
     * Unlike RiskListActivity, this override does not call super.getIntentExtras.
     */
    @Override
    public void getIntentExtras() {
        // With no intent or no extras, both fields stay null and reach the fragment as null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            // The cast assumes the "risk_list" extra is a RiskList; any other Serializable type
            // throws ClassCastException.
            mRiskList = (RiskList) getIntent().getExtras().getSerializable("risk_list");
            mMode = getIntent().getExtras().getString("mode");
        }
    }

    @Override
    public BaseFragment createFragment() {
        return RiskListDetailsFragment.newInstance(mRiskList, mMode);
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
