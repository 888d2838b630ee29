/*
 * Holds the full details of one hidden-trouble rectification as plain mutable fields, with one
 * getter and one setter per field and no other logic. The nested HiddenTroubleAuditBean holds the
 * audit data reached through hiddenTroubleAudit. The attachment list uses the
 * HiddenTroubleAttachmentBean type from the hiddenexamine package. Nothing is validated, copied or
 * derived: each setter stores exactly what it receives, including null, and each getter returns
 * that same reference, so a list passed in stays shared with the caller.
 */
package com.zalvivan.doubleDefense.module.rectificationtask.bean;

import com.zalvivan.doubleDefense.module.hiddenexamine.bean.HiddenExamineUser;
import com.zalvivan.doubleDefense.module.hiddenexamine.bean.HiddenTroubleAttachmentBean;
import com.zalvivan.doubleDefense.module.risklist.bean.RiskDepartment;

import java.util.List;

/**
 * @Description:
 * 整改详情
 */
public class RectificationDetails {

    /**
     * HiddenTroubleAuditBean has its own hiddenTroubleSn, and nothing here keeps the two equal, so
     * code that fills both objects has to set each one.
     */
    private String hiddenTroubleSn;
    private String hiddenTroubleLocationSn;
    /**
     * createTime, deadlineTime, accomplishTime, startTime and deFineTime are raw strings with no
     * parsing or format check, so comparing two of them with compareTo orders them by characters,
     * not by time.
     */
    private String createTime;
    private String hiddenTroubleScreeningSn;
    private String hiddenTroubleDescribe;
    /**
     * dataSources, hiddenTroubleGrade, state and consequence are primitive ints that read as 0
     * until a setter runs, so a getter returning 0 cannot tell "never set" from an explicit 0.
     */
    private int dataSources;
    private String deadlineTime;
    private String accomplishTime;
    private int hiddenTroubleGrade;
    private int state;
    /**
     * This field, judgmentBasis, consequence and hiddenTroubleSn each have a namesake in
     * HiddenTroubleAuditBean; every pair is stored separately, and no code here copies values
     * between the outer and inner object.
     */
    private String opinions;
    private String startTime;
    private String hiddenTroubleNumber;
    private String outOfControlPerformance;
    private String judgmentBasis;
    private int consequence;
    private String hiddenTroubleLocationName;
    private String riskAreaName;
    /**
     * Spelled with a capital H, unlike the other fields, but its accessors still expose it under
     * the property name hiddenTroubleDepartmentName.
     */
    private String HiddenTroubleDepartmentName;
    private String checkUserName;
    private String troubleshootName;
    private String defineUserName;
    private String reviewUserName;
    private String superviseUserName;
    private String typeName;
    private String departmentName;
    private String riskAreaSn;
    /**
     * Null until setHiddenTroubleAudit is called, so code reading audit fields through
     * getHiddenTroubleAudit must handle a null result.
     */
    private HiddenTroubleAuditBean hiddenTroubleAudit;
    /**
     * Typed with the hiddenexamine package's HiddenTroubleAttachmentBean, not the nested class of
     * the same simple name in RectificationRecordBean, so a list from that bean cannot be assigned
     * here.
     */
    private List<HiddenTroubleAttachmentBean> hiddenTroubleAttachment;
    /**
     * The accessors getDeFineTime and setDeFineTime keep the capital F in the property name, and
     * no code here ties this value to defineUserName.
     */
    private String deFineTime;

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

    public HiddenTroubleAuditBean getHiddenTroubleAudit() {
        // Returns the nested audit object itself, so setting fields on the result changes what
        // this RectificationDetails holds.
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
        return HiddenTroubleDepartmentName;
    }

    public void setHiddenTroubleDepartmentName(String hiddenTroubleDepartmentName) {
        // No this. prefix is needed because the lowercase parameter does not shadow the
        // capitalized field.
        HiddenTroubleDepartmentName = hiddenTroubleDepartmentName;
    }

    public List<HiddenTroubleAttachmentBean> getHiddenTroubleAttachment() {
        // Returns the stored list itself, or null if it was never set, so adding or removing
        // elements through the result changes this bean's contents.
        return hiddenTroubleAttachment;
    }

    public void setHiddenTroubleAttachment(List<HiddenTroubleAttachmentBean> hiddenTroubleAttachment) {
        // Keeps the caller's list reference rather than a copy, so later changes the caller makes
        // to that list show through this bean.
        this.hiddenTroubleAttachment = hiddenTroubleAttachment;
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

    /**
     * Returns the raw int code unchanged: this class defines no constants or range for it, so
     * setState(7) followed by getState() gives 7.
     */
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

    /**
     * Static nested type, so it is created as new RectificationDetails.HiddenTroubleAuditBean()
     * without an outer instance and holds no reference to one. Its fields are independent of the
     * outer ones even where the names match.
     */
    public  static class  HiddenTroubleAuditBean{

        private String id;
        private String topUnitSn;
        private String unitSn;
        private String hiddenTroubleSn;
        private String hiddenTroubleTaskSn;
        private String hiddenTroubleGradingSn;
        private int hiddenLevel;
        private String rectificationPeriod;
        /**
         * rectificationUser, reexaminationUser and superviseUser are single strings beside the
         * lists rectificationUsers, reexaminationUsers and superviseUsers; setting one form does
         * not fill the other, so a reader must check whichever one its source populated.
         */
        private String rectificationUser;
        private String reexaminationUser;
        private String superviseUser;
        private String auditTime;
        private String measuresSn;
        private String safetyMeasures;
        private String emergencyPlan;
        private String implementFunds;
        private String implementMaterials;
        /**
         * type, hiddenLevel and consequence read as 0 when never set; hiddenLevel is not linked to
         * the outer hiddenTroubleGrade.
         */
        private int type;
        private int consequence;
        private String createUserSn;
        private String fileName;
        private String content;
        private String rectificationOpinion;
        private String other;
        private String executiveDirectorSn;
        /**
         * No user list is created by default, so an audit built without its setter returns null
         * rather than an empty list; each list is stored and returned by reference.
         */
        private List<HiddenExamineUser> rectificationUsers;
        private List<HiddenExamineUser> directorUsers;
        private List<HiddenExamineUser> reexaminationUsers;
        private List<HiddenExamineUser> superviseUsers;
        /**
         * Typed with the risklist package's RiskDepartment, so this bean depends on that module's
         * class.
         */
        private List<RiskDepartment> departments;
        private String opinions;

        public String getOpinions() {
            return opinions;
        }

        public void setOpinions(String opinions) {
            this.opinions = opinions;
        }

        public List<RiskDepartment> getDepartments() {
            return departments;
        }

        public void setDepartments(List<RiskDepartment> departments) {
            this.departments = departments;
        }

        public List<HiddenExamineUser> getDirectorUsers() {
            // executiveDirectorSn is a separate string and is not derived from this list.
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
         * Declared after most accessors; it has no initializer, so it starts as null like the
         * other object fields, whatever its position in the class.
         */
        private String judgmentBasis;

        public String getJudgmentBasis() {
            return judgmentBasis;
        }

        public void setJudgmentBasis(String judgmentBasis) {
            this.judgmentBasis = judgmentBasis;
        }
    }		//隐患审批表


}
