/*
 * Shows one inspection sheet on a Mapbox map and runs its workflow: starting the inspection,
 * uploading the current position on a timer, signing in at checkpoints and completing the task.
 * Each resume, except a return from the hidden-danger screen, calls getLayer. getLayer sets the
 * map style, and once that style loads it calls getInspectionDetail, which fills the planned route
 * and the recorded trail, draws a radius circle per checkpoint and starts location updates in
 * GPS(). The location callback keeps lastLatitude/lastLongitude current and, while
 * IsStartInspection is true, extends the trail; addTrack, check and checkInManually all send those
 * coordinates. When the server reports a clock-in, the checkpoint's red centre layer is removed so
 * only its green dot remains.
 */
package com.zalvivan.doubleDefense.module.Dynamiccheck;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.Dynamiccheck.bean.InspectionDetailBean;
import com.zalvivan.doubleDefense.module.Dynamiccheck.bean.InspectionTaskRecordBean;
import com.zalvivan.doubleDefense.module.Dynamiccheck.bean.InspectionTrajectoryBean;
import com.zalvivan.doubleDefense.module.map.SymbolGenerator;
import com.zalvivan.doubleDefense.module.map.bean.RiskPointBean;
import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.android.core.location.LocationEngineCallback;
import com.mapbox.android.core.location.LocationEngineProvider;
import com.mapbox.android.core.location.LocationEngineRequest;
import com.mapbox.android.core.location.LocationEngineResult;
import com.mapbox.android.core.permissions.PermissionsManager;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.location.LocationComponentActivationOptions;
import com.mapbox.mapboxsdk.location.LocationComponentOptions;
import com.mapbox.mapboxsdk.location.modes.CameraMode;
import com.mapbox.mapboxsdk.location.modes.RenderMode;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.maps.UiSettings;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions;
import com.mapbox.mapboxsdk.plugins.localization.LocalizationPlugin;
import com.mapbox.mapboxsdk.style.layers.CircleLayer;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.RasterLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.RasterSource;
import com.mapbox.mapboxsdk.style.sources.TileSet;
import com.mapbox.turf.TurfConstants;
import com.mapbox.turf.TurfMeta;
import com.mapbox.turf.TurfTransformation;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

//巡检任务点击
public class InspectionTaskDetailFragment extends AnQuanBaseFragment {
    //mapview
    private MapView mapView;
    /**
     * Null until getMapAsync delivers the map inside getLayer; addPointToLine and
     * addPointToLineGPS return early while it is null, and later calls such as drawPolygonCircle
     * and GPS() assume it is set.
     */
    private MapboxMap mMapboxMap;
    /**
     * Created lazily on the first drawPolygonCircle run and then reused, so later runs add their
     * symbols to the same manager.
     */
    private SymbolManager symbolManager = null;

    //风险区域SN
    private String riskAreaSn;
    /**
     * Filled from the detail response and forwarded to InspectionCheckActivity when the user adds
     * a hidden danger.
     */
    private String riskAreaName;

    //巡检点位列表ID
    private String SOURCE_ID = "geo-source";
    /**
     * The raster WMS source is added only on the getLayer success path; the failure path builds
     * the style with just the two line sources.
     */
    private String SOURCE_RASTER_ID = "raster-source";
    /**
     * Backs the walked trail line; points come from the server's recorded trajectory and from live
     * fixes while inspecting.
     */
    private String SOURCE_GPS_ID = "geo-source-gps";

    /**
     * Layer ids paired with the source ids above; LAYER_ID draws the planned route and
     * LAYER_GPS_ID the trail.
     */
    private String LAYER_ID = "line-layer";
    private String RASTER_ID = "raster-layer";
    private String LAYER_GPS_ID = "line-layer-gps";

    /**
     * Used only as the anchor id passed to withLayerBelow when the style is built, never as the id
     * of a layer of its own.
     */
    private String LINE_LAYER_ID = "line-with-layer";
    private String RASTER_LAYER_ID = "raster-with-layer";
    private String LINE_LAYER_GPS_ID = "line-with-layer-gps";

    /**
     * Assigned when a style finishes loading; addTrack and checkInManually read it to remove red
     * centre layers, so it must be set before a clock-in result arrives.
     */
    private Style mStyle;

    private MediumFontTextView mSignInRecord;
    private ImageView mAddHiddenDanger;
    private RegularFontTextView mSignInAndClockIn;
    private RegularFontTextView mCompleteInspection;
    /**
     * Hidden until startInspection succeeds, then made visible together with the hidden-danger
     * button and the sign-in record link.
     */
    private LinearLayout mSignInPageView;
    private RegularFontTextView mStartInspection;

    //巡检id
    private String inspectionSheetSn;
    //巡检任务id
    private String inspectionTaskSn;
    /**
     * Planned route in server order; GPS() also reads it to fit the camera over the route plus the
     * current position.
     */
    private List<Point> pointList = new ArrayList();
    /**
     * Trail coordinates; each entry is appended inside a style callback and the whole list is
     * re-set as one LineString each time.
     */
    private List<Point> pointGpsList = new ArrayList();

    //获取定位管理者对象
    private LocationEngine locationEngine;
    private PermissionsManager permissionsManager;

    //定位回调
    private LocationEngineCallback<LocationEngineResult> callback;
    //设置周期性 定位通知 - 每5s定位一次
    long DEFAULT_INTERVAL_IN_MILLISECONDS = 5000L;
    //多长时间之后 批量通知定位    25s批量通知一次
    long DEFAULT_MAX_WAIT_TIME = DEFAULT_INTERVAL_IN_MILLISECONDS * 5;

    /**
     * Most recent fix, stored longitude/latitude in degrees; stays 0 until the first fix, so an
     * upload before that sends "POINT(0.0 0.0)".
     */
    private double lastLongitude = 0;
    private double lastLatitude = 0;

    //检测半径
    private int checkRadius;

    /**
     * Created in initViews and cancelled in onDestroy; it runs task, which calls addTrack off the
     * main thread, while the HTTP result is observed on the main thread.
     */
    private Timer mTimer = null;
    /**
     * Upload period in seconds, default 10; getInspectionDetail replaces it with the server code
     * mapped to 10, 15, 20 or 30 seconds.
     */
    private int dataUploadInterval = 10;

