/*
 * Hosts the department picker: reads the isSelect flag from the launching intent and hands it to
 * SelectPersonFragment, with a white status bar in light mode.
 */
package com.zalvivan.doubleDefense.module.violations.person;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

public class SelectPersonActivity extends SingleFragmentActivity {

    private boolean mIsSelect;

    @Override
    public void getIntentExtras() {
        super.getIntentExtras();
        // Guards against a missing intent or extras bundle; in that case mIsSelect keeps its
        // default of false.
        if (getIntent() != null && getIntent().getExtras() != null){
            mIsSelect = getIntent().getExtras().getBoolean("isSelect");
        }
    }

    @Override
    public BaseFragment createFragment() {
        return SelectPersonFragment.newInstant(mIsSelect);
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
