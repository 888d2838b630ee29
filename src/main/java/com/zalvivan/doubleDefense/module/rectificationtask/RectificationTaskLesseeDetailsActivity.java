/*
 * Hosts one details fragment for a rectification task: it reads the task key from the launching
 * intent's extras and passes it to the fragment it creates. The status bar is white and in light
 * mode.
 */
package com.zalvivan.doubleDefense.module.rectificationtask;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

public class RectificationTaskLesseeDetailsActivity extends SingleFragmentActivity {
    private String mHiddenTroubleTaskSn;

    @Override
    public void getIntentExtras() {
        super.getIntentExtras();
        if (getIntent() != null) {
            // Must be read before createFragment uses it; if the intent is null, the key stays
            // null.
            mHiddenTroubleTaskSn = getIntent().getExtras().getString("hiddenTroubleTaskSn");
        }

    }
    @Override
    public BaseFragment createFragment() {
        return RectificationTaskLesseeDetailsFragment.newInstance(mHiddenTroubleTaskSn);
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
