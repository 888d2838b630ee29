/*
 * A read-only pair of badge counts, wait and reject, both 0 until set.
 */
package com.zalvivan.doubleDefense.module.rectificationtask.bean;

/**
 * 我的整改任务角标数
 */
public class RectificationBage {

    private int wait;
    private int reject;

    public int getWait() {
        return wait;
    }

    public int getReject() {
        return reject;
    }
}
