/*
 * Carries a chosen user's name and userSn as a BaseEvent; the constructor takes the name first,
 * and either value can be replaced through its setter.
 */
package com.zalvivan.doubleDefense.persontools.event;

import com.dortevio.mobile.common.event.BaseEvent;

public class UserSingleEvent extends BaseEvent {
    private String mUserName;
    private String mUserSn;

    public UserSingleEvent( String userName,String mUserSn) {
        this.mUserName = userName;
        this.mUserSn = mUserSn;
    }

    public String getmUserName() {
        return mUserName;
    }

    public void setmUserName(String mUserName) {
        this.mUserName = mUserName;
    }

    public String getmUserSn() {
        return mUserSn;
    }

    public void setmUserSn(String mUserSn) {
        this.mUserSn = mUserSn;
    }
}
