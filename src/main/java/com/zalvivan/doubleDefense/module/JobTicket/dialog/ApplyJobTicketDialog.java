/*
 * Shows a dialog listing five fixed job-ticket types in a vertical RecyclerView and reports the
 * one the user picks. setData fills mList with hard-coded id and name pairs, and initData wraps
 * that same list in an ApplyJobTicketTypeAdapter whose click callback records the checked item's
 * id and name in mType and mName. The OK button will not close the dialog until mType is set; it
 * then dismisses and hands the type and name to the registered DialogListener. Cancel only
 * dismisses.
 */
package com.zalvivan.doubleDefense.module.JobTicket.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.common.utils.ToastUtils;
import com.dortevio.mobile.component.dialog.BaseDialog;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.JobTicket.adapter.ApplyJobTicketTypeAdapter;
import com.zalvivan.doubleDefense.module.JobTicket.bean.ApplyJobTickerTypeBean;

import java.util.ArrayList;
import java.util.List;

public class ApplyJobTicketDialog extends BaseDialog {
    private FrameLayout mDialogLayout;
    private TextView mCancelBtn;
    private TextView mOkBtn;
    private RecyclerView mRecyclerView;
    private List<ApplyJobTickerTypeBean> mList = new ArrayList<>();
    private ApplyJobTicketTypeAdapter mApplyJobTicketTypeAdapter;
    /**
     * Id of the checked type. It stays null until an item is checked, and the OK handler tests
     * exactly that.
     */
    private String mType;
    private String mName;
    private DialogListener mDialogListener;

    @Override
    public int getLayoutResID() {
        return R.layout.dialog_apply_job_ticket;
    }

    @Override
    public boolean enableWindowAnim() {
        return true;
    }

    @Override
    public void initViews(View view) {
        mDialogLayout = view.findViewById(R.id.layout_dialog_bg);
        mCancelBtn = view.findViewById(R.id.btn_cancel);
        mOkBtn = view.findViewById(R.id.btn_ok);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        // Fills mList here. initData passes this same list object to the adapter and refreshes it
        // with notifyDataSetChanged.
        setData();
        initRecyclerView();

    }

    public void setDialogListener(DialogListener dialogListener) {
        mDialogListener = dialogListener;
    }

    @Override
    public void setListener() {
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
            }
        });

        mOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no type checked, a toast asks the user to pick one and the dialog stays
                // open.
                if (DataUtils.isEmpty(mType)) {
                    ToastUtils.showToast(getActivity(), "请选择作业票类型");
                    return;
                }

                // The dialog is dismissed before the listener runs, so the Dialog passed to
                // onOkButtonClick is already closed. With no listener set, OK only closes the
                // dialog.
                getDialog().dismiss();
                if (mDialogListener != null) {
                    mDialogListener.onOkButtonClick(getDialog(), mType, mName);
                }
            }
        });
    }

    @Override
    public void initData() {
        mApplyJobTicketTypeAdapter = new ApplyJobTicketTypeAdapter(getActivity(), mList);

        mApplyJobTicketTypeAdapter.setOnItemChildrenClickListener(new ApplyJobTicketTypeAdapter.OnItemChildrenClickListener() {
            @Override
            public void onItemClick(int position, ApplyJobTickerTypeBean applyJobTickerTypeBeans, boolean isChecked) {
                // The adapter is told the tapped position on every tap, but mType and mName change
                // only when isChecked is true, so an uncheck keeps the previous selection.
                // Example: tapping the second row (position 1) as it becomes checked sets mType to
                // "3", because ids are not in row order.
                mApplyJobTicketTypeAdapter.setPosition(position);
                if (isChecked) {
                    mType = applyJobTickerTypeBeans.getId();
                    mName = applyJobTickerTypeBeans.getName();
                }
            }
        });

        mRecyclerView.setAdapter(mApplyJobTicketTypeAdapter);
        mApplyJobTicketTypeAdapter.notifyDataSetChanged();

    }


    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setFocusable(true);
        mRecyclerView.setFocusableInTouchMode(true);
        mRecyclerView.requestFocus();
    }

    /**
     * Appends five entries in display order, with ids "0", "3", "1", "2" and "4", so a row's
     * position is not its id. Each call appends rather than replaces, so the list holds exactly
     * five entries only if this runs once per dialog instance.
     */
    private void setData() {
        ApplyJobTickerTypeBean applyJobTickerTypeBean = new ApplyJobTickerTypeBean();
        applyJobTickerTypeBean.setId("0");
        applyJobTickerTypeBean.setName("动火作业票");
        mList.add(applyJobTickerTypeBean);


        ApplyJobTickerTypeBean applyJobTickerTypeBean1 = new ApplyJobTickerTypeBean();
        applyJobTickerTypeBean1.setId("3");
        applyJobTickerTypeBean1.setName("有限空间作业票");
        mList.add(applyJobTickerTypeBean1);


        ApplyJobTickerTypeBean applyJobTickerTypeBean2 = new ApplyJobTickerTypeBean();
        applyJobTickerTypeBean2.setId("1");
        applyJobTickerTypeBean2.setName("高处作业票");
        mList.add(applyJobTickerTypeBean2);

        ApplyJobTickerTypeBean applyJobTickerTypeBean3 = new ApplyJobTickerTypeBean();
        applyJobTickerTypeBean3.setId("2");
        applyJobTickerTypeBean3.setName("临时用电作业票");
        mList.add(applyJobTickerTypeBean3);

        ApplyJobTickerTypeBean applyJobTickerTypeBean4 = new ApplyJobTickerTypeBean();
        applyJobTickerTypeBean4.setId("4");
        applyJobTickerTypeBean4.setName("吊装作业票");
        mList.add(applyJobTickerTypeBean4);

    }

    /**
     * Receives the selected type id and name once OK is accepted.
     */
    public interface DialogListener {
        void onOkButtonClick(Dialog dialog, String type, String name);
    }
}
