/*
 * Checks the 风险预警 and 决策分析 screens while signed in as the U003 user. Most tests follow one path:
 * open a screen through open/shown and read baseline figures from its SmartTables. They then store
 * records through StoredRecords, open the screen again, and expect each affected figure to be
 * exactly one higher. Other tests check the year table and year picker, draw charts through
 * BarChartManager directly, tap page arrows while the store's lock is held, and leave screens
 * before their answers come back.
 */
package com.zalvivan.doubleDefense.module.statistics.ore.ui;

import static com.zalvivan.doubleDefense.module.statistics.StoredRecords.U003_USER;
import static com.zalvivan.doubleDefense.module.statistics.StoredRecords.add;
import static com.zalvivan.doubleDefense.module.statistics.StoredRecords.hidden;
import static com.zalvivan.doubleDefense.module.statistics.StoredRecords.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.zalvivan.doubleDefense.AppTestBase;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.component.manager.BarChartManager;
import com.zalvivan.doubleDefense.doubledatepicker.dialog.SingleDateSelectDialog;
import com.zalvivan.doubleDefense.doubledatepicker.view.WheelView;
import com.zalvivan.doubleDefense.module.statistics.ore.bean.MajorRiskBean;
import com.zalvivan.doubleDefense.module.statistics.ore.bean.MonthRiskBean;
import com.zalvivan.doubleDefense.module.statistics.ore.bean.RiskWaringBean;
import com.zalvivan.doubleDefense.module.statistics.ore.bean.ThreeViolationsClassifyBean;
import com.zalvivan.doubleDefense.module.statistics.ore.bean.YearRiskBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import standin.server.StandInServer;
import standin.server.core.Json;

/**
 * 风险预警 and 决策分析 of 冯工 (unit U003): the figures come from the hidden dangers, violations
 * and risks stored in the server, so a record stored after the first look changes them.
 */
public class OreStatisticsTest extends AppTestBase {

    private Activity open(Class<? extends Activity> screen) {
        return shown(startActivity(screen));
    }

    /**
     * waitForCalls comes first so the answers have arrived; the looper is then advanced one second
     * so the chart animation and the posted table updates finish before any row is read.
     */
    private static Activity shown(Activity a) {
        waitForCalls();
        // the charts animate
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return a;
    }

    /**
     * Returns null instead of throwing when nothing matches, so callers can assert a row is absent
     * or default a missing count.
     */
    private static <T> T first(List<T> rows, Predicate<T> p) {
        return rows.stream().filter(p).findFirst().orElse(null);
    }

    /**
     * A missing 选矿工段 row counts as 0, so a department with no violations yet still gives a
     * baseline, and one stored case should make it 1.
     */
    private static int work(Activity a) {
        ThreeViolationsClassifyBean row = first(rows(a, R.id.threeViolationsClassifySmartTable),
                (ThreeViolationsClassifyBean r) -> "选矿工段".equals(r.getViolationUnit()));
        return row == null ? 0 : row.getWork();
    }

    @Test
    public void riskWarningCountsTheStoredHiddenDangersAndViolations() {
        login(U003_USER, PASSWORD);
        Activity before = open(OreRiskWarningActivity.class);
        int work = work(before);
        // The location name is used only by this test, so no row for it exists yet.
        assertNull(first(rows(before, R.id.hiddenDangerSmartTable), (RiskWaringBean r) -> "预警测试井口".equals(r.getLocationName())));

        // A major danger dated now and a general one dated the first of June last year; only the
        // first falls in the screen's default range.
        hidden(1, "预警测试井口", Json.now());
        hidden(0, "预警测试井口", (LocalDate.now().getYear() - 1) + "-06-01 08:00:00");
        // violationClassify "1" is the code the form stores for 违章作业 (see ThreeViolationsTest),
        // and it is expected in the work column of the D201 row.
        add("unsafeBehavior", "violationDate", LocalDate.now().toString(), "riskLocation", "LOC004", "violationUnit", "D201",
                "violationUser", "u201", "violationClassify", "1", "threeViolationsLevel", "2", "deleted", "0",
                "investigateUnit", "D201");

        Activity after = open(OreRiskWarningActivity.class);
        RiskWaringBean place = first(rows(after, R.id.hiddenDangerSmartTable), (RiskWaringBean r) -> "预警测试井口".equals(r.getLocationName()));
        assertNotNull(place);
        // last year's one is outside the default range (this year up to today)
        assertEquals(1, place.getGreat());
        assertEquals(0, place.getOrdinary());
        // One stored violation dated today lifts the 选矿工段 work count by exactly one.
        assertEquals(work + 1, work(after));
    }

