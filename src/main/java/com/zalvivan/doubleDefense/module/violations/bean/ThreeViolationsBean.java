/*
 * Carries one three-violations record as the list fragments receive it from the unsafe-behavior
 * list request. Every top-level field is a String, and the attachments are a list of the nested
 * bean. No value is checked or converted: each getter returns exactly what its setter or a
 * deserializer stored, and any field never set stays null. In the list fragments, investigateUnit
 * decides which of the two lists a record lands in, and unsafeBehaviorSn is the key forwarded to
 * the details and review screens.
 */
package com.zalvivan.doubleDefense.module.violations.bean;

import java.util.List;

/**
 * 三违 bean
 */
public class ThreeViolationsBean {

    /**
     * Record id kept as a String here, while the nested attachment bean holds its id as an int.
     */
    private String id;
    private String topUnitSn;
    private String unitSn;
    private String createUserSn;
    private String createTime;
    private String editUserSn;
    private String editTime;
    /**
     * Both list fragments put this value into the Bundle under "unsafeBehaviorSn" when opening the
     * details or review screen, so a null here reaches those screens as a null key.
     */
    private String unsafeBehaviorSn;
    private String number;
    /**
     * Dates and times stay plain strings with no parsing, so their format is whatever the source
     * supplied and ordering must be done by the caller.
     */
    private String violationDate;
    private String riskAreaSn;
    private String riskLocation;
    private String violationOfFlight;
    private String violationUnit;
    private String violationUser;
    private String factDescription;
    private String violationClassify;
    private String threeViolationsLevel;
    /**
     * Splits the two lists. A null or empty value puts the record in the pending list, and any
     * other value puts it in the reviewed list. There, the exact string "false" opens details with
     * isExamine true, while a value such as "A01" opens it with isExamine false.
     */
    private String investigateUnit;
    private String stopUser;
    /**
     * The include* flags are strings rather than booleans, so any test on them has to compare
     * text; nothing here maps them to true or false.
     */
    private String includeEducation;
    private String includePenalty;
    private String includeStopWork;
    private String penalty;
    private String rectificationMeasures;
    /**
     * Stored as text only; this class does not filter or hide records based on it.
     */
    private String deleted;
    /**
     * The *Name fields are held independently of the matching code fields above, and setting one
     * never updates the other.
     */
    private String riskLocationName;
    private String violationUnitName;
    private String violationUserName;
    private String investigateUnitName;
    private String stopUserName;
    private String riskAreaName;
    private List<HiddenTroubleAttachmentBean> unsafeBehaviorAttachment;

    public List<HiddenTroubleAttachmentBean> getUnsafeBehaviorAttachment() {
        return unsafeBehaviorAttachment;
    }

