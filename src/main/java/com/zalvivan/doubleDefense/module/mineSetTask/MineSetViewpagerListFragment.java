/*
 * Shows one page of the user's own tasks, filtered by a state chosen from the page title and by an
 * optional keyword that is typed or dictated into the search box. The first request waits until
 * the ViewPager makes the page visible: setUserVisibleHint calls lazyLoad, which maps the title
 * argument to mState and asks TaskIMineSetPresenter for a page. Later requests come from the
 * search button, from clearing the search box, from refreshOrLoadMore and from a sticky
 * ImplementTaskEvent, and each one passes mState and the current search text. The presenter
 * answers through onSucess, onFaild or onNextError.
 */
package com.zalvivan.doubleDefense.module.mineSetTask;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.iflytek.cloud.SpeechRecognizer;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.component.edittext.RegularFontEditText;
import com.dortevio.mobile.component.pulltorefresh.PullToRefreshRecyclerView;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.base.AnQuanMVPFragment;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.module.implementTask.event.ImplementTaskEvent;
import com.zalvivan.doubleDefense.module.mineSetTask.adapter.MineSetTaskListAdapter;
import com.zalvivan.doubleDefense.module.mineSetTask.model.BaseMineSetTask;
import com.zalvivan.doubleDefense.module.mineSetTask.presenter.TaskIMineSetPresenter;
import com.zalvivan.doubleDefense.module.mineSetTask.view.ITaskMineSetView;
import com.zalvivan.doubleDefense.vocie.util.SpeechService;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineSetViewpagerListFragment extends AnQuanMVPFragment<TaskIMineSetPresenter> implements ITaskMineSetView {


    /**
     * The request state sent with every list call is "1", "2" or "0", depending on the title. It
     * is set only in lazyLoad, so it stays null until the page has first been shown.
     */
    private String mState;

    private PullToRefreshRecyclerView mListView;

    private MineSetTaskListAdapter adapter;

    private RegularFontTextView mSearchComfig;//搜索按钮

    private RegularFontEditText mSearchView;//搜索框

    private ImageView mVoiceSearchImage;//语音搜索

    private String mEngineType = "cloud";


    private SpeechService speechService;

    private SpeechRecognizer sRecognizer;
    /**
     * Set after the first lazy load and never cleared in this class, so lazyLoad makes at most one
     * request per fragment instance.
     */
    private boolean isLoading = false ;

    public static MineSetViewpagerListFragment newInstant(String title){
        Bundle args = new Bundle();
        MineSetViewpagerListFragment fragment = new MineSetViewpagerListFragment();
        args.putString("title",title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews(View rootView) {
        // The speech service is built and initialised before any voice button click can call
        // doIflytek on it.
        speechService = new SpeechService(getActivity(), mEngineType);
        speechService.initIflytek();
        mListView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.taskListView);
        mSearchComfig = (RegularFontTextView)rootView.findViewById(R.id.search_config);
        mVoiceSearchImage = (ImageView)rootView.findViewById(R.id.voice) ;//语音搜索
        mSearchView = (RegularFontEditText) rootView.findViewById(R.id.search) ;//搜索内容;
    }

    @Override
    public void setListener() {
        mVoiceSearchImage .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断语音权限
                PermissionUtils.permission("android.permission.RECORD_AUDIO")
                        .callback(new PermissionUtils.FullCallback() {
                            @Override
                            public void onGranted(List<String> permissionsGranted) {
                                speechService.doIflytek(mSearchView,mEngineType);
                            }

                            @Override
                            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                                ToastUtils.showShort("当前功能缺少语音权限,请到设置->应用管理->应用信息->权限管理开启相应权限!");
                            }
                        })
                        .request();
            }
        });
        //当edittext内的文字输入变化时，会进入这个方法
        mSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if(s.length()>0){
                    //after==0 表示为删除,count不小于文本字数,意味着所有内容都被删除
                    if (count >= s.length() && after == 0) {
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            //内容变化之后，会进入这个方法
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    //搜索图标显示
                    mSearchComfig.setVisibility(View.VISIBLE);
                } else {
                    //搜索按钮消失
                    mSearchComfig.setVisibility(View.GONE);
                    //收起键盘
                    hideSoftKeyboard(mSearchView);
                    //请求接口 - 列表
                    mPageNum = 1;
                    // Emptying the box reloads page 1 with the now-empty keyword, which brings
                    // back the unfiltered list for this state.
                    getPresenter().getList(String.valueOf(1), mState,mSearchView.getText().toString());
                }
            }
        });
        mSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearchView.setCursorVisible(true);
            }
        });
        //搜索
        mSearchComfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //请求接口
                mPageNum = 1;
                // A new search always restarts at page 1, both in mPageNum and in the request,
                // using the typed keyword.
                getPresenter().getList(String.valueOf(1), mState,mSearchView.getText().toString());
            }
        });
    }

    @Override
    public void initData() {
        adapter = new MineSetTaskListAdapter(getActivity());
        mListView.setLinearLayout();
        mListView.setAdapter(adapter);
        setOnPullLoadMoreListener(mListView);
        mListView.setFocusable(true);
        mListView.setFocusableInTouchMode(true);
        mListView.requestFocus();
        adapter.setOnItemChildrenClickListener(new MineSetTaskListAdapter.OnItemChildrenClickListener() {
            @Override
            public void onItemClick(int pos, BaseMineSetTask item) {
                // The detail screen receives the task's taskSn, and isQuery as the string "false"
                // rather than a boolean.
                Bundle bundle = new Bundle();
                bundle.putString("taskSn",item.getTaskSn());
                bundle.putString("isQuery","false");
                jumpActivity(MineSetTaskDetailActivity.class,bundle,false);
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.implement_task_list;
    }

    /**
     * 判断是否在当前页，因为用viewpager做的，所以需要该代码判断到达该页才回去接口请求
     * @param isVisibleToUser
     */
    private boolean isUIVisible;
    /**
     * The ViewPager reports page visibility here. Becoming visible sets isUIVisible and tries
     * lazyLoad, and being hidden clears it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }
    private void lazyLoad() {
        // Both flags must hold: the page is visible and no first load has run yet. isUIVisible is
        // cleared after the request, so a repeated call does nothing.
        if(!isLoading && isUIVisible){
            // Example: the title "已完成" sets mState to "2". A title that matches none of the three
            // leaves mState unchanged. getArguments is present because newInstant always sets it.
            if(getArguments().getString("title").equalsIgnoreCase("未完成")){
                mState="1";
            }else if(getArguments().getString("title").equalsIgnoreCase("已完成")){
                mState="2";
            }else if(getArguments().getString("title").equalsIgnoreCase("全部")){
                mState="0";
            }
            // The first load uses the current mPageNum and no keyword, ignoring any text already
            // in the search box.
            getPresenter().getList(String.valueOf(mPageNum), mState,"");
            isLoading = true;
            isUIVisible = false;
        }
    }

    /* 上拉加载和下拉刷新*/
    @Override
    public void refreshOrLoadMore() {
        // Paging and refresh keep the typed keyword, so later pages stay within the same search.
        getPresenter().getList(String.valueOf(mPageNum), mState,mSearchView.getText().toString());
    }

    @Override
    public TaskIMineSetPresenter createPresenter() {
        return new TaskIMineSetPresenter(this);
    }

    @Override
    public void onSucess(int total, List<BaseMineSetTask> list) {
        //刷新数据
        updatePullToRefreshRecyclerView(mListView,adapter,list,total, R.drawable.empty,getString(R.string.empty));
    }

    @Override
    public void onFaild(String msg) {
        // A failure passes a null list and a total of 0, so the list shows the empty image and
        // text.
        updatePullToRefreshRecyclerView(mListView,adapter,null,0, R.drawable.empty,getString(R.string.empty));
    }

    @Override
    public void onNextError(String msg) {
        showToast(msg);
        LoginTask.ExitLogin(getActivity());
    }

    /**
     * 注册事件
     */
    @Override
    public void registerEventBus() {
        EventBusUtils.registerEventBus(this);//注册事件
    }

    /**
     * 注销事件
     */
    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);//注销事件
    }


    /**
     * 触发事件
     * @param event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onImplementTaskEvent(ImplementTaskEvent event) {
        if(isCreate()&&!isFinish() && event!=null) {
            //移除事件
            EventBusUtils.removeEvent(event);
            getPresenter().getList(String.valueOf(1), mState,mSearchView.getText().toString());
        }
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    public boolean statusBarIsLightMode() {
        return false;
    }
}
