/*
 * Shows a risk area's map in a Mapbox MapView and overlays the area's safety data on it. On first
 * visibility the presenter loads the area list, and onSucess(List) takes the last area. It reloads
 * the style with that area's WMS raster tiles through addLayer and requests the area's layer data,
 * whose onSucess(LayerBean) stores layerBean and draws risk markers. Clicks in the layer panel and
 * filter popup call the builders Risk, hiddenDanger, threeViolations, monitor and environment,
 * which turn layerBean into string maps that addMarker renders as clickable bitmap symbols.
 * mMapboxMap and layerBean must be set before any builder or addMarker call runs.
 */
package com.zalvivan.doubleDefense.module.map;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.base.AnQuanMVPFragment;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.module.map.adapter.ChildrenRecyclerViewAdapter;
import com.zalvivan.doubleDefense.module.map.adapter.ExpandableRecyclerViewAdapter;
import com.zalvivan.doubleDefense.module.map.adapter.RiskSelectNameAdapter;
import com.zalvivan.doubleDefense.module.map.bean.DataListTree;
import com.zalvivan.doubleDefense.module.map.bean.LayerBean;
import com.zalvivan.doubleDefense.module.map.bean.RiskPointBean;
import com.zalvivan.doubleDefense.module.map.presenter.MapPresenter;
import com.zalvivan.doubleDefense.module.map.view.IMapView;
import com.zalvivan.doubleDefense.module.violations.ThreeViolationsMapListActivity;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.annotations.Icon;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.annotations.PolygonOptions;
import com.mapbox.mapboxsdk.annotations.PolylineOptions;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.maps.UiSettings;
import com.mapbox.mapboxsdk.plugins.annotation.OnSymbolClickListener;
import com.mapbox.mapboxsdk.plugins.annotation.Symbol;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions;
import com.mapbox.mapboxsdk.plugins.localization.LocalizationPlugin;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.HeatmapLayer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.RasterLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.RasterSource;
import com.mapbox.mapboxsdk.style.sources.TileSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 展示地图
 */
public class RiskMapBoxFragment extends AnQuanMVPFragment<MapPresenter> implements IMapView {
    /**
     * Icon inside mLayerView; its background switches between R.drawable.layer and
     * R.drawable.layer_select to mark whether the layer panel is open.
     */
    private ImageView mLayerIcon;
    /**
     * Area-name bar: tapping it opens the area picker, and both popups are shown at the bottom of
     * the window this view belongs to.
     */
    private LinearLayout mMapSeletView;
    /**
     * Entry to the sub-filter popup. It is made visible only while the chosen group has
     * sub-filters (groups 0, 1, 2 and 4) and is hidden for groups 3 and 5.
     */
    private LinearLayout mFilterLayout;
    /**
     * Shows the name of the currently selected risk area, set from the last area on first load and
     * from the picked item on an area switch.
     */
    private RegularFontTextView mSelectView;
    private LinearLayout mLayerView;
    /**
     * Hosts the map; the fragment's lifecycle callbacks further down forward to it.
     */
    private MapView mapView;
    /**
     * Assigned in onMapReady and null until then, so every marker, shape and style call depends on
     * the map having loaded first.
     */
    private MapboxMap mMapboxMap;

    /**
     * Second tap target that opens the same area picker as mMapSeletView.
     */
    private LinearLayout mselectNameView;

    /*选择地图弹出框*/
    private ListView mFilterOptionsLV;
    /**
     * Area picker popup; created in initOptionsPopupWindow and given its adapter the first time it
     * is shown.
     */
    private PopupWindow mOptionsPopupWindow;
    /**
     * Built once, on the first showOptionsPopupWindow call, from mRiskPointBeanList as it stood at
     * that moment.
     */
    RiskSelectNameAdapter mRiskSelectNameAdapter;
    /**
     * Adapter for the sub-filter grid elv02. Its data is swapped through setData with childrenList
     * plus a group index whenever the group changes.
     */
    private ChildrenRecyclerViewAdapter childrenRecyclerViewAdapter;

    /**
     * Layer panel holding elv01; shown and hidden together with elv02 by the mLayerView toggle.
     */
    private LinearLayout mRiskMapView;
    /**
     * elv01 lists the six groups and lives in the fragment layout; elv02 is the sub-filter grid
     * and lives inside the children popup's content view, so it is assigned only by
     * initOptionsPopupWindowChildren.
     */
    private RecyclerView elv01, elv02;
    private ExpandableRecyclerViewAdapter adapter;
    /**
     * Six groups whose list positions are the groupPosition values the click callbacks switch on:
     * 0 风险, 1 隐患, 2 三违, 3 视频探头, 4 环境检测, 5 四色图.
     */
    private List<DataListTree<String, String>> mDataListTrees;
    private PopupWindow mOptionsPopupWindowChildren;
    /**
     * Area list from the presenter; replaced in onSucess(List) and read by the picker adapter.
     */
    private List<RiskPointBean> mRiskPointBeanList = new ArrayList();


    /**
     * Latest loaded style, null until the first onStyleLoaded fires. addLayer receives it and
     * treats null as the first load, which is when it adds the four-color heatmap.
     */
    private Style mStyle;
    /**
     * Raster source and layer ids for the area's WMS tiles; the area switch removes both by these
     * ids before reloading the style.
     */
    private String SOURCE_ID = "geo-source";
    private String LAYER_ID = "line-layer";
    /**
     * Scratch holder for the last vertex parsed by addLine or addPolygon; addPoint declares its
     * own local of the same name instead.
     */
    private LatLng addMarkLatLng;
    //热图
    private String SOURCE_HEAT_ID = "source-heat";
    private String LAYER_HEAT_ID = "layer-heat";
    //热图集合
    private List<String> heatLayerList = new ArrayList<>();
    private List<String> heatSourceList = new ArrayList<>();

    /**
     * True while the layer panel is open; flipped by the mLayerView click and reset to false on an
     * area switch and when the fragment becomes visible again.
     */
    private boolean isLayer = false;
    /**
     * Makes the first visible call load the area list; later visible calls only reload the current
     * area's layer data.
     */
    private boolean isFirst = true;

    /**
     * Fields of the selected area. riskAreaSn is reused by setUserVisibleHint to refetch the same
     * area's layer data.
     */
    private String mapName;
    private String mapUrl;
    private String boundary;
    private String riskAreaSn;
    /**
     * One label list shared by every sub-filter setData call. It is cleared and refilled in place,
     * so the grid shows whichever group's labels were written last.
     */
    private List<String> childrenList = new ArrayList<>();
    /**
     * Group chosen by the last onGroupSelectClick. It decides whether the filter entry shows and
     * whether heat layers are removed on the next group click, and is reset to 0 on an area switch
     * and on revisit.
     */
    private int groudPos = 0;
    /**
     * Created on the first addMarker with the style current at that moment and reused afterwards;
     * each addMarker call deletes all its symbols before creating new ones.
     */
    private SymbolManager symbolManager = null;
    /**
     * Kept so addMarker can remove the previous click listener before adding a new one, which
     * leaves a single listener on the manager.
     */
    private OnSymbolClickListener symbolClickListener = null;
    /**
     * Latest layer response. Risk, threeViolations, monitor, environment and fourColorDiagram
     * dereference it directly, so they need onSucess(LayerBean) to have run first.
     */
    private LayerBean layerBean = null;
    /**
     * Set when addLayer reaches its first-load branch before layerBean exists; onSucess(LayerBean)
     * clears it and draws the heatmap at that point.
     */
    private boolean pendingFourColors = false;
    /**
     * Point, line and polygon items drawn by addFourColors; cleared and refilled from each layer
     * response.
     */
    private List<LayerBean.CoverageLocationBean> mFourLocationList = new ArrayList<>();

