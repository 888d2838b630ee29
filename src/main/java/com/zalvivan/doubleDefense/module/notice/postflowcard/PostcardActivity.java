package com.zalvivan.doubleDefense.module.notice.postflowcard;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

/**
 * Hosts PostcardFragment with a white status bar, and light-mode status icons turned on.
 */
public class PostcardActivity extends SingleFragmentActivity {
    @Override
    public BaseFragment createFragment() {
        return PostcardFragment.newInstance();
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
