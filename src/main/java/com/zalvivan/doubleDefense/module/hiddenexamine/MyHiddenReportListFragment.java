/*
 * Shows the user's own reported hazards as a paged pull-to-refresh list, filtered by typed search
 * text and an optional date range. Every filter change (search icon, keyboard search key, date
 * picker finish or dismiss) sets mPageNum to 1 and calls getMyHiddenReportList. Pull and load-more
 * events come back through refreshOrLoadMore, which makes the same call. That call posts the page
 * number, page size 20, search text and time range. It hands the result to
 * updatePullToRefreshRecyclerView on the main thread unless onDestroy has set mIsFinish. Tapping a
 * row opens MyHiddenReportDetailsActivity with that row's hiddenTroubleSn.
 */
package com.zalvivan.doubleDefense.module.hiddenexamine;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.zalvivan.doubleDefense.module.hiddenexamine.adapter.MyHiddenReportListAdapter;
import com.zalvivan.doubleDefense.module.hiddenexamine.bean.MyHiddenReportBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我上报的隐患
 */
public class MyHiddenReportListFragment extends AnQuanBaseFragment {
    private String mHiddenTroubleSn;
    private MyHiddenReportListAdapter mAdapter;
    private EditText mSearchEt;
    private ImageView mSearchImage;
    private TextView mCalendarText;
    private PullToRefreshRecyclerView mRecyclerView;
    /**
     * Set false in onCreate and true in onDestroy. Every network callback checks it first, so a
     * response that arrives after destruction touches neither the list nor the activity.
     */
    private boolean mIsFinish;
    /**
     * Together with mEndTime, this stays null until the date picker first closes. After that it
     * holds either the picked value with ":00" appended or an empty string. The request sends it
     * as it is, null included.
     */
    private String mStarTime;
    private String mEndTime;

    /**
     * The fragment gets an empty arguments Bundle; it needs no start-up parameters.
     */
    public static MyHiddenReportListFragment newInstance() {
        Bundle args = new Bundle();
        MyHiddenReportListFragment fragment = new MyHiddenReportListFragment();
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

    /**
     * The views must be bound before initRecycleView and setListener run, because both dereference
     * these fields straight away.
     */
    @Override
    public void initViews(View view) {
        setTitle(view, "我上报的隐患");
        mSearchEt = view.findViewById(R.id.search_et);
        mSearchImage = view.findViewById(R.id.search_image);
        mCalendarText = view.findViewById(R.id.CalendarText);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        initRecycleView();
        setListener();
    }

    private void setListener() {
        mSearchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored whenever ClickUtil.isFastClick() returns false.
                if (!ClickUtil.isFastClick()) return;
                // Restarts at page 1 so the request fetches the first page for the current search
                // text instead of the page last loaded.
                mPageNum = 1;
                getMyHiddenReportList();
            }
        });
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Returning false for any other
                // action leaves it to the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    hideSoftKeyboard(mSearchEt);
                    mPageNum = 1;
                    getMyHiddenReportList();
                    return true;
                }
                return false;
            }
        });
        // This only installs the calendar text's click listener; no dialog appears until that text
        // is tapped.
        showDateDialog();
    }

    private void showDateDialog() {
        mCalendarText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtil.isFastClick()) return;
                DoubleDatePicker.showDoubleDatePickerDialog(getActivity(), null, null, TimeUtils.getCurrentDateFormat(), true, new DoubleDateSelectDialog.OnDateSelectFinished() {
                    @Override
                    public void onSelectFinished(String begin, String end) {
                        // Each picked value gets ":00" appended. The same strings are shown on two
                        // lines and stored for the request, so the label and the sent range always
                        // match.
                        mCalendarText.setText(begin + ":00" + "\n" + end + ":00");
                        mStarTime = begin + ":00";
                        mEndTime = end + ":00";
                        mPageNum = 1;
                        getMyHiddenReportList();
                    }

                    @Override
                    public void onSelectDismiss() {
                        mCalendarText.setText("");
                        mStarTime = "";
                        mEndTime = "";
                        mPageNum = 1;
                        getMyHiddenReportList();
                    }
                });
            }
        });
    }

    private void initRecycleView() {
        mRecyclerView.setLinearLayout();
        // Registers the base class's pull and load-more handling on this list; those events end up
        // in refreshOrLoadMore.
        setOnPullLoadMoreListener(mRecyclerView);
        mAdapter = new MyHiddenReportListAdapter(getActivity());
        mAdapter.setOnItemChildrenClickListener(new MyHiddenReportListAdapter.OnItemChildrenClickListener() {
            @Override
            public void onItemClick(int index,MyHiddenReportBean bean) {
                if (!ClickUtil.isFastClick()) return;
                Bundle bundle=new Bundle();
                // The detail screen receives only the tapped row's serial number, under the key
                // "hiddenTroubleSn".
                bundle.putString("hiddenTroubleSn",bean.getHiddenTroubleSn());
                jumpActivity(MyHiddenReportDetailsActivity.class,bundle,false);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Giving the list focus at setup means it, rather than the search field, holds focus once
        // the view is built.
        mRecyclerView.setFocusable(true);
        mRecyclerView.setFocusableInTouchMode(true);
        mRecyclerView.requestFocus();
    }

    @Override
    public void refreshOrLoadMore() {
        // The page number is not changed here; the request uses whatever mPageNum currently holds.
        getMyHiddenReportList();
    }

    private void getMyHiddenReportList() {
        Map<String,Object> map = new HashMap<>(16);
        map.put("current",mPageNum);
        map.put("size",20);
        // The search text is always sent, even when the field is empty.
        map.put("hiddenTroubleNumber",mSearchEt.getText().toString());
        map.put("startTime",mStarTime);
        map.put("endTime",mEndTime);
        // The call runs on an IO thread and its callbacks run on the Android main thread, where
        // the list views may be updated.
        HttpLayer.getInstance().getHiddenExamineApi().getMyHiddenReportList(BaseApplication.getInstance().getAuthToken(), HttpLayer
                .createRequestBody(map)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(RxHttpResult.subscriberResponseWithPage(new
                                                                                                                     RxHttpResult.PageHttpCallback<List<MyHiddenReportBean>>() {
            @Override
            public void onSucccess(int total, List<MyHiddenReportBean> data, String msg) {
                if (mIsFinish)return;
                // The server's total is passed with the page data so the list can update against
                // the overall count.
                updatePullToRefreshRecyclerView(mRecyclerView, mAdapter, data, total, R.drawable.empty, "暂无隐患");
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                if (mIsFinish)return;
                // A failure is shown as no data with a total of 0, using the same empty image and
                // text as an empty result.
                updatePullToRefreshRecyclerView(mRecyclerView, mAdapter, null, 0, R.drawable.empty, "暂无隐患");
            }

            @Override
            public void onNextError(int errorCode,String message) {
                if (mIsFinish)return;
                // On this error path the user is logged out through LoginTask.ExitLogin, whatever
                // the error code.
                LoginTask.ExitLogin(getActivity());
            }
        }));
    }

    @Override
    public void initData() {
       // The first load uses the current mPageNum and whatever filters are set, which are empty at
       // that point.
       getMyHiddenReportList();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_hidden_my_report_list;
    }
}
