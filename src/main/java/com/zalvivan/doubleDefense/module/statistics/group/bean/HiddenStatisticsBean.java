/*
 * Holds ordinary, great and summed counts for each unit; @Data generates the accessors.
 */
package com.zalvivan.doubleDefense.module.statistics.group.bean;

import lombok.Data;

@Data
public class HiddenStatisticsBean {
    private int serialNumber;
    private String unitName;
    private int ordinary;
    private int great;
    private int sum;
}
