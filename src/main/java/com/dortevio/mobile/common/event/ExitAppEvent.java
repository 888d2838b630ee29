/*
 * Carries one flag; BaseActivity finishes itself on receiving it when the flag is true, otherwise
 * stays open.
 */
package com.dortevio.mobile.common.event;

/**
 * @Description: ~ 用于通知结束所有的activity
 */

public class ExitAppEvent extends BaseEvent{
    private boolean mIsExit = false;

    public ExitAppEvent(boolean isExit){
        this.mIsExit = isExit;
    }

    public void setExit(boolean isExit){
        mIsExit = isExit;
    }

    public boolean isExit(){
        return mIsExit;
    }

}
