/*
 * Shows one task's execution detail: a collapsible header with the task's fields and a computed
 * status badge, above a paged pull-to-refresh list of its subtasks. initData reads the taskSn
 * argument set by newInstance and asks CTaskImplementPresenter for the first list page and for the
 * detail. The presenter answers through the ICTaskImplementView callbacks: onSucess or onFaild for
 * the list, and onSucessDetail or onFaildDetail for the detail. refreshOrLoadMore re-requests the
 * list with the same taskSn and page size. Leaving by the back button or the back key posts an
 * ImplementTaskEvent before finishing.
 */
package com.zalvivan.doubleDefense.module.implementTask;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.common.utils.TextUtil;
import com.dortevio.mobile.common.utils.TimeUtils;
import com.dortevio.mobile.component.pulltorefresh.PullToRefreshRecyclerView;
import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.base.AnQuanMVPFragment;
import com.zalvivan.doubleDefense.module.implementTask.adapter.ImplementChildrenTaskListAdapter;
import com.zalvivan.doubleDefense.module.implementTask.event.ImplementTaskEvent;
import com.zalvivan.doubleDefense.module.implementTask.model.BaseChildrenTaskDetail;
import com.zalvivan.doubleDefense.module.implementTask.model.BaseDataTaskList;
import com.zalvivan.doubleDefense.module.implementTask.presenter.CTaskImplementPresenter;
import com.zalvivan.doubleDefense.module.implementTask.view.ICTaskImplementView;

import java.util.List;

/**
 * 子任务列表界面
 */
public class ImplementChildrenTaskListFragment extends AnQuanMVPFragment<CTaskImplementPresenter> implements ICTaskImplementView {

    private PullToRefreshRecyclerView mCTaskListView;
    private ImplementChildrenTaskListAdapter mAdapter;
    private MediumFontTextView mCTaskThemeView;
    private RegularFontTextView mCTaskCodeView;
    private RegularFontTextView mCTaskStateView;
    private MediumFontTextView mCTaskNumView;
    private LinearLayout mTaskDetailView;
    private LinearLayout mCompleteTimeLayoutView;
    private LinearLayout mCTaskDetailView;
    private LinearLayout mStateLayout;
    private MediumFontTextView themeView;
    private MediumFontTextView codeView;
    private MediumFontTextView typeView;
    private MediumFontTextView completeTimeView;
    private MediumFontTextView publishTimeView;
    private MediumFontTextView CreateUserView;
    private MediumFontTextView CreateTimeView;
    private RegularFontTextView contentView;
    private LinearLayout backBtn;

    /**
     * Stores taskSn in the arguments bundle under the key taskSn, the same key initData reads, so
     * the value survives fragment re-creation.
     */
    public static ImplementChildrenTaskListFragment newInstance(String taskSn) {
        Bundle bundle = new Bundle();
        ImplementChildrenTaskListFragment fragment = new ImplementChildrenTaskListFragment();
        bundle.putString("taskSn", taskSn);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.implement_children_task_fragment;
    }

