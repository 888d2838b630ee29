/*
 * Holds counts of general, serious and total hidden items for one location of a unit; @Data
 * generates the accessors.
 */
package com.zalvivan.doubleDefense.module.statistics.group.bean;

import lombok.Data;

@Data
public class HiddenPartitionBean {
    private  int serialNumber;
    private String unitSn;
    private String unitName;
    private String locationName;
    private int generalHidden;
    private int seriousHidden;
    private  int allHidden;
}
