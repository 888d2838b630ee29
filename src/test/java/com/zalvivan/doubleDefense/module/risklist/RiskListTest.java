/*
 * Checks RiskListActivity's ledger for the default logged-in user: the default list, the grade and
 * owner filters chosen from a popup list, a point's detail screen, and the post-risk mode selected
 * by the isPost extra. Screen text is gathered by textsUnder into one string, so each check is a
 * contains or not-contains on that joined text. One test inserts its own riskList row into the
 * server store and deletes it in a finally block, leaving the store as it was for the other tests.
 */
package com.zalvivan.doubleDefense.module.risklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonParser;
import com.zalvivan.doubleDefense.AppTestBase;
import com.zalvivan.doubleDefense.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;

import standin.server.StandInServer;
import standin.server.core.Store;

/**
 * The risk ledger of 张安全 (u001) in seed/risk.json - by default this year's approved points
 * he controls or supervises; the grade and owner filters; a point's control measures; his post's
 * risks.
 */
@Config(qualifiers = "w360dp-h5000dp")
public class RiskListTest extends AppTestBase {

    /**
     * isPost is passed as the string true or false, not a boolean extra; true switches the screen
     * to the post's risks.
     */
    private Activity open(String isPost) {
        Bundle extras = new Bundle();
        extras.putString("isPost", isPost);
        return startActivity(RiskListActivity.class, extras);
    }

    private static String list(Activity a) {
        return textsUnder(a.findViewById(R.id.risk_recycleView));
    }

    /** Taps a filter of the bar and picks the option in its popup. */
    private static void filter(Activity a, int filterId, String option) {
        // The idle after the tap lets the popup show before it is fetched as the application
        // shadow's latest popup window.
        tap(a.findViewById(filterId));
        idle();
        ListView options = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lv_options);
        // Matches the wanted option by equality against each adapter item of lv_options and clicks
        // the first match, waiting for the reload. An option that is not in the popup fails with
        // AssertionError rather than doing nothing.
        for (int i = 0; i < options.getCount(); i++) {
            if (option.equals(options.getItemAtPosition(i))) {
                // The click passes a null view and uses i both as the position and as the id.
                options.performItemClick(null, i, i);
                waitForCalls();
                return;
            }
        }
        throw new AssertionError("no option " + option);
    }

    @Test
    public void ledgerFiltersAndShowsAPointsControlMeasures() {
        login();
        Activity a = open("false");
        waitForCalls();
        String shown = list(a);
        // The default list must hold these three points and none of the next three, which the
        // default filters exclude.
        assertTrue(shown, shown.contains("主井提升系统") && shown.contains("浮选药剂添加") && shown.contains("井下配电室"));
        assertTrue(shown, !shown.contains("运输巷道铲运作业") && !shown.contains("采场爆破作业") && !shown.contains("破碎车间粉尘"));

        // With the major-risk grade chosen, the hoisting point stays and the flotation point goes,
        // and the filter bar's label takes the chosen grade.
        filter(a, R.id.grade_layout, "重大风险");
        shown = list(a);
        assertTrue(shown, shown.contains("主井提升系统") && !shown.contains("浮选药剂添加"));
        assertEquals("重大风险", findTextView(a.findViewById(R.id.title_layout), "重大风险").getText().toString());

        // Tapping the point's name opens its details. Number, hazard, location, measures, criteria
        // and people are all read from one joined text.
        tapText(a.findViewById(R.id.risk_recycleView), "主井提升系统");
        Activity details = openStarted();
        String detail = textsUnder(details.findViewById(android.R.id.content));
        assertTrue(detail, detail.contains("FXD-001") && detail.contains("提升钢丝绳断裂") && detail.contains("一号矿区主井口"));
        assertTrue(detail, detail.contains("安装钢丝绳在线探伤装置") && detail.contains("每日检查钢丝绳并记录"));
        assertTrue(detail, detail.contains("钢丝绳断丝、磨损超过报废标准"));
        assertTrue(detail, detail.contains("赵主任") && detail.contains("李班长") && detail.contains("孙复查"));
    }

    @Test
    public void departmentsWhoseNameLiesInAnEarlierOneAreStillListed() {
        Store s = StandInServer.store();
        synchronized (s.lock) {
            // The point gets the current year and status 1 so the default list includes it. Both
            // the duty users and the supervise users pair one user in D202 with one in D006, so
            // each of the row's two people lines names two departments.
            s.table("riskList").insert(JsonParser.parseString("{riskListSn:'RL-T1',unitSn:'U001',topUnitSn:'G001',"
                    + "year:'" + Calendar.getInstance().get(Calendar.YEAR) + "',status:1,listSign:1,riskPointNumber:'FXD-T1',"
                    + "riskPointName:'选矿厂尾矿输送',riskPointType:0,identifyWay:'0',riskLocationOrPostSn:'LOC001',"
                    + "identifyDepartmentSn:'D001',sourceOfDangerGrade:'一般风险',"
                    + "dutyUser:[{dutySuperviseUserSn:'u001',dutySuperviseDepartmentSn:'D202',userType:0},"
                    + "{dutySuperviseUserSn:'u004',dutySuperviseDepartmentSn:'D006',userType:1}],"
                    + "superviseUser:[{dutySuperviseUserSn:'u005',dutySuperviseDepartmentSn:'D202'},"
                    + "{dutySuperviseUserSn:'u002',dutySuperviseDepartmentSn:'D006'}]}").getAsJsonObject());
        }
        // The finally deletes RL-T1 even when an assertion fails, so later tests see the store
        // without the extra point.
        try {
            login();
            Activity a = open("false");
            waitForCalls();
            // The row text is searched for the joined department line. Splitting with limit -1
            // keeps trailing empty pieces, so the number of pieces minus one counts occurrences.
            // For example, two occurrences ending the text give three pieces, hence 2.
            String row = textsUnder(rowShowing(a.findViewById(R.id.risk_recycleView), "选矿厂尾矿输送"));
            // control level (duty users) and supervisors: the company after its plant
            assertEquals(row, 2, row.split("第一矿业公司选矿厂,第一矿业公司\n", -1).length - 1);
        } finally {
            synchronized (s.lock) {
                s.table("riskList").delete("RL-T1");
            }
        }
    }

    @Test
    public void allOwnersShowsEveryonesPoints() {
        login();
        Activity a = open("false");
        waitForCalls();
        // Choosing all owners brings in other people's points and the post-type point. The two
        // points checked as absent stay out of the list even then.
        filter(a, R.id.my_layout, "全部");
        String shown = list(a);
        assertTrue(shown, shown.contains("运输巷道铲运作业") && shown.contains("采矿工岗位") && shown.contains("主井提升系统"));
        assertTrue(shown, !shown.contains("旧提升绞车") && !shown.contains("二矿生产车间行车"));
    }

    @Test
    public void postRisksShowTheRisksOfMyPost() {
        login();
        Activity a = open("true");
        waitForCalls();
        // In post mode the filter bar is gone, a post-risk title shows, and only the post's
        // entries are listed, not the ledger's points.
        assertEquals(View.GONE, a.findViewById(R.id.title_layout).getVisibility());
        assertTrue(textsUnder(a.findViewById(android.R.id.content)).contains("安全总监岗位风险"));
        String shown = list(a);
        assertTrue(shown, shown.contains("安全总监岗位") && shown.contains("风险岗位") && shown.contains("安全总监"));
        assertTrue(shown, !shown.contains("主井提升系统") && !shown.contains("采矿工岗位"));
    }
}
