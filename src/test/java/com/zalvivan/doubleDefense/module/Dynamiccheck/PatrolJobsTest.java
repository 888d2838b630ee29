package com.zalvivan.doubleDefense.module.Dynamiccheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.zalvivan.doubleDefense.module.inspectionTask.ScreeningJobsTest.pickArea;
import static com.zalvivan.doubleDefense.module.inspectionTask.ScreeningJobsTest.pickLocation;
import static com.zalvivan.doubleDefense.module.inspectionTask.ScreeningJobsTest.resetClicks;
import static com.zalvivan.doubleDefense.module.inspectionTask.ScreeningJobsTest.store;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.component.easyphotos.models.album.entity.Photo;
import com.dortevio.mobile.component.viewpager.ViewPagerForScrollView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.zalvivan.doubleDefense.AppTestBase;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.http.api.PatrolApi;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.ApiException;
import com.zalvivan.doubleDefense.http.resp.BaseHttpResult;
import com.zalvivan.doubleDefense.module.login.bean.UserInfo;
import com.zalvivan.doubleDefense.module.patrolInspection.PatrolDetailChildrenFragment;
import com.zalvivan.doubleDefense.module.patrolInspection.PatrolDetailChildrenResultFragment;
import com.zalvivan.doubleDefense.module.patrolInspection.PatrolInspectionDetailActivity;
import com.zalvivan.doubleDefense.module.patrolInspection.bean.PatrolPolingDetailBean;
import com.zalvivan.doubleDefense.module.patrolInspection.event.UpdataFragmentOneEvent;
import com.zalvivan.doubleDefense.module.patrolInspection.event.UpdataFragmentPositionEvent;
import com.zalvivan.doubleDefense.module.patrolinquiry.bean.InspectionDetails;
import com.zalvivan.doubleDefense.module.spotcheck.bean.SpotCheckDetails;
import com.zalvivan.doubleDefense.module.spotcheck.event.RefreshViewEvent;
import com.zalvivan.doubleDefense.module.spotcheck.ui.SpotCheckListFragment;
import com.zalvivan.doubleDefense.module.tasksearch.adapter.HistoryDetailsAdapter;
import com.zalvivan.doubleDefense.photo.ShowBigPhotoFragment;
import com.zalvivan.doubleDefense.upload.adapter.HiddenPhotoAdapter;
import com.zalvivan.doubleDefense.upload.adapter.UploadPhotoAdapter;
import com.zalvivan.doubleDefense.upload.bean.Attachment;
import com.zalvivan.doubleDefense.upload.bean.UploadPhoto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;
import standin.server.StandInServer;
import standin.server.core.Json;
import standin.server.core.Org;

/**
 * Dynamic check and GPS patrol jobs as seed user u003 王工 (department D003). Each test
 * runs its own patrol sheet (IS004-IS007, points 1 at POINT(102.7123 25.0456) and 2 at
 * POINT(102.7133 25.0462), check radius 30 m). Hidden dangers go to audit by D003's responsible
 * user u002 李班长.
 */
public class PatrolJobsTest extends AppTestBase {

    private static final String SHEET = "IS004";

