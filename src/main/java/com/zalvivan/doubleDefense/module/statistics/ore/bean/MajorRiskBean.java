/*
 * Lombok @Data row that pairs a time and a day with a risk count.
 */
package com.zalvivan.doubleDefense.module.statistics.ore.bean;

import lombok.Data;

@Data
public class MajorRiskBean {
    private String time;
    private String day;
    private int riskCount;
    private int serialNumber;
}
