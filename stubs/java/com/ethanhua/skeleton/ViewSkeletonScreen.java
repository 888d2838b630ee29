// Stand-in for Skeleton (not served by any registry here): puts a placeholder layout in the bound view's place in its
// parent until hide(); with shimmer on, the placeholder pulses.
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.core.content.ContextCompat;

public class ViewSkeletonScreen {

    private final View actualView;
    private final View skeletonView;

    private ViewSkeletonScreen(Builder builder) {
        actualView = builder.view;
        skeletonView = LayoutInflater.from(actualView.getContext())
                .inflate(builder.layoutRes, (ViewGroup) actualView.getParent(), false);
        if (builder.shimmer) {
            skeletonView.setBackgroundColor(ContextCompat.getColor(actualView.getContext(), builder.colorRes));
            // Unlike the Skeleton library, which wraps the placeholder in a shimmer layout that
            // sweeps a band of the colour across it at the set angle, this stub paints the
            // placeholder's background with the colour and fades its whole alpha between 1 and
            // 0.4.
            AlphaAnimation pulse = new AlphaAnimation(1f, 0.4f);
            pulse.setDuration(builder.duration);
            pulse.setRepeatMode(Animation.REVERSE);
            pulse.setRepeatCount(Animation.INFINITE);
            skeletonView.startAnimation(pulse);
        }
    }

    private void show() {
        swap(actualView, skeletonView);
    }

    public void hide() {
        skeletonView.clearAnimation();
        swap(skeletonView, actualView);
    }

    private static void swap(View from, View to) {
        ViewGroup parent = (ViewGroup) from.getParent();
        if (parent == null) {
            return;
        }
        int index = parent.indexOfChild(from);
        parent.removeViewAt(index);
        parent.addView(to, index, from.getLayoutParams());
    }

    public static class Builder {
        private final View view;
        private int layoutRes;
        private boolean shimmer = true;
        private int duration = 1000;
        private int colorRes = android.R.color.darker_gray;

        Builder(View view) {
            this.view = view;
        }

        public Builder load(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            this.shimmer = shimmer;
            return this;
        }

        /** Kept for the call; the pulse has no direction. */
        public Builder angle(int angle) {
            return this;
        }

        public Builder duration(int duration) {
            this.duration = duration;
            return this;
        }

        /** Colour resource of the pulse. */
        public Builder color(int colorRes) {
            this.colorRes = colorRes;
            return this;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
