/*
 * Hosts RectificationTaskLesseeFragment in a single-fragment activity with a white, light-mode
 * status bar. It passes the fragment the three extras that RectificationTaskLaueFragment puts when
 * a report item is tapped: hiddenTroubleTaskSn, isReport and taskSn.
 */
package com.zalvivan.doubleDefense.module.rectificationtask;

import android.content.Intent;
import android.os.Bundle;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

public class RectificationTaskLesseeActivity extends SingleFragmentActivity {

    private String mHiddenTroubleTaskSn;
    private boolean mIsReport;
    private String mTaskSn;

    @Override
    public void getIntentExtras() {
        super.getIntentExtras();
        Intent intent = getIntent();

        if (intent != null) {
            Bundle bundle = getIntent().getExtras();
            mHiddenTroubleTaskSn = bundle.getString("hiddenTroubleTaskSn");
            // isReport is false when the key is absent, and the two strings are null.
            // createFragment uses all three fields, so it relies on this method having run first.
            mIsReport = bundle.getBoolean("isReport");
            mTaskSn = bundle.getString("taskSn");
        }
    }

    @Override
    public BaseFragment createFragment() {
        return RectificationTaskLesseeFragment.newInstance(mHiddenTroubleTaskSn,mIsReport,mTaskSn);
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
