/*
 * Shows a paged list of study tasks. The list is filtered by fill-in state and, optionally, by
 * file type, and a tapped task opens a detail screen. Each filter change (tab click, clear, or
 * type pick) resets mPageNum to 1 and calls getStudyTaskList, and pull-to-refresh and load-more
 * reach the same request through refreshOrLoadMore. The file-type dropdown is rebuilt from a
 * server call on each tap of the type label. mIsFinish is set in onDestroy, and after that every
 * network callback returns without touching views.
 */
package com.zalvivan.doubleDefense.module.notice.studytask;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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
import com.zalvivan.doubleDefense.module.examine.event.ExmineRefreshEvent;
import com.zalvivan.doubleDefense.module.notice.studytask.adapter.FileTaskAdapter;
import com.zalvivan.doubleDefense.module.notice.studytask.bean.FileType;
import com.zalvivan.doubleDefense.module.notice.studytask.bean.StudyTask;
import com.zalvivan.doubleDefense.module.notice.studytask.spinner.FileTypeSpinner;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 学习填报主页面
 */

public class StudyTaskFragment extends AnQuanBaseFragment {

    // 进度状态
    private static final int TAB_FILL_NO = 0;
    /**
     * These values are sent unchanged as the request's state field, so they must match what the
     * server expects: 0 for waiting to be filled, 1 for already filled.
     */
    private static final int TAB_FILL_YES = 1;

    // 未填报
    private RelativeLayout mFillInNoBt;
    // 已填报
    private RelativeLayout mFillInYesBt;

    /**
     * Each tab has a title and an underline. setPlanningSelected and setHistorySelected recolor
     * both titles and show only the selected tab's underline.
     */
    private MediumFontTextView mFillInNoTv;
    private MediumFontTextView mFillInYesTv;

    private View mFillInNoLine;
    private View mFillInYesLine;

    // 按文件类型查找
    private RelativeLayout mFileTypeLayout;
    private TextView mFileTypeTv;
    /**
     * A new instance is created on each successful type fetch, and itemClickListener dismisses the
     * one shown last.
     */
    private FileTypeSpinner mSpinner;

    // 进度状态
    private int mState = TAB_FILL_NO;

    // 适配器
    private FileTaskAdapter mAdapter;

    // RecycleView
    private PullToRefreshRecyclerView mRecyclerView;

    // 文件类型
    private List<FileType> mFileTypeList;

    // 页面是否销毁
    private boolean mIsFinish;

    // 清除
    private TextView mClearTv;

    // 文件类型编号
    private String mFileTypeSn;


    /**
     * Attaches an empty argument bundle; nothing in this class reads arguments.
     */
    public static StudyTaskFragment newInstance() {
        Bundle args = new Bundle();
        StudyTaskFragment fragment = new StudyTaskFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_study_task;
    }

    /**
     * Views are bound before setListener and initRecycleView run, because both of those use these
     * fields.
     */
    @Override
    public void initViews(View mRootView) {
        // 设置标题
        setTitle(mRootView, "学习填报");

        mFillInNoBt = (RelativeLayout) mRootView.findViewById(R.id.plan_task_layout);
        mFillInYesBt = (RelativeLayout) mRootView.findViewById(R.id.history_task_layout);
        mFillInNoTv = (MediumFontTextView) mRootView.findViewById(R.id.plan_task_tv);
        mFillInYesTv = (MediumFontTextView) mRootView.findViewById(R.id.history_task_tv);
        mFillInNoLine = mRootView.findViewById(R.id.plan_task_line);
        mFillInYesLine = mRootView.findViewById(R.id.history_task_line);
        mFileTypeLayout = (RelativeLayout) mRootView.findViewById(R.id.type_rl);
        mFileTypeTv = (TextView) mRootView.findViewById(R.id.file_name);
        mRecyclerView = (PullToRefreshRecyclerView) mRootView.findViewById(R.id.taskListView);
        mClearTv = (TextView) mRootView.findViewById(R.id.clear_tv);

        // 设置监听
        setListener();


        // 初始化RecycleView
        initRecycleView();

    }

