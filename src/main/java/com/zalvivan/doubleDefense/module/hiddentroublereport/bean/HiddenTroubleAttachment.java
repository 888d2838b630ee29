/*
 * Mutable pair of an attachment's address and name, both strings with plain getters and setters
 * and null until assigned.
 */
package com.zalvivan.doubleDefense.module.hiddentroublereport.bean;

/**
 * 隐患上报附件：url 为访问地址，name 为对象键
 */
public class HiddenTroubleAttachment {

    private String url;
    private String name;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
