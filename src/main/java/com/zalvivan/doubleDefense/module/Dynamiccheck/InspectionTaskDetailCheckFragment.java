/*
 * Replays a recorded inspection on a Mapbox map: it draws the planned inspection points with their
 * check circles and the actual check-in points, and moves a dot along the recorded trajectory at a
 * speed the user picks. Loading runs as one chain. initData calls getLayer, whose callbacks get
 * the map and set a style (with a WMS raster overlay only when the layer request succeeds). Only
 * after that style has loaded do they call getInspectionDetail, which needs both mStyle and
 * mMapboxMap. Its response fills routeCoordinates, builds the sources and layers, fits the camera
 * and calls initRunnable. Playback is a Handler runnable that advances count by one segment per
 * interval and starts a ValueAnimator whose listener moves the dot; the play buttons, the speed
 * popup, the lifecycle methods and that runnable all share isStartPlaying, isContinue, count and
 * interval.
 */
package com.zalvivan.doubleDefense.module.Dynamiccheck;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.Dynamiccheck.adapter.InspectionRateNameAdapter;
import com.zalvivan.doubleDefense.module.Dynamiccheck.bean.AnimalCons;
import com.zalvivan.doubleDefense.module.Dynamiccheck.bean.InspectionRecordDetailBean;
import com.zalvivan.doubleDefense.module.map.SymbolGenerator;
import com.zalvivan.doubleDefense.module.map.bean.RiskPointBean;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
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
import com.mapbox.mapboxsdk.style.layers.RasterLayer;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.RasterSource;
import com.mapbox.mapboxsdk.style.sources.TileSet;
import com.mapbox.turf.TurfMeta;
import com.mapbox.turf.TurfTransformation;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import static com.mapbox.mapboxsdk.style.layers.Property.LINE_JOIN_ROUND;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleColor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleRadius;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.fillAntialias;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.fillColor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAllowOverlap;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconIgnorePlacement;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconImage;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconSize;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineColor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineJoin;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineWidth;

/**
 * Fragment whose map objects, mMapboxMap and mStyle, are set asynchronously inside getLayer's
 * callbacks; every drawing method below is only reached after both are set.
 */
public class InspectionTaskDetailCheckFragment extends AnQuanBaseFragment {
    private MapView mapView;

    private PopupWindow mOptionsPopupWindow;
    private ListView mFilterOptionsLV;
    private RegularFontTextView mProgressRate;
    private MediumFontTextView mSignInRecord;
    private ImageView mStartPlaying;
    private ImageView mStartPlayingSub;
    /**
     * True while playback runs. The runnable returns without doing anything when this is false, so
     * clearing it pauses playback even though a callback may still be queued.
     */
    private boolean isStartPlaying = false;
    /**
     * Set on pause so the next play resumes from the current count instead of restarting. While it
     * is true the animator listener stops moving the dot. The runnable clears it when it starts a
     * new segment or reaches the end, so a play after the end restarts from zero.
     */
    private boolean isContinue = false;
    private AppCompatSeekBar mSeekbar;


    /**
     * IDs for the WMS raster source and layer; RASTER_LAYER_ID is only the anchor ID passed to
     * withLayerBelow when the raster layer is added.
     */
    private String SOURCE_RASTER_ID = "raster-source";
    private String RASTER_ID = "raster-layer";
    private String RASTER_LAYER_ID = "raster-with-layer";

    private LatLng markerIconCurrentLocation;
    private SymbolManager symbolManager;
    /**
     * Recorded trajectory in playback order, rebuilt by each detail response. The runnable is only
     * created after this is assigned, so it never sees null here.
     */
    private List<Point> routeCoordinates;
    /**
     * Index of the start of the current segment; each step animates count to count+1, and the
     * value also drives the seekbar progress.
     */
    private int count = 0;
    /**
     * Milliseconds per segment at the current speed. It stays at 1000 until a detail response sets
     * it from the server interval, and each speed choice divides it down.
     */
    private long interval = 1000L;
    /**
     * Interval at X1 speed, kept apart from interval so each speed choice divides the original
     * value. Example: with 3000 here, choosing X 5 and then X 10 gives 600 and then 300, not 600 /
     * 10 = 60.
     */
    private long longPrePointTime;
    /**
     * Points collected frame by frame for the walked line in follow mode; resetParams clears it
     * when playback restarts.
     */
    private List<Point> followRouteCoordinates = new ArrayList<>();
    private ValueAnimator markerIconAnimator;
    /**
     * handler and runnable are created in initRunnable and stay null until the detail response
     * arrives, which is why every click and lifecycle use checks them for null.
     */
    private Handler handler;
    private Runnable runnable;
    private boolean isFollowMode;

    private String riskAreaSn;
    private String inspectionSheetSn;
    private String inspectionTaskSn;
    private String SOURCE_ID = "geo-source";
    private String LAYER_ID = "line-layer";
    private String LINE_LAYER_IDS = "line-with-layers";
    private Style mStyle;
    /**
     * Planned inspection point coordinates appended by addPointToLine and drawn as a line through
     * the SOURCE_ID source; they also count toward the camera bounds.
     */
    private List<Point> pointList = new ArrayList<>();
    private MapboxMap mMapboxMap;
    /**
     * Radius of each check circle in meters, copied from the detail response before
     * drawPolygonCircle runs.
     */
    private int checkRadius;

