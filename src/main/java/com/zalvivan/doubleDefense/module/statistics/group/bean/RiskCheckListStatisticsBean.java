/*
 * Holds one row of risk checklist statistics, linking a unit and risk point with the hazard
 * source, risk type, identification way and assessment method involved. Only fields are declared;
 * Lombok supplies the accessors, equality and toString.
 */
package com.zalvivan.doubleDefense.module.statistics.group.bean;

import lombok.Data;

@Data
public class RiskCheckListStatisticsBean {
    /**
     * 危险源编号
     */
    private String sourceOfDangerNumber;
    /**
     * 风险类型
     */
    private String riskTypeName;
    /**
     * 辨识方式
     */
    private String identifyWay;
    /**
     *                风险评估方法
     */
    private String riskAssessmentMethodName;
    private String controlClassification;
    /**
     * 到会签字
     */
    private String listSign;
    /**
     * 状态
     */
    private String status;
    /**
     * 序号
     */
    private int serialNumber;
    /**
     * 单位名称
     */
    private String unitName;
    /**
     * 风险点类型
     */
    private int riskPointType;
    /**
     * 风险点专业
     */
    private String riskPointSubtypeName;

    /**
     * 风险点编号
     */
    private String riskPointNumber;

    /**
     * 风险点名称
     */
    private String riskPointName;
    /**
     * 风险部位
     */
    private String riskPart;
    /**
     * 涉及的危险源
     */
    private String sourceOfDangerName;
    /**
     * 危险描述
     */
    private String riskDescription;
    /**
     * 涉及重大风险
     */
    private String type;
    /**
     * 危险源等级
     */
    private String sourceOfDangerGrade;
}
