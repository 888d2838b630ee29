package com.zalvivan.doubleDefense.persontools.event;

import com.dortevio.mobile.common.event.BaseEvent;

/**
 * Carries a picked user's name and sn. The first argument is the name, the second the sn.
 */
public class UserSingleEvent extends BaseEvent {
    private String mUserName;
    private String mUserSn;

    public UserSingleEvent( String usbName,String mUserSn) {
        this.mUserName = usbName;
        this.mUserSn = mUserSn;
    }

    public String getmUserName() {
        return mUserName;
    }

    public void setmUserName(String mUsbName) {
        this.mUserName = mUsbName;
    }

    public String getmUserSn() {
        return mUserSn;
    }

    public void setmUserSn(String mUsbSn) {
        this.mUserSn = mUsbSn;
    }
}
