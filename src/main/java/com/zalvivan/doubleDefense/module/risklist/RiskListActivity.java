/*
 * Hosts a single RiskListFragment, passing it the isPost string read from the launching intent,
 * and uses a white status bar in light mode.
 */
package com.zalvivan.doubleDefense.module.risklist;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

/**
 * 风险清单
 **/
public class RiskListActivity extends SingleFragmentActivity {

    private String isPost;

    @Override
    public void getIntentExtras() {
        super.getIntentExtras();
        // Without extras, isPost stays null and is passed to the fragment as null.
        if (getIntent().getExtras() != null)
            isPost = getIntent().getExtras().getString("isPost");
    }

    @Override
    public BaseFragment createFragment() {
        return RiskListFragment.newInstance(isPost);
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
