/*
 * Hosts one HiddenExamineDetailsFragment for a hidden-trouble task. It takes the task serial from
 * the launching intent's hiddenTroubleTaskSn extra and hands it to the fragment, with a white,
 * light-mode status bar.
 */
package com.zalvivan.doubleDefense.module.hiddenexamine;

import android.os.Bundle;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

public class HiddenExamineDetailsActivity extends SingleFragmentActivity {

    private String mHiddenTroubleTaskSn;

    @Override
    public BaseFragment createFragment() {
        // Reads the field filled in getIntentExtras, so that method must run first; otherwise the
        // fragment receives null.
        return HiddenExamineDetailsFragment.newInstance(mHiddenTroubleTaskSn);
    }

    @Override
    public void getIntentExtras() {
        super.getIntentExtras();
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            mHiddenTroubleTaskSn = bundle.getString("hiddenTroubleTaskSn");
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
