/*
 * Shows a pull-to-refresh list of places, filtered by the typed search text and the riskAreaSn
 * argument and fetched page by page through LocationListPresenter. A search runs on first load, on
 * the keyboard search action, when the field is cleared, and on pull refresh or load more. Each
 * search sends mSearchKey together with the inherited mPageNum. Results come back through
 * updateSearchList, and tapping a row posts a LocationEvent for that place and closes the hosting
 * activity.
 */
package com.zalvivan.doubleDefense.module.location.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.component.pulltorefresh.PullToRefreshRecyclerView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.base.AnQuanMVPFragment;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.module.location.bean.LocationInfo;
import com.zalvivan.doubleDefense.module.location.event.LocationEvent;
import com.zalvivan.doubleDefense.module.location.presenter.LocationListPresenter;
import com.zalvivan.doubleDefense.module.location.ui.adapter.LocationListAdapter;
import com.zalvivan.doubleDefense.module.location.view.ILocationListView;

import java.util.List;

public class LocationListFragment extends AnQuanMVPFragment<LocationListPresenter> implements ILocationListView {

    private EditText mSearchKeyEditText;
    //地点列表
    private PullToRefreshRecyclerView mLocationRV;
    private LocationListAdapter mLocationListAdapter;
    /**
     * initData sets this to an empty string, and both listeners turn an empty value back into one,
     * so a query sends "" instead of null for the name filter.
     */
    private String mSearchKey;
    private String riskAreaSn;

    public static LocationListFragment newInstance(String riskAreaSn) {
        Bundle args = new Bundle();
        args.putString("riskAreaSn", riskAreaSn);
        LocationListFragment fragment = new LocationListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews(View view) {
        setTitle(view, "选择地点");
        // Arguments may be absent; riskAreaSn then stays null and is sent as the area filter.
        if (getArguments() != null) {
            riskAreaSn = getArguments().getString("riskAreaSn");
        }
        mSearchKeyEditText = view.findViewById(R.id.et_search_key);
        mLocationRV = view.findViewById(R.id.rv_location_search_result);
        initLocationListRecyclerView();
    }

    @Override
    public void setListener() {
        //监听键盘搜索事件
        mSearchKeyEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typing only stores the trimmed text. A query runs here only when the result is
                // empty, so clearing the field reloads the unfiltered list while other text waits
                // for the search action.
                mSearchKey = editable.toString().trim();
                if (TextUtils.isEmpty(mSearchKey)) {
                    mSearchKey = "";
                    queryLocations();
                }
            }
        });
        mSearchKeyEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search action starts a query, and it uses the text last stored by
                // afterTextChanged. Returning false marks the action as not handled.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(mSearchKey)) {
                        mSearchKey = "";
                    }
                    queryLocations();
                }
                return false;
            }
        });

    }

    @Override
    public void refreshOrLoadMore() {
        // Both pull refresh and load more come through here. Which page is fetched depends on
        // mPageNum, which the base fragment owns and this class only reads.
        queryLocations();
    }

    @Override
    public void initData() {
        mSearchKey = "";
        queryLocations();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_aq_location_list;
    }

    @Override
    public LocationListPresenter createPresenter() {
        return new LocationListPresenter(this);
    }

    @Override
    public boolean statusBarIsLightMode() {
        return true;
    }

    @Override
    public int getStatusBarColor() {
        return R.color.white;
    }

    private void initLocationListRecyclerView() {
        mLocationRV.setLinearLayout();
        mLocationListAdapter = new LocationListAdapter(getActivity());
        // Picking a row posts the event first and then calls finish on the activity, so the choice
        // is sent before this screen is closed.
        mLocationListAdapter.setOnItemClickListener((position, info) -> {
            EventBusUtils.post(new LocationEvent(info.getLocationName(), info.getLocationSn()));
            getActivity().finish();
        });
        mLocationRV.setAdapter(mLocationListAdapter);
        setOnPullLoadMoreListener(mLocationRV);
    }

    @Override
    public void updateSearchList(int total, List<LocationInfo> locationInfos) {
        // Both success and failure land here. On failure the presenter passes a total of 0 and a
        // null list, and this method forwards that pair unchanged.
        updatePullToRefreshRecyclerView(mLocationRV, mLocationListAdapter, locationInfos, total, R.drawable.empty, "暂无数据");
    }

    @Override
    public void onFailed(String failedStr) {
        // Any error reported through onFailed hands the activity to LoginTask.ExitLogin; failedStr
        // itself is ignored and never shown.
        LoginTask.ExitLogin(getActivity());
    }

    private void queryLocations() {
        // mPageNum is not reset here; the page sent is whatever the base fragment holds at call
        // time.
        getPresenter().queryLocations(mSearchKey, riskAreaSn, mPageNum);
    }

}
