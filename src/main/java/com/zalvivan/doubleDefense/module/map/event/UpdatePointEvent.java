/*
 * Event carrying one chosen map point as a string, fixed when the event is created.
 */
package com.zalvivan.doubleDefense.module.map.event;

import com.dortevio.mobile.common.event.BaseEvent;

/**
 * 地图上选择的点位
 */
public class UpdatePointEvent extends BaseEvent {

    private String point;

    public UpdatePointEvent(String point) {
        this.point = point;
    }

    public String getPoint() {
        return point;
    }
}
