package com.zalvivan.doubleDefense.module.notice.blast;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

/**
 * Hosts the blasting notice list as its single fragment, with a white status bar that is in
 * light mode.
 */
public class BlastingNoticeActivity extends SingleFragmentActivity {

    @Override
    public BaseFragment createFragment() {
        return BlastingNoticeListFragment.newInstance();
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
