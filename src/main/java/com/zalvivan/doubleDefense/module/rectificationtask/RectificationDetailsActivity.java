/*
 * Hosts RectificationDetailsFragment in a single-fragment activity with a white, light-mode status
 * bar. It passes the fragment the hiddenTroubleTaskSn string read from the launching intent's
 * extras.
 */
package com.zalvivan.doubleDefense.module.rectificationtask;

import android.content.Intent;
import android.os.Bundle;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

public class RectificationDetailsActivity extends SingleFragmentActivity {
    private String mHiddenTroubleTaskSn;

    @Override
    public void getIntentExtras() {
        super.getIntentExtras();
        Intent intent = getIntent();

        if (intent != null) {
            Bundle bundle = getIntent().getExtras();
            // createFragment builds the fragment from this field, so it relies on this method
            // having run first; a missing key leaves the field null.
            mHiddenTroubleTaskSn = bundle.getString("hiddenTroubleTaskSn");
        }
    }

    @Override
    public BaseFragment createFragment() {
        return RectificationDetailsFragment.newInstance(mHiddenTroubleTaskSn);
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
