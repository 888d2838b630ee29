/*
 * Lombok @Data row of counts per location, with a serial number.
 */
package com.zalvivan.doubleDefense.module.statistics.ore.bean;

import lombok.Data;

//一般，重大，合计
@Data
public class RiskWaringBean {
    private String locationName;
    private int ordinary;
    private int great;
    /**
     * The total is stored, not computed from ordinary and great.
     */
    private int sum;
    private int serialNumber;
}
