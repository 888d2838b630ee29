/*
 * Shows a full-screen modal message with a title, an optional subtitle, a text body and a
 * configurable button area, and reports button clicks to a listener. Setters only store values.
 * initViews finds the views, initData applies the stored values to them, and setListener wires the
 * clicks, so configuration must happen before initData runs to be visible. Two flags control the
 * buttons: single-button mode shows one button instead of the two-button row, and mIsShowButton
 * hides the two-button row outright. Every click handler dismisses the dialog first and then calls
 * the listener if one is set.
 */
package com.dortevio.mobile.component.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortevio.mobile.common.R;

public class CustomNoSubTitleDialog extends BaseFullScreenDialog {

    /**
     * Optional: when it is null, clicks only dismiss the dialog.
     */
    private DialogListener mDialogListener;

    private String mTitle;
    private String mSubTitle;
    private TextView mTitleTV;
    private TextView mSubTitleTV;
    private boolean mIsSingleButton;
    /**
     * When true, initData hides the two-button row. Combined with mIsSingleButton, only the single
     * button remains; on its own, it leaves no text buttons, only the close image and the
     * background tap.
     */
    private boolean mIsShowButton;

    private String mPotiveButtonText;
    private String mContent;
    private TextView mContentTV;
    /**
     * Zero means unset, so a fully transparent color (value 0) cannot be applied.
     */
    private int mContentTextColor;
    private String mNegativeButtonText;
    private TextView mCancelTV;
    private Button mCancelButton;
    private Button mOkButton;
    private Button mSingleButton;
    /**
     * Zero means unset, so Gravity.NO_GRAVITY, also 0, cannot be requested.
     */
    private int mContentGravity;
    private LinearLayout mTwoButtonsLayout;
    private ImageView mCancelImgButton;
    private FrameLayout mDialogBackgroundLayout;

    public void setDialogListener(DialogListener listener) {
        mDialogListener = listener;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_common_custom_no_sub_title_dialog;
    }

    @Override
    public void initViews(View rootView) {

        mTitleTV = (TextView) rootView.findViewById(R.id.tv_title);
        mSubTitleTV = (TextView) rootView.findViewById(R.id.tv_subtitle);
        mContentTV = (TextView) rootView.findViewById(R.id.tv_content);
        mCancelButton = (Button) rootView.findViewById(R.id.btn_cancel);
        mCancelImgButton = (ImageView) rootView.findViewById(R.id.cancel_img);
        mOkButton = (Button) rootView.findViewById(R.id.btn_ok);
        mTwoButtonsLayout = (LinearLayout) rootView.findViewById(R.id.layout_two_buttons);
        mSingleButton = (Button) rootView.findViewById(R.id.button_single);
        mDialogBackgroundLayout = (FrameLayout) rootView.findViewById(R.id.layout_dialog_bg);
        // An empty listener makes the content area consume its own taps, so they never reach the
        // background layout that dismisses the dialog.
        rootView.findViewById(R.id.layout_dialog_content).setOnClickListener(v -> {

        });

        // Hidden by default, and shown again only by single-button mode in initData.
        mSingleButton.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        if (!TextUtils.isEmpty(mTitle)) {
            mTitleTV.setText(mTitle);
        }
        // The subtitle view is made visible only when text is given; otherwise it keeps the
        // visibility declared in the layout.
        if(!TextUtils.isEmpty(mSubTitle)){
            mSubTitleTV.setVisibility(View.VISIBLE);
            mSubTitleTV.setText(mSubTitle);
        }
        // Null or empty content leaves the layout's own text in place instead of clearing it.
        if(!TextUtils.isEmpty(mContent)){
            mContentTV.setText(mContent);
        }

        // The cancel button takes the text from setPotiveButtonText, while the ok and single
        // buttons share the text from setNegativeButtonText.
        if (!TextUtils.isEmpty(mPotiveButtonText)) {
            mCancelButton.setText(mPotiveButtonText);
        }
        if (!TextUtils.isEmpty(mNegativeButtonText)) {
            mOkButton.setText(mNegativeButtonText);
            mSingleButton.setText(mNegativeButtonText);
        }
        if (mContentGravity != 0) {
            mContentTV.setGravity(mContentGravity);
        }
        if (mContentTextColor != 0) {
            mContentTV.setTextColor(mContentTextColor);
        }
        if(mIsSingleButton){
            mSingleButton.setVisibility(View.VISIBLE);
            mTwoButtonsLayout.setVisibility(View.GONE);
        }
        // Checked after single-button mode, so either flag hides the row, but this one never makes
        // the single button visible.
        if(mIsShowButton){
            mTwoButtonsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setListener() {

        mDialogBackgroundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
            }
        });

        // Reports through onPostiveButtonClick, the same method the close image uses.
        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
                if (mDialogListener != null) {
                    mDialogListener.onPostiveButtonClick(getDialog());
                }
            }
        });
        // The close image behaves exactly like the cancel button: it dismisses, then reaches the
        // same listener method.
        mCancelImgButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
                if (mDialogListener != null) {
                    mDialogListener.onPostiveButtonClick(getDialog());
                }
            }
        });

        // The body is a plain TextView, so neither callback carries any text, only the dialog.
        mOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
                if (mDialogListener != null) {
                    mDialogListener.onNegativeButtonClick(getDialog());
                }
            }
        });

        // This is the same callback as the ok button, so a listener cannot tell which of the two
        // was pressed.
        mSingleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

    public void setIsSingleButton(boolean isSingleButton) {
        mIsSingleButton = isSingleButton;
    }
    public void setIsShowButton(boolean isShowButton) {
        mIsShowButton = isShowButton;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public void setPotiveButtonText(String potiveButtonText) {
        mPotiveButtonText = potiveButtonText;
    }

    public void setNegativeButtonText(String negativeButtonText) {
        mNegativeButtonText = negativeButtonText;
    }

    public void setContentGravity(int contentGravity) {
        mContentGravity = contentGravity;
    }

    public void setContentTextColor(int contentTextColor) {
        mContentTextColor = contentTextColor;
    }


    @Override
    public boolean enableWindowAnim() {
        return false;
    }

    /**
     * The cancel button and the close image both map to the first method, and the ok and single
     * buttons to the second.
     */
    public interface DialogListener {
        void onPostiveButtonClick(Dialog dialog);

        void onNegativeButtonClick(Dialog dialog);
    }
}
