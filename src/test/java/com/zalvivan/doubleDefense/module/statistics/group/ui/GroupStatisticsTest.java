/*
 * Checks the group-level statistics screens while signed in as the group account. The first test
 * reads a unit's major-danger count and stores one more confirmed major danger through
 * StoredRecords.hidden. It then reopens the screen and expects the count to rise by one. Next it
 * picks the parent unit in the chooser: the new danger is missing from the major-hazard table
 * until the lower-units checkbox is ticked. The other tests drive BarChartManager directly, and
 * check that answers arriving after three screens are left raise nothing.
 */
package com.zalvivan.doubleDefense.module.statistics.group.ui;

import static com.zalvivan.doubleDefense.module.statistics.StoredRecords.hidden;
import static com.zalvivan.doubleDefense.module.statistics.StoredRecords.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.zalvivan.doubleDefense.AppTestBase;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.component.manager.BarChartManager;
import com.zalvivan.doubleDefense.module.statistics.group.bean.GreatOrGeneralHazardBean;
import com.zalvivan.doubleDefense.module.statistics.group.bean.HiddenStatisticsBean;
import com.zalvivan.doubleDefense.module.statistics.group.bean.OverAllBean;
import com.zalvivan.doubleDefense.module.statistics.ore.bean.MonthRiskBean;

import org.junit.Test;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import standin.server.core.Json;

/**
 * 下属单位 of the group user 钱总 (G001): the hidden-danger statistics of the units below, the unit
 * of a section picked in 选择单位名称, with or without the units below it.
 */
public class GroupStatisticsTest extends AppTestBase {

    /**
     * Matches on the exact description rather than on counts, because the description stored by
     * the test is unique to it, so its presence or absence shows which units the table covered.
     */
    private static boolean listed(List<GreatOrGeneralHazardBean> rows, String describe) {
        return rows.stream().anyMatch(r -> describe.equals(r.getHiddenTroubleDescribe()));
    }

    /**
     * Reads the unit row's major count from the hidden-danger statistics table; findFirst().get()
     * throws NoSuchElementException when no row has that name, so the test fails here rather than
     * comparing against a missing row.
     */
    private static int great(Activity a, String unitName) {
        List<HiddenStatisticsBean> rows = rows(a, R.id.hiddenSmartTable);
        return rows.stream().filter(r -> unitName.equals(r.getUnitName())).findFirst().get().getGreat();
    }

    @Test
    public void greatHazardsOfTheUnitPickedWithOrWithoutItsLowerUnits() {
        login("13800000900", PASSWORD);
        Activity group = startActivity(GroupActivity.class);
        tapText(group.findViewById(android.R.id.content), "隐患统计");
        Activity before = openStarted();
        // The count read from this screen is the baseline, taken before anything is stored.
        assertEquals(GroupHiddenStatisticsActivity.class, before.getClass());
        waitForCalls();
        int great = great(before, "第一矿业公司选矿厂");

        // a 重大 hidden danger of U003 选矿厂, below U001 第一矿业公司
        hidden(1, "选矿厂旧料场", Json.now(), "hiddenTroubleDescribe", "下属单位测试重大隐患", "hiddenTroubleNumber", "YH-TJ-001");
        // A fresh activity is started so its request is made after the insert; expecting exactly
        // great + 1 assumes nothing else changes that unit's major count in between.
        Activity a = startActivity(GroupHiddenStatisticsActivity.class);
        waitForCalls();
        assertEquals(great + 1, great(a, "第一矿业公司选矿厂"));

        tap(a.findViewById(R.id.greatHazardTimeSelectionView));
        Activity choose = openStarted();
        waitForCalls();
        // Picking the parent unit finishes the chooser and writes the unit name into the selection
        // label of the screen underneath.
        tapText(choose.findViewById(R.id.list_view), "第一矿业公司");
        waitForCalls();
        assertTrue(choose.isFinishing());
        assertEquals("第一矿业公司", ((TextView) a.findViewById(R.id.greatHazardTimeSelectionTv)).getText().toString());
        // With the parent unit alone, the danger stored under U003 does not appear.
        assertTrue(!listed(rows(a, R.id.greatHazardSmartTable), "下属单位测试重大隐患"));

        tap(a.findViewById(R.id.greatHazardCheckbox));
        waitForCalls();
        // The extra second on the main looper lets the table update posted after the checkbox's
        // request run before the rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(listed(rows(a, R.id.greatHazardSmartTable), "下属单位测试重大隐患"));
    }

    /** 双防总体趋势 drawn on a chart that last showed the two-set month chart gets its own three sets. */
    @Test
    public void overallChartAfterATwoSetChartDrawsAllThreeSets() {
        login("13800000900", PASSWORD);
        Activity a = startActivity(GroupRiskWarningStatisticsActivity.class);
        waitForCalls();
        BarChart chart = a.findViewById(R.id.overallBarChart);
        // Clearing first means the data sets counted at the end come only from the two manager
        // calls below.
        chart.clear();
        BarChartManager manager = new BarChartManager(chart, a);
        // An empty month bean leaves the chart holding the two-set month layout, and the overall
        // chart is then drawn over it; the three string figures 1, 2 and 3 must give three data
        // sets.
        manager.showMonthRiskBarChart(Collections.singletonList(new MonthRiskBean()), "");
        OverAllBean year = new OverAllBean();
        year.setGeneralHidden("1");
        year.setSeriousHidden("2");
        year.setAllViolations("3");
        manager.showOverAllBarChart(Collections.singletonList(year), "");
        assertEquals(3, chart.getData().getDataSetCount());
    }

    /** Leaving 风险统计, 风险预警 or 三违统计 before the figures come back: the late answers are dropped. */
    @Test
    public void leavingTheStatisticsBeforeTheFiguresComeBackDoesNotCrash() {
        login("13800000900", PASSWORD);
        List<Throwable> crashes = crashesOfAnswersAfterLeaving(GroupRiskStatisticsActivity.class,
                GroupRiskWarningStatisticsActivity.class, GroupViolationsStatisticsActivity.class);
        // The collected throwables' text becomes the failure message, so any crash is shown in the
        // report.
        assertTrue(crashes.toString(), crashes.isEmpty());
    }
}
