/*
 * Holds task count summary values: several per-state task counters, a completion rate, a ranking
 * and a user name. Every accessor stores or returns its field with no checks or derived values, so
 * unset int fields read as 0 and unset strings as null.
 */
package com.zalvivan.doubleDefense.module.implementTask.model;

public class BaseTaskHeaderNum {
    /**
     * A separate total that the class never relates to all or to the other counters.
     */
    private int counts;
    //    delay 逾期
    private int delay;
    //    over  过期
    private int over;
    //    all 全部
    private int all;
    //    wait 待办
    private int wait;
    //    release 发布
    private int release;
    /**
     * Kept as a String, so its format is whatever the setter was given.
     */
    private String completionRate;
    private int ranking;
    private String userName;

    public int getAll() {
        return all;
    }

    public void setAll(int all) {
        this.all = all;
    }

    public String getCompletionRate() {
        return completionRate;
    }

    public void setCompletionRate(String completionRate) {
        this.completionRate = completionRate;
    }

    public int getCounts() {
        return counts;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public int getOver() {
        return over;
    }

    public void setOver(int over) {
        this.over = over;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public int getRelease() {
        return release;
    }

    public void setRelease(int release) {
        this.release = release;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getWait() {
        return wait;
    }

    public void setWait(int wait) {
        this.wait = wait;
    }
}
