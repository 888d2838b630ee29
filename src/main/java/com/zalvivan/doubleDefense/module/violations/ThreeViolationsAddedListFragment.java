/*
 * Lists filed three-violations reports and lets the user filter them by review status. initViews
 * wires up the pull-to-refresh list, the status drop-down and the add button. initData and
 * refreshOrLoadMore both call getThreeViolations, which posts page and date parameters to the
 * unsafe-behaviour list endpoint and passes the results to setValue. While a status is chosen,
 * page 1 is requested with size -1 and the returned rows are filtered on the client by
 * investigateUnit. mIsFirst makes onResume reload only after a return from the add screen.
 */
package com.zalvivan.doubleDefense.module.violations;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.component.popupwindow.MyPopupWindow;
import com.dortevio.mobile.component.pulltorefresh.PullToRefreshRecyclerView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.risklist.adapter.RiskFileNameAdapter;
import com.zalvivan.doubleDefense.module.violations.adapter.ThreeViolationsListAdapter;
import com.zalvivan.doubleDefense.module.violations.bean.ThreeViolationsBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 三违的添报
 */
public class ThreeViolationsAddedListFragment extends AnQuanBaseFragment {
    private LinearLayout mStateLayout;
    private LinearLayout mDataLayout;
    private TextView mDataTv;
    private TextView mStateTv;
    private View mViewLine;
    private TextView mAddedBtn;
    private ListView mFilterOptionsLV;
    private MyPopupWindow mOptionsPopupWindow;
    private PullToRefreshRecyclerView mRecyclerView;
    private ThreeViolationsListAdapter mAdapter;
    /**
     * Sent as violationDate with each request.
     */
    private String mData;
    /**
     * Id of the chosen status option, read by getList only while mIsSelectState is true.
     */
    private String mState;
    /**
     * Ids and names share indexes and feed the status drop-down; getList compares mState against
     * these ids.
     */
    private String[] mModeArray = {"0", "1", "2"};
    private String[] mModeArrayName = {"审核中", "三违", "非三违"};
    /**
     * True while a status filter is active; it switches getThreeViolations to page 1 with size -1,
     * and makes setValue filter locally.
     */
    private boolean mIsSelectState = false;
    /**
     * Starts false, so the first resume leaves the first load to initData. It is set true before
     * opening the add screen and false before opening details.
     */
    private boolean mIsFirst = false;


    public static ThreeViolationsAddedListFragment newInstance() {
        Bundle bundle = new Bundle();
        ThreeViolationsAddedListFragment fragment = new ThreeViolationsAddedListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_three_violations_added_list;
    }