    /**
     * Binds the header, detail and list views by id, then gives the list a linear layout, the
     * adapter and the pull/load-more listener. The listeners and presenter callbacks below
     * dereference these fields, so this binding must be done first.
     */
    @Override
    public void initViews(View view) {

        initTitle(view);

        setTitle(view, "执行详情");

        mCTaskThemeView = (MediumFontTextView) view.findViewById(R.id.task_c_theme);
        mCTaskCodeView = (RegularFontTextView) view.findViewById(R.id.c_task_code);
        mCTaskStateView = (RegularFontTextView) view.findViewById(R.id.c_task_state);
        mCTaskNumView = (MediumFontTextView) view.findViewById(R.id.c_task_num);

        mCTaskListView = (PullToRefreshRecyclerView) view.findViewById(R.id.c_task_list);

        themeView = (MediumFontTextView) view.findViewById(R.id.d_task_theme);
        typeView = (MediumFontTextView) view.findViewById(R.id.d_task_type);
        completeTimeView = (MediumFontTextView) view.findViewById(R.id.d_task_complete_time);
        publishTimeView = (MediumFontTextView) view.findViewById(R.id.d_task_publish_time);
        CreateUserView = (MediumFontTextView) view.findViewById(R.id.d_task_createUser);
        CreateTimeView = (MediumFontTextView) view.findViewById(R.id.d_task_create_time);
        contentView = (RegularFontTextView) view.findViewById(R.id.d_task_content);
        codeView = (MediumFontTextView) view.findViewById(R.id.d_task_code);
        mTaskDetailView = (LinearLayout) view.findViewById(R.id.i_task_detail_view);
        mCTaskDetailView = (LinearLayout) view.findViewById(R.id.task_detail_view);
        mCompleteTimeLayoutView = (LinearLayout) view.findViewById(R.id.complete_layout);
        mCompleteTimeLayoutView.setVisibility(View.VISIBLE);
        mStateLayout = (LinearLayout) view.findViewById(R.id.c_task_state_layout);

        mAdapter = new ImplementChildrenTaskListAdapter(getActivity());
        mCTaskListView.setLinearLayout();
        mCTaskListView.setAdapter(mAdapter);
        setOnPullLoadMoreListener(mCTaskListView);

        //获取焦点
        mCTaskListView.setFocusable(true);
        mCTaskListView.setFocusableInTouchMode(true);
        mCTaskListView.requestFocus();

        backBtn = (LinearLayout) view.findViewById(R.id.back_btn);

    }

    /**
     * Task serial number from the arguments; it is sent with every list and detail request.
     */
    private String taskSn;
    /**
     * Whether the detail section is currently shown. It starts true, so the first tap on the
     * header hides the section.
     */
    private boolean isExpand = true;
    /**
     * The last detail received in onSucessDetail, kept after the header has been filled from it.
     */
    private BaseChildrenTaskDetail mBaseChildrenTaskDetail;

