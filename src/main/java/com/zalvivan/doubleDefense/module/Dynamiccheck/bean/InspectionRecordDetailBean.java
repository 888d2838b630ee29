/*
 * Lombok's @Data generates getters, setters, equals, hashCode and toString for this holder and
 * each nested bean, so none of them hold logic. One instance describes an inspection sheet's state
 * through three lists: the configured check-in points, the trajectory samples and the check-ins
 * made. The nested beans repeat the sheet code, point code and pointOrder fields, so entries from
 * the three lists can be matched by those values.
 */
package com.zalvivan.doubleDefense.module.Dynamiccheck.bean;

import java.util.List;

import lombok.Data;

/**
 * 风险巡查完成状态详情
 */
@Data
public class InspectionRecordDetailBean {

    /**
     * 巡检单编码(注)
     */
    private String inspectionSheetSn;
    /**
     * 巡检单状态(0是待开始, 1是进行中, 2是完成, 3是漏检,注)
     */
    private int inspectionState;
    /**
     * 关联风险区域编码(注)
     */
    private String riskAreaSn;
    /**
     * 打卡距离(米)(注)
     */
    private int checkRadius;

    /**
     * 工作时间(分钟)(注)
     */
    private long interval;
    /**
     * 巡检单打卡点配置表
     */
    private List<InspectionSheetPointBean> inspectionSheetPoint;
    /**
     * 巡检轨迹记录表
     */
    private List<InspectionTrajectoryRecordBean> inspectionTrajectoryRecord;
    /**
     * 巡查打卡记录表
     */
    private List<InspectionCheckRecordBean> inspectionCheckRecord;

    /**
     * One check-in at a sheet point. state and result are plain int codes, and nothing here
     * rejects values outside the documented ranges.
     */
    @Data
    public static class InspectionCheckRecordBean {

        /**
         * 主键ID(注)
         */
        private int id;
        /**
         * 顶级部门组织编码(注)
         */
        private String topUnitSn;
        /**
         * 部门组织编码(注)
         */
        private String unitSn;
        /**
         * 风险巡查任务编码(注)
         */
        private String inspectionTaskSn;
        /**
         * 巡检表单编号(注)
         */
        private String inspectionSheetSn;
        /**
         * 巡检表单打卡点编号(注)
         */
        private String inspectionSheetPointSn;
        /**
         * 位点状态(0一般已打卡、1手动打卡、2系统超时未打卡、3到期未打卡)(注)
         */
        private int state;
        /**
         * 巡检结果(0无异常、1有异常)(注)
         */
        private int result;
        /**
         * 打卡时间(注)
         */
        private String checkTime;
        /**
         * 打卡次序(注)
         */
        private int checkSequence;
        /**
         * 打卡坐标(注)
         */
        private String coordinate;

        /**
         * checkSequence orders the check-ins themselves; this field carries the same name as the
         * point configuration's pointOrder.
         */
        private int pointOrder;
    }

    @Data
    public static class InspectionTrajectoryRecordBean {

        /**
         * 主键ID(注)
         */
        private int id;
        /**
         * 顶级部门组织编码(注)
         */
        private String topUnitSn;
        /**
         * 部门组织编码(注)
         */
        private String unitSn;
        /**
         * 风险巡查任务编码(注)
         */
        private String inspectionTaskSn;
        /**
         * 坐标(注)
         */
        private String coordinate;

        /**
         * Timestamps stay Strings, as checkTime does above. Their format is whatever the code
         * filling the bean supplies, and nothing here parses or sorts them.
         */
        private String createTime;

        private String inspectionSheetSn;

        private String inspectionSheetPointSn;

        /**
         * This is a primitive int, so an unset value reads as 0 rather than null.
         */
        private int isClock;
        private int pointOrder;
    }

    /**
     * A configured point on the sheet. Because isClock is an int, it defaults to 0 (optional) when
     * it is never set.
     */
    @Data
    public static class InspectionSheetPointBean {

        /**
         * 主键ID(注)
         */
        private int id;
        /**
         * 顶级部门组织编码(注)
         */
        private String topUnitSn;
        /**
         * 部门组织编码(注)
         */
        private String unitSn;
        /**
         * 关联巡检单编码
         */
        private String inspectionSheetSn;
        /**
         * 巡检表单打卡点编号(注)
         */
        private String inspectionSheetPointSn;
        /**
         * 打卡点坐标(注)
         */
        private String coordinate;
        /**
         * 打卡点次序
         */
        private int pointOrder;
        /**
         * 是否必须打卡(0选择、1必须)(注)
         */
        private int isClock;

        /**
         * This is also a primitive int that defaults to 0, and no allowed values are declared for
         * it.
         */
        private int haveYouClockedIn;

        private String inspectionTaskSn;
    }
}
