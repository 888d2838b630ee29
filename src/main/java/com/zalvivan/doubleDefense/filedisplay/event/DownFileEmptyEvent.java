/*
 * Event-bus message with one flag, fixed at construction; SuperFileView posts it with true for a
 * missing or zero-length file.
 */
package com.zalvivan.doubleDefense.filedisplay.event;

import com.dortevio.mobile.common.event.BaseEvent;

/**
 * 下载的文件是否为空
 */
public class DownFileEmptyEvent extends BaseEvent {

    private boolean empty;

    public DownFileEmptyEvent(boolean empty) {
        this.empty = empty;
    }

    public boolean isEmpty() {
        return empty;
    }
}
