/*
 * Carries one HiddenTroubleReport in a BaseEvent; the add fragment posts it through EventBusUtils
 * when the form is completed, holding the report it has just filled.
 */
package com.zalvivan.doubleDefense.module.hiddentroublereport.event;

import com.dortevio.mobile.common.event.BaseEvent;
import com.zalvivan.doubleDefense.module.hiddentroublereport.bean.HiddenTroubleReport;

/**
 * 编辑事件传递
 */

public class HiddenTroubleReportEditToListEvent extends BaseEvent {

    /**
     * Named like its type; in method bodies the bare name resolves to this field, as in the
     * setter's assignment.
     */
    private HiddenTroubleReport HiddenTroubleReport;

    public HiddenTroubleReportEditToListEvent(HiddenTroubleReport hiddenTroubleReport) {
        this.HiddenTroubleReport = hiddenTroubleReport;
    }

    public com.zalvivan.doubleDefense.module.hiddentroublereport.bean.HiddenTroubleReport getHiddenTroubleReport() {
        return HiddenTroubleReport;
    }

    public void setHiddenTroubleReport(com.zalvivan.doubleDefense.module.hiddentroublereport.bean.HiddenTroubleReport hiddenTroubleReport) {
        HiddenTroubleReport = hiddenTroubleReport;
    }
}
