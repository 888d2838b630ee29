/*
 * A model with no state; init and destroy do nothing.
 */
package com.zalvivan.doubleDefense.persontools.model;

import com.dortevio.mobile.common.mvp.BaseModel;

public class ChoosePersonModel extends BaseModel {
    @Override
    public void init() {

    }

    @Override
    public void destroy() {

    }
}
