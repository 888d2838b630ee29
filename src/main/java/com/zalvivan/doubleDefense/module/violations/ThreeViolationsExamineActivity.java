/*
 * Hosts ThreeViolationsExamineFragment in a single-fragment activity, passing it the record id
 * from the "unsafeBehaviorSn" intent extra, with a transparent, non-light status bar.
 */
package com.zalvivan.doubleDefense.module.violations;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

// 三违审核
public class ThreeViolationsExamineActivity extends SingleFragmentActivity {

    private String mSn;  // 三违id


    @Override
    public void getIntentExtras() {
        if (getIntent() != null && getIntent().getExtras() != null){
            mSn = getIntent().getExtras().getString("unsafeBehaviorSn");
        }
    }

    @Override
    public BaseFragment createFragment() {
        // mSn is null when the intent carries no extras, and that null is passed on to the
        // fragment.
        return ThreeViolationsExamineFragment.newInstance(mSn);
    }

    @Override
    public int getStatusBarColor() {
        return R.color.transparent;
    }

    @Override
    public boolean statusBarIsLightMode() {
        return false;
    }
}
