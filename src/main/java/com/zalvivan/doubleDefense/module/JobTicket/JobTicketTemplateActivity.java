/*
 * Reads the "type" and "name" string extras from the launching intent and hosts a
 * JobTicketTemplateFragment built from them, under a white, light-mode status bar. When the intent
 * or its extras are missing, both fields stay null and are passed on as null.
 */
package com.zalvivan.doubleDefense.module.JobTicket;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

/**
 * 选择作业票模板
 */
public class JobTicketTemplateActivity extends SingleFragmentActivity {
    private String mType;
    private String mName;


    @Override
    public void getIntentExtras() {
        if(getIntent()==null||getIntent().getExtras()==null) return;
        mType  =  getIntent().getExtras().getString("type");
        mName  =getIntent().getExtras().getString("name");
    }

    @Override
    public BaseFragment createFragment() {
        return JobTicketTemplateFragment.newInstance(mType,mName);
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
