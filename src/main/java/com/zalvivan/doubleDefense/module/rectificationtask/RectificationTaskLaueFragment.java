/*
 * Shows a paged, searchable list of hidden-trouble items for rectification, filtered by three
 * selectable headers whose selection sets mType (0, 1 or 2), which is sent as the request's type.
 * getHiddenExamineList posts the page number, a page size of 20, the search text and the type,
 * then hands the result to the inherited pull-to-refresh helper. getNumber fetches the wait and
 * reject counts for two badge views. Both run in initData, again on each resume once mIsFirst is
 * set, and on a BackPageEvent that does not ask for the back jump. Item callbacks open the lessee
 * detail, lessee or rectification detail screens, and every network callback returns early once
 * onDestroy has set mIsFinish.
 */
package com.zalvivan.doubleDefense.module.rectificationtask;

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
import com.dortevio.mobile.component.pulltorefresh.PullToRefreshRecyclerView;
import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.hiddenexamine.bean.HiddenExamine;
import com.zalvivan.doubleDefense.module.mine.event.BackPageEvent;
import com.zalvivan.doubleDefense.module.rectificationtask.adapter.RectificationTaskLaueListAdapter;
import com.zalvivan.doubleDefense.module.rectificationtask.bean.RectificationTaskNumberBean;
import com.zalvivan.doubleDefense.module.splash.ui.SplashActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 整改任务下发
 * **/
public class RectificationTaskLaueFragment extends AnQuanBaseFragment {

    private RelativeLayout mNoExamineBt;
    private TextView mNoExamineTv;
    private View mNoExamineLine;
    private PullToRefreshRecyclerView mRecyclerView;
    private RelativeLayout mYesExamineBt;
    private TextView mYesExamineTv;
    private View mYesExamineLine;
    private RelativeLayout mReportBt;
    private TextView mReportTv;
    private View mReportLine;
    /**
     * Selected filter sent as "type": 0 from setNoExamineSelected, 1 from setReportSelected and 2
     * from setYesExamineSelected; it starts at 0.
     */
    private int mType = 0;
    private RectificationTaskLaueListAdapter mAdapter;
    private EditText mSerachEt;
    private ImageView mSearchImage;
    /**
     * Badge for the wait count from getNumber; mYesNumber shows the reject count.
     */
    private MediumFontTextView mNoNumber;
    private MediumFontTextView mYesNumber;

    public static RectificationTaskLaueFragment newInstance() {
        Bundle args = new Bundle();
        RectificationTaskLaueFragment fragment = new RectificationTaskLaueFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set in onDestroy; the network callbacks check it so they neither update views nor start a
     * logout after the fragment is destroyed.
     */
    private boolean mIsFinish;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsFinish = false;
        // Reset on each creation, so the resume-time reload starts only after a report item has
        // been opened.
        mIsFirst = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mIsFinish = true;
    }

    @Override
    public void initViews(View view) {
        setTitle(view, "整改任务下发");
        mNoExamineBt = view.findViewById(R.id.hidden_examine_no_layout);
        mNoExamineTv = view.findViewById(R.id.hidden_examine_no_tv);
        mNoExamineLine = view.findViewById(R.id.hidden_examine_no_line);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mYesExamineBt = view.findViewById(R.id.hidden_examine_yes_layout);
        mYesExamineTv = view.findViewById(R.id.hidden_examine_yes_tv);
        mYesExamineLine = view.findViewById(R.id.hidden_examine_yes_line);
        mReportBt = view.findViewById(R.id.hidden_examine_reported_layout);
        mReportTv = view.findViewById(R.id.hidden_examine_reported_tv);
        mReportLine = view.findViewById(R.id.hidden_examine_reported_line);
        mSerachEt = view.findViewById(R.id.search_et);
        mSearchImage = view.findViewById(R.id.search_image);
        mNoNumber = view.findViewById(R.id.plan_examine_no_number);
        mYesNumber = view.findViewById(R.id.plan_reported_number);
        // Both steps use the views bound above, so they must come after the lookups.
        initRecycleView();
        setListener();
    }

