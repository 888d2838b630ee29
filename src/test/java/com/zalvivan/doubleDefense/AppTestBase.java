package com.zalvivan.doubleDefense;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.common.utils.MD5Util;
import com.dortevio.mobile.common.utils.SharedPreferencesUtils;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.module.login.bean.UserInfo;
import com.zalvivan.doubleDefense.module.login.presenter.LoginPresenter;
import com.zalvivan.doubleDefense.module.login.view.ILoginView;
import com.zalvivan.doubleDefense.module.worktask.event.LoginEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.IOException;
import java.net.BindException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import standin.server.StandInServer;

/**
 * Shared base of the app's Robolectric tests.
 * <ul>
 * <li>The stand-in backend (stubs/server) runs in this JVM on 127.0.0.1:30000, the address of the
 * manifest's BASE_URL, UPDATE_URL and COS_HOST (on another port, put into them, when 30000 is
 * taken). It is started once; its data lives as long as the
 * JVM, so a test changes only what it creates itself, or works as a seed user no other test
 * uses. {@code StandInServer.store()} gives its tables.</li>
 * <li>{@link #initApp()}: the app as SplashFragment leaves it once the terms were accepted
 * (BaseApplication.initStant). {@link #login()}: signs a seed user in through LoginPresenter and
 * saves login, password, token and user as LoginFragment does.</li>
 * <li>The app's calls run on RxJava's io threads and answer on the main looper, which runs only
 * when idled: {@link #waitUntil} idles it until a condition holds, {@link #waitForCalls()} until
 * every RxJava task has run.</li>
 * <li>{@link #startActivity}, {@link #openStarted()}, {@link #fragmentOf}: screens. Activities
 * opened through them are destroyed after the test, and sticky events are cleared. The clock
 * starts each test past the earlier tests' clicks (ClickUtil.isFastClick keeps the last one in a
 * static); two guarded clicks within one test need {@code idleFor} 1 s between them.</li>
 * </ul>
 */
@RunWith(AppTestBase.Runner.class)
public abstract class AppTestBase {

    /** Seed user u001 张安全: every permission, departments D001 安全环保部 (U001) and D101 安全部 (U002). */
    public static final String USER = "13800000001";
    public static final String PASSWORD = "abc123";
    public static final int PORT = 30000;
    private static final long TIMEOUT_MS = 10_000;

    private static final AtomicInteger RX_PENDING = new AtomicInteger();
    private static boolean rxCounted;
    private static long clockHighWater;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws IOException {
        synchronized (StandInServer.class) {
            if (StandInServer.store() == null) {
                try {
                    StandInServer.start(PORT);
                } catch (BindException e) {
                    // 30000 taken (a server started by hand, another test run): any free port
                    StandInServer.start(0);
                }
            }
        }
        if (!rxCounted) {
            rxCounted = true;
            RxJavaPlugins.setScheduleHandler(task -> {
                RX_PENDING.incrementAndGet();
                return () -> {
                    try {
                        task.run();
                    } finally {
                        RX_PENDING.decrementAndGet();
                    }
                };
            });
        }
    }

    @Before
    public void clearEvents() {
        EventBus.getDefault().removeAllStickyEvents();
        RX_PENDING.set(0);
        // each test's clock starts at the same value: move it past the earlier tests' last clicks,
        // which ClickUtil.isFastClick (a static) would otherwise take for a double tap
        long behind = clockHighWater + 1000 - SystemClock.elapsedRealtime();
        if (behind > 0) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(behind));
        }
    }

    @After
    public void destroyActivities() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            ActivityController<?> c = controllers.get(i);
            try {
                c.pause().stop();
            } catch (RuntimeException ignored) {
                // never resumed or already stopped
            }
            try {
                c.destroy();
            } catch (RuntimeException ignored) {
                // failed to start
            }
        }
        controllers.clear();
        EventBus.getDefault().removeAllStickyEvents();
        clockHighWater = Math.max(clockHighWater, SystemClock.elapsedRealtime());
    }

    /** Terms accepted earlier ("isAgree"), SDKs, server address and Retrofit set up (initStant). */
    protected static BaseApplication initApp() {
        BaseApplication app = BaseApplication.getInstance();
        if (StandInServer.port() != PORT) {
            pointAtServer(app);
        }
        SharedPreferencesUtils.save(app, "isAgree", "true");
        app.initStant(true);
        return app;
    }

    /** The manifest's server addresses with the port the server got instead of 30000. */
    private static void pointAtServer(BaseApplication app) {
        Bundle metaData = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData;
        for (String key : new String[]{"BASE_URL", "UPDATE_URL", "COS_HOST"}) {
            metaData.putString(key, metaData.getString(key).replace(":" + PORT + "/", ":" + StandInServer.port() + "/"));
        }
    }

    /** {@link #USER} logged in. */
    protected static UserInfo login() {
        return login(USER, PASSWORD);
    }

    /**
     * Logs in through LoginPresenter (loginAuth, then basics/auth), saves it all and posts
     * LoginEvent(false) as LoginFragment does (a MainActivity opened next loads its tabs' data);
     * fails the test on an error.
     */
    protected static UserInfo login(String mobile, String password) {
        initApp();
        Object[] answer = new Object[2];
        LoginPresenter presenter = new LoginPresenter(new ILoginView() {
            @Override
            public void loginSuccess(UserInfo userInfo, String token, String message) {
                answer[1] = userInfo;
                answer[0] = token;
            }

            @Override
            public void loginFailed(String message) {
                answer[1] = message;
                answer[0] = "";
            }

            @Override
            public void loginError(int code, String rawMessage) {
                answer[1] = code + " " + rawMessage;
                answer[0] = "";
            }
        });
        presenter.login(mobile, MD5Util.getMD5Str(password));
        waitUntil("login of " + mobile, () -> answer[0] != null);
        if (!(answer[1] instanceof UserInfo)) {
            throw new AssertionError("login of " + mobile + " failed: " + answer[1]);
        }
        presenter.saveLoginInfo(mobile, password, (String) answer[0], (UserInfo) answer[1]);
        EventBusUtils.post(new LoginEvent(false));
        return (UserInfo) answer[1];
    }

    /** Runs the main looper's due tasks. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds; fails after 10 s. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until every RxJava task scheduled since the test began has run (the calls have come back and been shown). */
    protected static void waitForCalls() {
        waitUntil("the app's calls to come back", () -> RX_PENDING.get() <= 0);
    }

    protected <T extends Activity> T startActivity(Class<T> activityClass) {
        return startActivity(activityClass, null);
    }

    /** Creates, starts and resumes the activity with these extras. */
    protected <T extends Activity> T startActivity(Class<T> activityClass, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), activityClass);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return launch(activityClass, intent);
    }

    /** Opens the activity the app started last (jumpActivity, startActivity) with its intent. */
    protected Activity openStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        try {
            Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName(), true,
                    getClass().getClassLoader()).asSubclass(Activity.class);
            return launch(c, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent);
        controllers.add(controller);
        controller.setup();
        idle();
        return controller.get();
    }

    /** The fragment a SingleFragmentActivity shows. */
    @SuppressWarnings("unchecked")
    protected static <F extends Fragment> F fragmentOf(FragmentActivity activity) {
        return (F) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Loads the stand-in server (and Gson, whose types its data has) outside the sandboxes, so one server serves the JVM. */
    public static class Runner extends RobolectricTestRunner {

        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotAcquirePackage("standin.")
                    .doNotAcquirePackage("com.google.gson.")
                    .build();
        }
    }
}
