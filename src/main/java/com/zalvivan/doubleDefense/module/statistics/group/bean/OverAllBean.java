/*
 * Holds monthly totals of violations and of general and serious hidden items, all stored as
 * strings.
 */
package com.zalvivan.doubleDefense.module.statistics.group.bean;

import lombok.Data;

@Data
public class OverAllBean {
    private String month;
    private String allViolations;
    private String generalHidden;
    private String seriousHidden;
    private String allCount;
    private String time;
}
