/*
 * Holds one rectification detail record as plain mutable fields. The record has scalar values at
 * the top level, one nested HiddenTroubleAuditBean in hiddenTroubleAudit, and a list of
 * HiddenTroubleAttachmentBean entries in hiddenTroubleAttachment. No accessor validates, converts
 * or derives a value, and none calls another. A getter hands back its field as stored, or the Java
 * default (null for references, 0 for int) when nothing was assigned. Times, identifiers and names
 * are all kept as String, and grades, states and sources as int, so any parsing or mapping happens
 * in the code that fills or reads these beans.
 */
package com.zalvivan.doubleDefense.module.rectificationtask.bean;

import com.zalvivan.doubleDefense.module.hiddenexamine.bean.HiddenExamineUser;
import com.zalvivan.doubleDefense.module.risklist.bean.RiskDepartment;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so a new instance starts with every String,
 * List and nested-bean field null and every int field 0 until setters run; nothing ties the order
 * of setter calls together.
 */
public class MyRectificationDetailBean {

    private String riskAreaSn;

    private String riskAreaName;

    /**
     * Independent of the departmentName field inside HiddenTroubleAuditBean; the two are stored
     * separately and nothing here copies one into the other.
     */
    private String departmentName;

    /**
     * Holds the audit details as a separate object that stays null until setHiddenTroubleAudit is
     * called, so code reaching audit fields through getHiddenTroubleAudit must handle a null
     * result first.
     */
    private HiddenTroubleAuditBean hiddenTroubleAudit;

    /**
     * The outer typeName has no link to the audit bean's typeName or its int type; setting any of
     * these leaves the others unchanged.
     */
    private String typeName;

    /**
     * Separate from HiddenTroubleAuditBean's own opinions field, so a record can carry two
     * different opinion texts at once.
     */
    private String opinions;

    private String hiddenTroubleDepartmentName;

    private String hiddenTroubleScreeningSn;

    private String hiddenTroubleSn;

    private String superviseUserName;

    private String hiddenTroubleLocationSn;

    private String hiddenTroubleLocationName;

    private String hiddenTroubleDescribe;

    /**
     * deadlineTime and the other time fields are plain strings with no date parsing, so comparing
     * or ordering them depends entirely on the text format the caller supplies.
     */
    private String deadlineTime;

    /**
     * A primitive int, so a record whose grade was never set reads back as 0, indistinguishable
     * from an explicit grade of 0; what each number means is decided outside this class.
     */
    private int hiddenTroubleGrade;

    /**
     * state has the same default of 0 and no range check; any value passed to setState is stored
     * as is.
     */
    private int state;

    private String createTime;

    private String accomplishTime;

    /**
     * The accessor names getDeFineTime and setDeFineTime follow this field's spelling, so renaming
     * the field alone does not rename the methods other code calls.
     */
    private String deFineTime;

    private String hiddenTroubleNumber;

    private String checkUserName;

    private String troubleshootName;

    private String defineUserName;

    private String reviewUserName;

    private String startTime;

    private String outOfControlPerformance;

    /**
     * This judgmentBasis is independent of HiddenTroubleAuditBean.judgmentBasis; both can hold
     * different text.
     */
    private String judgmentBasis;

    /**
     * The list reference is kept as given, with no copy, so later changes to the caller's list
     * show through getHiddenTroubleAttachment; when never set it is null rather than empty.
     */
    private List<HiddenTroubleAttachmentBean> hiddenTroubleAttachment;

    /**
     * Like the other int fields, dataSources reads 0 when unset, and the class attaches no meaning
     * to its values.
     */
    private int dataSources;

    /**
     * This consequence is a separate value from the consequence inside HiddenTroubleAuditBean;
     * setConsequence here does not touch the audit bean.
     */
    private int consequence;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    /**
     * Returns the nested object itself, so calling setters on the result changes this record's
     * audit data directly.
     */
    public HiddenTroubleAuditBean getHiddenTroubleAudit() {
        return hiddenTroubleAudit;
    }

    public void setHiddenTroubleAudit(HiddenTroubleAuditBean hiddenTroubleAudit) {
        this.hiddenTroubleAudit = hiddenTroubleAudit;
    }

    public String getOpinions() {
        return opinions;
    }

    public void setOpinions(String opinions) {
        this.opinions = opinions;
    }

    public String getHiddenTroubleDepartmentName() {
        return hiddenTroubleDepartmentName;
    }

