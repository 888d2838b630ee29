/*
 * Exercises the notice list's unread and read tabs, title search, paging and the detail screen
 * against seeded and added notice records. The tab helper picks the NoticeFragment child whose
 * arguments carry the given title, so lookups do not depend on tab order. Opening a notice's
 * detail is what moves it to the read tab. This is checked by starting a fresh list activity,
 * which fetches the lists again.
 */
package com.zalvivan.doubleDefense.module.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zalvivan.doubleDefense.AppTestBase;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.statistics.StoredRecords;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The seeded notices of unit U001 (seed/notices.json) as 王工 (u003), who has read none:
 * unread/read tabs, title search, and a notice's HTML and attachments, after which it is read.
 */
@Config(qualifiers = "w360dp-h2000dp")
public class NoticeTest extends AppTestBase {

    /**
     * Titles of two seeded unread notices; the search for 冬季 keeps the first and drops the second.
     */
    private static final String WINTER = "关于开展冬季安全大检查的通知";
    private static final String POWER_CUT = "采矿车间停电检修安排";

    /**
     * Matches on the title argument rather than position, returns the fragment's root view, and
     * fails the test for an unknown title.
     */
    private static View tab(FragmentActivity a, String title) {
        for (Fragment f : fragmentOf(a).getChildFragmentManager().getFragments()) {
            if (f instanceof NoticeFragment && title.equals(f.getArguments().getString("title"))) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + title);
    }

    @Test
    public void readingANoticeShowsItsContentAndMovesItToTheReadTab() {
        // The mobile of user u003, whose unread tab holds every seeded notice.
        login("13800000003", PASSWORD);
        FragmentActivity list = (FragmentActivity) startActivity(NoticeActivity.class);
        waitForCalls();
        String unread = textsUnder(tab(list, "未读"));
        assertTrue(unread, unread.contains(WINTER) && unread.contains(POWER_CUT));
        assertFalse(textsUnder(tab(list, "已读")).contains(WINTER));

        EditText search = tab(list, "未读").findViewById(R.id.edittext_search);
        search.setText("冬季");
        // The search runs on the keyboard's search action, not on text change.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForCalls();
        unread = textsUnder(tab(list, "未读"));
        assertTrue(unread, unread.contains(WINTER) && !unread.contains(POWER_CUT));

        tapText(tab(list, "未读"), WINTER);
        Activity detail = openStarted();
        waitForCalls();
        // Advances the main looper one second so work posted with a delay on the detail screen
        // runs before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String shown = textsUnder(detail.findViewById(android.R.id.content));
        assertTrue(shown, shown.contains(WINTER) && shown.contains("发布人：张安全") && shown.contains("冬季安全检查规程.pdf"));
        WebView content = detail.findViewById(R.id.content);
        // The HTML is checked through the shadow's last loadDataWithBaseURL call, since
        // Robolectric renders no web content.
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("冬季安全大检查"));

        // A new list activity fetches the lists again, so the opened notice now shows under the
        // read tab.
        FragmentActivity again = (FragmentActivity) startActivity(NoticeActivity.class);
        waitForCalls();
        assertTrue(textsUnder(tab(again, "已读")).contains(WINTER));
        assertFalse(textsUnder(tab(again, "未读")).contains(WINTER));
    }

    /** 25 unread notices of unit U003 (冯工 u201): scrolling to the end puts page 2 (21-25) under page 1; a search starts again from page 1. */
    @Test
    public void scrollingToTheEndLoadsTheNextPageOfNotices() {
        // Dates fall as i rises: 26 - i gives day 25 for notice 01 and day 01 for notice 25. So
        // notices 01-20 fill page 1 and 21-25 arrive as page 2; %02d pads both title and day to
        // two digits.
        for (int i = 1; i <= 25; i++) {
            StoredRecords.add("notice", "title", String.format("分页公告%02d", i), "publishUserSn", "u201",
                    "departmentSn", "D201", "publishDate", String.format("2024-10-%02d 08:00:00", 26 - i));
        }
        login(StoredRecords.U003_USER, PASSWORD);
        FragmentActivity list = (FragmentActivity) startActivity(NoticeActivity.class);
        waitForCalls();
        // Scrolling far past the end triggers the next-page load, after which the adapter holds
        // all 25.
        recyclerViewUnder(tab(list, "未读")).scrollBy(0, 100000);
        waitForCalls();
        assertEquals(25, recyclerViewUnder(tab(list, "未读")).getAdapter().getItemCount());
        rowShowing(tab(list, "未读"), "分页公告01");
        rowShowing(tab(list, "未读"), "分页公告21");

        EditText search = tab(list, "未读").findViewById(R.id.edittext_search);
        search.setText("公告03");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForCalls();
        // A count of exactly 1 shows the search replaced the paged list rather than appending to
        // it.
        assertEquals(1, recyclerViewUnder(tab(list, "未读")).getAdapter().getItemCount());
    }
}