    @Test
    public void decisionAnalysisCountsTheStoredRisksAndHiddenDangers() {
        login(U003_USER, PASSWORD);
        // LocalDate.toString gives year-month-day, so day rows are matched by equality, and month
        // rows by their year-month label being a prefix of today.
        String today = LocalDate.now().toString();
        Activity before = open(OreStrategicAnalysisActivity.class);
        MonthRiskBean dept = first(rows(before, R.id.monthRiskSmartTable), (MonthRiskBean r) -> "选矿工段".equals(r.getMonth()));
        MajorRiskBean day = first(rows(before, R.id.majorRiskSmartTable), (MajorRiskBean r) -> today.equals(r.getDay()));
        YearRiskBean month = first(rows(before, R.id.yearRiskSmartTable), (YearRiskBean r) -> today.startsWith(r.getMonth()));
        // The five baselines are read before storing, so the asserts below depend only on the two
        // added records.
        int risks = dept.getRiskCount();
        int hiddens = dept.getHiddenTroubleCount();
        int major = day.getRiskCount();
        int yearRisks = month.getRiskCount();
        int yearMajorHidden = month.getMajorHiddenTroubleCount();

        // A 重大风险 risk of D201 created now should count once in the department's risk total, once
        // in today's major-risk row and once in this month's row.
        add("riskList", "riskPointName", "统计测试破碎机", "identifyDepartmentSn", "D201", "sourceOfDangerGrade", "重大风险",
                "status", 1, "createTime", Json.now());
        // A grade 1 danger with departmentSn D201 raises both the department's hidden-danger count
        // and this month's major hidden-danger count.
        hidden(1, "选矿厂破碎车间", Json.now(), "departmentSn", "D201");

        Activity after = open(OreStrategicAnalysisActivity.class);
        dept = first(rows(after, R.id.monthRiskSmartTable), (MonthRiskBean r) -> "选矿工段".equals(r.getMonth()));
        assertEquals(risks + 1, dept.getRiskCount());
        assertEquals(hiddens + 1, dept.getHiddenTroubleCount());
        day = first(rows(after, R.id.majorRiskSmartTable), (MajorRiskBean r) -> today.equals(r.getDay()));
        assertEquals(major + 1, day.getRiskCount());
        month = first(rows(after, R.id.yearRiskSmartTable), (YearRiskBean r) -> today.startsWith(r.getMonth()));
        assertEquals(yearRisks + 1, month.getRiskCount());
        assertEquals(yearMajorHidden + 1, month.getMajorHiddenTroubleCount());
    }

