/*
 * Confirmation dialog on top of BaseDialog that supplies its layout, looks up two buttons and a
 * background frame, and wires each button to dismiss the dialog and then notify an optional
 * listener. setListener dereferences the buttons found in initViews, so initViews must run first
 * or the clicks throw a NullPointerException. Register the listener with setDialogListener before
 * the user clicks. Until then, clicks only close the dialog.
 */
package com.zalvivan.doubleDefense.module.notice.studytask.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.dortevio.mobile.component.dialog.BaseDialog;
import com.zalvivan.doubleDefense.R;

public class CompleteDialog extends BaseDialog {

    private Button mCancleButton, mOkButton;
    private FrameLayout mDialogBackgroundLayout;

    /**
     * Both callbacks receive the dialog that was just dismissed, so it is no longer showing when
     * they run.
     */
    public interface DialogListener {
        void onPostiveButtonClick(Dialog dialog);
        void onNegativeButtonClick(Dialog dialog);
    }

    private DialogListener mDialogListener;

    public void setDialogListener(DialogListener mDialogListener) {
        this.mDialogListener = mDialogListener;
    }

    @Override
    public boolean enableWindowAnim() {
        return false;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_study_complete_dialog;
    }

    @Override
    public void initViews(View contentView) {
        mCancleButton = (Button) contentView.findViewById(R.id.btn_cancel);
        mOkButton = (Button) contentView.findViewById(R.id.btn_ok);
        mDialogBackgroundLayout = (FrameLayout) contentView.findViewById(R.id.layout_dialog_bg);
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {
        mCancleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes before the callback, so a listener that inspects or reopens the
                // dialog sees it already closed.
                getDialog().dismiss();
                // With no listener set, the click only closes the dialog.
                if (null != mDialogListener){
                    mDialogListener.onNegativeButtonClick(getDialog());
                }
            }
        });
        mOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
                if (null != mDialogListener){
                    mDialogListener.onPostiveButtonClick(getDialog());
                }
            }
        });
    }

}
