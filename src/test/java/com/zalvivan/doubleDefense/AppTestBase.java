package com.zalvivan.doubleDefense;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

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
 * (BaseApplication.initSdks). {@link #login()}: signs a seed user in through LoginPresenter and
 * saves login, password, token and user as LoginFragment does.</li>
 * <li>The app's calls run on RxJava's io threads and answer on the main looper, which runs only
 * when idled: {@link #waitUntil} idles it until a condition holds, {@link #waitForCalls()} until
 * every RxJava task has run.</li>
 * <li>{@link #startActivity}, {@link #openStarted()}, {@link #fragmentOf}: screens. Activities
 * opened through them are destroyed after the test, and sticky events are cleared. The clock
 * starts each test past the earlier tests' clicks (ClickUtil.isFastClick keeps the last one in a
 * static); two guarded clicks within one test need {@code idleFor} 1 s between them.</li>
 * <li>{@link #findText}, {@link #findTextView}, {@link #textsUnder}, {@link #rowShowing},
 * {@link #recyclerViewUnder}: what a screen shows; {@link #tap}, {@link #tapText}: taps on it.</li>
 * </ul>
 */
@RunWith(AppTestBase.Runner.class)
public abstract class AppTestBase {

    /** Seed user u001 张安全: every permission, departments D001 安全环保部 (U001) and D101 安全部 (U002). */
    public static final String USER = "13800000001";
    public static final String PASSWORD = "abc123";
    public static final int PORT = 30000;
    private static final long TIMEOUT_MS = 10_000;

    private static volatile AtomicInteger rxPending = new AtomicInteger();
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
                // a task counts in the counter of the test that scheduled it, so one left from an
                // earlier test cannot take a count from the next test's calls
                AtomicInteger pending = rxPending;
                pending.incrementAndGet();
                return () -> {
                    try {
                        task.run();
                    } finally {
                        pending.decrementAndGet();
                    }
                };
            });
        }
    }

    @Before
    public void clearEvents() {
        EventBus.getDefault().removeAllStickyEvents();
        rxPending = new AtomicInteger();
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

    /** Terms accepted earlier ("isAgree"), SDKs, server address and Retrofit set up (initSdks). */
    protected static BaseApplication initApp() {
        BaseApplication app = BaseApplication.getInstance();
        if (StandInServer.port() != PORT) {
            pointAtServer(app);
        }
        SharedPreferencesUtils.save(app, "isAgree", "true");
        app.initSdks(true);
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
        waitUntil("the app's calls to come back", () -> rxPending.get() <= 0);
    }

    /**
     * Opens and leaves each screen while the server holds its answers, then lets them come back: what
     * they throw on the main thread (where, on a device, it ends the app).
     */
    @SafeVarargs
    protected static List<Throwable> crashesOfAnswersAfterLeaving(Class<? extends Activity>... screens) {
        return crashesOfAnswersAfterLeaving((Bundle) null, screens);
    }

    /** {@link #crashesOfAnswersAfterLeaving(Class[])} with these extras (none when null) for each screen. */
    @SafeVarargs
    protected static List<Throwable> crashesOfAnswersAfterLeaving(Bundle extras, Class<? extends Activity>... screens) {
        List<Throwable> crashes = new ArrayList<>();
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = main.getUncaughtExceptionHandler();
        main.setUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            for (Class<? extends Activity> screen : screens) {
                synchronized (StandInServer.store().lock) {
                    Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
                    if (extras != null) {
                        intent.putExtras(extras);
                    }
                    Robolectric.buildActivity(screen, intent).setup().pause().stop().destroy();
                }
                waitForCalls();
            }
        } finally {
            main.setUncaughtExceptionHandler(handler);
        }
        return crashes;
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

    /** A click a second after the last one (ClickUtil drops faster ones); then the calls it made come back. */
    protected static void tap(View view) {
        assertNotNull(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        view.performClick();
        waitForCalls();
    }

    /** Taps the visible text under root (or the nearest parent that takes taps). */
    protected static void tapText(View root, String text) {
        View view = findTextView(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on screen:\n" + textsUnder(root));
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    /** The visible TextView under root showing exactly this text; null when none. */
    protected static TextView findTextView(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The visible view under root showing exactly this text or, when it is in a RecyclerView, the row
     * (of the outermost RecyclerView under root) holding it; null when none.
     */
    protected static View findText(View root, String text) {
        View shown = findTextView(root, text);
        for (View view = shown; view != null && view != root && view.getParent() instanceof View;
                view = (View) view.getParent()) {
            if (view.getParent() instanceof RecyclerView) {
                shown = view;
            }
        }
        return shown;
    }

    /** The non-empty texts of the visible TextViews under the view, one per line. */
    protected static String textsUnder(View view) {
        StringBuilder texts = new StringBuilder();
        collectTexts(view, texts);
        return texts.toString();
    }

    private static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /**
     * The RecyclerView at or under the view (the one inside a PullToRefreshRecyclerView); null when
     * none. Public: the library's PullToRefreshRecyclerViewTest, which runs without this base, uses it too.
     */
    public static RecyclerView recyclerViewUnder(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = recyclerViewUnder(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row of the first RecyclerView at or under root that shows this text, scrolled into view. */
    protected static View rowShowing(View root, String text) {
        RecyclerView list = recyclerViewUnder(root);
        assertNotNull("no list under " + root, list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            waitForCalls();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && findText(holder.itemView, text) != null) {
                return holder.itemView;
            }
        }
        throw new AssertionError("no row shows \"" + text + "\":\n" + textsUnder(list));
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