    /**
     * Builds the fragment with the sheet, task and risk-area serial numbers in its arguments; init
     * reads them back under the same three keys.
     */
    public static InspectionTaskDetailCheckFragment newInstant(String inspectionSheetSn, String inspectionTaskSn, String riskAreaSn) {
        InspectionTaskDetailCheckFragment inspectionTaskDetailCheckFragment = new InspectionTaskDetailCheckFragment();
        Bundle bundle = new Bundle();
        bundle.putString("inspectionSheetSn", inspectionSheetSn);
        bundle.putString("inspectionTaskSn", inspectionTaskSn);
        bundle.putString("riskAreaSn", riskAreaSn);
        inspectionTaskDetailCheckFragment.setArguments(bundle);
        return inspectionTaskDetailCheckFragment;
    }

    @Override
    public void initViews(View view) {

        mapView = view.findViewById(R.id.mapview);
        mSignInRecord = view.findViewById(R.id.signIn_record);
        mStartPlaying = view.findViewById(R.id.startPlaying);
        mStartPlayingSub = view.findViewById(R.id.startPlayingSub);
        mSeekbar = view.findViewById(R.id.seekbar);
        mProgressRate = view.findViewById(R.id.ProgressRate);
        // MapView must get onCreate before the onStart, onResume and other lifecycle calls this
        // fragment forwards to it.
        mapView.onCreate(getSavedInstanceState());
        setTitle(view, "巡检详情");
        // init reads the arguments and wires the listeners; the popup is built afterwards so
        // showOptionsPopupWindow finds it non-null.
        init();
        initOptionsPopupWindow();

    }

