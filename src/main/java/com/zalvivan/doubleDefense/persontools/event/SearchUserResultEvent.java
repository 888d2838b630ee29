/*
 * Carries one UserInfo from a user search as a BaseEvent; the setter lets a receiver replace it,
 * and nothing stops it from being null.
 */
package com.zalvivan.doubleDefense.persontools.event;

import com.dortevio.mobile.common.event.BaseEvent;
import com.zalvivan.doubleDefense.persontools.model.UserInfo;

public class SearchUserResultEvent extends BaseEvent {
    private UserInfo mUserInfo;

    public SearchUserResultEvent(UserInfo userInfo) {
        this.mUserInfo = userInfo;
    }

    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    public void setUserInfo(UserInfo mUserInfo) {
        this.mUserInfo = mUserInfo;
    }
}
