/*
 * Reads hiddenTroubleSn and taskSn from the launching intent's extras and passes both to
 * WarnHiddenDetailsFragment.newInstance, under a white light-mode status bar.
 */
package com.zalvivan.doubleDefense.module.hiddenexamine;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

/**
 * 隐患上报详情
 */
public class WarnHiddenDetailsActivity extends SingleFragmentActivity {
    private String mHiddenTroubleSn;
    private String mTaskSn;

    @Override
    public void getIntentExtras() {
        // Both fields stay null when the intent or its extras are missing.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mHiddenTroubleSn=getIntent().getExtras().getString("hiddenTroubleSn");
            mTaskSn=getIntent().getExtras().getString("taskSn");
        }
    }

    @Override
    public BaseFragment createFragment() {
        // Uses the values stored by getIntentExtras; if that has not run yet, both arguments are
        // null.
        return WarnHiddenDetailsFragment.newInstance(mHiddenTroubleSn,mTaskSn);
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
