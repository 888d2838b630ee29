/*
 * Event object carrying a single boolean flag, set when constructed and changeable through its
 * setter, sent through the BaseEvent type.
 */
package com.zalvivan.doubleDefense.module.rectificationtask.event;

import com.dortevio.mobile.common.event.BaseEvent;

/**
 * 设置底部导航栏小红点显示或隐藏
 */

public class bageEvent extends BaseEvent {

    private boolean isUpdate;
    public bageEvent(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }
}
