/*
 * Hosts one BaseFragment in R.id.fragment_container. onCreate styles the status bar, sets the
 * container layout and calls getIntentExtras before creating the fragment, so createFragment can
 * use what that hook reads. Back presses go to the hosted fragment's onBackPressed while there is
 * one. showDialog shows a modal dialog whose confirm action the caller supplies.
 */
package com.dortevio.mobile.common.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dortevio.mobile.common.R;
import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.common.utils.StatusBarUtils;

/**
 * @Description: ~ activity，用来寄生不同的fragment
 * <p>
 * 里面有4个两个函数需要实现
 * getStatusBarColor:需要设置的颜色 ； 不需要设置就不用管
 * statusBarIsLightMode：使用深色还是白色
 * <p>
 * createFragment 创建真正对应的fragment数据
 * getIntentExtras 可选实现
 */

public abstract class SingleFragmentActivity extends BaseActivity {


    /**
     * Stays null when createFragment returns null; back handling then falls back to the default.
     */
    private BaseFragment mFragment;

    /**
     * The last dialog from showDialog; the confirm button dismisses whatever this holds.
     */
    private Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor();
        setContentView(R.layout.base_common_fragmnet_activity);
        getIntentExtras();
        initFragment();
    }


    @Override
    public void onBackPressed() {
        // The fragment hook handles back when a fragment is shown; its default calls finish().
        if (mFragment != null) {
            mFragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key the fragment handles the press and super is skipped, so the default
        // back handling does not also run; other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mFragment != null) {
                mFragment.onBackPressed();
                return false;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public interface onDialogClick {
        public void onClick();
    }


    public void showDialog(String title, String confirm, String content, final onDialogClick OkClick) {
        View view = getLayoutInflater().inflate(R.layout.public_dialog_permission, null);
        TextView txtContent = (TextView) view.findViewById(R.id.txtContent);
        ((TextView) view.findViewById(R.id.txtTitle)).setText(title);
        txtContent.setText(content);
        // The button text is replaced only when stringNotNull accepts confirm; otherwise the
        // layout's text stays. The button dismisses the dialog before calling OkClick, which may
        // be null.
        if (DataUtils.stringNotNull(confirm)) {
            ((Button) view.findViewById(R.id.btnRight)).setText(confirm);
        }
        view.findViewById(R.id.btnRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (OkClick != null) {
                    OkClick.onClick();
                }
            }
        });
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
        else
            builder = new AlertDialog.Builder(this);
        builder.setInverseBackgroundForced(true);
        builder.setView(view);
        dialog = builder.show();
        // Neither outside taps nor the back key close it, so only the button does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        try {
            // Makes the view two levels above contentDialog transparent; any failure, such as a
            // missing id, is ignored and the default background stays.
            View dialogView = (View) dialog.getWindow().getDecorView().findViewById(R.id.contentDialog)
                    .getParent().getParent();
            dialogView.setBackgroundColor(getResources().getColor(R.color.transparent_easy_photos));
        } catch (Exception e) {
        }
    }


    private void initFragment() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager == null) {
            return;
        }
        // After recreation the manager has already restored a fragment into the container, so it
        // is reused instead of adding a second copy.
        if (manager.findFragmentById(R.id.fragment_container) instanceof BaseFragment) {
            mFragment = (BaseFragment) manager.findFragmentById(R.id.fragment_container);
            return;
        }
        FragmentTransaction mFragmentTransaction = manager.beginTransaction();
        if (mFragmentTransaction == null) {
            return;
        }
        mFragment = createFragment();
        if (mFragment == null) {
            return;
        }
        mFragmentTransaction.add(R.id.fragment_container, mFragment);
        // The add goes through even after state was saved, but it may then be lost on restore.
        mFragmentTransaction.commitAllowingStateLoss();
    }


    private void setStatusBarColor() {
        // 0 skips all styling, including light or dark mode. Any other value is a colour resource
        // id, resolved with getColor before it is applied.
        if (getStatusBarColor() == 0) {
            return;
        }


        if (getWindow() == null) {
            return;
        }
        StatusBarUtils.transparentStatusBar(getWindow());

        StatusBarUtils.setStatusBarColor(getWindow(), getResources().getColor(getStatusBarColor()), 0);

        if (statusBarIsLightMode()) {
            StatusBarUtils.setLightMode(getWindow());
        } else {
            StatusBarUtils.setDarkMode(getWindow());
        }

    }


    /**
     * 获取状态颜色
     */
    public abstract int getStatusBarColor();


    /***
     * 获取颜色深浅
     */
    public abstract boolean statusBarIsLightMode();

    /**
     * 活的需要显示内容的fragment
     */
    public abstract BaseFragment createFragment();


    /**
     * Empty hook run before initFragment; override it to read the intent extras that
     * createFragment needs.
     */
    public void getIntentExtras() {

    }


}
