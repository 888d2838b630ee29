/*
 * Carries one HiddenTroubleReport in a BaseEvent toward the add fragment, which receives it as a
 * sticky event and prefills its form from the report it holds.
 */
package com.zalvivan.doubleDefense.module.hiddentroublereport.event;

import com.dortevio.mobile.common.event.BaseEvent;
import com.zalvivan.doubleDefense.module.hiddentroublereport.bean.HiddenTroubleReport;

/**
 * 列表到编辑
 */

public class HiddenTroubleReportListToEditEvent extends BaseEvent {
    /**
     * Named like its type; inside method bodies the bare name resolves to this field, not the
     * class.
     */
    private HiddenTroubleReport HiddenTroubleReport;

    public HiddenTroubleReportListToEditEvent(HiddenTroubleReport hiddenTroubleReport) {
        this.HiddenTroubleReport = hiddenTroubleReport;
    }

    public com.zalvivan.doubleDefense.module.hiddentroublereport.bean.HiddenTroubleReport getHiddenTroubleReport() {
        return HiddenTroubleReport;
    }

    public void setHiddenTroubleReport(com.zalvivan.doubleDefense.module.hiddentroublereport.bean.HiddenTroubleReport hiddenTroubleReport) {
        HiddenTroubleReport = hiddenTroubleReport;
    }
}
