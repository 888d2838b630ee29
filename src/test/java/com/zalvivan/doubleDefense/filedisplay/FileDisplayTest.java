/*
 * Opens FileDisplayActivity with a file_url that points at a blob put into the test server's store
 * under cos/, then idles the main looper until the result shows. The first test checks two things:
 * the bytes cached at FileTools.getCacheFile(url) equal the stored ones, and the view shows the
 * no-preview text. The second stores a zero-byte blob and expects the empty layout to be visible
 * and the file view gone.
 */
package com.zalvivan.doubleDefense.filedisplay;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.zalvivan.doubleDefense.AppTestBase;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.filedisplay.tbs.FileTools;
import com.zalvivan.doubleDefense.filedisplay.tbs.SuperFileView;

import org.junit.Before;
import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.server.StandInServer;

/**
 * An attachment is downloaded into the per-address cache and shown (a Word file as "cannot
 * preview": PdfRenderer has no native side under Robolectric); an empty one shows the empty view.
 */
public class FileDisplayTest extends AppTestBase {

    @Before
    public void start() {
        // Before each test, sets up the app and its server addresses, which the activity's
        // download goes through.
        initApp();
    }

    @Test
    public void downloadsTheFileAndShowsIt() throws Exception {
        byte[] doc = "PK-rules".getBytes(StandardCharsets.US_ASCII);
        StandInServer.store().blobs.put("docs/rules.docx", doc);
        Activity a = open(cos() + "docs/rules.docx");
        SuperFileView fileView = a.findViewById(R.id.mSuperFileView);
        // The test waits for SuperFileView to get a child, not for a fixed time, so the
        // asynchronous download has finished before the checks.
        waitUntil("the file to show", () -> fileView.getChildCount() > 0);
        // Byte-for-byte equality with the stored blob shows the file was cached unchanged at the
        // path derived from the same URL.
        assertArrayEquals(doc, Files.readAllBytes(FileTools.getCacheFile(cos() + "docs/rules.docx").toPath()));
        assertNotNull(findText(fileView, "暂不支持预览此类文件"));
    }

    @Test
    public void emptyFileShowsTheEmptyView() {
        StandInServer.store().blobs.put("docs/empty.pdf", new byte[0]);
        Activity a = open(cos() + "docs/empty.pdf");
        // A zero-length blob must switch the screen to the empty layout rather than try to display
        // a file.
        waitUntil("the empty view", () -> a.findViewById(R.id.layout_empty_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.mSuperFileView).getVisibility());
    }

    private Activity open(String url) {
        Bundle b = new Bundle();
        b.putString("file_url", url);
        return startActivity(FileDisplayActivity.class, b);
    }

    /** Where the stand-in server keeps uploads ({@code http://127.0.0.1:PORT/cos/}). */
    private static String cos() {
        return StandInServer.baseUrl() + "cos/";
    }
}
