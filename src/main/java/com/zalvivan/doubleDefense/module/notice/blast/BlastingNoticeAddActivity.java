package com.zalvivan.doubleDefense.module.notice.blast;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

/**
 * Hosts the form for adding a blasting notice, with a white status bar in light mode.
 */
public class BlastingNoticeAddActivity extends SingleFragmentActivity {

    @Override
    public BaseFragment createFragment() {
        return BlastingNoticeAddFragment.newInstance();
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
