/*
 * A rejected shift handover: the reviewer's serial number and name, a url string, and the list of
 * rejection remarks with their creation times.
 */
package com.zalvivan.doubleDefense.module.shiftoverreject.bean;

import java.util.List;

/**
 * 被驳回的交接班：复核人及驳回意见
 */
public class ShiftOverReject {

    private String reviewUserSn;
    private String reviewUserName;
    /**
     * url is carried as an opaque string; nothing here parses or checks it.
     */
    private String url;
    /**
     * May be null, since nothing in the class initializes it.
     */
    private List<Remark> handoverReviewRecord;

    public String getReviewUserSn() {
        return reviewUserSn;
    }

    public String getReviewUserName() {
        return reviewUserName;
    }

    public String getUrl() {
        return url;
    }

    public List<Remark> getHandoverReviewRecord() {
        return handoverReviewRecord;
    }

    /**
     * 驳回意见
     */
    public static class Remark {

        private String remark;
        private String createTime;

        public String getRemark() {
            return remark;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
