package com.zalvivan.doubleDefense.module.statistics.group.bean;

import lombok.Data;

/**
 * 筛查项及状态实体类
 * @ClassName ScreeningProgramBean
 */
@Data
public class ScreeningProgramBean {
    /** 序号 */
    private int serialNumber;

    /** 单位名称 */
    private String unitName;

    /** 隐患筛查编号 */
    private String hiddenTroubleScreeningSn;

    /** 筛查编号 */
    private String hiddenTroubleScreeningNumber;

    /** 筛查类型 */
    private String hiddenTroubleCheckTypeName;

    /** 筛查说明 */
    private String screeningExplain;

    /** 状态 */
    private String status;

    /** 来源 */
    private String dataSources;

    /** 负责人所在部门 */
    private String dutyDepartmentName;

    /** 隐患负责人 */
    private String dutyUserName;

    /** 开始时间 */
    private  String startTime;

    /** 结束时间 */
    private String endTime;
}
