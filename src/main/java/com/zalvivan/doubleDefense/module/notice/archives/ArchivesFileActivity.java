/*
 * Hosts the archive file tab page as the only fragment of this screen, with a white status bar in
 * light mode.
 */
package com.zalvivan.doubleDefense.module.notice.archives;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

/**
 * 档案文件的界面
 */
public class ArchivesFileActivity extends SingleFragmentActivity {
    @Override
    public BaseFragment createFragment() {
        return ArchivesFileFragment.newInstance();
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
