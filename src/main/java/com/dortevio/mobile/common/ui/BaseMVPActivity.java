/*
 * Template for MVP screens. After BaseActivity's setup, onCreate sets the layout from
 * getResLayoutId, then calls initViews, setListener and initData in that order, so views exist
 * before listeners and data loading use them. The presenter is built on demand and destroyed in
 * onDestroy.
 */
package com.dortevio.mobile.common.ui;

import android.os.Bundle;

import com.dortevio.mobile.common.mvp.BasePresenter;

/**
 * @Description: ~ mvp 中的
 * 1、初始化控件
 * 2、设置监听
 * 3、加载数据             写一个子类继承就行了，里面操作少。
 */

public abstract class BaseMVPActivity<P extends BasePresenter> extends BaseActivity {

    public abstract void initViews();

    public abstract void setListener();

    public abstract void initData();


    public abstract int getResLayoutId();

    /**
     * presenter 就是实现类
     */
    public abstract P createPresenter();

    private P presenter;

    /**
     * 初始化该对象
     */
    public P getPresenter() {
        // The first call creates and initialises the presenter; later calls return the same one.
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
        presenter.destory();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getResLayoutId());
        initViews();
        setListener();
        initData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        destoryPresenter();
    }
}
