/*
 * Stores extra hidden dangers and violations, logs in and opens the map tab of MainActivity, then
 * reads the MapView's symbols as type:sn strings to check each layer. showLayer, tapPoint,
 * chooseArea and drill move through the layer panel, the points, the area popup and the
 * list-then-details screens. The camera tests drive VideoDetailActivity through an
 * ActivityController so they can pause, restart and turn it. Records are inserted under the
 * store's lock.
 */
package com.zalvivan.doubleDefense.module.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.plugins.annotation.Symbol;
import com.mapbox.mapboxsdk.style.sources.RasterSource;
import com.zalvivan.doubleDefense.AppTestBase;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.module.login.ui.LoginActivity;
import com.zalvivan.doubleDefense.module.mainhome.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;
import standin.server.core.Json;
import standin.server.core.Store;

/**
 * The map tab shows a risk area's stored risks, hidden dangers, violations and cameras layer by
 * layer; a point opens its list and a row its details; a camera plays the stream the server
 * gives; and an area switch on a map whose area had no WMS layer says 切换失败.
 */
@Config(qualifiers = "w360dp-h2000dp")
public class RiskMapTest extends AppTestBase {

    private static JsonObject store(String table, Object... keyValues) {
        Store s = StandInServer.store();
        // Inserting inside the store's lock keeps the insert from interleaving with other code
        // that synchronizes on the same lock.
        synchronized (s.lock) {
            return s.table(table).insert(Json.obj(keyValues));
        }
    }

    /** A confirmed, not yet rectified 重大 hidden danger and a 较大 violation (of that date) at 选矿厂破碎车间 (LOC004, area 选矿厂区). */
    private static void storeDangerAndViolation(String text, String date) {
        // The hidden danger and the violation share location LOC004, so the 隐患 and 三违 layers each
        // get a point there, and the text is what drill later finds in the rows.
        store("hiddenTrouble", "hiddenTroubleDescribe", text, "hiddenTroubleLocationSn", "LOC004",
                "consequence", 2, "status", 0, "hiddenTroubleGrade", 1, "unitSn", "U001", "createUserSn", "u001");
        store("unsafeBehavior", "factDescription", text, "riskLocation", "LOC004", "riskAreaSn", "RA002",
                "threeViolationsLevel", "1", "violationClassify", "1", "violationDate", date,
                "violationUser", "u002", "deleted", "0", "unitSn", "U001");
    }

    /** Main screen, map tab: the unit's last risk area is shown with its risk points. */
    private MapView openMap() {
        MainActivity main = startActivity(MainActivity.class);
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(0);
        MapView map = main.findViewById(R.id.mapview);
        // Waiting for the first symbol means the area and its risk points have loaded before any
        // test reads them.
        waitUntil("risk points on the map", () -> !map.getSymbols().isEmpty());
        return map;
    }

    private static MapboxMap mapboxMap(MapView map) {
        // The one-element array lets the lambda hand the map out. The callback must run before
        // getMapAsync returns, otherwise this returns null.
        MapboxMap[] m = new MapboxMap[1];
        map.getMapAsync(mapboxMap -> m[0] = mapboxMap);
        return m[0];
    }

    /** "type:sn" of each point on the map. */
    private static List<String> points(MapView map) {
        List<String> out = new ArrayList<>();
        for (Symbol s : map.getSymbols()) {
            // Font entry 2 is the point's type and entry 1 its serial, giving strings such as
            // risk:LOC005.
            out.add(s.getTextFont()[2] + ":" + s.getTextFont()[1]);
        }
        return out;
    }

    /** Opens the layer panel (once) and picks the layer group. */
    private static void showLayer(MapView map, String group) {
        View root = map.getRootView();
        // The panel is opened only while RiskMap is hidden, so a second call doesn't tap
        // layer_layout again.
        if (root.findViewById(R.id.RiskMap).getVisibility() != View.VISIBLE) {
            tap(root.findViewById(R.id.layer_layout));
            idle();
        }
        // Group labels are matched with their line break, as in 视频\n探头.
        tapText(root.findViewById(R.id.RiskRecyclerView), group);
        waitForCalls();
    }

