/*
 * Checks that PostDutyActivity lays out one pager page per post the logged-in user holds. It also
 * checks that an answer arriving after the screen is left causes no crash. Page texts come from
 * each fragment's view fetched through FragmentsPagerAdapter, and the duty HTML from the WebView
 * shadow's last loaded data.
 */
package com.zalvivan.doubleDefense.module.postduty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.dortevio.mobile.component.viewpager.FragmentsPagerAdapter;
import com.zalvivan.doubleDefense.AppTestBase;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

import standin.server.StandInServer;

/** The duties of the posts 张安全 (u001) holds in U001 (seed/documents.json), one page each. */
@Config(qualifiers = "w360dp-h2000dp")
public class PostDutyTest extends AppTestBase {

    @Test
    public void myPostsDutiesArePages() {
        login();
        Activity a = startActivity(PostDutyActivity.class);
        waitForCalls();
        ViewPager pager = a.findViewById(R.id.viewpager);
        // The title checks below fix which post sits on page 0 and which on page 1, so the page
        // order is part of what is tested.
        assertEquals(2, pager.getAdapter().getCount());
        View first = ((FragmentsPagerAdapter) pager.getAdapter()).getFragment(0).getView();
        View second = ((FragmentsPagerAdapter) pager.getAdapter()).getFragment(1).getView();
        assertTrue(textsUnder(first).contains("安全总监"));
        assertTrue(textsUnder(second).contains("应急管理专员"));
        WebView duties = first.findViewById(R.id.content_two);
        assertTrue(shadowOf(duties).getLastLoadDataWithBaseURL().data.contains("督促落实重大危险源的安全管理措施"));
    }

    /** Leaving 岗位职责 before the answer to an expired login comes back: the late answer is dropped. */
    @Test
    public void leavingBeforeTheExpiredLoginIsAnsweredDoesNotCrash() {
        login();
        // Expiring the current token in the server's session store makes the screen's next call
        // come back as an expired login. crashesOfAnswersAfterLeaving collects any throwable
        // raised when such answers reach the closed screen. The list is printed in the failure
        // message.
        StandInServer.store().sessions.expire(BaseApplication.getInstance().getAuthToken());
        List<Throwable> crashes = crashesOfAnswersAfterLeaving(PostDutyActivity.class);
        assertTrue(crashes.toString(), crashes.isEmpty());
    }
}
