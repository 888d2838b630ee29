/*
 * Shows a paged list of hidden-danger warnings that can be filtered by grade, by person and by
 * rectification period. Each filter keeps its current choice as the tag of its TextView, and
 * getWarnHiddenList reads those three tags to build the request body. Grade and period come from
 * one shared PopupWindow whose ListView adapter is replaced each time it opens. The person filter
 * is set by a sticky UserSingleEvent after ChooseUserSingleAllActivity is opened. Results go to
 * the base class's updatePullToRefreshRecyclerView, and mIsFinish stops callbacks from touching
 * views once onDestroy has run.
 */
package com.zalvivan.doubleDefense.module.hiddenexamine;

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
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.component.pulltorefresh.PullToRefreshRecyclerView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.hiddenexamine.adapter.WarnHiddenListAdapter;
import com.zalvivan.doubleDefense.module.hiddenexamine.bean.WarnHiddenBean;
import com.zalvivan.doubleDefense.module.risklist.adapter.RiskFileNameAdapter;
import com.zalvivan.doubleDefense.persontools.ChooseUserSingleAllActivity;
import com.zalvivan.doubleDefense.persontools.event.UserSingleEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hidden-danger warning list with three filters: grade, person and rectification period. Every
 * filter change requests the list again from page one.
 */
public class WarnHiddenListFragment extends AnQuanBaseFragment {

    private PullToRefreshRecyclerView mRecyclerView;
    private ImageView mLevelArrow;
    private WarnHiddenListAdapter mAdapter;
    private LinearLayout mHiddenDangerLevelViewView;
    private TextView mHiddenDangerLevel;
    private TextView mSearchEt;
    private TextView mChooseARectificationPeriod;
    /**
     * False from onCreate and true from onDestroy; every network callback checks it first, because
     * a request can finish after the fragment is destroyed.
     */
    private boolean mIsFinish;
    private PopupWindow mOptionsPopupWindow;
    private ListView mFilterOptionsLV;
    /**
     * Period filter options, paired by index with names; the empty id goes with "全部", so picking
     * it sends an empty type.
     */
    private String[] ids = new String[]{"", "0", "1", "2"};
    private String[] names = new String[]{"全部", "0-24小时", "24-48小时", ">48小时"};

