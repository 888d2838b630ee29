/*
 * Lombok @Data row of violation counts per location at three levels, with a stored sum.
 */
package com.zalvivan.doubleDefense.module.statistics.ore.bean;

import lombok.Data;

@Data
public class ThreeViolationsBean {
    private String locationName;
    private int ordinary;
    private int larger;
    private int great;
    private int sum;
    private int serialNumber;
}
