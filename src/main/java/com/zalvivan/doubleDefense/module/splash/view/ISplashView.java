/*
 * View callbacks for a splash presenter: show and update a countdown, and jump to the main page.
 */
package com.zalvivan.doubleDefense.module.splash.view;

import com.dortevio.mobile.common.mvp.IBaseView;

public interface ISplashView extends IBaseView {

    void showCountDownView();

    void updateCountDownView(String time);

    void jumpMainPage();
}
