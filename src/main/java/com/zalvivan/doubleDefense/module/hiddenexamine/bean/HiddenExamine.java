/*
 * Holds one hidden-trouble record as a mutable data holder. Flat String and int fields describe
 * the record, one nested HiddenTroubleAuditBean carries audit details, and two lists carry
 * attachment entries and AuditRecordBean entries. No method computes or checks anything: every
 * getter returns its field and every setter overwrites it, so a reader sees exactly what the last
 * caller stored. Several names, such as type, typeName, consequence, judgmentBasis and
 * rectificationOpinion, appear both on the outer record and on the audit bean, and nothing here
 * keeps the two copies in step.
 */
package com.zalvivan.doubleDefense.module.hiddenexamine.bean;

import com.zalvivan.doubleDefense.module.risklist.bean.RiskDepartment;

import java.util.List;

/**
 * Equality comes only from Object, since there is no equals or hashCode override. Two instances
 * with the same id are therefore different keys in a set or map, so compare on getId() where
 * sameness matters.
 */
public class HiddenExamine {

    /**
     * Null until a caller stores one. Nothing links it to hiddenTroubleSn, hiddenTroubleTaskSn or
     * hiddenTroubleScreeningSn, which are set separately and can disagree.
     */
    private String id;
    private String topUnitSn;
    private String unitSn;
    private String createUserSn;
    /**
     * The time fields (createTime, editTime, reportingTime, deadlineTime) are plain Strings that
     * are never parsed. Their format is whatever the caller supplied, so sorting or comparing them
     * as text is only correct if every writer used the same layout.
     */
    private String createTime;
    private String editUserSn;
    private String editTime;
    private String screeningTaskSourceOfDangerSn;
    private String hiddenTroubleScreeningSn;
    private String hiddenTroubleSn;
    private String hiddenTroubleLocationSn;
    /**
     * Kept as text with no numeric check, like hiddenTroubleScreeningNumber, so leading zeros and
     * non-digit characters pass through unchanged.
     */
    private String hiddenTroubleNumber;
    private String outOfControlPerformance;
    private String hiddenTroubleDescribe;
    /**
     * The int fields (dataSources, consequence, hiddenTroubleTaskStatus, status, type, state)
     * start at 0 rather than null. An unset value cannot be told apart from an explicit 0; for
     * example, a fresh object reports getStatus() == 0.
     */
    private int dataSources;
    private int consequence;
    /**
     * A String, whereas the audit bean keeps its own grade-like values as hiddenLevel (int) and
     * hiddenTroubleGradingSn (String). Setting one never updates the others.
     */
    private String hiddenTroubleGrade;
    /**
     * Stored as a String even if its contents are numeric, so any arithmetic must parse it first
     * and handle a null or non-numeric value.
     */
    private String hiddenTroubleIntegral;
    private String hiddenTroubleLocationName;
    private String hiddenTroubleScreeningNumber;
    private String appearUserName;
    private String auditUserName;
    private String hiddenTroubleTaskSn;
    private String judgmentBasis;
    private int hiddenTroubleTaskStatus;
    private int status;
    private int type;
    private int state;
    private String reportingTime;
    private String deadlineTime;
    private String rectificationOpinion;
    private String userName;
    private String riskAreaSn;
    private String riskAreaName;
    /**
     * Null until setHiddenTroubleAudit is called. Code reading audit details through
     * getHiddenTroubleAudit() must check for null before calling any of the nested getters.
     */
    private HiddenTroubleAuditBean hiddenTroubleAudit;
    /**
     * Both lists start null, not empty. A loop over getHiddenTroubleAttachment() or
     * getAuditRecord() on a fresh object throws NullPointerException unless the caller checks
     * first.
     */
    private List<HiddenTroubleAttachmentBean> hiddenTroubleAttachment;
    private List<AuditRecordBean> auditRecord;
    /**
     * Independent of HiddenTroubleAuditBean.typeName, so the two can hold different values for the
     * same record.
     */
    private String typeName;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getRiskAreaSn() {
        return riskAreaSn;
    }

    public void setRiskAreaSn(String riskAreaSn) {
        this.riskAreaSn = riskAreaSn;
    }

    public String getRiskAreaName() {
        return riskAreaName;
    }

