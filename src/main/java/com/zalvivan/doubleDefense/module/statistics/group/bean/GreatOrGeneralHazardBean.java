/*
 * Holds one row of a hazard report, with its unit, risk area, location, number, description and
 * report time; Lombok @Data generates the accessors.
 */
package com.zalvivan.doubleDefense.module.statistics.group.bean;

import lombok.Data;

@Data
public class GreatOrGeneralHazardBean {
    private int serialNumber;
    private String unitName;
    private String riskAreaName;
    private String hiddenTroubleLocationName;
    private String hiddenTroubleNumber;
    private String outOfControlPerformance;
    private String hiddenTroubleDescribe;
    private String reportTime;

}
