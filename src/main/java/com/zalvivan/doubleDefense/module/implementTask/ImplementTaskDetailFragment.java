/*
 * Read-only detail page for a subtask. newInstant packs six strings into the arguments, and
 * initData reads them back by the same keys and writes them straight into the text views bound in
 * initViews. Nothing is fetched here; the page shows only what the caller passed in.
 */
package com.zalvivan.doubleDefense.module.implementTask;

import android.os.Bundle;
import android.view.View;

import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;

/**
 * 执行详情界面
 */
public class ImplementTaskDetailFragment extends AnQuanBaseFragment {

    private MediumFontTextView mCDTaskTitleView;
    private RegularFontTextView mCDTaskCodeView;
    private RegularFontTextView mCDTaskPublishTimeView;
    private RegularFontTextView mCDTaskCompleteTimeView;
    private RegularFontTextView mCDTaskContentView;
    private String title;
    private String taskNo;
    private String publishData;
    private String completeData;
    private String content;
    private RegularFontTextView mCDTaskRemarkView;
    private String result;

    /**
     * Each key here must match the one read in initData. A mismatched key yields a null field
     * there, because Bundle.getString returns null for an absent key.
     */
    public static ImplementTaskDetailFragment newInstant(String title, String taskNo, String publishData,
                                                         String completeData, String content, String result) {
        Bundle bundle = new Bundle();
        ImplementTaskDetailFragment mImplementTaskDetailFragment = new ImplementTaskDetailFragment();

        bundle.putString("title", title);
        bundle.putString("taskNo", taskNo);
        bundle.putString("publishData", publishData);
        bundle.putString("completeData", completeData);
        bundle.putString("content", content);
        bundle.putString("result", result);

        mImplementTaskDetailFragment.setArguments(bundle);
        return mImplementTaskDetailFragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.implement_children_task_detail_fragment;
    }

    /**
     * Binds the six text views. initData writes into them, so this binding must be done first.
     */
    @Override
    public void initViews(View view) {

        initTitle(view);

        setTitle(view, "执行详情");

        mCDTaskTitleView = (MediumFontTextView) view.findViewById(R.id.c_d_task_title);
        mCDTaskCodeView = (RegularFontTextView) view.findViewById(R.id.c_d_task_code);
        mCDTaskPublishTimeView = (RegularFontTextView) view.findViewById(R.id.c_d_task_publish_time);
        mCDTaskCompleteTimeView = (RegularFontTextView) view.findViewById(R.id.c_d_task_complete_time);
        mCDTaskContentView = (RegularFontTextView) view.findViewById(R.id.c_d_task_content);
        mCDTaskRemarkView = (RegularFontTextView) view.findViewById(R.id.c_d_task_remark);
    }

    @Override
    public void initData() {

        // Without arguments, every field stays null and the views are set from those nulls.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            taskNo = getArguments().getString("taskNo");
            publishData = getArguments().getString("publishData");
            completeData = getArguments().getString("completeData");
            content = getArguments().getString("content");
            result = getArguments().getString("result");
        }

        mCDTaskTitleView.setText(title);
        // Only the task number gets a prefix, 子任务编号： (subtask number:). The other fields are shown
        // exactly as passed, and result fills the remark view.
        mCDTaskCodeView.setText("子任务编号：" + taskNo);
        mCDTaskPublishTimeView.setText(publishData);
        mCDTaskCompleteTimeView.setText(completeData);
        mCDTaskContentView.setText(content);
        mCDTaskRemarkView.setText(result);


    }
}
