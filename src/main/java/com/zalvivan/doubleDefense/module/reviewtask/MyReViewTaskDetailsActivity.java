/*
 * Hosts one MyReviewTaskDetailsFragment for a single review task, built from three string extras
 * read off the launching intent, and asks for a white status bar in light mode.
 */
package com.zalvivan.doubleDefense.module.reviewtask;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

/**
 * 隐患复查任务详情
 */
public class MyReViewTaskDetailsActivity extends SingleFragmentActivity {

    private String mHiddenTroubleTaskSn;
    private String mType;
    private String mTaskSn;

    @Override
    public void getIntentExtras() {
        super.getIntentExtras();
        if (getIntent() != null) {
            // The list screen stores the hidden-trouble sn under this key, and under "type" it
            // puts "1" to open for review or "2" to only view details.
            mHiddenTroubleTaskSn = getIntent().getExtras().getString("hiddenTroubleTaskSn");
            mType = getIntent().getExtras().getString("type");
            mTaskSn = getIntent().getExtras().getString("taskSn");
        }
    }

    @Override
    public BaseFragment createFragment() {
        // The three values go to newInstance in this order: hidden-trouble sn, type, then task sn.
        return MyReviewTaskDetailsFragment.newInstance(mHiddenTroubleTaskSn, mType, mTaskSn);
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
