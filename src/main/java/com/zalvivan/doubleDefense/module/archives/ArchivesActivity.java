/*
 * Hosts a single ArchivesFragment and passes it the archive type string from the launching
 * intent's "type" extra, with a white status bar and dark icons.
 */
package com.zalvivan.doubleDefense.module.archives;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

/**
 * 安全档案
 */
public class ArchivesActivity extends SingleFragmentActivity {

    private String mType;

    @Override
    public void getIntentExtras() {
        super.getIntentExtras();
        // 档案类型：0规程措施 1安全文件 2安全制度 3安全须知
        if (getIntent().getExtras() != null)
            mType = getIntent().getExtras().getString("type");
    }

    @Override
    public BaseFragment createFragment() {
        return ArchivesFragment.newInstance(mType);
    }

    @Override
    public int getStatusBarColor() {
        // A colour resource id, not a colour value.
        return R.color.white;
    }

    @Override
    public boolean statusBarIsLightMode() {
        return true;
    }
}
