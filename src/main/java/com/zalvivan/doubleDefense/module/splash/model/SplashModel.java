/*
 * Model for the splash module; its init and destroy hooks do nothing.
 */
package com.zalvivan.doubleDefense.module.splash.model;

import com.dortevio.mobile.common.mvp.BaseModel;

public class SplashModel extends BaseModel {

    @Override
    public void init() {

    }

    @Override
    public void destroy() {

    }

}
