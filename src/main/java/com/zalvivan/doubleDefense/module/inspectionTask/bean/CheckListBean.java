/*
 * Holds one risk point planned for checking, as plain data. Scalar fields describe the point, and
 * two nested lists carry its description rows and its control-measure rows. Every field is
 * private, with a getter and setter that store and return the value as given, with no copying or
 * validation. Both nested classes hold their own sourceOfDangerSn along with unit identifiers, the
 * same field name the parent uses, and nothing here checks that a child's value matches the
 * parent's.
 */
package com.zalvivan.doubleDefense.module.inspectionTask.bean;

import java.util.List;

//拟检查的风险点
public class CheckListBean {

    /**
     * A single description string kept beside the sourceOfDangerDescription list. No code here
     * keeps the two in step.
     */
    private String riskDescription;
    private String screeningListSn;
    private String sourceOfDangerSn;
    /**
     * Int fields default to 0 when never set, so a getter returning 0 cannot tell an unset value
     * from a real 0.
     */
    private int controlClassification;
    private String sourceOfDangerName;
    private String controlsEmphasis;
    /**
     * Stored as a bare int with no range check; any value assigned is returned unchanged.
     */
    private int status;
    /**
     * Also a bare int; nothing here fixes its unit or allowed values.
     */
    private int searchCycle;
    /**
     * Both list fields start null, not empty, until a setter runs, so callers iterating them must
     * check for null first.
     */
    private List<SourceOfDangerDescriptionBean> sourceOfDangerDescription;
    private List<RiskControlMeasureTypeDetailBean> riskControlMeasureTypeDetail;

    //风险描述
    public String getRiskDescription() {
        return riskDescription;
    }

    public void setRiskDescription(String riskDescription) {
        this.riskDescription = riskDescription;
    }

    public String getScreeningListSn() {
        return screeningListSn;
    }

    public void setScreeningListSn(String screeningListSn) {
        this.screeningListSn = screeningListSn;
    }

    public String getSourceOfDangerSn() {
        return sourceOfDangerSn;
    }

    public void setSourceOfDangerSn(String sourceOfDangerSn) {
        this.sourceOfDangerSn = sourceOfDangerSn;
    }

    public int getControlClassification() {
        return controlClassification;
    }

    public void setControlClassification(int controlClassification) {
        this.controlClassification = controlClassification;
    }

    public String getSourceOfDangerName() {
        return sourceOfDangerName;
    }

    public void setSourceOfDangerName(String sourceOfDangerName) {
        this.sourceOfDangerName = sourceOfDangerName;
    }

    public String getControlsEmphasis() {
        return controlsEmphasis;
    }

