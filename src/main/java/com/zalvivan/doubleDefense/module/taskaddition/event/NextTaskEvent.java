/*
 * Event carrying an issue flag, a position, four status numbers and a switch flag, all set by the
 * one constructor. The task code is not a constructor argument, so it stays null until setTaskSn
 * is called; a receiver reading getTaskSn before that gets null.
 */
package com.zalvivan.doubleDefense.module.taskaddition.event;

import com.dortevio.mobile.common.event.BaseEvent;

public class NextTaskEvent extends BaseEvent {
    private String taskSn;//任务编码
    private boolean mIsAllowIssue;
    /**
     * Stored as given with no range check, so a negative position passes through unchanged.
     */
    private int mPosition;
    private int mStatusOne;
    private int mStatusTwo;
    private int mStatusThree;
    private int mStatusFour;
    private boolean mIsSwitch;//是否进行任务切换


    /**
     * The four status ints are positional, so swapping two of them at a call site still compiles
     * but puts the values in the wrong slots.
     */
    public NextTaskEvent(boolean mIsAllowIssue, int mPosition, int mStatusOne, int mStatusTwo, int mStatusThree, int mStatusFour, boolean mIsSwitch) {
        this.mIsAllowIssue = mIsAllowIssue;
        this.mPosition = mPosition;
        this.mStatusOne = mStatusOne;
        this.mStatusTwo = mStatusTwo;
        this.mStatusThree = mStatusThree;
        this.mStatusFour = mStatusFour;
        this.mIsSwitch = mIsSwitch;
    }

    /**
     * Returns null unless setTaskSn ran after construction.
     */
    public String getTaskSn() {
        return taskSn;
    }

    public void setTaskSn(String taskSn) {
        this.taskSn = taskSn;
    }

    public boolean ismIsSwitch() {
        return mIsSwitch;
    }

    public void setmIsSwitch(boolean mIsSwitch) {
        this.mIsSwitch = mIsSwitch;
    }

    public boolean ismIsAllowIssue() {
        return mIsAllowIssue;
    }

    public void setmIsAllowIssue(boolean mIsAllowIssue) {
        this.mIsAllowIssue = mIsAllowIssue;
    }

    public int getmPosition() {
        return mPosition;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    public int getmStatusOne() {
        return mStatusOne;
    }

    public void setmStatusOne(int mStatusOne) {
        this.mStatusOne = mStatusOne;
    }

    public int getmStatusTwo() {
        return mStatusTwo;
    }

    public void setmStatusTwo(int mStatusTwo) {
        this.mStatusTwo = mStatusTwo;
    }

    public int getmStatusThree() {
        return mStatusThree;
    }

    public void setmStatusThree(int mStatusThree) {
        this.mStatusThree = mStatusThree;
    }

    public int getmStatusFour() {
        return mStatusFour;
    }

    public void setmStatusFour(int mStatusFour) {
        this.mStatusFour = mStatusFour;
    }
}
