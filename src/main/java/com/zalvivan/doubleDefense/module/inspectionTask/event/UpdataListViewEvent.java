/*
 * Event carrying a boolean flag and a list index, both set by the constructor and read or replaced
 * afterwards through plain getters and setters.
 */
package com.zalvivan.doubleDefense.module.inspectionTask.event;

import com.dortevio.mobile.common.event.BaseEvent;

public class UpdataListViewEvent extends BaseEvent {
    private boolean isUpdata;
    private int index;

    public UpdataListViewEvent(boolean isUpdata, int index) {
        this.isUpdata = isUpdata;
        this.index = index;
    }

    public boolean isUpdata() {
        return isUpdata;
    }

    public void setUpdata(boolean updata) {
        isUpdata = updata;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

}
