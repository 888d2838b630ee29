/*
 * Hosts a single MineSetTaskDetailFragment, passing it the "taskSn" and "isQuery" values read from
 * the launching intent, and uses a white, light-mode status bar.
 */
package com.zalvivan.doubleDefense.module.mineSetTask;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

public class MineSetTaskDetailActivity extends SingleFragmentActivity {

    private String  taskSn;
    private String isQuery;

    @Override
    public void getIntentExtras() {
        super.getIntentExtras();
        // If the intent has no extras, both values stay null and are still passed to the fragment.
        if (getIntent().getExtras() != null) {
            taskSn = getIntent().getExtras().getString("taskSn");
            isQuery = getIntent().getExtras().getString("isQuery");
        }
    }

    @Override
    public BaseFragment createFragment() {
        return MineSetTaskDetailFragment.newInstance(taskSn,isQuery);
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
