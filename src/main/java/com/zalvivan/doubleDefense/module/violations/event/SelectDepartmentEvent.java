/*
 * Event object carrying a chosen unit's display name together with its unitSn; both are set in the
 * constructor, can be replaced through the setters, and neither is checked.
 */
package com.zalvivan.doubleDefense.module.violations.event;

import com.dortevio.mobile.common.event.BaseEvent;

public class SelectDepartmentEvent extends BaseEvent {
    private String unitName;
    private String unitSn;

    public SelectDepartmentEvent(String unitName, String unitSn) {
        this.unitName = unitName;
        this.unitSn = unitSn;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getUnitSn() {
        return unitSn;
    }

    public void setUnitSn(String unitSn) {
        this.unitSn = unitSn;
    }
}
