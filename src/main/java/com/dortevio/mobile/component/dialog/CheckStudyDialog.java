/*
 * Confirmation dialog built on its own check-study layout. Callers store the title, subtitle,
 * content, button texts, gravity, color, single-button mode and listener through setters before
 * showing it. In BaseDialog's order, setListener wires the three buttons before initData copies
 * the stored values into the bound views. Taps on the content area are consumed by an empty
 * listener. No click handler is attached to the background layout here. Each button dismisses the
 * dialog and then calls the optional DialogListener.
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

public class CheckStudyDialog extends BaseDialog {

    private TextView mTitleTV;
    private TextView mSubTitleTV;
    private Button mCancelButton;
    private Button mOkButton;
    private LinearLayout mTwoButtonsLayout;
    private Button mSingleButton;
    private FrameLayout mDialogBackgroundLayout;
    private String mTitle;
    private String mSubTitle;
    private TextView mContentTV;
    private String mContent;
    private TextView mCancelTV;
    private String mPotiveButtonText;
    private String mNegativeButtonText;
    private int mContentGravity;
    private boolean mIsSingleButton;
    private int mContentTextColor;

    /**
     * May stay null; the buttons then only dismiss the dialog.
     */
    private DialogListener mDialogListener;

    public interface DialogListener {
        void onPostiveButtonClick(Dialog dialog);

        void onNegativeButtonClick(Dialog dialog);
    }

    public void setDialogListener(DialogListener dialogListener) {
        this.mDialogListener = dialogListener;
    }

    @Override
    public boolean enableWindowAnim() {
        return false;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_common_check_study_dialog;
    }

    @Override
    public void initViews(View dialogView) {
        mTitleTV = dialogView.findViewById(R.id.tv_title);
        mSubTitleTV = dialogView.findViewById(R.id.tv_subtitle);
        mContentTV = dialogView.findViewById(R.id.tv_content);
        mCancelButton = dialogView.findViewById(R.id.btn_cancel);
        mOkButton = dialogView.findViewById(R.id.btn_ok);
        mTwoButtonsLayout = dialogView.findViewById(R.id.layout_two_buttons);
        mSingleButton = dialogView.findViewById(R.id.button_single);
        mDialogBackgroundLayout = dialogView.findViewById(R.id.layout_dialog_bg);

        // 点击其他区域无效果
        dialogView.findViewById(R.id.layout_dialog_content).setOnClickListener(v -> {
        });
        // Hidden until initData sees single-button mode.
        mSingleButton.setVisibility(View.GONE);
    }

    @Override
    public void setListener() {

        // Only the three buttons get handlers here; mDialogBackgroundLayout is bound in initViews
        // but left without a listener.
        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs first, then the listener is told which button was pressed.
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


        // Same negative callback as mOkButton, so single mode reports through
        // onNegativeButtonClick.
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

    @Override
    public void initData() {
        // Null or empty strings are skipped, so the layout's own text stays.
        if (!TextUtils.isEmpty(mTitle)) {
            mTitleTV.setText(mTitle);
        }
        if (!TextUtils.isEmpty(mSubTitle)) {
            mSubTitleTV.setVisibility(View.VISIBLE);
            mSubTitleTV.setText(mSubTitle);
        }
        if (!TextUtils.isEmpty(mContent)) {
            mContentTV.setText(mContent);
            // 没有副标题时，设置内容高度
            if (TextUtils.isEmpty(mSubTitle)) {
                // Needs tv_content's parent to be a LinearLayout. The fixed height is applied only
                // when content exists and there is no subtitle.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mContentTV.getLayoutParams();
                layoutParams.height = (int) getResources().getDimension(R.dimen.public_view_size_120px);
                mContentTV.setLayoutParams(layoutParams);
            }
        }
        // Text from setPotiveButtonText labels mCancelButton. Text from setNegativeButtonText
        // labels both mOkButton and mSingleButton, so the single button reuses the negative label.
        if (!TextUtils.isEmpty(mPotiveButtonText)) {
            mCancelButton.setText(mPotiveButtonText);
        }
        if (!TextUtils.isEmpty(mNegativeButtonText)) {
            mOkButton.setText(mNegativeButtonText);
            mSingleButton.setText(mNegativeButtonText);
        }
        // Zero means not set, so gravity or color 0 keeps the layout defaults.
        if (mContentGravity != 0) {
            mContentTV.setGravity(mContentGravity);
        }
        if (mContentTextColor != 0) {
            mContentTV.setTextColor(mContentTextColor);
        }

        // Hides the two-button row and shows the single button; false leaves both as initViews set
        // them.
        if (mIsSingleButton) {
            mSingleButton.setVisibility(View.VISIBLE);
            mTwoButtonsLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Stored only; applied when initData runs during view creation.
     */
    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setSubTitle(String subTitle) {
        this.mSubTitle = subTitle;
    }

    /**
     * Read once in initData; changing it after the view exists has no visible effect.
     */
    public void setIsSingleButton(boolean isSingleButton) {
        this.mIsSingleButton = isSingleButton;
    }

    public void setContent(String content) {
        this.mContent = content;
    }

    public void setPotiveButtonText(String potiveButtonText) {
        this.mPotiveButtonText = potiveButtonText;
    }

    public void setNegativeButtonText(String negativeButtonText) {
        this.mNegativeButtonText = negativeButtonText;
    }

    public void setContentGravity(int contentGravity) {
        this.mContentGravity = contentGravity;
    }

    public void setContentTextColor(int contentTextColor) {
        this.mContentTextColor = contentTextColor;
    }

}
