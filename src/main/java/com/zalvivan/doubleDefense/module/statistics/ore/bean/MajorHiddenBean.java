/*
 * Lombok @Data row that pairs a time and a day with a hidden-trouble count.
 */
package com.zalvivan.doubleDefense.module.statistics.ore.bean;

import lombok.Data;

@Data
public class MajorHiddenBean {
    private String time;
    private String day;
    private int hiddenTroubleCount;
    private int serialNumber;
}
