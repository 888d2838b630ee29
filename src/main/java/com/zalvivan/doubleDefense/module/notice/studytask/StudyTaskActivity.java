package com.zalvivan.doubleDefense.module.notice.studytask;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

/**
 * Hosts a single StudyTaskFragment. The status bar color is white and light mode is on.
 */
public class StudyTaskActivity extends SingleFragmentActivity {

    @Override
    public BaseFragment createFragment() {
        return StudyTaskFragment.newInstance();
    }

    // 修改状态颜色
    @Override
    public int getStatusBarColor() {
        return R.color.white;
    }

    // 修改文字颜色和ICON
    @Override
    public boolean statusBarIsLightMode() {
        return true;
    }
}
