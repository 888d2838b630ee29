package com.zalvivan.doubleDefense.module.statistics.group.bean;

import lombok.Data;

/**
 * 违章月度统计变化实体类
 * @ClassName ViolationsChangeStatisticsBean
 */
@Data
public class ViolationsChangeStatisticsBean {

    /** 序号 */
    private int serialNumber;
    
    /** 月份 */
    private String month;
    
    /** 时间 */
    private String time;
    
    /** 违规操作违章 */
    private int illegalOperation;
    
    /** 违章操作指挥 */
    private int illegalCommand;
    
    /** 违反劳动纪律 */
    private int violationLaborDiscipline;
    
    /** 其他 */
    private int other;
    
    /** 违章总数 */
    private int allCount;

}