    /**
     * Server state sent back by startInspection; 1 shows the start label, anything else the
     * continue label.
     */
    private int inspectionState = 1;


    /**
     * Per-checkpoint ids are these constants with pointOrder appended, e.g. pointOrder 3 gives
     * TURF_CALCULATION_FILL_LAYER_ID3, so pointOrder must differ between checkpoints of one sheet.
     */
    private static final String TURF_CALCULATION_FILL_LAYER_GEOJSON_SOURCE_ID =
            "TURF_CALCULATION_FILL_LAYER_GEOJSON_SOURCE_ID";
    private static final String TURF_CALCULATION_FILL_LAYER_ID =
            "TURF_CALCULATION_FILL_LAYER_ID";

    private static final String TURF_CALCULATION_FILL_LAYER_GEOJSON_WHITE_SOURCE_ID =
            "TURF_CALCULATION_FILL_LAYER_GEOJSON_WHITE_SOURCE_ID";

    private static final String TURF_CALCULATION_FILL_WHITE_LAYER_ID =
            "TURF_CALCULATION_FILL_WHITE_LAYER_ID";

    private static final String TURF_CALCULATION_FILL_LAYER_GEOJSON_CENTRE_SOURCE_ID =
            "TURF_CALCULATION_FILL_LAYER_GEOJSON_CENTRE_SOURCE_ID";

    private static final String TURF_CALCULATION_FILL_CENTRE_RED_LAYER_ID =
            "TURF_CALCULATION_FILL_CENTRE_RED_LAYER_ID";

    private static final String TURF_CALCULATION_FILL_CENTRE_GREEN_LAYER_ID =
            "TURF_CALCULATION_FILL_CENTRE_GREEN_LAYER_ID";



    /**
     * Set only after startInspection succeeds and cleared by completeInspection; it gates trail
     * drawing and camera following in the location callback.
     */
    private boolean IsStartInspection = false;
    /**
     * Recomputed on every onResume; getInspectionDetail draws nothing when it is false.
     */
    private boolean isopenLocationService = false;
    /**
     * Set when leaving for InspectionCheckActivity so the next onResume skips reloading the map,
     * then reset by that onResume.
     */
    private boolean isAddHidden = false;

    /**
     * Packs both ids into the arguments bundle; init reads them back, and riskAreaSn is later
     * overwritten by the detail response.
     */
    public static InspectionTaskDetailFragment newInstant(String inspectionSheetSn, String riskAreaSn) {
        Bundle bundle = new Bundle();
        bundle.putString("inspectionSheetSn", inspectionSheetSn);
        bundle.putString("riskAreaSn", riskAreaSn);
        InspectionTaskDetailFragment fragment = new InspectionTaskDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_inspection_detail;
    }

    /**
     * Binds the views, starts the MapView lifecycle, creates the timer, then wires the click
     * handlers through init(); map content loads later from onResume.
     */
    @Override
    public void initViews(View view) {

        mapView = view.findViewById(R.id.mapview);

        mSignInRecord = view.findViewById(R.id.signIn_record);
        mAddHiddenDanger = view.findViewById(R.id.addHiddenDanger);
        mSignInAndClockIn = view.findViewById(R.id.signInAndClockIn);
        mCompleteInspection = view.findViewById(R.id.completeInspection);
        mSignInPageView = view.findViewById(R.id.signInPageView);
        mStartInspection = view.findViewById(R.id.startInspection);

        // MapView needs onCreate before the onStart/onResume forwarding below, and it must be
        // given the saved state so it can restore itself.
        mapView.onCreate(getSavedInstanceState());
        // 创建定时器
        mTimer = new Timer();
        setTitle(view, "巡检任务");
        // Must run after the views are bound because it attaches listeners to them.
        init();
    }


    @Override
    public void initData() {

    }

