/*
 * Starts SplashActivity in different saved states and follows the chain it drives. The terms
 * dialog's btnRight agrees and btnLeft refuses and finishes. Agreeing shows a voice-consent
 * ExitConfirmDialogFragment tagged dialog, and a delayed start of the login or main screen
 * follows. Agreement is kept in SharedPreferences under isAgree, so a later run with a saved login
 * skips the dialogs and, after the delay (the tests idle 1500 ms), opens MainActivity, registers
 * the push token and logs in again. Started screens are read with the application shadow's
 * peekNextStartedActivity, which is null when nothing was started.
 */
package com.zalvivan.doubleDefense.module.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dortevio.mobile.common.utils.SharedPreferencesUtils;
import com.dortevio.mobile.component.dialog.ExitConfirmDialogFragment;
import com.iflytek.cloud.SpeechUtility;
import com.tencent.android.tpush.XGPushConfig;
import com.zalvivan.doubleDefense.AppTestBase;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.module.login.ui.LoginActivity;
import com.zalvivan.doubleDefense.module.mainhome.ui.MainActivity;
import com.zalvivan.doubleDefense.module.splash.ui.SplashActivity;
import com.zalvivan.doubleDefense.module.worktask.event.LoginEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.server.StandInServer;
import standin.server.core.Store;

/** From the launcher: terms, voice consent, then login or (saved login) the main screen with a silent re-login. */
public class SplashTest extends AppTestBase {

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    @Test
    public void firstRunAsksTermsAndVoiceConsentThenOpensLogin() {
        FragmentActivity splash = startActivity(SplashActivity.class);
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) terms.findViewById(R.id.txtContent)).getText().toString().contains("《隐私政策》"));
        // Agreeing leads to the voice consent; idle runs the posted fragment work so it can be
        // found by its tag.
        terms.findViewById(R.id.btnRight).performClick();
        idle();
        ExitConfirmDialogFragment voice = (ExitConfirmDialogFragment) splash.getSupportFragmentManager().findFragmentByTag("dialog");
        voice.getDialog().findViewById(R.id.btn_positive).performClick();
        idle();

        // Agreement is stored as the string true, and a non-null global init shows the SDK setup
        // has run by the time the login screen is started.
        assertEquals("true", SharedPreferencesUtils.getString(splash, "isAgree"));
        assertNotNull("initSdks ran", BaseApplication.getInstance().getGlobalInit());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void refusingTheTermsClosesAndAsksAgainNextTime() {
        Activity splash = startActivity(SplashActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnLeft).performClick();
        idle();

        // Refusal stores the string false, finishes the splash and starts nothing, so the next
        // launch asks for the terms again.
        assertEquals("false", SharedPreferencesUtils.getString(splash, "isAgree"));
        assertTrue(splash.isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void refusedVoiceServiceStaysOffOnTheNextRun() {
        // A speech utility left by an earlier test is destroyed first, so a null utility after the
        // refusal shows that nothing created one.
        if (SpeechUtility.getUtility() != null) {
            SpeechUtility.getUtility().destroy();
        }
        FragmentActivity splash = startActivity(SplashActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnRight).performClick();
        idle();
        ExitConfirmDialogFragment voice = (ExitConfirmDialogFragment) splash.getSupportFragmentManager().findFragmentByTag("dialog");
        voice.getDialog().findViewById(R.id.btn_negative).performClick();
        idle();
        assertNull(SpeechUtility.getUtility());

        // The second launch must keep the stored refusal and still leave the utility unset.
        startActivity(SplashActivity.class);
        assertNull("voice service set up though refused", SpeechUtility.getUtility());
    }

    /** Turned (recreated) while the voice consent is up: no dialog without buttons is left behind. */
    @Test
    public void turnedDuringTheVoiceConsentLeavesNoDialogWithoutButtons() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnRight).performClick();
        idle();
        // The activity is recreated while the voice consent is showing. The recreated activity's
        // fragment manager must hold no fragment tagged dialog.
        controller.recreate();
        idle();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("dialog"));
        controller.pause().stop().destroy();
    }

    @Test
    public void leavingTheSplashBeforeItsDelayGoesNowhere() {
        login();
        // Removes the sticky LoginEvent that login() may leave, so the final check sees only an
        // event posted by this splash.
        EventBus.getDefault().removeStickyEvent(LoginEvent.class);
        // The splash is destroyed before its delay, then the clock moves 1.5 s. Neither a screen
        // start nor a re-login event may follow.
        Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

        assertNull(nextStarted());
        assertNull("re-login asked for", EventBus.getDefault().getStickyEvent(LoginEvent.class));
    }

    @Test
    public void laterRunWithSavedLoginOpensMainAndLogsInAgain() {
        login();
        String oldToken = BaseApplication.getInstance().getAuthToken();
        // Clears the dialogs recorded earlier, so the null check below sees only a dialog shown by
        // this launch.
        ShadowDialog.reset();

        startActivity(SplashActivity.class);
        assertNull("no terms dialog once agreed", ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The device token from XGPushConfig must reach the tencentMessagePull table for u001. The
        // table is polled under the store's lock until the row appears.
        String device = XGPushConfig.getToken(RuntimeEnvironment.getApplication());
        Store store = StandInServer.store();
        waitUntil("the push registration", () -> {
            synchronized (store.lock) {
                return store.table("tencentMessagePull").query().eq("userSn", "u001").eq("token", device).first() != null;
            }
        });

        // The main screen is brought up first; only then does the test wait for a token different
        // from the saved one, and that token must not be empty.
        openStarted();
        waitUntil("the silent re-login", () -> !oldToken.equals(BaseApplication.getInstance().getAuthToken()));
        assertNotEquals("", BaseApplication.getInstance().getAuthToken());
    }
}
