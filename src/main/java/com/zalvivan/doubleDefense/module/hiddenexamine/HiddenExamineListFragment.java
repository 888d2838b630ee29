/*
 * Shows the user's hazard-review list in three tabs, fetched page by page from the server and
 * filtered by hazard number and an optional time range. Tab clicks, search, date selection, pull
 * actions, a non-back-page BackPageEvent and a resume after opening the report screen all end in
 * getHiddenExamineList. That method reads the shared fields mType, mPageNum, the search text,
 * mStarTime and mEndTime, and sends them in one request. Results reach
 * updatePullToRefreshRecyclerView on the main thread, guarded by mIsFinish. Tapping an item opens
 * either the details screen or the report screen, keyed by its task serial.
 */
package com.zalvivan.doubleDefense.module.hiddenexamine;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.common.utils.EventBusUtils;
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
import com.zalvivan.doubleDefense.module.hiddenexamine.adapter.HiddenExamineListAdapter;
import com.zalvivan.doubleDefense.module.hiddenexamine.bean.HiddenExamine;
import com.zalvivan.doubleDefense.module.mine.event.BackPageEvent;
import com.zalvivan.doubleDefense.module.splash.ui.SplashActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的隐患审核
 */
public class HiddenExamineListFragment extends AnQuanBaseFragment {

    private RelativeLayout mNoExamineBt;//未审核
    private TextView mNoExamineTv;//未审核
    private View mNoExamineLine;//未审核
    private PullToRefreshRecyclerView mRecyclerView;
    private RelativeLayout mYesExamineBt;//已审核
    private TextView mYesExamineTv;//已审核
    private View mYesExamineLine;//已审核
    private RelativeLayout mReportBt;//已整改
    private TextView mReportTv;//已整改
    private View mReportLine;//已整改
    private HiddenExamineListAdapter mAdapter;
    private EditText mSerachEt;//搜索框
    private ImageView mSearchImage;
    private TextView mCalendarText;//选择时间

    /**
     * Sent as "type". The numbers do not follow the on-screen tab order: the reviewed tab sets 2
     * and the rectified tab sets 1.
     */
    private int mType = 0;//0未审核，1已整改，2已审核
    /**
     * Null until a range is picked and set to "" when the picker is dismissed; sent as it stands
     * in either case, as is mEndTime.
     */
    private String mStarTime;
    private String mEndTime;

    //是否需要显示返回首页按钮
    private boolean BackPageEvent = false;

    /**
     * Set in onDestroy so that network callbacks arriving afterwards return without touching the
     * views or the adapter.
     */
    private boolean mIsFinish;

    /**
     * Becomes true the first time the report screen is opened and stays true, so every later
     * onResume reloads the list; only onCreate resets it.
     */
    private boolean mIsFirst;

    public static HiddenExamineListFragment newInstance() {
        // The Bundle stays empty, so the fragment reads no arguments.
        Bundle args = new Bundle();
        HiddenExamineListFragment fragment = new HiddenExamineListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_hidden_examine_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsFinish = false;
        mIsFirst = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mIsFinish = true;
    }

    @Override
    public void initViews(View rootView) {
        setTitle(rootView, "我的隐患审核");
        mNoExamineBt = rootView.findViewById(R.id.hidden_examine_no_layout);
        mNoExamineTv = rootView.findViewById(R.id.hidden_examine_no_tv);
        mNoExamineLine = rootView.findViewById(R.id.hidden_examine_no_line);
        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        mYesExamineBt = rootView.findViewById(R.id.hidden_examine_yes_layout);
        mYesExamineTv = rootView.findViewById(R.id.hidden_examine_yes_tv);
        mYesExamineLine = rootView.findViewById(R.id.hidden_examine_yes_line);
        mReportBt = rootView.findViewById(R.id.hidden_examine_reported_layout);
        mReportTv = rootView.findViewById(R.id.hidden_examine_reported_tv);
        mReportLine = rootView.findViewById(R.id.hidden_examine_reported_line);
        mSerachEt = rootView.findViewById(R.id.search_et);
        mSearchImage = rootView.findViewById(R.id.search_image);
        mCalendarText = rootView.findViewById(R.id.CalendarText);

        initRecycleView();
        setListener();

    }

    @Override
    public void registerEventBus() {
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }

