/*
 * A single-fragment screen that reads the file URL from the launching intent's "file_url" extra
 * and hands it to a file display fragment, with a white, light-mode status bar.
 */
package com.zalvivan.doubleDefense.filedisplay;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

/**
 * 文件显示总界面
 */
public class FileDisplayActivity extends SingleFragmentActivity {

    private String mFileUrl;

    @Override
    public void getIntentExtras() {
        super.getIntentExtras();
        // When there is no intent, mFileUrl stays null and the fragment receives a null URL.
        if (getIntent() != null) {
            mFileUrl = getIntent().getExtras().getString("file_url");
        }
    }

    @Override
    public BaseFragment createFragment() {
        return FileDisplayFragment.newInstance(mFileUrl);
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
