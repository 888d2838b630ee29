package com.zalvivan.doubleDefense.module.statistics.group.bean;

import lombok.Data;

/**
 *  违章统计属性实体类
 * @ClassName ViolationsStatisticsBean
 */
@Data
public class ViolationsStatisticsBean {

    /** 序号 */
    private int serialNumber;

    /** 单位编号 */
    private String unitSn;

    /** 单位名称 */
    private String unitName;

    /** 违规操作 */
    private int illegalOperation;

    /** 违章操作指挥 */
    private int illegalCommand;

    /** 违反劳动纪律 */
    private int violationLaborDiscipline;

    /** 其他 */
    private int other;

    /** 总计 */
    private int allCount;

}
