/*
 * Opens LocationListActivity for risk area RA001 and checks that only that area's locations are
 * listed. It then searches by name through the keyboard's search action and taps the match. The
 * pick is read back as EventBus's sticky LocationEvent, which stays readable after the picker has
 * finished.
 */
package com.zalvivan.doubleDefense.module.location.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.zalvivan.doubleDefense.AppTestBase;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.location.event.LocationEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

/** The location picker: locations of the risk area given, searched by name; the tapped one goes back by event. */
public class LocationPickerTest extends AppTestBase {

    @Test
    public void searchedLocationGoesBackByEvent() {
        login();
        Bundle b = new Bundle();
        // The riskAreaSn extra limits the list; the absence of 选矿厂破碎车间 shows that another area's
        // locations are left out.
        b.putString("riskAreaSn", "RA001");
        Activity a = startActivity(LocationListActivity.class, b);
        waitForCalls();
        View list = a.findViewById(R.id.rv_location_search_result);
        assertNotNull(findText(list, "一号矿区主井口"));
        assertNull(findText(list, "选矿厂破碎车间"));

        EditText key = a.findViewById(R.id.et_search_key);
        key.setText("配电");
        // Calling onEditorAction with IME_ACTION_SEARCH does what pressing the keyboard's search
        // key does.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForCalls();
        assertNull(findText(list, "一号矿区主井口"));
        tap(findText(list, "一号矿区配电室"));

        // getStickyEvent returns the last LocationEvent that was posted, or null if none was.
        LocationEvent picked = EventBus.getDefault().getStickyEvent(LocationEvent.class);
        assertEquals("一号矿区配电室", picked.getLocationName());
        assertEquals("LOC003", picked.getLocationSn());
        assertTrue(a.isFinishing());
    }
}
