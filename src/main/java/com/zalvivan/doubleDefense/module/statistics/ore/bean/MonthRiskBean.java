/*
 * Lombok @Data row of monthly risk, hidden-trouble and overall counts.
 */
package com.zalvivan.doubleDefense.module.statistics.ore.bean;

import lombok.Data;

@Data
public class MonthRiskBean {
    private String month;
    private int riskCount;
    private int hiddenTroubleCount;
    /**
     * This is stored as given, and nothing here derives it from the other counts.
     */
    private int allCount;
    private int serialNumber;
}
