/*
 * Opens the study task detail screen. The StudyTask sent in the Intent extra "studyTask" is read
 * into a field and passed to StudyTaskDetailsFragment.newInstance, which builds the whole screen.
 * The status bar is white with light-mode icons.
 */
package com.zalvivan.doubleDefense.module.notice.studytask;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.notice.studytask.bean.StudyTask;

public class StudyTaskDetailsActivity extends SingleFragmentActivity {

    private StudyTask mStudyTask;

    @Override
    public void getIntentExtras() {
        super.getIntentExtras();
        if (getIntent() != null) {
            // Stays null when there is no Intent or the extra is absent, and createFragment passes
            // that value on unchanged.
            mStudyTask = (StudyTask) getIntent().getSerializableExtra("studyTask");
        }
    }

    @Override
    public BaseFragment createFragment() {
        return StudyTaskDetailsFragment.newInstance(mStudyTask);
    }

    // 修改状态颜色
    @Override
    public int getStatusBarColor() {
        return R.color.white;
    }

    // 修改文字颜色和ICON
    @Override
    public boolean statusBarIsLightMode() {
        return true;
    }
}
