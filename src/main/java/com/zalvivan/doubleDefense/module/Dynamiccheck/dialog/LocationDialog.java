/*
 * Shows a single-choice list of six fixed administrative levels, from provincial down to workshop,
 * and reports the chosen level's id and name. initViews binds the views, fills mList and sets a
 * vertical layout manager. initData wraps mList in an adapter whose item clicks record the
 * selection into mType and mName. The OK button then dismisses the dialog and passes those two
 * values to the registered DialogListener.
 */
package com.zalvivan.doubleDefense.module.Dynamiccheck.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.component.dialog.BaseDialog;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.JobTicket.adapter.ApplyJobTicketTypeAdapter;
import com.zalvivan.doubleDefense.module.JobTicket.bean.ApplyJobTickerTypeBean;

import java.util.ArrayList;
import java.util.List;

public class LocationDialog extends BaseDialog {

    private FrameLayout mDialogLayout;
    private TextView mCancelBtn;
    private TextView mOkBtn;
    private RecyclerView mRecyclerView;
    private ApplyJobTicketTypeAdapter mApplyJobTicketTypeAdapter;
    /**
     * Handed to the adapter in initData; setData appends the six level entries to it.
     */
    private List<ApplyJobTickerTypeBean> mList = new ArrayList<>();
    /**
     * Id and name of the last checked level; both stay null until an item is checked, and
     * unchecking an item leaves the previous values in place.
     */
    private String mType;
    private String mName;
    /**
     * Optional; when it is null, OK only dismisses the dialog.
     */
    private DialogListener mDialogListener;

    public void setDialogListener(DialogListener listener) {
        this.mDialogListener = listener;
    }

    @Override
    public boolean enableWindowAnim() {
        return false;
    }

    @Override
    public void initViews(View v) {
        mDialogLayout = v.findViewById(R.id.layout_dialog_bg);
        mCancelBtn = v.findViewById(R.id.btn_cancel);
        mOkBtn = v.findViewById(R.id.btn_ok);
        mRecyclerView = v.findViewById(R.id.recycler_view);
        // Both steps use mRecyclerView or mList, so they come after the view lookups.
        setData();
        initRecyclerView();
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
                // Dismissal happens before the callback, so the listener receives an already
                // dismissed dialog, and type and name are null if nothing was ever checked.
                getDialog().dismiss();
                if (mDialogListener != null) {
                    mDialogListener.onOkButtonClick(getDialog(), mType, mName);
                }
            }
        });
    }

    @Override
    public int getLayoutResID() {
        // The layout must contain the ids looked up in initViews, or findViewById returns null.
        return R.layout.dialog_apply_job_ticket;
    }

    @Override
    public void initData() {
        // Uses mRecyclerView from initViews, so this method needs initViews to have run first.
        mApplyJobTicketTypeAdapter = new ApplyJobTicketTypeAdapter(getActivity(), mList);
        mApplyJobTicketTypeAdapter.setOnItemChildrenClickListener(new ApplyJobTicketTypeAdapter.OnItemChildrenClickListener() {
            @Override
            public void onItemClick(int position, ApplyJobTickerTypeBean bean, boolean isChecked) {
                // The clicked position is passed to the adapter on every click; only a checked
                // click updates the stored selection.
                mApplyJobTicketTypeAdapter.setPosition(position);
                if (isChecked) {
                    mType = bean.getId();
                    mName = bean.getName();
                }
            }
        });
        mRecyclerView.setAdapter(mApplyJobTicketTypeAdapter);
        mApplyJobTicketTypeAdapter.notifyDataSetChanged();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Making the list focusable and requesting focus moves focus onto it when the dialog
        // opens.
        mRecyclerView.setFocusable(true);
        mRecyclerView.setFocusableInTouchMode(true);
        mRecyclerView.requestFocus();
    }

    private void setData() {
        ApplyJobTickerTypeBean bean0 = new ApplyJobTickerTypeBean();
        // Ids "0" to "5" reach the listener as type, in the order provincial, city, district
        // (county), bureau, enterprise, workshop.
        bean0.setId("0");
        bean0.setName("省级");
        mList.add(bean0);

        ApplyJobTickerTypeBean bean = new ApplyJobTickerTypeBean();
        bean.setId("1");
        bean.setName("市级");
        mList.add(bean);

        ApplyJobTickerTypeBean bean2 = new ApplyJobTickerTypeBean();
        bean2.setId("2");
        bean2.setName("区(县)级");
        mList.add(bean2);

        ApplyJobTickerTypeBean bean3 = new ApplyJobTickerTypeBean();
        bean3.setId("3");
        bean3.setName("局级");
        mList.add(bean3);

        ApplyJobTickerTypeBean bean4 = new ApplyJobTickerTypeBean();
        bean4.setId("4");
        bean4.setName("企业级");
        mList.add(bean4);

        ApplyJobTickerTypeBean bean5 = new ApplyJobTickerTypeBean();
        bean5.setId("5");
        bean5.setName("车间级");
        mList.add(bean5);
    }

    public interface DialogListener {
        void onOkButtonClick(Dialog dialog, String type, String name);
    }
}
