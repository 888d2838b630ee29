/*
 * Opens the details of one report: getIntentExtras reads the report serial and the isExamine flag,
 * and createFragment passes both to ThreeViolationsDetailsFragment. If the intent or its extras
 * are missing, the fields stay null and false.
 */
package com.zalvivan.doubleDefense.module.violations;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

public class ThreeViolationsDetailsActivity extends SingleFragmentActivity {
    private String mSn;
    private boolean mIsExamine;

    @Override
    public void getIntentExtras() {
        if (getIntent() == null || getIntent().getExtras() == null) return;
        mSn = getIntent().getExtras().getString("unsafeBehaviorSn");
        mIsExamine = getIntent().getExtras().getBoolean("isExamine");
    }

    @Override
    public BaseFragment createFragment() {
        return ThreeViolationsDetailsFragment.newInstance(mSn, mIsExamine);
    }


    @Override
    public int getStatusBarColor() {
        return R.color.transparent;
    }

    @Override
    public boolean statusBarIsLightMode() {
        return false;
    }
}
