/*
 * Shows a non-cancelable message dialog with up to two buttons, built in onCreateDialog from
 * fields the caller sets beforehand. A button appears only if its click listener was supplied; a
 * button with no listener is hidden. A click only calls that button's listener and does not close
 * anything, so closing the dialog is left to the listener.
 */
package com.dortevio.mobile.component.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dortevio.mobile.common.R;

public class ExitConfirmDialogFragment extends DialogFragment {
    private String mMessageText;
    /**
     * These are the labels used when setOkMessage or setCancelMessage is never called; passing
     * null to those setters replaces the default and leaves the button text empty.
     */
    private String mOkMessageText = "确定";
    private String mCancelMessageText = "取消";
    private PositiveClickListener mPositiveClickListener;
    private NegativeClickListener mNegativeClickListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Texts and listeners come from the caller's setters and are not kept across recreation,
        // so a restored copy would show no button and could not be closed. It closes instead; the
        // caller shows a new one when its step comes up again.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState){
        // R.style.customdialog is a different identifier from R.style.CustomDialog, which
        // ShowLoadingDiaogl uses.
        Dialog dialog = new Dialog(getActivity(), R.style.customdialog);
        dialog.setContentView(R.layout.trtcliveroom_dialog_exit_confirm);
        // Back-press and outside-touch dismissal are blocked, so the listeners are the only way
        // out on screen. If both listeners are null, both buttons are hidden and nothing on screen
        // closes the dialog.
        setCancelable(false);
        // Fields are read only here at creation, so setters called after the dialog is created do
        // not change the shown views.
        initTextMessage(dialog);
        initButtonPositive(dialog);
        initButtonNegative(dialog);
        return dialog;
    }

    private void initTextMessage(Dialog dialog){
        TextView tvMessage = dialog.findViewById(R.id.tv_message);
        tvMessage.setText(mMessageText);
    }

    private void initButtonPositive(Dialog dialog){
        Button btnOk = dialog.findViewById(R.id.btn_positive);
        btnOk.setText(mOkMessageText);
        if(mPositiveClickListener==null){
            btnOk.setVisibility(View.GONE);
            return;
        }
        // Does not dismiss; the listener must call dismiss() itself if the dialog should close.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPositiveClickListener.onClick();
            }
        });
    }

    private void initButtonNegative(Dialog dialog){
        Button btnCancel = dialog.findViewById(R.id.btn_negative);
        btnCancel.setText(mCancelMessageText);
        if(mNegativeClickListener==null){
            btnCancel.setVisibility(View.GONE);
            return;
        }
        // Same rule as the positive button: no dismiss happens unless the listener does it.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNegativeClickListener.onClick();
            }
        });
    }

    public void setMessage(String messageText){
        mMessageText = messageText;
    }

    public void setOkMessage(String okMessage){
        this.mOkMessageText = okMessage;
    }

    public void setCancelMessage(String cancelMessage){
        this.mCancelMessageText = cancelMessage;
    }

    public void setPositiveClickListener(PositiveClickListener clickListener){
        mPositiveClickListener = clickListener;
    }

    public void setNegativeClickListener(NegativeClickListener clickListener){
        mNegativeClickListener = clickListener;
    }

    public interface PositiveClickListener{
        void onClick();
    }

    public interface NegativeClickListener{
        void onClick();
    }
}
