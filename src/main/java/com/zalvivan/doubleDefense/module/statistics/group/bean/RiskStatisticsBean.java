/*
 * Counts one unit's risks by grade, from low through great, alongside a total and a serial number.
 * Nothing here computes sum, so whoever fills the bean must set it.
 */
package com.zalvivan.doubleDefense.module.statistics.group.bean;

import lombok.Data;

@Data
public class RiskStatisticsBean {
    /**
     * 单位名称
     */
    private String unitName;
    /**
     * 低风险
     */
    private int low;
    /**
     * 一般风险
     */
    private int ordinary;
    /**
     * 较大风险
     */
    private int larger;
    /**
     * 重大风险
     */
    private int great;
    /**
     * 合计
     */
    private int sum;
    /**
     * 序号
     */
    private int serialNumber;
}
