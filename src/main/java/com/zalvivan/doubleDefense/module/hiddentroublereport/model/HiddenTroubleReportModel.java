/*
 * A BaseModel whose init and destroy hooks are empty, so it keeps no state.
 */
package com.zalvivan.doubleDefense.module.hiddentroublereport.model;

import com.dortevio.mobile.common.mvp.BaseModel;

public class HiddenTroubleReportModel extends BaseModel {

    @Override
    public void init() {

    }

    @Override
    public void destroy() {

    }
}
