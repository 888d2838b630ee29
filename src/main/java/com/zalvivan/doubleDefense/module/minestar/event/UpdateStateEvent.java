/*
 * Event object carrying one mutable boolean flag, set by the constructor and later read or
 * replaced through its getter and setter.
 */
package com.zalvivan.doubleDefense.module.minestar.event;

import com.dortevio.mobile.common.event.BaseEvent;

/**
 * 更新状态事件
 */
public class UpdateStateEvent extends BaseEvent {

    private boolean isUpdate;

    public UpdateStateEvent(boolean isUpdate){
        this.isUpdate = isUpdate;
    }

    public boolean isUpdate(){ return isUpdate; }

    public void setUpdate(boolean isUpdate){ this.isUpdate = isUpdate; }

}
