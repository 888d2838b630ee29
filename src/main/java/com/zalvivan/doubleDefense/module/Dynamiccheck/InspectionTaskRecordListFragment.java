/*
 * Shows a paged inspection-record list with three filters: search text, a normal/abnormal result
 * popup and a date range. Each filter change resets the inherited page counter mPageNum to 1 and
 * calls getInspectionRecordList, which reads every filter afresh and posts it with page size 20.
 * The request runs on the IO scheduler and its result is delivered on the main thread to
 * updatePullToRefreshRecyclerView. Pull-to-refresh and load-more come back through
 * refreshOrLoadMore to the same request, so paging keeps the current filters. The mIsFinish flag,
 * set in onDestroy, makes each network callback return without touching views once the fragment is
 * gone.
 */
package com.zalvivan.doubleDefense.module.Dynamiccheck;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.common.utils.TimeUtils;
import com.dortevio.mobile.component.pulltorefresh.PullToRefreshRecyclerView;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.doubledatepicker.dialog.DoubleDateSelectDialog;
import com.zalvivan.doubleDefense.doubledatepicker.ui.DoubleDatePicker;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.Dynamiccheck.adapter.InspectionTaskRecordListAdapter;
import com.zalvivan.doubleDefense.module.Dynamiccheck.bean.InspectionTaskRecordBean;
import com.zalvivan.doubleDefense.module.hiddenexamine.adapter.SuperiorInspectionNameLevelAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InspectionTaskRecordListFragment extends AnQuanBaseFragment {

    private RegularFontTextView mInspectionTime;
    private RegularFontTextView mInspectionResults;
    private ImageView mInspectionTimeIcon;
    private ImageView mInspectionResultsIcon;
    private LinearLayout mInspectionTimeView;
    private LinearLayout mInspectionResultsView;
    private PullToRefreshRecyclerView mRecyclerView;
    private InspectionTaskRecordListAdapter mAdapter;
    private EditText mSearch;
    /**
     * False from onCreate and true after onDestroy; every network callback checks it first, so a
     * response that arrives late neither updates views nor triggers logout.
     */
    private boolean mIsFinish;

    /**
     * Value sent as "result": 0 means all results (popup position 0); otherwise it is parsed from
     * the chosen option id, e.g. id "2" gives 2.
     */
    private int mResult = 0;
    /**
     * Stays null until the date picker is first used and becomes "" after the picker is dismissed;
     * either value is sent to the server as it stands.
     */
    private String mStartTime;
    private String mEndTime;
    private boolean mTime = false;
    /**
     * The list and popup are built once in initOptionsPopupWindow and reused each time the result
     * filter is opened.
     */
    private ListView mFilterOptionsLV;
    private PopupWindow mOptionsPopupWindow;

    public static InspectionTaskRecordListFragment newInstance() {
        Bundle args = new Bundle();
        InspectionTaskRecordListFragment fragment = new InspectionTaskRecordListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsFinish = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mIsFinish = true;
    }

    @Override
    public void initViews(View rootView) {
        // Views are looked up before initRecycleView, setListener and initOptionsPopupWindow run,
        // because all three dereference these fields.
        setTitle(rootView, "巡检记录");
        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        mSearch = rootView.findViewById(R.id.search);
        mInspectionTime = rootView.findViewById(R.id.inspectionTime);
        mInspectionTimeIcon = rootView.findViewById(R.id.inspectionTimeIcon);
        mInspectionResults = rootView.findViewById(R.id.inspectionResults);
        mInspectionResultsIcon = rootView.findViewById(R.id.inspectionResultsIcon);
        mInspectionTimeView = rootView.findViewById(R.id.inspectionTimeView);

        mInspectionResultsView = rootView.findViewById(R.id.inspectionResultsView);

        initRecycleView();
        setListener();
        initOptionsPopupWindow();
    }

    private void setListener() {
        mSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action reloads from page 1, so the new query replaces
                // the list; returning true consumes it, and other actions return false to keep
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //搜索

                    mPageNum = 1;
                    getInspectionRecordList();
                    hideSoftKeyboard(v);
                    return true;
                }
                return false;
            }
        });


        mInspectionResultsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ids run parallel to names. The item listener treats position 0 as "all" and
                // reads every other id and name back through the adapter's own lists by position.
                String[] resultIds = {"1", "2"};
                String[] resultNames = {"正常", "异常"};
                showOptionsPopupWindowResult(mInspectionResultsView, resultIds, resultNames);
            }
        });
        mInspectionTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both initial dates are null; the current date from TimeUtils is passed along
                // with the finish/dismiss callbacks.
                DoubleDatePicker.showDoubleDatePickerDialog(
                        getActivity(),
                        null,
                        null,
                        TimeUtils.getCurrentDateFormat(),
                        false,
                        new DoubleDateSelectDialog.OnDateSelectFinished() {
                            @Override
                            public void onSelectFinished(String startDate, String endDate) {
                                // Shows the range as "start~end" in the highlight color, then
                                // reloads page 1 with the new range.
                                mStartTime = startDate;
                                mEndTime = endDate;
                                mInspectionTime.setText(mStartTime + "~" + mEndTime);
                                mInspectionTime.setTextColor(getResources().getColor(R.color.color_F59A23));
                                mPageNum = 1;
                                getInspectionRecordList();
                            }

                            @Override
                            public void onSelectDismiss() {
                                // Dismissing clears the range to empty strings, restores the grey
                                // placeholder label and reloads page 1, so closing the picker
                                // without choosing also refetches the list.
                                mStartTime = "";
                                mEndTime = "";

                                mInspectionTime.setTextColor(getResources().getColor(R.color.color_aeaeae));
                                mInspectionTime.setText("巡检时间");

                                mPageNum = 1;
                                getInspectionRecordList();
                            }
                        }
                );


            }
        });


    }

    private void initOptionsPopupWindow() {
        View mOptionsPopupView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_superior_inspection_popupwindow, null);
        mFilterOptionsLV = mOptionsPopupView.findViewById(R.id.lv_options);
        // Full-width, content-height popup. Focusable plus outside-touchable lets a tap outside
        // close it, and the non-null background lets outside touches dismiss it on platform
        // versions that need one.
        mOptionsPopupWindow = new PopupWindow(mOptionsPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mOptionsPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mOptionsPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mOptionsPopupWindow.setFocusable(true);
        mOptionsPopupWindow.setOutsideTouchable(true);
        mOptionsPopupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    private void showOptionsPopupWindowResult(LinearLayout anchorView, String[] optionIdList, String[] optionNameList) {
        if (mOptionsPopupWindow == null) {
            return;
        }
        // The arrow points up while the popup is open; a new adapter is built from the given
        // arrays on every opening.
        mInspectionResultsIcon.setBackgroundResource(R.drawable.ic_app_triangle_grey_up);
        SuperiorInspectionNameLevelAdapter mNameAdapter = new SuperiorInspectionNameLevelAdapter(getActivity(), optionNameList, optionIdList, true);
        mFilterOptionsLV.setAdapter(mNameAdapter);
        mFilterOptionsLV.setOnItemClickListener((parent, view, position, id) -> {
            if (position == 0) {
                //全部默认为0
                mResult = 0;
                mInspectionResults.setText("巡检结果");
                mInspectionResults.setTextColor(getResources().getColor(R.color.color_aeaeae));
            } else {
                // Integer.parseInt requires numeric id strings; a non-numeric id would throw
                // NumberFormatException inside the click handler.
                mResult = Integer.parseInt(mNameAdapter.getOptionIdList().get(position));
                mInspectionResults.setText(mNameAdapter.getOptionNameList().get(position));
                mInspectionResults.setTextColor(getResources().getColor(R.color.color_F59A23));
            }
            // The arrow is restored, the list reloads from page 1 with the new result, and then
            // the popup closes.
            mInspectionResultsIcon.setBackgroundResource(R.drawable.ic_app_triangle_grey);
            mPageNum = 1;
            getInspectionRecordList();
            dismissOptionsPopupWindow();
        });
        // Any popup already showing is closed before the listener is set and the popup is shown
        // again. The dismiss listener also restores the arrow when the popup is closed by an
        // outside tap.
        dismissOptionsPopupWindow();
        mOptionsPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mInspectionResultsIcon.setBackgroundResource(R.drawable.ic_app_triangle_grey);
            }
        });

        mOptionsPopupWindow.showAsDropDown(anchorView);
    }

    /**
     * Returns quietly if the popup was never created or is not showing, so callers can call it
     * unconditionally.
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

    private void initRecycleView() {
        mRecyclerView.setLinearLayout();
        setOnPullLoadMoreListener(mRecyclerView);
        mAdapter = new InspectionTaskRecordListAdapter(getActivity());
        mAdapter.setOnItemChildrenClickListener(new InspectionTaskRecordListAdapter.OnItemChildrenClickListener() {
            @Override
            public void onItemClick(int position, InspectionTaskRecordBean data) {
                // The detail screen opens only when ClickUtil.isFastClick() returns true;
                // otherwise the tap is ignored.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                // Passes the record's sheet, task and risk-area identifiers under these keys to
                // InspectionTaskDetailCheckActivity.
                bundle.putString("inspectionSheetSn", data.getInspectionSheetSn());
                bundle.putString("inspectionTaskSn", data.getInspectionTaskSn());
                bundle.putString("riskAreaSn", data.getRiskAreaSn());
                jumpActivity(InspectionTaskDetailCheckActivity.class, bundle, false);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setFocusable(true); // 用于清除默认的焦点，这样搜索不会自动弹出键盘
        mRecyclerView.setFocusableInTouchMode(true);
        mRecyclerView.requestFocus();
    }


    /**
     * Uses whatever mPageNum holds at the time, with the same filters as the last request, so
     * extra pages match what is already listed.
     */
    @Override
    public void refreshOrLoadMore() {
        getInspectionRecordList();
    }


    private void getInspectionRecordList() {
        // Search text is read from the field on every call, so text that was typed but not
        // submitted is also sent with refresh and load-more requests.
        Map map = new HashMap(16);
        // "current" is the page number and "size" is fixed at 20 rows; null start/end times are
        // put in the map as they stand.
        map.put("current", mPageNum);
        map.put("size", 20);
        map.put("inspectionSheetName", mSearch.getText().toString());
        map.put("result", mResult);
        map.put("startTime", mStartTime);
        map.put("endTime", mEndTime);
        // The auth token from BaseApplication goes with the body built from the map. The call is
        // subscribed on the IO scheduler and observed on the main thread so callbacks can update
        // views.
        HttpLayer.getInstance().getInspectionApi()
                .getInspectionRecordList(BaseApplication.getInstance().getAuthToken(),
                        HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.<InspectionTaskRecordBean>subscriberResponseWithPage(
                        new RxHttpResult.PageHttpCallback<List<InspectionTaskRecordBean>>() {

                            @Override
                            public void onSucccess(int totalCount, @androidx.annotation.NonNull List<InspectionTaskRecordBean> t, String tips) {
                                if (mIsFinish) {
                                    return;
                                }
                                updatePullToRefreshRecyclerView(mRecyclerView, mAdapter, t,
                                        totalCount, R.drawable.empty, "暂无数据");
                            }

                            @Override
                            public void onFailed(int errorCode, String msg) {
                                if (mIsFinish) {
                                    return;
                                }
                                // On failure, a null list and a total of 0 are passed, so the
                                // helper falls back to the same empty-state display.
                                updatePullToRefreshRecyclerView(mRecyclerView, mAdapter, null, 0, R.drawable.empty, "暂无数据");
                            }

                            @Override
                            public void onNextError(int errorCode, String msg) {
                                if (mIsFinish) {
                                    return;
                                }
                                // This error path logs the user out through LoginTask.ExitLogin
                                // instead of showing an empty list.
                                LoginTask.ExitLogin(getActivity());
                            }
                        }));
    }

    @Override
    public void initData() {
        // The first load uses the defaults: result 0 (all), the current search text and null
        // start/end times.
        getInspectionRecordList();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_inspection_task_record_list;
    }
}
