/*
 * Holds one hidden-trouble report as a mutable bean with two text fields, an int data-source code,
 * a nullable position and an attachment list, all read and written through plain getters and
 * setters.
 */
package com.zalvivan.doubleDefense.module.hiddentroublereport.bean;

import java.util.ArrayList;
import java.util.List;

public class HiddenTroubleReport {
    private String hiddenTroubleDescribe;// (隐患描述) : string
    private String outOfControlPerformance;// (现场表现) : string
    /**
     * A primitive, so it reads 0 until set.
     */
    private int dataSources;// (数据来源) : integer
    /**
     * Boxed, so unlike dataSources it stays null until set.
     */
    private Integer position;
    List<HiddenTroubleAttachment> hiddenTroubleAttachment = new ArrayList<>();//(隐患附件)

    public List<HiddenTroubleAttachment> getHiddenTroubleAttachment() {
        return hiddenTroubleAttachment;
    }

    /**
     * Stores the given list reference as is, so null is accepted and later changes made by the
     * caller show through.
     */
    public void setHiddenTroubleAttachment(List<HiddenTroubleAttachment> hiddenTroubleAttachment) {
        this.hiddenTroubleAttachment = hiddenTroubleAttachment;
    }

    public String getOutOfControlPerformance() {
        return outOfControlPerformance;
    }

    public void setOutOfControlPerformance(String outOfControlPerformance) {
        this.outOfControlPerformance = outOfControlPerformance;
    }

    public int getDataSources() {
        return dataSources;
    }

    public void setDataSources(int dataSources) {
        this.dataSources = dataSources;
    }

    public String getHiddenTroubleDescribe() {
        return hiddenTroubleDescribe;
    }

    public void setHiddenTroubleDescribe(String hiddenTroubleDescribe) {
        this.hiddenTroubleDescribe = hiddenTroubleDescribe;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }
}
