/*
 * Drives PostcardActivity under Robolectric after a login and checks what its pager or its empty
 * view shows. The private open helper starts the screen and waits for the network calls. It then
 * moves the main looper's clock by 1100 ms so that work the screen posts with a delay has run
 * before any view is read. The third test tears the screen down before that idle, so the delayed
 * work meets a destroyed activity.
 */
package com.zalvivan.doubleDefense.module.notice.postflowcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.dortevio.mobile.component.viewpager.FragmentsPagerAdapter;
import com.zalvivan.doubleDefense.AppTestBase;
import com.zalvivan.doubleDefense.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The work-flow cards of the posts one holds (seed/documents.json), one page each; a user
 * whose posts have no card sees the empty view.
 */
@Config(qualifiers = "w360dp-h2000dp")
public class PostcardTest extends AppTestBase {

    /**
     * Order matters here: waitForCalls lets the answers arrive first. Only then is the looper
     * advanced 1.1 s, so delayed posts scheduled by those answers have run before the caller reads
     * views.
     */
    private Activity open() {
        Activity a = startActivity(PostcardActivity.class);
        waitForCalls();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        return a;
    }

    @Test
    public void myPostsCardsArePages() {
        login();
        Activity a = open();
        ViewPager pager = a.findViewById(R.id.viewpager);
        // Two pages means the logged-in user's posts give two cards. Each page's view is taken
        // straight from the adapter's fragment instead of swiping the pager.
        assertEquals(2, pager.getAdapter().getCount());
        View first = ((FragmentsPagerAdapter) pager.getAdapter()).getFragment(0).getView();
        View second = ((FragmentsPagerAdapter) pager.getAdapter()).getFragment(1).getView();
        assertTrue(textsUnder(first).contains("安全检查作业流程"));
        assertTrue(textsUnder(second).contains("事故报告处理流程"));
        WebView steps = second.findViewById(R.id.content_one);
        // The steps and attention texts are loaded as HTML into WebViews. They can only be checked
        // through the shadow's last loadDataWithBaseURL data, not as visible text.
        assertTrue(shadowOf(steps).getLastLoadDataWithBaseURL().data.contains("1小时内上报主管部门"));
        WebView attention = second.findViewById(R.id.content_two);
        assertTrue(shadowOf(attention).getLastLoadDataWithBaseURL().data.contains("严禁迟报"));
    }

    @Test
    public void noCardsShowsTheEmptyView() {
        // None of this account's posts has a card, so the empty layout must be visible and the
        // content layout gone.
        login("13800000006", PASSWORD);
        Activity a = open();
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_empty_view).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.layout).getVisibility());
    }

    @Test
    public void leavingBeforeTheCardsAreShownDoesNotCrash() {
        login();
        ActivityController<PostcardActivity> c = Robolectric.buildActivity(PostcardActivity.class).setup();
        waitForCalls();
        // The lifecycle ends after the calls were answered but before the 1100 ms idle, so pending
        // delayed work runs against a destroyed activity. The test passes as long as no exception
        // escapes.
        c.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }
}
