/*
 * Holds one hidden-danger record as plain fields with a nested audit record, and Lombok generates
 * accessors, equals, hashCode and toString for both classes. No logic lives here; values are only
 * stored and read back.
 */
package com.zalvivan.doubleDefense.module.map.bean;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class HiddenDangerBean {

    private String hiddenTroubleTaskSn;
    private String hiddenTroubleSn;
    private String checkTime;
    private String checkUserName;
    private String deadlineTime;
    /**
     * Typed as Object, so callers must check the runtime type before using it.
     */
    private Object riskPart;
    private String controlPerformance;
    /**
     * A primitive int, so an unset value reads as 0 and can't be told apart from a real 0.
     */
    private int hiddenTroubleGrade;
    private String rectificationDepartmentName;
    private String rectificationUserName;
    private String reexaminationUserName;
    private String reexaminationTime;
    private int status;
    private String hiddenTroubleNumber;
    /**
     * Stays null until set, and the outer toString includes this bean's toString.
     */
    private HiddenTroubleAuditBean hiddenTroubleAudit;
    private String checkSource;
    private String comment;
    private String hiddenTroubleLocationSn;
    private String locationSn;
    private String locationName;
    private String coordinate;


    /**
     * Static, so instances can be built without an enclosing HiddenDangerBean.
     */
    @Data
    @ToString
    public static class HiddenTroubleAuditBean {
        private int id;
        private String topUnitSn;
        private String unitSn;
        private String hiddenTroubleTaskSn;
        private String hiddenTroubleGradingSn;
        private String rectificationPeriod;
        private String rectificationUser;
        private String reexaminationUser;
        private String superviseUser;
        /**
         * Times are kept as strings and are neither parsed nor checked here.
         */
        private String auditTime;
        private String measuresSn;
        private String hiddenTroubleSn;
        private String implementFunds;
        private String implementMaterials;
        private String safetyMeasures;
        private String emergencyPlan;
        private String other;
        private String createUserSn;
        private String fileName;
        private String content;
        private String rectificationOpinion;
        private String executiveDirectorSn;
        private int type;
        private int consequence;
        private int hiddenLevel;
        private String judgmentBasis;
        /**
         * These Object fields take any value, so readers must check the type first.
         */
        private Object rectificationUsers;
        private Object reexaminationUsers;
        private Object superviseUsers;
        private Object directorUsers;
        private Object departmentSn;
        private Object departments;
        private String opinions;
        private String departmentName;
    }
}
