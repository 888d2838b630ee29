package com.zalvivan.doubleDefense.module.examine.ui;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

/**
 * Hosts a single ExamineDetailsFragment, with a white status bar and light mode on.
 */
public class ExamineDetailsActivity extends SingleFragmentActivity {
    @Override
    public BaseFragment createFragment() {
        return ExamineDetailsFragment.newInstance();
    }

    @Override
    public boolean statusBarIsLightMode() {
        return true;
    }

    @Override
    public int getStatusBarColor() {
        return R.color.white;
    }
}
