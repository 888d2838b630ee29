/*
 * Hosts MineStarFragment as its single fragment, with a transparent status bar in non-light mode.
 */
package com.zalvivan.doubleDefense.module.minestar.ui;

import android.graphics.Color;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;

public class MineStarActivity  extends SingleFragmentActivity {
    @Override
    public BaseFragment createFragment() {
        return MineStarFragment.newInstance();
    }

    @Override
    public int getStatusBarColor() {
        return Color.TRANSPARENT;
    }

    @Override
    public boolean statusBarIsLightMode() {
        return false;
    }
}
