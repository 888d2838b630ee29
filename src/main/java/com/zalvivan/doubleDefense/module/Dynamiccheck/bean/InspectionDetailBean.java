/*
 * Carries one inspection sheet's details: its state, upload interval, check radius and risk area,
 * plus two lists, the trajectory records and the sheet's points. Each record and point links back
 * through inspectionSheetSn and carries its own pointOrder. Lombok @Data generates the getters,
 * setters, equals, hashCode and toString.
 */
package com.zalvivan.doubleDefense.module.Dynamiccheck.bean;

import java.util.List;

import lombok.Data;

@Data
public class InspectionDetailBean {
    //巡检卡(单)编号
    private String inspectionSheetSn;
    //巡检轨迹
    private List<InspectionTrajectoryRecord> inspectionTrajectoryRecord;
    //巡检状态
    private int inspectionState;
    //巡检间隔
    private int dataUploadInterval;
    //巡检半径
    private int checkRadius;
    //风险点
    private String riskAreaSn;
    private String riskAreaName;
    //点位信息
    private List<InspectionSheetPointBean> inspectionSheetPoint;//巡检卡(单)点位

    @Data
    public class InspectionTrajectoryRecord{
        private String id;
        private String topUnitSn;
        private String unitSn;

        private String inspectionSheetSn;//巡检卡(单)编号
        private String inspectionSheetPointSn;//巡检卡(单)点位
        /**
         * The coordinate stays a single string; nothing in this class parses it.
         */
        private String coordinate;
        private int pointOrder;//点位顺序
        private int isClock;//是否被允许打卡
        private String inspectionTaskSn;//巡检任务计划编号
    }

    @Data
    public class InspectionSheetPointBean{
        private String id;
        private String topUnitSn;
        private String unitSn;

        private String inspectionSheetSn;//巡检卡(单)编号
        private String inspectionSheetPointSn;//巡检卡(单)点位
        private String coordinate;
        private int pointOrder;//点位顺序
        private int isClock;//是否被允许打卡
        private int haveYouClockedIn;//是否已打卡
        private String inspectionTaskSn;//巡检任务计划编号
    }
}
