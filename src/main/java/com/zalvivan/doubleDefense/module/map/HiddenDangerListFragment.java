/*
 * Shows a paged, pull-to-refresh list of hidden-danger records for one location and grade, fetched
 * from the hidden-examine API. newInstance packs locationSn and sourceOfDangerGrades into the
 * arguments. initViews reads them back and wires the list, the filter headers and one shared
 * options popup, and initData triggers the first fetch. Every fetch goes through
 * getMyHiddenReportList, which sends the inherited mPageNum. Filter and date picks reset mPageNum
 * to 1 before refetching, and responses are dropped once onDestroy has set mIsFinish.
 */
package com.zalvivan.doubleDefense.module.map;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.common.utils.TimeUtils;
import com.dortevio.mobile.component.pulltorefresh.PullToRefreshRecyclerView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.doubledatepicker.dialog.DoubleDateSelectDialog;
import com.zalvivan.doubleDefense.doubledatepicker.ui.DoubleDatePicker;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.hiddenexamine.WarnHiddenDetailsActivity;
import com.zalvivan.doubleDefense.module.hiddenexamine.adapter.SuperiorInspectionListAdapter;
import com.zalvivan.doubleDefense.module.hiddenexamine.adapter.SuperiorInspectionNameAdapter;
import com.zalvivan.doubleDefense.module.hiddenexamine.adapter.SuperiorInspectionNameLevelAdapter;
import com.zalvivan.doubleDefense.module.hiddenexamine.bean.SuperiorInstectionBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HiddenDangerListFragment extends AnQuanBaseFragment {
    private PullToRefreshRecyclerView mRecyclerView;
    private SuperiorInspectionListAdapter mAdapter;
    private PopupWindow mOptionsPopupWindow;
    private TextView mCheck;
    private ImageView mCheckArrow;
    private TextView mCheckTime;
    private ImageView mCheckTimeArrow;
    private LinearLayout mCheckTimeView, mCheckView;
    /**
     * Bounds from the date picker, each with ":00" appended. Both become empty strings when the
     * picker is dismissed without a choice.
     */
    private String startTime, endTime;
    /**
     * Option ids chosen in the two filter popups. An empty string means the first row was picked.
     */
    private String checkValue,levelValue;
    private ListView mFilterOptionsLV;
    private TextView mHiddenDangerLevel;
    private ImageView mLevelArrow;
    private LinearLayout mFilterLayoutView;
    private LinearLayout mHiddenDangerLevelViewView;
    /**
     * Copied from the fragment arguments in initViews and sent with every list request.
     */
    private String locationSn,sourceOfDangerGrades;
    /**
     * Reset to false in onCreate and set to true in onDestroy. Each network callback checks it
     * first, so a response that arrives after the fragment is destroyed touches no views.
     */
    private boolean mIsFinish;
    /**
     * The values travel in an arguments Bundle rather than a constructor, so the framework can
     * recreate the fragment with the same locationSn and sourceOfDangerGrades.
     */
    public static HiddenDangerListFragment newInstance(String locationSn,String sourceOfDangerGrades ) {
        Bundle bundle = new Bundle();
        bundle.putString("locationSn",locationSn);
        bundle.putString("sourceOfDangerGrades",sourceOfDangerGrades);
        HiddenDangerListFragment fragment = new HiddenDangerListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_superior_inspection_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsFinish = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mIsFinish = true;
    }

    @Override
    public void initViews(View view) {
        setTitle(view, "隐患列表");
        mCheck = view.findViewById(R.id.check);
        mCheckArrow = view.findViewById(R.id.check_arrow);
        mCheckTime = view.findViewById(R.id.check_time);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mCheckTimeArrow = view.findViewById(R.id.check_time_arrow);
        mCheckView = view.findViewById(R.id.checkView);
        mCheckTimeView = view.findViewById(R.id.check_time_view);

        mHiddenDangerLevel = view.findViewById(R.id.hiddenDangerLevel);


        mHiddenDangerLevelViewView = view.findViewById(R.id.hiddenDangerLevel_view);
        mLevelArrow = view.findViewById(R.id.hiddenDangerLevel_arrow);

        mFilterLayoutView = view.findViewById(R.id.filter_layout);
        // The whole filter bar starts hidden, so the check, level and date headers wired below
        // stay invisible unless something shows this layout.
        mFilterLayoutView.setVisibility(View.GONE);

        initRecycleView();
        setListener();
        // The popup is built once here and reused by both option filters. The show methods return
        // early if it is still null.
        initOptionsPopupWindow();
        // getMyHiddenReportList needs these values for its request body, and initData calls that
        // method.
        if (getArguments() != null){
            locationSn = getArguments().getString("locationSn");
            sourceOfDangerGrades = getArguments().getString("sourceOfDangerGrades");
        }
    }

    private void setListener() {

        mCheckView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ids run parallel to names: "0" is 省级 (provincial), and so on up to "4", which is
                // 矿级 (mine level).
                String[] optionIds = {"0", "1", "2", "3", "4"};
                String[] optionNames = {"省级", "市级", "区（县）级", "局级", "矿级"};
                showOptionsPopupWindow(mCheckView, optionIds, optionNames);
            }
        });
        mHiddenDangerLevelViewView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "0" pairs with 一般隐患 (general hazard) and "1" with 重大隐患 (major hazard).
                String[] optionIds = {"0", "1"};
                String[] optionNames = {"一般隐患", "重大隐患"};
                showOptionsPopupWindowLevel(mHiddenDangerLevelViewView, optionIds, optionNames);
            }
        });
        mCheckTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continues only when ClickUtil.isFastClick() returns true; otherwise the tap is
                // ignored.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // The arrow points up while the picker is open and is set back in both callbacks
                // below.
                mCheckTimeArrow.setBackgroundResource(R.drawable.ic_app_triangle_grey_up);
                DoubleDatePicker.showDoubleDatePickerDialog(getActivity(), null, null, TimeUtils.getCurrentDateFormat(), true, new DoubleDateSelectDialog.OnDateSelectFinished() {
                    @Override
                    public void onSelectFinished(String startD, String endD) {
                        startTime = startD + ":00";
                        endTime = endD + ":00";
                        // A new date choice restarts from page 1, so the refetch asks for the
                        // first page rather than the page reached by earlier load-more calls.
                        mPageNum = 1;
                        getMyHiddenReportList();
                        mCheckTimeArrow.setBackgroundResource(R.drawable.ic_app_triangle_grey);
                        mCheckTime.setTextColor(getResources().getColor(R.color.color_F59A23));
                    }

                    @Override
                    public void onSelectDismiss() {
                        // Dismissing without a choice clears both bounds and refetches from page
                        // 1. The label colour is left unchanged here.
                        startTime = "";
                        endTime = "";
                        mPageNum = 1;
                        getMyHiddenReportList();
                        mCheckTimeArrow.setBackgroundResource(R.drawable.ic_app_triangle_grey);
                    }
                });
            }
        });
    }

    private void initOptionsPopupWindow() {
        // Inflated with a null parent because the layout becomes the popup's own content view.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_superior_inspection_popupwindow, null);
        mFilterOptionsLV = view.findViewById(R.id.lv_options);
        mOptionsPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mOptionsPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mOptionsPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets a tap outside the popup or the back key close it.
        // On older Android versions, outside touches only dismiss the popup when a non-null
        // background is set.
        mOptionsPopupWindow.setFocusable(true);
        mOptionsPopupWindow.setOutsideTouchable(true);
        mOptionsPopupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * Fills the shared popup with the check-level options and drops it below anchoredView. The
     * adapter and item listener are rebuilt on every open, which is what lets one ListView serve
     * both filters.
     */
    private void showOptionsPopupWindow(LinearLayout anchoredView, String[] optionIds, String[] optionNames) {
        if (mOptionsPopupWindow == null) {
            return;
        }
        mCheckArrow.setBackgroundResource(R.drawable.ic_app_triangle_grey_up);

        SuperiorInspectionNameAdapter adapter = new SuperiorInspectionNameAdapter(getActivity(), optionNames, optionIds, true);
        mFilterOptionsLV.setAdapter(adapter);
        mFilterOptionsLV.setOnItemClickListener((parent, view, position, id) -> {
            // Row 0 clears the filter. Any other row takes the id at the same row in the adapter's
            // own lists, not in the arrays passed in.
            if (0 == position) {
                checkValue = "";
            } else {
                checkValue = adapter.getOptionIdList().get(position);
            }
            // For row 0 the label shows that row's name, whereas the level filter restores a fixed
            // caption instead.
            mCheck.setText(adapter.getOptionNameList().get(position));
            mCheck.setTextColor(getResources().getColor(R.color.color_F59A23));
            mCheckArrow.setBackgroundResource(R.drawable.ic_app_triangle_grey);
            mPageNum = 1;
            getMyHiddenReportList();
            dismissOptionsPopupWindow();
        });
        // Closing first also fires the dismiss listener left by the previous open, which resets
        // that filter's arrow before the listener is replaced below.
        dismissOptionsPopupWindow();
        mOptionsPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mCheckArrow.setBackgroundResource(R.drawable.ic_app_triangle_grey);
            }
        });
        mOptionsPopupWindow.showAsDropDown(anchoredView);
    }

    /**
     * Same flow as showOptionsPopupWindow, but for the danger-level filter: it uses the level
     * adapter, levelValue and the level header. Row 0 restores the caption 隐患等级 (hidden danger
     * level).
     */
    private void showOptionsPopupWindowLevel(LinearLayout anchoredView, String[] optionIds, String[] optionNames) {
        if (mOptionsPopupWindow == null) {
            return;
        }
        mLevelArrow.setBackgroundResource(R.drawable.ic_app_triangle_grey_up);

        SuperiorInspectionNameLevelAdapter adapter = new SuperiorInspectionNameLevelAdapter(getActivity(), optionNames, optionIds, true);
        mFilterOptionsLV.setAdapter(adapter);
        mFilterOptionsLV.setOnItemClickListener((parent, view, position, id) -> {
            if (0 == position) {
                levelValue = "";
                mHiddenDangerLevel.setText("隐患等级");
            } else {
                levelValue = adapter.getOptionIdList().get(position);
                mHiddenDangerLevel.setText(adapter.getOptionNameList().get(position));
            }
            mHiddenDangerLevel.setTextColor(getResources().getColor(R.color.color_F59A23));
            mLevelArrow.setBackgroundResource(R.drawable.ic_app_triangle_grey);
            mPageNum = 1;
            getMyHiddenReportList();
            dismissOptionsPopupWindow();
        });
        dismissOptionsPopupWindow();
        mOptionsPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mLevelArrow.setBackgroundResource(R.drawable.ic_app_triangle_grey);
            }
        });
        mOptionsPopupWindow.showAsDropDown(anchoredView);
    }

    /**
     * Does nothing when the popup was never built or is already closed, so callers can invoke it
     * unconditionally.
     */
    private void dismissOptionsPopupWindow() {
        if (null == mOptionsPopupWindow) {
            return;
        }
        if (!mOptionsPopupWindow.isShowing()) {
            return;
        }
        mOptionsPopupWindow.dismiss();
    }


    private void initRecycleView() {
        //添加LayoutManger(不要少了)
        mRecyclerView.setLinearLayout();
        //设置上拉加载更多的监听
        setOnPullLoadMoreListener(mRecyclerView);
        //设置适配器
        mAdapter = new SuperiorInspectionListAdapter(getActivity());
        // Tapping a row opens WarnHiddenDetailsActivity with the record's hiddenTroubleSn, and its
        // task sn under the key taskSn.
        mAdapter.setOnItemChildrenClickListener(new SuperiorInspectionListAdapter.OnItemChildrenClickListener() {
            @Override
            public void onItemClick(int position, SuperiorInstectionBean bean) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("hiddenTroubleSn", bean.getHiddenTroubleSn());
                bundle.putString("taskSn", bean.getHiddenTroubleTaskSn());
                jumpActivity(WarnHiddenDetailsActivity.class, bundle, false);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setFocusable(true);
        mRecyclerView.setFocusableInTouchMode(true);
        mRecyclerView.requestFocus();
    }
    @Override
    public void refreshOrLoadMore() {
        getMyHiddenReportList();
    }

    /**
     * Builds the request body and posts it with the app's auth token. The call runs on the io
     * scheduler and its callbacks on the main thread, which they need because they update views.
     */
    private void getMyHiddenReportList() {
        Map map = new HashMap(16);
        // The page comes from the inherited mPageNum, with a fixed size of 20.
        // sourceOfDangerGrades is sent under the key hiddenTroubleGrades, and state is fixed at
        // "0".
        map.put("current", mPageNum);
        map.put("size", 20);
        map.put("hiddenTroubleGrades", sourceOfDangerGrades);
        map.put("locationSn",locationSn);
        map.put("state", "0");
        HttpLayer.getInstance().getHiddenExamineApi().getHiddenDangerList(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(map)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<SuperiorInstectionBean>>() {
            @Override
            public void onSucccess(int total, List<SuperiorInstectionBean> superiorInstectionBeans, String message) {
                if (mIsFinish) {
                    return;
                }
                // Hands the page and the server's total to the base helper, together with the
                // empty-state drawable and the text 暂无隐患 (no hidden dangers).
                updatePullToRefreshRecyclerView(mRecyclerView, mAdapter, superiorInstectionBeans, total, R.drawable.empty, "暂无隐患");
            }

            @Override
            public void onFailed(int code, String message) {
                if (mIsFinish) {
                    return;
                }
                // A failed call is shown as zero results with the same empty state, not as an
                // error message.
                updatePullToRefreshRecyclerView(mRecyclerView, mAdapter, null, 0, R.drawable.empty, "暂无隐患");
            }

            @Override
            public void onNextError(int code, String message) {
                if (mIsFinish) {
                    return;
                }
                // On this callback path the session ends through LoginTask.ExitLogin instead of
                // the list being updated.
                LoginTask.ExitLogin(getActivity());
            }
        }));
    }

    @Override
    public void initData() {
        // Issues the first fetch when the fragment initialises its data.
        getMyHiddenReportList();
    }
}
