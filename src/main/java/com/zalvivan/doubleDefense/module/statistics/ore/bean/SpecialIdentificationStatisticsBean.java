/*
 * Lombok @Data row that links a department and a risk list to an identification way and a risk
 * count.
 */
package com.zalvivan.doubleDefense.module.statistics.ore.bean;

import lombok.Data;

/**
 * 专项辨识统计
 */
@Data
public class SpecialIdentificationStatisticsBean {
    private String departmentName;
    private String departmentSn;
    private String riskListName;
    /**
     * Because of the capitalized field name, Lombok generates getIdentifyWay and setIdentifyWay.
     */
    private String IdentifyWay;
    private int riskCount;
    private int serialNumber;
}
