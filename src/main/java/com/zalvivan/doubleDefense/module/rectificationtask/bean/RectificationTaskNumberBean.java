/*
 * Read-only wait and reject badge counts for issued rectification tasks, both 0 by default.
 */
package com.zalvivan.doubleDefense.module.rectificationtask.bean;

/**
 * 整改下发任务角标数
 */
public class RectificationTaskNumberBean {

    private int wait;
    private int reject;

    public int getWait() {
        return wait;
    }

    public int getReject() {
        return reject;
    }
}
