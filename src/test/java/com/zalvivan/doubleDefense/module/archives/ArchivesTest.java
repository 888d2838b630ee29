/*
 * Signs in, opens the document list for category type "0" and checks which titles appear and which
 * stay out. It then taps one title to reach its detail screen and checks the metadata, the study
 * requirement and a study record. Finally it taps the attached file and checks that a preview
 * activity is requested with that file's url. Each screen change is followed by waitForCalls, so
 * the screen's requests have answered before its texts are read.
 */
package com.zalvivan.doubleDefense.module.archives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.zalvivan.doubleDefense.AppTestBase;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.filedisplay.FileDisplayActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The safety documents of a category (type "0" 规程措施, the extra the work menu sends) of
 * unit U001 in seed/documents.json: the list, a document's details with its study requirement
 * and study records, and the preview of its attached file.
 */
@Config(qualifiers = "w360dp-h2000dp")
public class ArchivesTest extends AppTestBase {

    @Test
    public void categoryListsItsDocumentsAndOneOpensWithItsFile() {
        login();
        Bundle extras = new Bundle();
        extras.putString("type", "0");
        Activity list = startActivity(ArchivesActivity.class, extras);
        waitForCalls();
        String shown = textsUnder(list.findViewById(android.R.id.content));
        assertTrue(shown, shown.contains("规程措施") && shown.contains("主井提升机操作规程") && shown.contains("井下爆破作业安全措施"));
        // The negative checks show the list is filtered: texts that the seed data keeps out of
        // this category must not appear.
        assertTrue(shown, !shown.contains("草稿") && !shown.contains("入井人员安全须知"));

        tapText(list.findViewById(R.id.recyclerView), "主井提升机操作规程");
        Activity details = openStarted();
        waitForCalls();
        // Idling the main looper for a further second runs work posted with a delay of up to a
        // second, so text filled in after the calls return is present when read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String detail = textsUnder(details.findViewById(android.R.id.content));
        assertTrue(detail, detail.contains("规程措施") && detail.contains("2025") && detail.contains("主井提升机操作规程.pdf"));
        assertTrue(detail, detail.contains("张安全") && detail.contains("学习后填写学习心得"));
        assertTrue(detail, detail.contains("掌握了紧急停车的操作步骤"));

        tapText(details.findViewById(R.id.manage_recycleView), "主井提升机操作规程.pdf");
        // The preview is not launched; only its intent is taken from the shadow application, so
        // its target and extras can be checked.
        Intent preview = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FileDisplayActivity.class.getName(), preview.getComponent().getClassName());
        // Only the url's ending is checked, so the assertion holds whatever base url the server is
        // reached at.
        assertTrue(preview.getStringExtra("file_url"), preview.getStringExtra("file_url").endsWith("/cos/archives/hoist-procedure.pdf"));
    }
}