    /**
     * 返回需要显示的首页
     * <p>
     * sticky = true接收移除事件
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBackPageEvent(BackPageEvent event) {
        // Returning here skips removeEvent, so an event that arrives before the view exists is not
        // consumed.
        if (!isCreate()) {
            return;
        }
        if (null != event) {
            // The event is handed to EventBusUtils.removeEvent before it is acted on.
            EventBusUtils.removeEvent(event);
            if (event.isBackPageEvent()) {
                Log.d("LXX-----", "BackPageEvent");
                // This flag is what onBackPressed checks.
                BackPageEvent = true;
                setPushBack(BackPageEvent);
            } else {
                // Any other BackPageEvent reloads the current tab with the current filters and
                // page.
                getHiddenExamineList();
            }

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (BackPageEvent) {
            jumpActivity(SplashActivity.class, true);
        }
    }

    private void initRecycleView() {
        mRecyclerView.setLinearLayout();
        setOnPullLoadMoreListener(mRecyclerView);
        mAdapter = new HiddenExamineListAdapter(getActivity());
        mAdapter.setOnItemChildrenClickListener(new HiddenExamineListAdapter.OnItemChildrenClickListener() {
            @Override
            public void onItemClick(int position, HiddenExamine bean) {
                // Navigation only proceeds when ClickUtil.isFastClick returns true; the same guard
                // wraps the search icon and the date picker.
                if (ClickUtil.isFastClick()) {
                    Bundle bundle = new Bundle();
                    // HiddenExamineReportActivity reads this same key on the report path.
                    bundle.putSerializable("hiddenTroubleTaskSn", bean.getHiddenTroubleTaskSn());
                    jumpActivity(HiddenExamineDetailsActivity.class, bundle, false);
                }

            }

            @Override
            public void onItemClickReport(int position, HiddenExamine bean) {
                if (ClickUtil.isFastClick()) {
                    // Marks that onResume should refetch, so the list is loaded again when the
                    // user returns from the report screen.
                    mIsFirst = true;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("hiddenTroubleTaskSn", bean.getHiddenTroubleTaskSn());
                    jumpActivity(HiddenExamineReportActivity.class, bundle, false);
                }
            }
        });

        mRecyclerView.setAdapter(mAdapter);
        // Gives the list focus at setup rather than leaving focus to another view.
        mRecyclerView.setFocusable(true);
        mRecyclerView.setFocusableInTouchMode(true);
        mRecyclerView.requestFocus();
    }


    @Override
    public void onResume() {
        super.onResume();
        // False on first display, where initData does the initial load instead.
        if (mIsFirst) {
            getHiddenExamineList();
        }
    }

    private void setListener() {
        //未审核隐患
        mNoExamineBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNoExamineSelected();
            }
        });
        //已审核隐患
        mYesExamineBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setYesExamineSelected();
            }
        });
        //已整改
        mReportBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setReportSelected();
            }
        });

        //搜索框 搜索图标的点击事件
        mSearchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick()) {
                    // A new search always starts again from the first page.
                    mPageNum = 1;
                    getHiddenExamineList();
                }

            }
        });

        mSerachEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query; returning false for any other
                // action leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftKeyboard(mSerachEt);
                    //搜索功能
                    mPageNum = 1;
                    getHiddenExamineList();
                    return true;
                }
                return false;
            }
        });

        //时间选择的点击事件显示弹窗
        showDateDialog();
    }

    /**
     * 时间选择的点击事件显示弹窗
     */
    private void showDateDialog() {
        mCalendarText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick()) {
                    DoubleDatePicker.showDoubleDatePickerDialog(getActivity(), null, null, TimeUtils.getCurrentDateFormat(), true, new DoubleDateSelectDialog.OnDateSelectFinished() {
                        @Override
                        public void onSelectFinished(String startTime, String endTime) {
                            // Each picked value gets a ":00" suffix, both in the label, one per
                            // line, and in the request fields.
                            mCalendarText.setText(startTime + ":00" + "\n" + endTime + ":00");
                            mStarTime = startTime + ":00";
                            mEndTime = endTime + ":00";
                            mPageNum = 1;
                            getHiddenExamineList();
                        }

                        @Override
                        public void onSelectDismiss() {
                            // Dismissing the picker drops the time filter entirely and reloads
                            // from page 1, rather than keeping the previous range.
                            mCalendarText.setText("");
                            mStarTime = "";
                            mEndTime = "";
                            mPageNum = 1;
                            getHiddenExamineList();
                        }
                    });
                }

            }
        });
    }

    //未审核隐患的选中样式
    private void setNoExamineSelected() {
        mNoExamineTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_fb7126));
        mNoExamineLine.setVisibility(View.VISIBLE);
        mYesExamineTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
        mYesExamineLine.setVisibility(View.GONE);
        mReportTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
        mReportLine.setVisibility(View.GONE);
        // Every tab selector runs the same steps: highlight its own tab, gray the other two, set
        // mType, reset to page 1, clear the search text, hide the keyboard if shown, then reload.
        // Clearing the search means switching tabs always shows that tab without the number
        // filter.
        mType = 0;
        mPageNum = 1;
        mSerachEt.setText("");
        if (isSHowKeyboard(getActivity(), mSerachEt)) {
            hideSoftKeyboard(mSerachEt);
        }
        getHiddenExamineList();
    }

    //已整改的选中样式
    private void setReportSelected() {
        mNoExamineTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
        mNoExamineLine.setVisibility(View.GONE);
        mYesExamineTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
        mYesExamineLine.setVisibility(View.GONE);
        mReportTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_fb7126));
        mReportLine.setVisibility(View.VISIBLE);
        // The rectified tab maps to type 1, not 2.
        mType = 1;
        mPageNum = 1;
        mSerachEt.setText("");
        if (isSHowKeyboard(getActivity(), mSerachEt)) {
            hideSoftKeyboard(mSerachEt);
        }
        getHiddenExamineList();
    }

    //已审核隐患的选中样式
    private void setYesExamineSelected() {
        mNoExamineTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
        mNoExamineLine.setVisibility(View.GONE);
        mYesExamineTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_fb7126));
        mYesExamineLine.setVisibility(View.VISIBLE);
        mReportTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
        mReportLine.setVisibility(View.GONE);
        // The reviewed tab maps to type 2.
        mType = 2;
        mPageNum = 1;
        mSerachEt.setText("");
        if (isSHowKeyboard(getActivity(), mSerachEt)) {
            hideSoftKeyboard(mSerachEt);
        }
        getHiddenExamineList();
    }


    @Override
    public void initData() {
        // The first load of the list, using the defaults: type 0, empty search and no time range.
        getHiddenExamineList();
    }

    @Override
    public void refreshOrLoadMore() {
        // Sends the same request as every other path, using mPageNum as it currently stands;
        // nothing is reset here.
        getHiddenExamineList();
    }

    private void getHiddenExamineList() {
        // These keys form the request body: "current" is the page number and "size" fixes 20 items
        // per page.
        Map<String, Object> map = new HashMap<>(16);
        map.put("current", mPageNum);
        map.put("size", 20);
        // The search text is sent as hiddenTroubleNumber even when empty.
        map.put("hiddenTroubleNumber", mSerachEt.getText().toString());
        map.put("startTime", mStarTime);
        map.put("endTime", mEndTime);
        map.put("type", mType);

        // The request runs on the io scheduler and its callbacks on the main thread, which is why
        // they may update the views directly.
        HttpLayer.getInstance().getHiddenExamineApi()
                .getHiddenExamineList(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.<HiddenExamine>subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<HiddenExamine>>() {
                    @Override
                    public void onSucccess(int total, List<HiddenExamine> data, String message) {
                        if (mIsFinish) {
                            return;
                        }
                        updatePullToRefreshRecyclerView(mRecyclerView, mAdapter, data, total, R.drawable.empty, "暂无隐患");


                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (mIsFinish) {
                            return;
                        }
                        // A failed request is shown the same way as an empty result: null data,
                        // total 0 and the "暂无隐患" placeholder.
                        updatePullToRefreshRecyclerView(mRecyclerView, mAdapter, null, 0, R.drawable.empty, "暂无隐患");


                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (mIsFinish) {
                            return;
                        }
                        // Errors reported through onNextError log the user out via
                        // LoginTask.ExitLogin instead of showing an empty list.
                        LoginTask.ExitLogin(getActivity());
                    }
                }));

    }

}
