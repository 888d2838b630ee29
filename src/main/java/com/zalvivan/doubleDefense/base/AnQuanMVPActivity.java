/*
 * Activity base for presenters of type P whose isLogin always returns true.
 */
package com.zalvivan.doubleDefense.base;

import com.dortevio.mobile.common.mvp.BasePresenter;
import com.dortevio.mobile.common.ui.BaseMVPActivity;

public abstract class AnQuanMVPActivity<P extends BasePresenter> extends BaseMVPActivity<P> {

    public boolean isLogin() {
        return true;
    }
}
