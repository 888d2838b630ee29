/*
 * Base for MVP fragments. onCreateView inflates the layout once, runs the setup hooks in a fixed
 * order and caches the root view, so later calls return that view instead of rebuilding it. The
 * status bar is reset on every call. The presenter is created lazily and is destroyed and cleared
 * in onDestroy.
 */
package com.dortevio.mobile.common.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortevio.mobile.common.R;
import com.dortevio.mobile.common.mvp.BasePresenter;
import com.dortevio.mobile.common.utils.StatusBarUtils;
import com.dortevio.mobile.component.textview.MediumFontTextView;

/**
 * @Description: ~ fragment 的基类
 */

public abstract class BaseMVPFragment<P extends BasePresenter> extends BaseFragment {
    private View rootView;
    private boolean isViewCreated = false;
    private P presenter;

    /** 提供统一子类中activity 使用的状态保存接口 **/
    private Bundle savedInstanceState;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
    }

    public Bundle getSavedInstanceState() {
        return savedInstanceState;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setStatusBarColor();
        if (rootView == null) {
            // With attachToRoot false, container only supplies layout params and the framework
            // adds the view itself.
            rootView = inflater.inflate(getLayoutResId(), container, false);
            // Views are bound first, then the back buttons, then onCreateSavedInstanceState,
            // listeners and finally data loading.
            initViews(rootView);
            initTitle(rootView);
            initTitleName(rootView);
            onCreateSavedInstanceState(savedInstanceState);
            setListener();
            initData();
        }
        // A cached view may still sit in its old parent; it is detached because a view that has a
        // parent cannot be added to another.
        ViewGroup mParent = (ViewGroup) rootView.getParent();
        if (null != mParent) {
            mParent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * onViewCreate h之前需要做的一些布局参数设置
     *
     * @param savedInstanceState
     */
    public void onCreateSavedInstanceState(Bundle savedInstanceState) {

    }

    /**
     * 返回布局文件的id
     *
     * @return resource layout id
     */
    public abstract int getLayoutResId();

    //返回当前view
    public abstract void initViews(View view);

    /**
     * Wires back_btn to finish the host if the layout has it; initTitleName does the same for
     * back_layout, and both run, so either id works.
     */
    public void initTitle(View view) {
        LinearLayout back_layout = view.findViewById(R.id.back_btn);
        if (back_layout != null) {
            back_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * The view must contain title_name, otherwise setText is called on null.
     */
    public void setTitle(View view, String text) {
        MediumFontTextView Title = view.findViewById(R.id.title_name);
        Title.setText(text);
    }

    public void initTitleName(View view) {
        LinearLayout back_layout = view.findViewById(R.id.back_layout);
        if (back_layout != null) {
            back_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    public void setTitleName(View view, String text) {
        MediumFontTextView Title_MediumFontTextView = view.findViewById(R.id.title_MediumFontTextView);
        Title_MediumFontTextView.setText(text);
    }

    public abstract void setListener();

    public abstract void initData();




    public abstract int getStatusBarColor();

    public abstract boolean statusBarIsLightMode();

    @Override
    public void onDestroy() {
        super.onDestroy();
        destoryPresenter();
    }


    /**
     * 子类必须实现该方法，在该方法中创建对应的presenter
     */
    public abstract P createPresenter();

    public P getPresenter() {
        if (presenter == null) {
            presenter = createPresenter();
            presenter.init();
        }
        return presenter;
    }

    public void destoryPresenter() {
        if (presenter == null) {
            return;
        }
        // Clearing the field lets a later getPresenter build a fresh presenter instead of
        // returning the destroyed one.
        presenter.destory();
        presenter = null;
    }

    /**
     * Calls getActivity() without a null check, so it must only run while the fragment is
     * attached, as it does from onCreateView.
     */
    private void setStatusBarColor(){

        if(getActivity().getWindow() == null){
            return;
        }
        StatusBarUtils.transparentStatusBar(getActivity().getWindow());
        if(statusBarIsLightMode()){
            StatusBarUtils.setLightMode(getActivity().getWindow());
        }else{
            StatusBarUtils.setDarkMode(getActivity().getWindow());
        }

    }


}
