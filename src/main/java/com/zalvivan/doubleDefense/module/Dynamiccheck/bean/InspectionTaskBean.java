package com.zalvivan.doubleDefense.module.Dynamiccheck.bean;

import lombok.Data;

/**
 * 动态管控的巡检单
 */
@Data
public class InspectionTaskBean {

    private String id; //主键ID
    private String topUnitSn; //上级单位的SN码
    private String unitSn; //所属单位的SN码
    private String createUserSn; //创建人的SN码
    private String createTime; //创建时间
    private String editUserSn; //修改人的SN码
    private String editTime; //修改时间
    private String inspectionSheetSn; //关联的巡检表的SN码
    private String inspectionSheetName; //关联的巡检表的名称
    private String inspectionUserSn; //巡检员的SN码
    /**
     * Radius and interval are text; callers must parse them before any arithmetic.
     */
    private String checkRadius; //单次打卡的有效半径
    private String dataUploadInterval; //巡检数据自动上传到接口的间隔
    private String inspectionRequirements; //巡检要求
    private String status; //巡检单的状态
    private String startTime; //开始时间
    private String endTime; //结束时间
    private String inspectionSheetPoint; //巡检点
    private String inspectionUserName; //巡检人员名称
    private String isSubmit; //是否是提报人
    private String riskAreaSn; //风险区域的SN码
}
