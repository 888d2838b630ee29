/*
 * Wraps one float ValueAnimator. setValueAnimator creates it with start, end and duration, the
 * listener methods attach callbacks to that instance, and startAnimator runs it. Calls must come
 * in that order, since every other method dereferences mValueAnimator and throws
 * NullPointerException before the first setValueAnimator.
 */
package com.dortevio.mobile.common.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/**
 * @Description: ~ 数值动画：setValueAnimator 设置起止值和时长，startAnimator 开始
 */
public class AnimUtil {
    private ValueAnimator mValueAnimator;

    public interface UpdateListener {
        void progress(float progress);
    }

    public interface EndListener {
        void endUpdate(Animator animator);
    }

    public void setValueAnimator(float start, float end, long duration) {
        // ofFloat produces Float values, which is why the update callback can cast
        // getAnimatedValue to float.
        mValueAnimator = ValueAnimator.ofFloat(start, end);
        mValueAnimator.setDuration(duration);
    }

    /**
     * Must follow setValueAnimator, which builds a new animator without the earlier listeners.
     */
    public void addUpdateListener(final UpdateListener updateListener) {
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The value runs between start and end, not as a 0-1 fraction, e.g. 100 to 200
                // reports numbers in that range.
                updateListener.progress((float) animation.getAnimatedValue());
            }
        });
    }

    public void addEndListner(final EndListener endListener) {
        mValueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Also called after a cancel, since the animator ends then too.
                endListener.endUpdate(animation);
            }
        });
    }

    public void startAnimator() {
        mValueAnimator.start();
    }
}
