/*
 * Lombok @Data bean for one inspection check-in record: the task, sheet and point identifiers,
 * state and result codes, check time, sequence, coordinate text and point order.
 */
package com.zalvivan.doubleDefense.module.Dynamiccheck.bean;

import lombok.Data;

@Data
public class ClockRecordBean {
    private String id;
    private String topUnitSn;
    private String unitSn;
    private String inspectionTaskSn;
    private String inspectionSheetSn;
    private String inspectionSheetPointSn;
    private int state;
    private int result;
    private String checkTime;
    private int checkSequence;
    private String coordinate;
    private int pointOrder;
}