    @Override
    public void initViews(View view) {
        setTitle(view, "三违填报");
        mDataLayout = view.findViewById(R.id.data_layout);
        mDataTv = view.findViewById(R.id.data_tv);
        mStateLayout = view.findViewById(R.id.state_layout);
        mStateTv = view.findViewById(R.id.state_tv);
        mAddedBtn = view.findViewById(R.id.add_tv);
        mViewLine = view.findViewById(R.id.layout_filter_items_line);
        mRecyclerView = view.findViewById(R.id.recycleView);
        // The popup and its ListView are built here; showOptionsPopupWindow returns early if the
        // popup does not exist.
        initOptionsPopupWindow();
        setOnClick();
        initRecycleView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mIsFirst) getThreeViolations();
    }

    private void initRecycleView() {
        mRecyclerView.setLinearLayout();
        setOnPullLoadMoreListener(mRecyclerView);
        mAdapter = new ThreeViolationsListAdapter(getActivity(), 2);
        mAdapter.setOnItemChildrenClickListener(new ThreeViolationsListAdapter.OnItemChildrenClickListener() {
            @Override
            public void onItemDetailsClick(int position, ThreeViolationsBean bean) {
                // Clearing the flag keeps onResume from refetching when the user comes back from
                // details.
                mIsFirst = false;
                //是否能重新编辑
                boolean isExamine = DataUtils.isEmpty(bean.getInvestigateUnit()) || bean.getInvestigateUnit().equals("false");
                // The keys unsafeBehaviorSn and isExamine are the ones
                // ThreeViolationsDetailsActivity reads from its extras.
                Bundle bundle = new Bundle();
                bundle.putString("unsafeBehaviorSn", bean.getUnsafeBehaviorSn());
                bundle.putBoolean("isExamine", isExamine);
                jumpActivity(ThreeViolationsDetailsActivity.class, bundle, false);
            }

            @Override
            public void onItemExamineClick(int position, ThreeViolationsBean bean) {

            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setFocusable(true);
        mRecyclerView.setFocusableInTouchMode(true);
        mRecyclerView.requestFocus();
    }

    private void setOnClick() {
        mAddedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsFirst = true;
                jumpActivity(ThreeViolationsAddedActivity.class, false);
            }
        });
        mDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap is dropped when ClickUtil.isFastClick returns false; otherwise the date
                // label turns orange and the status label grey, the reverse of the status click.
                if (!ClickUtil.isFastClick()) return;
                mStateTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
                mDataTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_fb7126));
            }
        });

        mStateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDataTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
                mStateTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_fb7126));
                // Each tap rebuilds the adapter and the item listener from the two arrays before
                // the drop-down is shown.
                showOptionsPopupWindow(mModeArray, mModeArrayName);
            }
        });
    }

    /**
     * Position 0 clears the filter and restores the "状态" label. Any other position stores the
     * adapter's id at that position in mState and shows its name. Either way the page is reset to
     * 1 and the list is fetched again.
     */
    private void showOptionsPopupWindow(String[] mModeArray, String[] mModeArrayName) {
        if (mOptionsPopupWindow == null) {
            return;
        }
        final RiskFileNameAdapter adapter = new RiskFileNameAdapter(getActivity(), mModeArrayName, mModeArray);
        mFilterOptionsLV.setAdapter(adapter);
        mFilterOptionsLV.setOnItemClickListener((parent, view, position, id) -> {
            if (position == 0) {
                mIsSelectState = false;
                updateTextView(mStateTv, "状态");
            } else {
                mState = adapter.getOptionIdList().get(position);
                mIsSelectState = true;
                updateTextView(mStateTv, adapter.getOptionNameList().get(position));
            }
            dismissOptionsPopupWindow();
            mPageNum = 1;
            getThreeViolations();
        });
        // Dismissing first means showAsDropDown is never called on a popup that is already open.
        dismissOptionsPopupWindow();
        mOptionsPopupWindow.showAsDropDown(mViewLine);
    }

    private void updateTextView(TextView mTextView, String selectType) {
        mTextView.setText(selectType);
    }

    private void initOptionsPopupWindow() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_risk_options_popupwindow, null);
        View outsideView = view.findViewById(R.id.view_options_outside);
        mFilterOptionsLV = (ListView) view.findViewById(R.id.lv_options);

        // The popup fills the screen, so tapping the area around the option list closes it.
        outsideView.setOnClickListener(v -> dismissOptionsPopupWindow());
        mOptionsPopupWindow = new MyPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
    }

    /**
     * Does nothing when the popup does not exist or is not showing.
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

    @Override
    public void initData() {
        getThreeViolations();
    }

    @Override
    public void refreshOrLoadMore() {
        getThreeViolations();
    }

    /**
     * With no filter it requests page mPageNum with 20 rows; with a filter it requests page 1 with
     * size -1 and leaves the filtering to getList. The request runs on the io scheduler, and the
     * callbacks run on the main thread.
     */
    private void getThreeViolations() {
        Map<String, Object> paramMap = new HashMap<>(16);
        if (mIsSelectState) {
            paramMap.put("current", 1);
            paramMap.put("size", -1);
        } else {
            paramMap.put("current", mPageNum);
            paramMap.put("size", 20);
        }
        paramMap.put("violationDate", mData);
        // The auth token is passed as its own argument, and the parameter map is turned into the
        // request body by createRequestBody.
        HttpLayer.getInstance().getRiskApi().getUnsafeList(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(paramMap)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<ThreeViolationsBean>>() {
                            @Override
                            public void onSucccess(int allCount, List<ThreeViolationsBean> dataList, String msg) {
                                // Each callback returns early when isFinshed reports true, so no
                                // view is updated then.
                                if (isFinshed()) return;
                                setValue(dataList, allCount);
                            }

                            @Override
                            public void onFailed(int code, String msg) {
                                if (isFinshed()) return;
                                // A failure shows the empty state: no list, a count of 0, the
                                // empty drawable and "暂无数据".
                                updatePullToRefreshRecyclerView(mRecyclerView, mAdapter,
                                        null, 0, R.drawable.empty, "暂无数据");
                            }

                            @Override
                            public void onNextError(int code, String msg) {
                                if (isFinshed()) return;
                                // onNextError logs the user out through LoginTask.ExitLogin rather
                                // than showing a message.
                                LoginTask.ExitLogin(getActivity());
                            }
                        }));
    }

    /**
     * allCount is passed through unchanged even after local filtering.
     */
    private void setValue(List<ThreeViolationsBean> dataList, int allCount) {
        List<ThreeViolationsBean> list = dataList;
        if (mIsSelectState) list = getList(dataList);
        updatePullToRefreshRecyclerView(mRecyclerView, mAdapter,
                list, allCount, R.drawable.empty, "暂无数据");
    }

    /**
     * Keeps rows by investigateUnit. For "0" it keeps empty values; for "1" it keeps non-empty
     * values other than "false"; for any other id it keeps non-empty "false". Example: units
     * [empty, "x", "false"] give [empty] for "0", ["x"] for "1" and ["false"] for "2". It is only
     * called while mIsSelectState is true, and the popup sets that flag together with mState.
     */
    private List<ThreeViolationsBean> getList(List<ThreeViolationsBean> dataList) {
        List<ThreeViolationsBean> list = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            if (mState.equals("0")) {
                //审核中
                if (DataUtils.isEmpty(dataList.get(i).getInvestigateUnit())) {
                    list.add(dataList.get(i));
                }
            } else if (mState.equals("1")) {
                //三违
                if (!DataUtils.isEmpty(dataList.get(i).getInvestigateUnit()) && !dataList.get(i).getInvestigateUnit().equals("false")) {
                    list.add(dataList.get(i));
                }
            } else {
                //非三违
                if (!DataUtils.isEmpty(dataList.get(i).getInvestigateUnit()) && dataList.get(i).getInvestigateUnit().equals("false")) {
                    list.add(dataList.get(i));
                }
            }

        }
        return list;
    }


}