    private static void tapPoint(MapView map, String point) {
        // The main looper is advanced 1.1 seconds before each tap, so work it has posted within
        // that time runs first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // An absent point gives indexOf -1, and get then throws, failing the test.
        map.tapSymbol(map.getSymbols().get(points(map).indexOf(point)));
    }

    private static void chooseArea(MapView map, String name) {
        tap(map.getRootView().findViewById(R.id.map_layout));
        ListView areas = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lv_options);
        for (int i = 0; i < areas.getAdapter().getCount(); i++) {
            // getView with a null convertView builds each row so that its name can be read.
            View row = areas.getAdapter().getView(i, null, areas);
            if (name.contentEquals(((TextView) row.findViewById(R.id.tv_filter_name)).getText())) {
                // The row index is also passed as the item id.
                areas.performItemClick(row, i, i);
                waitForCalls();
                return;
            }
        }
        // The test fails when the popup has no area of that name.
        throw new AssertionError("no area " + name);
    }

    /** The list screen the tap opened, loaded; then its row with that text tapped and the details opened. */
    private String drill(String rowText, int tapId) {
        Activity list = openStarted();
        waitForCalls();
        View row = rowShowing(list.findViewById(android.R.id.content), rowText);
        // A tapId of 0 taps the row itself; any other id taps that view inside the row.
        tap(tapId == 0 ? row : row.findViewById(tapId));
        Activity details = openStarted();
        waitForCalls();
        return textsUnder(details.findViewById(android.R.id.content));
    }

    @Test
    public void mapShowsTheAreasStoredRecordsLayerByLayer() {
        storeDangerAndViolation("破碎机防护罩缺失", "2024-05-02");
        login();
        MapView map = openMap();
        View root = map.getRootView();
        // The area shown first is 选矿厂区.
        assertEquals("选矿厂区", ((TextView) root.findViewById(R.id.select_tv)).getText().toString());
        RasterSource wms = mapboxMap(map).getStyle().getSourceAs("geo-source");
        // The geo-source raster's first tile URL is a WMS GetMap request for the area's layer.
        assertTrue(wms.getTileSet().getTiles()[0].startsWith(
                "https://wms.example/geoserver/wms?service=WMS&version=1.1.0&request=GetMap&layers=mine:area2&"));
        // The camera is centred on the area within a tolerance of 0.001 degrees.
        assertEquals(25.0515, mapboxMap(map).getCameraPosition().target.getLatitude(), 0.001);
        assertTrue(points(map).contains("risk:LOC005"));

        showLayer(map, "隐患");
        assertTrue(points(map).toString(), points(map).contains("hiddenDanger:LOC004"));
        showLayer(map, "三违");
        assertTrue(points(map).toString(), points(map).contains("threeViolations:LOC004"));
        showLayer(map, "视频\n探头");
        // The camera layer replaces the other points: only MON002 is left.
        assertEquals(List.of("monitor:MON002"), points(map));

        chooseArea(map, "一号矿区");
        assertEquals("一号矿区", ((TextView) root.findViewById(R.id.select_tv)).getText().toString());
        assertTrue(points(map).toString(), points(map).containsAll(List.of("risk:LOC001", "risk:LOC002", "risk:LOC003")));
        showLayer(map, "四色图"); // only this area's shapes: LOC001 point, LOC002 line, LOC003 polygon
        MapboxMap m = mapboxMap(map);
        // One marker, one polyline and one polygon match the three location shapes of 一号矿区.
        assertEquals(List.of(1, 1, 1), List.of(m.getMarkers().size(), m.getPolylines().size(), m.getPolygons().size()));
    }

    @Test
    public void pointPickerLoadsItsPageOverHttps() {
        login();
        Activity picker = startActivity(RiskMapActivity.class);
        // The WebView shadow records the last URL the picker loaded.
        String url = shadowOf((WebView) picker.findViewById(R.id.map_web)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://"));
    }

    @Test
    public void expiredLoginOnTheMapOpensLogin() {
        login();
        MainActivity main = startActivity(MainActivity.class);
        waitForCalls();
        StandInServer.store().sessions.expire(BaseApplication.getInstance().getAuthToken());
        // Earlier starts are cleared, so the peek below sees only what the map tab's own request
        // led to.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(0);
        waitForCalls();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void mapPointsOpenTheirListsAndDetails() {
        storeDangerAndViolation("给料口无防护栏", "2024-05-03");
        login();
        MapView map = openMap();
        tapPoint(map, "risk:LOC005");
        assertTrue(drill("浮选药剂添加", 0).contains("浮选药剂添加"));

        showLayer(map, "隐患");
        tapPoint(map, "hiddenDanger:LOC004");
        assertTrue(drill("给料口无防护栏", R.id.hidden_examine_button).contains("给料口无防护栏"));

        showLayer(map, "三违");
        tapPoint(map, "threeViolations:LOC004");
        assertTrue(drill("2024-05-03", 0).contains("给料口无防护栏"));
    }

    @Test
    public void cameraPlaysTheStreamTheServerGives() {
        login();
        MapView map = openMap();
        showLayer(map, "视频\n探头");
        tapPoint(map, "monitor:MON002");
        // btnRight on the camera dialog starts the player activity.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnRight));
        // getNextStartedActivity takes the queued intent off the queue; setup takes the activity
        // through create, start and resume.
        ActivityController<VideoDetailActivity> player = Robolectric.buildActivity(VideoDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        VideoDetailActivity video = player.get();
        waitForCalls();
        assertEquals("https://video.example/live/E40153862.m3u8",
                shadowOf((VideoView) video.findViewById(R.id.main_video)).getVideoURIString());

        // full screen: the button turns the screen, which the playing activity takes without being re-created
        tap(video.findViewById(R.id.main_screen_image));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, video.getRequestedOrientation());
        // Adding the land qualifier changes the configuration that configurationChange delivers to
        // the activity.
        RuntimeEnvironment.setQualifiers("+land");
        // assertSame holds only if the activity handles the change itself; a re-created activity
        // would be a new instance.
        assertSame(video, player.configurationChange().get());
        assertTrue((video.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        tap(video.findViewById(R.id.main_screen_image));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, video.getRequestedOrientation());
        // The controller takes the activity through pause, stop and destroy so that it ends in a
        // finished state.
        player.pause().stop().destroy();
    }

    @Test
    public void cameraPlaysAgainWhenTheUserComesBack() {
        login();
        Bundle b = new Bundle();
        b.putString("monitoringSn", "MON002");
        ActivityController<VideoDetailActivity> player = Robolectric.buildActivity(VideoDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class).putExtras(b)).setup();
        waitForCalls();
        ShadowVideoView video = shadowOf((VideoView) player.get().findViewById(R.id.main_video));
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        // After pause, stop, restart and resume the video view is back in START.
        player.pause().stop().restart().resume();
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        player.pause().stop().destroy();
    }

    @Test
    public void unknownCameraShowsTheServersAnswer() {
        login();
        Bundle b = new Bundle();
        b.putString("monitoringSn", "MON-GONE");
        Activity video = startActivity(VideoDetailActivity.class, b);
        waitForCalls();
        assertEquals("监控设备不存在", ShadowToast.getTextOfLatestToast());
        // The loading_err view shown alongside the toast tells the user the stream could not load.
        assertEquals(View.VISIBLE, video.findViewById(R.id.loading_err).getVisibility());
    }

    @Test
    public void switchFromAnAreaWithoutWmsLayerFails() {
        // unit U002: its own area 二矿厂区 and, listed last and so shown first, one without a WMS map
        store("riskArea", "riskAreaSn", "RA102", "riskAreaName", "二矿临时堆场", "status", 2, "unitSn", "U002", "topUnitSn", "G001");
        // This mobile number signs in a user of unit U002, whose area list includes RA102.
        login("13800000101", PASSWORD);
        MainActivity main = startActivity(MainActivity.class);
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(0);
        MapView map = main.findViewById(R.id.mapview);
        // The selected area is waited for by name, since the area shown first depends on the
        // list's order.
        waitUntil("the area", () -> "二矿临时堆场".contentEquals(((TextView) main.findViewById(R.id.select_tv)).getText()));
        waitForCalls();

        chooseArea(map, "二矿厂区");
        assertEquals("切换失败", ShadowToast.getTextOfLatestToast());
        // The failed switch leaves the selected area unchanged.
        assertEquals("二矿临时堆场", ((TextView) main.findViewById(R.id.select_tv)).getText().toString());
    }
}
