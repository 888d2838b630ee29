/*
 * Hosts the inspection search screen: the single-fragment activity base supplies the container,
 * and createFragment returns a new SpotCheckSearchFragment each time it is called.
 */
package com.zalvivan.doubleDefense.module.spotcheck.ui;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;

/**
 * Description:  巡检-搜索
 */
public class SpotCheckSearchActivity extends SingleFragmentActivity {
    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    public boolean statusBarIsLightMode() {
        return false;
    }

    @Override
    public BaseFragment createFragment() {
        return SpotCheckSearchFragment.newInstance();
    }
}
