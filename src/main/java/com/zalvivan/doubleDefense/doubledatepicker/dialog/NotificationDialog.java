/*
 * A centered, wrap-width dialog with an OK and a Cancel button that reports the tapped button to a
 * listener. The constructor sets the layout and window first, then finds the buttons in that
 * layout and wires their clicks. Either click calls the listener, saves true under a fixed
 * shared-preferences key and dismisses the dialog.
 */
package com.zalvivan.doubleDefense.doubledatepicker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dortevio.mobile.common.utils.SharedPreferencesUtils;
import com.zalvivan.doubleDefense.R;

/**
 * 通知弹窗，用于向用户明确告知情况或说明原因以及请求用户操作的消息。
 */
public class NotificationDialog extends Dialog {
    private Context mContext;
    private TextView mOkbtn;
    private TextView mCancelbtn;
    /**
     * Optional. When it is null, a button tap only dismisses the dialog and nothing is saved.
     */
    private DialogListener mDialogListener;

    /**
     * 设置NotificationDialog的监听器
     *
     * @param listener
     */
    public void setDialogListener(DialogListener listener) {
        mDialogListener = listener;
    }

    public interface DialogListener {
        void onSelectOkClick();

        void onSelectCancelClick();
    }

    // //////////////////////////////////////////////////////////////
    // init
    // //////////////////////////////////////////////////////////////

    public NotificationDialog(Context context) {
        super(context, R.style.customdialog);
        mContext = context;
        // basicInit must run before initView, because findViewById can only find the buttons after
        // setContentView has inflated the layout.
        basicInit();
        initView();
    }

    private void initView() {
        mCancelbtn = (TextView) findViewById(R.id.btn_cancel);
        mOkbtn = (TextView) findViewById(R.id.btn_ok);
        setListener();
    }

    private void basicInit() {
        setContentView(R.layout.dialog_notification);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // A y offset of 0 keeps the window exactly at the gravity-centered position.
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    private void setListener() {
        mCancelbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mDialogListener != null) {
                    mDialogListener.onSelectCancelClick();
                    // The preference is written only when a listener is set, while the dismiss()
                    // below runs in every case.
                    SharedPreferencesUtils.save(mContext,"doubole_defense_app_isFirst_notification",true);
                }
                dismiss();
            }
        });
        mOkbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mDialogListener != null) {
                    mDialogListener.onSelectOkClick();
                    SharedPreferencesUtils.save(mContext,"doubole_defense_app_isFirst_notification",true);
                }
                dismiss();
            }
        });

    }

}
