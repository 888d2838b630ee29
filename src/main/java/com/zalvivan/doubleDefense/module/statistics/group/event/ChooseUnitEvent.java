/*
 * Event that reports a chosen unit's serial number and name. All three values are fixed in the
 * constructor. The int type has no meaning inside this class; it is only carried.
 */
package com.zalvivan.doubleDefense.module.statistics.group.event;

import com.dortevio.mobile.common.event.BaseEvent;

/**
 * 选择的单位，type 原样带回调用方传入的值
 */
public class ChooseUnitEvent extends BaseEvent {

    private String unitSn;
    private String unitName;
    private int type;

    public ChooseUnitEvent(String unitSn, String unitName, int type) {
        this.unitSn = unitSn;
        this.unitName = unitName;
        this.type = type;
    }

    public String getUnitSn() {
        return unitSn;
    }

    public String getUnitName() {
        return unitName;
    }

    public int getType() {
        return type;
    }
}
