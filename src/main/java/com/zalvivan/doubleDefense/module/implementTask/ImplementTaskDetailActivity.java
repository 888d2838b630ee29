/*
 * Carries six string extras from the launching intent into ImplementTaskDetailFragment.
 * getIntentExtras copies them into fields, and createFragment passes them as title, taskNo,
 * publishData, completeData, content, result, which is the parameter order newInstant expects. The
 * status bar is white in light mode.
 */
package com.zalvivan.doubleDefense.module.implementTask;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

/**
 * 执行任务详情界面
 */
public class ImplementTaskDetailActivity extends SingleFragmentActivity {

    private String title;
    private String taskNo;
    private String publishData;
    private String completeData;
    private String content;
    private String result;

    @Override
    public void getIntentExtras() {
        super.getIntentExtras();
        if (getIntent() != null) {
            // These extra keys are the same six names the fragment uses for its own arguments; any
            // key that is absent leaves its field null.
            title = getIntent().getExtras().getString("title");
            taskNo = getIntent().getExtras().getString("taskNo");
            publishData = getIntent().getExtras().getString("publishData");
            completeData = getIntent().getExtras().getString("completeData");
            content = getIntent().getExtras().getString("content");
            result = getIntent().getExtras().getString("result");
        }
    }

    @Override
    public BaseFragment createFragment() {
        return ImplementTaskDetailFragment.newInstant(title, taskNo, publishData, completeData, content, result);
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