    /**
     * Reads the constructor arguments and attaches every button handler; none of them does network
     * work until tapped.
     */
    private void init() {
        if (getArguments() != null) {
            inspectionSheetSn = getArguments().getString("inspectionSheetSn");
            riskAreaSn = getArguments().getString("riskAreaSn");
        }
        // INVISIBLE rather than GONE keeps its layout space; startInspection makes it visible once
        // a task sn exists.
        mSignInRecord.setVisibility(View.INVISIBLE);
        mStartInspection.setOnClickListener(view -> {
            startInspection();
        });
        mSignInAndClockIn.setOnClickListener(view -> {
            check();
        });
        mCompleteInspection.setOnClickListener(view -> {
            completeInspection();
        });
        // Passes inspectionTaskSn, which is still null if the inspection has not been started.
        mSignInRecord.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("inspectionTaskSn", inspectionTaskSn);
            jumpActivity(InspectionSignInRecordListActivity.class, bundle, false);
        });
        // Opens the hidden-danger form for the current task and area; the flag set afterwards
        // stops the next onResume from reloading the map.
        mAddHiddenDanger.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("inspectionTaskSn", inspectionTaskSn);
            bundle.putString("riskAreaName", riskAreaName);
            bundle.putString("riskAreaSn", riskAreaSn);
            jumpActivity(InspectionCheckActivity.class, bundle, false);
            isAddHidden = true;
        });
    }


    /**
     * 提示打开位置服务
     *
     * @param context
     */
    public void showLocServiceDialog(Context context) {
        // Shown from onResume when neither GPS nor network location is enabled.
        showDialog("手机未开启位置信息服务",
                "取消", "去设置",
                "请在 设置-位置信息 (将位置信息服务打开))",
                new onDialogClick() {
                    @Override
                    public void onClick() {
                        // Cancel still requests the layer so the map loads without location, then
                        // warns and closes the screen.
                        getLayer(riskAreaSn);
                        showToast("手机未开启位置服务，将无法正常使用此功能");
                        finish();
                    }
                },
                new onDialogClick() {
                    @Override
                    public void onClick() {
                        Intent intent = new Intent();
                        // Opens the location settings page; if no activity handles that action,
                        // falls back to the general settings page, and a second failure is only
                        // printed.
                        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException ex) {
                            intent.setAction(Settings.ACTION_SETTINGS);
                            try {
                                context.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
        }

    /**
     * 提示打开位置服务
     *
     * @param context
     */
    public void showLocationServiceDialog(Context context) {
        showDialog("手机未开启位置信息服务",
                "取消", "去设置",
                "请在 设置-位置信息 (将位置信息服务打开))",
                new onDialogClick() {
                    @Override
                    public void onClick() {
                        // Same cancel behaviour as showLocServiceDialog: load the layer, warn,
                        // close.
                        getLayer(riskAreaSn);
                        showToast("手机未开启位置服务，将无法正常使用此功能");
                        finish();
                    }
                },
                new onDialogClick() {
                    @Override
                    public void onClick() {
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // On API level 9 and above the intent targets the app-details settings
                        // page using a package: URI; on 8 and below it names the older settings
                        // component directly.
                        int SDK_INT = Build.VERSION.SDK_INT;
                        if (SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                        } else if (SDK_INT <= Build.VERSION_CODES.FROYO) {
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setClassName("com.android.settings",                        "com.android.setting.InstalledAppDetails");
                            intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
                        }
                    }
                });
    }


    /**
     * 判断GPS是否开启，GPS或者AGPS开启一个就认为是开启的
     *
     * @param context
     * @return true 表示开启
     */
    public static boolean isLocServiceEnable(Context context) {
        // Treats location as available when either provider is on, e.g. GPS off but network on
        // returns true.
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps || network;
    }

    /**
     * 地图画线段（使用mapbox 的图层绘线）
     *
     * @param clickLatLng
     */
    private void addPointToLine(final LatLng clickLatLng) {
        // Returns silently when the map is not ready, so the point is not recorded either.
        if (mMapboxMap == null) {
            return;
        }

        //样式加载后更新线段数据
        mMapboxMap.getStyle(new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(@NonNull Style style) {
                // The point is appended only when the route source exists, so pointList holds only
                // points that were drawn; the whole list is re-set as one LineString each time.
                GeoJsonSource source = (GeoJsonSource) style.getSourceAs(SOURCE_ID);
                if (source != null) {
                    pointList.add(Point.fromLngLat(clickLatLng.getLongitude(), clickLatLng.getLatitude()));
                    source.setGeoJson(Feature.fromGeometry(
                            LineString.fromLngLats(pointList)
                    ));
                }
            }
        });
    }


    /**
     * 地图画线段（使用mapbox 的图层绘线）
     *
     * @param clickLatLng
     */
    private void addPointToLineGPS(final LatLng clickLatLng) {
        if (mMapboxMap == null) {
            return;
        }

        //样式加载后更新轨迹数据
        mMapboxMap.getStyle(new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(@NonNull Style style) {
                // Same pattern for the trail source; a missing source drops the point instead of
                // queueing it.
                GeoJsonSource source = (GeoJsonSource) style.getSourceAs(SOURCE_GPS_ID);
                if (source != null) {
                    pointGpsList.add(Point.fromLngLat(clickLatLng.getLongitude(), clickLatLng.getLatitude()));
                    source.setGeoJson(Feature.fromGeometry(
                            LineString.fromLngLats(pointGpsList)
                    ));
                }
            }
        });
    }

    /**
     * Draws, for each checkpoint, a translucent circle of checkRadius metres, a white dot, a
     * centre dot coloured by clock-in state and a numbered marker symbol.
     */
    private void drawPolygonCircle(InspectionDetailBean inspectionDetailBean) {
        Log.d("LWWE====", "drawPolygonCircle");
        //画检测圆圈
        mMapboxMap.getStyle(new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(@NonNull Style style) {

                List<SymbolOptions> markderOptionsList = new ArrayList<>();

                // Each coordinate arrives as WKT text such as "POINT(120.1 30.2)" and is parsed
                // like the ones in getInspectionDetail.
                for (int i = 0; i < inspectionDetailBean.getInspectionSheetPoint().size(); i++) {
                    //解析 POINT(经度 纬度)
                    String coordinate = inspectionDetailBean.getInspectionSheetPoint().get(i).getCoordinate();
                    // Drops the 6-character "POINT(" prefix and the closing parenthesis, e.g.
                    // "POINT(120.1 30.2)" becomes "120.1 30.2", then splitting on a space gives
                    // longitude then latitude.
                    String sz = coordinate.substring(6, coordinate.length() - 1);
                    String[] s = sz.split(" ");

                    // LatLng takes latitude first, so s[1] comes before s[0].
                    LatLng point = new LatLng(Double.parseDouble(s[1]), Double.parseDouble(s[0]));
                    int pointOrder = inspectionDetailBean.getInspectionSheetPoint().get(i).getPointOrder();
                    int haveYouClockedIn = inspectionDetailBean.getInspectionSheetPoint().get(i).getHaveYouClockedIn();

                    Point center = Point.fromLngLat(point.getLongitude(), point.getLatitude());
                    // Approximates the circle with 180 vertices around the centre, using metres as
                    // the radius unit.
                    Polygon polygon2 = getTurfPolygon(center, checkRadius, 180, TurfConstants.UNIT_METERS);
                    // Source and layer ids must be unique within one style, which the pointOrder
                    // suffix provides; each getLayer call sets a new style, so a fresh run starts
                    // with no such ids.
                    style.addSource(new GeoJsonSource(TURF_CALCULATION_FILL_LAYER_GEOJSON_SOURCE_ID + pointOrder,
                            Polygon.fromOuterInner(
                                    LineString.fromLngLats(TurfMeta.coordAll(polygon2, false))))
                    );

                    // Fill layer for the radius circle, coloured with an alpha-prefixed hex value
                    // so the base map shows through.
                    FillLayer polygonCircleFillLayer = new FillLayer(TURF_CALCULATION_FILL_LAYER_ID + pointOrder,
                            TURF_CALCULATION_FILL_LAYER_GEOJSON_SOURCE_ID + pointOrder);
                    polygonCircleFillLayer.setProperties(
                            PropertyFactory.fillColor(Color.parseColor("#4affffff")),
                            PropertyFactory.fillAntialias(true)
                    );
                    style.addLayerBelow(polygonCircleFillLayer, TURF_CALCULATION_FILL_LAYER_ID + pointOrder);
                    // Add the source & layer to the map
                    style.addSource(new GeoJsonSource(TURF_CALCULATION_FILL_LAYER_GEOJSON_WHITE_SOURCE_ID + pointOrder,
                            Feature.fromGeometry(Point.fromLngLat(point.getLongitude(), point.getLatitude()))));
                    // Small white dot of 5 px at the checkpoint centre, drawn from its own point
                    // source.
                    style.addLayerBelow(new CircleLayer(TURF_CALCULATION_FILL_WHITE_LAYER_ID + pointOrder,
                                    TURF_CALCULATION_FILL_LAYER_GEOJSON_WHITE_SOURCE_ID + pointOrder).withProperties(
                                    PropertyFactory.circleColor(Color.parseColor("#ffffff")),
                                    PropertyFactory.circleRadius(5f)),
                            TURF_CALCULATION_FILL_WHITE_LAYER_ID + pointOrder
                    );

                    int GREEN_CIRCLE_RADIUS = checkRadius / 2;
                    //检测中心点的数据源
                    style.addSource(new GeoJsonSource(TURF_CALCULATION_FILL_LAYER_GEOJSON_CENTRE_SOURCE_ID + pointOrder,
                            Feature.fromGeometry(Point.fromLngLat(point.getLongitude(), point.getLatitude()))
                    ));
                    // An unclocked point gets both a green and a red layer on the same centre
                    // source; a successful clock-in later removes only the red one, which leaves
                    // the green dot visible.
                    if (haveYouClockedIn == 0) {
                        // Add the source & layer to the map
                        style.addLayerBelow(new CircleLayer(TURF_CALCULATION_FILL_CENTRE_GREEN_LAYER_ID + pointOrder,
                                        TURF_CALCULATION_FILL_LAYER_GEOJSON_CENTRE_SOURCE_ID + pointOrder).withProperties(
                                        PropertyFactory.circleColor(Color.parseColor("#00CE3D")),
                                        PropertyFactory.circleRadius(4f)),
                                TURF_CALCULATION_FILL_CENTRE_GREEN_LAYER_ID + pointOrder
                        );

                        // Add the source & layer to the map
                        style.addLayerBelow(new CircleLayer(TURF_CALCULATION_FILL_CENTRE_RED_LAYER_ID + pointOrder,
                                        TURF_CALCULATION_FILL_LAYER_GEOJSON_CENTRE_SOURCE_ID + pointOrder).withProperties(
                                        PropertyFactory.circleColor(Color.parseColor("#F14A30")),
                                        PropertyFactory.circleRadius(4f)),
                                TURF_CALCULATION_FILL_CENTRE_RED_LAYER_ID + pointOrder
                        );
                    } else {
                        style.addLayerBelow(new CircleLayer(TURF_CALCULATION_FILL_CENTRE_GREEN_LAYER_ID + pointOrder,
                                        TURF_CALCULATION_FILL_LAYER_GEOJSON_CENTRE_SOURCE_ID + pointOrder).withProperties(
                                        PropertyFactory.circleColor(Color.parseColor("#00CE3D")),
                                        PropertyFactory.circleRadius(4f)),
                                TURF_CALCULATION_FILL_CENTRE_GREEN_LAYER_ID + pointOrder
                        );
                    }

                    // Image ids are keyed by pointOrder so each checkpoint keeps its own rendered
                    // label.
                    String markerImageId = "marker-image" + pointOrder;

                    // Inflates a label view with the checkpoint number and turns it into a bitmap
                    // through SymbolGenerator for use as the icon.
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_marker_inspection_view, null);
                    ((TextView) view.findViewById(R.id.title)).setText("巡检点" + pointOrder);

                    style.addImage(markerImageId, SymbolGenerator.generate(view));
                    // The icon is shifted 14 px upward and sorted by list index, so later
                    // checkpoints get higher sort keys.
                    markderOptionsList.add(new SymbolOptions()
                            .withLatLng(point)
                            .withIconImage(markerImageId)
                            .withIconOffset(new Float[]{0f, -14f})
                            .withSymbolSortKey(Float.parseFloat(String.valueOf(i))));

                }

                // Reused once created; icon overlap is allowed so markers of close checkpoints all
                // stay visible.
                if (symbolManager == null) {
                    symbolManager = new SymbolManager(mapView, mMapboxMap, style);
                }
                symbolManager.setIconAllowOverlap(true);
                // set non-data-driven properties
                symbolManager.setIconRotationAlignment(Property.ICON_ROTATION_ALIGNMENT_VIEWPORT);
                // create the symbols
                symbolManager.create(markderOptionsList);
            }
        });


    }

    /**
     * Thin wrapper over TurfTransformation.circle returning the polygon ring for the given centre,
     * radius, vertex count and unit.
     */
    private Polygon getTurfPolygon(Point centerPoint, double radius, int steps, String units) {
        return TurfTransformation.circle(centerPoint, radius, steps, units);
    }

    /**
     * Turns on the location puck, fits the camera to the route, then replaces any previous
     * location engine callback with one that asks for high-accuracy fixes every 5 s, no faster
     * than every 2 s, batched up to 25 s (5000 × 5), delivered on the main looper, and seeded at
     * once with the last known fix.
     */
    private void GPS() {
        mMapboxMap.getStyle(new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(@NonNull Style style) {
                // Build the location component options
                LocationComponentOptions locationComponentOptions =
                        LocationComponentOptions.builder(getActivity())
                                .accuracyColor(Color.TRANSPARENT)
                                .foregroundTintColor(Color.TRANSPARENT)
                                .foregroundDrawable(R.drawable.inspection_gps)
                                .foregroundDrawableStale(R.drawable.inspection_gps)
                                .pulseMaxRadius(1)
                                .build();


                // The component is activated with the loaded style and custom drawables;
                // transparent accuracy and tint colours leave only the drawable visible.
                LocationComponent locationComponent = mMapboxMap.getLocationComponent();

                // Activate with options
                locationComponent.activateLocationComponent(
                        LocationComponentActivationOptions.builder(getActivity(), style)
                                .locationComponentOptions(locationComponentOptions)
                                .build());

                locationComponent.setLocationComponentEnabled(true);
                // Set the component's camera mode
                locationComponent.setCameraMode(CameraMode.TRACKING_COMPASS);
                locationComponent.setRenderMode(RenderMode.NORMAL);

                // May be null before any fix; the route points are then fitted without the current
                // position.
                Location location = mMapboxMap.getLocationComponent().getLastKnownLocation();
                List<LatLng> listGmt = new ArrayList<>();
                for (int i = 0; i < pointList.size(); i++) {
                    listGmt.add(new LatLng(pointList.get(i).latitude(), pointList.get(i).longitude()));
                }
                if (location != null) {
                    listGmt.add(new LatLng(location.getLatitude(), location.getLongitude()));
                }
                // Bounds need at least two points, e.g. one checkpoint and no fix gives no camera
                // move.
                if (listGmt.size() >= 2) {
                    LatLngBounds latLngBounds = new LatLngBounds.Builder()
                            .includes(listGmt)
                            .build();
                    // Fits the bounds with 100 px padding over 500 ms.
                    mMapboxMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 100), 500);
                }

            }
        });

        //获取定位管理者对象
        if (locationEngine != null && callback != null) {
            // Repeated calls, one per resume, would otherwise register a second callback on the
            // old engine and keep it delivering.
            locationEngine.removeLocationUpdates(callback);
        }
        // Replaced on each call; onDestroy removes updates only for the engine and callback held
        // last.
        locationEngine = LocationEngineProvider.getBestLocationEngine(getActivity());
        //构建定位回调接口
        callback = new LocationEngineCallback<LocationEngineResult>() {
            @Override
            public void onSuccess(LocationEngineResult result) {
                // A result without a last location carries nothing to use and is ignored.
                if (result.getLastLocation() == null) {
                    return;
                }

                //判断是否在可见范围内，不在且位置变化时移动镜头
                LatLngBounds latLngBounds = mMapboxMap.getProjection().getVisibleRegion(false).latLngBounds;
                // Copies the fix into a LatLng so it can be tested against the visible region and
                // reused for the trail.
                LatLng latLng = new LatLng();
                latLng.setLatitude(result.getLastLocation().getLatitude());
                latLng.setLongitude(result.getLastLocation().getLongitude());
                // A fix inside the visible region is only logged; the camera stays put.
                if (latLngBounds.contains(latLng)) {
                    Log.d("LWW=====", "在范围");
                } else {
                    Log.d("LWW=====", "不在范围");
                    // Moves the camera only when the fix is off-screen, both latitude and
                    // longitude differ from the previous fix, and an inspection is running; e.g. a
                    // new longitude with an unchanged latitude does not move it.
                    if (result.getLastLocation().getLatitude() != lastLatitude
                            && result.getLastLocation().getLongitude() != lastLongitude && IsStartInspection) {
                        // Animates the zoom to the map's prefetch zoom delta value, then recentres
                        // on the fix.
                        mMapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().zoom(mMapboxMap.getPrefetchZoomDelta()).build()), 500);
                        mMapboxMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(result.getLastLocation())));
                    }
                }
                // Updated on every fix, inside or outside the view, so uploads and sign-ins always
                // send the latest position.
                lastLatitude = result.getLastLocation().getLatitude();
                lastLongitude = result.getLastLocation().getLongitude();
                //巡检中则绘制轨迹
                if (IsStartInspection) {
                    // The trail grows only during an inspection; before start, fixes just move the
                    // puck and update the stored position.
                    LatLng point = new LatLng(latLng);
                    addPointToLineGPS(point);
                }
            }

            @Override
            public void onFailure(@NonNull Exception exception) {

            }
        };

        //构建GPS定位请求对象
        LocationEngineRequest request = new LocationEngineRequest.Builder(DEFAULT_INTERVAL_IN_MILLISECONDS)
                // 设置定位优先级
                .setPriority(LocationEngineRequest.PRIORITY_HIGH_ACCURACY)
                // 设置批量通知定位
                .setMaxWaitTime(DEFAULT_MAX_WAIT_TIME)   //批量通知定位
                // 设置定位通知-超过2s钟一次
                .setFastestInterval(2 * 1000)
                .build();

        //request 参数  定位定位请求对象。
        //callback        参数  定位回调接口
        //相关意义：请求定位通知
        locationEngine.requestLocationUpdates(request, callback, Looper.getMainLooper());

        // 获取手机最后一次获取的经纬度
        locationEngine.getLastLocation(callback);

    }

    /**
     * Keeps all gestures on, hides the compass, attribution and logo; called for both map setup
     * paths in getLayer.
     */
    public void UiSettingInit(UiSettings uiSettings) {
        uiSettings.setAllGesturesEnabled(true); //设置所有手势
        uiSettings.setCompassEnabled(false); //设置指南针
        uiSettings.setCompassFadeFacingNorth(false);// 指南针朝北时不隐藏
        uiSettings.setFlingVelocityAnimationEnabled(true);
        uiSettings.setAttributionEnabled(false);//去除署名
        uiSettings.setLogoEnabled(false);//去除Mapbox图标
        uiSettings.setRotateGesturesEnabled(true);
        uiSettings.setFlingVelocityAnimationEnabled(true);
        uiSettings.setScrollGesturesEnabled(true);

    }


    @Override
    public void onStart() {
        super.onStart();
        // MapView requires each host lifecycle event to be forwarded, in step with the fragment's
        // own.
        mapView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks the location service on every resume, since the user may come back from the
        // settings page with it switched on or off.
        isopenLocationService = isLocServiceEnable(getActivity());
        if (isopenLocationService) {
            // Coming back from the hidden-danger form only clears the flag, keeping the map, trail
            // and running timer as they are.
            if (isAddHidden) {
                isAddHidden = false;
            } else {
                isAddHidden = false;
                getLayer(riskAreaSn);
            }
        } else {
            // With location off, the map is loaded only if the user cancels the dialog.
            showLocServiceDialog(getActivity());
        }
        // Forwarded in every branch, including when the dialog is shown.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the upload timer and its task so no addTrack call is scheduled after the view is
        // gone.
        mTimer.cancel();
        task.cancel();
        // Releases location updates for the engine created by the last GPS() call.
        if (locationEngine != null && callback != null) {
            locationEngine.removeLocationUpdates(callback);
        }
        mapView.onDestroy();
    }

    /**
     * Fetches the sheet detail, applies radius, upload interval and state, then draws route, trail
     * and circles and starts location tracking; it is called from the style-loaded callback, so
     * mMapboxMap and the sources already exist.
     */
    private void getInspectionDetail() {
        HttpLayer.getInstance().getInspectionApi()
                .getInspectionDetail(BaseApplication.getInstance().getAuthToken(), inspectionSheetSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<InspectionDetailBean>() {
                    @Override
                    public void onSucccess(InspectionDetailBean bean, String message) {
                        // Every callback in this file returns early when isFinsh is set, so no UI
                        // or map work runs on a closed screen.
                        if (isFinsh) {
                            return;
                        }
                        if (bean == null) {
                            return;
                        }
                        // riskAreaSn from the response replaces the argument value and is what the
                        // hidden-danger screen receives.
                        riskAreaName = bean.getRiskAreaName();
                        riskAreaSn = bean.getRiskAreaSn();
                        checkRadius = bean.getCheckRadius();
                        // Server codes 0 to 3 map to seconds, e.g. code 2 becomes 20 and the timer
                        // fires every 20 000 ms; any other value is used unchanged as seconds.
                        dataUploadInterval = bean.getDataUploadInterval();
                        //0-10秒 1-15秒 2-20秒 3-30秒
                        if (dataUploadInterval == 0) {
                            dataUploadInterval = 10;
                        } else if (dataUploadInterval == 1) {
                            dataUploadInterval = 15;
                        } else if (dataUploadInterval == 2) {
                            dataUploadInterval = 20;
                        } else if (dataUploadInterval == 3) {
                            dataUploadInterval = 30;
                        }

                        // Kept for startInspection, which sends it back as a string.
                        inspectionState = bean.getInspectionState();
                        if (inspectionState == 1) {
                            mStartInspection.setText("开始\n巡检");
                        } else {
                            mStartInspection.setText("继续\n巡检");
                        }
                        // Cleared because each resume fetches the detail again. Without this the
                        // planned route and the trail would gain duplicate points.
                        pointList.clear();
                        pointGpsList.clear();
                        // Without location service nothing is drawn and GPS() is not started.
                        if (isopenLocationService) {
                            if (bean.getInspectionSheetPoint() != null) {
                                for (int i = 0; i < bean.getInspectionSheetPoint().size(); i++) {
                                    //解析 POINT(经度 纬度)
                                    String coordinate = bean.getInspectionSheetPoint().get(i).getCoordinate();
                                    // Same "POINT(lon lat)" parsing as drawPolygonCircle; a
                                    // coordinate shorter than 7 characters would throw here.
                                    String sz = coordinate.substring(6, coordinate.length() - 1);
                                    String[] s = sz.split(" ");

                                    LatLng point = new LatLng(Double.parseDouble(s[1]), Double.parseDouble(s[0]));
                                    addPointToLine(point);
                                }
                            }
                            // The recorded trajectory is replayed into the trail source before
                            // live fixes extend it.
                            if (bean.getInspectionTrajectoryRecord() != null) {
                                for (int i = 0; i < bean.getInspectionTrajectoryRecord().size(); i++) {
                                    //解析 POINT(经度 纬度)
                                    String coordinate = bean.getInspectionTrajectoryRecord().get(i).getCoordinate();
                                    String sz = coordinate.substring(6, coordinate.length() - 1);
                                    String[] s = sz.split(" ");

                                    LatLng point = new LatLng(Double.parseDouble(s[1]), Double.parseDouble(s[0]));
                                    addPointToLineGPS(point);
                                }
                            }
                            // Circles and markers are drawn before tracking starts, and GPS()
                            // reads the already filled pointList to fit the camera.
                            drawPolygonCircle(bean);
                            GPS();
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (isFinsh) {
                            return;
                        }
                        showToast(message);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (isFinsh) {
                            return;
                        }
                        // An onNextError result ends in LoginTask.ExitLogin rather than a toast.
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * Requests the WMS layer for the risk area and builds the map style; both the success and the
     * failure path end in getInspectionDetail once the style loads and location permission is
     * granted.
     */
    private void getLayer(String riskAreaSn) {
        HttpLayer.getInstance().getInspectionApi()
                .getLayer(BaseApplication.getInstance().getAuthToken(), riskAreaSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<RiskPointBean>() {
                    @Override
                    public void onNextError(int code, String message) {
                        if (isFinish()) {
                            return;
                        }
                        LoginTask.ExitLogin(getActivity());
                    }

                    @Override
                    public void onSucccess(RiskPointBean bean, String message) {
                        if (isFinish()) {
                            return;
                        }
                        // mapUrl and the map name become the WMS endpoint and its layers
                        // parameter.
                        String mapUrl = bean.getMapUrl();
                        String typeName = bean.getMapName();
                        mapView.getMapAsync(new OnMapReadyCallback() {
                            @Override
                            public void onMapReady(@NonNull MapboxMap mapboxMap) {
                                Log.d("wdw=====", "onMapReady");
                                mMapboxMap = mapboxMap;
                                UiSettings uiSettings = mMapboxMap.getUiSettings();
                                UiSettingInit(uiSettings);
                                // Zoom is limited to levels 2 through 17 on both paths.
                                mMapboxMap.setMinZoomPreference(2);
                                mMapboxMap.setMaxZoomPreference(17);
                                // The raster tile URL gets "wms" appended unless mapUrl already
                                // contains it; {bbox-epsg-3857} is filled in by Mapbox per tile,
                                // and tiles are requested as 256 × 256 PNG images in EPSG:3857.
                                mMapboxMap.setStyle(new Style.Builder().fromUri("mapbox://styles/example-user/ckuqq139abv3y17lophmi9x6a"
                                        )
                                                .withSource(
                                                        new RasterSource(SOURCE_RASTER_ID, new TileSet("tileset",
                                                                (mapUrl.contains("wms") ? mapUrl : mapUrl + "wms") + "?service=WMS&version=1.1.0&request=GetMap" +
                                                                        "&layers=" + typeName + "&bbox={bbox-epsg-3857}&width=256&height=256" +
                                                                        "&srs=EPSG:3857&styles=&format=image/png&transparent=true"), 256)
                                                )
                                                .withLayerBelow(
                                                        new RasterLayer(RASTER_ID, SOURCE_RASTER_ID), RASTER_LAYER_ID
                                                )
                                                .withSource(new GeoJsonSource(SOURCE_ID))
                                                .withLayerBelow(new LineLayer(LAYER_ID, SOURCE_ID)
                                                        .withProperties(PropertyFactory.lineColor(
                                                                getResources().
                                                                        getColor(R.color.color_F14A30)),
                                                                PropertyFactory.lineWidth(2f)
                                                                , PropertyFactory.lineJoin("round")), LINE_LAYER_ID)
                                                .withSource(new GeoJsonSource(SOURCE_GPS_ID))
                                                .withLayerBelow(new LineLayer(LAYER_GPS_ID, SOURCE_GPS_ID)
                                                        .withProperties(PropertyFactory.lineColor(
                                                                getResources().
                                                                        getColor(R.color.color_FFE45C)),
                                                                PropertyFactory.lineWidth(4f)
                                                                , PropertyFactory.lineJoin("round")), LINE_LAYER_GPS_ID),
                                        new Style.OnStyleLoaded() {
                                            @Override
                                            public void onStyleLoaded(@NonNull Style style) {
                                                // Stored so clock-in results can remove layers
                                                // later.
                                                mStyle = style;
                                                //地图语言为简体中文展示
                                                LocalizationPlugin localizationPlugin = new LocalizationPlugin(mapView, mMapboxMap, mStyle);
                                                // Switches map labels to the Simplified Chinese name
                                                // field.
                                                localizationPlugin.setMapLanguage("name_zh-Hans");
                                                // Without location permission the style loads but no
                                                // detail, route or tracking follows.
                                                if (PermissionsManager.areLocationPermissionsGranted(getActivity())) {
                                                    getInspectionDetail();
                                                }
                                            }
                                        });
                            }
                        });
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (isFinish()) {
                            return;
                        }
                        // Same setup as the success path minus the raster source and layer, so the
                        // route and trail still display over the base style.
                        mapView.getMapAsync(new OnMapReadyCallback() {
                            @Override
                            public void onMapReady(@NonNull MapboxMap mapboxMap) {
                                mMapboxMap = mapboxMap;
                                UiSettings uiSettings = mMapboxMap.getUiSettings();
                                UiSettingInit(uiSettings);
                                mMapboxMap.setMinZoomPreference(2);
                                mMapboxMap.setMaxZoomPreference(17);
                                mMapboxMap.setStyle(new Style.Builder().fromUri("mapbox://styles/example-user/ckuqq139abv3y17lophmi9x6a"
                                        )
                                                .withSource(new GeoJsonSource(SOURCE_ID))
                                                .withLayerBelow(new LineLayer(LAYER_ID, SOURCE_ID)
                                                        .withProperties(PropertyFactory.lineColor(
                                                                getResources().
                                                                        getColor(R.color.color_F14A30)),
                                                                PropertyFactory.lineWidth(2f)
                                                                , PropertyFactory.lineJoin("round")), LINE_LAYER_ID)
                                                .withSource(new GeoJsonSource(SOURCE_GPS_ID))
                                                .withLayerBelow(new LineLayer(LAYER_GPS_ID, SOURCE_GPS_ID)
                                                        .withProperties(PropertyFactory.lineColor(
                                                                getResources().
                                                                        getColor(R.color.color_FFE45C)),
                                                                PropertyFactory.lineWidth(4f)
                                                                , PropertyFactory.lineJoin("round")), LINE_LAYER_GPS_ID),
                                        new Style.OnStyleLoaded() {
                                            @Override
                                            public void onStyleLoaded(@NonNull Style style) {
                                                mStyle = style;
                                                //地图语言为简体中文展示
                                                LocalizationPlugin localizationPlugin = new LocalizationPlugin(mapView, mMapboxMap, mStyle);
                                                localizationPlugin.setMapLanguage("name_zh-Hans");
                                                if (PermissionsManager.areLocationPermissionsGranted(getActivity())) {
                                                    getInspectionDetail();
                                                }
                                            }
                                        });
                            }
                        });
                    }
                }));
    }

    /**
     * Tells the server to start or continue the sheet; on success it reveals the sign-in controls,
     * enables trail drawing and starts periodic uploads.
     */
    private void startInspection() {
        HttpLayer.getInstance().getInspectionApi()
                .startInspection(BaseApplication.getInstance().getAuthToken(), inspectionSheetSn, inspectionState + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<InspectionTaskRecordBean>() {
                    @Override
                    public void onSucccess(InspectionTaskRecordBean bean, String message) {
                        if (isFinsh) {
                            return;
                        }
                        // This task sn is required by the track upload, sign-in, record list and
                        // completion calls.
                        inspectionTaskSn = bean.getInspectionTaskSn();

                        mAddHiddenDanger.setVisibility(View.VISIBLE);
                        mSignInPageView.setVisibility(View.VISIBLE);
                        // Hiding the start button after success keeps it from being tapped again
                        // during the inspection.
                        mStartInspection.setVisibility(View.GONE);
                        mSignInRecord.setVisibility(View.VISIBLE);
                        IsStartInspection = true;

                        // First upload runs immediately, then every dataUploadInterval seconds,
                        // e.g. 15 gives a 15000 ms period.
                        mTimer.schedule(task, 0, dataUploadInterval * 1000);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (isFinsh) {
                            return;
                        }
                        showToast(message);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (isFinsh) {
                            return;
                        }
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * Runs on the Timer thread; each run posts one addTrack request.
     */
    TimerTask task = new TimerTask() {
        public void run() {
            addTrack();
        }
    };

    /**
     * Uploads the latest position; the server answers with the checkpoints it counted as clocked
     * in, and their red centre layers are removed.
     */
    private void addTrack() {
        // WKT point with longitude first, e.g. lastLongitude 120.5 and lastLatitude 30.25 give
        // "POINT(120.5 30.25)".
        String coordinate = "POINT(" + lastLongitude + " " + lastLatitude + ")";
        HashMap<String, Object> resultMap = new HashMap<>();
        resultMap.put("inspectionTaskSn", inspectionTaskSn);
        resultMap.put("coordinate", coordinate);
        resultMap.put("inspectionSheetSn", inspectionSheetSn);
        HttpLayer.getInstance().getInspectionApi()
                .addTrack(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(resultMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<InspectionTrajectoryBean>>() {
                    @Override
                    public void onSucccess(List<InspectionTrajectoryBean> inspectionTrajectoryBeanList, String message) {

                        if (isFinsh) {
                            return;
                        }
                        if (inspectionTrajectoryBeanList == null) {
                            return;
                        }
                        // An empty list shows no toast and changes no layer.
                        for (int i = 0; i < inspectionTrajectoryBeanList.size(); i++) {
                            int pointOrder = inspectionTrajectoryBeanList.get(i).getPointOrder();
                            //更新地图图层显示---打卡成功--
                            showToast("巡检点" + pointOrder + "打卡成功");
                            // The layer may already be gone, or never added when the point was
                            // clocked in at load time, so null is skipped.
                            CircleLayer circleLayer = mStyle.getLayerAs(TURF_CALCULATION_FILL_CENTRE_RED_LAYER_ID + pointOrder);
                            if (circleLayer != null) {
                                mStyle.removeLayer(circleLayer);
                            }
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (isFinsh) {
                        }
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (isFinsh) {
                            return;
                        }
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * Asks the server whether the current position falls within the next checkpoint's sign-in
     * range, then either signs in directly or asks the user to confirm.
     */
    private void check() {
        String coordinate = "POINT(" + lastLongitude + " " + lastLatitude + ")";
        HashMap<String, Object> resultMap = new HashMap<>();
        resultMap.put("inspectionTaskSn", inspectionTaskSn);
        resultMap.put("coordinate", coordinate);
        resultMap.put("inspectionSheetSn", inspectionSheetSn);
        HttpLayer.getInstance().getInspectionApi()
                .check(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(resultMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<InspectionTrajectoryBean>() {
                    @Override
                    public void onSucccess(InspectionTrajectoryBean inspectionTrajectoryBean, String message) {
                        if (isFinsh) {
                            return;
                        }
                        // isClock 0 shows a dialog naming the pending checkpoint; the cancel
                        // button does nothing, and confirming signs in anyway.
                        if (inspectionTrajectoryBean.getIsClock() == 0) {
                            int pointOrder = inspectionTrajectoryBean.getPointOrder();
                            showDialog("签到提示!",
                                    "取消", "继续签到",
                                    "当前待签到点为巡检点" + pointOrder + ",当前手机定位地点不在巡检点" + pointOrder + "签到范围内,是否仍然签到?",
                                    new onDialogClick() {
                                        @Override
                                        public void onClick() {
                                        }
                                    },
                                    new onDialogClick() {
                                        @Override
                                        public void onClick() {
                                            // The server's own pointOrder, point sn and isClock
                                            // are sent back unchanged.
                                            checkInManually(inspectionTrajectoryBean.getPointOrder(),
                                                    inspectionTrajectoryBean.getInspectionSheetPointSn(),
                                                    inspectionTrajectoryBean.getIsClock());
                                        }
                                    });
                        } else {
                            checkInManually(inspectionTrajectoryBean.getPointOrder(),
                                    inspectionTrajectoryBean.getInspectionSheetPointSn(),
                                    inspectionTrajectoryBean.getIsClock());
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (isFinsh) {
                            return;
                        }
                        showToast(message);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (isFinsh) {
                            return;
                        }
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * Submits the sign-in with the current position and the checkpoint data from check(); the
     * returned list drives the same layer removal as addTrack.
     */
    private void checkInManually(int pointOrder, String inspectionSheetPointSn, int isClock) {
        String coordinate = "POINT(" + lastLongitude + " " + lastLatitude + ")";
        HashMap<String, Object> resultMap = new HashMap<>();
        resultMap.put("inspectionTaskSn", inspectionTaskSn);
        resultMap.put("coordinate", coordinate);
        resultMap.put("inspectionSheetSn", inspectionSheetSn);
        // Adds checkpoint fields to the same three base fields that addTrack and check send.
        resultMap.put("pointOrder", pointOrder);
        resultMap.put("inspectionSheetPointSn", inspectionSheetPointSn);
        resultMap.put("isClock", isClock);
        HttpLayer.getInstance().getInspectionApi()
                .checkInManually(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(resultMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<InspectionTrajectoryBean>>() {
                    @Override
                    public void onSucccess(List<InspectionTrajectoryBean> inspectionTrajectoryBeanList, String message) {
                        if (isFinsh) {
                            return;
                        }
                        if (inspectionTrajectoryBeanList == null) {
                            return;
                        }
                        for (int i = 0; i < inspectionTrajectoryBeanList.size(); i++) {
                            int pointOrder = inspectionTrajectoryBeanList.get(i).getPointOrder();
                            //更新地图图层显示---打卡成功--
                            showToast("巡检点" + pointOrder + "打卡成功");
                            // Removing the red layer leaves the green dot that was added on the
                            // same source, marking the point as clocked in.
                            CircleLayer centreCircleLayer = mStyle.getLayerAs(TURF_CALCULATION_FILL_CENTRE_RED_LAYER_ID + pointOrder);
                            if (centreCircleLayer != null) {
                                mStyle.removeLayer(centreCircleLayer);
                            }
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (isFinsh) {
                            return;
                        }
                        showToast(message);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (isFinsh) {
                            return;
                        }
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * Finishes the task on the server; on success it stops trail drawing and closes the screen,
     * and onDestroy then stops the timer.
     */
    private void completeInspection() {
        HttpLayer.getInstance().getInspectionApi()
                .completeInspection(BaseApplication.getInstance().getAuthToken(), inspectionTaskSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String bean, String message) {
                        if (isFinsh) {
                            return;
                        }
                        showToast("巡检完成");
                        // Cleared before finish() so any fix still delivered before teardown no
                        // longer extends the trail or moves the camera.
                        IsStartInspection = false;
                        finish();
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (isFinsh) {
                            return;
                        }
                        showToast(message);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (isFinsh) {
                            return;
                        }
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }
}
