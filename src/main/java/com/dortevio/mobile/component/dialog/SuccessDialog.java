/*
 * Shows a modal dialog with body text and either a two-button row or one single button, built from
 * a fixed layout resource. Callers store text, gravity, color and the button choice through the
 * setters. initViews looks up the views, initData copies the stored values onto them, and
 * setListener wires the clicks. setListener relies on views that only initViews assigns, and
 * values stored after initData are not applied here. A backdrop tap only dismisses, while each
 * button dismisses and then notifies the optional DialogListener.
 */
package com.dortevio.mobile.component.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortevio.mobile.common.R;

public class SuccessDialog extends BaseDialog {
    private LinearLayout mTwoButtonsLayout;
    private Button mCancelButton;
    private Button mOkButton;
    private FrameLayout mDialogBackgroundLayout;
    private Button mSingleButton;
    private int mContentGravity;
    private boolean mIsSingleButton;
    private TextView mContentTV;
    private String mContent;
    private TextView mCancelTV;
    private String mPotiveButtonText;
    private String mNegativeButtonText;
    private int mContentTextColor;

    public void setDialogListener(DialogListener mDialogListener) {
        this.mDialogListener = mDialogListener;
    }

    /**
     * When this is null the buttons still close the dialog, but nobody is notified.
     */
    private DialogListener mDialogListener;

    public interface DialogListener {
        void onPostiveButtonClick(Dialog dialog);

        void onNegativeButtonClick(Dialog dialog);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_common_success_dialog;
    }

    @Override
    public void initViews(View view) {
        mContentTV = view.findViewById(R.id.tv_content);
        mCancelButton = view.findViewById(R.id.btn_cancel);
        mOkButton = view.findViewById(R.id.btn_ok);
        mTwoButtonsLayout = view.findViewById(R.id.layout_two_buttons);
        mSingleButton = view.findViewById(R.id.button_single);
        mDialogBackgroundLayout = view.findViewById(R.id.layout_dialog_bg);
        view.findViewById(R.id.layout_dialog_content)
                .setOnClickListener(v -> {
                    //拦截内容区域的点击，避免传到背景而关闭弹窗
                });

        // The single button is hidden by default; initData shows it only when mIsSingleButton is
        // true.
        mSingleButton.setVisibility(View.GONE);

    }

    @Override
    public void initData() {

        // Null or empty texts are skipped, which keeps the layout's own labels. The positive text
        // lands on mCancelButton, which also fires onPostiveButtonClick.
        if (!TextUtils.isEmpty(mPotiveButtonText)) {
            mCancelButton.setText(mPotiveButtonText);
        }
        // One negative label serves both mOkButton and the single button, and both of them fire
        // onNegativeButtonClick.
        if (!TextUtils.isEmpty(mNegativeButtonText)) {
            mOkButton.setText(mNegativeButtonText);
            mSingleButton.setText(mNegativeButtonText);
        }
        // Zero is treated as unset, so gravity 0 or the fully transparent color 0 cannot be
        // applied.
        if (mContentGravity != 0) {
            mContentTV.setGravity(mContentGravity);
        }
        if (mContentTextColor != 0) {
            mContentTV.setTextColor(mContentTextColor);
        }
        if (!TextUtils.isEmpty(mContent)) {
            mContentTV.setText(mContent);
        }
        // A true flag hides the whole two-button row; false leaves the layout as initViews set it.
        if (mIsSingleButton) {
            mSingleButton.setVisibility(View.VISIBLE);
            mTwoButtonsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setListener() {

        // Backdrop taps dismiss without a callback; the content area's empty listener stops taps
        // inside it from reaching here.
        mDialogBackgroundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });
        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs before the callback, so the listener receives a dialog that is
                // already closing and cannot keep it open.
                getDialog().dismiss();
                if (mDialogListener != null) {
                    mDialogListener.onPostiveButtonClick(getDialog());
                }
            }
        });
        mOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
                if (mDialogListener != null) {
                    mDialogListener.onNegativeButtonClick(getDialog());
                }
            }
        });
        mSingleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
                if (mDialogListener != null) {
                    mDialogListener.onNegativeButtonClick(getDialog());
                }
            }
        });


    }

    public void setIsSingleButton(boolean singleButton) {
        mIsSingleButton = singleButton;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public void setPotiveButtonText(String text) {
        mPotiveButtonText = text;
    }

    public void setNegativeButtonText(String text) {
        mNegativeButtonText = text;
    }

    public void setContentGravity(int gravity) {
        mContentGravity = gravity;
    }

    /**
     * This takes an ARGB color value, as TextView.setTextColor does, not a color resource id.
     */
    public void setContentTextColor(int color) {
        mContentTextColor = color;
    }


    @Override
    public boolean enableWindowAnim() {
        return false;
    }

}
