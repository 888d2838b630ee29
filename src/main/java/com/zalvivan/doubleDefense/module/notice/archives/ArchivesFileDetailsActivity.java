/*
 * Opens the details of one archive file: the StudyTask read from the intent under "studyTask" is
 * handed to the details fragment, with a white light-mode status bar.
 */
package com.zalvivan.doubleDefense.module.notice.archives;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.notice.studytask.bean.StudyTask;

/**
 * 档案文件的详情
 */
public class ArchivesFileDetailsActivity extends SingleFragmentActivity {

    private StudyTask mStudyTask;

    @Override
    public void getIntentExtras() {
        super.getIntentExtras();
        if (getIntent() != null) {
            mStudyTask = (StudyTask) getIntent().getSerializableExtra("studyTask");
        }
    }

    @Override
    public BaseFragment createFragment() {
        // mStudyTask stays null when the intent or its extra is missing, and the fragment then
        // receives null.
        return ArchivesFileDetailsFragment.newInstance(mStudyTask);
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
