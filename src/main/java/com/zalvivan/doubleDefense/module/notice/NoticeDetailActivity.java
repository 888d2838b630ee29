/*
 * Opens one notice's detail page by reading the notice identifier from the launching intent and
 * passing it to a new NoticeDetailFragment, under a white, light-mode status bar.
 */
package com.zalvivan.doubleDefense.module.notice;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

/**
 * 公告详情页
 */

public class NoticeDetailActivity extends SingleFragmentActivity {
    private String noticeSn;

    @Override
    public void getIntentExtras() {
        super.getIntentExtras();
        // createFragment passes on whatever this stores, so an intent without extras leaves
        // noticeSn null and the fragment is built with a null identifier.
        if (this.getIntent().getExtras() != null) {
            noticeSn = getIntent().getExtras().getString("noticeSn");
        }
    }

    @Override
    public BaseFragment createFragment() {
        return NoticeDetailFragment.newInstance(noticeSn);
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