    /**
     * Stores the caller's list reference without copying, so later changes to that list are
     * visible through getUnsafeBehaviorAttachment.
     */
    public void setUnsafeBehaviorAttachment(List<HiddenTroubleAttachmentBean> unsafeBehaviorAttachment) {
        this.unsafeBehaviorAttachment = unsafeBehaviorAttachment;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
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

    public String getCreateUserSn() {
        return createUserSn;
    }

    public void setCreateUserSn(String createUserSn) {
        this.createUserSn = createUserSn;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getEditUserSn() {
        return editUserSn;
    }

    public void setEditUserSn(String editUserSn) {
        this.editUserSn = editUserSn;
    }

    public String getEditTime() {
        return editTime;
    }

    public void setEditTime(String editTime) {
        this.editTime = editTime;
    }

    public String getUnsafeBehaviorSn() {
        return unsafeBehaviorSn;
    }

    public void setUnsafeBehaviorSn(String unsafeBehaviorSn) {
        this.unsafeBehaviorSn = unsafeBehaviorSn;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getViolationDate() {
        return violationDate;
    }

    public void setViolationDate(String violationDate) {
        this.violationDate = violationDate;
    }

    public String getRiskAreaSn() {
        return riskAreaSn;
    }

    public void setRiskAreaSn(String riskAreaSn) {
        this.riskAreaSn = riskAreaSn;
    }

    public String getRiskLocation() {
        return riskLocation;
    }

    public void setRiskLocation(String riskLocation) {
        this.riskLocation = riskLocation;
    }

    public String getViolationOfFlight() {
        return violationOfFlight;
    }

    public void setViolationOfFlight(String violationOfFlight) {
        this.violationOfFlight = violationOfFlight;
    }

    public String getViolationUnit() {
        return violationUnit;
    }

    public void setViolationUnit(String violationUnit) {
        this.violationUnit = violationUnit;
    }

    public String getViolationUser() {
        return violationUser;
    }

    public void setViolationUser(String violationUser) {
        this.violationUser = violationUser;
    }

    public String getFactDescription() {
        return factDescription;
    }

    public void setFactDescription(String factDescription) {
        this.factDescription = factDescription;
    }

    public String getViolationClassify() {
        return violationClassify;
    }

    public void setViolationClassify(String violationClassify) {
        this.violationClassify = violationClassify;
    }

    public String getThreeViolationsLevel() {
        return threeViolationsLevel;
    }

    public void setThreeViolationsLevel(String threeViolationsLevel) {
        this.threeViolationsLevel = threeViolationsLevel;
    }

    public String getInvestigateUnit() {
        return investigateUnit;
    }

    public void setInvestigateUnit(String investigateUnit) {
        this.investigateUnit = investigateUnit;
    }

    public String getStopUser() {
        return stopUser;
    }

    public void setStopUser(String stopUser) {
        this.stopUser = stopUser;
    }

    public String getIncludeEducation() {
        return includeEducation;
    }

    public void setIncludeEducation(String includeEducation) {
        this.includeEducation = includeEducation;
    }

    public String getIncludePenalty() {
        return includePenalty;
    }

    public void setIncludePenalty(String includePenalty) {
        this.includePenalty = includePenalty;
    }

    public String getIncludeStopWork() {
        return includeStopWork;
    }

    public void setIncludeStopWork(String includeStopWork) {
        this.includeStopWork = includeStopWork;
    }

    public String getPenalty() {
        return penalty;
    }

    public void setPenalty(String penalty) {
        this.penalty = penalty;
    }

    public String getRectificationMeasures() {
        return rectificationMeasures;
    }

    public void setRectificationMeasures(String rectificationMeasures) {
        this.rectificationMeasures = rectificationMeasures;
    }

    public String getDeleted() {
        return deleted;
    }

    public void setDeleted(String deleted) {
        this.deleted = deleted;
    }

    public String getRiskLocationName() {
        return riskLocationName;
    }

    public void setRiskLocationName(String riskLocationName) {
        this.riskLocationName = riskLocationName;
    }

    public String getViolationUnitName() {
        return violationUnitName;
    }

    public void setViolationUnitName(String violationUnitName) {
        this.violationUnitName = violationUnitName;
    }

    public String getViolationUserName() {
        return violationUserName;
    }

    public void setViolationUserName(String violationUserName) {
        this.violationUserName = violationUserName;
    }

    public String getInvestigateUnitName() {
        return investigateUnitName;
    }

    public void setInvestigateUnitName(String investigateUnitName) {
        this.investigateUnitName = investigateUnitName;
    }

    public String getStopUserName() {
        return stopUserName;
    }

    public void setStopUserName(String stopUserName) {
        this.stopUserName = stopUserName;
    }

    public String getRiskAreaName() {
        return riskAreaName;
    }

    public void setRiskAreaName(String riskAreaName) {
        this.riskAreaName = riskAreaName;
    }

    /**
     * Static nested, so it can be instantiated on its own, for example by a deserializer, without
     * an enclosing ThreeViolationsBean.
     */
    public static class HiddenTroubleAttachmentBean {

        /**
         * Primitive int, so an attachment whose id was never set reads as 0 rather than null.
         */
        private int id;
        private String topUnitSn;
        private String unitSn;
        private String sn;
        /**
         * Stored exactly as given; nothing here checks or resolves the address before it is used.
         */
        private String url;
        private String name;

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

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
