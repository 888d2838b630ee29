/*
 * Holds two string counts, over and wait, with plain getters and setters and no conversion or
 * validation.
 */
package com.zalvivan.doubleDefense.module.tasksearch.bean;

public class TaskNumber {

    private String over;
    private String wait;

    public String getOver() {
        return over;
    }

    public void setOver(String over) {
        this.over = over;
    }

    public String getWait() {
        return wait;
    }

    public void setWait(String wait) {
        this.wait = wait;
    }
}