    public void setControlsEmphasis(String controlsEmphasis) {
        this.controlsEmphasis = controlsEmphasis;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSearchCycle() {
        return searchCycle;
    }

    public void setSearchCycle(int searchCycle) {
        this.searchCycle = searchCycle;
    }

    /**
     * Returns the stored list itself, so adding or removing through the result changes this bean.
     */
    public List<SourceOfDangerDescriptionBean> getSourceOfDangerDescription() {
        return sourceOfDangerDescription;
    }

    /**
     * Stores the reference as passed. Later changes the caller makes to that list show up here,
     * and a null argument clears the field.
     */
    public void setSourceOfDangerDescription(List<SourceOfDangerDescriptionBean> sourceOfDangerDescription) {
        this.sourceOfDangerDescription = sourceOfDangerDescription;
    }

    public List<RiskControlMeasureTypeDetailBean> getRiskControlMeasureTypeDetail() {
        return riskControlMeasureTypeDetail;
    }

    public void setRiskControlMeasureTypeDetail(List<RiskControlMeasureTypeDetailBean> riskControlMeasureTypeDetail) {
        this.riskControlMeasureTypeDetail = riskControlMeasureTypeDetail;
    }

    /**
     * One description row belonging to a risk point. Its identifier fields mirror the parent's,
     * plus a row id and the description text.
     */
    public static class SourceOfDangerDescriptionBean {

        //风险描述
        private int id;
        /**
         * Identifier fields are plain strings that may stay null until set. No format or non-empty
         * check happens here.
         */
        private String topUnitSn;
        private String unitSn;
        private String riskListSn;
        private String sourceOfDangerSn;
        private String riskDescriptionSn;
        /**
         * Free text for this row. The parent's riskDescription is a separate field and is not
         * derived from these rows.
         */
        private String description;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTopUnitSn() {
            return topUnitSn;
        }

        public void setTopUnitSn(String topUnitSn) {
            this.topUnitSn = topUnitSn;
        }

        public String getUnitSn() {
            return unitSn;
        }

        public void setUnitSn(String unitSn) {
            this.unitSn = unitSn;
        }

        public String getRiskListSn() {
            return riskListSn;
        }

        public void setRiskListSn(String riskListSn) {
            this.riskListSn = riskListSn;
        }

        public String getSourceOfDangerSn() {
            return sourceOfDangerSn;
        }

        public void setSourceOfDangerSn(String sourceOfDangerSn) {
            this.sourceOfDangerSn = sourceOfDangerSn;
        }

        public String getRiskDescriptionSn() {
            return riskDescriptionSn;
        }

        public void setRiskDescriptionSn(String riskDescriptionSn) {
            this.riskDescriptionSn = riskDescriptionSn;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }

    //风险控制措施
    public static class RiskControlMeasureTypeDetailBean {

        /**
         * One control-measure row. The id defaults to 0 when absent, like the other int fields in
         * this file.
         */
        private int id;
        private String topUnitSn;
        private String unitSn;
        private String riskListSn;
        private String sourceOfDangerSn;
        private String taskAllocationSn;
        /**
         * Measure type and measure detail each come as an identifier/name pair. The setters are
         * independent, so a name can be changed without its matching identifier and nothing
         * reconciles them.
         */
        private String riskControlMeasureTypeSn;
        private String riskControlMeasureTypeName;
        private String riskControlMeasureTypeDetailSn;
        private String riskControlMeasureTypeDetailName;
        /**
         * Kept as a raw string with no parsing, so ordering or comparing times is left to the
         * caller.
         */
        private String submitTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTopUnitSn() {
            return topUnitSn;
        }

        public void setTopUnitSn(String topUnitSn) {
            this.topUnitSn = topUnitSn;
        }

        public String getUnitSn() {
            return unitSn;
        }

        public void setUnitSn(String unitSn) {
            this.unitSn = unitSn;
        }

        public String getRiskListSn() {
            return riskListSn;
        }

        public void setRiskListSn(String riskListSn) {
            this.riskListSn = riskListSn;
        }

        public String getSourceOfDangerSn() {
            return sourceOfDangerSn;
        }

        public void setSourceOfDangerSn(String sourceOfDangerSn) {
            this.sourceOfDangerSn = sourceOfDangerSn;
        }

        public String getTaskAllocationSn() {
            return taskAllocationSn;
        }

        public void setTaskAllocationSn(String taskAllocationSn) {
            this.taskAllocationSn = taskAllocationSn;
        }

        public String getRiskControlMeasureTypeSn() {
            return riskControlMeasureTypeSn;
        }

        public void setRiskControlMeasureTypeSn(String riskControlMeasureTypeSn) {
            this.riskControlMeasureTypeSn = riskControlMeasureTypeSn;
        }

        public String getRiskControlMeasureTypeName() {
            return riskControlMeasureTypeName;
        }

        public void setRiskControlMeasureTypeName(String riskControlMeasureTypeName) {
            this.riskControlMeasureTypeName = riskControlMeasureTypeName;
        }

        public String getRiskControlMeasureTypeDetailSn() {
            return riskControlMeasureTypeDetailSn;
        }

        public void setRiskControlMeasureTypeDetailSn(String riskControlMeasureTypeDetailSn) {
            this.riskControlMeasureTypeDetailSn = riskControlMeasureTypeDetailSn;
        }

        public String getRiskControlMeasureTypeDetailName() {
            return riskControlMeasureTypeDetailName;
        }

        public void setRiskControlMeasureTypeDetailName(String riskControlMeasureTypeDetailName) {
            this.riskControlMeasureTypeDetailName = riskControlMeasureTypeDetailName;
        }

        public String getSubmitTime() {
            return submitTime;
        }

        public void setSubmitTime(String submitTime) {
            this.submitTime = submitTime;
        }
    }
}