    @Before
    public void signIn() {
        resetClicks();
        login("13800000003", PASSWORD);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void servePatrolDetailAgain() throws ReflectiveOperationException {
        patrolApi().set(HttpLayer.getInstance(), null);
    }

    /**
     * 动态排查: a hidden danger with its area, location, 主管 (one of D003's two here) and remark is reported
     * and goes to audit; the row, edited, keeps its 主管.
     */
    @Test
    public void dynamicCheckReportsTheHiddenDanger() {
        JsonArray directors = Json.arr(Org.department(store(), "D003"), "chargeUserSns");
        directors.add("u004");
        try {
            Activity list = startActivity(DynamicCheckActivity.class);
            tap(list.findViewById(R.id.add));
            Activity add = openStarted();
            waitForCalls();
            pickArea(add, "一号矿区");
            pickLocation(add, "一号矿区运输巷道", this::openStarted);
            tap(add.findViewById(R.id.supervisor));
            Activity choose = openStarted();
            waitForCalls();
            tap(rowShowing(choose.findViewById(R.id.recyclerView), "李班长"));
            ((EditText) add.findViewById(R.id.outOfControlPerformance)).setText("平台边缘无护栏");
            ((EditText) add.findViewById(R.id.descriptionOfHiddenDangers)).setText("护栏缺失");
            tap(add.findViewById(R.id.complete));
            assertTrue(add.isFinishing());

            swipeLeft(findText(list.getWindow().getDecorView(), "护栏缺失"));
            tapText(list.getWindow().getDecorView(), "编辑");
            Activity edit = openStarted();
            waitForCalls();
            assertEquals("李班长", ((TextView) edit.findViewById(R.id.supervisor)).getText().toString());
            tap(edit.findViewById(R.id.complete));
            assertTrue(ShadowToast.getTextOfLatestToast(), edit.isFinishing());

            assertNotNull(findText(list.getWindow().getDecorView(), "护栏缺失"));
            ((EditText) list.findViewById(R.id.remark)).setText("月度检查");
            tap(list.findViewById(R.id.submit));
            assertTrue(list.isFinishing());
        } finally {
            directors.remove(new JsonPrimitive("u004"));
        }
        JsonObject h = store().table("hiddenTrouble").query().eq("hiddenTroubleDescribe", "护栏缺失").first();
        assertEquals("3", Json.str(h, "dataSources"));
        assertEquals("RA001", Json.str(h, "riskAreaSn"));
        assertEquals("月度检查", Json.str(h, "comment"));
        assertEquals("u002", Json.str(h, "chargeUser"));
        assertEquals("0", Json.str(store().table("hiddenTroubleTask").get(Json.str(h, "hiddenTroubleTaskSn")), "hiddenTroubleTaskStatus"));
    }

    /** 动态排查: a photo of the hidden danger is sent with its uploaded address, and the row, edited, shows it again. */
    @Test
    public void dynamicCheckPhotoIsSentAndShownWhenEdited() throws Exception {
        Activity list = startActivity(DynamicCheckActivity.class);
        tap(list.findViewById(R.id.add));
        FragmentActivity add = (FragmentActivity) openStarted();
        waitForCalls();
        pickArea(add, "一号矿区");
        pickLocation(add, "一号矿区运输巷道", this::openStarted);
        ((EditText) add.findViewById(R.id.descriptionOfHiddenDangers)).setText("电缆破皮");
        UserInfo.User me = BaseApplication.getInstance().getUserInfo().getUser();
        BaseApplication.getInstance().getGlobalInit().initCos(me.getRegion(), me.getBucket());
        File picture = new File(add.getCacheDir(), "cable.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        AddDynamicCheckFragment form = fragmentOf(add);
        form.uploadPhoto(List.of(new Photo("cable.jpg", picture.getPath(), 0, 4, 4, picture.length(), 0, "image/jpeg")));
        GridView grid = add.findViewById(R.id.picture);
        waitUntil("the upload", () -> !photoUrls(grid).isEmpty());
        String url = photoUrls(grid).get(0);
        tap(add.findViewById(R.id.complete));
        assertTrue(add.isFinishing());

        swipeLeft(findText(list.getWindow().getDecorView(), "电缆破皮"));
        tapText(list.getWindow().getDecorView(), "编辑");
        Activity edit = openStarted();
        waitForCalls();
        assertEquals(List.of(url), photoUrls(edit.findViewById(R.id.picture)));
        tap(edit.findViewById(R.id.complete));
        tap(list.findViewById(R.id.submit));
        JsonObject h = store().table("hiddenTrouble").query().eq("hiddenTroubleDescribe", "电缆破皮").first();
        assertEquals(url, Json.str(Json.arr(h, "hiddenTroubleAttachment").get(0).getAsJsonObject(), "url"));
    }

    /**
     * GPS patrol: a sheet of the patrol list opens on the map with its points; 开始巡检 starts the patrol and the GPS fix at point 1
     * clocks it in; a manual check-in outside point 2's radius is confirmed; 完成巡检 ends it.
     */
    @Test
    public void gpsPatrolTracksClocksInAndCompletes() {
        Activity sheets = startActivity(InspectionTaskListActivity.class);
        waitForCalls();
        tap(rowShowing(sheets.findViewById(R.id.recyclerView), "采场顶板巡检"));
        Activity a = openStarted();
        waitForCalls();
        assertEquals(SHEET, a.getIntent().getStringExtra("inspectionSheetSn"));
        MapView map = a.findViewById(R.id.mapview);
        assertEquals(2, map.getSymbols().size());
        TextView start = a.findViewById(R.id.startInspection);
        moveTo(102.7123, 25.0456);
        tap(start);
        JsonObject task = store().table("inspectionTask").query().eq("inspectionSheetSn", SHEET).eq("status", 1).first();
        assertNotNull(task);
        String taskSn = Json.str(task, "inspectionTaskSn");
        // the upload timer sends the fix at once; within 30 m of point 1, so it is clocked in
        waitUntil("track upload", () -> clock(taskSn, 1) != null);
        waitForCalls();
        assertEquals(View.VISIBLE, a.findViewById(R.id.signInPageView).getVisibility());
        assertEquals("巡检点1打卡成功", ShadowToast.getTextOfLatestToast());

        moveTo(102.7200, 25.0500);
        tap(a.findViewById(R.id.signInAndClockIn));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) confirm.findViewById(R.id.txtContent)).getText().toString().contains("不在巡检点2签到范围内"));
        tap(confirm.findViewById(R.id.btnRight));
        assertEquals("0", Json.str(clock(taskSn, 2), "isClock"));

