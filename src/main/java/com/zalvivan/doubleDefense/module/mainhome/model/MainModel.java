/*
 * Home-screen model whose init and destroy hooks do nothing; MainPresenter.createModel supplies it
 * as the presenter's BaseModel.
 */
package com.zalvivan.doubleDefense.module.mainhome.model;

import com.dortevio.mobile.common.mvp.BaseModel;

/**
 * 主页
 */

public class MainModel extends BaseModel {

    @Override
    public void init() {

    }

    @Override
    public void destroy() {

    }
}
