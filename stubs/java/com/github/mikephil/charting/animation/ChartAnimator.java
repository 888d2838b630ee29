// Stand-in for MPAndroidChart (not served by any registry here): animates the chart's x and y phases from 0 to 1.
package com.github.mikephil.charting.animation;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

public class ChartAnimator {

    private final ValueAnimator.AnimatorUpdateListener mListener;
    private float mPhaseX = 1f;
    private float mPhaseY = 1f;
    private ObjectAnimator mAnimatorX;
    private ObjectAnimator mAnimatorY;

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        mListener = listener;
    }

    public void animateX(int durationMillis, Easing.EasingOption easing) {
        mAnimatorX = start(mAnimatorX, "phaseX", durationMillis, Easing.getEasingFunctionFromOption(easing));
    }

    public void animateX(int durationMillis) {
        mAnimatorX = start(mAnimatorX, "phaseX", durationMillis, new LinearInterpolator());
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        mAnimatorY = start(mAnimatorY, "phaseY", durationMillis, Easing.getEasingFunctionFromOption(easing));
    }

    public void animateY(int durationMillis) {
        mAnimatorY = start(mAnimatorY, "phaseY", durationMillis, new LinearInterpolator());
    }

    private ObjectAnimator start(ObjectAnimator running, String property, int durationMillis, TimeInterpolator interpolator) {
        // Unlike MPAndroidChart, which starts each new animator without stopping the last, this
        // stub cancels the earlier animation of the same phase first, so only one animator drives
        // it.
        if (running != null) {
            running.cancel();
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, property, 0f, 1f);
        animator.setInterpolator(interpolator);
        animator.setDuration(durationMillis);
        if (mListener != null) {
            animator.addUpdateListener(mListener);
        }
        animator.start();
        return animator;
    }

    public float getPhaseX() {
        return mPhaseX;
    }

    public void setPhaseX(float phase) {
        mPhaseX = Math.max(0f, Math.min(1f, phase));
    }

    public float getPhaseY() {
        return mPhaseY;
    }

    public void setPhaseY(float phase) {
        mPhaseY = Math.max(0f, Math.min(1f, phase));
    }
}
