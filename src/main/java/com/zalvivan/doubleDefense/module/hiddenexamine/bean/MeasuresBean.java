/*
 * Pairs a measuresSn with a fileName, two names also found on HiddenTroubleAuditBean. Both start
 * null, and each accessor only reads or overwrites its field.
 */
package com.zalvivan.doubleDefense.module.hiddenexamine.bean;

public class MeasuresBean {

    private String measuresSn;
    private String fileName;

    public String getMeasuresSn() {
        return measuresSn;
    }

    public void setMeasuresSn(String measuresSn) {
        this.measuresSn = measuresSn;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
