package com.zalvivan.doubleDefense.module.Dynamiccheck.bean;

import lombok.Data;

/**
 * 动态管控的巡检任务记录
 */
@Data
public class InspectionTaskRecordBean {

    private String id; //主键ID
    private String topUnitSn; //上级单位的SN码
    private String unitSn; //所属单位的SN码
    private String createUserSn; //创建人的SN码
    private String createTime; //创建时间
    private String editUserSn; //修改人的SN码
    private String editTime; //修改时间
    private String inspectionTaskSn; //所属巡检单SN码
    private String inspectionSheetSn; //关联的巡检表的SN码
    private String riskAreaSn; //风险区域的SN码
    private String state; //巡检任务的状态
    private String result; //巡检结果
    /**
     * Kept as text, so sorting by it compares strings, not times.
     */
    private String completeTime; //巡检完成的时间
    private String inspectionTaskUserName; //任务执行人
    private String inspectionSheetName; //关联的巡检表的名称
    private String inspectionRequirements; //巡检要求
}
