/*
 * Opens the ticket list screen for the int "type" code the caller put in the intent extras and
 * passes it unchanged to JobTicketListFragment. createFragment reads the field, so getIntentExtras
 * must have filled it first; with no extras or no such key it stays 0.
 */
package com.zalvivan.doubleDefense.module.JobTicket;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

/**
 *
 * 文件名：JobTicketListActivity
 * 描述：作业票 列表
 **/
public class JobTicketListActivity extends SingleFragmentActivity {
    private int type;
    @Override
    public void getIntentExtras() {
        super.getIntentExtras();
        if (getIntent().getExtras() != null){
            type=getIntent().getExtras().getInt("type");
        }
    }
    @Override
    public BaseFragment createFragment() {
        return JobTicketListFragment.newInstance(type);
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
