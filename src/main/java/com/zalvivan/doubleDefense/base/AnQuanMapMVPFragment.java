/*
 * Base fragment that builds its view once and runs the subclass hooks in a fixed order: layout,
 * views, saved state, listeners, presenter and then data. The inflated view is cached across
 * onCreateView calls. The presenter lives until onDestroy, where it is destroyed and cleared.
 */
package com.zalvivan.doubleDefense.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortevio.mobile.common.mvp.BasePresenter;
import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.utils.StatusBarUtils;

public abstract class AnQuanMapMVPFragment<P extends BasePresenter> extends BaseFragment {

    /**
     * Cached view reused for the life of the fragment instance.
     */
    private View rootView;
    public P presenter;

    public abstract int getLayoutResId();

    // 获取状态栏颜色 如果没有传 0
    public abstract int getStatusBarColor();

    // 状态栏颜色是否是白色，true白色，false黑色
    public abstract boolean statusBarIsLightMode();

    public abstract void initViews(View rootView);

    public void onCreateSavedInstanceState(Bundle savedInstanceState) {
    }

    public abstract void setListener();

    public abstract P createPresenter();

    public abstract void initData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The status bar is styled on every onCreateView, including when the cached view is
        // reused.
        setStatusBarColor();
        // Setup runs only on the first call, so later calls do not rerun initData or create a new
        // presenter.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutResId(), container, false);
            initViews(rootView);
            onCreateSavedInstanceState(savedInstanceState);
            setListener();
            // The presenter is created after the listeners and before initData, so initData can
            // use it.
            initPresenter();
            initData();
        }

        // 缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destoryPresenter();
    }

    public void initPresenter() {
        presenter = createPresenter();
        if (presenter == null) {
            return;
        }
        presenter.init();
    }

    public void destoryPresenter() {
        if (presenter == null) {
            return;
        }
        presenter.destory();
        // Clearing the field makes a second destroy call do nothing.
        presenter = null;
    }

    /**
     * 设置状态栏颜色，未指定颜色或没有窗口时不处理
     */
    private void setStatusBarColor() {
        // The value is used as a color resource id, so 0 means no color and leaves the status bar
        // unchanged.
        if (getStatusBarColor() == 0) {
            return;
        }

        if (getActivity().getWindow() == null) {
            return;
        }

        StatusBarUtils.transparentStatusBar(getActivity().getWindow());

        StatusBarUtils.setStatusBarColor(getActivity().getWindow(), getResources().getColor(getStatusBarColor()), 0);

        // 黑字模式
        if (statusBarIsLightMode()) {
            StatusBarUtils.setLightMode(getActivity().getWindow());
        } else {
            // 白字模式
            StatusBarUtils.setDarkMode(getActivity().getWindow());
        }
    }
}
