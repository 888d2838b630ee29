/*
 * Lombok @Data row of one violation unit's counts per category, with a stored sum and a serial
 * number.
 */
package com.zalvivan.doubleDefense.module.statistics.ore.bean;

import lombok.Data;

@Data
public class ThreeViolationsClassifyBean {
    private String violationUnit;
    private int command;
    private int work;
    private int labour;
    private int rests;
    private int sum;
    private int serialNumber;
}