    /**
     * 初始化RecycleView
     */
    private void initRecycleView() {

        mRecyclerView.setLinearLayout();
        // Hooks the list into the base class's pull and load-more handling, which ends in
        // refreshOrLoadMore below.
        setOnPullLoadMoreListener(mRecyclerView);
        // 创建Adapter
        mAdapter = new FileTaskAdapter(getActivity());
        mAdapter.setOnItemClickListener(new FileTaskAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, StudyTask studyTask) {
                // Continues only when ClickUtil.isFastClick returns true; otherwise the tap is
                // dropped.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                // The detail activity gets the whole StudyTask under the key studyTask, so
                // StudyTask has to stay Serializable for putSerializable to accept it.
                bundle.putSerializable("studyTask", studyTask);
                // 跳转到详情
                jumpActivity(StudyTaskDetailsActivity.class, bundle, false);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setFocusable(true);
        mRecyclerView.setFocusableInTouchMode(true);
        mRecyclerView.requestFocus();


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Cleared on create so that a new instance accepts network callbacks; onDestroy sets it
        // again.
        mIsFinish = false;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // From here on, any late callback from either request returns early instead of updating
        // destroyed views.
        mIsFinish = true;
    }

    /**
     * 设置监听
     */
    private void setListener() {

        mFillInNoBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPlanningSelected();
            }
        });

        mFillInYesBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setHistorySelected();
            }
        });

        mFileTypeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts its own request, and a dropdown appears only when that request
                // succeeds.
                getFileTypeList();


            }
        });

        mClearTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                mFileTypeTv.setText("");

                // Dropping the serial removes the type filter, and the page goes back to 1 so the
                // unfiltered list reloads from its start.
                mFileTypeSn = null;
                mPageNum = 1;

                // 获取学习任务
                getStudyTaskList();


            }
        });

    }

    /**
     * 选择未填报
     */
    private void setPlanningSelected() {
        mFillInNoTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_F59A23));
        mFillInNoLine.setVisibility(View.VISIBLE);
        mFillInYesTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
        mFillInYesLine.setVisibility(View.GONE);
        // 设置为未填报
        mState = TAB_FILL_NO;
        // Resetting the page before the request makes the new tab load its first page rather than
        // the page reached on the other tab.
        mPageNum = 1;


        // 获取学习任务
        getStudyTaskList();

    }

    /**
     * Reuses the current state and type filter; the page sent is whatever mPageNum holds when this
     * is called.
     */
    @Override
    public void refreshOrLoadMore() {
        // 获取学习任务
        getStudyTaskList();
    }

    /**
     * 选择已填报
     */
    private void setHistorySelected() {

        mFillInNoTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
        mFillInNoLine.setVisibility(View.GONE);
        mFillInYesTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_fb7126));
        mFillInYesLine.setVisibility(View.VISIBLE);
        // 设置为已填报
        mState = TAB_FILL_YES;
        mPageNum = 1;


        // 获取学习任务
        getStudyTaskList();
    }

    /**
     * The first load uses the field defaults: tab 0 and no type filter.
     */
    @Override
    public void initData() {
        // 获取学习任务
        getStudyTaskList();
    }


    /**
     * 获取学习任务
     */
    private void getStudyTaskList() {

        // Builds the body from the three filter fields; the page size is fixed at 20 rows.
        Map<String, Object> params = new HashMap<>(16);
        //                    当前页
        params.put("current", mPageNum);
        //                    每一页行数
        params.put("size", 20);
        //                    状态 0 等待填写 1 已经填写
        params.put("state", mState);
        //                    类型 编号
        params.put("fileTypeSn", mFileTypeSn);

        // The call runs on the IO scheduler and results arrive on the main thread, so the
        // callbacks can update views directly.
        HttpLayer.getInstance().getNoticeApi().getTaskList(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<StudyTask>>() {
                    @Override
                    public void onSucccess(int total, List<StudyTask> data, String msg) {

                        if (mIsFinish) {
                            return;
                        }
                        // Hands the page and the server total to the base-class helper, together
                        // with the empty-state image and text.
                        updatePullToRefreshRecyclerView(mRecyclerView, mAdapter, data, total, R.drawable.empty, "暂无任务");

                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (mIsFinish) {
                            return;
                        }
                        // A failed call is shown as an empty list with total 0, not as a message,
                        // unlike the type request below.
                        updatePullToRefreshRecyclerView(mRecyclerView, mAdapter, null, 0, R.drawable.empty, "暂无任务");
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (mIsFinish) {
                            return;
                        }

                        // 退出登录
                        LoginTask.ExitLogin(getActivity());

                    }
                }));
    }

    /**
     * 类型下拉列表
     */
    private void getFileTypeList() {

        // current reuses the task list's mPageNum, so its value depends on how far the list has
        // been paged; size -1 and status "2" are sent as they are.
        Map<String, Object> params = new HashMap<>(16);
        //                    当前页
        params.put("current", mPageNum);
        //                    每一页行数
        params.put("size", -1);
        //                    状态
        params.put("status", "2");

        HttpLayer.getInstance().getNoticeApi().getFileTypeList(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<FileType>>() {

                    @Override
                    public void onSucccess(int total, List<FileType> data, String msg) {

                        if (mIsFinish) {
                            return;
                        }

                        // Kept so that itemClickListener can map a row position back to its
                        // FileType.
                        mFileTypeList = data;

                        // 弹出下拉列表
                        mSpinner = new FileTypeSpinner(getActivity(), mFileTypeList,itemClickListener);
                        // Makes the dropdown as wide as the filter row and anchors it just below
                        // that row.
                        mSpinner.setWidth(mFileTypeLayout.getWidth());
                        mSpinner.showAsDropDown(mFileTypeLayout);

                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (mIsFinish) {
                            return;
                        }
                        // On failure, the server message is shown and no dropdown opens.
                        showToast(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (mIsFinish) {
                            return;
                        }

                        // 退出登录
                        LoginTask.ExitLogin(getActivity());

                    }
                }));
    }

    /**
     * Relies on mSpinner and mFileTypeList from the same successful fetch, since the spinner's
     * rows were built from that list and position indexes into it.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // 关闭
            mSpinner.dismiss();

            // The chosen type's serial is used in later requests, and its name becomes the label
            // that the clear button empties.
            mFileTypeSn = mFileTypeList.get(position).getFileTypeSn();
            // 设置类型
            mFileTypeTv.setText(mFileTypeList.get(position).getFileTypeName());

            // 刷新
            mPageNum = 1;
            // Reloads from page 1 with the new type filter and the current tab.
            getStudyTaskList();

        }
    };

    @Override
    public void registerEventBus() {
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }

    /**
     * Because the subscription is sticky, an event posted before registration is still delivered
     * once this fragment registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onExmineRefreshEvent(ExmineRefreshEvent event) {
        // isCreate and isFinish come from the base class. An event that arrives while the view is
        // not ready is ignored and stays sticky, because removeEvent has not yet run.
        if (!isCreate() || isFinish()) {
            return;
        }
        if (null == event) {
            return;
        }
        // Removing the sticky event stops it from being delivered again on the next registration.
        EventBusUtils.removeEvent(event);
        // Reloads only when isExmine is true, keeping the current page and filters.
        if (event.isExmine()) {
            // 获取任务
            getStudyTaskList();
        }
    }

}
