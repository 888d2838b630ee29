/*
 * One risk list entry, passed between screens as a Serializable. It holds the risk point and its
 * location, how and by whom the risk was identified, the danger source and accident
 * classifications, and four lists: people, danger descriptions and control measures. Every nested
 * type also implements Serializable, because serializing the entry also serializes each list
 * element; an element that is not serializable would make serialization fail. Fields have getters
 * only, and a missing list stays null rather than empty.
 */
package com.zalvivan.doubleDefense.module.risklist.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 风险清单中的一条，放在 Bundle 中传递
 */
public class RiskList implements Serializable {

    private String riskPointName;
    private String riskPointNumber;
    private String riskPointType;
    private String riskPointSubtypeName;
    private String riskPointLocationName;
    private String riskAreaName;
    private String riskLocationOrPostName;
    private String identifyWay;
    private String identifyDepartmentName;
    private String riskPart;
    private String riskDescription;
    private String riskTypeName;
    /**
     * type, controlClassification, listSign and status are raw int codes whose values are not
     * defined in this class. Each defaults to 0, so a 0 may come either from a real code or from a
     * field that was never set.
     */
    private int type;
    private String sourceOfDangerName;
    private String sourceOfDangerGrade;
    private String accidentTypeName;
    private String accidentLevelName;
    private int controlClassification;
    private int listSign;
    private int status;
    /**
     * Any of these four lists may be null. DutyUserBean and SuperviseUserBean share the two name
     * fields, but they are separate types, so one cannot stand in for the other.
     */
    private List<DutyUserBean> dutyUser;
    private List<SuperviseUserBean> superviseUser;
    private List<SourceOfDangerDescriptionBean> sourceOfDangerDescription;
    private List<RiskControlMeasureTypeDetailBean> riskControlMeasureTypeDetail;

    public String getRiskPointName() {
        return riskPointName;
    }

    public String getRiskPointNumber() {
        return riskPointNumber;
    }

    public String getRiskPointType() {
        return riskPointType;
    }

    public String getRiskPointSubtypeName() {
        return riskPointSubtypeName;
    }

    public String getRiskPointLocationName() {
        return riskPointLocationName;
    }

    public String getRiskAreaName() {
        return riskAreaName;
    }

    public String getRiskLocationOrPostName() {
        return riskLocationOrPostName;
    }

    public String getIdentifyWay() {
        return identifyWay;
    }

    public String getIdentifyDepartmentName() {
        return identifyDepartmentName;
    }

    public String getRiskPart() {
        return riskPart;
    }

    public String getRiskDescription() {
        return riskDescription;
    }

    public String getRiskTypeName() {
        return riskTypeName;
    }

    public int getType() {
        return type;
    }

    public String getSourceOfDangerName() {
        return sourceOfDangerName;
    }

    public String getSourceOfDangerGrade() {
        return sourceOfDangerGrade;
    }

    public String getAccidentTypeName() {
        return accidentTypeName;
    }

    public String getAccidentLevelName() {
        return accidentLevelName;
    }

    public int getControlClassification() {
        return controlClassification;
    }

    public int getListSign() {
        return listSign;
    }

    public int getStatus() {
        return status;
    }

    public List<DutyUserBean> getDutyUser() {
        return dutyUser;
    }

    public List<SuperviseUserBean> getSuperviseUser() {
        return superviseUser;
    }

    public List<SourceOfDangerDescriptionBean> getSourceOfDangerDescription() {
        return sourceOfDangerDescription;
    }

    public List<RiskControlMeasureTypeDetailBean> getRiskControlMeasureTypeDetail() {
        return riskControlMeasureTypeDetail;
    }

    /**
     * 管控责任人，userType 为管控层级
     */
    public static class DutyUserBean implements Serializable {

        private String dutySuperviseDepartmentName;
        private String dutySuperviseUserName;
        /**
         * Its values are not defined here. 0 is also what an unset value reads as.
         */
        private int userType;

        public String getDutySuperviseDepartmentName() {
            return dutySuperviseDepartmentName;
        }

        public String getDutySuperviseUserName() {
            return dutySuperviseUserName;
        }

        public int getUserType() {
            return userType;
        }
    }

    /**
     * 监管责任人
     */
    public static class SuperviseUserBean implements Serializable {

        private String dutySuperviseDepartmentName;
        private String dutySuperviseUserName;

        public String getDutySuperviseDepartmentName() {
            return dutySuperviseDepartmentName;
        }

        public String getDutySuperviseUserName() {
            return dutySuperviseUserName;
        }
    }

    /**
     * 危险源描述
     */
    public static class SourceOfDangerDescriptionBean implements Serializable {

        /**
         * Holds only a description string. The list of these lets one entry carry several
         * descriptions.
         */
        private String description;

        public String getDescription() {
            return description;
        }
    }

    /**
     * 管控措施
     */
    public static class RiskControlMeasureTypeDetailBean implements Serializable {

        /**
         * Each element pairs a measure type name with one detail name.
         */
        private String riskControlMeasureTypeName;
        private String riskControlMeasureTypeDetailName;

        public String getRiskControlMeasureTypeName() {
            return riskControlMeasureTypeName;
        }

        public String getRiskControlMeasureTypeDetailName() {
            return riskControlMeasureTypeDetailName;
        }
    }
}
