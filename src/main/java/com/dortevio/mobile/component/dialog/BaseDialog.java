/*
 * Base DialogFragment that fixes the order in which subclasses build their content. onCreate
 * applies a frameless custom style. onCreateView inflates the subclass layout, lets the window
 * draw system bar backgrounds, puts the decor view into immersive full screen, then calls
 * initViews, setListener and initData in that order. onStart makes outside touches cancel the
 * dialog, stretches the window to the full screen and applies the window animation only when the
 * subclass asks for it. Subclasses supply the layout id, the three setup hooks and the animation
 * choice.
 */
package com.dortevio.mobile.component.dialog;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.dortevio.mobile.common.R;

public abstract class BaseDialog extends DialogFragment {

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

        // 全屏沉浸式
        fullScreenImmersive(getDialog().getWindow().getDecorView());

        // initViews must run first because setListener and initData in the subclasses use the view
        // fields it fills; with any other order those fields are still null.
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
     * 使v处于沉浸式（全屏）
     */
    private void fullScreenImmersive(View v) {
        // IMMERSIVE_STICKY and the related layout flags exist only from API 19 (KitKat), so older
        // devices keep the default system UI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            v.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Runs from onStart, so the layout and animation are applied again each time the fragment
     * starts; a null window is skipped.
     */
    private void initDialogWindow(Window window) {
        if (window == null) {
            return;
        }

        // Both dimensions are MATCH_PARENT, so the window covers the whole screen and the inflated
        // layout decides where its content sits.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        if (enableWindowAnim()) {
            window.setWindowAnimations(R.style.dialogWindowAnim);
        }
    }

    /**
     * Inflated in onCreateView with the dialog's container and attachToRoot false, so it must name
     * a valid layout resource.
     */
    public abstract int getLayoutResID();

    public abstract void initViews(View v);

    public abstract void setListener();

    public abstract void initData();

}
