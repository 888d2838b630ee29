/*
 * Event pairing a HiddenTroubleBean with a serial-number string, both given to the constructor. A
 * receiver reads them back through the getters, and the setters let either value be replaced after
 * the event is built.
 */
package com.zalvivan.doubleDefense.module.inspectionTask.event;

import com.dortevio.mobile.common.event.BaseEvent;
import com.zalvivan.doubleDefense.module.inspectionTask.bean.InspectionTaskDetailItemBean;

public class UpdataViewEvent extends BaseEvent {
    /**
     * The constructor checks neither argument, so a null bean or null string is stored and
     * returned as given.
     */
    private InspectionTaskDetailItemBean.HiddenTroubleBean mSubmitBean;
    private String screeningTaskSourceOfDangerSn;

    public UpdataViewEvent(InspectionTaskDetailItemBean.HiddenTroubleBean mSubmitBean, String screeningTaskSourceOfDangerSn) {
        this.mSubmitBean = mSubmitBean;
        this.screeningTaskSourceOfDangerSn = screeningTaskSourceOfDangerSn;
    }

    public InspectionTaskDetailItemBean.HiddenTroubleBean getmSubmitBean() {
        return mSubmitBean;
    }

    public void setmSubmitBean(InspectionTaskDetailItemBean.HiddenTroubleBean mSubmitBean) {
        this.mSubmitBean = mSubmitBean;
    }

    public String getScreeningTaskSourceOfDangerSn() {
        return screeningTaskSourceOfDangerSn;
    }

    public void setScreeningTaskSourceOfDangerSn(String screeningTaskSourceOfDangerSn) {
        this.screeningTaskSourceOfDangerSn = screeningTaskSourceOfDangerSn;
    }
}
