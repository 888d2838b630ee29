/*
 * Carries one sampling entry with only an analyst, a date and three content readings. It lacks the
 * id, number, unitSn, finiteSpaceWorkId and analystName of
 * LimitSpaceDetailBen.SamplingAnalysisBean. SpaceSubmitWorkJobBean lists this type.
 */
package com.zalvivan.doubleDefense.module.JobTicket.bean;

public class SamplingAnalysis {

    private String analyst;
    /**
     * Readings are ints, so only whole numbers fit, and an unset reading comes back as 0.
     */
    private int combustibleGasContent;
    private int harmfulContent;
    private int oxygenContent;
    /**
     * The date is a raw string that nothing parses.
     */
    private String samplingDate;

    public String getSamplingDate() {
        return samplingDate;
    }

    public void setSamplingDate(String samplingDate) {
        this.samplingDate = samplingDate;
    }

    public int getHarmfulContent() {
        return harmfulContent;
    }

    public void setHarmfulContent(int harmfulContent) {
        this.harmfulContent = harmfulContent;
    }

    public int getCombustibleGasContent() {
        return combustibleGasContent;
    }

    public void setCombustibleGasContent(int combustibleGasContent) {
        this.combustibleGasContent = combustibleGasContent;
    }

    public int getOxygenContent() {
        return oxygenContent;
    }

    public void setOxygenContent(int oxygenContent) {
        this.oxygenContent = oxygenContent;
    }

    public String getAnalyst() {
        return analyst;
    }

    public void setAnalyst(String analyst) {
        this.analyst = analyst;
    }
}
