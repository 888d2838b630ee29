/*
 * Mutable option holding a string id and a display name, filled by Gson or through its setters.
 */
package com.zalvivan.doubleDefense.module.JobTicket.bean;

/**
 * 选项：id 及名称
 */
public class ApplyJobTickerTypeBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
