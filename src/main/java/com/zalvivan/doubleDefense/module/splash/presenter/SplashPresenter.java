/*
 * Runs the splash delay. startCountDownTimer sets the run flag and starts a 2000 ms countdown that
 * ticks every 1000 ms, and when it finishes the view is told to jump to the main page.
 * cancelCountDownTimer clears the flag, cancels the timer and drops it. Cancelling before any
 * start is harmless because of the null check.
 */
package com.zalvivan.doubleDefense.module.splash.presenter;

import android.os.CountDownTimer;

import com.dortevio.mobile.common.mvp.BasePresenter;
import com.zalvivan.doubleDefense.module.splash.model.SplashModel;
import com.zalvivan.doubleDefense.module.splash.view.ISplashView;

public class SplashPresenter extends BasePresenter<ISplashView, SplashModel> {
    private static final long SPLASH_COUNTDOWN_TIME = 2000;
    private static final long COUNTDOWN_TIME_INTERVAL = 1000;
    private CountDownTimer mCountDownTimer;

    /**
     * Both timer callbacks check this flag, so once cancelCountDownTimer has cleared it, a finish
     * no longer navigates.
     */
    private boolean isRunCountDownTimer;

    public SplashPresenter(ISplashView view) {
        super(view);
    }

    @Override
    public SplashModel createModel() {
        return new SplashModel();
    }

    public void startCountDownTimer() {
        isRunCountDownTimer = true;
        mCountDownTimer = new CountDownTimer(SPLASH_COUNTDOWN_TIME, COUNTDOWN_TIME_INTERVAL) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (!isRunCountDownTimer) {
                    return;
                }
            }

            @Override
            public void onFinish() {
                if (!isRunCountDownTimer) {
                    return;
                }
                view.jumpMainPage();
            }
        };
        mCountDownTimer.start();
    }
    public void cancelCountDownTimer() {
        isRunCountDownTimer = false;
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }
}
