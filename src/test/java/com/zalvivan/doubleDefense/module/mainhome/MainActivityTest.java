/*
 * Starts MainActivity after login and checks its behaviour on the tabs, on a session expired in
 * the server store, on a broadcast push tap, on notifications being turned off, and in both
 * update-check cases. nextStarted and tab read the state that the screen leaves behind.
 * assertTappedPushOpensTheRectificationList is shared by two tests that differ only in the running
 * tasks that ActivityManager reports.
 */
package com.zalvivan.doubleDefense.module.mainhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.zalvivan.doubleDefense.AppTestBase;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.BaseDialog;
import com.zalvivan.doubleDefense.doubledatepicker.dialog.NotificationDialog;
import com.zalvivan.doubleDefense.module.login.ui.LoginActivity;
import com.zalvivan.doubleDefense.module.mainhome.ui.MainActivity;
import com.zalvivan.doubleDefense.module.rectificationtask.MyRectificationTaskActivity;
import com.zalvivan.doubleDefense.module.worktask.WorkTaskMainFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import standin.server.StandInServer;
import standin.server.routes.FileRoutes;

/** The main screen: tabs, forced logout, push routing, notification prompt, update check. */
public class MainActivityTest extends AppTestBase {

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    private static <F extends Fragment> F tab(MainActivity main, Class<F> type) {
        // Returns the first fragment of the type that the activity's fragment manager holds, and
        // fails if there is none.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void opensOnTheWorkTabOfMapWorkMine() {
        login();
        MainActivity main = startActivity(MainActivity.class);
        TabLayout tabs = main.findViewById(R.id.tablayout);

        assertEquals(3, tabs.getTabCount());
        // Position 1 is 工作, the middle of 地图, 工作 and 我的.
        assertEquals(1, tabs.getSelectedTabPosition());
        for (int i = 0; i < 3; i++) {
            TextView title = tabs.getTabAt(i).getCustomView().findViewById(R.id.iv_tab_title);
            assertEquals(new String[]{"地图", "工作", "我的"}[i], title.getText().toString());
        }
        assertEquals("1.0", BaseApplication.getInstance().getAppVersion()); // device info
    }

    @Test
    public void expiredTokenLogsOut() {
        login();
        MainActivity main = startActivity(MainActivity.class);
        waitForCalls();
        // The session is expired in the store, so the token no longer counts for the server's next
        // answer.
        StandInServer.store().sessions.expire(BaseApplication.getInstance().getAuthToken());

        // A refresh of the work tab sends the request that meets the expired session.
        tab(main, WorkTaskMainFragment.class).refreshOrLoadMore();
        waitUntil("the login screen", () -> nextStarted() != null
                && LoginActivity.class.getName().equals(nextStarted().getComponent().getClassName()));

        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        // FLAG_ACTIVITY_CLEAR_TASK shows that the login screen replaces the whole task rather than
        // stacking on it.
        assertTrue((nextStarted().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", BaseApplication.getInstance().getLoginUser());
        assertEquals("", BaseApplication.getInstance().getAuthToken());
    }

    @Test
    public void tappedPushOpensTheListItNames() {
        login();
        MainActivity main = startActivity(MainActivity.class);
        waitForCalls();
        // The reported top task is MainActivity itself; the other test reports an empty list, and
        // both must open the same list.
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(main, MainActivity.class);
        assertTappedPushOpensTheRectificationList(main, Collections.singletonList(top));
    }

    private void assertTappedPushOpensTheRectificationList(MainActivity main, List<ActivityManager.RunningTaskInfo> tasks) {
        // setTasks fixes what ActivityManager reports as running before the push arrives.
        shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(tasks);
        // Earlier starts are cleared, so nextStarted sees only what the push opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // setPackage limits the broadcast to this app's receivers; the title and content are the
        // push's text.
        main.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_NOTIFICATION_CLICKED).setPackage(main.getPackageName())
                .putExtra(XGPushBaseReceiver.EXTRA_TITLE, "您有新的整改任务")
                .putExtra(XGPushBaseReceiver.EXTRA_CONTENT, "请及时处理"));
        waitUntil("the rectification list", () -> nextStarted() != null);

        assertEquals(MyRectificationTaskActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void tappedPushWithNoRunningTaskListedOpensTheList() {
        login();
        MainActivity main = startActivity(MainActivity.class);
        waitForCalls();
        assertTappedPushOpensTheRectificationList(main, Collections.emptyList());
    }

    @Test
    public void notificationsOffAsksToOpenTheSettings() {
        login();
        // Notifications are turned off before MainActivity starts, so the prompt appears during
        // start.
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationsEnabled(false);
        startActivity(MainActivity.class);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof NotificationDialog);
        View box = prompt.getWindow().getDecorView();
        // textsUnder puts each text it finds on its own line, so the expected string is title,
        // message, then the two buttons.
        assertEquals("通知未开启\n开启通知后才能及时收到任务提醒，是否去设置中打开？\n取消\n去设置\n", textsUnder(box));

        tapText(box, "去设置");
        // The settings intent carries the app's package as EXTRA_APP_PACKAGE, so the app's own
        // notification page opens.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, nextStarted().getAction());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), nextStarted().getStringExtra(Settings.EXTRA_APP_PACKAGE));
        assertFalse(prompt.isShowing());
    }

    @Test
    public void newerVersionShowsTheUpdateDialog() {
        // The update route is told to report version 2; the finally block resets it with null so
        // later tests get the default answer.
        FileRoutes.setUpdate(2, false);
        try {
            login();
            startActivity(MainActivity.class);
            waitUntil("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof BaseDialog);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            FileRoutes.setUpdate(null, false);
        }
    }

    @Test
    public void sameVersionShowsNoUpdate() {
        login();
        MainActivity main = startActivity(MainActivity.class);
        main.findViewById(R.id.update).performClick(); // Mine tab: check for updates
        waitUntil("the answer", () -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // A toast without a BaseDialog means the check found nothing newer.
        assertFalse(ShadowDialog.getLatestDialog() instanceof BaseDialog);
    }
}
