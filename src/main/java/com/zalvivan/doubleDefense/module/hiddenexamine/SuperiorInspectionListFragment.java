/*
 * Shows a paged pull-to-refresh list of inspection records, filtered by check source level, hazard
 * grade and a date range. The two option filters share one PopupWindow and its ListView. Each tap
 * installs a fresh adapter and item listener, so the popup shows one filter at a time. Any filter
 * choice sets mPageNum to 1 and calls getSuperiorInspectionList. That request always sends state
 * "0" and adds only the filters that are set. Results reach updatePullToRefreshRecyclerView on the
 * main thread unless mIsFinish is set. Tapping a row opens WarnHiddenDetailsActivity with the
 * row's hazard and task serial numbers.
 */
package com.zalvivan.doubleDefense.module.hiddenexamine;

import android.app.ActionBar;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.common.utils.DataUtils;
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
import com.zalvivan.doubleDefense.module.hiddenexamine.adapter.SuperiorInspectionListAdapter;
import com.zalvivan.doubleDefense.module.hiddenexamine.adapter.SuperiorInspectionNameAdapter;
import com.zalvivan.doubleDefense.module.hiddenexamine.adapter.SuperiorInspectionNameLevelAdapter;
import com.zalvivan.doubleDefense.module.hiddenexamine.bean.SuperiorInstectionBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 上级检查记录
 */
public class SuperiorInspectionListFragment extends AnQuanBaseFragment {
    private SuperiorInspectionListAdapter mAdapter;
    private TextView mCheck;
    private ImageView mCheckArrow;
    private PullToRefreshRecyclerView mRecyclerView;
    /**
     * Set in onCreate and onDestroy; every network callback checks it so late responses are
     * dropped once the fragment is destroyed.
     */
    private boolean mIsFinish;
    private TextView mCheckTime;
    private ImageView mCheckTimeArrow;
    /**
     * startTime, endTime and checkValue use null or "" to mean no filter. The request only
     * includes them when they hold text.
     */
    private String startTime;
    private String endTime;
    private String checkValue;
    /**
     * A single popup is built once by initOptionsPopupWindow and reused by both option filters.
     * The list view inside it is rebound on every show.
     */
    private PopupWindow mOptionsPopupWindow;
    private ListView mFilterOptionsLV;
    private LinearLayout mCheckView;
    private LinearLayout mCheckTimeView;
    private TextView mHiddenDangerLevel;
    private ImageView mLevelArrow;
    private LinearLayout mHiddenDangerLevelViewView;
    /**
     * Holds the grade code sent as "hiddenTroubleGrade"; "" means all grades.
     */
    private String levelValue;

    public static SuperiorInspectionListFragment newInstance() {
        Bundle args = new Bundle();
        SuperiorInspectionListFragment fragment = new SuperiorInspectionListFragment();
        fragment.setArguments(args);
        return fragment;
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
        setTitle(view, "隐患台账");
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
        initRecycleView();
        setListener();
        // Building the popup after the listeners is fine, because the listeners only use it when
        // tapped. Both show methods also return early while it is still null.
        initOptionsPopupWindow();

    }