    @Override
    public void setListener() {

        // Each tap flips isExpand and switches the detail section between VISIBLE and GONE. GONE
        // also releases the space the section took in the layout.
        mTaskDetailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isExpand) {
                    mCTaskDetailView.setVisibility(View.GONE);
                    isExpand = false;
                } else {
                    mCTaskDetailView.setVisibility(View.VISIBLE);
                    isExpand = true;
                }
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts ImplementTaskEvent before finishing, the same as onBackPressed, so both
                // exit paths notify event-bus subscribers.
                EventBusUtils.post(new ImplementTaskEvent());
                finish();
            }
        });

    }

    @Override
    public void initData() {

        // Without arguments, taskSn stays null and both requests below are sent with that null.
        if (getArguments() != null) {
            taskSn = getArguments().getString("taskSn");
        }

        // Requests the page numbered mPageNum with a page size of 20, both passed as strings. The
        // list and the detail are separate requests, each answered through its own callback pair,
        // so the two parts of the screen fill in independently.
        getPresenter().getChildrenList(String.valueOf(mPageNum), "20", taskSn);

        getPresenter().getChildrenTaskDetail(taskSn);

    }

    @Override
    public CTaskImplementPresenter createPresenter() {

        return new CTaskImplementPresenter(this);
    }

    @Override
    public void refreshOrLoadMore() {
        // Re-requests whatever page mPageNum currently holds, with page size 20 and the taskSn
        // read in initData.
        getPresenter().getChildrenList(String.valueOf(mPageNum), "20", taskSn);
    }

    @Override
    public void onSucess(int totalCount, List<BaseDataTaskList> mtlist) {
        // The count label shows the server total, not the number of rows on this page. For
        // example, totalCount 45 gives (共45项), meaning 45 items in all.
        mCTaskNumView.setText("(共" + totalCount + "项)");
        // Hands this page to the shared helper together with the total and the empty-state image
        // and text.
        updatePullToRefreshRecyclerView(mCTaskListView, mAdapter, mtlist, totalCount, R.drawable.empty, getString(R.string.empty));
    }

    @Override
    public void onNextError() {

    }

    @Override
    public void onFaild(String msg) {
        // On failure the count reads zero. A null list with total 0 is passed, so the helper gets
        // the empty-state drawable and text with no rows.
        mCTaskNumView.setText("(共0项)");
        updatePullToRefreshRecyclerView(mCTaskListView, mAdapter, null, 0, R.drawable.empty, getString(R.string.empty));
    }

    @Override
    public void onSucessDetail(BaseChildrenTaskDetail mBaseChildrenTaskDetail) {
        this.mBaseChildrenTaskDetail = mBaseChildrenTaskDetail;
        // The header title and task number come from the detail. The matching theme and code rows
        // in the detail section are hidden below, so these values appear only once.
        mCTaskThemeView.setText(mBaseChildrenTaskDetail.getTitle());
        mCTaskCodeView.setText(mBaseChildrenTaskDetail.getTaskNo());

        themeView.setVisibility(View.GONE);
        codeView.setVisibility(View.GONE);
        typeView.setText(this.mBaseChildrenTaskDetail.getTypeDefineName());
        codeView.setText(this.mBaseChildrenTaskDetail.getTaskNo());
        completeTimeView.setText(this.mBaseChildrenTaskDetail.getExecutorTime());
        publishTimeView.setText(this.mBaseChildrenTaskDetail.getPublishDate());
        CreateUserView.setText(this.mBaseChildrenTaskDetail.getCreateUserName());
        CreateTimeView.setText(this.mBaseChildrenTaskDetail.getCreateTime());
        // When TextUtil reports the content as empty, an empty string is shown instead of the raw
        // value.
        contentView.setText(TextUtil.isEmpty(this.mBaseChildrenTaskDetail.getContent()) ? "" : this.mBaseChildrenTaskDetail.getContent());

        /**
         * 设置状态
         */
        long time = TimeUtils.date2TimeStamp(mBaseChildrenTaskDetail.getTaskCompleteDate(), "yyyy-MM-dd HH:mm") -
                TimeUtils.date2TimeStamp(TimeUtils.getCurrentTimeFormat("yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm");

        // time is the completion date minus the current time, both parsed at minute precision with
        // the pattern yyyy-MM-dd HH:mm. A negative value means the completion date has passed. For
        // example, a deadline one minute ago with state 2 gives a negative time and shows 已延期
        // (overdue). The same state with the deadline still ahead, or exactly now (time 0), shows
        // 待执行 (pending).
        if (time < 0) {
            // States 2 and 3 share a label. State 6 shows 已完成 (completed) on either side of the
            // deadline. Any other state leaves the badge text, colour and background untouched.
            if (mBaseChildrenTaskDetail.getState() == 2 || mBaseChildrenTaskDetail.getState() == 3) {
                //已延期
                mCTaskStateView.setTextColor(getActivity().getResources().getColor(R.color.color_fb7126));
                mCTaskStateView.setText("已延期");
                mStateLayout.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_organ_bg));
            } else if (mBaseChildrenTaskDetail.getState() == 6) {
                //已完成
                mCTaskStateView.setTextColor(getActivity().getResources().getColor(R.color.color_00c286));
                mCTaskStateView.setText("已完成");
                mStateLayout.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_green_bg));
            }
        } else {
            if (mBaseChildrenTaskDetail.getState() == 2 || mBaseChildrenTaskDetail.getState() == 3) {
                //待执行
                mCTaskStateView.setTextColor(getActivity().getResources().getColor(R.color.color_008bff));
                mCTaskStateView.setText("待执行");
                mStateLayout.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_blue_bg));
            } else if (mBaseChildrenTaskDetail.getState() == 6) {
                //已完成
                mCTaskStateView.setTextColor(getActivity().getResources().getColor(R.color.color_00c286));
                mCTaskStateView.setText("已完成");
                mStateLayout.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_green_bg));
            }
        }

    }

    @Override
    public void onFaildDetail(String msg) {
        // A detail failure only shows the message as a toast; the header keeps whatever it already
        // displayed.
        showToast(msg);
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    public boolean statusBarIsLightMode() {
        return false;
    }

    @Override
    public void onBackPressed() {
        EventBusUtils.post(new ImplementTaskEvent());
        finish();
    }
}
