/*
 * Shows a read-only list of ExamineDetails in a vertical RecyclerView, or an error layout when
 * there is nothing to show. The caller hands in the list through setExamineList. initViews binds
 * the views and installs the layout manager. initData then chooses between the list and the error
 * layout based on that list. Only the options layout closes the dialog; taps on the shaded
 * background are swallowed.
 */
package com.zalvivan.doubleDefense.module.examine.dialog;

import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.component.dialog.BaseDialog;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.examine.adapter.ExamineDetailsListAdapter;
import com.zalvivan.doubleDefense.module.examine.bean.ExamineDetails;

import java.util.List;

public class ExamineListDialog extends BaseDialog {

    private View mDiaLogBg;
    private List<ExamineDetails> mList;
    private ExamineDetailsListAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private LinearLayout mDismissLayout,mErrorLayout;

    @Override
    public int getLayoutResID() {
        return R.layout.layout_dialog_task_examine_list;
    }

    @Override
    public void initViews(View rootView) {
        mDiaLogBg = rootView.findViewById(R.id.view_background);
        mDismissLayout = (LinearLayout) rootView.findViewById(R.id.layout_options);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.RecyclerView);
        mErrorLayout = (LinearLayout) rootView.findViewById(R.id.error_layout);
        // The layout manager is installed here, before initData, so the RecyclerView already has
        // one when the adapter is attached.
        setLinearLayout();
        setDialog();
    }

    private void setDialog() {
        //先设置再清除窗口的不可获取焦点标志
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    @Override
    public boolean enableWindowAnim() {
        return true;
    }

    @Override
    public void setListener() {

        //阴影背景，点击不关闭
        mDiaLogBg.setOnClickListener(new View.OnClickListener() {
            // Having a listener at all makes the background consume taps, so they neither close
            // the dialog nor reach the views beneath it.
            @Override
            public void onClick(View v) {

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
        // A null list and an empty list both take the else branch. For example, if setExamineList
        // was never called, mList stays null and the error layout is shown.
        if(mList!=null&&mList.size()>0){
            mErrorLayout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            initRecycleView();
        }else{
            mErrorLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }


    /**
     * Builds a new adapter over the list reference given to setExamineList, then makes the list
     * focusable and requests focus so it holds focus once shown.
     */
    private void initRecycleView() {
        mAdapter = new ExamineDetailsListAdapter(getActivity(), mList);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setFocusable(true);
        mRecyclerView.setFocusableInTouchMode(true);
        mRecyclerView.requestFocus();

    }

    public void setLinearLayout(){
        LinearLayoutManager mLinearLayoutManager=new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
    }

    /**
     * Stores the reference only. Nothing is displayed until initData reads it, so calling this
     * after initData has run does not update the view.
     */
    public void setExamineList(List<ExamineDetails> mList) {
        this.mList = mList;
    }
}
