/*
 * Model with no requests: its init and destroy hooks are both empty.
 */
package com.zalvivan.doubleDefense.module.minestar.model;

import com.dortevio.mobile.common.mvp.BaseModel;

public class NoCompleteTaskModel extends BaseModel {


    @Override
    public void init(){

    }

    @Override
    public void destroy(){

    }

}