    public void setRiskAreaName(String riskAreaName) {
        this.riskAreaName = riskAreaName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDeadlineTime() {
        return deadlineTime;
    }

    public void setDeadlineTime(String deadlineTime) {
        this.deadlineTime = deadlineTime;
    }

    public String getRectificationOpinion() {
        return rectificationOpinion;
    }

    public void setRectificationOpinion(String rectificationOpinion) {
        this.rectificationOpinion = rectificationOpinion;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getReportingTime() {
        return reportingTime;
    }

    public void setReportingTime(String reportingTime) {
        this.reportingTime = reportingTime;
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

    public String getScreeningTaskSourceOfDangerSn() {
        return screeningTaskSourceOfDangerSn;
    }

    public void setScreeningTaskSourceOfDangerSn(String screeningTaskSourceOfDangerSn) {
        this.screeningTaskSourceOfDangerSn = screeningTaskSourceOfDangerSn;
    }

    public String getHiddenTroubleScreeningSn() {
        return hiddenTroubleScreeningSn;
    }

    public void setHiddenTroubleScreeningSn(String hiddenTroubleScreeningSn) {
        this.hiddenTroubleScreeningSn = hiddenTroubleScreeningSn;
    }

    public String getHiddenTroubleSn() {
        return hiddenTroubleSn;
    }

    public void setHiddenTroubleSn(String hiddenTroubleSn) {
        this.hiddenTroubleSn = hiddenTroubleSn;
    }

    public String getHiddenTroubleLocationSn() {
        return hiddenTroubleLocationSn;
    }

    public void setHiddenTroubleLocationSn(String hiddenTroubleLocationSn) {
        this.hiddenTroubleLocationSn = hiddenTroubleLocationSn;
    }

    public String getHiddenTroubleNumber() {
        return hiddenTroubleNumber;
    }

    public void setHiddenTroubleNumber(String hiddenTroubleNumber) {
        this.hiddenTroubleNumber = hiddenTroubleNumber;
    }

    public String getOutOfControlPerformance() {
        return outOfControlPerformance;
    }

    public void setOutOfControlPerformance(String outOfControlPerformance) {
        this.outOfControlPerformance = outOfControlPerformance;
    }

    public String getHiddenTroubleDescribe() {
        return hiddenTroubleDescribe;
    }

    public void setHiddenTroubleDescribe(String hiddenTroubleDescribe) {
        this.hiddenTroubleDescribe = hiddenTroubleDescribe;
    }

    public int getDataSources() {
        return dataSources;
    }

    public void setDataSources(int dataSources) {
        this.dataSources = dataSources;
    }

    public int getConsequence() {
        return consequence;
    }

    public void setConsequence(int consequence) {
        this.consequence = consequence;
    }

    public String getHiddenTroubleGrade() {
        return hiddenTroubleGrade;
    }

    public void setHiddenTroubleGrade(String hiddenTroubleGrade) {
        this.hiddenTroubleGrade = hiddenTroubleGrade;
    }

    public String getHiddenTroubleIntegral() {
        return hiddenTroubleIntegral;
    }

    public void setHiddenTroubleIntegral(String hiddenTroubleIntegral) {
        this.hiddenTroubleIntegral = hiddenTroubleIntegral;
    }

    public String getHiddenTroubleLocationName() {
        return hiddenTroubleLocationName;
    }

    public void setHiddenTroubleLocationName(String hiddenTroubleLocationName) {
        this.hiddenTroubleLocationName = hiddenTroubleLocationName;
    }

    public String getHiddenTroubleScreeningNumber() {
        return hiddenTroubleScreeningNumber;
    }

    public void setHiddenTroubleScreeningNumber(String hiddenTroubleScreeningNumber) {
        this.hiddenTroubleScreeningNumber = hiddenTroubleScreeningNumber;
    }

    public String getAppearUserName() {
        return appearUserName;
    }

    public void setAppearUserName(String appearUserName) {
        this.appearUserName = appearUserName;
    }

    public String getAuditUserName() {
        return auditUserName;
    }

    public void setAuditUserName(String auditUserName) {
        this.auditUserName = auditUserName;
    }

    public String getHiddenTroubleTaskSn() {
        return hiddenTroubleTaskSn;
    }

    public void setHiddenTroubleTaskSn(String hiddenTroubleTaskSn) {
        this.hiddenTroubleTaskSn = hiddenTroubleTaskSn;
    }

    /**
     * Returns the same audit bean object that was stored, not a copy. Changing its fields through
     * this reference changes what every holder of this record sees.
     */
    public HiddenTroubleAuditBean getHiddenTroubleAudit() {
        return hiddenTroubleAudit;
    }

    /**
     * Replaces the whole audit bean reference. Passing null clears it, and later changes the
     * caller makes to the passed object remain visible here.
     */
    public void setHiddenTroubleAudit(HiddenTroubleAuditBean hiddenTroubleAudit) {
        this.hiddenTroubleAudit = hiddenTroubleAudit;
    }

    public String getJudgmentBasis() {
        return judgmentBasis;
    }

    public void setJudgmentBasis(String judgmentBasis) {
        this.judgmentBasis = judgmentBasis;
    }

    /**
     * hiddenTroubleTaskStatus, status and state are three separate ints with no cross-check.
     * Writing one leaves the other two at their previous values, or at 0 if they were never set.
     */
    public int getHiddenTroubleTaskStatus() {
        return hiddenTroubleTaskStatus;
    }

    public void setHiddenTroubleTaskStatus(int hiddenTroubleTaskStatus) {
        this.hiddenTroubleTaskStatus = hiddenTroubleTaskStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself. Adding or removing entries through the result changes this
     * record's attachments directly.
     */
    public List<HiddenTroubleAttachmentBean> getHiddenTroubleAttachment() {
        return hiddenTroubleAttachment;
    }

    /**
     * Keeps the caller's list reference as given. If the caller later modifies that list, this
     * record reflects the change, and a null argument leaves the field null.
     */
    public void setHiddenTroubleAttachment(List<HiddenTroubleAttachmentBean> hiddenTroubleAttachment) {
        this.hiddenTroubleAttachment = hiddenTroubleAttachment;
    }

    public List<AuditRecordBean> getAuditRecord() {
        return auditRecord;
    }

    /**
     * Stores the list in the caller's order, and nothing here sorts entries by their time field.
     */
    public void setAuditRecord(List<AuditRecordBean> auditRecord) {
        this.auditRecord = auditRecord;
    }


    /**
     * Static nested class, so an instance needs no enclosing HiddenExamine. It can be built and
     * filled on its own, then attached with setHiddenTroubleAudit.
     */
    public static class HiddenTroubleAuditBean {

        private String id;
        private String unitSn;
        /**
         * Separate from rectificationOpinion on this bean and from rectificationOpinion on the
         * outer record. All three are stored independently.
         */
        private String opinions;
        private String topUnitSn;
        private String createUserSn;
        private String hiddenTroubleTaskSn;
        private String hiddenTroubleGradingSn;
        /**
         * A String, so no period length or date is checked here.
         */
        private String rectificationPeriod;
        /**
         * Each person role exists twice: as a single String (rectificationUser, reexaminationUser,
         * superviseUser) and as a List of HiddenExamineUser further down. Setting one form never
         * fills or clears the other.
         */
        private String rectificationUser;
        private String reexaminationUser;
        private String superviseUser;
        private String auditTime;
        private String measuresSn;
        private String hiddenTroubleSn;
        private String implementFunds;
        private String implementMaterials;
        private String safetyMeasures;
        private String emergencyPlan;
        private String other;
        private String fileName;
        private String content;
        private String rectificationOpinion;
        /**
         * Unrelated at this level to directorUsers. Both are stored separately and nothing checks
         * that they agree.
         */
        private String executiveDirectorSn;
        /**
         * Like the outer ints, these start at 0, so an unset type, consequence or hiddenLevel
         * reads as 0.
         */
        private int type;
        private int consequence;
        private int hiddenLevel;
        private String judgmentBasis;
        private String departmentName;
        private String typeName;

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        /**
         * Declared before the departments field it returns. This is legal in Java because member
         * order inside a class does not affect visibility.
         */
        public List<RiskDepartment> getDepartments() {
            return departments;
        }

        public void setDepartments(List<RiskDepartment> departments) {
            this.departments = departments;
        }

        /**
         * Holds RiskDepartment objects from the risklist package, starts null, and is stored and
         * returned by reference like every other list here.
         */
        private List<RiskDepartment> departments;
        /**
         * The four user lists start null. A caller expecting an empty list must create one and
         * pass it to the matching setter.
         */
        private List<HiddenExamineUser> directorUsers;
        private List<HiddenExamineUser> superviseUsers;
        private List<HiddenExamineUser> reexaminationUsers;
        private List<HiddenExamineUser> rectificationUsers;

        public String getOpinions() {
            return opinions;
        }

        public void setOpinions(String opinions) {
            this.opinions = opinions;
        }

        /**
         * Free text kept apart from the departments list. Nothing derives one from the other, so a
         * name can be present while the list is null, or the reverse.
         */
        public String getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public List<HiddenExamineUser> getDirectorUsers() {
            return directorUsers;
        }

        public void setDirectorUsers(List<HiddenExamineUser> directorUsers) {
            this.directorUsers = directorUsers;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<HiddenExamineUser> getRectificationUsers() {
            return rectificationUsers;
        }

        public void setRectificationUsers(List<HiddenExamineUser> rectificationUsers) {
            this.rectificationUsers = rectificationUsers;
        }

        public List<HiddenExamineUser> getReexaminationUsers() {
            return reexaminationUsers;
        }

        public void setReexaminationUsers(List<HiddenExamineUser> reexaminationUsers) {
            this.reexaminationUsers = reexaminationUsers;
        }

        public List<HiddenExamineUser> getSuperviseUsers() {
            return superviseUsers;
        }

        public void setSuperviseUsers(List<HiddenExamineUser> superviseUsers) {
            this.superviseUsers = superviseUsers;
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


        public String getHiddenTroubleTaskSn() {
            return hiddenTroubleTaskSn;
        }

        public void setHiddenTroubleTaskSn(String hiddenTroubleTaskSn) {
            this.hiddenTroubleTaskSn = hiddenTroubleTaskSn;
        }

        public String getHiddenTroubleGradingSn() {
            return hiddenTroubleGradingSn;
        }

        public void setHiddenTroubleGradingSn(String hiddenTroubleGradingSn) {
            this.hiddenTroubleGradingSn = hiddenTroubleGradingSn;
        }

        public String getRectificationPeriod() {
            return rectificationPeriod;
        }

        public void setRectificationPeriod(String rectificationPeriod) {
            this.rectificationPeriod = rectificationPeriod;
        }

        public String getRectificationUser() {
            return rectificationUser;
        }

        public void setRectificationUser(String rectificationUser) {
            this.rectificationUser = rectificationUser;
        }

        public String getReexaminationUser() {
            return reexaminationUser;
        }

        public void setReexaminationUser(String reexaminationUser) {
            this.reexaminationUser = reexaminationUser;
        }

        public String getSuperviseUser() {
            return superviseUser;
        }

        public void setSuperviseUser(String superviseUser) {
            this.superviseUser = superviseUser;
        }

        /**
         * Plain String, never parsed, with the same caveats as the outer record's time fields.
         */
        public String getAuditTime() {
            return auditTime;
        }

        public void setAuditTime(String auditTime) {
            this.auditTime = auditTime;
        }

        /**
         * Carries the same name as MeasuresBean and MeasuresContentBean hold. Here, though, it is
         * just a String with no link to those objects.
         */
        public String getMeasuresSn() {
            return measuresSn;
        }

        public void setMeasuresSn(String measuresSn) {
            this.measuresSn = measuresSn;
        }

        public String getHiddenTroubleSn() {
            return hiddenTroubleSn;
        }

        public void setHiddenTroubleSn(String hiddenTroubleSn) {
            this.hiddenTroubleSn = hiddenTroubleSn;
        }

        public String getImplementFunds() {
            return implementFunds;
        }

        public void setImplementFunds(String implementFunds) {
            this.implementFunds = implementFunds;
        }

        public String getImplementMaterials() {
            return implementMaterials;
        }

        public void setImplementMaterials(String implementMaterials) {
            this.implementMaterials = implementMaterials;
        }

        public String getSafetyMeasures() {
            return safetyMeasures;
        }

        public void setSafetyMeasures(String safetyMeasures) {
            this.safetyMeasures = safetyMeasures;
        }

        public String getEmergencyPlan() {
            return emergencyPlan;
        }

        public void setEmergencyPlan(String emergencyPlan) {
            this.emergencyPlan = emergencyPlan;
        }

        public String getOther() {
            return other;
        }

        public void setOther(String other) {
            this.other = other;
        }

        public String getCreateUserSn() {
            return createUserSn;
        }

        public void setCreateUserSn(String createUserSn) {
            this.createUserSn = createUserSn;
        }

        /**
         * fileName and content on this bean are independent Strings. Setting one does not affect
         * the other.
         */
        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getRectificationOpinion() {
            return rectificationOpinion;
        }

        public void setRectificationOpinion(String rectificationOpinion) {
            this.rectificationOpinion = rectificationOpinion;
        }

        public String getExecutiveDirectorSn() {
            return executiveDirectorSn;
        }

        public void setExecutiveDirectorSn(String executiveDirectorSn) {
            this.executiveDirectorSn = executiveDirectorSn;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getConsequence() {
            return consequence;
        }

        public void setConsequence(int consequence) {
            this.consequence = consequence;
        }

        public int getHiddenLevel() {
            return hiddenLevel;
        }

        public void setHiddenLevel(int hiddenLevel) {
            this.hiddenLevel = hiddenLevel;
        }

        public String getJudgmentBasis() {
            return judgmentBasis;
        }

        public void setJudgmentBasis(String judgmentBasis) {
            this.judgmentBasis = judgmentBasis;
        }

    }

    /**
     * Static nested holder for one entry of the outer auditRecord list. Its four String fields
     * start null and are only read or overwritten by their accessors.
     */
    public static class AuditRecordBean {

        /**
         * Held as text, so ordering a list of records by time depends on callers using one
         * consistent string layout.
         */
        private String time;
        private String auditRecordName;
        private String describe;
        private String explain;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getAuditRecordName() {
            return auditRecordName;
        }

        public void setAuditRecordName(String auditRecordName) {
            this.auditRecordName = auditRecordName;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }
    }
}
