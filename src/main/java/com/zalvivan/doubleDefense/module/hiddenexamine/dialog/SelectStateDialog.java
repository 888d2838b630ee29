/*
 * Shows a full-width dialog pinned to the bottom of the screen that lists eight fixed state
 * options and reports the one the user checks. The constructor runs basicInit for the window
 * setup, then initView fills mList, looks up the views, prepares the RecyclerView, wires both
 * buttons and attaches the adapter. Item clicks from the adapter record the checked entry's id and
 * name in mType and mName, and OK passes those two values to the DialogListener after dismissing.
 * While no id has been recorded, OK shows a toast and does nothing else.
 */
package com.zalvivan.doubleDefense.module.hiddenexamine.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.common.utils.ToastUtils;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.JobTicket.adapter.ApplyJobTicketTypeAdapter;
import com.zalvivan.doubleDefense.module.JobTicket.bean.ApplyJobTickerTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 *描述:隐患状态选择弹框
 */
public class SelectStateDialog extends Dialog {


    private  Context mContext;
    private  TextView mCancelBtn;
    private  TextView mOkBtn;
    private RecyclerView mRecyclerView;
    /**
     * Filled once by setData during construction and handed to the adapter by reference, so it
     * holds the eight fixed entries for the dialog's whole life.
     */
    private List<ApplyJobTickerTypeBean> mList=new ArrayList<>();
    private ApplyJobTicketTypeAdapter mApplyJobTicketTypeAdapter;
    /**
     * Id and name of the last entry reported as checked; both stay null until then, which is what
     * makes the OK button refuse.
     */
    private String mType;
    private String mName;

    /**
     * basicInit must run before initView, because the findViewById lookups only work once the
     * content view is set.
     */
    public SelectStateDialog(@NonNull Context context) {
        super(context, R.style.PopBottomDialogStyle);
        mContext=context;
        basicInit();
        initView();
    }

    /**
     * Optional; when it is null, OK still dismisses the dialog but reports nothing.
     */
    private  DialogListener mDialogListener;

    public void setDialogListener(DialogListener listener) {
        mDialogListener = listener;

    }

    private void initView() {
        // The list must be filled before initData builds the adapter over it, and the views must
        // be found before initRecyclerView and setListener use them.
        setData();
        mCancelBtn=findViewById(R.id.btn_cancel);
        mOkBtn=findViewById(R.id.btn_ok);
        mRecyclerView=findViewById(R.id.recycler_view);

        initRecyclerView();
        setListener();
        initData();

    }

    private void initData() {
        mApplyJobTicketTypeAdapter= new ApplyJobTicketTypeAdapter(mContext,mList);
        mApplyJobTicketTypeAdapter.setOnItemChildrenClickListener(new ApplyJobTicketTypeAdapter.OnItemChildrenClickListener() {
            @Override
            public void onItemClick(int position, ApplyJobTickerTypeBean bean,boolean isChecked) {
                // The position is forwarded on every click, checked or not, but the id and name
                // change only on a check, so unchecking an item keeps the earlier selection.
                mApplyJobTicketTypeAdapter.setPosition(position);
                if(isChecked){
                    mType=bean.getId();
                    mName=bean.getName();
                }
            }
        });
        mRecyclerView.setAdapter(mApplyJobTicketTypeAdapter);
        mApplyJobTicketTypeAdapter.notifyDataSetChanged();
    }

    private void basicInit() {
        setContentView(R.layout.dialog_select_state);
        setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        // Bottom gravity with y at 0 places the dialog against the bottom edge, and MATCH_PARENT
        // width stretches it across the screen.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 0;
        lp.width=WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

    private void setListener() {
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: opening the dialog and pressing OK at once finds no id recorded, so the
                // toast appears and the dialog stays open.
                if(DataUtils.isEmpty(mType)){
                    ToastUtils.showToast(mContext,"请选择隐患状态");
                    return;
                }
                // The dialog is closed before the listener runs.
                dismiss();
                if(mDialogListener!=null){
                    mDialogListener.onOkButtonClick(mType,mName);
                }
            }
        });

    }

    private void initRecyclerView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setFocusable(true);
        mRecyclerView.setFocusableInTouchMode(true);
        mRecyclerView.requestFocus();
    }

    /**
     * Receives the id string and display name of the checked entry when OK is pressed with a
     * selection.
     */
    public interface DialogListener {
        void onOkButtonClick(String id,String name);

    }

    /**
     * Appends eight entries whose ids do not follow display order: position 0 has id "7",
     * positions 1 to 5 have "0" to "4", then "6", and "5" is last, so callers receive these ids
     * rather than list positions. Another call would append duplicates.
     */
    private void setData() {
        ApplyJobTickerTypeBean  applyJobTickerTypeBean1 = new ApplyJobTickerTypeBean();
        applyJobTickerTypeBean1.setId("7");
        applyJobTickerTypeBean1.setName("全部");
        mList.add(applyJobTickerTypeBean1);

        ApplyJobTickerTypeBean   applyJobTickerTypeBean2 = new ApplyJobTickerTypeBean();
        applyJobTickerTypeBean2.setId("0");
        applyJobTickerTypeBean2.setName("未销号");
        mList.add(applyJobTickerTypeBean2);

        ApplyJobTickerTypeBean   applyJobTickerTypeBean3 = new ApplyJobTickerTypeBean();
        applyJobTickerTypeBean3.setId("1");
        applyJobTickerTypeBean3.setName("待整改");
        mList.add(applyJobTickerTypeBean3);

        ApplyJobTickerTypeBean   applyJobTickerTypeBean4 = new ApplyJobTickerTypeBean();
        applyJobTickerTypeBean4.setId("2");
        applyJobTickerTypeBean4.setName("整改中");
        mList.add(applyJobTickerTypeBean4);

        ApplyJobTickerTypeBean   applyJobTickerTypeBean5 = new ApplyJobTickerTypeBean();
        applyJobTickerTypeBean5.setId("3");
        applyJobTickerTypeBean5.setName("待复查");
        mList.add(applyJobTickerTypeBean5);

        ApplyJobTickerTypeBean   applyJobTickerTypeBean6 = new ApplyJobTickerTypeBean();
        applyJobTickerTypeBean6.setId("4");
        applyJobTickerTypeBean6.setName("已驳回");
        mList.add(applyJobTickerTypeBean6);

        ApplyJobTickerTypeBean   applyJobTickerTypeBean7 = new ApplyJobTickerTypeBean();
        applyJobTickerTypeBean7.setId("6");
        applyJobTickerTypeBean7.setName("已上报");
        mList.add(applyJobTickerTypeBean7);

        ApplyJobTickerTypeBean   applyJobTickerTypeBean8 = new ApplyJobTickerTypeBean();
        applyJobTickerTypeBean8.setId("5");
        applyJobTickerTypeBean8.setName("已销号");
        mList.add(applyJobTickerTypeBean8);
    }






}
