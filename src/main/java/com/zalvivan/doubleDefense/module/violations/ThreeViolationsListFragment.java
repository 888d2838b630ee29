/*
 * Shows a paged list of three-violation records from the risk API, filtered by unit, violation
 * type, level and a picked user. Type and level come from a shared dropdown popup built from fixed
 * id/label arrays, the unit comes in through a sticky SelectDepartmentEvent, and the user is set
 * by picking from autocomplete suggestions that queryUsers loads during initViews. Every filter
 * change resets mPageNum to 1 and calls getThreeViolations, which sends all four filter fields at
 * once. Replies go to the base class's updatePullToRefreshRecyclerView, and an onNextError logs
 * the user out.
 */
package com.zalvivan.doubleDefense.module.violations;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.component.popupwindow.MyPopupWindow;
import com.dortevio.mobile.component.pulltorefresh.PullToRefreshRecyclerView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.risklist.adapter.RiskFileNameAdapter;
import com.zalvivan.doubleDefense.module.violations.adapter.SelectViolationsUserAdapter;
import com.zalvivan.doubleDefense.module.violations.adapter.ThreeViolationsListAdapter;
import com.zalvivan.doubleDefense.module.violations.bean.ThreeViolationsBean;
import com.zalvivan.doubleDefense.module.violations.event.SelectDepartmentEvent;
import com.zalvivan.doubleDefense.module.violations.person.SelectPersonActivity;
import com.zalvivan.doubleDefense.persontools.model.UserInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description: 三违列表Fragment
 */
public class ThreeViolationsListFragment extends AnQuanBaseFragment {

    //筛选相关
    private LinearLayout mUnitLayout;
    private TextView mUnitTv;
    private LinearLayout mTypeLayout;
    private TextView mTypeTv;
    private LinearLayout mLevelLayout;
    private TextView mLevelTv;
    private PullToRefreshRecyclerView mRecyclerView;
    private ThreeViolationsListAdapter mAdapter;

    /**
     * Request filter values, null until first set; choosing position 0 in the popup sets type or
     * level to an empty string. mUnitSn is only written by onSelectDepartmentEvent.
     */
    private String mType;
    private String mLevel;
    private String mUnitSn;

    /**
     * Tells the shared options popup which filter a row click writes, 1 for type and 2 for level;
     * the type and level header clicks set it just before showing the popup.
     */
    private int mSelectType;
    /**
     * Ids and labels are parallel arrays, so index i of an id array pairs with index i of its name
     * array, and both go to RiskFileNameAdapter together.
     */
    private String[] mTypeArray = {"0", "1", "2", "3"};
    private String[] mTypeArrayName = {"违章指挥", "违章作业", "违反劳动纪律", "其他"};
    private String[] mLevelArray = {"0", "1", "2"};
    private String[] mLevelArrayName = {"一般三违", "较大三违", "严重三违"};

    private MyPopupWindow mOptionsPopupWindow; //筛选 PopupWindow
    private ListView mFilterOptionsLV;      //筛选适配列表
    private View mViewLine;
    private AutoCompleteTextView mSearChEt;
    private ImageView mSearchImage;

    //搜索下拉适配
    private SelectViolationsUserAdapter mUserAdapter;
    /**
     * Sn of the user picked from the suggestion list, sent as violationUser; any text edit empties
     * it, so it holds a value only right after a pick.
     */
    private String mUserSn;

    /**
     * Builds the fragment with an empty argument bundle; this screen reads no arguments.
     */
    public static ThreeViolationsListFragment newInstance() {
        Bundle args = new Bundle();
        ThreeViolationsListFragment fragment = new ThreeViolationsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_three_violations_list;
    }

