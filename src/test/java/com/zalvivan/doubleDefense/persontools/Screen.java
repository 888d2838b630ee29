package com.zalvivan.doubleDefense.persontools;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

/** Finding and tapping what a picker screen shows (used by the shared pickers', photos' and files' tests). */
public final class Screen {

    private Screen() {
    }

    /** The visible view under root showing exactly this text, or, inside a list, the row holding it; null when none. */
    public static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), text);
                if (found != null) {
                    return g instanceof RecyclerView || g instanceof AbsListView ? g.getChildAt(i) : found;
                }
            }
        }
        return null;
    }

    /** A click a second after the last one (ClickUtil drops faster ones), then the main looper runs. */
    public static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
