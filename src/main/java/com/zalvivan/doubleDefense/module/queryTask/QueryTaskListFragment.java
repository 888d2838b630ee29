/*
 * Shows a paged, searchable list of review tasks with a keyword box, voice input, a date-range
 * picker and a state filter, and forwards each query to QueryTaskPresenter. The presenter answers
 * through onSuncess, onFailed and onNextError. The current query is held in shared fields: mIsAll,
 * mState, mSerachState, mStarTime and mEndTime, plus the search box text. Each trigger (search
 * button, clearing the box, picking or dismissing a date range, choosing a state, refresh or load
 * more) uses mPageNum and then calls getList in all-task mode or getMyTaskList otherwise.
 * setListener and initData depend on the views and popup that initViews looks up and builds.
 */
package com.zalvivan.doubleDefense.module.queryTask;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.iflytek.cloud.SpeechRecognizer;
import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.common.utils.TimeUtils;
import com.dortevio.mobile.component.edittext.RegularFontEditText;
import com.dortevio.mobile.component.pulltorefresh.PullToRefreshRecyclerView;
import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.base.AnQuanMVPFragment;
import com.zalvivan.doubleDefense.doubledatepicker.dialog.DoubleDateSelectDialog;
import com.zalvivan.doubleDefense.doubledatepicker.ui.DoubleDatePicker;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.module.implementTask.event.ImplementTaskEvent;
import com.zalvivan.doubleDefense.module.queryTask.adapter.OptionsFilterNameAdapter;
import com.zalvivan.doubleDefense.module.queryTask.adapter.QueryMyTaskListAdapter;
import com.zalvivan.doubleDefense.module.queryTask.presenter.QueryTaskPresenter;
import com.zalvivan.doubleDefense.module.queryTask.view.IQueryTaskView;
import com.zalvivan.doubleDefense.module.review.bean.MyReView;
import com.zalvivan.doubleDefense.module.review.dialog.ReviewRecordDialog;
import com.zalvivan.doubleDefense.vocie.util.SpeechService;

