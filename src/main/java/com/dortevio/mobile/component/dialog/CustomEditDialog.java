/*
 * Shows a modal prompt with a title, an optional subtitle, an editable text field and either two
 * buttons or one, and reports which button was pressed together with the field's text. Callers
 * configure it through the setters, which only store values in fields. initViews looks up the
 * views from the layout, initData copies the stored values onto them, and setListener wires the
 * clicks. The fields are read only in initViews and initData, so a setter called after those have
 * run changes nothing on screen. Every button click dismisses the dialog before notifying the
 * listener.
 */
package com.dortevio.mobile.component.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortevio.mobile.common.R;

public class CustomEditDialog extends BaseDialog {

    /**
     * Optional: when it is null, button clicks still dismiss the dialog but notify nobody.
     */
    private DialogListener mDialogListener;

    private String mTitle;
    private String mSubTitle;
    private TextView mTitleTV;
    private TextView mSubTitleTV;
    private boolean mIsSingleButton;

    private String mPotiveButtonText;
    private String mContent;
    private EditText mContentTV;
    /**
     * Zero means unset, and initData skips it, so a fully transparent color (value 0) cannot be
     * applied through this field.
     */
    private int mContentTextColor;
    private String mNegativeButtonText;
    private TextView mCancelTV;
    private Button mCancelButton;
    private Button mOkButton;
    private Button mSingleButton;
    /**
     * Zero means unset, so Gravity.NO_GRAVITY, which is also 0, cannot be requested and the
     * layout's gravity stays.
     */
    private int mContentGravity;
    private LinearLayout mTwoButtonsLayout;
    private FrameLayout mDialogBackgroundLayout;

    public void setDialogListener(DialogListener listener) {
        mDialogListener = listener;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_common_custom_edit_dialog;
    }

    @Override
    public void initViews(View rootView) {

        mTitleTV = (TextView) rootView.findViewById(R.id.tv_title);
        mSubTitleTV = (TextView) rootView.findViewById(R.id.tv_subtitle);
        mContentTV = (EditText) rootView.findViewById(R.id.tv_content);
        // Content of one character or fewer counts as absent here. For example, "a" has length 1,
        // so the fixed hint is set instead of the text.
        if (mContent != null && mContent.length() > 1) {
            mContentTV.setText(mContent);
        } else {
            mContentTV.setHint("请填写描述");
        }

        mCancelButton = (Button) rootView.findViewById(R.id.btn_cancel);
        mOkButton = (Button) rootView.findViewById(R.id.btn_ok);
        mTwoButtonsLayout = (LinearLayout) rootView.findViewById(R.id.layout_two_buttons);
        mSingleButton = (Button) rootView.findViewById(R.id.button_single);
        mDialogBackgroundLayout = (FrameLayout) rootView.findViewById(R.id.layout_dialog_bg);
        // An empty click listener makes the content area clickable, so taps inside it are consumed
        // there and do not reach the background layout, whose click dismisses the dialog.
        rootView.findViewById(R.id.layout_dialog_content).setOnClickListener(v -> {

        });

        // Hidden by default. initData shows it, and hides the two-button row, only when
        // single-button mode was requested.
        mSingleButton.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        if (!TextUtils.isEmpty(mTitle)) {
            mTitleTV.setText(mTitle);
        }
        if(!TextUtils.isEmpty(mSubTitle)){
            mSubTitleTV.setVisibility(View.VISIBLE);
            mSubTitleTV.setText(mSubTitle);
        }
        // Unlike the title, content is written without an emptiness check, so this replaces
        // whatever initViews put in the field, even when mContent is null or one character long.
        mContentTV.setText(mContent);

        // The cancel button takes the text stored by setPotiveButtonText, while the ok and single
        // buttons share the text from setNegativeButtonText.
        if (!TextUtils.isEmpty(mPotiveButtonText)) {
            mCancelButton.setText(mPotiveButtonText);
        }
        if (!TextUtils.isEmpty(mNegativeButtonText)) {
            mOkButton.setText(mNegativeButtonText);
            mSingleButton.setText(mNegativeButtonText);
        }
        if (mContentTextColor != 0) {
            mContentTV.setTextColor(mContentTextColor);
        }
        if (mContentGravity != 0) {
            mContentTV.setGravity(mContentGravity);
        }
        // When this flag is false, the layout's own visibility for both button areas is left
        // unchanged.
        if(mIsSingleButton){
            mSingleButton.setVisibility(View.VISIBLE);
            mTwoButtonsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setListener() {

        // Tapping outside the content area dismisses the dialog without calling the listener.
        mDialogBackgroundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
            }
        });

        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the callback, so the listener receives an already
                // dismissed dialog. This path passes no text.
                getDialog().dismiss();
                if (mDialogListener != null) {
                    mDialogListener.onPostiveButtonClick(getDialog());
                }
            }
        });

        mOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
                if (mDialogListener != null) {
                    // The field's text is read at click time, so it holds what the user typed, not
                    // necessarily the value given to setContent.
                    mDialogListener.onNegativeButtonClick(mContentTV.getText().toString(), getDialog());
                }
            }
        });

        mSingleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
                if (mDialogListener != null) {
                    // This is the same callback as the ok button, so a listener cannot tell which
                    // of the two was pressed.
                    mDialogListener.onNegativeButtonClick(mContentTV.getText().toString(),getDialog());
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

    public void setContent(String content) {
        mContent = content;
    }

    /**
     * Reads the live field rather than mContent. mContentTV is assigned in initViews, so calling
     * this earlier throws a NullPointerException.
     */
    public String getContent() {
        return mContentTV.getText().toString();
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
     * Only the ok and single buttons deliver the edited text; the cancel button reports just the
     * dialog.
     */
    public interface DialogListener {
        void onPostiveButtonClick(Dialog dialog);

        void onNegativeButtonClick(String content, Dialog dialog);
    }
}
