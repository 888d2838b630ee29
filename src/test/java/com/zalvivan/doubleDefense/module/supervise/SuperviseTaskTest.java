package com.zalvivan.doubleDefense.module.supervise;

import static com.zalvivan.doubleDefense.module.hiddenexamine.HiddenTroubleSteps.number;
import static com.zalvivan.doubleDefense.module.hiddenexamine.HiddenTroubleSteps.sn;
import static com.zalvivan.doubleDefense.module.hiddenexamine.HiddenTroubleSteps.store;
import static com.zalvivan.doubleDefense.module.hiddenexamine.HiddenTroubleSteps.task;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalvivan.doubleDefense.AppTestBase;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.hiddenexamine.HiddenTroubleSteps;

import org.junit.Before;
import org.junit.Test;

import standin.server.core.Json;

/** J40: u001 张安全 supervises the rectifications given to him. */
public class SuperviseTaskTest extends AppTestBase {

    @Before
    public void signIn() {
        login(HiddenTroubleSteps.SUPERVISOR, PASSWORD);
    }

    /** 意见填报: the opinion becomes a supervision record that the danger's details show. */
    @Test
    public void aSupervisionOpinionBecomesARecord() {
        JsonObject t = HiddenTroubleSteps.report("J40督办" + System.nanoTime());
        HiddenTroubleSteps.auditToRectify(t);
        Activity list = startActivity(MySuperviseTaskListActivity.class);
        waitForCalls();
        View row = findText(list.getWindow().getDecorView(), "隐患编号:" + number(t));
        tap(row.findViewById(R.id.hidden_examine_button));
        Activity a = openStarted();
        waitForCalls();
        tap(a.findViewById(R.id.hidden_examine_record_layout));
        ((TextView) a.findViewById(R.id.my_supervise_report_et)).setText("限期三日内完成");
        tap(a.findViewById(R.id.button_submit));
        waitForCalls();

        assertEquals(1, Json.integer(task(t, 4, "u001"), "hiddenTroubleTaskStatus", -1));
        synchronized (store().lock) {
            assertNotNull(store().table("hiddenTroubleSuperviseRecord").query().eq("hiddenTroubleSn", sn(t))
                    .eq("opinion", "限期三日内完成").first());
        }
        Bundle b = new Bundle();
        b.putString("hiddenTroubleTaskSn", sn(t));
        Activity details = startActivity(SuperviseTaskDetailsActivity.class, b);
        waitForCalls();
        assertEquals("周机电", ((TextView) details.findViewById(R.id.rectifier)).getText().toString());
        tap(details.findViewById(R.id.hidden_examine_record_layout));
        waitForCalls();
        assertNotNull(findText(details.getWindow().getDecorView(), "限期三日内完成"));
    }
}
