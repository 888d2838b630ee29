package com.zalvivan.doubleDefense.persontools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalvivan.doubleDefense.AppTestBase;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.persontools.event.UserListEvent;
import com.zalvivan.doubleDefense.persontools.event.UserSingleEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.server.StandInServer;

/** The user pickers (as seed user u001 of unit U001): what is picked goes back by a sticky event. */
public class UserPickersTest extends AppTestBase {

    @Before
    public void signIn() {
        login();
    }

    /** ChooseUserSingle: the unit's users; the tapped one goes back as UserSingleEvent(name, sn). */
    @Test
    public void singlePickerHandsBackTheTappedUser() {
        Activity a = startActivity(ChooseUserSingleActivity.class);
        waitForCalls();
        tap(findText(a.findViewById(R.id.recyclerView), "王工"));
        UserSingleEvent picked = EventBus.getDefault().getStickyEvent(UserSingleEvent.class);
        assertEquals("王工", picked.getmUserName());
        assertEquals("u003", picked.getmUserSn());
        assertTrue(a.isFinishing());
    }

    /** ChooseHiddenUserSingle (督办人): 设为常用 stores the user as frequent, 移除 on the frequent tab deletes it. */
    @Test
    public void frequentUserIsStoredAndRemoved() {
        Bundle b = new Bundle();
        b.putInt("userType", 3);
        Activity a = startActivity(ChooseHiddenUserSingleActivity.class, b);
        waitForCalls();
        assertEquals("常用督办人", ((TextView) a.findViewById(R.id.hidden_user_commonly_tv)).getText().toString());
        View list = a.findViewById(R.id.recyclerView);

        tap(a.findViewById(R.id.hidden_user_layout));
        waitForCalls();
        tap(findText(list, "赵主任(采矿车间)").findViewById(R.id.tv_btn));
        waitForCalls();
        assertNotNull(frequent("u004"));

        tap(a.findViewById(R.id.hidden_user_commonly_layout));
        waitForCalls();
        tap(findText(list, "赵主任").findViewById(R.id.tv_btn));
        waitForCalls();
        assertNull(frequent("u004"));
    }

    /** ChooseUser (users of one department): confirming nothing is refused; 全选 then 确定 hands back all. */
    @Test
    public void departmentPickerNeedsAPickThenHandsBackTheChecked() {
        Activity a = startActivity(ChooseUserActivity.class, department());
        waitForCalls();
        assertEquals("选择执行人", ((TextView) a.findViewById(R.id.title_name)).getText().toString());

        tap(a.findViewById(R.id.confirm_button));
        assertEquals("请选择人员", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        tap(a.findViewById(R.id.select_all));
        assertEquals("已选择2人", ((TextView) a.findViewById(R.id.user_num)).getText().toString());
        tap(a.findViewById(R.id.confirm_button));
        assertEquals(2, EventBus.getDefault().getStickyEvent(UserListEvent.class).getmList().size());
        assertTrue(a.isFinishing());
    }

    /** ChooseUser on a team with nobody in it yet: 确定 asks for a pick instead of crashing. */
    @Test
    public void emptyDepartmentConfirmAsksForAPick() {
        JsonObject team = new JsonObject();
        team.addProperty("departmentSn", "D007");
        team.addProperty("departmentName", "通风班");
        team.addProperty("unitSn", "U001");
        team.addProperty("parentSn", "D004");
        StandInServer.store().table("department").insert(team);
        try {
            Bundle b = department();
            b.putString("departmentSn", "D007");
            b.putString("departmentName", "通风班");
            Activity a = startActivity(ChooseUserActivity.class, b);
            waitForCalls();
            tap(a.findViewById(R.id.confirm_button));
            assertEquals("请选择人员", ShadowToast.getTextOfLatestToast());
            assertFalse(a.isFinishing());
        } finally {
            StandInServer.store().table("department").delete(team);
        }
    }

    /** ChooseUser: a search starts a fresh selection; 全选 then checks the users found. */
    @Test
    public void searchStartsAFreshSelection() {
        Activity a = startActivity(ChooseUserActivity.class, department());
        waitForCalls();
        tap(a.findViewById(R.id.select_all));
        ((TextView) a.findViewById(R.id.search)).setText("王");
        tap(a.findViewById(R.id.search_config));
        assertEquals("已选择0人", ((TextView) a.findViewById(R.id.user_num)).getText().toString());
        tap(a.findViewById(R.id.select_all));
        assertEquals("已选择1人", ((TextView) a.findViewById(R.id.user_num)).getText().toString());
    }

    /** ChooseUserReport (report-to targets): a typed name leaves only the matching rows. */
    @Test
    public void reportPickerSearchNarrowsTheList() {
        Activity a = startActivity(ChooseUserReportActivity.class);
        waitForCalls();
        ((TextView) a.findViewById(R.id.et_search_key)).setText("赵");
        waitForCalls();
        String shown = textsUnder(a.findViewById(R.id.recyclerView));
        assertTrue(shown, shown.contains("赵主任"));
        assertFalse(shown, shown.contains("周机电"));
    }

    /** ChooseUserDirector (supervisors of D001: 张安全): a name that matches none leaves no row. */
    @Test
    public void directorPickerSearchNarrowsTheList() {
        Activity a = startActivity(ChooseUserDirectorActivity.class);
        waitForCalls();
        assertTrue(textsUnder(a.findViewById(R.id.recyclerView)).contains("张安全"));
        ((TextView) a.findViewById(R.id.et_search_key)).setText("赵");
        waitForCalls();
        assertFalse(textsUnder(a.findViewById(R.id.recyclerView)).contains("张安全"));
    }

    /** Voice input (recording allowed) says that the speech engine cannot be used here. */
    @Test
    public void voiceInputReportsTheEngineUnavailable() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Activity a = startActivity(ChooseUserActivity.class, department());
        waitForCalls();
        tap(a.findViewById(R.id.voice));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("语音识别引擎不可用"));
    }

    /** Leaving the department picker before the answer to an expired login comes back: the late answer is dropped. */
    @Test
    public void leavingTheDepartmentPickerBeforeTheExpiredLoginIsAnsweredDoesNotCrash() {
        StandInServer.store().sessions.expire(BaseApplication.getInstance().getAuthToken());
        List<Throwable> crashes = crashesOfAnswersAfterLeaving(ChoosePersonActivity.class);
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    /** D003 采矿一班 (李班长, 王工), picking executors. */
    private static Bundle department() {
        Bundle b = new Bundle();
        b.putString("departmentSn", "D003");
        b.putString("departmentName", "采矿一班");
        b.putString("isTop", "false");
        b.putString("isExecutor", "executor_user");
        return b;
    }

    private static JsonObject frequent(String userSn) {
        return StandInServer.store().table("frequentlyUser").query().eq("ownerSn", "u001").eq("userSn", userSn)
                .eq("type", 3).first();
    }
}