    private void initRecycleView() {
        mRecyclerView.setLinearLayout();
        // Hooks up the inherited pull and load-more handling; refreshOrLoadMore below is the
        // override that reloads the list.
        setOnPullLoadMoreListener(mRecyclerView);
        mAdapter = new RectificationTaskLaueListAdapter(getActivity());
        mAdapter.setOnItemChildrenClickListener(new RectificationTaskLaueListAdapter.OnItemChildrenClickListener() {
            @Override
            public void onItemClick(int position, HiddenExamine bean) {
                // Navigates only when ClickUtil.isFastClick() returns true; otherwise the tap is
                // dropped. The other two item callbacks use the same gate.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                // Passes the item's hiddenTroubleSn, not its task sn, under the key
                // hiddenTroubleTaskSn.
                bundle.putSerializable("hiddenTroubleTaskSn", bean.getHiddenTroubleSn());
                jumpActivity(RectificationTaskLesseeDetailsActivity.class, bundle, false);
            }

            @Override
            public void onItemClickReport(int position, HiddenExamine bean) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // Marks that a report screen was opened, so onResume reloads the counts and the
                // list on return; the flag is never cleared afterwards, so every later resume
                // reloads as well.
                mIsFirst = true;
                Bundle bundle = new Bundle();
                bundle.putString("hiddenTroubleTaskSn", bean.getHiddenTroubleSn());
                bundle.putString("taskSn", bean.getHiddenTroubleTaskSn());
                // isReport is true only for status 0; for example, status 1 opens the same screen
                // with isReport false. RectificationTaskLesseeActivity reads all three keys.
                bundle.putBoolean("isReport",bean.getHiddenTroubleTaskStatus() == 0);

                jumpActivity(RectificationTaskLesseeActivity.class, bundle, false);
            }

            @Override
            public void onItemClickDetails(int position, HiddenExamine bean) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("hiddenTroubleTaskSn", bean.getHiddenTroubleSn());
                // RectificationDetailsActivity reads this key with getString.
                jumpActivity(RectificationDetailsActivity.class, bundle, false);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setFocusable(true);
        mRecyclerView.setFocusableInTouchMode(true);
        mRecyclerView.requestFocus();
    }

    private void setListener() {
        mNoExamineBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setNoExamineSelected();
            }
        });
        mYesExamineBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setYesExamineSelected();
            }
        });
        mReportBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setReportSelected();
            }
        });
        mSearchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new search starts at page 1, so the query is paged from its beginning.
                mPageNum = 1;
                getHiddenExamineList();
            }
        });
        mSerachEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 键盘的搜索键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Hides the keyboard, restarts at page 1 and loads; returning true consumes
                    // the search action, while any other action returns false and falls through to
                    // default handling.
                    hideSoftKeyboard(mSerachEt);
                    mPageNum = 1;
                    getHiddenExamineList();
                    return true;
                }
                return false;
            }
        });
    }

    private boolean mIsFirst;

    @Override
    public void onResume() {
        super.onResume();
        // Skipped until mIsFirst is set, because initData performs the first load; after that each
        // resume refetches the counts and the list.
        if (mIsFirst) {
            getNumber();
            getHiddenExamineList();

        }
    }

    @Override
    public void initData() {
        // Counts and list are fetched independently, and neither waits for the other.
        getNumber();
        getHiddenExamineList();
    }

    /**
     * Highlights this header and greys the other two, hiding their underlines. Each of the three
     * selectors sets its type, resets to page 1 and clears the search text before reloading, so a
     * switch never carries an old page or query into the new filter.
     */
    private void setNoExamineSelected() {
        mNoExamineTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_fb7126));
        mNoExamineLine.setVisibility(View.VISIBLE);
        mYesExamineTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
        mYesExamineLine.setVisibility(View.GONE);
        mReportTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
        mReportLine.setVisibility(View.GONE);
        mType = 0;
        mPageNum = 1;
        mSerachEt.setText("");
        // Hides the keyboard only when it is showing.
        if (isSHowKeyboard(getActivity(), mSerachEt)) {
            hideSoftKeyboard(mSerachEt);
        }
        getHiddenExamineList();
    }

    private void setReportSelected() {
        mNoExamineTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
        mNoExamineLine.setVisibility(View.GONE);
        mYesExamineTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
        mYesExamineLine.setVisibility(View.GONE);
        mReportTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_fb7126));
        mReportLine.setVisibility(View.VISIBLE);
        // Same steps as setNoExamineSelected, with type 1.
        mType = 1;
        mPageNum = 1;
        mSerachEt.setText("");
        if (isSHowKeyboard(getActivity(), mSerachEt)) {
            hideSoftKeyboard(mSerachEt);
        }
        getHiddenExamineList();
    }

    private void setYesExamineSelected() {
        mNoExamineTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
        mNoExamineLine.setVisibility(View.GONE);
        mYesExamineTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_fb7126));
        mYesExamineLine.setVisibility(View.VISIBLE);
        mReportTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
        mReportLine.setVisibility(View.GONE);
        // Same steps as setNoExamineSelected, with type 2.
        mType = 2;
        mPageNum = 1;
        mSerachEt.setText("");
        if (isSHowKeyboard(getActivity(), mSerachEt)) {
            hideSoftKeyboard(mSerachEt);
        }
        getHiddenExamineList();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_hidden_rectification_task_laue_list;
    }

    /**
     * 注册
     */
    @Override
    public void registerEventBus() {
        EventBusUtils.registerEventBus(this);
    }

    /**
     * 注销
     */
    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }

    // 为 true 时返回键跳转到启动页
    private boolean BackPageEvent = false;

    /**
     * Sticky subscriber, so a BackPageEvent posted before registration still arrives, and it is
     * removed after handling. A back-page event sets the splash flag for onBackPressed, while any
     * other reloads the counts and the list for the current filter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onBackPageEvent(BackPageEvent event) {
        if (!isCreate()) {
            return;
        }
        if (event != null) {
            EventBusUtils.removeEvent(event);
            if (event.isBackPageEvent()) {
                Log.d("LXX-----", "BackPageEvent");
                BackPageEvent = true;
                setPushBack(BackPageEvent);
            } else {
                getNumber();

                getHiddenExamineList();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back opens SplashActivity only after a BackPageEvent has set the flag, and only once the
        // normal back handling has run.
        if (BackPageEvent) {

            jumpActivity(SplashActivity.class, true);  // 页面跳转
        }
    }

    /**
     * Reloads using mPageNum as it stands when the pull handling calls this.
     */
    @Override
    public void refreshOrLoadMore() {
        getHiddenExamineList();
    }

    /**
     * Example body: current 1, size 20, hiddenTroubleNumber from the search box, and type 2 after
     * setYesExamineSelected. HttpLayer.createRequestBody builds the body, and the reply, with a
     * total used for paging, is handled on the main thread.
     */
    private void getHiddenExamineList() {
        Map<String, Object> map = new HashMap<>(16);
        map.put("current", mPageNum);
        map.put("size", 20);
        map.put("hiddenTroubleNumber", mSerachEt.getText().toString());
        map.put("type", mType);
        HttpLayer
                .getInstance()
                .getHiddenExamineApi()
                .getHiddenRectificationTaskList(BaseApplication
                        .getInstance().getAuthToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<HiddenExamine>>() {
                    @Override
                    public void onSucccess(int total, List<HiddenExamine> data, String message) {
                        if (mIsFinish) {
                            return;
                        }
                        updatePullToRefreshRecyclerView(mRecyclerView, mAdapter, data, total,
                                R.drawable.empty,
                                "暂无隐患");
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (mIsFinish) {
                            return;
                        }
                        // On failure the adapter is still updated, with no data and a zero total,
                        // using the same drawable and text as the success path.
                        updatePullToRefreshRecyclerView(mRecyclerView, mAdapter, null, 0,
                                R.drawable.empty,
                                "暂无隐患");
                    }

                    @Override
                    public void onNextError(int error, String message) {
                        if (mIsFinish) {
                            return;
                        }
                        // Goes straight to LoginTask.ExitLogin without showing the message.
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * Fetches the wait and reject counts for the two number views on an io thread and applies them
     * on the main thread.
     */
    private void getNumber() {
        HttpLayer
                .getInstance()
                .getHiddenExamineApi()
                .getHiddenTaskNumber(BaseApplication.getInstance().getAuthToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<RectificationTaskNumberBean>() {
                    @Override
                    public void onSucccess(RectificationTaskNumberBean data, String message) {
                        if (mIsFinish) {
                            return;
                        }

                        // A null body leaves both badges as they were.
                        if (data == null) {
                            return;
                        }

                        if (data.getWait() > 0) {
                            mNoNumber.setVisibility(View.VISIBLE);
                            // Caps the label: 150 shows "99+", 99 shows "99", and 0 or less hides
                            // the view.
                            if (data.getWait() > 99) {
                                mNoNumber.setText("99+");
                            } else {
                                mNoNumber.setText("" + data.getWait());
                            }
                        } else {
                            mNoNumber.setVisibility(View.GONE);
                        }
                        // The reject count on mYesNumber follows the same rule.
                        if (data.getReject() > 0) {
                            mYesNumber.setVisibility(View.VISIBLE);
                            if (data.getReject() > 99) {
                                mYesNumber.setText("99+");
                            } else {
                                mYesNumber.setText("" + data.getReject());
                            }
                        } else {
                            mYesNumber.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onFailed(int code, String message) {
                        // A failure leaves the badges unchanged.
                        if (mIsFinish) {
                            return;
                        }
                    }

                    @Override
                    public void onNextError(int error, String message) {
                        if (mIsFinish) {
                            return;
                        }
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }


}
