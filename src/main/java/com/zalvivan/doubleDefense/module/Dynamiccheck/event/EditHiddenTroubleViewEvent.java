/*
 * Event that carries one DynamicCheckHiddenTroubleBean from the code that posts it to whatever
 * receives it; the bean is set in the constructor, can be replaced through the setter and is read
 * back with getmSubmitBean.
 */
package com.zalvivan.doubleDefense.module.Dynamiccheck.event;

import com.dortevio.mobile.common.event.BaseEvent;
import com.zalvivan.doubleDefense.module.Dynamiccheck.bean.DynamicCheckHiddenTroubleBean;

public class EditHiddenTroubleViewEvent extends BaseEvent {

    private DynamicCheckHiddenTroubleBean mSubmitBean;

    public EditHiddenTroubleViewEvent(DynamicCheckHiddenTroubleBean mSubmitBean) {
        this.mSubmitBean = mSubmitBean;
    }

    public DynamicCheckHiddenTroubleBean getmSubmitBean() {
        return mSubmitBean;
    }

    public void setmSubmitBean(DynamicCheckHiddenTroubleBean mSubmitBean) {
        this.mSubmitBean = mSubmitBean;
    }
}
