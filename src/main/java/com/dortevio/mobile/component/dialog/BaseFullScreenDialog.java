/*
 * Base DialogFragment with the same setup order as BaseDialog but without the immersive system UI
 * flags, so the status and navigation bars stay visible. onCreateView inflates the subclass
 * layout, lets the window draw system bar backgrounds, then runs initViews, setListener and
 * initData in that order. onStart makes outside touches cancel the dialog, sizes the window to the
 * full screen and sets the window animation only if the subclass enables it.
 */
package com.dortevio.mobile.component.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.dortevio.mobile.common.R;

public abstract class BaseFullScreenDialog extends DialogFragment {

    @Override
    public void onStart() {
        super.onStart();
        getDialog().setCanceledOnTouchOutside(true);
        initDialogWindow(getDialog().getWindow());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.customdialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View dialogView = inflater.inflate(getLayoutResID(), container, false);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // Order matters: setListener and initData in subclasses rely on the view references that
        // initViews assigns.
        initViews(dialogView);
        setListener();
        initData();
        return dialogView;
    }

    /**
     * 是否设置Window动画
     */
    public abstract boolean enableWindowAnim();

    /**
     * Called on each onStart; a null window is ignored rather than failing.
     */
    private void initDialogWindow(Window window) {
        if (window == null) {
            return;
        }

        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        if (enableWindowAnim()) {
            window.setWindowAnimations(R.style.dialogWindowAnim);
        }
    }

    public abstract int getLayoutResID();

    public abstract void initViews(View v);

    public abstract void setListener();

    public abstract void initData();

}
