/*
 * Shows a modal choice prompt with a title, an optional subtitle, a content text view and a set of
 * buttons: cancel, ok and fault, or a single button. Each outcome is reported through its own
 * listener method. Setters store values in fields; initViews finds the views and sets a fixed
 * hint, initData applies the stored values, and setListener wires the clicks. Values set after
 * initData has run are not shown, because the fields are read only there. When content is given
 * without a subtitle, the content view is resized to a fixed height taken from a dimension
 * resource.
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

public class CustomRadioDialog extends BaseDialog {

    /**
     * Optional: when it is null, clicks only dismiss the dialog.
     */
    private DialogListener mDialogListener;

    private String mTitle;
    private String mSubTitle;
    private TextView mTitleTV;
    private TextView mSubTitleTV;
    private boolean mIsSingleButton;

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
    private Button mFaultButton;
    private Button mSingleButton;
    /**
     * Zero means unset, so Gravity.NO_GRAVITY, also 0, cannot be requested.
     */
    private int mContentGravity;
    private LinearLayout mTwoButtonsLayout;
    private FrameLayout mDialogBackgroundLayout;

    public void setDialogListener(DialogListener listener) {
        mDialogListener = listener;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_common_custom_radio_dialog;
    }

    @Override
    public void initViews(View rootView) {

        mTitleTV = (TextView) rootView.findViewById(R.id.tv_title);
        mSubTitleTV = (TextView) rootView.findViewById(R.id.tv_subtitle);
        mContentTV = (TextView) rootView.findViewById(R.id.tv_content);
        // The fixed hint is set before any content, so it stays visible whenever initData leaves
        // the content empty.
        mContentTV.setHint("请输入");
        mCancelButton = (Button) rootView.findViewById(R.id.btn_cancel);
        mOkButton = (Button) rootView.findViewById(R.id.btn_ok);
        // initData never changes this button's text or visibility, so it appears however the
        // layout declares it, whatever the single-button setting.
        mFaultButton = (Button) rootView.findViewById(R.id.btn_fault);
        mTwoButtonsLayout = (LinearLayout) rootView.findViewById(R.id.layout_two_buttons);
        mSingleButton = (Button) rootView.findViewById(R.id.button_single);
        mDialogBackgroundLayout = (FrameLayout) rootView.findViewById(R.id.layout_dialog_bg);
        // An empty listener makes the content area consume its own taps, so they never reach the
        // background layout that dismisses the dialog.
        rootView.findViewById(R.id.layout_dialog_content).setOnClickListener(v -> {

        });

        // Hidden by default, and shown only by single-button mode in initData.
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
        // Null or empty content leaves the text empty, so the hint from initViews shows and the
        // height stays as the layout sets it.
        if(!TextUtils.isEmpty(mContent)){
            mContentTV.setText(mContent);
            if(TextUtils.isEmpty(mSubTitle)){
                // The height change applies only with content and no subtitle. The cast assumes
                // the content view's parent is a LinearLayout, and getDimension returns pixels as
                // a float, which the int cast truncates.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)mContentTV.getLayoutParams();
                layoutParams.height = (int)getResources().getDimension(R.dimen.public_view_size_120px);
                mContentTV.setLayoutParams(layoutParams);
            }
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
        // When this flag is false, both button areas keep the visibility the layout declares.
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
                // dismissed dialog.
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
                    mDialogListener.onNegativeButtonClick(getDialog());
                }
            }
        });
        // The fault button has its own callback, so a listener can tell it apart from ok and
        // cancel.
        mFaultButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
                if (mDialogListener != null) {
                    mDialogListener.onFaultButtonClick(getDialog());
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

    public void setContent(String content) {
        mContent = content;
    }

    /**
     * Reads the view, not mContent, so with no content it returns an empty string rather than the
     * hint. mContentTV is assigned in initViews, so calling this earlier throws a
     * NullPointerException.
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
     * None of the callbacks carries the content; callers read it through getContent.
     */
    public interface DialogListener {
        void onPostiveButtonClick(Dialog dialog);

        void onNegativeButtonClick(Dialog dialog);

        void onFaultButtonClick(Dialog dialog);
    }
}
