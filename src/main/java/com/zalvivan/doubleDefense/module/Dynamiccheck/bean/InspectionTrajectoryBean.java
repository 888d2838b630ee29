/*
 * Plain data holder for one point on an inspection trajectory: owning unit and department,
 * inspection sheet, point and task identifiers, a longitude/latitude string, the point's order and
 * int clock-in flags.
 */
package com.zalvivan.doubleDefense.module.Dynamiccheck.bean;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Lombok generates the accessors, equals and hashCode that ignore the superclass, and toString.
 */
@Data
@EqualsAndHashCode(callSuper = false)
@ToString
public class InspectionTrajectoryBean {

    /**
     * id
     */
    private String id;

    /**
     * 所属单位id
     */
    private String topUnitSn;

    /**
     * 所属部门id
     */
    private String unitSn;

    /**
     * 巡检表sn
     */
    private String inspectionSheetSn;

    /**
     * 巡检点sn
     */
    private String inspectionSheetPointSn;

    /**
     * 坐标,经纬度
     */
    private String coordinate;

    /**
     * 打卡点顺序
     */
    private int pointOrder;

    /**
     * 是否打卡正确
     */
    private int isClock;

    private int haveYouClockedIn;

    private String inspectionTaskSn;

}