        tap(a.findViewById(R.id.completeInspection));
        assertTrue(a.isFinishing());
        task = store().table("inspectionTask").get(taskSn);
        assertEquals("2", Json.str(task, "status"));
        assertEquals("2", Json.str(task, "result"));
    }

    /**
     * Patrol item details (巡检单项, the equipment-polling page): a saved photo deleted with its × leaves the grid and the item 提交 sends, and stays
     * gone when another is taken. The stand-in serves no polling routes, so the item page is put on the equipment's
     * detail screen and handed its item as that screen does.
     */
    @Test
    public void deletedSavedPhotoOfAPatrolItemStaysGone() throws Exception {
        PatrolDetailChildrenFragment page = PatrolDetailChildrenFragment.newInstance("EA001", "EP001", "皮带机");
        FragmentActivity detail = onItemScreen(page);
        PatrolPolingDetailBean item = new PatrolPolingDetailBean();
        item.setEquipmentPollingItemNote(new ArrayList<>());
        item.setEquipmentPollingItemAttachment(savedPhotos("http://127.0.0.1/cos/a.jpg", "http://127.0.0.1/cos/b.jpg"));
        EventBusUtils.post(new UpdataFragmentOneEvent(item));
        idle();
        GridView grid = page.getView().findViewById(R.id.GridViewForScrollView);
        UploadPhotoAdapter photos = (UploadPhotoAdapter) grid.getAdapter();
        tap(photos.getView(0, null, grid).findViewById(R.id.iv_delete));
        assertEquals(List.of("http://127.0.0.1/cos/b.jpg"), urls(photos));
        assertEquals(urls(photos), urls(item));

        takePhoto(detail, page);
        waitUntil("the upload", () -> item.getEquipmentPollingItemAttachment().size() == 2);
        idle();
        assertEquals("http://127.0.0.1/cos/b.jpg", urls(photos).get(0));
        assertEquals(urls(photos), urls(item));
    }

    /** Patrol item: a photo whose upload fails (the store out of reach) does not leave the loading dialog up. */
    @Test
    public void failedPhotoUploadOfAPatrolItemClosesTheLoadingDialog() throws Exception {
        PatrolDetailChildrenFragment page = PatrolDetailChildrenFragment.newInstance("EA001", "EP001", "皮带机");
        FragmentActivity detail = onItemScreen(page);
        shadowOf(detail.getPackageManager()).getInternalMutablePackageInfo(detail.getPackageName())
                .applicationInfo.metaData.putString("COS_HOST", "http://127.0.0.1:1/cos");
        takePhoto(detail, page);
        waitUntil("the failed upload to close the loading dialog",
                () -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
    }

    /** A hidden danger reported during a patrol carries the patrol and goes to audit. */
    @Test
    public void hiddenDangerDuringPatrolGoesToAudit() {
        String taskSn = HttpLayer.getInstance().getInspectionApi()
                .startInspection(BaseApplication.getInstance().getAuthToken(), "IS005", "1")
                .blockingFirst().getData().getInspectionTaskSn();
        Bundle b = new Bundle();
        b.putString("inspectionTaskSn", taskSn);
        b.putString("riskAreaName", "一号矿区");
        b.putString("riskAreaSn", "RA001");
        Activity list = startActivity(InspectionCheckActivity.class, b);
        tap(list.findViewById(R.id.add));
        Activity add = openStarted();
        waitForCalls();
        assertEquals("一号矿区", ((TextView) add.findViewById(R.id.riskLocation)).getText().toString());
        pickLocation(add, "一号矿区配电室", this::openStarted);
        ((EditText) add.findViewById(R.id.descriptionOfHiddenDangers)).setText("巷道积水");
        tap(add.findViewById(R.id.complete));
        tap(list.findViewById(R.id.submit));
        assertTrue(list.isFinishing());
        JsonObject h = store().table("hiddenTrouble").query().eq("hiddenTroubleDescribe", "巷道积水").first();
        assertEquals("4", Json.str(h, "dataSources"));
        assertEquals(taskSn, Json.str(h, "inspectionTaskSn"));
        assertEquals("u002", Json.str(h, "chargeUser"));
    }

    /** A finished patrol is listed; its record replays the track with the check-in points and lists the check-ins. */
    @Test
    public void pastPatrolShowsTrackAndCheckIns() {
        String taskSn = finishedPatrol("IS006");
        Activity records = startActivity(InspectionTaskRecordListActivity.class);
        waitForCalls();
        tap(rowShowing(records.findViewById(R.id.recyclerView), "采场通风巡检"));
        Activity detail = openStarted();
        waitForCalls();
        assertEquals(taskSn, detail.getIntent().getStringExtra("inspectionTaskSn"));
        MapView map = detail.findViewById(R.id.mapview);
        // two point labels and one check-in marker
        assertEquals(3, map.getSymbols().size());
        // the track line starts as the whole recorded track (two fixes)
        MapboxMap[] shown = new MapboxMap[1];
        map.getMapAsync(m -> shown[0] = m);
        GeoJsonSource line = shown[0].getStyle().getSourceAs("line-bg-source-id");
        assertEquals(2, ((com.mapbox.geojson.LineString) line.getFeatures().get(0).geometry()).coordinates().size());

        tap(detail.findViewById(R.id.signIn_record));
        Activity signIns = openStarted();
        waitForCalls();
        assertNotNull(findText(signIns.getWindow().getDecorView(), "已签到"));
        assertNotNull(findText(signIns.getWindow().getDecorView(), "未签到"));
    }

    /** Once every point is signed, another check-in is refused with the server's message. */
    @Test
    public void checkInAfterTheLastPointIsRefused() {
        Activity a = openPatrol("IS007");
        moveTo(102.7200, 25.0500);
        tap(a.findViewById(R.id.startInspection));
        for (int i = 0; i < 2; i++) {
            tap(a.findViewById(R.id.signInAndClockIn));
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnRight));
        }
        tap(a.findViewById(R.id.signInAndClockIn));
        assertEquals("巡检点已全部签到", ShadowToast.getTextOfLatestToast());
    }

    /** Patrol item result: a saved photo with no time beside one taken with its time; each shows its own time. */
    @Test
    public void patrolItemResultShowsEachPhotoWithItsOwnTime() {
        PatrolDetailChildrenResultFragment page = PatrolDetailChildrenResultFragment.newInstance();
        onItemScreen(page);
        PatrolPolingDetailBean item = new PatrolPolingDetailBean();
        item.setEquipmentPollingItemNote(new ArrayList<>());
        item.setEquipmentPollingItemAttachment(savedPhotos("http://127.0.0.1/cos/a.jpg", "http://127.0.0.1/cos/b.jpg"));
        item.getEquipmentPollingItemAttachment().get(1).setTime("2025-06-01 09:30");
        EventBusUtils.post(new UpdataFragmentPositionEvent(item, 0));
        idle();
        GridView grid = page.getView().findViewById(R.id.GridViewForScrollView);
        for (int i = 0; i < 2; i++) {
            TextView name = grid.getAdapter().getView(i, null, grid).findViewById(R.id.iv_hidden_trouble_pic_name);
            assertEquals(i == 0 ? "" : "2025-06-01 09:30", name.getText().toString());
        }
    }

    /** Spot check item (点检单项): after one of two saved photos is deleted, tapping the other shows it alone in the viewer. */
    @Test
    public void spotCheckPhotoTappedAfterADeleteOpensInTheViewer() {
        SpotCheckDetails item = new SpotCheckDetails();
        item.setEquipmentPollingItemNote(new ArrayList<>());
        item.setEquipmentPollingItemAttachment(savedPhotos("http://127.0.0.1/cos/a.jpg", "http://127.0.0.1/cos/b.jpg"));
        SpotCheckListFragment page = SpotCheckListFragment.newInstance(item);
        onItemScreen(page);
        GridView grid = page.getView().findViewById(R.id.GridViewForScrollView);
        tap(grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_delete));
        tap(grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_photo));
        Activity viewer = openStarted();
        assertEquals(List.of("http://127.0.0.1/cos/b.jpg"), viewer.getIntent().getSerializableExtra(ShowBigPhotoFragment.PHOTO_LIST));
    }

    /**
     * 在巡详情: the second item looked at and left, 提交 on the first moves the pager on to the second,
     * which then sets the pager's height.
     */
    @Test
    public void refreshMovesToTheNextItemAndTakesItsHeight() throws Exception {
        String item = "{\"pollingItemName\":\"皮带跑偏\",\"equipmentPollingItemNote\":[],\"equipmentPollingItemAttachment\":[]}";
        answerPatrolDetail(Flowable.just(detailAnswer("{\"code\":0,\"message\":\"SUCCESS\",\"data\":[" + item + "," + item + "]}")));
        FragmentActivity detail = onDetailScreen();
        ViewPagerForScrollView pager = detail.findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        idle();
        pager.setCurrentItem(0);
        idle();
        EventBusUtils.post(new RefreshViewEvent(true));
        idle();
        assertEquals(1, pager.getCurrentItem());
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
        page.measure(View.MeasureSpec.makeMeasureSpec(pager.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(page.getMeasuredHeight(), pager.getHeight());
    }

    /**
     * 在巡详情: an answer that lists no items yet counts as success (a code other than 0 with message SUCCESS,
     * as RxHttpResult takes it) shows no pages instead of crashing.
     */
    @Test
    public void detailWithNoItemsShowsNoPages() throws Exception {
        answerPatrolDetail(Flowable.just(detailAnswer("{\"code\":200,\"message\":\"SUCCESS\",\"data\":[]}")));
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            FragmentActivity detail = onDetailScreen();
            assertEquals(0, ((ViewPagerForScrollView) detail.findViewById(R.id.viewpager)).getAdapter().getCount());
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    /** Leaving 在巡详情 before the answer to an expired login comes back: the late answer is dropped. */
    @Test
    public void leavingTheDetailBeforeTheExpiredLoginIsAnsweredDoesNotCrash() throws Exception {
        // the expired-login answer (4001) waits, as the stand-in's own answers do, until the screen is left
        answerPatrolDetail(Flowable.defer(() -> {
            synchronized (StandInServer.store().lock) {
                return Flowable.error(new ApiException(4001, "登录已失效"));
            }
        }));
        Bundle b = new Bundle();
        b.putString("equipmentName", "皮带机");
        List<Throwable> crashes = crashesOfAnswersAfterLeaving(b, PatrolInspectionDetailActivity.class);
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    /** Patrol history (巡检详情): a row recycled for an item with no name, state, method or notes shows none of the last item's. */
    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void historyRowRecycledForAnEmptyItemShowsNoneOfTheLast() {
        InspectionDetails checked = new InspectionDetails();
        checked.setPollingItemName("托辊转动");
        checked.setPollingItemFunction("目视");
        checked.setPollingStatus("1");
        InspectionDetails.ItemNote note = checked.new ItemNote();
        note.setPollingItemNoteContent("托辊无异响");
        checked.setEquipmentPollingItemNote(List.of(note));
        HistoryDetailsAdapter adapter = new HistoryDetailsAdapter(RuntimeEnvironment.getApplication());
        adapter.setList(List.of(checked, new InspectionDetails()));
        RecyclerView.Adapter rows = adapter;
        RecyclerView.ViewHolder row = rows.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        rows.onBindViewHolder(row, 0);
        rows.onBindViewHolder(row, 1);
        String shown = textsUnder(row.itemView);
        assertTrue(shown, !shown.contains("托辊转动") && !shown.contains("目视") && !shown.contains("正常") && !shown.contains("托辊无异响"));
    }

    // ------------------------------------------------------------------ helpers

    /** 在巡详情 of 皮带机 (EA001, EP001), once its items have come back. */
    private FragmentActivity onDetailScreen() {
        Bundle b = new Bundle();
        b.putString("equipmentAssetsSn", "EA001");
        b.putString("equipmentPollingSn", "EP001");
        b.putString("equipmentName", "皮带机");
        FragmentActivity detail = startActivity(PatrolInspectionDetailActivity.class, b);
        waitForCalls();
        return detail;
    }

    /**
     * The stand-in serves no polling routes: the app's patrol detail request (PatrolApi.getPatrolDetail)
     * gets this answer instead, until the test ends; the other PatrolApi calls still go to the stand-in.
     */
    private static void answerPatrolDetail(Flowable<BaseHttpResult<List<PatrolPolingDetailBean>>> answer)
            throws ReflectiveOperationException {
        PatrolApi served = HttpLayer.getInstance().getPatrolApi();
        patrolApi().set(HttpLayer.getInstance(), Proxy.newProxyInstance(PatrolApi.class.getClassLoader(),
                new Class<?>[]{PatrolApi.class},
                (proxy, method, args) -> method.getName().equals("getPatrolDetail") ? answer : method.invoke(served, args)));
    }

    private static Field patrolApi() throws NoSuchFieldException {
        Field f = HttpLayer.class.getDeclaredField("mPatrolApi");
        f.setAccessible(true);
        return f;
    }

    /** The patrol detail answer as the server's JSON reads. */
    private static BaseHttpResult<List<PatrolPolingDetailBean>> detailAnswer(String json) {
        return new Gson().fromJson(json, new TypeToken<BaseHttpResult<List<PatrolPolingDetailBean>>>() { }.getType());
    }

    /** The equipment's detail screen (皮带机) with that item page put on it, as its pager shows it. */
    private FragmentActivity onItemScreen(Fragment page) {
        Bundle b = new Bundle();
        b.putString("equipmentName", "皮带机");
        FragmentActivity detail = startActivity(PatrolInspectionDetailActivity.class, b);
        detail.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return detail;
    }

    /** Photos an item was saved with, at those addresses. */
    private static List<Attachment> savedPhotos(String... urls) {
        List<Attachment> photos = new ArrayList<>();
        for (String url : urls) {
            Attachment saved = new Attachment();
            saved.setAttachmentUrl(url);
            photos.add(saved);
        }
        return photos;
    }

    /** A picture taken for that item page, handed back as the camera does; the photo store is set up first. */
    private static void takePhoto(Activity detail, Fragment page) throws IOException {
        UserInfo.User me = BaseApplication.getInstance().getUserInfo().getUser();
        BaseApplication.getInstance().getGlobalInit().initCos(me.getRegion(), me.getBucket());
        File picture = new File(detail.getCacheDir(), "gauge.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<Photo> taken = new ArrayList<>();
        taken.add(new Photo("gauge.jpg", picture.getPath(), 0, 4, 4, picture.length(), 0, "image/jpeg"));
        page.onActivityResult(101, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", taken));
    }

    private Activity openPatrol(String sheetSn) {
        Bundle b = new Bundle();
        b.putString("inspectionSheetSn", sheetSn);
        b.putString("riskAreaSn", "RA001");
        Activity a = startActivity(InspectionTaskDetailActivity.class, b);
        waitForCalls();
        return a;
    }

    /** A patrol of the sheet run and finished through the app's InspectionApi: two fixes, point 1 clocked in. */
    private String finishedPatrol(String sheetSn) {
        String token = BaseApplication.getInstance().getAuthToken();
        String taskSn = HttpLayer.getInstance().getInspectionApi().startInspection(token, sheetSn, "1")
                .blockingFirst().getData().getInspectionTaskSn();
        for (String at : new String[]{"POINT(102.7123 25.0456)", "POINT(102.7128 25.0459)"}) {
            Map<String, Object> fix = new HashMap<>();
            fix.put("inspectionTaskSn", taskSn);
            fix.put("inspectionSheetSn", sheetSn);
            fix.put("coordinate", at);
            HttpLayer.getInstance().getInspectionApi().addTrack(token, HttpLayer.createRequestBody(fix)).blockingFirst();
        }
        HttpLayer.getInstance().getInspectionApi().completeInspection(token, taskSn).blockingFirst();
        return taskSn;
    }

    /** A finger drawn from the row's right edge to its left, which opens its swipe menu. */
    private static void swipeLeft(View row) {
        View list = (View) row.getParent();
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, row.getWidth() * (0.95f - i * 0.09f), y, 0));
        }
        idle();
    }

    private static List<String> urls(UploadPhotoAdapter photos) {
        List<String> urls = new ArrayList<>();
        for (UploadPhoto p : photos.getPhotoList()) {
            if (!p.isHolderImage()) urls.add(p.getCosUrl());
        }
        return urls;
    }

    private static List<String> photoUrls(GridView grid) {
        List<String> urls = new ArrayList<>();
        for (UploadPhoto p : ((HiddenPhotoAdapter) grid.getAdapter()).getPhotoList()) {
            if (!p.isHolderImage()) urls.add(p.getLocalUrl());
        }
        return urls;
    }

    private static List<String> urls(PatrolPolingDetailBean item) {
        List<String> urls = new ArrayList<>();
        for (Attachment a : item.getEquipmentPollingItemAttachment()) urls.add(a.getAttachmentUrl());
        return urls;
    }

    private static JsonObject clock(String taskSn, int pointOrder) {
        return store().table("inspectionCheckRecord").query().eq("inspectionTaskSn", taskSn).eq("pointOrder", pointOrder).first();
    }

    private static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /** A GPS fix, as the device's location provider reports it. */
    private static void moveTo(double lng, double lat) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLongitude(lng);
        l.setLatitude(lat);
        l.setAccuracy(5);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager()).simulateLocation(l);
        idle();
    }
}
