/*
 * Wraps a list of HiddenTroubleReport beans in one object; the list starts empty, and the setter
 * swaps in the caller's list reference, null included.
 */
package com.zalvivan.doubleDefense.module.hiddentroublereport.bean;

import java.util.ArrayList;
import java.util.List;

public class HiddenTroubleReportAddParam {

    List<HiddenTroubleReport> hiddenTroubleReports = new ArrayList<>();


    public List<HiddenTroubleReport> getHiddenTroubleReports() {
        return hiddenTroubleReports;
    }

    public void setHiddenTroubleReports(List<HiddenTroubleReport> hiddenTroubleReports) {
        this.hiddenTroubleReports = hiddenTroubleReports;
    }
}