    /**
     * The popup and listeners are set up after every findViewById, because they use those fields;
     * the suggestion request goes out last with an empty key, so it is not narrowed by name.
     */
    @Override
    public void initViews(View view) {
        setTitle(view, "三违列表");
        mUnitLayout = view.findViewById(R.id.unit_layout);
        mUnitTv = view.findViewById(R.id.unit_tv);

        mTypeLayout = view.findViewById(R.id.type_layout);
        mTypeTv = view.findViewById(R.id.type_tv);
        mLevelTv = view.findViewById(R.id.violation_level);

        mLevelLayout = view.findViewById(R.id.level_layout);
        mViewLine = view.findViewById(R.id.layout_filter_items_line);
        mRecyclerView = view.findViewById(R.id.recycleView);
        mSearChEt = view.findViewById(R.id.edit_text_search);
        mSearchImage = view.findViewById(R.id.search_image);

        initOptionsPopupWindow();
        setOnClick();
        initRecycleView();
        //加载搜索框用户下拉选择
        queryUsers("");
    }

    /**
     * @description: 加载搜索框用户下拉列表
     */
    public void queryUsers(String key) {
        //当前页
        Map<String, Object> params = new HashMap<>();
        params.put("current", 1);
        params.put("size", -1);
        //模糊搜索
        params.put("userName", key);
        params.put("status", "1");
        //登录用户的单位sn
        params.put("unitSn", BaseApplication.getInstance().getUnitSN());
        // The query is scoped to the logged-in user's unit from BaseApplication, and the reply is
        // handled on the main thread, where each call builds a new SelectViolationsUserAdapter in
        // place of the old one.
        HttpLayer.getInstance().getPatrolInquiryApi()
                .getViolationUser(BaseApplication.getInstance().getAuthToken(),
                        HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<UserInfo>>() {
                    @Override
                    public void onSucccess(int total, List<UserInfo> data, String result) {
                        // Returns without touching views once isFinshed() reports true, as the
                        // reply can arrive after the screen is closed.
                        if (isFinshed()) return;
                        mUserAdapter = new SelectViolationsUserAdapter(getActivity(), data);
                        mUserAdapter.setOnItemClickListener(new SelectViolationsUserAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position, UserInfo userInfo) {
                                // Closes the dropdown, focus and keyboard before writing the name,
                                // so the box ends up showing the chosen name with no list open.
                                mSearChEt.dismissDropDown();
                                mSearChEt.clearFocus();
                                hideSoftKeyboard(mSearChEt);
                                mSearChEt.setText(userInfo.getUserName());
                                // This is set after setText because setText runs the TextWatcher
                                // at once, and the watcher clears mUserSn. Setting it afterwards
                                // keeps the pick.
                                mUserSn = userInfo.getUserSn();
                                // Restarts at page 1 so the list shows the picked user's records
                                // from the top.
                                mPageNum = 1;
                                getThreeViolations();
                            }
                        });
                        mSearChEt.setAdapter(mUserAdapter);
                        // With a threshold of 1, suggestions appear after the first typed
                        // character.
                        mSearChEt.setThreshold(1);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (isFinshed()) return;
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (isFinshed()) return;
                    }
                }));
    }

    /**
     * description：初始化RecycleView
     **/
    private void initRecycleView() {
        mRecyclerView.setLinearLayout();
        setOnPullLoadMoreListener(mRecyclerView);

        mAdapter = new ThreeViolationsListAdapter(getActivity(), 1);
        // Tapping a row's detail opens ThreeViolationsDetailsActivity with that record's
        // unsafeBehaviorSn in the bundle.
        mAdapter.setOnItemChildrenClickListener(new ThreeViolationsListAdapter.OnItemChildrenClickListener() {
            @Override
            public void onItemDetailsClick(int position, ThreeViolationsBean threeViolationsBean) {
                Bundle bundle = new Bundle();
                bundle.putString("unsafeBehaviorSn", threeViolationsBean.getUnsafeBehaviorSn());
                jumpActivity(ThreeViolationsDetailsActivity.class, bundle, false);
            }

            @Override
            public void onItemExamineClick(int position, ThreeViolationsBean threeViolationsBean) {

            }
        });

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setFocusable(true);
        mRecyclerView.setFocusableInTouchMode(true);
        mRecyclerView.requestFocus();
    }

    /**
     * Wires the three filter headers, the keyboard search action, the text watcher and the search
     * icon; each path that reloads resets mPageNum to 1 first.
     */
    private void setOnClick() {
        mUnitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // Highlights the tapped header in color_fb7126 and greys the other two in
                // color_999999; the type and level handlers do the same for their own header.
                mUnitTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_fb7126));
                mTypeTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
                mLevelTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
                Bundle bundle = new Bundle();
                // This handler opens SelectPersonActivity with isSelect true and changes no filter
                // itself; mUnitSn changes only when a SelectDepartmentEvent is received.
                bundle.putBoolean("isSelect", true);
                jumpActivity(SelectPersonActivity.class, bundle, false);
            }
        });

        mTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectType = 1;
                mUnitTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
                mTypeTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_fb7126));
                mLevelTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
                showOptionsPopupWindow(mTypeArray, mTypeArrayName);
            }
        });

        mLevelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectType = 2;
                mUnitTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
                mTypeTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
                mLevelTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_fb7126));
                showOptionsPopupWindow(mLevelArray, mLevelArrayName);
            }
        });

        // 设置搜索按钮点击事件
        mSearChEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action reloads; other actions return false and are
                // left to the view. The request sends mUserSn, not the typed text, so free text
                // with no picked user runs the query with no user filter.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {  //判断是否是“搜索”键
                    //搜索
                    mPageNum = 1;
                    getThreeViolations();
                    return true;
                }
                return false;
            }
        });

        //监听输入框清空内容
        mSearChEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Any edit drops the user filter, so an old user pick does not stay applied to
                // different text. Emptying the box, or leaving only spaces, also reloads.
                mUserSn = "";
                if (TextUtils.isEmpty(s.toString().trim())) {
                    hideSoftKeyboard(mSearChEt);
                    mPageNum = 1;
                    getThreeViolations();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });

        //搜索点击监听
        mSearchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same reload as the keyboard search action: page 1 with the current filters.
                mPageNum = 1;
                getThreeViolations();
            }
        });
    }

    /**
     * description: 显示选项弹框
     **/
    private void showOptionsPopupWindow(String[] idArray, String[] nameArray) {
        // Nothing is shown until initOptionsPopupWindow has built the popup.
        if (mOptionsPopupWindow == null) {
            return;
        }
        // The adapter takes labels first and ids second, the reverse of this method's parameters.
        // idArray holds the ids and nameArray the labels, in matching order.
        RiskFileNameAdapter adapter = new RiskFileNameAdapter(getActivity(), nameArray, idArray);
        mFilterOptionsLV.setAdapter(adapter);
        // The click listener is replaced on every call, so a click always reads the adapter built
        // in this call.
        mFilterOptionsLV.setOnItemClickListener((parent, view, position, id) -> {
            // Position 0 clears the filter to an empty string and restores the header's
            // placeholder label; other positions take the id and label at that position from the
            // adapter's lists, e.g. a click at position 2 on the type popup sets mType to
            // getOptionIdList().get(2).
            if (mSelectType == 1) {
                if (position == 0) {
                    mType = "";
                    updateTextView(mTypeTv, "违章分类");
                } else {
                    mType = adapter.getOptionIdList().get(position);
                    updateTextView(mTypeTv, adapter.getOptionNameList().get(position));
                }
            } else if (mSelectType == 2) {
                if (position == 0) {
                    mLevel = "";
                    updateTextView(mLevelTv, "三违级别");
                } else {
                    mLevel = adapter.getOptionIdList().get(position);
                    updateTextView(mLevelTv, adapter.getOptionNameList().get(position));
                }
            }
            // Closes the popup, then reloads from page 1 with the new filter.
            dismissOptionsPopupWindow();
            mPageNum = 1;
            getThreeViolations();
        });
        // Switching straight from one header to another closes the open list before the new one is
        // dropped down under the divider line.
        dismissOptionsPopupWindow();
        mOptionsPopupWindow.showAsDropDown(mViewLine);
    }

    /**
     * description: 更改 textView数据
     **/
    private void updateTextView(TextView textView, String text) {
        textView.setText(text);
    }

    /**
     * Built once from initViews and reused for both the type and level popups; only the ListView's
     * adapter changes per use.
     */
    private void initOptionsPopupWindow() {
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.layout_risk_options_popupwindow, null);
        View viewOutside = (View) root.findViewById(R.id.view_options_outside);
        mFilterOptionsLV = (ListView) root.findViewById(R.id.lv_options);
        // A tap on the area outside the list closes the full-screen popup without changing any
        // filter.
        viewOutside.setOnClickListener(v -> {
            dismissOptionsPopupWindow();
        });
        mOptionsPopupWindow = new MyPopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
    }

    /**
     * Does nothing when the popup was never built or is already hidden, so callers can call it at
     * any time.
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
        // The first load sends the filters as they stand, which are null until chosen.
        getThreeViolations();
    }

    @Override
    public void refreshOrLoadMore() {
        // Reloads using the current value of mPageNum; this fragment itself resets it only when a
        // filter or search changes.
        getThreeViolations();
    }

    /**
     * @description: 获取三违列表数据
     */
    private void getThreeViolations() {
        Map<String, Object> params = new HashMap<>(16);
        // Sends the current page with a size of 20 plus all four filters, including any still
        // null.
        params.put("current", mPageNum);
        params.put("size", 20);
        params.put("violationUnit", mUnitSn);
        params.put("violationClassify", mType);
        params.put("threeViolationsLevel", mLevel);
        params.put("violationUser", mUserSn);

        HttpLayer.getInstance().getRiskApi()
                .getUnsafeList(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<ThreeViolationsBean>>() {
                    @Override
                    public void onSucccess(int total, List<ThreeViolationsBean> list, String msg) {
                        if (isFinshed()) return;
                        // The list and the server's total go to the base helper, which receives
                        // the adapter and the empty image and text.
                        updatePullToRefreshRecyclerView(mRecyclerView, mAdapter, list, total, R.drawable.empty, "暂无数据");
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (isFinshed()) return;
                        // On failure the same helper gets a null list and a total of 0.
                        updatePullToRefreshRecyclerView(mRecyclerView, mAdapter, null, 0, R.drawable.empty, "暂无数据");
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (isFinshed()) return;
                        // An onNextError ends the session through LoginTask.ExitLogin instead of
                        // updating the list.
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * @description: 过滤掉调查单位为空或为"false"的数据
     */
    private List<ThreeViolationsBean> getList(List<ThreeViolationsBean> list) {
        List<ThreeViolationsBean> newList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (!DataUtils.isEmpty(list.get(i).getInvestigateUnit())) {
                if (!list.get(i).getInvestigateUnit().equals("false")) {
                    newList.add(list.get(i));
                }
            }
        }
        return newList;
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
     * Sticky subscription, so an event posted while this fragment was not registered is still
     * delivered once it registers; removing it after use stops it from being delivered again on
     * the next registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSelectDepartmentEvent(SelectDepartmentEvent event) {
        // Ignores events before the views exist or after finish, since the handler writes to
        // mUnitTv.
        if (!isCreate() || isFinish() || event == null) {
            return;
        }
        EventBusUtils.removeEvent(event);
        mUnitSn = event.getUnitSn();
        //修改选中单位名称
        mUnitTv.setText(event.getUnitName());
        // A unit name of 全部 shows the header placeholder 违章单位 instead, while mUnitSn still takes
        // the event's sn.
        if (event.getUnitName().equals("全部")) {
            mUnitTv.setText("违章单位");
        }
        mPageNum = 1;
        getThreeViolations();
    }
}
