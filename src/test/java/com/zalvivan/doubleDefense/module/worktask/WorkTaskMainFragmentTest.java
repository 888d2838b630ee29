package com.zalvivan.doubleDefense.module.worktask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zalvivan.doubleDefense.AppTestBase;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.bean.CommonFuncItem;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.module.hiddenexamine.HiddenExamineListActivity;
import com.zalvivan.doubleDefense.module.mainhome.ui.MainActivity;
import com.zalvivan.doubleDefense.module.mine.dialog.SwitchCompanyDepartmentDialog;
import com.zalvivan.doubleDefense.module.worktask.bean.WorkTaskMainBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.server.StandInServer;
import standin.server.core.Json;
import standin.server.core.Store;

/** The work dashboard and the unit/department switch. */
public class WorkTaskMainFragmentTest extends AppTestBase {

    private MainActivity main;

    private View workTab() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof WorkTaskMainFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no work tab");
    }

    private RecyclerView sections() {
        return recyclerViewUnder(workTab().findViewById(R.id.pullToRefreshRecyclerView));
    }

    private List<WorkTaskMainBean> shownSections() {
        return ((WorkTaskListMainAdapter) sections().getAdapter()).getList();
    }

    private List<String> names(List<CommonFuncItem> items) {
        List<String> out = new ArrayList<>();
        for (CommonFuncItem item : items) {
            out.add(item.getFunName());
        }
        return out;
    }

    /** The tile with that label in the section at that position, scrolled into view. */
    private View tile(int section, String label) {
        RecyclerView list = sections();
        list.scrollToPosition(section);
        idle();
        RecyclerView grid = list.findViewHolderForAdapterPosition(section).itemView.findViewById(R.id.RecyclerView);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View t = grid.getChildAt(i);
            if (label.equals(((TextView) t.findViewById(R.id.title)).getText().toString())) {
                return t;
            }
        }
        throw new AssertionError("no tile " + label);
    }

    private void openDashboard() {
        main = startActivity(MainActivity.class);
        waitUntil("the menu", () -> !shownSections().isEmpty());
    }

    @Test
    public void menuShowsTheSectionsWithTheServersCounts() {
        login();
        Store store = StandInServer.store();
        JsonObject task;
        synchronized (store.lock) {
            task = store.table("hiddenTroubleTask").insert(Json.obj("hiddenTroubleSn", "HT-DASHBOARD", "hiddenTroubleTaskUserSn", "u001",
                    "taskType", 1, "hiddenTroubleTaskStatus", 0), null);
        }
        try {
            int toAudit = HttpLayer.getInstance().getLoginApi()
                    .getTaskNumber(BaseApplication.getInstance().getAuthToken()).blockingFirst().getData().getMyExamineCount();
            openDashboard();

            List<String> titles = new ArrayList<>();
            for (WorkTaskMainBean s : shownSections()) {
                titles.add(s.getName());
            }
            assertEquals(Arrays.asList("统计分析", "风险分级管控", "隐患排查", "隐患治理", "隐患报表", "安全公告", "三违信息"), titles);
            assertEquals(Arrays.asList("风险预警", "决策分析"), names(shownSections().get(0).getCommonFuncItemList()));

            View audit = tile(3, "隐患审核");
            assertEquals(String.valueOf(toAudit), ((TextView) audit.findViewById(R.id.numberOfTasks)).getText().toString());
            assertEquals(View.VISIBLE, audit.findViewById(R.id.numberOfTasks).getVisibility());

            audit.performClick();
            assertEquals(HiddenExamineListActivity.class.getName(),
                    shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getComponent().getClassName());
        } finally {
            synchronized (store.lock) {
                store.table("hiddenTroubleTask").delete(task);
            }
        }
    }

    /** Every job's menu entry: each tile the user sees opens a screen (a label without a case would do nothing). */
    @Test
    public void everyTileOpensItsScreen() {
        login();
        openDashboard();
        List<String> opened = new ArrayList<>();
        List<WorkTaskMainBean> shown = new ArrayList<>(shownSections());
        for (int s = 0; s < shown.size(); s++) {
            for (String label : names(shown.get(s).getCommonFuncItemList())) {
                tile(s, label).performClick();
                Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                assertNotNull(label, started);
                opened.add(label);
            }
        }
        assertEquals(29, opened.size());
    }

    @Test
    public void statisticsNeedTheirPermissions() {
        login("13800000003", PASSWORD); // 王工: no riskWarning/decisionAnalysis, not a group user
        openDashboard();
        assertEquals("风险分级管控", shownSections().get(0).getName());
    }

    @Test
    public void switchingDepartmentGetsANewTokenAndReloads() {
        login(); // 张安全: D001 (第一矿业公司) and D101 (第二矿业公司)
        openDashboard();
        String oldToken = BaseApplication.getInstance().getAuthToken();

        workTab().findViewById(R.id.change).performClick();
        waitUntil("the unit dialog", () -> main.getSupportFragmentManager().findFragmentByTag("unit_dialog") != null);
        idle();
        SwitchCompanyDepartmentDialog dialog = (SwitchCompanyDepartmentDialog) main.getSupportFragmentManager().findFragmentByTag("unit_dialog");
        RecyclerView units = dialog.getView().findViewById(R.id.unit_recycleView);
        units.findViewHolderForAdapterPosition(1).itemView.performClick();
        dialog.getView().findViewById(R.id.confirm_button).performClick();

        waitUntil("the new department", () -> "D101".equals(BaseApplication.getInstance().getDepartmentSN()));
        waitForCalls();
        assertNotEquals(oldToken, BaseApplication.getInstance().getAuthToken());
        assertEquals("第二矿业公司", ((TextView) workTab().findViewById(R.id.unitName)).getText().toString());
        assertEquals("安全部", ((TextView) workTab().findViewById(R.id.departmentName)).getText().toString());
    }

}
