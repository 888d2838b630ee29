/*
 * Hosts a single fragment that lists child tasks. getIntentExtras reads the taskSn string from the
 * launching intent, and createFragment passes it to MineSetChildrenTaskListFragment.newInstance.
 * The fragment receives null unless the extras have been read first.
 */
package com.zalvivan.doubleDefense.module.mineSetTask;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

public class MineSetChildrenTaskListActivity extends SingleFragmentActivity {

    private String taskSn;

    @Override
    public void getIntentExtras() {
        super.getIntentExtras();
        if (getIntent() != null) {
            // The caller must put the task number into the intent under the key "taskSn".
            taskSn = getIntent().getExtras().getString("taskSn");
        }
    }

    @Override
    public BaseFragment createFragment() {
        return MineSetChildrenTaskListFragment.newInstance(taskSn);
    }

    @Override
    public int getStatusBarColor() {
        // A white status bar combined with light mode keeps the status bar icons dark and
        // readable.
        return R.color.white;
    }

    @Override
    public boolean statusBarIsLightMode() {
        return true;
    }
}
