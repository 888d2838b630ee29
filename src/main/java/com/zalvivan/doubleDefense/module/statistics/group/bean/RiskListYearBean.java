/*
 * Holds one row of a yearly risk list summary for a unit: identification way and department, list
 * name and numbers, and a serial number. Lombok's @Data supplies the accessors.
 */
package com.zalvivan.doubleDefense.module.statistics.group.bean;

import lombok.Data;

/**
 * riskPointType is a String here, unlike the int field of the same name in
 * RiskCheckListStatisticsBean.
 */
@Data
public class RiskListYearBean {
    /**
     * 单位名称
     */
    private String unitName;

    /**
     * 专业分册
     */
    private String riskListNumbers;
    /**
     * 辨识方法
     */
    private String identifyWay;
    /**
     * 辨识部门
     */
    private String identifyDepartmentName;
    /**
     * 风险点清单
     */
    private String riskListName;
    /**
     * 版本号
     */
    private String sum;
    /**
     * 序号
     */
    private int serialNumber;
    /**
     * 风险点类型
     */
    private String riskPointType;
}
