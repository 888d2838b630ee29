/*
 * Shows a list of approval records in a dialog, or an error layout when there are none. The caller
 * supplies the records through setExamineList. initData then chooses which of the two views to
 * show and builds the ApprovalRecordAdapter only for a non-empty list. Tapping the options layout
 * dismisses the dialog.
 */
package com.zalvivan.doubleDefense.module.JobTicket.dialog;

import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.component.dialog.BaseDialog;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.JobTicket.adapter.ApprovalRecordAdapter;
import com.zalvivan.doubleDefense.module.JobTicket.bean.ApprovalRecord;

import java.util.List;

public class ApprovalRecordDialog extends BaseDialog {
    private View mDiaLogBg;
    private LinearLayout mDismissLayout;
    private LinearLayout mErrorLayout;
    private RecyclerView mRecyclerView;
    private ApprovalRecordAdapter mAdapter;
    /**
     * Set only by setExamineList. If the caller never sets it, it stays null, which initData
     * treats the same as an empty list.
     */
    private List<ApprovalRecord> mList;

    @Override
    public int getLayoutResID() {
        return R.layout.layout_dialog_app_roval_record;
    }

    @Override
    public boolean enableWindowAnim() {
        return true;
    }

    @Override
    public void initViews(View view) {
        mDiaLogBg = view.findViewById(R.id.view_background);
        mDismissLayout = view.findViewById(R.id.layout_options);
        mRecyclerView = view.findViewById(R.id.RecyclerView);
        mErrorLayout = view.findViewById(R.id.error_layout);
        setLinearLayout();
        setDialog();
    }

    private void setDialog() {
        // Setting and then clearing FLAG_NOT_FOCUSABLE leaves the flag cleared, so the window ends
        // up focusable. This needs getDialog() to be non-null when initViews runs.
        getDialog().getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        getDialog().getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    @Override
    public void setListener() {
        // Swallow clicks on the background so they don't dismiss the dialog
        mDiaLogBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        mDismissLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
            }
        });
    }

    @Override
    public void initData() {
        // A null or empty list shows the error layout and hides the RecyclerView. Example: an
        // empty list has size 0, so the else branch runs and no adapter is created.
        if (mList != null && mList.size() > 0) {
            mErrorLayout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            initRecycleView();
        } else {
            mErrorLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }

    }


    private void initRecycleView() {
        mAdapter = new ApprovalRecordAdapter(getActivity(), mList);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setFocusable(true);
        mRecyclerView.setFocusableInTouchMode(true);
        mRecyclerView.requestFocus();
    }

    public void setLinearLayout() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * Stores the caller's list reference without copying. It only has an effect if called before
     * initData, because the views are chosen there.
     */
    public void setExamineList(List<ApprovalRecord> mList) {
        this.mList = mList;
    }
}
