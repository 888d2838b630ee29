/*
 * Shows one of three paged duty lists, picked by the "title" argument that newInstant stores.
 * initViews binds the views and calls setValue, which turns the title into mState and mIsRelease,
 * shows either the text search row or the date picker row, and requests the first page. initData
 * then builds the adapter from that mState, so the title must be resolved before initData runs.
 * Every load goes through getList, which posts a request for a page of 20 items and hands the
 * result to updatePullToRefreshRecyclerView. A picked date, a keyboard search action or a sticky
 * update event each restart from page 1.
 */
package com.zalvivan.doubleDefense.module.notice;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.component.pulltorefresh.PullToRefreshRecyclerView;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.datechoosewheelviewdemo.DateChooseWheelViewDialog;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.notice.adapter.OnePostOnePeriodListAdapter;
import com.zalvivan.doubleDefense.module.notice.bean.OnePostOnePeriodBean;
import com.zalvivan.doubleDefense.module.notice.event.OnePostOnePeriodDetailEvent;
import com.zalvivan.doubleDefense.module.notice.event.OnePostOnePeriodUpdateEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ViewpagerNoticeListFragment extends AnQuanBaseFragment {

    private PullToRefreshRecyclerView mListView;
    private OnePostOnePeriodListAdapter adapter;
    private RelativeLayout mSearchLayout;
    private TextView mSearchView;
    private EditText mSearchEtView;
    private boolean isUIVisible;
    private String mTitle;
    private boolean isLoading = false;
    /**
     * When true, the request filters by month using the typed text in mSearchEtView, and the date
     * picker hides its day column. When false, it filters by startTime using the picker label
     * mSearchView.
     */
    private boolean mIsRelease;
    private LinearLayout mSearchResultLayout;
    private int mState;//0:履职记录卡 1:履职总结列表 2:奖惩记录列表
    private RegularFontTextView mSearchComfig;

    /**
     * The title is the only argument. setValue compares it case-insensitively against three fixed
     * strings, so a title matching none of them leaves mState at 0, sends no first request and
     * keeps the layout's own visibility.
     */
    public static ViewpagerNoticeListFragment newInstant(String title) {
        Bundle bundle = new Bundle();
        ViewpagerNoticeListFragment item = new ViewpagerNoticeListFragment();
        bundle.putString("title", title);
        item.setArguments(bundle);
        return item;
    }

    @Override
    public void initViews(View view) {
        mListView = view.findViewById(R.id.taskListView);
        mSearchLayout = view.findViewById(R.id.search_layout);
        mSearchResultLayout = view.findViewById(R.id.result_layout);
        mSearchView = view.findViewById(R.id.search);
        mSearchEtView = view.findViewById(R.id.search_et);
        setValue();
    }

    @Override
    public void initData() {
        // The adapter copies mState once here; later changes to mState do not reach the rows it
        // binds.
        adapter = new OnePostOnePeriodListAdapter(getActivity(), mState);
        mListView.setLinearLayout();
        mListView.setAdapter(adapter);
        setOnPullLoadMoreListener(mListView);
        mListView.setFocusable(true);
        mListView.setFocusableInTouchMode(true);
        mListView.requestFocus();
        adapter.setOnItemChildrenClickListener(new OnePostOnePeriodListAdapter.OnItemChildrenClickListener() {
            @Override
            public void onItemClick(int position, OnePostOnePeriodBean onePostOnePeriodBean) {
                // The tap goes on only when isFastClick() returns true; any other tap is dropped.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // The chosen bean and mState reach the detail screen through the event bus rather
                // than a Bundle, and they are posted before the jump.
                EventBusUtils.post(new OnePostOnePeriodDetailEvent(mState, onePostOnePeriodBean));
                jumpActivity(OnePostOnePeriodDetailActivity.class, false);
            }
        });
        mSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                DateChooseWheelViewDialog dateChooseDialog = new DateChooseWheelViewDialog(getActivity(), new DateChooseWheelViewDialog.DateChooseInterface() {
                    @Override
                    public void getDateTime(String time, boolean longTime) {
                        // The picked text becomes the startTime filter that getList reads back
                        // from mSearchView, and paging restarts from 1.
                        mSearchView.setText(time);
                        mPageNum = 1;
                        getList(mPageNum);
                    }
                });
                // Only a date is offered. In month mode the day column is also hidden, leaving a
                // year and month pick.
                dateChooseDialog.setTimePickerGone(true);
                if (mIsRelease) {
                    dateChooseDialog.setDayGone(true);
                } else {
                    dateChooseDialog.setDayGone(false);
                }
                dateChooseDialog.setDateDialogTitle("选择时间");   //日期选择框标题
                //显示时间选择框
                dateChooseDialog.showDateChooseDialog();
            }
        });

        mSearchEtView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only IME_ACTION_SEARCH is consumed, and it starts again from page 1. Other
                // actions return false and fall through to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mPageNum = 1;
                    getList(mPageNum);
                    return true;
                }
                return false;
            }
        });
    }

    private void setValue() {
        // getString("title") must not return null here, since equalsIgnoreCase is called on its
        // result.
        if (getArguments().getString("title").equalsIgnoreCase("履职总结")) {
            mState = 1;
            mIsRelease = true;
            mSearchResultLayout.setVisibility(View.VISIBLE);
            mSearchLayout.setVisibility(View.GONE);
            getList(mPageNum);
        } else if (getArguments().getString("title").equalsIgnoreCase("履职记录卡")) {
            mState = 0;
            mIsRelease = false;
            mSearchResultLayout.setVisibility(View.GONE);
            mSearchLayout.setVisibility(View.VISIBLE);
            getList(mPageNum);
        } else if (getArguments().getString("title").equalsIgnoreCase("奖惩记录")) {
            mState = 2;
            mIsRelease = false;
            mSearchResultLayout.setVisibility(View.GONE);
            mSearchLayout.setVisibility(View.VISIBLE);
            getList(mPageNum);
        }
    }

    @Override
    public void refreshOrLoadMore() {
        // Reloads whatever page mPageNum currently holds; this method does not advance it.
        getList(mPageNum);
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
     * With sticky delivery, an update posted before this fragment registered still arrives once it
     * registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onOnePostOnePeriodUpdateEvent(OnePostOnePeriodUpdateEvent event) {
        // Returning before removeEvent leaves the sticky event in place, so a later registration
        // receives it again rather than losing it.
        if (!isCreate() || isFinish() || event == null) {
            return;
        }
        // Removing the sticky copy makes each update trigger one reload rather than one on every
        // re-registration.
        EventBusUtils.removeEvent(event);
        if (event != null) {
            mPageNum = 1;
            getList(mPageNum);
        }
    }

    /**
     * 说明：履职列表
     */
    public void getList(int pageNum) {
        // Example: on the first load of the month-filtered tab (type 1), the body holds current=1,
        // size=20, type=1, the user's userSn and month set to the typed text. The other tabs send
        // startTime in place of month.
        HashMap map = new HashMap();
        map.put("current", pageNum);
        map.put("size", 20);
        map.put("type", mState);
        map.put("userSn", BaseApplication.getInstance().getUserInfo().getUser().getUserSn());
        if (mIsRelease) {
            map.put("month", mSearchEtView.getText().toString());
        } else {
            map.put("startTime", mSearchView.getText().toString());
        }
        if (mState == 2) {
            map.put("userSn", BaseApplication.getInstance().getUserInfo().getUser().getUserSn());
        }
        // The request runs on the IO scheduler and its callbacks run on the main thread, which the
        // view updates inside them need.
        HttpLayer.getInstance().getNoticeApi().getdutySummaryList(BaseApplication.getInstance().getAuthToken(),
                HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<OnePostOnePeriodBean>>() {
                    @Override
                    public void onSucccess(int page, List<OnePostOnePeriodBean> onePostOnePeriodBeanList, String remark) {
                        // The page number reported by the response, not the requested one, is
                        // passed on with the list.
                        updatePullToRefreshRecyclerView(mListView, adapter, onePostOnePeriodBeanList, page, R.drawable.empty, getString(R.string.empty_noData));
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // On failure, a null list with page 0 is passed, along with the same
                        // empty-state image and text as on success.
                        updatePullToRefreshRecyclerView(mListView, adapter, null, 0, R.drawable.empty, getString(R.string.empty_noData));
                    }

                    @Override
                    public void onNextError(int code, String errorMessage) {
                        // This error path shows the message and then logs the user out through
                        // LoginTask.ExitLogin.
                        showToast(errorMessage);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.one_post_one_period_list;
    }
}
