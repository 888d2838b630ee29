/*
 * Immutable event with one flag set in the constructor; receivers read it through isLogin.
 */
package com.zalvivan.doubleDefense.module.worktask.event;

import com.dortevio.mobile.common.event.BaseEvent;

/**
 * 进入首页时是否需要重新登录（自动登录为 true）
 */
public class LoginEvent extends BaseEvent {

    private boolean login;

    public LoginEvent(boolean login) {
        this.login = login;
    }

    public boolean isLogin() {
        return login;
    }
}
