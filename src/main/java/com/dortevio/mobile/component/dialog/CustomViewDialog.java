/*
 * Builds a configurable confirm dialog on top of BaseDialog. Callers use the setters to store the
 * title, subtitle, content, button labels, content gravity and color, and whether one or two
 * buttons show. initData later copies those fields onto the views that initViews looked up from
 * the fragment_common_custom_view_dialog layout. setListener makes a tap on the background a plain
 * dismiss, and makes each button dismiss and then call a DialogListener method. Values only reach
 * the screen when initData runs.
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

/**
 * 自定义 dialog
 */
public class CustomViewDialog extends BaseDialog {
    private String mTitle;//标题
    private String mSubTitle;//次级标题
    private String mContent;//内容
    private boolean mIsSingleButton;//是否只显示一个按钮
    private String mNegativeButtonText;//负面按钮的文字，如：确定、确认等文字
    private String mPotiveButtonText;//积极按钮的文字，如：取消、不用了等文字
    private int mContentGravity;//内容的gravity属性
    private int mContentTextColor;//内容文字的颜色

    private TextView mTitleTV;
    private TextView mSubTitleTV;
    private TextView mContentTV;
    private TextView mCancelTV;
    private FrameLayout mDialogBackgroundLayout;
    private Button mCancelButton;
    private LinearLayout mTwoButtonsLayout;
    private Button mOkButton;
    private Button mSingleButton;

    /**
     * Optional; when null, button taps still dismiss the dialog but report nothing.
     */
    private DialogListener mDialogListener;

    @Override
    public boolean enableWindowAnim() {
        return false;
    }

    /**
     * Both callbacks receive the dialog after dismiss() has already been called on it.
     * onPostiveButtonClick comes from the cancel button, and onNegativeButtonClick from the OK and
     * single buttons, matching how the label fields pair the texts with the buttons.
     */
    public interface DialogListener {
        void onPostiveButtonClick(Dialog dialog);

        void onNegativeButtonClick(Dialog dialog);
    }

    public void setDialogListener(DialogListener dialogListener) {
        mDialogListener = dialogListener;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_common_custom_view_dialog;
    }

    @Override
    public void initViews(View root) {
        mTitleTV = root.findViewById(R.id.tv_title);
        mSubTitleTV = root.findViewById(R.id.tv_subtitle);
        mContentTV = root.findViewById(R.id.tv_content);
        mCancelButton = root.findViewById(R.id.btn_cancel);
        mOkButton = root.findViewById(R.id.btn_ok);
        mTwoButtonsLayout = root.findViewById(R.id.layout_two_buttons);
        mSingleButton = root.findViewById(R.id.button_single);
        mDialogBackgroundLayout = root.findViewById(R.id.layout_dialog_bg);
        // 拦截内容区域的点击，避免触发背景的关闭
        root.findViewById(R.id.layout_dialog_content).setOnClickListener(v -> {
        });
        // Starts hidden so the two-button row is the default; initData shows it again only when
        // mIsSingleButton is set.
        mSingleButton.setVisibility(View.GONE);
    }

    @Override
    public void setListener() {
        // Closes without calling mDialogListener; only the three buttons report a choice.
        mDialogBackgroundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });
        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then reports; the getDialog() handed to the listener is the
                // same, now dismissed, dialog.
                getDialog().dismiss();
                if(mDialogListener!=null){
                    // The cancel button reports through onPostiveButtonClick and is the button
                    // that initData labels with mPotiveButtonText.
                    mDialogListener.onPostiveButtonClick(getDialog());
                }
            }
        });
        mOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
                if(mDialogListener!=null){
                    // The OK button reports through onNegativeButtonClick and carries
                    // mNegativeButtonText.
                    mDialogListener.onNegativeButtonClick(getDialog());
                }
            }
        });

        mSingleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Single-button mode reuses the OK path, with the same label field and the same
                // onNegativeButtonClick callback.
                getDialog().dismiss();
                if(mDialogListener!=null){
                    mDialogListener.onNegativeButtonClick(getDialog());
                }
            }
        });
    }

    /**
     * Each value is applied only when set: a null or empty string, gravity 0 and color 0 leave
     * whatever the layout defines. The view fields from initViews must already be filled, or the
     * first view call throws NullPointerException.
     */
    @Override
    public void initData() {
        if(!TextUtils.isEmpty(mTitle)) mTitleTV.setText(mTitle);
        // The subtitle is made visible only here; with no subtitle, its visibility stays as the
        // layout sets it.
        if(!TextUtils.isEmpty(mSubTitle)){
            mSubTitleTV.setVisibility(View.VISIBLE);
            mSubTitleTV.setText(mSubTitle);
        }
        if(!TextUtils.isEmpty(mContent)){
            mContentTV.setText(mContent);
            // With content but no subtitle, the content box gets a fixed height from
            // R.dimen.public_view_size_120px. The cast needs tv_content's parent to be a
            // LinearLayout, or it throws ClassCastException. With no content, the layout height is
            // kept.
            if(TextUtils.isEmpty(mSubTitle)){
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)mContentTV.getLayoutParams();
                layoutParams.height = (int)getResources().getDimension(R.dimen.public_view_size_120px);
                mContentTV.setLayoutParams(layoutParams);
            }
        }
        if(!TextUtils.isEmpty(mPotiveButtonText)){
            mCancelButton.setText(mPotiveButtonText);
        }
        if(!TextUtils.isEmpty(mNegativeButtonText)){
            mOkButton.setText(mNegativeButtonText);
            mSingleButton.setText(mNegativeButtonText);
        }
        // 0 equals Gravity.NO_GRAVITY and is treated as not set.
        if(mContentGravity!=0){
            mContentTV.setGravity(mContentGravity);
        }
        // 0 means not set, so a fully transparent color (0x00000000) is never applied.
        if(mContentTextColor!=0){
            mContentTV.setTextColor(mContentTextColor);
        }
        // Swaps the two-button row for the single button. When the flag is false, the state from
        // initViews stays, with the single button hidden.
        if(mIsSingleButton){
            mSingleButton.setVisibility(View.VISIBLE);
            mTwoButtonsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Setters only store values; they take effect the next time initData runs.
     */
    public void setTitle(String title){
        this.mTitle = title;
    }

    public void setSubTitle(String subTitle){
        this.mSubTitle = subTitle;
    }

    public void setIsSingleButton(boolean isSingleButton){
        this.mIsSingleButton = isSingleButton;
    }

    public void setContent(String content){
        this.mContent = content;
    }

    public void setPotiveButtonText(String buttonText){
        this.mPotiveButtonText = buttonText;
    }

    public void setNegativeButtonText(String buttonText){
        this.mNegativeButtonText = buttonText;
    }

    public void setContentGravity(int contentGravity){
        this.mContentGravity = contentGravity;
    }

    public void setContentTextColor(int contentTextColor){
        this.mContentTextColor = contentTextColor;
    }
}