    /**
     * Builds the fragment with an empty arguments Bundle; nothing in this class reads from it.
     */
    public static RiskMapBoxFragment newInstant() {
        Bundle args = new Bundle();
        RiskMapBoxFragment fragment = new RiskMapBoxFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_risk_mapbox;
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    public boolean statusBarIsLightMode() {
        return true;
    }


    /**
     * Binds views, then builds both popups before init(). elv02 exists only after
     * initOptionsPopupWindowChildren, and everything that touches it depends on that call.
     * mapView.onCreate comes first because MapView needs it before its other lifecycle calls and
     * getMapAsync.
     */
    @Override
    public void initViews(View view) {
        mSelectView = view.findViewById(R.id.select_tv);
        mLayerView = view.findViewById(R.id.layer_layout);
        mLayerIcon = view.findViewById(R.id.layer);
        mMapSeletView = view.findViewById(R.id.map_layout);
        mapView = view.findViewById(R.id.mapview);
        mselectNameView = view.findViewById(R.id.selectNameView);
        mRiskMapView = view.findViewById(R.id.RiskMap);
        mFilterLayout = view.findViewById(R.id.filter_layout);
        elv01 = view.findViewById(R.id.RiskRecyclerView);
        mapView.onCreate(getSavedInstanceState());

        initOptionsPopupWindow();
        initOptionsPopupWindowChildren();
        init();
    }

    /**
     * Creates the six groups with empty child lists, because the sub-filter labels are kept in
     * childrenList instead, and binds them to elv01 as a vertical list. The "\n" in two labels
     * splits them over two lines.
     */
    private void init() {

        mDataListTrees = new ArrayList<>();
        List<String> childrenList01 = new ArrayList<>();
        List<String> childrenList02 = new ArrayList<>();
        List<String> childrenList03 = new ArrayList<>();
        List<String> childrenList04 = new ArrayList<>();
        List<String> childrenList05 = new ArrayList<>();
        mDataListTrees.add(new DataListTree<>("风险", childrenList01));
        mDataListTrees.add(new DataListTree<>("隐患", childrenList02));
        mDataListTrees.add(new DataListTree<>("三违", childrenList03));
        mDataListTrees.add(new DataListTree<>("视频\n探头", childrenList04));
        mDataListTrees.add(new DataListTree<>("环境\n检测", childrenList05));
        mDataListTrees.add(new DataListTree<>("四色图", new ArrayList<String>()));
        adapter = new ExpandableRecyclerViewAdapter(getActivity());
        adapter.setData(mDataListTrees);
        elv01.setLayoutManager(new LinearLayoutManager(getActivity()));
        elv01.setAdapter(adapter);
    }

    /**
     * Wires the view clicks and the layer panel callbacks. Group callbacks decide which builder
     * feeds addMarker and which labels the sub-filter grid shows, and child callbacks narrow the
     * current group to one grade or sensor type.
     */
    @Override
    public void setListener() {

        mMapSeletView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOptionsPopupWindow();
            }
        });

        mselectNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOptionsPopupWindow();
            }
        });

        mLayerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the panel also shows elv02, and shows the filter entry only for groups
                // with sub-filters; closing hides all three and restores the plain icon.
                if (!isLayer) {
                    mRiskMapView.setVisibility(View.VISIBLE);
                    elv02.setVisibility(View.VISIBLE);
                    mLayerIcon.setBackgroundResource(R.drawable.layer_select);
                    if (groudPos == 0 || groudPos == 1 || groudPos == 2 || groudPos == 4) {
                        mFilterLayout.setVisibility(View.VISIBLE);
                    }
                    isLayer = true;
                } else {
                    mRiskMapView.setVisibility(View.GONE);
                    elv02.setVisibility(View.GONE);
                    mLayerIcon.setBackgroundResource(R.drawable.layer);
                    mFilterLayout.setVisibility(View.GONE);
                    isLayer = false;
                }
            }
        });

        mFilterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showOptionsPopupWindowChildren();
            }
        });


        adapter.setOnItemClickListener(new ExpandableRecyclerViewAdapter.onItemClickListener() {
            // Runs when a group is selected. Heat layers go first if group 5 was the previous
            // selection, then annotations are cleared unless group 5 is being chosen. The chosen
            // group's markers are drawn with -1, the builders' all-items case, and the grid gets
            // that group's labels.
            @Override
            public void onGroupSelectClick(int groupPosition) {
                // groudPos still holds the previous group here, because it is only updated at the
                // end of this method.
                if (groudPos == 5) {
                    for (int i = 0; i < heatLayerList.size(); i++) {
                        mMapboxMap.getStyle().removeLayer(heatLayerList.get(i));
                    }
                    for (int i = 0; i < heatSourceList.size(); i++) {
                        mMapboxMap.getStyle().removeSource(heatSourceList.get(i));
                    }
                }
                if (groupPosition != 5) {
                    // clear() removes the markers, polylines and polygons that addFourColors
                    // draws; the symbols from addMarker are replaced through symbolManager
                    // instead.
                    mMapboxMap.clear();
                }
                // For group 0 the grid gets 低, 一般, 较大, 重大. Their positions 0–3 are the
                // childrenPosition values that the child callbacks map to Risk(0) through Risk(3).
                if (groupPosition == 0) {
                    addMarker(Risk(-1));
                    mFilterLayout.setVisibility(View.VISIBLE);
                    childrenList.clear();
                    childrenList.add("低");
                    childrenList.add("一般");
                    childrenList.add("较大");
                    childrenList.add("重大");
                    // initOptionsPopupWindowChildren creates the adapter, so the setData branch is
                    // the usual path. The second argument tags the list with its group, and that
                    // tag comes back as groupPosition in the child callbacks.
                    if (childrenRecyclerViewAdapter != null) {
                        childrenRecyclerViewAdapter.setData(childrenList, 0);
                        elv02.setVisibility(View.VISIBLE);
                    } else {
                        childrenRecyclerViewAdapter = new ChildrenRecyclerViewAdapter(getActivity());
                        elv02.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                        elv02.setAdapter(childrenRecyclerViewAdapter);
                        childrenRecyclerViewAdapter.setData(childrenList, 0);
                    }
                } else if (groupPosition == 1) {
                    // Group 1 has two labels: child 0 (一般) maps to hiddenDanger(0), the ordinary
                    // items, and child 1 (重大) maps to hiddenDanger(1), the great items.
                    addMarker(hiddenDanger(-1));
                    mFilterLayout.setVisibility(View.VISIBLE);
                    childrenList.clear();
                    childrenList.add("一般");
                    childrenList.add("重大");
                    if (childrenRecyclerViewAdapter != null) {
                        childrenRecyclerViewAdapter.setData(childrenList, 1);
                        elv02.setVisibility(View.VISIBLE);
                    } else {
                        childrenRecyclerViewAdapter = new ChildrenRecyclerViewAdapter(getActivity());
                        elv02.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                        elv02.setAdapter(childrenRecyclerViewAdapter);
                        childrenRecyclerViewAdapter.setData(childrenList, 1);
                    }
                } else if (groupPosition == 2) {
                    // Group 2 has three labels; children 0, 1 and 2 keep items with nonzero
                    // ordinary, larger and great counts respectively.
                    addMarker(threeViolations(-1));
                    mFilterLayout.setVisibility(View.VISIBLE);
                    childrenList.clear();
                    childrenList.add("一般");
                    childrenList.add("较大");
                    childrenList.add("严重");
                    if (childrenRecyclerViewAdapter != null) {
                        childrenRecyclerViewAdapter.setData(childrenList, 2);
                        elv02.setVisibility(View.VISIBLE);
                    } else {
                        childrenRecyclerViewAdapter = new ChildrenRecyclerViewAdapter(getActivity());
                        elv02.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                        elv02.setAdapter(childrenRecyclerViewAdapter);
                        childrenRecyclerViewAdapter.setData(childrenList, 2);
                    }
                } else if (groupPosition == 3) {
                    // Group 3 has no sub-filters, so the grid and its entry are hidden and every
                    // monitoring item is drawn.
                    addMarker(monitor(-1));
                    elv02.setVisibility(View.GONE);
                    mFilterLayout.setVisibility(View.GONE);
                } else if (groupPosition == 4) {
                    // Group 4 labels map children 0–2 to sensor types 1–3 in environment(). A
                    // freshly built adapter here uses a 3-column grid to fit the three labels.
                    addMarker(environment(-1));
                    mFilterLayout.setVisibility(View.VISIBLE);
                    childrenList.clear();
                    childrenList.add("瓦斯");
                    childrenList.add("一氧化碳");
                    childrenList.add("温湿度");
                    if (childrenRecyclerViewAdapter != null) {
                        childrenRecyclerViewAdapter.setData(childrenList, 4);
                        elv02.setVisibility(View.VISIBLE);
                    } else {
                        childrenRecyclerViewAdapter = new ChildrenRecyclerViewAdapter(getActivity());
                        elv02.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                        elv02.setAdapter(childrenRecyclerViewAdapter);
                        childrenRecyclerViewAdapter.setData(childrenList, 4);
                    }
                } else if (groupPosition == 5) {
                    // Symbols are deleted directly because addMarker is not called for this group.
                    // addFourColors then draws shapes as annotations, which stay because clear()
                    // was skipped above.
                    if (symbolManager != null) {
                        symbolManager.deleteAll();
                    }
                    addFourColors();
                    elv02.setVisibility(View.GONE);
                    mFilterLayout.setVisibility(View.GONE);
                }
                // Stored last so the heat-removal check at the top of the next call sees this
                // group.
                groudPos = groupPosition;
            }

            // Runs when a selected group is deselected. The value 4 matches no case in any
            // builder, so each returns an empty list and addMarker only deletes the existing
            // symbols. For group 5 the shapes go through clear() instead, and the filter popup,
            // grid and entry are closed.
            @Override
            public void onGroupNoSelectClick(int groupPosition) {
                dismissOptionsPopupWindowChildren();
                switch (groupPosition) {
                    case 0:
                        addMarker(Risk(4));
                        break;
                    case 1:
                        addMarker(hiddenDanger(4));
                        break;
                    case 2:
                        addMarker(threeViolations(4));
                        break;
                    case 3:
                        addMarker(monitor(4));
                        break;
                    case 4:
                        addMarker(environment(4));
                        break;
                    case 5:
                        mMapboxMap.clear();
                        break;
                }
                elv02.setVisibility(View.GONE);
                mFilterLayout.setVisibility(View.GONE);
            }

            // Maps a child tap to one filtered builder call. For example, group 0 child 2 (较大)
            // gives Risk(2), which keeps only items whose getLarger() is nonzero. Group 3 has no
            // children, so its branch does nothing.
            @Override
            public void onChildrenSelectClick(int groupPosition, int childrenPosition) {
                if (groupPosition == 0) {
                    switch (childrenPosition) {
                        case 0:
                            addMarker(Risk(0));
                            break;
                        case 1:
                            addMarker(Risk(1));
                            break;
                        case 2:
                            addMarker(Risk(2));
                            break;
                        case 3:
                            addMarker(Risk(3));
                            break;
                    }
                } else if (groupPosition == 1) {
                    switch (childrenPosition) {
                        case 0:
                            addMarker(hiddenDanger(0));
                            break;
                        case 1:
                            addMarker(hiddenDanger(1));
                            break;
                    }
                } else if (groupPosition == 2) {
                    switch (childrenPosition) {
                        case 0:
                            addMarker(threeViolations(0));
                            break;
                        case 1:
                            addMarker(threeViolations(1));
                            break;
                        case 2:
                            addMarker(threeViolations(2));
                            break;
                    }
                } else if (groupPosition == 3) {

                } else if (groupPosition == 4) {
                    switch (childrenPosition) {
                        case 0:
                            addMarker(environment(0));
                            break;
                        case 1:
                            addMarker(environment(1));
                            break;
                        case 2:
                            addMarker(environment(2));
                            break;
                    }
                }
            }

            // Deselecting a child passes 4, which hits no builder case, so addMarker receives an
            // empty list and just removes the group's symbols.
            @Override
            public void onChildrenNoSelectClick(int groupPosition, int childrenPosition) {
                switch (groupPosition) {
                    case 0:
                        addMarker(Risk(4));
                        break;
                    case 1:
                        addMarker(hiddenDanger(4));
                        break;
                    case 2:
                        addMarker(threeViolations(4));
                        break;
                    case 3:
                        addMarker(monitor(4));
                        break;
                    case 4:
                        addMarker(environment(4));
                        break;
                }
            }
        });

    }

    /**
     * Draws mFourLocationList as map annotations by locationType: 0 becomes a marker, 1 a polyline
     * and 2 a filled polygon, and any other type is skipped. An empty list only shows a toast, and
     * each coordinate string is cut apart by fixed character offsets in the helpers below.
     */
    private void addFourColors() {
        if (DataUtils.isEmpty(mFourLocationList)) {
            showToast("暂未获取到四色图数据!");
            return;
        }
        for (LayerBean.CoverageLocationBean bean : mFourLocationList) {
            switch (bean.getLocationType()) {
                case 0:
                    addPoint(bean);
                    break;
                case 1:
                    addLine(bean);
                    break;
                case 2:
                    addPolygon(bean);
                    break;
            }
        }
    }

    /**
     * Removes six leading characters and the last one, then splits on a space into longitude and
     * latitude. For example, POINT(10.5 20.25) becomes "10.5 20.25", giving latitude 20.25 and
     * longitude 10.5; the marker uses a fixed drawable and an empty title.
     */
    private void addPoint(LayerBean.CoverageLocationBean bean) {
        if (DataUtils.isEmpty(bean.getCoordinate())) return;
        String markStr = bean.getCoordinate();
        markStr = markStr.substring(6, markStr.length() - 1);
        String masLatLng[] = markStr.split(" ");
        LatLng addMarkLatLng = new LatLng(Double.parseDouble(masLatLng[1]), Double.parseDouble(masLatLng[0]));
        Icon icon = IconFactory.getInstance(getActivity()).fromResource(R.drawable.ic_app_left_icon);
        MarkerOptions mark = new MarkerOptions().position(addMarkLatLng).title("");
        mMapboxMap.addMarker(mark).setIcon(icon);
    }

    /**
     * Removes eleven leading characters and the last one, then splits on commas into "lng lat"
     * vertices, so LINESTRING(1 2,3 4) yields (lat 2, lng 1) and (lat 4, lng 3). Vertices need a
     * bare comma between them, since each piece is split on single spaces and parts 0 and 1 are
     * read. The color must be a string Color.parseColor accepts, or it throws.
     */
    private void addLine(LayerBean.CoverageLocationBean bean) {
        if (DataUtils.isEmpty(bean.getCoordinate())) return;
        String markStr = bean.getCoordinate();
        markStr = markStr.substring(11, markStr.length() - 1);
        String masLatLng[] = markStr.split(",");
        final String color = bean.getColor();
        List<String> points = getLocationList(masLatLng);//将地址信息传入，开始画线
        LatLng[] mLineP = new LatLng[points.size()];
        for (int i = 0; i < points.size(); i++) {
            String point = points.get(i).split(" ")[0];
            String point1 = points.get(i).split(" ")[1];
            double lng = DataUtils.paseDouble(point);
            double lat = DataUtils.paseDouble(point1);
            addMarkLatLng = new LatLng(lat, lng);
            mLineP[i] = addMarkLatLng;
        }
        mMapboxMap.addPolyline(new PolylineOptions()
                .add(mLineP)
                .color(Color.parseColor(color))
                .width(2));
    }


    /**
     * Parses like addLine with nine leading and two trailing characters removed, so POLYGON((1 2,3
     * 4,5 6,1 2)) leaves four vertices. Stroke and fill both use the item's color, so the fill is
     * opaque unless the color string carries its own alpha, as in #AARRGGBB.
     */
    private void addPolygon(LayerBean.CoverageLocationBean bean) {
        if (DataUtils.isEmpty(bean.getCoordinate())) return;
        String markStr = bean.getCoordinate();
        markStr = markStr.substring(9, markStr.length() - 2);
        String masLatLng[] = markStr.split(",");
        final String color = bean.getColor();
        List<String> points = getLocationList(masLatLng);//将地址信息传入，开始画多边形
        LatLng[] latLngs = new LatLng[points.size()];
        for (int i = 0; i < points.size(); i++) {
            String point = points.get(i).split(" ")[0];
            String point1 = points.get(i).split(" ")[1];
            double lng = DataUtils.paseDouble(point);
            double lat = DataUtils.paseDouble(point1);
            addMarkLatLng = new LatLng(lat, lng);
            latLngs[i] = addMarkLatLng;
        }
        mMapboxMap.addPolygon(new PolygonOptions()
                .add(latLngs)
                .strokeColor(Color.parseColor(color))
                .fillColor(Color.parseColor(color)));
    }

    /**
     * Copies the split pieces into a new mutable ArrayList in the same order, with no trimming or
     * filtering.
     */
    private List<String> getLocationList(String[] masLatLng) {
        List<String> locationList = new ArrayList<>();
        for (int i = 0; i < masLatLng.length; i++) {
            locationList.add(masLatLng[i]);
        }
        return locationList;
    }

    /**
     * Builds marker maps from layerBean.getCoverageRisk(). With -1, each item with a nonzero count
     * becomes one map whose sourceType is its highest nonzero level and whose grade label is
     * empty, so changeIcon falls back to sourceType. With 0–3, only items with a nonzero low,
     * ordinary, larger or great count are kept and labelled with that grade; any other i gives an
     * empty list.
     */
    private List<HashMap<String, Object>> Risk(int i) {
        List<HashMap<String, Object>> locationList = new ArrayList<>();
        switch (i) {
            case -1:
                for (int j = 0; j < layerBean.getCoverageRisk().size(); j++) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("locationSn", layerBean.getCoverageRisk().get(j).getLocationSn());
                    map.put("sourceOfDangerGrades", "");
                    map.put("coordinate", layerBean.getCoverageRisk().get(j).getCoordinate());
                    map.put("great", "" + layerBean.getCoverageRisk().get(j).getGreat());
                    map.put("larger", "" + layerBean.getCoverageRisk().get(j).getLarger());
                    map.put("ordinary", "" + layerBean.getCoverageRisk().get(j).getOrdinary());
                    map.put("low", "" + layerBean.getCoverageRisk().get(j).getLow());
                    map.put("type", "risk");
                    // num is "5" so that addMarker sees a non-empty value and draws a graded icon
                    // with the count bubble; addMarker only checks it for emptiness.
                    map.put("num", "5");
                    // Levels are tested from highest down. For example, great 0, larger 2,
                    // ordinary 5, low 1 gives sourceType "3", and addMarker shows the three
                    // positive counts while hiding great's zero. Items with all counts zero are
                    // not added.
                    if (layerBean.getCoverageRisk().get(j).getGreat() != 0) {
                        map.put("sourceType", "4");
                        locationList.add(map);
                    } else if (layerBean.getCoverageRisk().get(j).getLarger() != 0) {
                        map.put("sourceType", "3");
                        locationList.add(map);
                    } else if (layerBean.getCoverageRisk().get(j).getOrdinary() != 0) {
                        map.put("sourceType", "2");
                        locationList.add(map);
                    } else if (layerBean.getCoverageRisk().get(j).getLow() != 0) {
                        map.put("sourceType", "1");
                        locationList.add(map);
                    }
                }
                break;
            case 0:
                for (int j = 0; j < layerBean.getCoverageRisk().size(); j++) {
                    // In the filtered cases the other three counts are empty strings, which
                    // addMarker skips, so their views keep the layout's default visibility.
                    if (layerBean.getCoverageRisk().get(j).getLow() != 0) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("locationSn", layerBean.getCoverageRisk().get(j).getLocationSn());
                        map.put("sourceOfDangerGrades", "低风险");
                        map.put("coordinate", layerBean.getCoverageRisk().get(j).getCoordinate());
                        map.put("low", "" + layerBean.getCoverageRisk().get(j).getLow());
                        map.put("great", "");
                        map.put("larger", "");
                        map.put("ordinary", "");
                        map.put("type", "risk");
                        map.put("num", "5");
                        locationList.add(map);
                    }
                }
                break;
            case 1:
                for (int j = 0; j < layerBean.getCoverageRisk().size(); j++) {
                    if (layerBean.getCoverageRisk().get(j).getOrdinary() != 0) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("locationSn", layerBean.getCoverageRisk().get(j).getLocationSn());
                        map.put("sourceOfDangerGrades", "一般风险");
                        map.put("coordinate", layerBean.getCoverageRisk().get(j).getCoordinate());
                        map.put("ordinary", "" + layerBean.getCoverageRisk().get(j).getOrdinary());
                        map.put("great", "");
                        map.put("larger", "");
                        map.put("low", "");
                        map.put("type", "risk");
                        map.put("num", "5");
                        locationList.add(map);
                    }
                }
                break;
            case 2:
                for (int j = 0; j < layerBean.getCoverageRisk().size(); j++) {
                    if (layerBean.getCoverageRisk().get(j).getLarger() != 0) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("locationSn", layerBean.getCoverageRisk().get(j).getLocationSn());
                        map.put("sourceOfDangerGrades", "较大风险");
                        map.put("coordinate", layerBean.getCoverageRisk().get(j).getCoordinate());
                        map.put("larger", "" + layerBean.getCoverageRisk().get(j).getLarger());
                        map.put("great", "");
                        map.put("low", "");
                        map.put("ordinary", "");
                        map.put("type", "risk");
                        map.put("num", "5");
                        locationList.add(map);
                    }
                }
                break;
            case 3:
                for (int j = 0; j < layerBean.getCoverageRisk().size(); j++) {
                    if (layerBean.getCoverageRisk().get(j).getGreat() != 0) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("locationSn", layerBean.getCoverageRisk().get(j).getLocationSn());
                        map.put("sourceOfDangerGrades", "重大风险");
                        map.put("coordinate", layerBean.getCoverageRisk().get(j).getCoordinate());
                        map.put("great", "" + layerBean.getCoverageRisk().get(j).getGreat());
                        map.put("low", "");
                        map.put("larger", "");
                        map.put("ordinary", "");
                        map.put("type", "risk");
                        map.put("num", "5");
                        locationList.add(map);
                    }
                }
                break;
        }
        return locationList;
    }

    /**
     * Same pattern for getCoverageHidden(), which has only great and ordinary levels. With -1,
     * great gives sourceType 2 and ordinary gives 1. The filtered cases use label codes "0"
     * (ordinary, child 0) and "1" (great, child 1), which changeIcon maps to the general and major
     * icons, and a null list yields an empty result.
     */
    private List<HashMap<String, Object>> hiddenDanger(int i) {
        List<HashMap<String, Object>> locationList = new ArrayList<>();
        if(layerBean.getCoverageHidden() == null) return locationList;
        switch (i) {
            case -1:
                for (int j = 0; j < layerBean.getCoverageHidden().size(); j++) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("locationSn", layerBean.getCoverageHidden().get(j).getLocationSn());
                    map.put("sourceOfDangerGrades", "");
                    map.put("coordinate", layerBean.getCoverageHidden().get(j).getCoordinate());
                    map.put("great", "" + layerBean.getCoverageHidden().get(j).getGreat());
                    map.put("larger", "");
                    map.put("low", "");
                    map.put("ordinary", "" + layerBean.getCoverageHidden().get(j).getOrdinary());
                    map.put("type", "hiddenDanger");
                    map.put("num", "5");
                    if (layerBean.getCoverageHidden().get(j).getGreat() != 0) {
                        map.put("sourceType", "2");
                        locationList.add(map);
                    } else if (layerBean.getCoverageHidden().get(j).getOrdinary() != 0) {
                        map.put("sourceType", "1");
                        locationList.add(map);
                    }
                }
                break;
            case 0:
                for (int j = 0; j < layerBean.getCoverageHidden().size(); j++) {
                    if (layerBean.getCoverageHidden().get(j).getOrdinary() != 0) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("locationSn", layerBean.getCoverageHidden().get(j).getLocationSn());
                        map.put("sourceOfDangerGrades", "0");
                        map.put("coordinate", layerBean.getCoverageHidden().get(j).getCoordinate());
                        map.put("num", "5");
                        map.put("type", "hiddenDanger");
                        map.put("great", "");
                        map.put("larger", "");
                        map.put("low", "");
                        map.put("ordinary", "" + layerBean.getCoverageHidden().get(j).getOrdinary());
                        locationList.add(map);
                    }
                }
                break;
            case 1:
                for (int j = 0; j < layerBean.getCoverageHidden().size(); j++) {
                    if (layerBean.getCoverageHidden().get(j).getGreat() != 0) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("locationSn", layerBean.getCoverageHidden().get(j).getLocationSn());
                        map.put("sourceOfDangerGrades", "1");
                        map.put("coordinate", layerBean.getCoverageHidden().get(j).getCoordinate());
                        map.put("great", "" + layerBean.getCoverageHidden().get(j).getGreat());
                        map.put("ordinary", "");
                        map.put("larger", "");
                        map.put("low", "");
                        map.put("num", "5");
                        map.put("type", "hiddenDanger");
                        locationList.add(map);
                    }
                }
                break;
        }
        return locationList;
    }


    /**
     * Same pattern for getCoverageViolations(). With -1, sourceType is 3, 2 or 1 from the first
     * nonzero of great, larger and ordinary. Cases 0, 1 and 2 keep ordinary, larger or great items
     * under the labels changeIcon matches, and low is empty in every map here.
     */
    private List<HashMap<String, Object>> threeViolations(int i) {
        List<HashMap<String, Object>> locationList = new ArrayList<>();
        switch (i) {
            case -1:
                for (int j = 0; j < layerBean.getCoverageViolations().size(); j++) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("locationSn", layerBean.getCoverageViolations().get(j).getLocationSn());
                    map.put("sourceOfDangerGrades", "");
                    map.put("coordinate", layerBean.getCoverageViolations().get(j).getCoordinate());
                    map.put("type", "threeViolations");
                    map.put("great", "" + layerBean.getCoverageViolations().get(j).getGreat());
                    map.put("larger", "" + layerBean.getCoverageViolations().get(j).getLarger());
                    map.put("ordinary", "" + layerBean.getCoverageViolations().get(j).getOrdinary());
                    map.put("low", "");
                    map.put("num", "5");
                    if (layerBean.getCoverageViolations().get(j).getGreat() != 0) {
                        map.put("sourceType", "3");
                        locationList.add(map);
                    } else if (layerBean.getCoverageViolations().get(j).getLarger() != 0) {
                        map.put("sourceType", "2");
                        locationList.add(map);
                    } else if (layerBean.getCoverageViolations().get(j).getOrdinary() != 0) {
                        map.put("sourceType", "1");
                        locationList.add(map);
                    }
                }
                break;
            case 0:
                for (int j = 0; j < layerBean.getCoverageViolations().size(); j++) {
                    if (layerBean.getCoverageViolations().get(j).getOrdinary() != 0) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("locationSn", layerBean.getCoverageViolations().get(j).getLocationSn());
                        map.put("sourceOfDangerGrades", "一般三违");
                        map.put("coordinate", layerBean.getCoverageViolations().get(j).getCoordinate());
                        map.put("type", "threeViolations");
                        map.put("great", "");
                        map.put("larger", "");
                        map.put("ordinary", "" + layerBean.getCoverageViolations().get(j).getOrdinary());
                        map.put("low", "");
                        map.put("num", "5");
                        locationList.add(map);
                    }
                }
                break;
            case 1:
                for (int j = 0; j < layerBean.getCoverageViolations().size(); j++) {
                    if (layerBean.getCoverageViolations().get(j).getLarger() != 0) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("locationSn", layerBean.getCoverageViolations().get(j).getLocationSn());
                        map.put("sourceOfDangerGrades", "较大三违");
                        map.put("coordinate", layerBean.getCoverageViolations().get(j).getCoordinate());
                        map.put("type", "threeViolations");
                        map.put("great", "");
                        map.put("larger", "" + layerBean.getCoverageViolations().get(j).getLarger());
                        map.put("ordinary", "");
                        map.put("low", "");
                        map.put("num", "5");
                        locationList.add(map);
                    }
                }
                break;
            case 2:
                for (int j = 0; j < layerBean.getCoverageViolations().size(); j++) {
                    if (layerBean.getCoverageViolations().get(j).getGreat() != 0) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("locationSn", layerBean.getCoverageViolations().get(j).getLocationSn());
                        map.put("sourceOfDangerGrades", "严重三违");
                        map.put("coordinate", layerBean.getCoverageViolations().get(j).getCoordinate());
                        map.put("type", "threeViolations");
                        map.put("great", "" + layerBean.getCoverageViolations().get(j).getGreat());
                        map.put("larger", "");
                        map.put("ordinary", "");
                        map.put("low", "");
                        map.put("num", "5");
                        locationList.add(map);
                    }
                }
                break;
        }
        return locationList;
    }

    /**
     * Only -1 yields data: one map per monitoring item, keyed by its monitoringSn. num is empty,
     * so addMarker uses the monitoring icon without the count bubble. The name, number, url and
     * area name are carried into the symbol for the click dialog.
     */
    private List<HashMap<String, Object>> monitor(int i) {
        List<HashMap<String, Object>> locationList = new ArrayList<>();
        switch (i) {
            case -1:
                for (int j = 0; j < layerBean.getCoverageMonitoring().size(); j++) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("locationSn", layerBean.getCoverageMonitoring().get(j).getMonitoringSn());
                    map.put("sourceOfDangerGrades", "监控");
                    map.put("coordinate", layerBean.getCoverageMonitoring().get(j).getCoordinate());
                    map.put("monitoringName", layerBean.getCoverageMonitoring().get(j).getMonitoringName());
                    map.put("monitoringNumber", layerBean.getCoverageMonitoring().get(j).getMonitoringNumber());
                    map.put("riskAreaName", layerBean.getCoverageMonitoring().get(j).getRiskAreaName());
                    map.put("monitoringUrl", layerBean.getCoverageMonitoring().get(j).getMonitoringUrl());
                    map.put("num", "");
                    map.put("type", "monitor");
                    map.put("great", "");
                    map.put("low", "");
                    map.put("larger", "");
                    map.put("ordinary", "");
                    locationList.add(map);
                }
                break;
        }

        return locationList;
    }

    /**
     * Maps sensor items: -1 takes all of them, and 0–2 keep sensor types 1, 2 or 3 in the grid
     * labels' order. State 2 becomes the offline text and any other value the online text. value
     * joins reading and units with one space, so 0.8 and % give "0.8 %". num is empty, so
     * addMarker picks the icon by sensorType.
     */
    private List<HashMap<String, Object>> environment(int i) {
        List<HashMap<String, Object>> locationList = new ArrayList<>();
        switch (i) {
            case -1:
                for (int j = 0; j < layerBean.getCoverageSensor().size(); j++) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("locationSn", layerBean.getCoverageSensor().get(j).getSensorSn());
                    map.put("areaName", layerBean.getCoverageSensor().get(j).getRiskAreaName());
                    if (layerBean.getCoverageSensor().get(j).getSensorType() == 1) {
                        map.put("sensorType", "瓦斯");
                    } else if (layerBean.getCoverageSensor().get(j).getSensorType() == 2) {
                        map.put("sensorType", "一氧化碳");
                    } else if (layerBean.getCoverageSensor().get(j).getSensorType() == 3) {
                        map.put("sensorType", "温度湿度");
                    }
                    map.put("sensorNumber", layerBean.getCoverageSensor().get(j).getSensorNumber());
                    map.put("coordinate", layerBean.getCoverageSensor().get(j).getCoordinate());
                    map.put("State", "" + (layerBean.getCoverageSensor().get(j).getState() == 2 ? "离线" : "在线"));
                    map.put("type", "environment");
                    map.put("value", layerBean.getCoverageSensor().get(j).getValue() + " " + layerBean.getCoverageSensor().get(j).getUnits());
                    map.put("num", "");
                    map.put("great", "");
                    map.put("low", "");
                    map.put("larger", "");
                    map.put("ordinary", "");
                    locationList.add(map);
                }
                break;
            case 0:
                for (int j = 0; j < layerBean.getCoverageSensor().size(); j++) {
                    if (layerBean.getCoverageSensor().get(j).getSensorType() == 1) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("locationSn", layerBean.getCoverageSensor().get(j).getSensorSn());
                        map.put("areaName", layerBean.getCoverageSensor().get(j).getRiskAreaName());
                        map.put("sensorType", "瓦斯");
                        map.put("sensorNumber", layerBean.getCoverageSensor().get(j).getSensorNumber());
                        map.put("coordinate", layerBean.getCoverageSensor().get(j).getCoordinate());
                        map.put("State", "" + (layerBean.getCoverageSensor().get(j).getState() == 2 ? "离线" : "在线"));
                        map.put("type", "environment");
                        map.put("value", layerBean.getCoverageSensor().get(j).getValue() + " " + layerBean.getCoverageSensor().get(j).getUnits());
                        map.put("num", "");
                        map.put("great", "");
                        map.put("low", "");
                        map.put("larger", "");
                        map.put("ordinary", "");
                        locationList.add(map);
                    }
                }
                break;
            case 1:
                for (int j = 0; j < layerBean.getCoverageSensor().size(); j++) {
                    if (layerBean.getCoverageSensor().get(j).getSensorType() == 2) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("locationSn", layerBean.getCoverageSensor().get(j).getSensorSn());
                        map.put("areaName", layerBean.getCoverageSensor().get(j).getRiskAreaName());
                        map.put("sensorType", "一氧化碳");
                        map.put("sensorNumber", layerBean.getCoverageSensor().get(j).getSensorNumber());
                        map.put("coordinate", layerBean.getCoverageSensor().get(j).getCoordinate());
                        map.put("State", "" + (layerBean.getCoverageSensor().get(j).getState() == 2 ? "离线" : "在线"));
                        map.put("type", "environment");
                        map.put("value", layerBean.getCoverageSensor().get(j).getValue() + " " + layerBean.getCoverageSensor().get(j).getUnits());
                        map.put("num", "");
                        map.put("great", "");
                        map.put("low", "");
                        map.put("larger", "");
                        map.put("ordinary", "");
                        locationList.add(map);
                    }
                }
                break;
            case 2:
                for (int j = 0; j < layerBean.getCoverageSensor().size(); j++) {
                    if (layerBean.getCoverageSensor().get(j).getSensorType() == 3) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("locationSn", layerBean.getCoverageSensor().get(j).getSensorSn());
                        map.put("areaName", layerBean.getCoverageSensor().get(j).getRiskAreaName());
                        map.put("sensorType", "温度湿度");
                        map.put("sensorNumber", layerBean.getCoverageSensor().get(j).getSensorNumber());
                        map.put("coordinate", layerBean.getCoverageSensor().get(j).getCoordinate());
                        map.put("State", "" + (layerBean.getCoverageSensor().get(j).getState() == 2 ? "离线" : "在线"));
                        map.put("type", "environment");
                        map.put("value", layerBean.getCoverageSensor().get(j).getValue() + " " + layerBean.getCoverageSensor().get(j).getUnits());
                        map.put("num", "");
                        map.put("great", "");
                        map.put("low", "");
                        map.put("larger", "");
                        map.put("ordinary", "");
                        locationList.add(map);
                    }
                }
                break;
        }
        return locationList;
    }

    /**
     * Only -1 yields data. num is the sum of the item's four risk counts, stored as an Integer
     * that addMarkerFour reads through toString; for example, counts 1, 0, 2 and 3 give 6.
     */
    private List<HashMap<String, Object>> fourColorDiagram(int i) {
        List<HashMap<String, Object>> locationList = new ArrayList<>();
        switch (i) {
            case -1:
                for (int j = 0; j < layerBean.getCoverageFourColorFigure().size(); j++) {
                    HashMap<String, Object> map = new HashMap<>();
                    int num = layerBean.getCoverageFourColorFigure().get(j).getRisk().getGreat() + layerBean.getCoverageFourColorFigure().get(j).getRisk().getLarger()
                            + layerBean.getCoverageFourColorFigure().get(j).getRisk().getLow() + layerBean.getCoverageFourColorFigure().get(j).getRisk().getOrdinary();
                    map.put("locationSn", layerBean.getCoverageFourColorFigure().get(j).getLocationSn());
                    map.put("sourceOfDangerGrades", "四色图");
                    map.put("coordinate", layerBean.getCoverageFourColorFigure().get(j).getCoordinate());
                    map.put("num", num);
                    map.put("type", "fourColorDiagram");
                    locationList.add(map);
                }
                break;
        }
        return locationList;
    }

    /**
     * Inflates the area picker into a full-width, content-height popup created focusable, and the
     * riskFalse image closes it. The list adapter is attached later, in showOptionsPopupWindow.
     */
    private void initOptionsPopupWindow() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_risk_select_options_popupwindow, null);
        mFilterOptionsLV = contentView.findViewById(R.id.lv_options);
        ImageView riskFalseView = contentView.findViewById(R.id.riskFalse);
        mOptionsPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        riskFalseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissOptionsPopupWindow();
            }
        });
    }

    /**
     * Creates the full-screen sub-filter popup and assigns elv02 from its content. It preloads
     * group 0's four labels in a 4-column grid, which is the group drawn after every layer
     * response, and tapping the blank area closes the popup.
     */
    private void initOptionsPopupWindowChildren() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_children_risk_select_options_popupwindow, null);

        elv02 = contentView.findViewById(R.id.RiskChildrenRecyclerView);
        View blankView = contentView.findViewById(R.id.blank);
        childrenRecyclerViewAdapter = new ChildrenRecyclerViewAdapter(getActivity());
        elv02.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        elv02.setAdapter(childrenRecyclerViewAdapter);

        childrenList.clear();
        childrenList.add("低");
        childrenList.add("一般");
        childrenList.add("较大");
        childrenList.add("重大");
        childrenRecyclerViewAdapter.setData(childrenList, 0);
        blankView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissOptionsPopupWindowChildren();
            }
        });
        mOptionsPopupWindowChildren =
                new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
    }

    /**
     * Does nothing when the popup was never created or is not showing, so callers invoke it
     * without checking first.
     */
    private void dismissOptionsPopupWindow() {
        if (mOptionsPopupWindow == null) {
            return;
        }
        if (!mOptionsPopupWindow.isShowing()) {
            return;
        }

        mOptionsPopupWindow.dismiss();
    }


    /**
     * Same guards as dismissOptionsPopupWindow, applied to the sub-filter popup.
     */
    private void dismissOptionsPopupWindowChildren() {
        if (mOptionsPopupWindowChildren == null) {
            return;
        }
        if (!mOptionsPopupWindowChildren.isShowing()) {
            return;
        }
        mOptionsPopupWindowChildren.dismiss();
    }

    /**
     * Builds the picker adapter on first use and preselects the last area, as onSucess(List) does.
     * It then installs the item handler, replacing the previous one, and shows the popup at the
     * bottom of the window that mMapSeletView belongs to.
     */
    private void showOptionsPopupWindow() {
        if (mOptionsPopupWindow == null) {
            return;
        }
        if (mRiskSelectNameAdapter == null) {
            mRiskSelectNameAdapter = new RiskSelectNameAdapter(getActivity());
            mRiskSelectNameAdapter.addAllItem(mRiskPointBeanList, false);
            mFilterOptionsLV.setAdapter(mRiskSelectNameAdapter);
            mRiskSelectNameAdapter.selectPos(mRiskPointBeanList.size() - 1);
        }

        // Switching area clears annotations and removes the raster layer and source. Only when
        // both removals succeed is the new style loaded and the panel reset to group 0; otherwise
        // a toast reports the failure. The layer data request is sent either way, and its response
        // draws risk markers and hides the loading dialog through addMarker.
        mFilterOptionsLV.setOnItemClickListener((parent, itemView, position, id) -> {
            dismissOptionsPopupWindow();
            showLoadingDailog();
            mMapboxMap.clear();
            mMapboxMap.removeAnnotations();
            boolean layerRemoved = mMapboxMap.getStyle().removeLayer(LAYER_ID);
            boolean sourceRemoved = mMapboxMap.getStyle().removeSource(SOURCE_ID);
            mapUrl = mRiskSelectNameAdapter.getOptionNameList().get(position).getMapUrl();
            mapName = mRiskSelectNameAdapter.getOptionNameList().get(position).getMapName();
            boundary = mRiskSelectNameAdapter.getOptionNameList().get(position).getBoundary();
            riskAreaSn = mRiskSelectNameAdapter.getOptionNameList().get(position).getRiskAreaSn();
            if (layerRemoved && sourceRemoved) {
                // addLayer adds the four-color heatmap only when the style passed in is null.
                addLayer(mStyle, mRiskSelectNameAdapter.getOptionNameList().get(position).getMapUrl(),
                        mRiskSelectNameAdapter.getOptionNameList().get(position).getMapName(),
                        mRiskSelectNameAdapter.getOptionNameList().get(position).getBoundary());
                mSelectView.setText(mRiskSelectNameAdapter.getOptionNameList().get(position).getRiskAreaName());
                adapter.setData(mDataListTrees);
                mRiskMapView.setVisibility(View.GONE);
                mLayerIcon.setBackgroundResource(R.drawable.layer);
                mFilterLayout.setVisibility(View.GONE);
                isLayer = false;
                mRiskSelectNameAdapter.selectPos(position);
                childrenList.clear();
                childrenList.add("低");
                childrenList.add("一般");
                childrenList.add("较大");
                childrenList.add("重大");
                if (childrenRecyclerViewAdapter != null) {
                    childrenRecyclerViewAdapter.setData(childrenList, 0);
                } else {
                    childrenRecyclerViewAdapter = new ChildrenRecyclerViewAdapter(getActivity());
                    elv02.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                    elv02.setAdapter(childrenRecyclerViewAdapter);
                    childrenRecyclerViewAdapter.setData(childrenList, 0);
                }
                // Group 0 matches the Risk(-1) markers that the coming layer response draws.
                groudPos = 0;
            } else {
                showToast("切换失败");
            }
            getPresenter().getRiskLayerList(mRiskSelectNameAdapter.getOptionNameList().get(position).getRiskAreaSn());
        });
        // showAtLocation returns without effect on a popup that is already showing, so closing
        // first makes a repeated call show it afresh.
        dismissOptionsPopupWindow();
        mOptionsPopupWindow.showAtLocation(mMapSeletView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Sets the activity window's alpha to the given value and turns on FLAG_DIM_BEHIND. For
     * example, 0.5f renders the window half transparent and 1f restores full opacity.
     */
    private void darkenBackground(Float bgcolor) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgcolor;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Opens the sub-filter popup over the whole window, first building the adapter with group 0's
     * labels if it does not exist yet. Child taps here run the same mapping as the layer panel's
     * child callbacks, with the group tag and tapped position choosing one filtered builder.
     */
    private void showOptionsPopupWindowChildren() {
        if (mOptionsPopupWindow == null) {
            return;
        }
        if (childrenRecyclerViewAdapter == null) {
            childrenRecyclerViewAdapter = new ChildrenRecyclerViewAdapter(getActivity());
            elv02.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            elv02.setAdapter(childrenRecyclerViewAdapter);

            childrenList.clear();
            childrenList.add("低");
            childrenList.add("一般");
            childrenList.add("较大");
            childrenList.add("重大");
            childrenRecyclerViewAdapter.setData(childrenList, 0);
        }
        childrenRecyclerViewAdapter.setOnItemClickListener(new ChildrenRecyclerViewAdapter.onItemClickListener() {
            // For example, group 1 child 1 gives hiddenDanger(1), which keeps only the items with
            // a nonzero great count.
            @Override
            public void onChildrenSelectClick(int groupPosition, int childrenPosition) {
                if (groupPosition == 0) {
                    switch (childrenPosition) {
                        case 0:
                            addMarker(Risk(0));
                            break;
                        case 1:
                            addMarker(Risk(1));
                            break;
                        case 2:
                            addMarker(Risk(2));
                            break;
                        case 3:
                            addMarker(Risk(3));
                            break;
                    }
                } else if (groupPosition == 1) {
                    switch (childrenPosition) {
                        case 0:
                            addMarker(hiddenDanger(0));
                            break;
                        case 1:
                            addMarker(hiddenDanger(1));
                            break;
                    }
                } else if (groupPosition == 2) {
                    switch (childrenPosition) {
                        case 0:
                            addMarker(threeViolations(0));
                            break;
                        case 1:
                            addMarker(threeViolations(1));
                            break;
                        case 2:
                            addMarker(threeViolations(2));
                            break;
                    }
                } else if (groupPosition == 3) {

                } else if (groupPosition == 4) {
                    switch (childrenPosition) {
                        case 0:
                            addMarker(environment(0));
                            break;
                        case 1:
                            addMarker(environment(1));
                            break;
                        case 2:
                            addMarker(environment(2));
                            break;
                    }
                }
            }

            // Passing 4 hits no builder case, so the group's symbols are removed and nothing is
            // drawn.
            @Override
            public void onChildrenNoSelectClick(int groupPosition, int childrenPosition) {
                switch (groupPosition) {
                    case 0:
                        addMarker(Risk(4));
                        break;
                    case 1:
                        addMarker(hiddenDanger(4));
                        break;
                    case 2:
                        addMarker(threeViolations(4));
                        break;
                    case 3:
                        addMarker(monitor(4));
                        break;
                    case 4:
                        addMarker(environment(4));
                        break;
                }
            }
        });
        // Closing first lets showAtLocation below show it afresh instead of being ignored while it
        // is already open.
        dismissOptionsPopupWindowChildren();

        mOptionsPopupWindowChildren.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        // With clipping off, the full-screen popup can extend past the normal screen bounds, such
        // as under the status bar.
        mOptionsPopupWindowChildren.setClippingEnabled(false);
        mOptionsPopupWindowChildren.showAtLocation(mMapSeletView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Loads the map asynchronously. onMapReady stores mMapboxMap, applies UI settings, bounds zoom
     * to 2–25 and loads the base style. The style callback stores mStyle and creates
     * LocalizationPlugin there, because the plugin needs a loaded style.
     */
    @Override
    public void initData() {
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(@NonNull MapboxMap mapboxMap) {
                mMapboxMap = mapboxMap;
                UiSettings mUiSettings = mapboxMap.getUiSettings();
                UiSettingInit(mUiSettings);
                mMapboxMap.setMinZoomPreference(2.0);
                mMapboxMap.setMaxZoomPreference(25.0);
                mapboxMap.setStyle(new Style.Builder().fromUri("mapbox://styles/map-owner/STYLE_ID"), new Style.OnStyleLoaded() {
                    @Override
                    public void onStyleLoaded(@NonNull Style style) {
                        Log.d("测试地图", "哈哈哈11=" + style);
                        mStyle = style;
                        LocalizationPlugin localizationPlugin = new LocalizationPlugin(mapView, mMapboxMap, mStyle);
                        // 地图标注显示为简体中文
                        localizationPlugin.setMapLanguage("name_zh-Hans"
                        );
                    }
                });
            }
        });
    }

    /**
     * Reloads the whole style, which discards runtime sources, layers and images added earlier. It
     * then adds the area's WMS raster tiles and moves the camera to the area boundary, and on
     * first load it adds the four-color heatmap. mStyles serves only as that first-load test, and
     * any exception in the callback is logged and skips the remaining steps.
     */
    private void addLayer(Style mStyles, String mapUrl, String typeName, String Boundary) {
        mMapboxMap.setStyle(new Style.Builder().fromUri("mapbox://styles/map-owner/STYLE_ID"), new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(@NonNull Style style) {
                Log.d("测试地图", "哈哈哈22222=" + style);
                mStyle = style;
                LocalizationPlugin localizationPlugin = new LocalizationPlugin(mapView, mMapboxMap, mStyle);
                // 地图标注显示为简体中文
                localizationPlugin.setMapLanguage("name_zh-Hans");
                try {
                    // A base URL lacking "wms" gets it appended directly before the query. The
                    // GetMap query asks for 256-pixel transparent PNG tiles in EPSG:3857 with
                    // layers=typeName, and the map fills {bbox-epsg-3857} for each tile.
                    style.addSource(new RasterSource(SOURCE_ID, new TileSet("tileset", (mapUrl.contains("wms") ? mapUrl : mapUrl + "wms") + "?service=WMS&version=1.1.0&request=GetMap&layers=" + typeName + "&bbox={bbox-epsg-3857}&width=256&height=256&srs=EPSG:3857&styles=&format=image/png&transparent=true"), 256));

                    // Added after its source, since a raster layer refers to the source by
                    // SOURCE_ID.
                    style.addLayer(new RasterLayer(LAYER_ID, SOURCE_ID));
                    if (!DataUtils.isEmpty(Boundary)) {
                        // Boundary is "left,bottom,right,top" in degrees. For example,
                        // 100,30,110,40 gives south-west (30, 100) and north-east (40, 110); fewer
                        // than four parts or a non-number throws and is caught below.
                        String boundary[] = Boundary.split("\\,");
                        double left = Double.parseDouble(boundary[0]);
                        double bottom = Double.parseDouble(boundary[1]);
                        double right = Double.parseDouble(boundary[2]);
                        double top = Double.parseDouble(boundary[3]);
                        final LatLng latLng = new LatLng(bottom, left);//左下
                        final LatLng latLng1 = new LatLng(top, right);//右上
                        LatLngBounds latLngBounds = new LatLngBounds.Builder()
                                .include(latLng)
                                .include(latLng1)
                                .build();
                        // Fits the box with 10 pixels of padding over a 2000 ms animation.
                        mMapboxMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 10), 2000);
                    }
                    // fourColorDiagram reads layerBean. If the layer response has not arrived
                    // yet, the heatmap is drawn when it does.
                    if (mStyles == null) {
                        //首次加载时添加四色图热力层
                        if (layerBean == null) {
                            pendingFourColors = true;
                        } else {
                            addMarkerFour(fourColorDiagram(-1));
                        }
                    }
                } catch (Exception e) {
                    Log.d("WDW----", e.getMessage());
                }
            }
        });
    }

    /**
     * Replaces all symbols with one per map in markerList. Each map is drawn into an
     * item_marker_view, turned into a bitmap registered on the style as "marker-" plus locationSn,
     * and placed at its coordinate. Strings the click handler needs ride in the symbol's text font
     * array. A null or empty list just clears symbols, errors are toasted, and the loading dialog
     * is hidden on both paths.
     */
    private void addMarker(List<HashMap<String, Object>> markerList) {
        try {
            dismissOptionsPopupWindowChildren();
            Style style = mMapboxMap.getStyle();
            //添加marker
            if (symbolManager == null) {
                // The manager is tied to the style present at creation and is reused on later
                // calls.
                symbolManager = new SymbolManager(mapView, mMapboxMap, style);
            }
            symbolManager.deleteAll();
            // Overlap and ignore-placement let every marker draw even when icons collide, instead
            // of the map hiding some of them.
            symbolManager.setIconAllowOverlap(true);
            symbolManager.setTextAllowOverlap(true);
            symbolManager.setIconIgnorePlacement(true);
            List<SymbolOptions> options = new ArrayList<>();
            if (markerList != null) {
                for (int i = 0; i < markerList.size(); i++) {
                    // Equal locationSn values give equal image ids, so a later bitmap replaces an
                    // earlier one under that id.
                    String imgId = "marker-" + markerList.get(i).get("locationSn");
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_marker_view, null);
                    TextView titleOne = view.findViewById(R.id.title_one);
                    TextView titleTwo = view.findViewById(R.id.title_two);
                    TextView titleThree = view.findViewById(R.id.title_three);
                    TextView titleFour = view.findViewById(R.id.title_four);
                    LinearLayout PopLayout = view.findViewById(R.id.pop_layout);
                    ImageView mIcon = view.findViewById(R.id.icon);
                    // Count keys fill the bubble: low goes to titleOne, ordinary to titleTwo,
                    // larger to titleThree and great to titleFour. An empty string leaves the view
                    // as laid out, zero or below hides it, and a positive value shows it with that
                    // number.
                    if (!DataUtils.isEmpty(markerList.get(i).get("great").toString())) {
                        if (DataUtils.paseInt(markerList.get(i).get("great").toString()) > 0) {
                            titleFour.setVisibility(View.VISIBLE);
                            titleFour.setText(markerList.get(i).get("great").toString());
                        } else {
                            titleFour.setVisibility(View.GONE);
                        }
                    }
                    if (!DataUtils.isEmpty(markerList.get(i).get("low").toString())) {
                        if (DataUtils.paseInt(markerList.get(i).get("low").toString()) > 0) {
                            titleOne.setVisibility(View.VISIBLE);
                            titleOne.setText(markerList.get(i).get("low").toString());
                        } else {
                            titleOne.setVisibility(View.GONE);
                        }
                    }
                    if (!DataUtils.isEmpty(markerList.get(i).get("larger").toString())) {
                        if (DataUtils.paseInt(markerList.get(i).get("larger").toString()) > 0) {
                            titleThree.setVisibility(View.VISIBLE);
                            titleThree.setText(markerList.get(i).get("larger").toString());
                        } else {
                            titleThree.setVisibility(View.GONE);
                        }
                    }
                    if (!DataUtils.isEmpty(markerList.get(i).get("ordinary").toString())) {
                        if (DataUtils.paseInt(markerList.get(i).get("ordinary").toString()) > 0) {
                            titleTwo.setVisibility(View.VISIBLE);
                            titleTwo.setText(markerList.get(i).get("ordinary").toString());
                        } else {
                            titleTwo.setVisibility(View.GONE);
                        }
                    }
                    // An empty num marks device markers. A monitor gets the monitoring icon, other
                    // maps pick the gas, carbon or temperature-humidity icon by sensorType, and
                    // the count bubble is hidden. Graded markers use changeIcon and show the
                    // bubble.
                    if (DataUtils.isEmpty(markerList.get(i).get("num").toString())) {
                        if (markerList.get(i).get("type").toString().equalsIgnoreCase("monitor")) {
                            mIcon.setBackgroundResource(R.drawable.monitoring_icon);
                        } else {
                            // Non-monitor maps with an empty num come from environment(), which
                            // supplies sensorType.
                            if (markerList.get(i).get("sensorType").toString().equalsIgnoreCase("瓦斯")) {
                                mIcon.setBackgroundResource(R.drawable.gas);
                            } else if (markerList.get(i).get("sensorType").toString().equalsIgnoreCase("一氧化碳")) {
                                mIcon.setBackgroundResource(R.drawable.carbon);
                            } else if (markerList.get(i).get("sensorType").toString().equalsIgnoreCase("温度湿度")) {
                                mIcon.setBackgroundResource(R.drawable.temp_hum);
                            }
                        }
                        PopLayout.setVisibility(View.GONE);
                    } else {
                        changeIcon(mIcon, markerList.get(i));
                        PopLayout.setVisibility(View.VISIBLE);
                    }
                    Bitmap mMarkerB = SymbolGenerator.generate(view);
                    // The image is added only when generation returned a bitmap; the symbol below
                    // is created with imgId regardless.
                    if (mMapboxMap != null) {
                        if (mMarkerB != null) {
                            mMapboxMap.getStyle().addImage(imgId, mMarkerB);
                        }
                    }
                    String markLatLng = markerList.get(i).get("coordinate").toString();
                    // Same cut as addPoint: six leading characters and the last one are removed,
                    // then longitude and latitude are split on a space.
                    markLatLng = markLatLng.substring(6, markLatLng.length() - 1);
                    String masLatLng[] = markLatLng.split("\\ ");
                    double lng = Double.parseDouble(masLatLng[0]);
                    double lat = Double.parseDouble(masLatLng[1]);
                    LatLng mLatl = new LatLng(lat, lng);
                    String type = markerList.get(i).get("type").toString();
                    // Text font layouts by index, with type at index 2 in all three. Monitor is
                    // [grade label, sn, type, name, number, url, area], environment is [area,
                    // sensor number, type, sensor type, state, value], and the rest are [grade
                    // label, sn, type]. The click handler reads exactly these indices.
                    String mFont[] = null;
                    if (type.equalsIgnoreCase("monitor")) {
                        mFont = new String[]{markerList.get(i).get("sourceOfDangerGrades").toString(), markerList.get(i).get("locationSn").toString(),
                                markerList.get(i).get("type").toString(), markerList.get(i).get("monitoringName").toString(),
                                markerList.get(i).get("monitoringNumber").toString(), markerList.get(i).get("monitoringUrl").toString(),
                                markerList.get(i).get("riskAreaName").toString()};
                    } else if (type.equalsIgnoreCase("environment")) {
                        mFont = new String[]{markerList.get(i).get("areaName").toString(), markerList.get(i).get("sensorNumber").toString(),
                                markerList.get(i).get("type").toString(), markerList.get(i).get("sensorType").toString(),
                                markerList.get(i).get("State").toString(), markerList.get(i).get("value").toString()};
                    } else {
                        mFont = new String[]{markerList.get(i).get("sourceOfDangerGrades").toString(), markerList.get(i).get("locationSn").toString(),
                                markerList.get(i).get("type").toString()
                        };
                    }
                    SymbolOptions mOption = new SymbolOptions()
                            .withLatLng(mLatl)
                            .withIconImage(imgId)
                            .withIconOffset(new Float[]{0f, 0f})
                            .withDraggable(false).withTextFont(mFont);
                    options.add(mOption);
                }
            }
            // All symbols are created in one batch after the loop.
            symbolManager.create(options);
            if (symbolClickListener != null) {
                // Removing the old listener first keeps a single click handler on the manager
                // across repeated calls.
                symbolManager.removeClickListener(symbolClickListener);
            }
            symbolManager.addClickListener(symbolClickListener = new OnSymbolClickListener() {
                @Override
                public void onAnnotationClick(Symbol symbol) {
                    // Returns early when ClickUtil.isFastClick() returns false, so only those taps
                    // it accepts act.
                    if (!ClickUtil.isFastClick()) return;
                    int type = -1;
                    // Index 2 holds the type in every layout; an unrecognized type leaves -1,
                    // which matches no case below.
                    switch (symbol.getTextFont()[2]) {
                        case "risk":
                            type = 0;
                            break;
                        case "hiddenDanger":
                            type = 1;
                            break;
                        case "threeViolations":
                            type = 2;
                            break;
                        case "monitor":
                            type = 3;
                            break;
                        case "environment":
                            type = 4;
                            break;
                    }
                    switch (type) {
                        case 0:
                            // Passes locationSn and the grade label; for markers from a builder's
                            // -1 case the label is empty, or "" plus nothing for risk.
                            Bundle locationSn = new Bundle();
                            locationSn.putString("locationSn", symbol.getTextFont()[1]);
                            locationSn.putString("sourceOfDangerGrades", symbol.getTextFont()[0]);
                            jumpActivity(MapRiskListActivity.class, locationSn, false);
                            break;
                        case 1:
                            Bundle hiddenDanger = new Bundle();
                            hiddenDanger.putString("locationSn", symbol.getTextFont()[1]);
                            hiddenDanger.putString("sourceOfDangerGrades", symbol.getTextFont()[0]);
                            jumpActivity(HiddenDangerListActivity.class, hiddenDanger, false);
                            break;
                        case 2:
                            // Violation markers pass only locationSn.
                            Bundle threeViolations = new Bundle();
                            threeViolations.putString("locationSn", symbol.getTextFont()[1]);
                            jumpActivity(ThreeViolationsMapListActivity.class, threeViolations, false);
                            break;
                        case 3:
                            // The monitor dialog lists number (index 4), name (3), url (5) and
                            // area (6). Its second button opens VideoDetailActivity with the
                            // monitoringSn stored at index 1, and the first button does nothing.
                            String message = "设备编号：" + symbol.getTextFont()[4] + "\n"
                                    + "设备名称：" + symbol.getTextFont()[3] + "\n"
                                    + "序列号：" + symbol.getTextFont()[5] + "\n"
                                    + "厂区：" + symbol.getTextFont()[6];
                            showDialogVideo("取消", "点击播放", message, new onDialogClick() {
                                @Override
                                public void onClick() {

                                }
                            }, new onDialogClick() {
                                @Override
                                public void onClick() {
                                    Bundle mMonitoringSn = new Bundle();
                                    mMonitoringSn.putString("monitoringSn", symbol.getTextFont()[1]);
                                    jumpActivity(VideoDetailActivity.class, mMonitoringSn, false);
                                }
                            });
                            break;
                        case 4:
                            // The environment dialog lists area (0), code (1), sensor type (3),
                            // state (4) and latest value (5); its single button has an empty
                            // handler.
                            String message1 = "厂区：" + symbol.getTextFont()[0] + "\n"
                                    + "设备编码：" + symbol.getTextFont()[1] + "\n"
                                    + "传感器类型：" + symbol.getTextFont()[3] + "\n"
                                    + "设备状态：" + symbol.getTextFont()[4] + "\n"
                                    + "最近一次数据：" + symbol.getTextFont()[5];
                            showDialogOneButton("关闭", "点击播放", message1, new onDialogClick() {
                                @Override
                                public void onClick() {

                                }
                            });
                            break;

                    }
                }
            });

        } catch (Exception e) {
            Log.d("测试数据", "哈哈哈=" + e.getMessage());
            showToast(e.getMessage());
        }
        // Reached after the try and after the catch, so a loading dialog opened by an area switch
        // closes even when drawing fails.
        hideLoadingDialog();
    }

    /*添加热图*/
    private void addMarkerFour(List<HashMap<String, Object>> markerList) {
        // Adds one GeoJSON source and heatmap layer per location whose num is positive, recording
        // their ids for later removal. Each source holds num copies of the same point, capped at
        // five, so a busier location renders denser; num 3 gives three points and num 9 gives
        // five. An exception, such as a duplicate id from a repeated locationSn, is toasted and
        // stops the loop.
        try {
            // Clearing forgets the earlier ids, so callers remove old heat layers and sources
            // before calling this again.
            heatLayerList.clear();
            heatSourceList.clear();
            Style style = mMapboxMap.getStyle();
            List<Feature> features = new ArrayList<>();
            if (markerList != null) {
                for (int i = 0; i < markerList.size(); i++) {
                    // Parsed from toString because fourColorDiagram stores num as an Integer
                    // object.
                    int num = Integer.parseInt(markerList.get(i).get("num").toString());
                    if (num > 0) {
                        String markLatLng = markerList.get(i).get("coordinate").toString();
                        markLatLng = markLatLng.substring(6, markLatLng.length() - 1);
                        String masLatLng[] = markLatLng.split("\\ ");
                        double lng = Double.parseDouble(masLatLng[0]);
                        double lat = Double.parseDouble(masLatLng[1]);
                        // A fresh list per location keeps each source limited to its own points.
                        features = new ArrayList<>();
                        if (num > 4) {
                            for (int k = 0; k < 5; k++) {
                                features.add(Feature.fromGeometry(Point.fromLngLat(lng, lat)));
                            }
                        } else {
                            for (int k = 0; k < num; k++) {
                                features.add(Feature.fromGeometry(Point.fromLngLat(lng, lat)));
                            }
                        }
                        String mSource = SOURCE_HEAT_ID + markerList.get(i).get("locationSn");
                        String mLayer = LAYER_HEAT_ID + markerList.get(i).get("locationSn");
                        style.addSource(new GeoJsonSource(mSource, FeatureCollection.fromFeatures(features)));
                        HeatmapLayer mHeatLayer = new HeatmapLayer(mLayer, mSource);
                        // Uses color ramp 10, radius stops 4 and intensity 0.6; each helper
                        // rebuilds all twelve entries on every call.
                        mHeatLayer.setProperties(
                                PropertyFactory.heatmapColor(
                                        initHeatmapColors()[10]
                                ),
                                PropertyFactory.heatmapRadius(
                                        initHeatmapRadiusStops()[4]
                                ),
                                PropertyFactory.heatmapIntensity(
                                        initHeatmapIntensityStops()[0]
                                )
                        );
                        style.addLayer(mHeatLayer);
                        heatSourceList.add(mSource);
                        heatLayerList.add(mLayer);
                    }
                }

            }

        } catch (Exception e) {
            showToast(e.getMessage());
        }
    }


    /**
     * Picks the marker icon from type and grade label, falling back to sourceType from the
     * builders' -1 case when the label is empty. Risk: 低风险/1 low, 一般风险/2 general, 较大风险/3 greater,
     * 重大风险/4 significant. Hidden danger: "0"/1 general, "1"/2 major. Violations: 一般三违/1, 较大三违/2,
     * 严重三违/3. Unmatched values leave the layout's default icon.
     */
    private void changeIcon(ImageView icon, HashMap<String, Object> map) {
        if (map.get("type").toString().equalsIgnoreCase("risk")) {
            if (map.get("sourceOfDangerGrades").toString().equalsIgnoreCase("重大风险")) {
                icon.setBackgroundResource(R.drawable.significant_risk_icon);
            } else if (map.get("sourceOfDangerGrades").toString().equalsIgnoreCase("较大风险")) {
                icon.setBackgroundResource(R.drawable.greater_risk_icon);
            } else if (map.get("sourceOfDangerGrades").toString().equalsIgnoreCase("一般风险")) {
                icon.setBackgroundResource(R.drawable.general_risk_icon);
            } else if (map.get("sourceOfDangerGrades").toString().equalsIgnoreCase("低风险")) {
                icon.setBackgroundResource(R.drawable.low_risk_icon);
            } else if (map.get("sourceOfDangerGrades").toString().equalsIgnoreCase("")) {
                if (map.get("sourceType").toString().equalsIgnoreCase("1")) {
                    icon.setBackgroundResource(R.drawable.low_risk_icon);
                } else if (map.get("sourceType").toString().equalsIgnoreCase("2")) {
                    icon.setBackgroundResource(R.drawable.general_risk_icon);
                } else if (map.get("sourceType").toString().equalsIgnoreCase("3")) {
                    icon.setBackgroundResource(R.drawable.greater_risk_icon);
                } else if (map.get("sourceType").toString().equalsIgnoreCase("4")) {
                    icon.setBackgroundResource(R.drawable.significant_risk_icon);
                }
            }

        } else if (map.get("type").toString().equalsIgnoreCase("hiddenDanger")) {
            if (map.get("sourceOfDangerGrades").toString().equalsIgnoreCase("1")) {
                icon.setBackgroundResource(R.drawable.major_hidden_danger_icon);
            } else if (map.get("sourceOfDangerGrades").toString().equalsIgnoreCase("0")) {
                icon.setBackgroundResource(R.drawable.general_hidden_dangers_icon);
            } else if (map.get("sourceOfDangerGrades").toString().equalsIgnoreCase("")) {
                if (map.get("sourceType").toString().equalsIgnoreCase("1")) {
                    icon.setBackgroundResource(R.drawable.general_hidden_dangers_icon);
                } else if (map.get("sourceType").toString().equalsIgnoreCase("2")) {
                    icon.setBackgroundResource(R.drawable.major_hidden_danger_icon);
                }
            }

        } else if (map.get("type").toString().equalsIgnoreCase("threeViolations")) {
            if (map.get("sourceOfDangerGrades").toString().equalsIgnoreCase("严重三违")) {
                icon.setBackgroundResource(R.drawable.major_three_violations_icon);
            } else if (map.get("sourceOfDangerGrades").toString().equalsIgnoreCase("较大三违")) {
                icon.setBackgroundResource(R.drawable.three_major_violations_icon);
            } else if (map.get("sourceOfDangerGrades").toString().equalsIgnoreCase("一般三违")) {
                icon.setBackgroundResource(R.drawable.general_three_violations_icon);
            } else if (map.get("sourceOfDangerGrades").toString().equalsIgnoreCase("")) {
                if (map.get("sourceType").toString().equalsIgnoreCase("1")) {
                    icon.setBackgroundResource(R.drawable.general_three_violations_icon);
                } else if (map.get("sourceType").toString().equalsIgnoreCase("2")) {
                    icon.setBackgroundResource(R.drawable.three_major_violations_icon);
                } else if (map.get("sourceType").toString().equalsIgnoreCase("3")) {
                    icon.setBackgroundResource(R.drawable.major_three_violations_icon);
                }
            }

        }

    }

    /**
     * Twelve color ramps over heatmap density from 0 to 1, linearly interpolated between stops;
     * addMarkerFour uses index 10. Index 10 is nearly transparent at 0.01, blue at 0.35, yellow at
     * 0.5, orange from 0.6 to 0.9 and red from 0.95, so density 0.425 blends blue and yellow half
     * and half.
     */
    private Expression[] initHeatmapColors() {
        Expression[] heatmapColors = new Expression[12];

        heatmapColors[0] =
                Expression.interpolate(Expression.linear(), Expression.heatmapDensity(),
                        Expression.literal(0.01), Expression.rgba(0, 0, 0, 0.01),
                        Expression.literal(0.25), Expression.rgba(224, 176, 63, 0.5),
                        Expression.literal(0.5), Expression.rgb(247, 252, 84),
                        Expression.literal(0.75), Expression.rgb(186, 59, 30),
                        Expression.literal(0.9), Expression.rgb(255, 0, 0));

        heatmapColors[1] =
                Expression.interpolate(Expression.linear(), Expression.heatmapDensity(),
                        Expression.literal(0.01), Expression.rgba(255, 255, 255, 0.4),
                        Expression.literal(0.25), Expression.rgba(4, 179, 183, 1.0),
                        Expression.literal(0.5), Expression.rgba(204, 211, 61, 1.0),
                        Expression.literal(0.75), Expression.rgba(252, 167, 55, 1.0),
                        Expression.literal(1), Expression.rgba(255, 78, 70, 1.));

        heatmapColors[2] =
                Expression.interpolate(Expression.linear(), Expression.heatmapDensity(),
                        Expression.literal(0.01), Expression.rgba(12, 182, 253, 0.0),
                        Expression.literal(0.25), Expression.rgba(87, 17, 229, 0.5),
                        Expression.literal(0.5), Expression.rgba(255, 0, 0, 1.0),
                        Expression.literal(0.75), Expression.rgba(229, 134, 15, 0.5),
                        Expression.literal(1), Expression.rgba(230, 255, 55, 0.6));

        heatmapColors[3] =
                Expression.interpolate(Expression.linear(), Expression.heatmapDensity(),
                        Expression.literal(0.01), Expression.rgba(135, 255, 135, 0.2),
                        Expression.literal(0.5), Expression.rgba(255, 99, 0, 0.5),
                        Expression.literal(1), Expression.rgba(47, 21, 197, 0.2));


        heatmapColors[4] =
                Expression.interpolate(Expression.linear(), Expression.heatmapDensity(),
                        Expression.literal(0.01), Expression.rgba(4, 0, 0, 0.2),
                        Expression.literal(0.25), Expression.rgba(229, 12, 1, 1.0),
                        Expression.literal(0.3), Expression.rgba(244, 114, 1, 1.0),
                        Expression.literal(0.4), Expression.rgba(255, 205, 12, 1.0),
                        Expression.literal(0.5), Expression.rgba(255, 229, 121, 1.0),
                        Expression.literal(1), Expression.rgba(255, 253, 244, 1.0));

        heatmapColors[5] =
                Expression.interpolate(Expression.linear(), Expression.heatmapDensity(),
                        Expression.literal(0.01), Expression.rgba(0, 0, 0, 0.01),
                        Expression.literal(0.05), Expression.rgba(0, 0, 0, 0.05),
                        Expression.literal(0.4), Expression.rgba(254, 142, 2, 0.7),
                        Expression.literal(0.5), Expression.rgba(255, 165, 5, 0.8),
                        Expression.literal(0.8), Expression.rgba(255, 187, 4, 0.9),
                        Expression.literal(0.95), Expression.rgba(255, 228, 173, 0.8),
                        Expression.literal(1), Expression.rgba(255, 253, 244, 0.8));
        heatmapColors[6] =
                Expression.interpolate(Expression.linear(), Expression.heatmapDensity(),
                        Expression.literal(0.01), Expression.rgba(0, 0, 0, 0.01),
                        Expression.literal(0.3), Expression.rgba(82, 72, 151, 0.4),
                        Expression.literal(0.4), Expression.rgba(138, 202, 160, 1.0),
                        Expression.literal(0.5), Expression.rgba(246, 139, 76, 0.9),
                        Expression.literal(0.9), Expression.rgba(252, 246, 182, 0.8),
                        Expression.literal(1), Expression.rgba(255, 255, 255, 0.8));
        heatmapColors[7] =
                Expression.interpolate(Expression.linear(), Expression.heatmapDensity(),
                        Expression.literal(0.01), Expression.rgba(0, 0, 0, 0.01),
                        Expression.literal(0.1), Expression.rgba(0, 2, 114, 0.1),
                        Expression.literal(0.2), Expression.rgba(0, 6, 219, 0.15),
                        Expression.literal(0.3), Expression.rgba(0, 74, 255, 0.2),
                        Expression.literal(0.4), Expression.rgba(0, 202, 255, 0.25),
                        Expression.literal(0.5), Expression.rgba(73, 255, 154, 0.3),
                        Expression.literal(0.6), Expression.rgba(171, 255, 59, 0.35),
                        Expression.literal(0.7), Expression.rgba(255, 197, 3, 0.4),
                        Expression.literal(0.8), Expression.rgba(255, 82, 1, 0.7),
                        Expression.literal(0.9), Expression.rgba(196, 0, 1, 0.8),
                        Expression.literal(0.95), Expression.rgba(121, 0, 0, 0.8));
        heatmapColors[8] =
                Expression.interpolate(Expression.linear(), Expression.heatmapDensity(),
                        Expression.literal(0.01), Expression.rgba(0, 0, 0, 0.01),
                        Expression.literal(0.1), Expression.rgba(0, 2, 114, 0.1),
                        Expression.literal(0.2), Expression.rgba(0, 6, 219, 0.15),
                        Expression.literal(0.3), Expression.rgba(0, 74, 255, 0.2),
                        Expression.literal(0.4), Expression.rgba(0, 202, 255, 0.25),
                        Expression.literal(0.5), Expression.rgba(73, 255, 154, 0.3),
                        Expression.literal(0.6), Expression.rgba(171, 255, 59, 0.35),
                        Expression.literal(0.7), Expression.rgba(255, 197, 3, 0.4),
                        Expression.literal(0.8), Expression.rgba(255, 82, 1, 0.7),
                        Expression.literal(0.9), Expression.rgba(196, 0, 1, 0.8),
                        Expression.literal(0.95), Expression.rgba(121, 0, 0, 0.8));
        heatmapColors[9] =
                Expression.interpolate(Expression.linear(), Expression.heatmapDensity(),
                        Expression.literal(0.01), Expression.rgba(0, 0, 0, 0.01),
                        Expression.literal(0.1), Expression.rgba(0, 2, 114, 0.1),
                        Expression.literal(0.2), Expression.rgba(0, 6, 219, 0.15),
                        Expression.literal(0.3), Expression.rgba(0, 74, 255, 0.2),
                        Expression.literal(0.4), Expression.rgba(0, 202, 255, 0.25),
                        Expression.literal(0.5), Expression.rgba(73, 255, 154, 0.3),
                        Expression.literal(0.6), Expression.rgba(171, 255, 59, 0.35),
                        Expression.literal(0.7), Expression.rgba(255, 197, 3, 0.4),
                        Expression.literal(0.8), Expression.rgba(255, 82, 1, 0.7),
                        Expression.literal(0.9), Expression.rgba(196, 0, 1, 0.8),
                        Expression.literal(0.95), Expression.rgba(121, 0, 0, 0.8));
        heatmapColors[10] =
                Expression.interpolate(Expression.linear(), Expression.heatmapDensity(),
                        Expression.literal(0.01), Expression.rgba(0, 0, 0, 0.01),
                        Expression.literal(0.35), Expression.rgba(0, 177, 244, 0.8),
                        Expression.literal(0.5), Expression.rgba(248, 255, 3, 0.8),
                        Expression.literal(0.6), Expression.rgba(251, 152, 4, 0.8),
                        Expression.literal(0.7), Expression.rgba(251, 152, 4, 0.8),
                        Expression.literal(0.8), Expression.rgba(251, 152, 4, 0.8),
                        Expression.literal(0.9), Expression.rgba(251, 152, 4, 0.8),
                        Expression.literal(0.95), Expression.rgba(245, 3, 0, 0.8),
                        Expression.literal(1), Expression.rgba(245, 3, 0, 0.8));
        heatmapColors[11] =
                Expression.interpolate(Expression.linear(), Expression.heatmapDensity(),
                        Expression.literal(0.01), Expression.rgba(0, 0, 0, 0.25),
                        Expression.literal(0.25), Expression.rgba(229, 12, 1, 0.7),
                        Expression.literal(0.3), Expression.rgba(244, 114, 1, 0.7),
                        Expression.literal(0.4), Expression.rgba(255, 205, 12, 0.7),
                        Expression.literal(0.5), Expression.rgba(255, 229, 121, 0.8),
                        Expression.literal(1), Expression.rgba(255, 253, 244, 0.8));

        return heatmapColors;
    }

    /**
     * Heat radius in pixels by zoom, linear between two stops and held at the end values outside
     * them. For index 4, which addMarkerFour uses, zoom 1 gives 7 px and zoom 5 gives 50 px. Zoom
     * 3 therefore gives 7 + 43 × 0.5 = 28.5 px, and any zoom above 5 stays at 50 px.
     */
    private Expression[] initHeatmapRadiusStops() {
        Expression[] radiusStops = new Expression[12];

        radiusStops[0] = Expression.interpolate(Expression.linear(), Expression.zoom(),
                Expression.literal(6), Expression.literal(50),
                Expression.literal(20), Expression.literal(100));

        radiusStops[1] = Expression.interpolate(Expression.linear(), Expression.zoom(),
                Expression.literal(12), Expression.literal(70),
                Expression.literal(20), Expression.literal(100));

        radiusStops[2] = Expression.interpolate(Expression.linear(), Expression.zoom(),
                Expression.literal(1), Expression.literal(7),
                Expression.literal(5), Expression.literal(50));

        radiusStops[3] = Expression.interpolate(Expression.linear(), Expression.zoom(),
                Expression.literal(1), Expression.literal(7),
                Expression.literal(5), Expression.literal(50));


        radiusStops[4] = Expression.interpolate(Expression.linear(), Expression.zoom(),
                Expression.literal(1), Expression.literal(7),
                Expression.literal(5), Expression.literal(50));


        radiusStops[5] = Expression.interpolate(Expression.linear(), Expression.zoom(),
                Expression.literal(1), Expression.literal(7),
                Expression.literal(15), Expression.literal(200));

        radiusStops[6] = Expression.interpolate(Expression.linear(), Expression.zoom(),
                Expression.literal(1), Expression.literal(10),
                Expression.literal(8), Expression.literal(70));


        radiusStops[7] = Expression.interpolate(Expression.linear(), Expression.zoom(),
                Expression.literal(1), Expression.literal(10),
                Expression.literal(8), Expression.literal(200));


        radiusStops[8] = Expression.interpolate(Expression.linear(), Expression.zoom(),
                Expression.literal(1), Expression.literal(10),
                Expression.literal(8), Expression.literal(200));


        radiusStops[9] = Expression.interpolate(Expression.linear(), Expression.zoom(),
                Expression.literal(1), Expression.literal(10),
                Expression.literal(8), Expression.literal(200));


        radiusStops[10] = Expression.interpolate(Expression.linear(), Expression.zoom(),
                Expression.literal(1), Expression.literal(10),
                Expression.literal(8), Expression.literal(200));


        radiusStops[11] = Expression.interpolate(Expression.linear(), Expression.zoom(),
                Expression.literal(1), Expression.literal(10),
                Expression.literal(8), Expression.literal(200)
        );

        return radiusStops;
    }

    /**
     * Constant intensity multipliers, one per ramp index. addMarkerFour uses index 0 (0.6), which
     * is below the default of 1, so density builds up more slowly.
     */
    private Float[] initHeatmapIntensityStops() {
        Float[] intensityStops = new Float[12];

        intensityStops[0] = 0.6f;

        intensityStops[1] = 0.3f;

        intensityStops[2] = 1.0f;

        intensityStops[3] = 1.0f;


        intensityStops[4] = 1.0f;


        intensityStops[5] = 0.5f;

        intensityStops[6] = 1.5f;


        intensityStops[7] = 0.8f;

        intensityStops[8] = 0.25f;


        intensityStops[9] = 0.8f;


        intensityStops[10] = 0.25f;

        intensityStops[11] = 0.5f;


        return intensityStops;
    }


    //mapbox地图各方面功能属性开关设置
    public void UiSettingInit(UiSettings u) {
        u.setAllGesturesEnabled(true);  //手势全局开关
        u.setCompassEnabled(false);   //指南针开关 关闭后永不显示
        u.setCompassFadeFacingNorth(false);  //当地图角度为北时是否自动隐藏指南针， 若compass为false，则此设置无效
        u.setFlingVelocityAnimationEnabled(true); //是否允许快速滑动过度缩放动画 (关闭动画，地图会直接滚动到目的地，不受maxFlingVelocity限制)
        u.setAttributionEnabled(false);  //右下小图标开关
        u.setLogoEnabled(false);   //logo开关
        u.setRotateGesturesEnabled(true);     //双指旋转开关
        u.setFlingVelocityAnimationEnabled(true);   //快速甩动手势开关
        u.setScrollGesturesEnabled(true);   //移动手势开关

    }

    /**
     * 视图可见性变化时回调：首次可见时加载风险点列表，之后每次可见时重置图层并重新加载
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isFirst) {
                // The area list response chains into addLayer and the layer data request, so this
                // one call drives the whole first load.
                getPresenter().getRiskPointList();
                isFirst =false;
            } else {
                // Resets the panel as an area switch does but keeps the current riskAreaSn and
                // refetches its layer data, whose response redraws the group 0 risk markers.
                // mMapboxMap must already be set at this point.
                mRiskMapView.setVisibility(View.GONE);
                elv02.setVisibility(View.GONE);
                mLayerIcon.setBackgroundResource(R.drawable.layer);
                isLayer = false;
                adapter.setData(mDataListTrees);
                childrenList.clear();
                childrenList.add("低");
                childrenList.add("一般");
                childrenList.add("较大");
                childrenList.add("重大");
                if (childrenRecyclerViewAdapter != null) {
                    childrenRecyclerViewAdapter.setData(childrenList, 0);
                } else {
                    childrenRecyclerViewAdapter = new ChildrenRecyclerViewAdapter(getActivity());
                    elv02.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                    elv02.setAdapter(childrenRecyclerViewAdapter);
                    childrenRecyclerViewAdapter.setData(childrenList, 0);
                }
                mFilterLayout.setVisibility(View.GONE);
                groudPos = 0;
                mMapboxMap.clear();
                getPresenter().getRiskLayerList(riskAreaSn);
            }
        }
    }

    /**
     * The presenter gets this fragment as its IMapView, so its results arrive in the onSucess,
     * onFaild and onNextError methods below.
     */
    @Override
    public MapPresenter createPresenter() {
        return new MapPresenter(this);
    }

    /**
     * This and the following lifecycle callbacks forward to mapView, which relies on them to
     * start, pause, stop and release its rendering.
     */
    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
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
        mapView.onDestroy();
    }

    /**
     * Expects a non-empty list, because the last area becomes the default and matches the picker's
     * initial selection. addLayer receives mStyle, so its heatmap branch runs only if no style had
     * loaded yet; the area's layer data is requested afterwards.
     */
    @Override
    public void onSucess(int itemCount, List<RiskPointBean> riskPoints) {
        mRiskPointBeanList.clear();
        mRiskPointBeanList.addAll(riskPoints);
        mSelectView.setText(riskPoints.get(riskPoints.size() - 1).getRiskAreaName());
        addLayer(mStyle, riskPoints.get(riskPoints.size() - 1).getMapUrl(),
                riskPoints.get(riskPoints.size() - 1).getMapName(),
                riskPoints.get(riskPoints.size() - 1).getBoundary());
        mapUrl = riskPoints.get(riskPoints.size() - 1).getMapUrl();
        mapName = riskPoints.get(riskPoints.size() - 1).getMapName();
        boundary = riskPoints.get(riskPoints.size() - 1).getBoundary();
        riskAreaSn = riskPoints.get(riskPoints.size() - 1).getRiskAreaSn();
        getPresenter().getRiskLayerList(riskPoints.get(riskPoints.size() - 1).getRiskAreaSn());
    }

    /**
     * Stores the response, removes any heat layers and sources still listed by id, and draws all
     * risk markers for the default group 0. If addLayer's first load ran before layerBean existed,
     * the four-color heatmap is drawn here instead.
     */
    @Override
    public void onSucess(LayerBean result) {
        layerBean = result;
        if (heatLayerList.size() > 0) {
            for (int i = 0; i < heatLayerList.size(); i++) {
                mMapboxMap.getStyle().removeLayer(heatLayerList.get(i));
            }
            for (int i = 0; i < heatSourceList.size(); i++) {
                mMapboxMap.getStyle().removeSource(heatSourceList.get(i));
            }
        }
        addMarker(Risk(-1));
        // Only the current area's four-color items are kept.
        mFourLocationList.clear();
        // Only a coverage list that DataUtils.isEmpty does not report as empty is copied in.
        if (!DataUtils.isEmpty(result.getCoverageLocation())) {
            mFourLocationList.addAll(result.getCoverageLocation());
        }
        if (pendingFourColors) {
            pendingFourColors = false;
            try {
                addMarkerFour(fourColorDiagram(-1));
            } catch (Exception e) {
                Log.d("WDW----", e.getMessage());
            }
        }
    }

    /**
     * Besides the toast, closes the loading dialog that an area switch may have opened.
     */
    @Override
    public void onFaild(String msg) {
        showToast(msg);
        hideLoadingDialog();
    }

    /**
     * Treats this error as the end of the session by handing the activity to LoginTask.ExitLogin,
     * and closes any loading dialog.
     */
    @Override
    public void onNextError(String msg) {
        LoginTask.ExitLogin(getActivity());
        hideLoadingDialog();
    }


}
