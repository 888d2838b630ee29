/*
 * Carries one ShiftOverCompleteList record as the payload of a BaseEvent; the record is set at
 * construction and can be replaced through the setter.
 */
package com.zalvivan.doubleDefense.module.shiftovercomplete.event;

import com.dortevio.mobile.common.event.BaseEvent;
import com.zalvivan.doubleDefense.module.shiftovercomplete.bean.ShiftOverCompleteList;

public class ShiftOverCompleteEvent extends BaseEvent {

    /**
     * Held by reference, so later changes to the record are seen by whoever holds the event.
     */
    private ShiftOverCompleteList shiftOverCompleteList;

    public ShiftOverCompleteEvent(ShiftOverCompleteList shiftOverCompleteList) {
        this.shiftOverCompleteList = shiftOverCompleteList;
    }

    public ShiftOverCompleteList getShiftOverCompleteList() {
        return shiftOverCompleteList;
    }

    public void setShiftOverCompleteList(ShiftOverCompleteList shiftOverCompleteList) {
        this.shiftOverCompleteList = shiftOverCompleteList;
    }
}
