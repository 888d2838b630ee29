/*
 * Hosts SearchUserFragment as the single fragment of this screen and asks for a transparent status
 * bar with light mode off.
 */
package com.zalvivan.doubleDefense.persontools.ui;

import android.graphics.Color;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;

public class SearchUserActivity extends SingleFragmentActivity {
    @Override
    public BaseFragment createFragment() {
        return SearchUserFragment.newInstance();
    }

    @Override
    public int getStatusBarColor() {
        return Color.TRANSPARENT;
    }

    @Override
    public boolean statusBarIsLightMode() {
        return false;
    }
}
