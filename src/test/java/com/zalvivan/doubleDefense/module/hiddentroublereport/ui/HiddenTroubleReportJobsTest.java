/*
 * Works the report screens as u003. Drafts are added through the add form and changed through each
 * row's edit button. They stay on the device until the list's submit sends them all. After
 * sending, the list empties and the server store is inspected for the created dangers, their
 * anonymity, their responsible user and their audit tasks. Photos are picked through
 * PhotoUploadTest, and the test checks that only the kept photo is stored, with a url ending in
 * its name. A further test shows the subject is required.
 */
package com.zalvivan.doubleDefense.module.hiddentroublereport.ui;

import static com.zalvivan.doubleDefense.module.inspectionTask.ScreeningJobsTest.resetClicks;
import static com.zalvivan.doubleDefense.module.inspectionTask.ScreeningJobsTest.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalvivan.doubleDefense.AppTestBase;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.module.login.bean.UserInfo;
import com.zalvivan.doubleDefense.upload.adapter.HiddenPhotoAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.server.core.Json;

/**
 * 隐患举报 as seed user u003 王工 (D003): reports are drafted on the phone, edited, and sent
 * in one request; each becomes a hidden danger awaiting audit by D003's responsible user u002.
 */
public class HiddenTroubleReportJobsTest extends AppTestBase {

    @Before
    public void signIn() {
        resetClicks();
        login("13800000003", PASSWORD);
    }