    private void setListener() {
        mCheckView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The code and name arrays are parallel: code "2", for example, belongs to the
                // third name.
                String[] stringCode = {"0","1", "2", "3","4", "5"};
                String[] stringName = {"省级", "市级", "区（县）级", "局级", "企业级", "车间级"};
                showOptionsPopupWindow(mCheckView, stringCode, stringName);

            }
        });
        mHiddenDangerLevelViewView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] stringCode = {"0", "1"};
                String[] stringName = {"一般隐患", "重大隐患"};
                // The grade filter offers two codes, and its label falls back to "隐患等级" when
                // cleared.
                showOptionsPopupWindowLevel(mHiddenDangerLevelViewView, stringCode, stringName);
            }
        });



        mCheckTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The arrow points up while the picker is open, and both picker callbacks turn it
                // back down.
                mCheckTimeArrow.setBackgroundResource(R.drawable.ic_app_triangle_grey_up);
                DoubleDatePicker.showDoubleDatePickerDialog(getActivity(), null, null, TimeUtils.getCurrentDateFormat(), true, new DoubleDateSelectDialog.OnDateSelectFinished() {
                    @Override
                    public void onSelectFinished(String begin, String end) {
                        // ":00" is appended to both picked values before they are used as request
                        // times.
                        startTime = begin + ":00";
                        endTime = end+ ":00";
                        mPageNum = 1;
                        getSuperiorInspectionList();
                        mCheckTimeArrow.setBackgroundResource(R.drawable.ic_app_triangle_grey);
                        // The orange text marks the date filter as set.
                        mCheckTime.setTextColor(getResources().getColor(R.color.color_F59A23));
                    }

                    @Override
                    public void onSelectDismiss() {
                        // Dismissing the picker clears the range and reloads page 1, so the
                        // request then carries no time filter.
                        startTime="";
                        endTime="";
                        mPageNum = 1;
                        getSuperiorInspectionList();
                        mCheckTimeArrow.setBackgroundResource(R.drawable.ic_app_triangle_grey);
                    }
                });
            }
        });

    }

    /**
     * 初始化下拉框
     */
    private void initOptionsPopupWindow() {
        // Inflated with no parent, so the popup's size comes only from the PopupWindow parameters
        // below.
        View menuView = LayoutInflater.from(getActivity()).inflate(R.layout
                .layout_superior_inspection_popupwindow, null, false);
        mFilterOptionsLV = menuView.findViewById(R.id.lv_options);
        mOptionsPopupWindow = new PopupWindow(menuView, ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.WRAP_CONTENT);
        mOptionsPopupWindow.setWidth(ActionBar.LayoutParams.MATCH_PARENT);
        mOptionsPopupWindow.setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable with a background drawable lets a touch outside close
        // the popup. That close runs whichever OnDismissListener is installed at the time.
        mOptionsPopupWindow.setFocusable(true);
        mOptionsPopupWindow.setOutsideTouchable(true);
        mOptionsPopupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * 显示一个只有名称的选项数据
     *
     * @param parent View
     * @param id     选项的id
     * @param name   选项的名称
     */
    private void showOptionsPopupWindow(LinearLayout parent, String[] id, String[] name) {
        if (mOptionsPopupWindow==null){
            return;
        }
        mCheckArrow.setBackgroundResource(R.drawable.ic_app_triangle_grey_up);
        // A new adapter replaces whatever the shared list showed before, such as the grade
        // options.
        SuperiorInspectionNameAdapter nameAdapter = new SuperiorInspectionNameAdapter(getActivity(), name, id, true);
        mFilterOptionsLV.setAdapter(nameAdapter);
        mFilterOptionsLV.setOnItemClickListener((parent1, view, position, id1) -> {
            // Position 0 clears the source filter to "". Its name still becomes the label text.
            if (position == 0) {
                checkValue = "";
            } else {
                // Other positions take their code from the adapter's option id list at the same
                // position, not directly from the array passed in.
                checkValue = nameAdapter.getOptionIdList().get(position);
            }
            mCheck.setText(nameAdapter.getOptionNameList().get(position));
            mCheck.setTextColor(getResources().getColor(R.color.color_F59A23));
            mCheckArrow.setBackgroundResource(R.drawable.ic_app_triangle_grey);
            // Any selection restarts at page 1 before reloading.
            mPageNum = 1;
            getSuperiorInspectionList();
            dismissOptionsPopupWindow();
        });
        // Closing first means an open popup, possibly showing the grade filter, runs its old
        // dismiss listener and resets that arrow before this method installs its own listener.
        dismissOptionsPopupWindow();
        mOptionsPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mCheckArrow.setBackgroundResource(R.drawable.ic_app_triangle_grey);
            }
        });
        // The popup drops down beneath the tapped filter bar.
        mOptionsPopupWindow.showAsDropDown(parent);
    }


    /**
     * 显示一个只有名称的选项数据
     *
     * @param parent View
     * @param id     选项的id
     * @param name   选项的名称
     */
    private void showOptionsPopupWindowLevel(LinearLayout parent, String[] id, String[] name) {
        if (mOptionsPopupWindow==null){
            return;
        }
        // Same flow as showOptionsPopupWindow, but it drives the grade label, the grade arrow and
        // levelValue.
        mLevelArrow.setBackgroundResource(R.drawable.ic_app_triangle_grey_up);
        SuperiorInspectionNameLevelAdapter nameAdapter = new SuperiorInspectionNameLevelAdapter(getActivity(), name, id, true);
        mFilterOptionsLV.setAdapter(nameAdapter);
        mFilterOptionsLV.setOnItemClickListener((parent1, view, position, id1) -> {
            if (position == 0) {
                levelValue = "";
                // Clearing the grade restores the placeholder label instead of showing the first
                // option's name.
                mHiddenDangerLevel.setText("隐患等级");
            } else {
                levelValue = nameAdapter.getOptionIdList().get(position);
                mHiddenDangerLevel.setText(nameAdapter.getOptionNameList().get(position));
            }
            mHiddenDangerLevel.setTextColor(getResources().getColor(R.color.color_F59A23));
            mLevelArrow.setBackgroundResource(R.drawable.ic_app_triangle_grey);
            mPageNum = 1;
            getSuperiorInspectionList();
            dismissOptionsPopupWindow();
        });
        // Closes any popup already showing so its previous dismiss listener fires before this
        // method replaces it.
        dismissOptionsPopupWindow();
        mOptionsPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mLevelArrow.setBackgroundResource(R.drawable.ic_app_triangle_grey);
            }
        });
        mOptionsPopupWindow.showAsDropDown(parent);
    }


    private void dismissOptionsPopupWindow() {
        // Does nothing if the popup was never built or is not showing.
        if(mOptionsPopupWindow==null){
            return;
        }
        if (!mOptionsPopupWindow.isShowing())return;
        mOptionsPopupWindow.dismiss();
    }

    private void initRecycleView() {
        mRecyclerView.setLinearLayout();
        setOnPullLoadMoreListener(mRecyclerView);
        mAdapter = new SuperiorInspectionListAdapter(getActivity());
        mAdapter.setOnItemChildrenClickListener(new SuperiorInspectionListAdapter.OnItemChildrenClickListener() {
            @Override
            public void onItemClick(int position, SuperiorInstectionBean bean) {
                if (!ClickUtil.isFastClick()) return;
                Bundle bundle = new Bundle();
                bundle.putString("hiddenTroubleSn", bean.getHiddenTroubleSn());
                // The detail screen gets the row's task serial number under "taskSn" as well as
                // its hazard serial number.
                bundle.putString("taskSn",bean.getHiddenTroubleTaskSn());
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
        // Pull and load-more reuse the request; the page number is whatever mPageNum holds now.
        getSuperiorInspectionList();
    }

    private void getSuperiorInspectionList() {
        Map<String, Object> map = new HashMap<>(16);
        map.put("current", mPageNum);
        map.put("size", 20);
        // Every request carries state "0" regardless of the filters.
        map.put("state","0");
        // A filter is added only when DataUtils.isEmpty reports it non-empty, so a cleared filter
        // is left out of the request instead of being sent blank.
        if (!DataUtils.isEmpty(checkValue)) {
            map.put("checkSource", checkValue);
        }
        if (!DataUtils.isEmpty(startTime)) {
            map.put("startTime", startTime);
        }
        if (!DataUtils.isEmpty(endTime)) {
            map.put("endTime", endTime);
        }
        if (!DataUtils.isEmpty(levelValue)) {
            map.put("hiddenTroubleGrade", levelValue);
        }
        // The request runs on an IO thread, and its callbacks are delivered on the main thread,
        // where the list is updated.
        HttpLayer.getInstance().getHiddenExamineApi().getSuperiorSpectionList(BaseApplication.getInstance().getAuthToken(), HttpLayer
                .createRequestBody(map)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(RxHttpResult.subscriberResponseWithPage(new
                                                                                                                     RxHttpResult.PageHttpCallback<List<SuperiorInstectionBean>>() {
            @Override
            public void onSucccess(int total, List<SuperiorInstectionBean> data, String msg) {
                if (mIsFinish) return;
                updatePullToRefreshRecyclerView(mRecyclerView, mAdapter, data, total, R.drawable.empty, "暂无隐患");
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                if (mIsFinish) return;
                // A failure is shown as an empty list with a total of 0 and the "暂无隐患"
                // placeholder.
                updatePullToRefreshRecyclerView(mRecyclerView, mAdapter, null, 0, R.drawable.empty, "暂无隐患");
            }

            @Override
            public void onNextError(int errorCode, String message) {
                if (mIsFinish) return;
                // On this error path the user is logged out, whatever the error code.
                LoginTask.ExitLogin(getActivity());
            }
        }));
    }

    @Override
    public void initData() {
        // The first load has no source, grade or date filter, so only the page, size and state are
        // sent.
        getSuperiorInspectionList();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_superior_inspection_list;
    }
}
