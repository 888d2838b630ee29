/*
 * Mutable holder for one attachment address, a string that stays null until set or parsed.
 */
package com.zalvivan.doubleDefense.module.hiddenexamine.bean;

/**
 * 隐患附件
 */
public class HiddenTroubleAttachmentBean {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
