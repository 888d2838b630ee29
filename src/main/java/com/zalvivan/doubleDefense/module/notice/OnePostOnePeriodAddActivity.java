/*
 * Hosts the add screen and forwards the launching intent's "type" extra to
 * OnePostOnePeriodAddFragment, under a white, light-mode status bar.
 */
package com.zalvivan.doubleDefense.module.notice;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

public class OnePostOnePeriodAddActivity extends SingleFragmentActivity {
    private String type;

    @Override
    public void getIntentExtras() {
        super.getIntentExtras();
        // Extras are read without a null check, so the intent must carry a bundle; if "type" is
        // missing from it, the fragment receives null.
        type = getIntent().getExtras().getString("type");

    }

    @Override
    public BaseFragment createFragment() {
        return OnePostOnePeriodAddFragment.newInstance(type);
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
