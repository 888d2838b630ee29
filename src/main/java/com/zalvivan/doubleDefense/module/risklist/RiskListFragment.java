/*
 * Shows a paged list of risk items in one of two modes, chosen by the "isPost" argument. When it
 * is "true", only the post risk list is fetched, with no filters, and the filter bar is hidden.
 * Otherwise departments are loaded and the general list is fetched with year, point type,
 * department, user and grade filters. Each filter button sets mFilterType, highlights its label
 * and opens one shared popup list. Picking a row writes one filter field and reloads page 1. Every
 * network callback checks mIsFinish first, so nothing touches the views once onDestroy has run.
 */
package com.zalvivan.doubleDefense.module.risklist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.zalvivan.doubleDefense.module.hiddenexamine.bean.HiddenExamine;
import com.zalvivan.doubleDefense.module.risklist.adapter.RiskFileNameAdapter;
import com.zalvivan.doubleDefense.module.risklist.adapter.RiskListAdapter;
import com.zalvivan.doubleDefense.module.risklist.bean.RiskDepartment;
import com.zalvivan.doubleDefense.module.risklist.bean.RiskList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RiskListFragment extends AnQuanBaseFragment {

    private LinearLayout mYearBt, mModeBt, mAllLayout, mGradLayout,mTitleLayout;
    private RelativeLayout mDepartmentBt;
    private TextView mYearTv, mModeTv, mDepartmentTv,mAllTv,mGradTv;
    private View mViewLayout;
    private PullToRefreshRecyclerView mRecyclerView;
    /**
     * Empty string means this filter is cleared; it is sent to the server as-is in getRiskList.
     */
    private String mMode = "";//风险类型
    private String mDeparTment = "";//部门id
    /**
     * Starts as the current year in initViews and is always sent, so the general list is never
     * requested without a year.
     */
    private String mYear; // 年份
    /**
     * Parallel arrays filled by getRiskDepartment. They stay null until a call returns a non-empty
     * list, and until then the department button only shows a toast.
     */
    private String[] mDepartmentIds,mDepartmentNames;

    private MyPopupWindow mOptionsPopupWindow;
    private ListView mFilterOptionsLV;
    /**
     * Records which button opened the shared popup, so its item listener knows which filter field
     * a tapped row updates. The value is one of the five constants below.
     */
    private int mFilterType;
    private static final int YEAR = 1;
    private static final int MODE = 2;
    private static final int DEPARTMENT = 3;
    private static final int ALL = 4;
    private static final int GRAD = 5;
    /**
     * Ids and names are parallel: index i of mModeArray is the id sent for the label at index i of
     * mModeArrayName.
     */
    private String[] mModeArray = {"0","1","2","3","4"};
    private String[] mModeArrayName = {"设施设备","作业活动","作业场所","工艺节点","工作岗位"};
    /**
     * A single option, so its popup shows one row, and tapping it takes the position 0 branch in
     * showOptionsPopupWindow.
     */
    private String[] mAllArray = {"0"};
    private String[] mAllArrayName = {"我的"};

    /**
     * Empty means no user filter. initData overwrites it with the logged-in user's serial number,
     * so the first general load is limited to that user.
     */
    private String mUserSn = "";
    private String[] mRiskGradName = {"低风险","一般风险","较大风险","重大风险"};
    private String[] mRiskGradArray = {"0", "1", "2", "3"};
    private String mRiskLevel = "";

    private RiskListAdapter mAdapter;
    private String isPost;
    /**
     * Set false in onCreate and true in onDestroy. Every HTTP callback returns early when it is
     * true, so late responses neither update the list nor trigger a logout.
     */
    private boolean mIsFinish;

    private boolean mIsLocation;

    /**
     * Stores the flag as a string argument. initViews reads it back with equalsIgnoreCase("true"),
     * so any other value selects the general list.
     */
    public static RiskListFragment newInstance(String isPost) {
        Bundle args = new Bundle();
        args.putString("isPost", isPost);
        RiskListFragment fragment = new RiskListFragment();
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
        // isPost is set only here. initData and refreshOrLoadMore both read it, so they depend on
        // initViews having run first.
        if (getArguments() != null) {
            isPost = getArguments().getString("isPost");
        }
        mViewLayout = view.findViewById(R.id.layout_filter_items_line);
        mYearBt = (LinearLayout) view.findViewById(R.id.year_layout);
        mYearTv = (TextView) view.findViewById(R.id.year_tv);
        mModeBt = (LinearLayout) view.findViewById(R.id.mode_layout);
        mModeTv = (TextView) view.findViewById(R.id.mode_tv);
        mDepartmentBt = (RelativeLayout) view.findViewById(R.id.department_layout);
        mDepartmentTv = (TextView) view.findViewById(R.id.department_tv);
        mRecyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.risk_recycleView);
        mAllLayout = view.findViewById(R.id.my_layout);
        mTitleLayout = view.findViewById(R.id.title_layout);
        mAllTv = view.findViewById(R.id.my_tv);
        mGradLayout = view.findViewById(R.id.grade_layout);
        mGradTv = view.findViewById(R.id.grade_tv);
        // Post mode builds its title from the user's post name, falling back to an empty name if
        // none is set, and hides the filter bar. General mode shows the bar under a fixed title.
        if (isPost.equalsIgnoreCase("true")) {
            String PostName = BaseApplication.getInstance().getBaseSaving().getUserInfo().getUser().getPostName();
            if (PostName == null){
                PostName = "";
            }
            setTitle(view, PostName+"岗位风险");
            mTitleLayout.setVisibility(View.GONE);
        } else {
            setTitle(view, "风险清单");
            mTitleLayout.setVisibility(View.VISIBLE);
        }
        mAllTv.setText("我的");

        // Uses the plain year number, the same form getYearIdList produces as ids, rather than the
        // labelled form with the year suffix.
        mYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        initRecyclerView();
        initOptionsPopupWindow();
        setListener();

    }

    private void setListener() {
        // Each of the five listeners follows the same pattern. It records its filter type, colours
        // its own label with the highlight colour and the other four grey, then opens the shared
        // popup with its id and name arrays.
        mYearBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFilterType = YEAR;
                mModeTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
                mYearTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_fb7126));
                mDepartmentTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
                mAllTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
                mGradTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
                showOptionsPopupWindow(getYearIdList(), getYearList());
            }
        });
        mModeBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFilterType = MODE;
                mModeTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_fb7126));
                mYearTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
                mDepartmentTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
                mAllTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
                mGradTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
                showOptionsPopupWindow(mModeArray, mModeArrayName);
            }
        });
        mDepartmentBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFilterType = DEPARTMENT;
                mModeTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
                mYearTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
                mDepartmentTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_fb7126));
                mAllTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
                mGradTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
                // The department arrays are null until getRiskDepartment succeeds with data.
                // Checking here avoids opening a popup built from null arrays and shows a toast
                // instead.
                if (mDepartmentIds == null || mDepartmentIds == null){
                    showToast("暂未获取到部门数据!");
                    return;
                }
                showOptionsPopupWindow(mDepartmentIds, mDepartmentNames);
            }
        });

        mAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFilterType = ALL;
                mAllTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_fb7126));
                mModeTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
                mYearTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
                mDepartmentTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
                mGradTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
                showOptionsPopupWindow(mAllArray, mAllArrayName);
            }
        });

        mGradLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFilterType = GRAD;
                mGradTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_fb7126));
                mAllTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
                mModeTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
                mYearTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
                mDepartmentTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
                showOptionsPopupWindow(mRiskGradArray, mRiskGradName);
            }
        });

    }

    /**
     * 获取部门
     */
    private void getRiskDepartment() {
        // Runs the request on the io scheduler and delivers results on the main thread, so the
        // callbacks can safely write fields that the click listeners read.
        HttpLayer.getInstance().getRiskApi()
                .getRiskDepartment(BaseApplication.getInstance().getAuthToken(),
                        BaseApplication.getInstance().getUnitSN())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<RiskDepartment>>() {
                    @Override
                    public void onSucccess(List<RiskDepartment> data, String message) {
                        if (mIsFinish) {
                            return;
                        }
                        // On an empty or missing list, the previous department arrays are kept.
                        // Before any successful load they stay null and the button keeps showing
                        // the toast.
                        if (DataUtils.isEmpty(data)){
                            return;
                        }
                        // Names and serial numbers are filled in the same order. Index i of
                        // mDepartmentNames labels index i of mDepartmentIds.
                        List<String> nameList = new ArrayList<>();
                        List<String> snList = new ArrayList<>();
                        for (int i = 0; i < data.size(); i++) {
                            nameList.add(data.get(i).getDepartmentName());
                            snList.add(data.get(i).getDepartmentSn());
                        }
                        mDepartmentNames  = DataUtils.getArr(nameList);
                        mDepartmentIds  = DataUtils.getArr(snList);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (mIsFinish) {
                            return;
                        }
                    }

                    @Override
                    public void onNextError(int status, String message) {
                        if (mIsFinish) {
                            return;
                        }
                        LoginTask.ExitLogin(getActivity());
                    }
                }));

    }

    /**
     * 获取全部风险清单列表数据
     */
    private void getRiskList() {
        // Builds the JSON body from the current filter fields. Page size is fixed at 20 and status
        // at "1", and the page number comes from mPageNum, which a filter pick resets to 1.
        Map<String, Object> params = new HashMap<>(16);
        params.put("current", mPageNum);
        params.put("size", 20);
        params.put("riskPointType", mMode);
        params.put("year", mYear);
        params.put("identifyDepartmentSn", mDeparTment);
        params.put("status", "1");
        params.put("userSn", mUserSn);
        params.put("sourceOfDangerGrade", mRiskLevel);
        HttpLayer.getInstance().getRiskApi()
                .getRiskList(BaseApplication.getInstance().getAuthToken(),
                        HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<HiddenExamine>>() {
                    @Override
                    public void onSucccess(int totalCount, List<HiddenExamine> data, String message) {
                        if (mIsFinish) {
                            return;
                        }
                        // The total count goes with the page so the shared list helper can decide
                        // whether more pages remain.
                        updatePullToRefreshRecyclerView(mRecyclerView, mAdapter, data, totalCount, R.drawable.empty, "暂无数据");
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (mIsFinish) {
                            return;
                        }
                        // On failure, it passes null data and a total of 0 with the same empty
                        // image and text, so the list shows its empty state instead of keeping
                        // stale rows.
                        updatePullToRefreshRecyclerView(mRecyclerView, mAdapter, null, 0, R.drawable.empty, "暂无数据");
                    }

                    @Override
                    public void onNextError(int status, String message) {
                        if (mIsFinish) {
                            return;
                        }
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * 获取岗位风险清单列表数据
     */
    private void getPostRiskList() {
        // The post list sends only paging and a fixed "state" of "1". None of the filter fields
        // are included, so filter choices have no effect in this mode.
        Map<String, Object> params = new HashMap<>(16);
        params.put("current", mPageNum);
        params.put("size", 20);
        params.put("state", "1");

        HttpLayer.getInstance().getRiskApi()
                .getPostRiskList(BaseApplication.getInstance().getAuthToken(),
                        HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<HiddenExamine>>() {
                    @Override
                    public void onSucccess(int totalCount, List<HiddenExamine> data, String message) {
                        if (mIsFinish) {
                            return;
                        }
                        updatePullToRefreshRecyclerView(mRecyclerView, mAdapter, data, totalCount, R.drawable.empty, "暂无数据");
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (mIsFinish) {
                            return;
                        }
                        updatePullToRefreshRecyclerView(mRecyclerView, mAdapter, null, 0, R.drawable.empty, "暂无数据");
                    }

                    @Override
                    public void onNextError(int status, String message) {
                        if (mIsFinish) {
                            return;
                        }
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * 获取年份列表（带“年”字）
     */
    private String[] getYearList() {
        // Nine consecutive years ending at the current one. If the current year is Y, nowYear is
        // Y+1 and startYear is Y-8, so the loop runs 9 times and yields Y-8 through Y.
        int NUMBER_YEAR = 9;
        List<String> list = new ArrayList<>();
        int nowYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
        int startYear = nowYear - NUMBER_YEAR;
        for (int i = 0; i < nowYear - startYear; i++) {
            list.add(String.valueOf(startYear + i) + "年");
        }
        return list.toArray(new String[list.size()]);
    }

    /**
     * 获取年份id列表
     */
    private String[] getYearIdList() {
        // Must produce the same range and order as getYearList, because the popup pairs ids and
        // names by index.
        int NUMBER_YEAR = 9;
        List<String> list = new ArrayList<>();
        int nowYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
        int startYear = nowYear - NUMBER_YEAR;
        for (int i = 0; i < nowYear - startYear; i++) {
            list.add(String.valueOf(startYear + i));
        }
        return list.toArray(new String[list.size()]);
    }

    private void showOptionsPopupWindow(final String[] idArray, final String[] nameArray) {
        // The popup is created in initOptionsPopupWindow, called from initViews. Before that, a
        // click does nothing.
        if (mOptionsPopupWindow == null) {
            return;
        }
        // A new adapter and a new item listener are installed on every open. The listener reads
        // mFilterType when a row is tapped, so it always applies to the filter that opened this
        // popup.
        final RiskFileNameAdapter adapter = new RiskFileNameAdapter(getActivity(), nameArray, idArray);
        mFilterOptionsLV.setAdapter(adapter);
        mFilterOptionsLV.setOnItemClickListener((parent, view, position, id) -> {
            if (mFilterType == YEAR) {
                // Row 0 acts as a reset in every list. For the year, it sets mYear back to the
                // current year and shows the generic label, whichever year that row displays.
                if (position == 0) {
                    mYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
                    updateTextView(mYearTv, "年度");
                } else {
                    // Other rows take the id at the same position from the adapter's id list. For
                    // the year list, that is the plain year string, for example "Y-3" rather than
                    // its label.
                    mYear = adapter.getOptionIdList().get(position);
                    updateTextView(mYearTv, adapter.getOptionNameList().get(position));
                }
            } else if (mFilterType == MODE) {
                if (position == 0) {
                    mMode = "";
                    updateTextView(mModeTv, "风险点类型");
                } else {
                    mMode = adapter.getOptionIdList().get(position);
                    updateTextView(mModeTv, adapter.getOptionNameList().get(position));
                }
            } else if (mFilterType == DEPARTMENT) {
                if (position == 0) {
                    mDeparTment = "";
                    updateTextView(mDepartmentTv, "管控部门");
                } else {
                    mDeparTment = adapter.getOptionIdList().get(position);
                    updateTextView(mDepartmentTv, adapter.getOptionNameList().get(position));
                }
            }else if (mFilterType == ALL) {
                if (position == 0) {
                    mUserSn = "";
                    updateTextView(mAllTv, "全部");
                } else {
                    // Taking this branch restores the logged-in user's serial number, the same
                    // value initData sets.
                    mUserSn = BaseApplication.getInstance().getUserInfo().getUser().getUserSn();
                    updateTextView(mAllTv, adapter.getOptionNameList().get(position));
                }
            }else if (mFilterType == GRAD) {
                if (position == 0) {
                    mRiskLevel = "";
                    updateTextView(mGradTv, "风险等级");
                } else {
                    // The grade filter sends the selected row's display name, not the entry from
                    // mRiskGradArray.
                    mRiskLevel = adapter.getOptionNameList().get(position);
                    updateTextView(mGradTv, adapter.getOptionNameList().get(position));
                }
            }
            dismissOptionsPopupWindow();
            // The page is reset before reloading, so a new filter starts from the first page
            // instead of continuing the old paging.
            mPageNum = 1;
            // A filter pick always reloads the general list, since the filters only apply to
            // getRiskList.
            getRiskList();
        });
        // Closes the popup if it is already open, so the new list is shown as a fresh drop-down
        // under the filter bar divider.
        dismissOptionsPopupWindow();
        mOptionsPopupWindow.showAsDropDown(mViewLayout);
    }

    private void updateTextView(TextView view, String str) {
        view.setText(str);
    }

    /**
     * 初始化条件选择PopupWindow
     */
    private void initOptionsPopupWindow() {
        // The popup covers the whole screen. Its outside view closes it on tap, and the ListView
        // inside is kept in mFilterOptionsLV so each open can swap the adapter.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_risk_options_popupwindow, null);
        View viewOutside = view.findViewById(R.id.view_options_outside);
        mFilterOptionsLV = (ListView) view.findViewById(R.id.lv_options);
        viewOutside.setOnClickListener(v -> dismissOptionsPopupWindow());
        mOptionsPopupWindow = new MyPopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
    }

    /**
     * 关闭条件选择器PopupWindow
     */
    private void dismissOptionsPopupWindow() {
        // Safe to call at any time: it does nothing before the popup exists or when it is not
        // showing.
        if (mOptionsPopupWindow == null) {
            return;
        }

        if (!mOptionsPopupWindow.isShowing()) {
            return;
        }

        mOptionsPopupWindow.dismiss();
    }

    private void initRecyclerView() {
        mRecyclerView.setLinearLayout();
        // Registers this fragment's pull handling on the list. Refresh and load-more then go
        // through refreshOrLoadMore.
        setOnPullLoadMoreListener(mRecyclerView);
        mAdapter = new RiskListAdapter(getActivity());
        mAdapter.setOnItemChildrenClickListener(new RiskListAdapter.OnItemChildrenClickListener() {
            @Override
            public void onItemClick(int position, RiskList data) {
                // The detail screen opens only when ClickUtil.isFastClick() returns true, so rapid
                // repeat taps don't open it several times.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                // The whole RiskList item goes to the detail activity as a Serializable under
                // "risk_list", and its identify way goes separately under "mode".
                bundle.putSerializable("risk_list", data);

                bundle.putString("mode",data.getIdentifyWay());
                jumpActivity(RiskListDetailsActivity.class, bundle,false);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Gives the list focus once it is set up.
        mRecyclerView.setFocusable(true);
        mRecyclerView.setFocusableInTouchMode(true);
        mRecyclerView.requestFocus();

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_risk_list;
    }

    @Override
    public void initData() {
        // Applying the user's serial number before the first request makes the initial general
        // list show only this user's items, matching the "我的" label set in initViews.
        mUserSn = BaseApplication.getInstance().getUserInfo().getUser().getUserSn();
        if (isPost.equalsIgnoreCase("true")){
            getPostRiskList();
        }else {
            // The department request and the first list request run in parallel. The list does not
            // wait for departments, since the department filter starts empty.
            getRiskDepartment();
            getRiskList();
        }

    }


    @Override
    public void refreshOrLoadMore() {
        if (isPost.equalsIgnoreCase("true")){
            getPostRiskList();
        }else {
            getRiskList();
        }
    }
}