    /**
     * Arguments are an empty Bundle, so the fragment needs no input to start.
     */
    public static WarnHiddenListFragment newInstance() {
        Bundle args = new Bundle();
        WarnHiddenListFragment fragment = new WarnHiddenListFragment();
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
        setTitle(view,"隐患预警");
        mHiddenDangerLevel = (TextView) view.findViewById(R.id.hiddenDangerLevel);
        mHiddenDangerLevelViewView = (LinearLayout) view.findViewById(R.id.hiddenDangerLevel_view);
        mSearchEt = (TextView) view.findViewById(R.id.search_et);
        mLevelArrow = (ImageView) view.findViewById(R.id.hiddenDangerLevel_arrow);
        mRecyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.recyclerView);
        // The period filter gets no initial tag, so getWarnHiddenList sends an empty type until a
        // period is chosen.
        mChooseARectificationPeriod = view.findViewById(R.id.chooseARectificationPeriod);
        // Gives the grade filter an empty tag before any choice, so getWarnHiddenList can call
        // getTag().toString() safely. The first request therefore asks for all grades.
        mHiddenDangerLevel.setTag("");
        //初始化RecycleView
        initRecycleView();
        setListener();
        initOptionsPopupWindow();
    }

    private void setListener() {
        mSearchEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only opens the person picker; the choice comes back through
                // onUserSingleEventEvent.
                jumpActivity(ChooseUserSingleAllActivity.class, false);
            }
        });
        mChooseARectificationPeriod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOptionsPopupWindow(mChooseARectificationPeriod, ids, names);
            }
        });
        mHiddenDangerLevelViewView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These local arrays shadow the period fields of the same name, so the grade popup
                // lists three options and the period popup lists four.
                String[] ids = new String[]{"", "0", "1"};
                String[] names = new String[]{"全部", "一般隐患", "重大隐患"};
                showOptionsPopupWindow(mHiddenDangerLevel, ids, names);
            }
        });
    }

    private void initOptionsPopupWindow() {
        // One popup view and one ListView are built once here and reused by both filters;
        // showOptionsPopupWindow swaps only the adapter.
        View optionsPopupWindowView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_task_options_popupwindow, null);
        mFilterOptionsLV = optionsPopupWindowView.findViewById(R.id.lv_options);
        mOptionsPopupWindow = new PopupWindow(optionsPopupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mOptionsPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mOptionsPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, plus a background drawable, let a tap outside the popup
        // dismiss it; the background also matters on older Android versions.
        mOptionsPopupWindow.setFocusable(true);
        mOptionsPopupWindow.setOutsideTouchable(true);
        mOptionsPopupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * 显示选项弹框
     *
     * @param textView 显示的textView
     * @param optionId   选项ID
     * @param optionNames 选项名称
     */
    private void showOptionsPopupWindow(TextView textView, String[] optionId, String[] optionNames) {
        if (mOptionsPopupWindow == null) {
            return;
        }
        RiskFileNameAdapter adapter = new RiskFileNameAdapter(getActivity(), optionNames, optionId, false);
        mFilterOptionsLV.setAdapter(adapter);
        // The listener captures the TextView that opened the popup, so a pick updates whichever
        // filter was tapped. For example, choosing "24-48小时" sets that view's tag to "1", and the
        // next request sends type "1".
        mFilterOptionsLV.setOnItemClickListener((parent, view, position, id) -> {
            textView.setText(adapter.getOptionNameList().get(position));
            textView.setTag(adapter.getOptionIdList().get(position));
            textView.setTextColor(getResources().getColor(R.color.color_F59A23));
            // The page number goes back to 1 before the request, so the filtered list starts over
            // instead of adding to the previous filter's pages.
            mPageNum = 1;
            getWarnHiddenList();
            dismissOptionsPopupWindow();
        });
        //显示在textView下面
        dismissOptionsPopupWindow();
        // Any popup already showing is dismissed above so that it is shown again anchored under
        // this TextView, 50 pixels down.
        mOptionsPopupWindow.showAsDropDown(textView, 0, 50);
    }

    /**
     * 关闭选项弹框
     */
    private void dismissOptionsPopupWindow() {
        // Safe to call when the popup was never built or is already hidden; both cases just
        // return.
        if (mOptionsPopupWindow == null) {
            return;
        }
        if (!mOptionsPopupWindow.isShowing()) {
            return;
        }
        mOptionsPopupWindow.dismiss();
    }

    private void initRecycleView() {
        mRecyclerView.setLinearLayout();
        //刷新控件的设置
        setOnPullLoadMoreListener( mRecyclerView);
        mAdapter = new WarnHiddenListAdapter(getActivity());
        mAdapter.setOnItemChildrenClickListener(new WarnHiddenListAdapter.OnItemChildrenClickListener() {
            @Override
            public void onItemClick(int pos, WarnHiddenBean item) {
                //防止快速点击
                if(!ClickUtil.isFastClick()){
                    // The detail screen opens only when ClickUtil.isFastClick() returns true; any
                    // other click is dropped here.
                    return;
                }
                //预警详情
                Bundle bundle = new Bundle();
                // The detail activity gets the trouble serial under "hiddenTroubleSn" and the task
                // serial under "taskSn".
                bundle.putString("hiddenTroubleSn",item.getHiddenTroubleSn());
                bundle.putString("taskSn",item.getHiddenTroubleTaskSn());
                jumpActivity(WarnHiddenDetailsActivity.class,bundle,false);
            }
        });

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setFocusable(true);
        mRecyclerView.setFocusableInTouchMode(true);
        mRecyclerView.requestFocus();
    }

    @Override
    public void refreshOrLoadMore() {
        //隐患预警列表
        getWarnHiddenList();
    }

    @Override
    public void registerEventBus() {
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUserSingleEventEvent(UserSingleEvent userSingleEvent) {
        // The event is removed only after these checks pass, so a sticky event that arrives too
        // early is not consumed here.
        if (!isCreate()){
            return;
        }
        if (isFinish()){
            return;
        }
        //移除事件
        if (userSingleEvent!=null){
            EventBusUtils.removeEvent(userSingleEvent);
            // A user serial of "-1" means no person filter: the label shows "全部" and the tag
            // becomes empty. Any other value stores the serial as the tag.
            if (userSingleEvent.getmUserSn().equalsIgnoreCase("-1")){
                mSearchEt.setText("全部");
                mSearchEt.setTag("");
            }else {
                mSearchEt.setText(userSingleEvent.getmUserName());
                mSearchEt.setTag(userSingleEvent.getmUserSn());
            }
            mSearchEt.setTextColor(getResources().getColor(R.color.color_F59A23));
            mPageNum = 1;
            getWarnHiddenList();
        }
    }
    /**
     * 查询隐患复核任务-预警中
     */
    private void getWarnHiddenList() {
        // Builds the body from mPageNum, a fixed page size of 20, and the three filter tags.
        Map<String, Object> map = new HashMap<>(16);
        map.put("current", mPageNum);
        map.put("size", 20);
        if (mHiddenDangerLevel == null) {
            map.put("hiddenTroubleGrade", "");//全部
        } else {
            // Relies on the empty tag set in initViews; before any grade is chosen this sends an
            // empty grade.
            map.put("hiddenTroubleGrade", mHiddenDangerLevel.getTag().toString());
        }
        //搜索的姓名
        if (mSearchEt.getTag() != null) {
            map.put("userSn", mSearchEt.getTag());
        }
        // With no period chosen, type is sent as an empty string.
        if ( mChooseARectificationPeriod.getTag() != null) {
            map.put("type", mChooseARectificationPeriod.getTag());
        } else {
            map.put("type","");
        }
        HttpLayer.getInstance()
                .getHiddenExamineApi()
                .getwarnHiddenList(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        RxHttpResult.subscriberResponseWithPage(
                                new RxHttpResult.PageHttpCallback<List<WarnHiddenBean>>() {
                                    @Override
                                    public void onSucccess(int totalCount, List<WarnHiddenBean> data, String msg) {
                                        if (mIsFinish) {
                                            return;
                                        }
                                        //列表
                                        updatePullToRefreshRecyclerView(mRecyclerView, mAdapter, data, totalCount, R.drawable.empty, "暂无隐患");
                                    }

                                    @Override
                                    public void onFailed(int code, String msg) {
                                        if (mIsFinish) {
                                            return;
                                        }
                                        // On failure the helper gets null data and a count of 0,
                                        // which shows the same empty state as a result with no
                                        // items.
                                        updatePullToRefreshRecyclerView(mRecyclerView, mAdapter, null, 0, R.drawable.empty, "暂无隐患");
                                    }

                                    @Override
                                    public void onNextError(int code, String msg) {
                                        if (mIsFinish) {
                                            return;
                                        }
                                        // This error path logs the user out through
                                        // LoginTask.ExitLogin instead of updating the list.
                                        LoginTask.ExitLogin(getActivity());
                                    }
                                }
                        )
                );
    }

    @Override
    public void initData() {
        //隐患预警列表
        getWarnHiddenList();
    }


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_hidden_warn_list;
    }
}
