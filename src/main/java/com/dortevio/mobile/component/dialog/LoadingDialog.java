/*
 * Shows a loading indicator with an optional message on top of BaseDialog, using the
 * fragment_common_loading_dialog layout. setLoadingMessage stores the text and initData copies it
 * into the message view. No listeners are wired, and isShowing reports whether the underlying
 * dialog window is up.
 */
package com.dortevio.mobile.component.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dortevio.mobile.common.R;

public class LoadingDialog extends BaseDialog {
    private String mLoadingMessage;

    private ProgressBar mLoadingBar;
    private TextView mLoadingMessageTV;

    @Override
    public boolean enableWindowAnim() {
        return false;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_common_loading_dialog;
    }

    @Override
    public void initViews(View root) {
        mLoadingBar = root.findViewById(R.id.pb_loading);
        mLoadingMessageTV = root.findViewById(R.id.tv_loading_message);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData() {
        // A null or empty message keeps the layout's own text.
        if(!TextUtils.isEmpty(mLoadingMessage)){
            mLoadingMessageTV.setText(mLoadingMessage);
        }
    }

    public void setLoadingMessage(String message){
        mLoadingMessage = message;
    }

    public boolean isShowing(){
        // getDialog() is null until the dialog has been created, so this returns false instead of
        // throwing.
        if (getDialog() == null)
            return false;
        else
            return getDialog().isShowing();
    }
}
