/*
 * Carries a list of UserInfo as a BaseEvent; the list is kept and returned by reference, so the
 * sender and the receivers share one instance.
 */
package com.zalvivan.doubleDefense.persontools.event;

import com.dortevio.mobile.common.event.BaseEvent;
import com.zalvivan.doubleDefense.persontools.model.UserInfo;

import java.util.List;

public class UserListEvent extends BaseEvent {
    private List<UserInfo> mList;

    public UserListEvent(List<UserInfo> mList) {
        this.mList = mList;
    }

    public List<UserInfo> getmList() {
        return mList;
    }

    public void setmList(List<UserInfo> mList) {
        this.mList = mList;
    }
}