import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QueryTaskListFragment extends AnQuanMVPFragment<QueryTaskPresenter> implements IQueryTaskView {
    private PullToRefreshRecyclerView mListView;
    private QueryMyTaskListAdapter adapter;

    private ImageView mVoiceSearchImage;///语音搜索图标
    private RegularFontTextView mSearchComfig;///搜索
    private RegularFontEditText mSearchView;///搜索输入框

    private LinearLayout mTimeLayout;//时间
    private MediumFontTextView mTimeView;//时间
    private ImageView mTimeImage;//时间

    private LinearLayout mStatLayout;//状态
    private MediumFontTextView mStateView;//状态
    private ImageView mStateImage;//状态

    private LinearLayout mItem_PopupWindowLayout;
    private PopupWindow mOptionsPopupWindow;/// 选项弹框对象
    private ListView mFilterOptionsLV;///过滤选项控件

    /**
     * Tag value that marks the first, all-task option of the state popup; updateOptinItemTextView
     * checks for it to choose getList with no state filter.
     */
    private final static int FILTER_ITEM_DEFAULT_TAG = -1;

    /**
     * State id sent to getMyTaskList; it starts at "0" and is replaced by the id of any non-first
     * option picked in the state popup.
     */
    private String mState="0";//查询状态
    /**
     * Passed both to the SpeechService constructor and to each doIflytek call, so the two always
     * use the same engine value.
     */
    private String mEngineType = "cloud";//灵云或讯飞标示
    private SpeechService speechService;
    private SpeechRecognizer sRecognizer;
    /**
     * Passed to getList as the state filter; it is set to null whenever the all option is picked,
     * and nothing else in this class assigns it.
     */
    private String mSerachState = null;//查询状态 null 所有
    /**
     * False by default, so the first load and every request before a state is picked go through
     * getMyTaskList.
     */
    private boolean mIsAll ;//是否查询全部
    /**
     * Start and end stay null until a range is picked in the date dialog and are set back to null
     * when that dialog is dismissed.
     */
    private String mStarTime,mEndTime,mTitle;

    /**
     * Attaches an empty Bundle as arguments; the fragment reads nothing from it in the code shown.
     */
    public static QueryTaskListFragment newInstant() {
        Bundle bundle = new Bundle();
        QueryTaskListFragment fragment = new QueryTaskListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews(View view) {
        setTitle(view,"任务查询");
        // The recognizer from initIflytek is kept so onDestroy can cancel and destroy it.
        speechService = new SpeechService(getActivity(), mEngineType);
        sRecognizer = speechService.initIflytek();
        //listView
        this.mListView = view.findViewById(R.id.taskListView);
        //搜索框
        mSearchComfig = (RegularFontTextView) view.findViewById(R.id.search_config);//提交
        mVoiceSearchImage = (ImageView) view.findViewById(R.id.voice);//语音
        mSearchView = (RegularFontEditText) view.findViewById(R.id.search);//输入框
        mItem_PopupWindowLayout = view.findViewById(R.id.item_popWindow_layout);
        mStatLayout = (LinearLayout) view.findViewById(R.id.state_layout);//状态
        mStateView = (MediumFontTextView) view.findViewById(R.id.state_text_view);//状态
        mStateImage = (ImageView) view.findViewById(R.id.state_image_view);
        mTimeLayout = (LinearLayout) view.findViewById(R.id.time_layout);//时间
        mTimeView = (MediumFontTextView) view.findViewById(R.id.time_text_view);//时间
        mTimeImage = (ImageView) view.findViewById(R.id.time_image_view);

        //初始化
        initOptionsPopupWindow();

        //弹出时间选择框视图
        showDateDialog();

        // The label starts in the highlighted colour because the fragment opens in own-task mode,
        // before any state option is picked.
        mStateView.setText("我的审核任务");
        mStateView.setTextColor(ContextCompat.getColor(getActivity(),R.color.color_fb7126));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The recognizer is cancelled before it is destroyed, which ends any recognition still
        // running when the fragment goes away.
        sRecognizer.cancel();
        sRecognizer.destroy();
    }

    @Override
    public void setListener() {
        ///语音识别
        mVoiceSearchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recording starts only after RECORD_AUDIO is granted; the search box is passed to
                // doIflytek along with the engine value.
                PermissionUtils.permission("android.permission.RECORD_AUDIO").callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        speechService.doIflytek(mSearchView, mEngineType);
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // A denied or permanently denied permission only shows a toast; no request
                        // is sent.
                        ToastUtils.showShort("当前功能缺少语音权限,请到设置->应用管理->应用信息->权限管理开启相应权限!");
                    }

                }).request();
            }
        });
        ///编辑监听
        mSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0 && i1 >= charSequence.length() && i2 == 0) {
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The search button is visible exactly when the box holds text, so an empty
                // keyword is never submitted through it.
                if (editable.length() > 0) {
                    mSearchComfig.setVisibility(View.VISIBLE);
                } else {
                    mSearchComfig.setVisibility(View.GONE);
                    hideSoftKeyboard(mSearchView);
                    // Clearing the box reloads page 1 with an empty keyword, keeping the current
                    // all or own-task mode. Typing alone only shows the search button and never
                    // sends a query.
                    mPageNum = 1;
                    if (mIsAll){
                        getPresenter().getList(String.valueOf(mPageNum),mSearchView.getText().toString(),mSerachState,mStarTime,mEndTime);
                    }else {
                        getPresenter().getMyTaskList(mPageNum, mState,mSearchView.getText().toString(),mStarTime,mEndTime);
                    }
                }
            }
        });
        ///提交查询数据
        mSearchComfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The query runs only when ClickUtil.isFastClick() returns true; otherwise the tap
                // is ignored.
                if (ClickUtil.isFastClick()) {
                    hideSoftKeyboard(mSearchView);
                    // Every new search restarts at page 1 so results from an earlier keyword are
                    // not appended to.
                    mPageNum = 1;
                    if (mIsAll){
                        getPresenter().getList(String.valueOf(mPageNum),mSearchView.getText().toString(),mSerachState,mStarTime,mEndTime);
                    }else {
                        getPresenter().getMyTaskList(mPageNum, mState,mSearchView.getText().toString(),mStarTime,mEndTime);
                    }
                }
            }
        });
        //状态
        mStatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick()) {
                    // The popup rows come from two parallel resource arrays, ids and names,
                    // matched by index.
                    showOptionsPopupWindow(getResources().getIntArray(R.array.array_query_task_state_id),
                            getResources().getStringArray(R.array.array_query_task_state_name));
                }
            }
        });
    }

    @Override
    public void initData() {
        adapter=new QueryMyTaskListAdapter(getActivity());
        // The list gets a linear layout before its adapter is attached, and
        // setOnPullLoadMoreListener hooks the list up to the base class's pull handling.
        mListView.setLinearLayout();
        mListView.setAdapter(adapter);
        setOnPullLoadMoreListener(mListView);
        mListView.setFocusable(true);
        mListView.setFocusableInTouchMode(true);
        mListView.requestFocus();
        adapter.setOnItemClickListener(new QueryMyTaskListAdapter.OnItemClickListener() {
            @Override
            public void onItemDetailsClick(int pos, MyReView myReView) {
                if (ClickUtil.isFastClick()) {
                    //我的任务列表详情
                    Bundle bundle=new Bundle();
                    // The details screen receives only the task serial under the key "taskSn"; the
                    // final argument false is passed through to jumpActivity.
                    bundle.putString("taskSn",myReView.getTaskSn());
                    jumpActivity(QueryTaskDetailsActivity.class,bundle, false);
                }
            }
            @Override
            public void onItemReviewClick(int pos, MyReView myReView) {
                if (ClickUtil.isFastClick()) {
                    //审核记录
                    ReviewRecordDialog reviewRecordDialog=new ReviewRecordDialog();
                    // The dialog is given the task serial before show, and it is added to the
                    // fragment manager under the tag "dialog_show".
                    reviewRecordDialog.setTaskSn(myReView.getTaskSn());
                    reviewRecordDialog.show(getFragmentManager(),"dialog_show");
                }
            }

        });
       // The first load is always in own-task mode, using state "0", the current box text and the
       // start and end times, which are still null at this point.
       getPresenter().getMyTaskList(mPageNum,mState,mSearchView.getText().toString(),mStarTime,mEndTime);
    }

    ///设置时间
    private void showDateDialog() {
        mTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick()) {
                    // The picker is opened with two null arguments, today's formatted date and
                    // true; picking a range or closing the picker each triggers exactly one
                    // reload.
                    DoubleDatePicker.showDoubleDatePickerDialog(getActivity(), null, null,
                            TimeUtils.getCurrentDateFormat(), true, new DoubleDateSelectDialog.OnDateSelectFinished() {
                                @Override
                                public void onSelectFinished(String startTime, String endTime) {
                                    // The label shows the chosen start and end on two lines, and
                                    // the arrow icon switches to its highlighted form.
                                    mTimeView.setText("开始时间:"+startTime+"\n"+"结束时间:"+endTime);
                                    mTimeView.setTextColor(ContextCompat.getColor(getActivity(),R.color.color_fb7126));
                                    mTimeImage.setImageResource(R.drawable.ic_app_top);
                                    // The range is stored before the request so later refreshes,
                                    // searches and state changes keep using it.
                                    mStarTime = startTime;
                                    mEndTime = endTime;
                                    // Page resets to 1 because a new range replaces the result set
                                    // instead of extending it.
                                    mPageNum = 1;
                                    if (mIsAll){
                                        getPresenter().getList(String.valueOf(mPageNum),mSearchView.getText().toString(),mSerachState,
                                                mStarTime,mEndTime);
                                    }else {
                                        getPresenter().getMyTaskList(mPageNum,mState,mSearchView.getText().toString(),
                                                mStarTime,mEndTime);
                                    }
                                }

                                @Override
                                public void onSelectDismiss() {
                                    // Dismissing the picker resets the label and sends this one
                                    // request with null times. mStarTime and mEndTime are cleared
                                    // too.
                                    mStarTime = null;
                                    mEndTime = null;
                                    mPageNum = 1;
                                    mTimeView.setText("时间");
                                    mTimeView.setTextColor(ContextCompat.getColor(getActivity(),R.color.aq_color_666666));
                                    mTimeImage.setImageResource(R.drawable.ic_app_bottom);
                                    if (mIsAll){
                                        getPresenter().getList(String.valueOf(mPageNum),mSearchView.getText().toString(),mSerachState,
                                                null,null);
                                    }else {
                                        getPresenter().getMyTaskList(mPageNum,mState,mSearchView.getText().toString(),
                                                null,null);
                                    }
                                }
                            });
                }

            }
        });
    }

    /**
     * Builds a year-month-day string with a zero-based month: month index 0 and day 5 become "01"
     * and "05", each padded to two digits by the "00" pattern.
     */
    private String getTime(int year, int mounth, int day) {
        DecimalFormat df = new DecimalFormat("00");
        return year + "-" + df.format(mounth + 1) + "-" + df.format(day);
    }

    /**
     * 显示选项弹框
     *
     * @param optionIds   选项id数组
     * @param optionNames 选项名称数组
     */
    private void showOptionsPopupWindow(int[] optionIds, String[] optionNames) {
        // mOptionsPopupWindow is built in initViews, so this only returns early if the popup has
        // not been created yet.
        if (mOptionsPopupWindow == null) {
            return;
        }

        // A fresh adapter and item listener are installed on each opening, so the listener always
        // reads from the arrays passed to this call.
        OptionsFilterNameAdapter optionsFilterNameAdapter = new OptionsFilterNameAdapter(getActivity(), optionNames, optionIds);
        mFilterOptionsLV.setAdapter(optionsFilterNameAdapter);
        mFilterOptionsLV.setOnItemClickListener((parent, view, position, l) -> {

            // Page 1 is set before updateOptinItemTextView, because that method sends the request
            // immediately using mPageNum.
            mPageNum = 1;
            if (position == 0) {
                // Position 0 is the all option: it switches to getList with no state filter and
                // greys the label. Any other position switches back to own-task mode with that
                // option's id.
                mIsAll = true;
                updateOptinItemTextView(mStateView, "全部", FILTER_ITEM_DEFAULT_TAG);
                mStateView.setTextColor(ContextCompat.getColor(getActivity(),  R.color.aq_color_666666));
                mStateImage.setImageResource(R.drawable.ic_app_bottom);

            } else {
                mIsAll = false;
                // Name and id are read from the adapter's lists at the same position, so the label
                // text and the tag stay paired.
                updateOptinItemTextView(mStateView, optionsFilterNameAdapter.getOptionNameList().get(position),optionsFilterNameAdapter.getOptionIdList().get(position));
                mStateView.setTextColor(ContextCompat.getColor(getActivity(),R.color.color_fb7126));
                mStateImage.setImageResource(R.drawable.ic_app_top);
            }
            // The popup closes after the request has been sent from updateOptinItemTextView.
            dismissOptionsPopupWindow();
            //重载数据
            mPageNum = 1;

        });
        // Any popup still showing is closed before it is shown again, anchored below
        // mItem_PopupWindowLayout.
        dismissOptionsPopupWindow();
        mOptionsPopupWindow.showAsDropDown(mItem_PopupWindowLayout);
    }

    /**
     * 初始化选项弹框视图
     */
    private void initOptionsPopupWindow() {
        //找到选项视图
        View optionsPopupWindowView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_task_options_popupwindow, null);
        // The ListView is kept in a field so each showOptionsPopupWindow call can give it a new
        // adapter.
        mFilterOptionsLV = (ListView) optionsPopupWindowView.findViewById(R.id.lv_options);

        //创建选项弹框对象
        mOptionsPopupWindow = new PopupWindow(optionsPopupWindowView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mOptionsPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mOptionsPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, together with a non-null background drawable, let a tap
        // outside the popup or the back key close it.
        mOptionsPopupWindow.setFocusable(true);
        mOptionsPopupWindow.setOutsideTouchable(true);
        mOptionsPopupWindow.setBackgroundDrawable(new BitmapDrawable());
    }
    /**
     * 隐藏选项弹框
     */
    private void dismissOptionsPopupWindow() {
        // Safe to call at any time: it does nothing when the popup is missing or already hidden.
        if (mOptionsPopupWindow == null) {
            return;
        }

        if (!mOptionsPopupWindow.isShowing()) {
            return;
        }

        mOptionsPopupWindow.dismiss();

    }
    /**
     * Besides updating the label, this method decides which query runs from the id. The default
     * tag clears mSerachState and calls getList; any other id becomes mState and calls
     * getMyTaskList.
     */
    private void updateOptinItemTextView(TextView textView, String optinString, int optinId) {
        textView.setText(optinString);
        // The id is stored as a string tag on the view, so the all option's label carries "-1".
        textView.setTag(String.valueOf(optinId));
        if (optinId == FILTER_ITEM_DEFAULT_TAG) {
            mSerachState = null;
            getPresenter().getList(String.valueOf(mPageNum),mSearchView.getText().toString(),mSerachState,mStarTime,mEndTime);
        } else {
            mState = String.valueOf(optinId);
            getPresenter().getMyTaskList(mPageNum,mState,mSearchView.getText().toString(),mStarTime,mEndTime);
        }
    }

    @Override
    public void refreshOrLoadMore() {
        // Repeats the current query with the current mPageNum; this method does not change the
        // page number itself.
        if (mIsAll){
            getPresenter().getList(String .valueOf(mPageNum),mSearchView.getText().toString(),mSerachState,mStarTime,mEndTime);
        }else {
            getPresenter().getMyTaskList(mPageNum, mState,mSearchView.getText().toString(),mStarTime,mEndTime);
        }
    }

    @Override
    public QueryTaskPresenter createPresenter() {
        return new QueryTaskPresenter(this);
    }

    @Override
    public void onNextError(String error) {
        // After showing the error, the fragment calls LoginTask.ExitLogin with its activity.
        showToast(error);
        LoginTask.ExitLogin(getActivity());
    }

    @Override
    public void onSuncess(int listTotalSize, List<MyReView> list, String messgaes) {
        // The total size goes to the base helper along with this page's list, and the empty
        // drawable and string are supplied for the case where there are no items.
        updatePullToRefreshRecyclerView(mListView, adapter, list, listTotalSize,R.drawable.empty, getString(R.string.empty));
    }

    @Override
    public void onFailed(String messgaes) {
        // A failed request is passed on as a null list with a total of 0, using the same empty
        // drawable and string.
        updatePullToRefreshRecyclerView(mListView, adapter, null, 0,R.drawable.empty, getString(R.string.empty));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.query_task_fragment;
    }

    @Override
    public void registerEventBus() {
        // Registration is what lets onImplementTaskEvent receive events; unregisterEventBus undoes
        // it.
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }
    /**
     * Sticky means an ImplementTaskEvent posted before registration is still delivered, on the
     * main thread, once the fragment registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onImplementTaskEvent(ImplementTaskEvent event) {
        if (isCreate() && !isFinish()&& event == null) {
        }
    }

    @Override
    public int getStatusBarColor() {
        // The values 0 and false are handed to the base class for its status bar colour and
        // light-mode settings.
        return 0;
    }

    @Override
    public boolean statusBarIsLightMode() {
        return false;
    }


}