    @Test
    public void draftsAreSentTogetherAnonymously() {
        Activity list = startActivity(HiddenTroubleReportListActivity.class);
        // With no drafts yet the empty view shows; drafts stay on the device, so this test waits
        // for no calls.
        assertEquals(View.VISIBLE, list.findViewById(R.id.layout_empty_view).getVisibility());
        draft(list, "配电箱门未关", "机电硐室配电箱门敞开");
        // The second draft has an empty description, which the form accepts; only the subject is
        // required.
        draft(list, "巷道照明损坏", "");
        RecyclerView rows = list.findViewById(R.id.rv_hidden_trouble_report);
        assertEquals(2, rows.getAdapter().getItemCount());

        // edit the second draft
        tap(rowShowing(rows, "巷道照明损坏").findViewById(R.id.edit));
        Activity edit = openStarted();
        EditText subject = edit.findViewById(R.id.outOfControlPerformance);
        assertEquals("巷道照明损坏", subject.getText().toString());
        ((EditText) edit.findViewById(R.id.hiddenTroubleDescribe)).setText("三号巷道灯管损坏");
        tap(edit.findViewById(R.id.bt_submit));
        // Saving an edit replaces the draft in place: there are still two rows, one now showing
        // the new description.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertNotNull(findText(rows, "三号巷道灯管损坏"));

        ((RadioButton) list.findViewById(R.id.sm)).setChecked(true);
        tap(list.findViewById(R.id.bt_submit));
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());
        // A successful send clears every draft, so the empty view returns.
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.findViewById(R.id.layout_empty_view).getVisibility());

        // dataSources 2 and createUserSn u003 select sent reports, and the subject pattern keeps
        // only this test's two.
        List<JsonObject> sent = store().table("hiddenTrouble").query().eq("dataSources", 2).eq("createUserSn", "u003")
                .filter(h -> Json.str(h, "outOfControlPerformance", "").matches("配电箱门未关|巷道照明损坏")).list();
        assertEquals(2, sent.size());
        for (JsonObject h : sent) {
            assertEquals("匿名", Json.str(h, "appearUserName"));
            assertEquals("u002", Json.str(h, "chargeUser"));
            // Each danger's audit task is looked up by the task sn stored on the danger and must
            // still be waiting at status 0.
            assertEquals("0", Json.str(store().table("hiddenTroubleTask").get(Json.str(h, "hiddenTroubleTaskSn")), "hiddenTroubleTaskStatus"));
        }
    }

    /**
     * A draft's photo, replaced on editing and sent, goes once, with its name (the COS key its url
     * ends in); the deleted one stays out.
     */
    @Test
    public void anEditedDraftSendsItsPhotoOnce() throws Exception {
        UserInfo me = BaseApplication.getInstance().getUserInfo();
        // COS is set up with the signed-in user's region and bucket, so picked photos can be
        // uploaded.
        BaseApplication.getInstance().getGlobalInit().initCos(me.getUser().getRegion(), me.getUser().getBucket());
        // Granting camera and storage permissions keeps the photo picking from stopping at a
        // permission request.
        shadowOf(BaseApplication.getInstance()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity list = startActivity(HiddenTroubleReportListActivity.class);
        tap(list.findViewById(R.id.add));
        Activity add = openStarted();
        ((EditText) add.findViewById(R.id.outOfControlPerformance)).setText("顶板掉渣");
        PhotoUploadTest.pickPhoto(add);
        tap(add.findViewById(R.id.bt_submit));
        tap(rowShowing(list.findViewById(R.id.rv_hidden_trouble_report), "顶板掉渣").findViewById(R.id.edit));
        Activity edit = openStarted();
        // the restored photo deleted, another picked: the grid shows the new one alone
        GridView grid = edit.findViewById(R.id.picture);
        HiddenPhotoAdapter adapter = (HiddenPhotoAdapter) grid.getAdapter();
        // The restored photo's local url is kept so the test can later show that the stored url is
        // not it.
        String deleted = adapter.getPhotoList().get(0).getLocalUrl();
        // getView builds a fresh row for position 0, so its delete button can be tapped without
        // waiting for the grid to lay out.
        tap(adapter.getView(0, null, grid).findViewById(R.id.iv_delete));
        PhotoUploadTest.pickPhoto(edit);
        // A single photo means the delete took effect and the new pick replaced the old one rather
        // than joining it.
        assertEquals(1, adapter.getPhotoListSize());
        tap(edit.findViewById(R.id.bt_submit));
        tap(list.findViewById(R.id.bt_submit));
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());

        JsonArray photos = Json.arr(store().table("hiddenTrouble").query().eq("createUserSn", "u003")
                .eq("outOfControlPerformance", "顶板掉渣").list().get(0), "hiddenTroubleAttachment");
        // Exactly one attachment shows that the deleted photo was not sent and the kept one was
        // not sent twice.
        assertEquals(1, photos.size());
        String url = Json.str(photos.get(0).getAsJsonObject(), "url");
        assertTrue(url, url.endsWith("/" + Json.str(photos.get(0).getAsJsonObject(), "name")));
        assertNotEquals(deleted, url);
    }

    /** The subject (事件主题) is required; the form stays open. */
    @Test
    public void aReportNeedsASubject() {
        Activity list = startActivity(HiddenTroubleReportListActivity.class);
        tap(list.findViewById(R.id.add));
        Activity add = openStarted();
        ((EditText) add.findViewById(R.id.hiddenTroubleDescribe)).setText("只有描述");
        tap(add.findViewById(R.id.bt_submit));
        assertEquals("请输入事件主题", ShadowToast.getTextOfLatestToast());
        // The form stays open and no draft is added, so a report without a subject is never saved.
        assertFalse(add.isFinishing());
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.rv_hidden_trouble_report)).getAdapter().getItemCount());
    }

    /**
     * Adds one draft through the add form and fails the test unless the form finished, as a valid
     * save does.
     */
    private void draft(Activity list, String subject, String description) {
        tap(list.findViewById(R.id.add));
        Activity add = openStarted();
        ((EditText) add.findViewById(R.id.outOfControlPerformance)).setText(subject);
        ((EditText) add.findViewById(R.id.hiddenTroubleDescribe)).setText(description);
        tap(add.findViewById(R.id.bt_submit));
        assertTrue(add.isFinishing());
    }
}
