/*
 * Mutable Lombok bean for a hidden hazard found during a dynamic inspection: its description,
 * location and risk area identifiers and names, responsible user, data source, and attachments as
 * url and name pairs, plus the originating inspection task with its check source and comment.
 */
package com.zalvivan.doubleDefense.module.Dynamiccheck.bean;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class DynamicCheckHiddenTroubleBean {
    private String chargeUser;
    private String userName;//推荐检查人员
    private String hiddenTroubleDescribe;
    private String hiddenTroubleLocationSn;
    private String hiddenTroubleLocationName;
    private List<HiddenTroubleAttachmentBean> hiddenTroubleAttachment;
    private String riskAreaSn;
    private int dataSources;
    private String outOfControlPerformance;
    private String riskAreaName;
    /**
     * Starts at -1. Lombok derives getIndexEdit and setIndexEdit from this capitalised name.
     */
    private int IndexEdit=-1;

    private String inspectionTaskSn;
    private String checkSource; //巡检类型
    private String comment; //巡检类型文字描述
    private String videoUrl;


    @Getter
    @Setter
    public static class HiddenTroubleAttachmentBean {

        private String url;
        private String name;
    }

}
