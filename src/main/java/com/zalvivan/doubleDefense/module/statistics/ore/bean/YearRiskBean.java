/*
 * Lombok's @Data generates accessors, equals, hashCode and toString for one period's risk, general
 * and major hidden-trouble counts.
 */
package com.zalvivan.doubleDefense.module.statistics.ore.bean;

import lombok.Data;

@Data
public class YearRiskBean {

    /**
     * 年
     */
    private String time;
    private String month;
    /**
     * 风险数量
     */
    private int riskCount;
    /**
     * 一般隐患数量
     */
    private int commonlyHiddenTroubleCount;
    /**
     * 重大隐患数量
     */
    private int majorHiddenTroubleCount;
    private int allCount;
    private int serialNumber;//按照折线的顺序添加的标志
}