    @Test
    public void yearTableLeavesOutTheMonthsNotBegunYet() {
        login(U003_USER, PASSWORD);
        Activity a = open(OreStrategicAnalysisActivity.class);
        // The year table has one row per month begun so far: in March it has 3 rows.
        assertEquals(LocalDate.now().getMonthValue(), rows(a, R.id.yearRiskSmartTable).size());

        // what the year picker asks for when next year is chosen: no month has begun
        OreStrategicAnalysisFragment screen = fragmentOf((FragmentActivity) a);
        // The presenter is called directly with next year, the same request the year picker makes.
        // No month of that year has begun, so the table is empty and the pager reads "0/0". The
        // line chart still plots 12 points, one for each month.
        screen.getPresenter().getYearRiskHiddenTroubleList(String.valueOf(LocalDate.now().getYear() + 1));
        waitForCalls();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, rows(a, R.id.yearRiskSmartTable).size());
        assertEquals("0/0", ((TextView) a.findViewById(R.id.hiddenDangerPageNumberYearRisk)).getText().toString());
        LineChart chart = a.findViewById(R.id.yearRiskBarChart);
        assertEquals(12, chart.getData().getDataSetByIndex(0).getEntryCount());
    }

    /** The month chart drawn on a chart that last showed a one-set chart gets its own two sets. */
    @Test
    public void monthChartAfterAOneSetChartDrawsBothSets() {
        login(U003_USER, PASSWORD);
        Activity a = open(OreStrategicAnalysisActivity.class);
        BarChart chart = a.findViewById(R.id.monthRiskBarChart);
        BarChartManager manager = new BarChartManager(chart, a);
        // A one-set hidden-danger chart is drawn first; the month chart drawn over it from the
        // table's own rows must still end with its two sets.
        manager.showHiddenDangerBarChart(Collections.singletonList(new RiskWaringBean()), "");
        manager.showMonthRiskBarChart(rows(a, R.id.monthRiskSmartTable), "");
        assertEquals(2, chart.getData().getDataSetCount());
    }

    /** The year picker opens on this year and 确定 shows the chosen year above the table. */
    @Test
    public void yearPickerSetsTheChosenYear() {
        login(U003_USER, PASSWORD);
        Activity a = open(OreStrategicAnalysisActivity.class);
        tap(a.findViewById(R.id.yearRiskTimeSelectionView));
        // Confirming without turning the wheel answers the current year, and the label above the
        // table shows it.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_tclOk));
        waitForCalls();
        assertEquals(String.valueOf(LocalDate.now().getYear()),
                ((TextView) a.findViewById(R.id.yearRiskTimeSelectionTv)).getText().toString());
    }

    /** The picker made with the context alone shows the year wheel only and answers the year, scrolled or not. */
    @Test
    public void yearOnlyPickerAnswersTheYearBeforeAndAfterTheWheelTurns() {
        login(U003_USER, PASSWORD);
        Activity a = open(OreStrategicAnalysisActivity.class);
        List<String> answers = new ArrayList<>();
        // The picker is built from the context alone; answers records each value given to
        // onSelectFinished in order.
        SingleDateSelectDialog picker = new SingleDateSelectDialog(a);
        picker.setOnDateSelectFinished(new SingleDateSelectDialog.OnDateSelectFinished() {
            @Override
            public void onSelectFinished(String date) {
                answers.add(date);
            }

            @Override
            public void onSelectDismiss() {
            }
        });
        picker.show();
        tap(picker.findViewById(R.id.tv_tclOk));
        picker.show();
        WheelView years = picker.findViewById(R.id.year);
        // Moving the wheel back one item after the first confirm makes the second confirm answer
        // one year earlier, so the expected list is this year, then last year.
        years.setCurrentItem(years.getCurrentItem() - 1);
        tap(picker.findViewById(R.id.tv_tclOk));
        int year = LocalDate.now().getYear();
        assertEquals(Arrays.asList(String.valueOf(year), String.valueOf(year - 1)), answers);
    }

    /** 风险预警's page arrows tapped before the three tables have come back do nothing. */
    @Test
    public void pageArrowsTappedBeforeTheTablesComeBackDoNothing() {
        login(U003_USER, PASSWORD);
        Activity a;
        // the server answers only after the arrows were tapped
        synchronized (StandInServer.store().lock) {
            a = startActivity(OreRiskWarningActivity.class);
            for (int id : new int[]{R.id.turnThePageOnTheLeftHidden, R.id.turnThePageOnTheRightHidden,
                    R.id.turnThePageOnTheLeftThreeViolations, R.id.turnThePageOnTheRightThreeViolations,
                    R.id.turnThePageOnTheLeftThreeViolationsClassify, R.id.turnThePageOnTheRightThreeViolationsClassify}) {
                a.findViewById(id).performClick();
            }
        }
        shown(a);
        // Reaching this point means no arrow click threw, and the tables filled once the answers
        // arrived.
        assertNotNull(rows(a, R.id.hiddenDangerSmartTable));
    }

    /** Leaving 风险预警 or 决策分析 before the figures come back: the late answers are dropped. */
    @Test
    public void leavingTheStatisticsBeforeTheFiguresComeBackDoesNotCrash() {
        login(U003_USER, PASSWORD);
        // A stored major danger gives 风险预警 a row to answer with after the screen has been left.
        hidden(1, "离开测试井口", Json.now());
        List<Throwable> crashes = crashesOfAnswersAfterLeaving(OreRiskWarningActivity.class, OreStrategicAnalysisActivity.class);
        assertTrue(crashes.toString(), crashes.isEmpty());
    }
}
