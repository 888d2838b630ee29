/*
 * Hosts the review list fragment in a single-fragment activity, with status bar color 0 and light
 * mode turned off.
 */
package com.zalvivan.doubleDefense.module.review.ui;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;

public class MyReviewActivity extends SingleFragmentActivity {

    @Override
    public BaseFragment createFragment() {
        return MyReviewFragment.newInstance();
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    public boolean statusBarIsLightMode() {
        return false;
    }
}
