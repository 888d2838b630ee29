/*
 * Checks the archive screen's per-type tabs, the files each tab lists, the search box and a file's
 * detail page against seeded documents. Tab lookups go by the file_sn argument, a file type serial
 * such as FT01, and fail the test if no tab matches. Search text typed once in the activity's box
 * narrows the tab's list. A later refresh of that tab must keep the narrowing.
 */
package com.zalvivan.doubleDefense.module.notice.archives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zalvivan.doubleDefense.AppTestBase;
import com.zalvivan.doubleDefense.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The archive files of unit U001 (seed/documents.json) as 张安全 (u001, department D001): one
 * tab per type of the unit, a tab's files (a file given to another department stays out), the text
 * search, and a file's details.
 */
@Config(qualifiers = "w360dp-h2000dp")
public class ArchivesFileTest extends AppTestBase {

    private static View tab(FragmentActivity a, String fileTypeSn) {
        return tabFragment(a, fileTypeSn).getView();
    }

    /**
     * Scans the child fragments of the activity's fragment, not the activity's own manager.
     */
    private static ArchivesFileListFragment tabFragment(FragmentActivity a, String fileTypeSn) {
        for (Fragment f : fragmentOf(a).getChildFragmentManager().getFragments()) {
            if (f instanceof ArchivesFileListFragment && fileTypeSn.equals(f.getArguments().getString("file_sn"))) {
                return (ArchivesFileListFragment) f;
            }
        }
        throw new AssertionError("no tab " + fileTypeSn);
    }

    @Test
    public void tabsListTheFilesOfTheirTypeAndTheSearchNarrowsThem() {
        login();
        FragmentActivity a = (FragmentActivity) startActivity(ArchivesFileActivity.class);
        waitForCalls();
        String tabs = textsUnder(a.findViewById(R.id.tabHost));
        // The tab bar shows the two expected types and leaves out the other two names.
        assertTrue(tabs, tabs.contains("应急预案") && tabs.contains("培训教材") && !tabs.contains("规程措施") && !tabs.contains("旧版资料"));
        String plans = textsUnder(tab(a, "FT01"));
        assertTrue(plans, plans.contains("火灾事故应急预案") && plans.contains("透水事故应急预案") && plans.contains("2024年"));
        // FT02 exists as a tab, but this title must be absent from it.
        assertTrue(textsUnder(tab(a, "FT02")), !textsUnder(tab(a, "FT02")).contains("新员工三级安全教育教材"));

        EditText search = a.findViewById(R.id.voice_editText);
        search.setText("透水");
        // The search fires on tapping the search layout, not on typing.
        tap(a.findViewById(R.id.search_layout));
        waitForCalls();
        plans = textsUnder(tab(a, "FT01"));
        assertTrue(plans, plans.contains("透水事故应急预案") && !plans.contains("火灾事故应急预案"));

        tapText(tab(a, "FT01"), "透水事故应急预案");
        Activity details = openStarted();
        waitForCalls();
        // Gives delayed work on the details screen a second to run before its texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String detail = textsUnder(details.findViewById(android.R.id.content));
        assertTrue(detail, detail.contains("应急预案") && detail.contains("透水事故应急预案") && detail.contains("2024"));
        // The user row stays hidden on an archive file's details.
        assertEquals(View.GONE, details.findViewById(R.id.mUserLayout).getVisibility());
        WebView outline = details.findViewById(R.id.file_content);
        // The outline HTML is checked through the WebView shadow's last loadDataWithBaseURL call.
        assertTrue(shadowOf(outline).getLastLoadDataWithBaseURL().data.contains("透水事故的预警"));
    }

    @Test
    public void aRefreshAfterASearchKeepsTheListNarrowed() {
        login();
        FragmentActivity a = (FragmentActivity) startActivity(ArchivesFileActivity.class);
        waitForCalls();
        EditText search = a.findViewById(R.id.voice_editText);
        search.setText("透水");
        tap(a.findViewById(R.id.search_layout));
        waitForCalls();

        // Calls the fragment's refresh directly. The list must stay filtered to 透水, so the refresh
        // has to reuse the search text entered before.
        tabFragment(a, "FT01").refreshOrLoadMore();
        waitForCalls();
        String plans = textsUnder(tab(a, "FT01"));
        assertTrue(plans, plans.contains("透水事故应急预案") && !plans.contains("火灾事故应急预案"));
    }
}
