package com.zalvivan.doubleDefense.module.statistics.group.bean;

import lombok.Data;

/**
 * 违章区域统计实体类
 * @ClassName  ViolationsPartitionBean
 */
@Data
public class ViolationsPartitionBean {
    /** 序号 */
    private int serialNumber;

    /** 单位编号 */
    private String unitSn;

    /** 单位名称 */
    private String unitName;

    /** 所在地点 */
    private String locationName;

    /** 一般违章 */
    private int generalViolations;

    /** 较大违章 */
    private int moreViolations;

    /** 严重违章 */
    private int seriousViolations;

    /** 违章总数 */
    private int allViolations;
}
