/*
 * Holds one month's hazard count as strings. Because the constructor is explicit, Lombok @Data
 * adds no no-argument constructor.
 */
package com.zalvivan.doubleDefense.module.statistics.group.bean;

import lombok.Data;

@Data
public class GreatOrGeneralHazardTrendBean {
    private String serialNumber;
    private String month;
    private String sum;

    public GreatOrGeneralHazardTrendBean(String serialNumber, String month, String sum) {
        this.serialNumber = serialNumber;
        this.month = month;
        this.sum = sum;
    }
}
