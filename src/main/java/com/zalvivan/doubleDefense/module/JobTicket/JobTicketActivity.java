package com.zalvivan.doubleDefense.module.JobTicket;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

/**
 *
 * 文件名：JobTicketActivity
 * 描述：作业票
 **/
public class JobTicketActivity extends SingleFragmentActivity {

    /**
     * Hosts the job ticket home screen, with a white status bar and light mode on.
     */
    @Override
    public BaseFragment createFragment() {
        return JobTicketFragment.newInstance();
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