    private void init() {
        if (getArguments() != null) {
            inspectionSheetSn = getArguments().getString("inspectionSheetSn");
            inspectionTaskSn = getArguments().getString("inspectionTaskSn");
            riskAreaSn = getArguments().getString("riskAreaSn");
        }
        mProgressRate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // rateValues and rateNames line up by position, so for example index 2 pairs the
                // label "X 10 " with the divisor 10 that the popup applies to longPrePointTime.
                Integer[] rateValues = new Integer[]{1, 5, 10, 20, 50};
                String[] rateNames = new String[]{"X 1 ", "X 5 ", "X 10 ", "X 20 ", "X 50 "};
                showOptionsPopupWindow(v, rateValues, rateNames);
            }
        });
        // Play/pause toggle. Pausing only changes flags and icons; resuming repaints the icons and
        // restarts the step chain at once.
        mStartPlaying.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Pause branch. A queued runnable still fires but exits because isStartPlaying is
                // false, and isContinue = true keeps count for the resume.
                if (isStartPlaying) {
                    mStartPlaying.setBackgroundResource(R.drawable.inspection_big_start);
                    mStartPlayingSub.setBackgroundResource(R.drawable.inspection_small_start);
                    isStartPlaying = false;
                    isContinue = true;
                } else {
                    mStartPlaying.setBackgroundResource(R.drawable.inspection_big_puase);
                    mStartPlayingSub.setBackgroundResource(R.drawable.inspection_small_puase);
                    isStartPlaying = true;
                    // resetParams zeroes count only when isContinue is false, that is, on a first
                    // play or after playback has ended, not after a pause.
                    resetParams();
                    // the track data may not have loaded yet
                    if (handler != null && runnable != null) {
                        handler.removeCallbacks(runnable);
                        // Removing before posting leaves exactly one queued copy. Two queued
                        // copies would each repost themselves, and count would then advance twice
                        // per interval.
                        handler.postDelayed(runnable, 0);
                    }
                }

            }
        });
        // Smaller play button with the same toggle logic as mStartPlaying, kept in step so both
        // icons always match.
        mStartPlayingSub.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isStartPlaying) {
                    mStartPlaying.setBackgroundResource(R.drawable.inspection_big_start);
                    mStartPlayingSub.setBackgroundResource(R.drawable.inspection_small_start);
                    isStartPlaying = false;
                    isContinue = true;
                } else {
                    mStartPlaying.setBackgroundResource(R.drawable.inspection_big_puase);
                    mStartPlayingSub.setBackgroundResource(R.drawable.inspection_small_puase);
                    isStartPlaying = true;
                    resetParams();
                    if (handler != null && runnable != null) {
                        handler.removeCallbacks(runnable);
                        handler.postDelayed(runnable, 0);
                    }
                }

            }
        });
        // Returning true consumes every touch, so the user can't drag the seekbar; it only shows
        // the progress the runnable sets.
        mSeekbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return true;
            }
        });
        // Opens the sign-in record list for this task; the final false is passed through to
        // jumpActivity unchanged.
        mSignInRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("inspectionTaskSn", inspectionTaskSn);
                jumpActivity(InspectionSignInRecordTrackListActivity.class, bundle, false);
            }
        });
    }

    @Override
    public void initData() {
        // Starts the loading chain. Everything map-related follows from getLayer's callbacks, not
        // from here.
        getLayer(riskAreaSn);

    }

    /**
     * Applies the gesture and chrome settings once per map. It enables all gestures and hides the
     * compass, attribution and logo.
     */
    public void UiSettingInit( UiSettings uiSettings) {
        uiSettings.setAllGesturesEnabled(true);//启用所有手势
        uiSettings.setCompassEnabled(false);//隐藏指南针
        uiSettings.setCompassFadeFacingNorth(false);//指南针面向北方时是否淡出
        uiSettings.setFlingVelocityAnimationEnabled(true);//滑动效果
        uiSettings.setAttributionEnabled(false);//隐藏 Attribution
        uiSettings.setLogoEnabled(false);//隐藏 Logo
        uiSettings.setRotateGesturesEnabled(true);//设置是否允许旋转手势
        uiSettings.setFlingVelocityAnimationEnabled(true);
        uiSettings.setScrollGesturesEnabled(true);//设置是否允许滚动手势
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_inspection_detail_check;
    }

    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        //恢复mapBox
        mapView.onResume();
        // Requeues the step chain after a pause or stop. Because the runnable checks
        // isStartPlaying, movement only continues if playback was on when the fragment paused.
        if (handler != null && runnable != null) {
            handler.postDelayed(runnable, 0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //暂停mapBox
        mapView.onPause();
        if (handler != null && runnable != null) {
            // Clears everything queued on this handler, including the next step. Cancelling the
            // animator leaves the dot where the current frame placed it.
            handler.removeCallbacksAndMessages(null);
        }
        if (markerIconAnimator != null) {
            markerIconAnimator.cancel();
        }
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
        mapView.onDestroy();
    }


    /**
     * Set up the LineString source for the route line
     * 初始化基础数据来源
     */
    private void initSources(@NonNull Style loadedMapStyle) {
        // All three sources start with the whole route as a line. The dot source is replaced by a
        // single Point on the first animation frame, while the background source keeps the full
        // route for good.
        FeatureCollection featureCollection =
                FeatureCollection.fromFeatures(new Feature[]{Feature.fromGeometry(LineString.fromLngLats(routeCoordinates))});
        dotGeoJsonSource = new GeoJsonSource(DOT_SOURCE_ID, featureCollection);
        loadedMapStyle.addSource(dotGeoJsonSource);
        lineGeoJsonSource = new GeoJsonSource(LINE_SOURCE_ID, featureCollection);
        loadedMapStyle.addSource(lineGeoJsonSource);
        // The background source isn't kept in a field because nothing updates it after it is
        // created.
        loadedMapStyle.addSource(new GeoJsonSource(LINE_BG_SOURCE_ID, featureCollection));
    }

    /**
     * 给背景line添加颜色
     */
    private void initBgDotLinePath(@NonNull Style loadedMapStyle) {
        // Full-route line in the background, 4 px wide, so the whole trajectory is visible before
        // playback starts.
        LineLayer mapboxNaviAppLineLayer = new LineLayer(LINE_BG_LAYER_ID, LINE_BG_SOURCE_ID).withProperties(
                lineColor("#FFE45C"), lineWidth(4f));
        loadedMapStyle.addLayer(mapboxNaviAppLineLayer);
    }

    /**
     * 给走过的轨迹线添加颜色
     */
    private void initDotLinePath(@NonNull Style loadedMapStyle) {

        // Walked-route line drawn from LINE_SOURCE_ID. It changes only when the animator listener
        // rewrites that source in follow mode.
        LineLayer layer = new LineLayer(LINE_LAYER_ID, LINE_SOURCE_ID).withProperties(
                lineColor(Color.parseColor("#FFE45C")),
                lineWidth(4f));
        loadedMapStyle.addLayer(layer);
    }

    /**
     * Add the route marker (dot) icon to the map
     */
    private void initDotLayer(@NonNull Style loadedMapStyle) {
        // Registers the icon under DOT_IMAGE_ID; iconAllowOverlap and iconIgnorePlacement keep the
        // moving dot visible even when it collides with other symbols.
        loadedMapStyle.addImage(DOT_IMAGE_ID, getResources().getDrawable(R.drawable.inspection_gpsa));
        loadedMapStyle.addLayer(new SymbolLayer(DOT_LAYER_ID, DOT_SOURCE_ID).withProperties(
                iconImage(DOT_IMAGE_ID),
                iconSize(1f),
                iconIgnorePlacement(true),
                iconAllowOverlap(true)
        ));


    }

    @SuppressLint("InflateParams")
    private void updata(String data) {
        // Renders the marker layout with the given text into a bitmap and registers it under
        // DOT_IMAGE_ID, so the dot layer shows that labelled image in place of the plain icon.
        View mapIconView = LayoutInflater.from(getActivity()).inflate(R.layout.item_marker_inspection_view, null);
        TextView titleTv = mapIconView.findViewById(R.id.title);

        titleTv.setText(data);

        Bitmap bitmap = SymbolGenerator.generate(mapIconView);
        mStyle.addImageAsync(DOT_IMAGE_ID, bitmap);
    }

    //巡检记录详情接口
    private void getInspectionDetail() {
        // Fetches the record detail and, on the main thread, builds every track-related map
        // object. It relies on mStyle and mMapboxMap already being set by getLayer's style
        // callback.
        HttpLayer.getInstance().getInspectionApi()
                .getInspectionRecordDetail(BaseApplication.getInstance().getAuthToken(), inspectionSheetSn, inspectionTaskSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<InspectionRecordDetailBean>() {

                    @Override
                    public void onNextError(int code, String msg) {
                        // Drops the response when isFinsh is set, so no map objects are created
                        // for a fragment that is finishing.
                        if (isFinsh) {
                            return;
                        }
                        // Error codes from the server end the session through LoginTask.ExitLogin.
                        LoginTask.ExitLogin(getActivity());
                    }

                    @Override
                    public void onSucccess(InspectionRecordDetailBean data, String msg) {
                        if (isFinsh) {
                            return;
                        }
                        if (data == null) {

                            return;
                        }
                        // Stored before drawPolygonCircle runs, because that method reads
                        // checkRadius from the field and not from the bean.
                        checkRadius = data.getCheckRadius();
                        routeCoordinates = new ArrayList<>();
                        if (data.getInspectionSheetPoint() != null) {
                            for (int i = 0; i < data.getInspectionSheetPoint().size(); i++) {
                                String latlng = data.getInspectionSheetPoint().get(i).getCoordinate();
                                // Drops the first six characters and the last one, then splits on
                                // a space. For a value shaped like POINT(120.5 30.25) this leaves
                                // "120.5 30.25", giving longitude 120.5 as token 0 and latitude
                                // 30.25 as token 1.
                                String latlngItem = latlng.substring(6, latlng.length() - 1);
                                String[] latlngArr = latlngItem.split(" ");
                                // LatLng takes latitude first, so token 1 goes first here, while
                                // Point.fromLngLat elsewhere takes longitude first.
                                LatLng latLngdate = new LatLng(Double.parseDouble(latlngArr[1]), Double.parseDouble(latlngArr[0]));
                                // The point is only appended when the map exists and the SOURCE_ID
                                // source is found; both style branches in getLayer add that
                                // source.
                                addPointToLine(latLngdate);
                            }
                        }
                        if (data.getInspectionTrajectoryRecord() != null) {
                            for (int i = 0; i < data.getInspectionTrajectoryRecord().size(); i++) {

                                String latlng1 = data.getInspectionTrajectoryRecord().get(i).getCoordinate();
                                String latlngItem1 = latlng1.substring(6, latlng1.length() - 1);
                                String[] latlngArr1 = latlngItem1.split(" ");
                                LatLng latLngdate1 = new LatLng(Double.parseDouble(latlngArr1[1]), Double.parseDouble(latlngArr1[0]));
                                // Trajectory points keep server order, and that order is the
                                // playback order the runnable follows.
                                routeCoordinates.add(Point.fromLngLat(latLngdate1.getLongitude(), latLngdate1.getLatitude()));
                            }
                        }

                        // The server interval is in seconds. Example: 3 becomes 3000 ms per
                        // segment at X1.
                        interval = data.getInterval() * 1000L;
                        longPrePointTime = interval;
                        // Sources are created before the layers that reference them. initDotLayer
                        // runs after the line layers so the dot is added to the style after them.
                        initSources(mStyle);
                        initBgDotLinePath(mStyle);
                        initDotLinePath(mStyle);
                        drawPolygonCircle(data);
                        drawPolygonCircleActualPunch(data);
                        initDotLayer(mStyle);
                        // The bounds cover both the planned points and the trajectory, so the
                        // camera frames everything that was drawn.
                        List<LatLng> newList = new ArrayList<>();
                        for (int i = 0; i < pointList.size(); i++) {
                            LatLng place = new LatLng(pointList.get(i).latitude(), pointList.get(i).longitude());
                            newList.add(place);

                        }
                        for (int i = 0; i < routeCoordinates.size(); i++) {
                            LatLng place = new LatLng(routeCoordinates.get(i).latitude(), routeCoordinates.get(i).longitude());
                            newList.add(place);

                        }
                        // LatLngBounds.Builder needs at least two points to build, so with zero or
                        // one point the camera stays where it is.
                        if (newList.size() >= 2) {
                            LatLngBounds latLngBounds = new LatLngBounds.Builder()
                                    .includes(newList)
                                    .build();
                            // Fits the bounds with 100 px padding on each side over a 500 ms
                            // animation.
                            mMapboxMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 100), 500);
                        }

                        // The maximum equals the point count. When playback ends the runnable sets
                        // progress to count + 1, which is size - 1 + 1 = size, the full bar.
                        mSeekbar.setMax(routeCoordinates.size());
                        // Posts the runnable once. It does nothing until a play button sets
                        // isStartPlaying, so the track stays still until the user taps play.
                        initRunnable(false);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (isFinsh) {

                        }

                    }

                }));

    }


    /**
     * Appends one planned point to pointList and redraws the SOURCE_ID line through every point
     * collected so far.
     */
    private void addPointToLine(LatLng newPointLatLng) {
        if (mMapboxMap == null) {
            return;
        }
        mMapboxMap.getStyle(new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(@NonNull Style style) {
                GeoJsonSource source = (GeoJsonSource) style.getSourceAs(SOURCE_ID);
                if (source != null) {
                    // The point is added inside the style callback and only when the source
                    // exists, so pointList and the drawn line always hold the same points.
                    pointList.add(Point.fromLngLat(newPointLatLng.getLongitude(), newPointLatLng.getLatitude()));
                    source.setGeoJson(Feature.fromGeometry(LineString.fromLngLats(pointList)));
                }
            }
        });

    }


    /**
     * 画圆
     */
    private void drawPolygonCircle(InspectionRecordDetailBean inspectionDetailBean) {
        // For each planned point, adds a check-radius fill, a white dot with a green centre and a
        // labelled marker. Every source, layer and image ID is suffixed with pointOrder, so each
        // point in one response needs a distinct pointOrder.
        mMapboxMap.getStyle(new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(@NonNull Style style) {
                List<SymbolOptions> symbolOptionsList = new ArrayList<>();
                if (inspectionDetailBean.getInspectionSheetPoint() == null) {
                    return;
                }
                for (int index = 0; index < inspectionDetailBean.getInspectionSheetPoint().size(); index++) {
                    String coordinate = inspectionDetailBean.getInspectionSheetPoint().get(index).getCoordinate();
                    // Uses the same six-character prefix strip and "longitude latitude" split as
                    // getInspectionDetail.
                    String coordinateItem = coordinate.substring(6, coordinate.length() - 1);
                    String[] coordinateArr = coordinateItem.split(" ");
                    LatLng latLng = new LatLng(Double.parseDouble(coordinateArr[1]), Double.parseDouble(coordinateArr[0]));
                    int pointOrder = inspectionDetailBean.getInspectionSheetPoint().get(index).getPointOrder();
                    // Builds a 180-vertex polygon approximating a circle of checkRadius meters.
                    // Example: with a radius of 50, each vertex lies 50 m from the point, 2
                    // degrees apart.
                    Polygon center = getTurfPolygon(Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude()), checkRadius, 180, "meters");
                    // coordAll flattens the circle polygon into one coordinate list, which becomes
                    // the outer ring of a new Polygon with no holes.
                    style.addSource(new GeoJsonSource(TURF_CALCULATION_FILL_LAYER_GEOJSON_SOURCE_ID + pointOrder,
                            Polygon.fromOuterInner(
                                    LineString.fromLngLats(TurfMeta.coordAll(
                                            center, false)))));

// Create and style a FillLayer based on the Polygon data
                    FillLayer fillLayer = new FillLayer(TURF_CALCULATION_FILL_LAYER_ID + pointOrder, TURF_CALCULATION_FILL_LAYER_GEOJSON_SOURCE_ID + pointOrder);
                    fillLayer.setProperties(
                            fillColor(Color.parseColor("#4affffff")),
                            fillAntialias(true)
                    );
                    style.addLayerBelow(fillLayer, TURF_CALCULATION_FILL_LAYER_ID + pointOrder);
                    // Add the white circle data to the map
                    style.addSource(new GeoJsonSource(TURF_CALCULATION_FILL_LAYER_GEOJSON_WHITE_SOURCE_ID + pointOrder,
                            Feature.fromGeometry(Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude()))));

                    // Create and style a white CircleLayer based on the circle data
                    CircleLayer whiteCircle = new CircleLayer(TURF_CALCULATION_FILL_WHITE_LAYER_ID + pointOrder, TURF_CALCULATION_FILL_LAYER_GEOJSON_WHITE_SOURCE_ID + pointOrder);
                    // The white circle has radius 5 and the green one radius 4, so the green
                    // centre shows a 5 - 4 = 1 px white rim.
                    whiteCircle.withProperties(
                            circleColor(Color.parseColor("#ffffff")),
                            circleRadius(5f)
                    );
                    style.addLayerBelow(whiteCircle, TURF_CALCULATION_FILL_WHITE_LAYER_ID + pointOrder);
                    style.addSource(new GeoJsonSource(TURF_CALCULATION_FILL_LAYER_GEOJSON_CENTRE_SOURCE_ID + pointOrder,
                            Feature.fromGeometry(Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude()))));

                    // Create and style a green CircleLayer based on the the center point
                    CircleLayer centerCircle = new CircleLayer(TURF_CALCULATION_FILL_CENTRE_GREEN_LAYER_ID + pointOrder, TURF_CALCULATION_FILL_LAYER_GEOJSON_CENTRE_SOURCE_ID + pointOrder);
                    centerCircle.withProperties(
                            circleColor(Color.parseColor("#00CE3D")),
                            circleRadius(4f)
                    );
                    style.addLayerBelow(centerCircle, TURF_CALCULATION_FILL_CENTRE_GREEN_LAYER_ID + pointOrder);

                    //绘制文字marker
                    String markerImageId = "marker-image" + pointOrder;
                    View mapIconView = LayoutInflater.from(getActivity()).inflate(R.layout.item_marker_inspection_view, null);
                    TextView titleTv = mapIconView.findViewById(R.id.title);
                    titleTv.setText("巡检点" + pointOrder);
                    Bitmap markerImage = SymbolGenerator.generate(mapIconView);
                    style.addImage(markerImageId, markerImage);


                    // The -14 y offset lifts the label 14 px above the point so it doesn't cover
                    // the circles. The sort key is the list index, so later points sort after
                    // earlier ones.
                    symbolOptionsList.add(new SymbolOptions()
                            .withLatLng(latLng)
                            .withIconImage(markerImageId)
                            .withIconOffset(new Float[]{0f, -14f})
                            .withSymbolSortKey(Float.parseFloat(String.valueOf(index))));


                }
                // The manager is created once and kept in the field, so a later call adds symbols
                // to the same manager instead of creating another.
                if (symbolManager == null) {
                    symbolManager = new SymbolManager(mapView, mMapboxMap, style);
                }
                symbolManager.setIconAllowOverlap(true);
                symbolManager.setIconRotationAlignment("viewport");
                symbolManager.create(symbolOptionsList);
            }
        });


    }


    /**
     * 绘制实际打卡点
     */
    private void drawPolygonCircleActualPunch(InspectionRecordDetailBean inspectionDetailBean) {
        // Places a location icon at each actual check-in coordinate. It reuses the same coordinate
        // parsing but draws no circles.
        mMapboxMap.getStyle(new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(@NonNull Style style) {
                List<SymbolOptions> symbolOptionsList = new ArrayList<>();
                if (inspectionDetailBean.getInspectionCheckRecord() == null) {
                    return;
                }
                for (int index = 0; index < inspectionDetailBean.getInspectionCheckRecord().size(); index++) {
                    String coordinate = inspectionDetailBean.getInspectionCheckRecord().get(index).getCoordinate();
                    String coordinateItem = coordinate.substring(6, coordinate.length() - 1);
                    String[] coordinateArr = coordinateItem.split(" ");
                    LatLng latLng = new LatLng(Double.parseDouble(coordinateArr[1]), Double.parseDouble(coordinateArr[0]));
                    // The image ID is suffixed with the record's pointOrder, and the same resource
                    // is decoded again for each record.
                    String markerImageId = "marker-image-dot" + inspectionDetailBean.getInspectionCheckRecord().get(index).getPointOrder();
                    Bitmap markerImage = BitmapFactory.decodeResource(getResources(), R.drawable.inspection_location);
                    style.addImage(markerImageId, markerImage);
                    symbolOptionsList.add(new SymbolOptions()
                            .withLatLng(latLng)
                            .withIconImage(markerImageId)
                            .withIconOffset(new Float[]{0f,0f})
                            .withSymbolSortKey(Float.parseFloat(String.valueOf(index))));
                }
                // This local manager shadows the field, so check-in symbols live in a separate
                // manager from the planned-point labels.
                SymbolManager symbolManager = new SymbolManager(mapView, mMapboxMap, style);
                symbolManager.setIconAllowOverlap(true);
                symbolManager.setIconRotationAlignment("viewport");
                symbolManager.create(symbolOptionsList);
            }
        });


    }

    /**
     * Thin wrapper over TurfTransformation.circle. radius is read in the given units, and steps
     * sets how many vertices approximate the circle.
     */
    @NonNull
    private Polygon getTurfPolygon(@NonNull Point centerCoordinates, double radius,
                                   int steps, @NonNull String units) {

// Use Turf to calculate the Polygon

        return TurfTransformation.circle(centerCoordinates, radius, steps, units);
    }


    //使用handler轮询刷新数据
    private void initRunnable(boolean isFollowMode) {
        // Called from the main-thread response, so the new Handler uses the main Looper and the
        // runnable, animator and seekbar updates all run on the UI thread.
        this.isFollowMode = isFollowMode;
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                if (isStartPlaying) {
                    // Moves only while a next point exists. Example with 3 points: count 0
                    // animates 0→1 and becomes 1, then 1→2 and becomes 2; on the next run 2 > 2 is
                    // false, so the else branch ends playback.
                    if ((routeCoordinates.size() - 1) > count) {
                        isContinue = false;
                        Point coordinateEnd =
                                routeCoordinates.get(count+1);

                        // A speed change or resume reposts the runnable at once, which can cut a
                        // segment short; cancelling first stops two animators from writing the dot
                        // source at the same time.
                        if (markerIconAnimator != null && markerIconAnimator.isStarted()) {
                            markerIconAnimator.cancel();
                        }
                        LatLng coordinateFirst = new LatLng(routeCoordinates.get(count).latitude(),
                                routeCoordinates.get(count).longitude());
                        // Interpolates from point count to point count+1 over exactly one interval
                        // through AnimalCons.LATLNG_EVALUATOR; the linear interpolator keeps the
                        // speed constant within the segment.
                        markerIconAnimator = ObjectAnimator.ofObject(AnimalCons.LATLNG_EVALUATOR, coordinateFirst, new LatLng(coordinateEnd.latitude(), coordinateEnd.longitude())).
                                setDuration(interval);
                        markerIconAnimator.setInterpolator(new LinearInterpolator());

                        markerIconAnimator.addUpdateListener(animatorUpdateListener);

                        markerIconAnimator.start();
                        count++;
                        Log.d("WDW======", interval + "===runnabl====" + routeCoordinates.size() + "====count===" + count);
                        // Reposting after the same interval as the animation length starts each
                        // segment as the previous one finishes.
                        handler.postDelayed(this, interval);
                        mSeekbar.setProgress(count);
                    } else {
                        Log.d("WDW======", "====结束===" + count);
                        // Reached when count is the last index. Playback stops and isContinue is
                        // cleared, so the next play restarts from zero through resetParams.
                        if (count == routeCoordinates.size() - 1) {
                            mStartPlaying.setBackgroundResource(R.drawable.inspection_big_start);
                            mStartPlayingSub.setBackgroundResource(R.drawable.inspection_small_start);
                            isStartPlaying = false;
                            isContinue = false;
                        }
                        // count + 1 equals the point count here, which fills the seekbar whose
                        // maximum was set to routeCoordinates.size().
                        mSeekbar.setProgress(count + 1);
                    }
                }
            }
        };
        // The first run happens while isStartPlaying is still false, so it only confirms the
        // runnable is queued-safe and moves nothing.
        handler.post(runnable);
    }

    /**
     * Restarts playback state only when not resuming after a pause; after a pause, count and the
     * collected follow points are kept.
     */
    private void resetParams() {
        if (!isContinue) {
            count = 0;
            markerIconCurrentLocation = null;
            isFollowMode = false;
            followRouteCoordinates.clear();
            mSeekbar.setProgress(count);
        }

    }

    /**
     * Runs on every animation frame and turns the interpolated LatLng into a Point for the GeoJSON
     * sources.
     */
    private final ValueAnimator.AnimatorUpdateListener animatorUpdateListener
            = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(@NonNull ValueAnimator valueAnimator) {
            // Use the animated value as the next location for the Marker Icon
            LatLng nextLocation = (LatLng) valueAnimator.getAnimatedValue();
            // Use the animated value as the next location for the LineString & add it to the source
            Point nextLocationPoint = Point.fromLngLat(nextLocation.getLongitude(), nextLocation.getLatitude());
            // While paused, frames from an animator that is still running are ignored, so the dot
            // freezes where the pause happened.
            if (dotGeoJsonSource != null && !isContinue) {
                dotGeoJsonSource.setGeoJson(nextLocationPoint);
            }
            // In follow mode each frame is appended and the walked line is rewritten from all
            // frames collected since the last reset.
            if (isFollowMode && lineGeoJsonSource != null) {
                followRouteCoordinates.add(nextLocationPoint);
                FeatureCollection newFeatureCollection = FeatureCollection.fromFeatures(
                        new Feature[]{Feature.fromGeometry(LineString.fromLngLats(followRouteCoordinates))});
                lineGeoJsonSource.setGeoJson(newFeatureCollection);
            }
        }
    };


    /**
     * Builds the speed popup once with a width of 100 dp. Focusable together with
     * outside-touchable lets a tap outside close it.
     */
    private void initOptionsPopupWindow() {

        View popupWindowView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_rate, null);
        mFilterOptionsLV = popupWindowView.findViewById(R.id.lv_options);
        mOptionsPopupWindow = new PopupWindow(popupWindowView,
                DataUtils.dp2px(getActivity(), 100.0f), WindowManager.LayoutParams.WRAP_CONTENT);
        mOptionsPopupWindow.setFocusable(true);
        mOptionsPopupWindow.setOutsideTouchable(true);
        mOptionsPopupWindow.setBackgroundDrawable(new BitmapDrawable());

    }

    /**
     * Rebuilds the adapter on every open from the given names and values, then shows the popup
     * anchored near the bottom-right of the window.
     */
    private void showOptionsPopupWindow(View v, Integer[] constantValues, String[] optionNames) {
        if (mOptionsPopupWindow == null) return;
        final InspectionRateNameAdapter optionsAdapter = new InspectionRateNameAdapter(getActivity(), optionNames, constantValues, false);
        mFilterOptionsLV.setAdapter(optionsAdapter);
        mFilterOptionsLV.setOnItemClickListener((parent, view, position, id) -> {
            mProgressRate.setText(optionsAdapter.getOptionNameList().get(position));
            // Integer division of the X1 interval by the chosen multiplier. Example: 3000 / 20 =
            // 150 ms per segment; 1000 / 50 = 20 ms.
            interval = longPrePointTime / optionsAdapter.getOptionIdList().get(position);
            if (handler != null && runnable != null) {
                handler.removeCallbacks(runnable);
                // Reposting at once makes the new speed apply from the next segment now. If
                // playback is paused, the run exits and nothing moves.
                handler.postDelayed(runnable, 0);
            }
            dismissOptionsPopupWindow();
        });
        // Closes a popup that is already open before it is shown again, so it never opens on top
        // of itself.
        dismissOptionsPopupWindow();
        mOptionsPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        // Gravity BOTTOM|RIGHT places it at the window's bottom-right corner, raised 82 dp from
        // the bottom edge.
        mOptionsPopupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.RIGHT, 0, DataUtils.dp2px(getActivity(), 82));
    }

    /**
     * Ignores calls when the popup was never built or is already hidden.
     */
    private void dismissOptionsPopupWindow() {
        if (mOptionsPopupWindow == null) return;
        if (!mOptionsPopupWindow.isShowing()) return;
        mOptionsPopupWindow.dismiss();
    }

    /**
     * Requests the map layer for the risk area, then sets up the map either way: the success path
     * adds a WMS raster overlay, the failure path draws without it. Both paths then call
     * getInspectionDetail.
     */
    private void getLayer(String riskAreaSn) {
        HttpLayer.getInstance().getInspectionApi()
                .getLayer(BaseApplication.getInstance().getAuthToken(), riskAreaSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<RiskPointBean>() {
                    @Override
                    public void onNextError(int code, String msg) {
                        if (isFinish()) return;
                        LoginTask.ExitLogin(getActivity());

                    }

                    @Override
                    public void onSucccess(RiskPointBean data, String msg) {
                        if (isFinish()) return;
                        String mapUrl = data.getMapUrl();
                        String typeName = data.getMapName();

                        mapView.getMapAsync(new OnMapReadyCallback() {
                            @Override
                            public void onMapReady(@NonNull MapboxMap mapboxMap) {
                                mMapboxMap = mapboxMap;
                                UiSettings uiSettings = mMapboxMap.getUiSettings();
                                UiSettingInit( uiSettings);
                                // Limits zoom to levels 2 through 20.
                                mMapboxMap.setMinZoomPreference(2);
                                mMapboxMap.setMaxZoomPreference(20);
                                // The WMS endpoint gets "wms" appended only when mapUrl lacks it.
                                // Mapbox fills {bbox-epsg-3857} with each tile's bounds, and width
                                // and height match the 256 px tile size.
                                mMapboxMap.setStyle(new Style.Builder().fromUri("mapbox://styles/example-user/YOUR_STYLE_ID")
                                                .withSource(new RasterSource(SOURCE_RASTER_ID, new TileSet("tileset", (mapUrl.contains("wms") ? mapUrl : mapUrl + "wms") +
                                                        "?service=WMS&version=1.1.0&request=GetMap&layers=" +
                                                        typeName + "&bbox={bbox-epsg-3857}&width=256&height=256&srs=EPSG:3857&styles=&format=image/png&transparent=true"), 256))

                                                .withLayerBelow(new RasterLayer(RASTER_ID, SOURCE_RASTER_ID), RASTER_LAYER_ID)
                                                .withSource(new GeoJsonSource(SOURCE_ID))
                                                .withLayerBelow(new LineLayer(LAYER_ID, SOURCE_ID).withProperties(
                                                                lineColor(getResources().getColor(R.color.color_F14A30)),
                                                                lineWidth(2f),
                                                                lineJoin(LINE_JOIN_ROUND)), LINE_LAYER_IDS
                                        ), new Style.OnStyleLoaded() {
                                            @Override
                                            public void onStyleLoaded(@NonNull Style style) {
                                                // mStyle has to be set before getInspectionDetail,
                                                // because that method passes it straight to
                                                // initSources and the layer setup.
                                                mStyle = style;
                                                LocalizationPlugin localizationPlugin = new LocalizationPlugin(mapView, mMapboxMap, mStyle);
                                                // Switches map labels to Simplified Chinese names.
                                                localizationPlugin.setMapLanguage("name_zh-Hans");
                                                getInspectionDetail();
                                            }
                                        }

                                );

                            }
                        });
                    }

                    @Override
                    public void onFailed(int code, String msg) {

                        // Failure path: the same map setup without the raster overlay, so the
                        // inspection track still loads when the layer request fails.
                        if (isFinish()) return;
                        mapView.getMapAsync(new OnMapReadyCallback() {
                            @Override
                            public void onMapReady(@NonNull MapboxMap mapboxMap) {
                                mMapboxMap = mapboxMap;
                                UiSettings uiSettings = mMapboxMap.getUiSettings();
                                UiSettingInit( uiSettings);
                                mMapboxMap.setMinZoomPreference(2);
                                mMapboxMap.setMaxZoomPreference(20);
                                mMapboxMap.setStyle(new Style.Builder().fromUri("mapbox://styles/example-user/YOUR_STYLE_ID")
                                                .withSource(new GeoJsonSource(SOURCE_ID))
                                                .withLayerBelow(new LineLayer(LAYER_ID, SOURCE_ID).withProperties(
                                                                lineColor(getResources().getColor(R.color.color_F14A30)),
                                                                lineWidth(2f),
                                                                lineJoin(LINE_JOIN_ROUND)), LINE_LAYER_IDS
                                        ), new Style.OnStyleLoaded() {
                                            @Override
                                            public void onStyleLoaded(@NonNull Style style) {
                                                mStyle = style;
                                                LocalizationPlugin localizationPlugin = new LocalizationPlugin(mapView, mMapboxMap, mStyle);
                                                localizationPlugin.setMapLanguage("name_zh-Hans");
                                                getInspectionDetail();
                                            }
                                        }

                                );
                            }
                        });
                    }
                }));
    }

    /**
     * Shared IDs for the track sources, layers and dot image; the TURF IDs are prefixes that
     * drawPolygonCircle completes with each pointOrder.
     */
    private static final String LINE_SOURCE_ID = "line-source-id";
    private static final String LINE_BG_SOURCE_ID = "line-bg-source-id";
    private static final String DOT_SOURCE_ID = "dot-source-id";
    private static final String LINE_LAYER_ID = "line-layer-id";
    private static final String LINE_BG_LAYER_ID = "line-bg-layer-id";
    private static final String DOT_LAYER_ID = "dot-layer-id";
    private static final String DOT_IMAGE_ID = "dot-image-id";
    private static final String TURF_CALCULATION_FILL_LAYER_ID = "TURF_CALCULATION_FILL_LAYER_ID";
    private static final String TURF_CALCULATION_FILL_LAYER_GEOJSON_SOURCE_ID = "TURF_CALCULATION_FILL_LAYER_GEOJSON_SOURCE_ID";
    private static final String TURF_CALCULATION_FILL_LAYER_GEOJSON_WHITE_SOURCE_ID = "TURF_CALCULATION_FILL_LAYER_GEOJSON_WHITE_SOURCE_ID";
    private static final String TURF_CALCULATION_FILL_WHITE_LAYER_ID = "TURF_CALCULATION_FILL_WHITE_LAYER_ID";
    private static final String TURF_CALCULATION_FILL_LAYER_GEOJSON_CENTRE_SOURCE_ID = "TURF_CALCULATION_FILL_LAYER_GEOJSON_CENTRE_SOURCE_ID";
    private static final String TURF_CALCULATION_FILL_CENTRE_GREEN_LAYER_ID = "TURF_CALCULATION_FILL_CENTRE_GREEN_LAYER_ID";
    /**
     * Created in initSources; the animator listener checks for null because frames could in
     * principle arrive before the sources exist.
     */
    private GeoJsonSource lineGeoJsonSource;

    private GeoJsonSource dotGeoJsonSource;




}
