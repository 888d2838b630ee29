/*
 * Hosts a single AddDynamicCheckFragment under a white, light-mode status bar.
 */
package com.zalvivan.doubleDefense.module.Dynamiccheck;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

//动态检查添加隐患页面
public class AddDynamicCheckActivity extends SingleFragmentActivity {

    @Override
    public BaseFragment createFragment() {
        return AddDynamicCheckFragment.newInstance();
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
