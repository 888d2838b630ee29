/*
 * Shows a modal dialog with a title, an optional subtitle, body text and either a two-button row
 * or one single button, built from a fixed layout resource. Callers store texts and flags through
 * the setters. initViews looks up the views, initData copies each stored value onto them, and
 * setListener wires dismissal and callbacks. setListener uses views that only initViews assigns,
 * and a value stored after initData is not applied by any code here. Tapping the backdrop
 * dismisses without a callback, while each button dismisses and then notifies the optional
 * DialogListener.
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

public class SopRepeatedlyDialog extends BaseDialog {
    private LinearLayout mTwoButtonsLayout;
    private Button mCancelButton;
    private Button mOkButton;
    private FrameLayout mDialogBackgroundLayout;
    private Button mSingleButton;
    private String mTitle;
    private String mSubTitle;
    private TextView mTitleTV;
    private TextView mSubTitleTV;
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
     * When this is null the buttons still close the dialog, but nothing is notified.
     */
    private DialogListener mDialogListener;

    /**
     * Each callback receives the dialog after dismiss has already been called on it.
     */
    public interface DialogListener {
        void onPostiveButtonClick(Dialog dialog);

        void onNegativeButtonClick(Dialog dialog);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_common_sop_repeatedly_dialog;
    }

    @Override
    public void initViews(View view) {
        mTitleTV = view.findViewById(R.id.tv_title);
        mSubTitleTV = view.findViewById(R.id.tv_subtitle);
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

        // The single button starts hidden so the two-button row is the default; only initData can
        // show it, when mIsSingleButton is true.
        mSingleButton.setVisibility(View.GONE);

    }

    @Override
    public void initData() {
        // Null and empty strings both count as unset, so the layout's own text stays.
        if (!TextUtils.isEmpty(mTitle)) {
            mTitleTV.setText(mTitle);
        }
        if (!TextUtils.isEmpty(mSubTitle)) {
            // The subtitle is only ever made visible here, so when no subtitle is set, the
            // layout's default visibility decides whether it shows.
            mSubTitleTV.setVisibility(View.VISIBLE);
            mSubTitleTV.setText(mSubTitle);
        }
        if (!TextUtils.isEmpty(mContent)) {
            mContentTV.setText(mContent);
            // Without a subtitle, the body gets a fixed height from a dimension resource, which
            // getDimension returns in pixels and the cast truncates. The cast needs the body's
            // parent to be a LinearLayout; otherwise it throws a ClassCastException.
            if (TextUtils.isEmpty(mSubTitle)) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mContentTV.getLayoutParams();
                layoutParams.height = (int) getResources().getDimension(R.dimen.public_view_size_120px);
                mContentTV.setLayoutParams(layoutParams);
            }
        }
        // The positive text goes on mCancelButton, which also fires onPostiveButtonClick; the
        // negative text goes on both mOkButton and the single button.
        if (!TextUtils.isEmpty(mPotiveButtonText)) {
            mCancelButton.setText(mPotiveButtonText);
        }
        if (!TextUtils.isEmpty(mNegativeButtonText)) {
            mOkButton.setText(mNegativeButtonText);
            mSingleButton.setText(mNegativeButtonText);
        }
        // Zero means unset, so gravity 0 and color 0 (fully transparent) can never be applied.
        if (mContentGravity != 0) {
            mContentTV.setGravity(mContentGravity);
        }
        if (mContentTextColor != 0) {
            mContentTV.setTextColor(mContentTextColor);
        }
        // Only a true flag changes anything: it hides the whole two-button row.
        if (mIsSingleButton) {
            mSingleButton.setVisibility(View.VISIBLE);
            mTwoButtonsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setListener() {

        // A backdrop tap only closes the dialog; the content area's empty listener keeps taps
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
                // Dismissal comes before the callback, so the listener cannot stop the close.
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
                // The single button reports as negative, the same as mOkButton, whose label it
                // shares.
                getDialog().dismiss();
                if (mDialogListener != null) {
                    mDialogListener.onNegativeButtonClick(getDialog());
                }
            }
        });
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setSubTitle(String subTitle) {
        mSubTitle = subTitle;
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
     * This expects a resolved ARGB color, as TextView.setTextColor does, not a color resource id.
     */
    public void setContentTextColor(int color) {
        mContentTextColor = color;
    }


    @Override
    public boolean enableWindowAnim() {
        return false;
    }

}