    public void setHiddenTroubleDepartmentName(String hiddenTroubleDepartmentName) {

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

    public String getHiddenTroubleDescribe() {
        return hiddenTroubleDescribe;
    }

    public void setHiddenTroubleDescribe(String hiddenTroubleDescribe) {
        this.hiddenTroubleDescribe = hiddenTroubleDescribe;
    }

    public int getHiddenTroubleGrade() {
        return hiddenTroubleGrade;
    }

    public void setHiddenTroubleGrade(int hiddenTroubleGrade) {
        this.hiddenTroubleGrade = hiddenTroubleGrade;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCheckUserName() {
        return checkUserName;
    }

    public void setCheckUserName(String checkUserName) {
        this.checkUserName = checkUserName;
    }

    public String getTroubleshootName() {
        return troubleshootName;
    }

    public void setTroubleshootName(String troubleshootName) {
        this.troubleshootName = troubleshootName;
    }

    public String getDeFineTime() {
        return deFineTime;
    }

    public void setDeFineTime(String deFineTime) {
        this.deFineTime = deFineTime;
    }

    public String getDefineUserName() {
        return defineUserName;
    }

    public void setDefineUserName(String defineUserName) {
        this.defineUserName = defineUserName;
    }

    public String getReviewUserName() {
        return reviewUserName;
    }

    public void setReviewUserName(String reviewUserName) {
        this.reviewUserName = reviewUserName;
    }

    public String getSuperviseUserName() {
        return superviseUserName;
    }

    public void setSuperviseUserName(String superviseUserName) {
        this.superviseUserName = superviseUserName;
    }

    public String getHiddenTroubleLocationName() {
        return hiddenTroubleLocationName;
    }

    public void setHiddenTroubleLocationName(String hiddenTroubleLocationName) {
        this.hiddenTroubleLocationName = hiddenTroubleLocationName;
    }

    public String getDeadlineTime() {
        return deadlineTime;
    }

    public void setDeadlineTime(String deadlineTime) {
        this.deadlineTime = deadlineTime;
    }

    public String getAccomplishTime() {
        return accomplishTime;
    }

    public void setAccomplishTime(String accomplishTime) {
        this.accomplishTime = accomplishTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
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

    public String getJudgmentBasis() {
        return judgmentBasis;
    }

    public void setJudgmentBasis(String judgmentBasis) {
        this.judgmentBasis = judgmentBasis;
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

    /**
     * Returns the stored list itself, which may be null, so callers iterating it need a null
     * check, and changes made through it alter this record.
     */
    public List<HiddenTroubleAttachmentBean> getHiddenTroubleAttachment() {
        return hiddenTroubleAttachment;
    }

    public void setHiddenTroubleAttachment(List<HiddenTroubleAttachmentBean> hiddenTroubleAttachment) {
        this.hiddenTroubleAttachment = hiddenTroubleAttachment;
    }

    /**
     * Groups the audit-related values of a record. Like the outer class it has no logic and only
     * the implicit no-argument constructor, so every field starts as null or 0. Several names
     * repeat outer fields (consequence, judgmentBasis, opinions, typeName, departmentName,
     * hiddenTroubleSn), but they are independent values.
     */
    public static class HiddenTroubleAuditBean {

        private String auditTime;

        /**
         * consequence, hiddenLevel and type are primitive ints that read 0 until set, so 0 cannot
         * signal that no value was supplied.
         */
        private int consequence;
        private String content;
        private String createUserSn;
        private String departmentName;
        /**
         * fileName is a single string on the audit, unrelated to the outer bean's attachment list,
         * which carries its own name and url per entry.
         */
        private String fileName;
        private int hiddenLevel;
        private String hiddenTroubleGradingSn;
        private String hiddenTroubleSn;
        private String hiddenTroubleTaskSn;
        /**
         * id is a String here but an int in HiddenTroubleAttachmentBean, so identifiers of the two
         * nested types cannot be compared without conversion.
         */
        private String id;
        private String implementFunds;
        private String implementMaterials;
        private String judgmentBasis;
        private String measuresSn;

        private String opinions;
        private String other;
        private String rectificationOpinion;
        private String rectificationPeriod;
        /**
         * rectificationUser, reexaminationUser and superviseUser are single strings kept alongside
         * the rectificationUsers, reexaminationUsers and superviseUsers lists below; neither form
         * is derived from the other, so filling one leaves its counterpart unchanged.
         */
        private String rectificationUser;
        private String reexaminationUser;
        private String safetyMeasures;
        private String superviseUser;
        private String topUnitSn;
        /**
         * type is an int with no mapping to typeName inside this class; code that changes one must
         * set the other itself if both are read.
         */
        private int type;
        private String typeName;
        private String unitSn;
        private String executiveDirectorSn;
        private String emergencyPlan;

        /**
         * Each user list is held by reference, so the list given to a setter is the same object
         * its getter returns, and each stays null until set.
         */
        private List<HiddenExamineUser> directorUsers;
        private List<HiddenExamineUser> reexaminationUsers;
        private List<HiddenExamineUser> rectificationUsers;
        /**
         * departments holds RiskDepartment entries, a different element type from the
         * HiddenExamineUser lists around it.
         */
        private List<RiskDepartment> departments;
        private List<HiddenExamineUser> superviseUsers;

        public List<RiskDepartment> getDepartments() {
            return departments;
        }

        public void setDepartments(List<RiskDepartment> departments) {
            this.departments = departments;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getOpinions() {
            return opinions;
        }

        public void setOpinions(String opinions) {
            this.opinions = opinions;
        }


        public String getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        /**
         * Returns the stored list without copying, so additions or removals made through the
         * result change this audit bean.
         */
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

        /**
         * Stored as one string, separate from getRectificationUsers, which returns the list form.
         */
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

        public String getAuditTime() {
            return auditTime;
        }

        public void setAuditTime(String auditTime) {
            this.auditTime = auditTime;
        }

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


        /**
         * Returns 0 when setType was never called, the same as an explicit type of 0.
         */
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


        /**
         * Reads only this audit bean's judgmentBasis; the outer record's getJudgmentBasis returns
         * its own separate field.
         */
        public String getJudgmentBasis() {
            return judgmentBasis;
        }

        public void setJudgmentBasis(String judgmentBasis) {
            this.judgmentBasis = judgmentBasis;
        }

    }

    /**
     * Describes one attachment entry. A record carries any number of these through the outer list,
     * in whatever order that list was supplied. The class holds no reference back to the record
     * that lists it.
     */
    public static class HiddenTroubleAttachmentBean {

        /**
         * A primitive int, so an attachment without an assigned id reads 0.
         */
        private int id;
        private String topUnitSn;
        private String unitSn;
        /**
         * sn is an independent string identifier alongside the int id; nothing here keeps the two
         * consistent.
         */
        private String sn;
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

        /**
         * url is stored as plain text with no validation or resolution; any string, including
         * null, is returned unchanged.
         */
        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Returns the attachment's display name as stored, separate from url, so the two can
         * disagree.
         */
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
