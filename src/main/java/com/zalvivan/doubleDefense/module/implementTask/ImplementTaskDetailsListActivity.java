/*
 * Passes one Serializable BaseDataTaskList extra, stored under the key BaseDataTaskList, to
 * ImplementTaskDetailsListFragment.newInstant. createFragment depends on getIntentExtras having
 * read that extra first.
 */
package com.zalvivan.doubleDefense.module.implementTask;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.module.implementTask.model.BaseDataTaskList;

/**
 * 执行任务详情界面
 */
public class ImplementTaskDetailsListActivity extends SingleFragmentActivity {

    private BaseDataTaskList mBaseDataTaskList;

    @Override
    public void getIntentExtras() {
        super.getIntentExtras();
        if (getIntent() != null) {
            // A missing extra gives null, which is passed on unchanged. An extra of another type
            // fails this cast with ClassCastException.
            mBaseDataTaskList = (BaseDataTaskList) getIntent().getSerializableExtra("BaseDataTaskList");
        }
    }

    @Override
    public BaseFragment createFragment() {
        return ImplementTaskDetailsListFragment.newInstant(mBaseDataTaskList);
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    public boolean statusBarIsLightMode() {
        return false;
    }
}
