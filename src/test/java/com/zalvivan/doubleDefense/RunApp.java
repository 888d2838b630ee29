package com.zalvivan.doubleDefense;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.zalvivan.doubleDefense.module.splash.ui.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Starts the app in its host (Robolectric) from the launcher, SplashActivity, against the stand-in
 * server, and prints where it lands: the screen, its texts and the dialog shown on it. The host's
 * part only: time passes and the activities the app starts are opened; nothing is tapped.
 * Run: {@code mvn -B -ntp test -Dtest=RunApp -Dsurefire.failIfNoSpecifiedTests=false}
 */
public class RunApp extends AppTestBase {

    @Test
    public void launch() {
        Activity screen = startActivity(SplashActivity.class);
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null) {
                break;
            }
            screen = openStarted();
        }
        StringBuilder out = new StringBuilder("Landed on " + screen.getClass().getName() + ":\n");
        out.append(textsUnder(screen.getWindow().getDecorView()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("Dialog:\n").append(textsUnder(dialog.getWindow().getDecorView()));
        }
        System.out.print(out);
    }
}
