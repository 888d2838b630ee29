/*
 * Shows one task's child tasks as a paged list, with a collapsible header that describes the task
 * itself. The task number comes from the fragment arguments, and initData sends two presenter
 * requests with it. The presenter answers through the ICTaskMineSetView callbacks: list results go
 * to onSucess or onFaild, and the task detail goes to onSucessDetail or onFaildDetail.
 * Pull-to-refresh paging comes back in through refreshOrLoadMore, which repeats the list request
 * with the current page number. Tapping a child opens another child-list screen for that child,
 * and the main-page button posts an ImplementTaskEvent that registered instances of this screen
 * handle by finishing.
 */
package com.zalvivan.doubleDefense.module.mineSetTask;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.common.utils.TextUtil;
import com.dortevio.mobile.common.utils.TimeUtils;
import com.dortevio.mobile.component.pulltorefresh.PullToRefreshRecyclerView;
import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.base.AnQuanMVPFragment;
import com.zalvivan.doubleDefense.module.implementTask.event.ImplementTaskEvent;
import com.zalvivan.doubleDefense.module.implementTask.model.BaseChildrenTaskDetail;
import com.zalvivan.doubleDefense.module.implementTask.model.BaseDataTaskList;
import com.zalvivan.doubleDefense.module.mineSetTask.adapter.MineSetChildrenTaskListAdapter;
import com.zalvivan.doubleDefense.module.mineSetTask.presenter.CTaskMineSetPresenter;
import com.zalvivan.doubleDefense.module.mineSetTask.view.ICTaskMineSetView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineSetChildrenTaskListFragment extends AnQuanMVPFragment<CTaskMineSetPresenter> implements ICTaskMineSetView{

    private MineSetChildrenTaskListAdapter mAdapter;
    private MediumFontTextView mCTaskThemeView;
    private RegularFontTextView mCTaskStateView;
    private RegularFontTextView mCTaskCodeView;
    private PullToRefreshRecyclerView mCTaskListView;
    private MediumFontTextView mCTaskNumView;
    private LinearLayout mChildrenLayout;
    private LinearLayout mChildrenLayoutView;
    /**
     * Mirrors whether the expandable detail panel mChildrenLayout is hidden. It starts true in
     * onCreate, so it has to agree with the panel's initial visibility in the layout, or the first
     * tap will not change anything.
     */
    private boolean mIsGone;
    private RegularFontTextView mBackMainView;
    /**
     * Task number read from the arguments in initData and reused for every list page request. It
     * stays null when no arguments were set.
     */
    private String    taskSn;
    /**
     * Last detail delivered to onSucessDetail. showDialogView reads it, so that method needs the
     * detail request to have succeeded first.
     */
    private BaseChildrenTaskDetail mBaseChildrenTaskDetail;
    private MediumFontTextView themeView;//任务主题
    private MediumFontTextView typeView;//任务类型
    private MediumFontTextView actionTimeView;//行动日期
    private MediumFontTextView publishTimeView;//发布时间
    private MediumFontTextView CreateUserView;//创建人
    private MediumFontTextView CreateTimeView;//创建时间
    private RegularFontTextView contentView;//内容
    private MediumFontTextView codeView;//任务编号
    private LinearLayout completeView;
    private MediumFontTextView completeTimeView;
    private LinearLayout actionLayoutView;
    private MediumFontTextView mExamineUser;
    private MediumFontTextView mImplementUser;

    /**
     * Use this factory instead of the constructor so the task number is stored under the "taskSn"
     * key that initData reads back.
     */
    public static MineSetChildrenTaskListFragment newInstance(String taskSn) {
        Bundle args = new Bundle();
        MineSetChildrenTaskListFragment fragment = new MineSetChildrenTaskListFragment();
        args.putString("taskSn",taskSn);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.mine_set_children_task_fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsGone = true;
    }

    /**
     * Looks up every view once and wires the list to its adapter. setListener and the presenter
     * callbacks depend on these fields, so this has to run before either of them.
     */
    @Override
    public void initViews(View view) {
        initTitle(view);
        setTitle(view,"查看子任务");
        mCTaskThemeView = view.findViewById(R.id.task_c_theme);
        mCTaskStateView = view.findViewById(R.id.c_task_state);
        mCTaskCodeView = view.findViewById(R.id.c_task_code);
        mCTaskNumView = view.findViewById(R.id.c_task_num);
        mCTaskListView = view.findViewById(R.id.c_task_list);
        mBackMainView = view.findViewById(R.id.main_page);
        mAdapter = new MineSetChildrenTaskListAdapter(getActivity());
        mCTaskListView.setLinearLayout();
        mCTaskListView.setAdapter(mAdapter);
        // Registers the pull and load-more gestures, which lead back to refreshOrLoadMore for the
        // next request.
        setOnPullLoadMoreListener(mCTaskListView);
        // Gives the list focus when the screen opens.
        mCTaskListView.setFocusable(true);
        mCTaskListView.setFocusableInTouchMode(true);
        mCTaskListView.requestFocus();
        mChildrenLayout = view.findViewById(R.id.children_details_layout);
        mChildrenLayoutView = view.findViewById(R.id.i_task_detail_view);
        themeView = view.findViewById(R.id.d_task_theme);
        typeView = view.findViewById(R.id.d_task_type);
        actionTimeView = view.findViewById(R.id.d_task_action_time);
        publishTimeView = view.findViewById(R.id.d_task_publish_time);
        CreateUserView = view.findViewById(R.id.d_task_createUser);
        CreateTimeView = view.findViewById(R.id.d_task_create_time);
        contentView = view.findViewById(R.id.d_task_content);
        codeView = view.findViewById(R.id.d_task_code);
        completeView = view.findViewById(R.id.complete_layout);
        completeTimeView = view.findViewById(R.id.d_task_complete_time);
        actionLayoutView = view.findViewById(R.id.action_layout);
        mExamineUser = view.findViewById(R.id.examine_user);
        mImplementUser = view.findViewById(R.id.implement_user);
    }

    @Override
    public void setListener() {
        mChildrenLayoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the panel between VISIBLE and GONE and keeps mIsGone in step, so taps
                // alternate open and closed.
                if (mIsGone) {
                    mChildrenLayout.setVisibility(View.VISIBLE);
                    mIsGone = false;
                } else {
                    mChildrenLayout.setVisibility(View.GONE);
                    mIsGone = true;
                }
            }
        });
        mAdapter.setOnItemChildrenDetailClickListener(new MineSetChildrenTaskListAdapter.OnItemChildrenDetailClickListener() {
            @Override
            public void onItemClick(int position, BaseDataTaskList mBaseDataTaskList) {
                Bundle bundle = new Bundle();
                bundle.putString("taskSn",mBaseDataTaskList.getTaskSn());
                jumpActivity(MineSetChildrenTaskListActivity.class,bundle,false);

            }
        });

        mBackMainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the event before finishing, so other registered instances of this screen
                // also close through onImplementTaskEvent.
                EventBusUtils.post(new ImplementTaskEvent());
                finish();
            }
        });
    }


    @Override
    public void initData() {
        // Without arguments, taskSn stays null and both requests below are still sent with it.
        if (getArguments()!=null) {
            taskSn = getArguments().getString("taskSn");
        }
        // Requests the current page with a fixed page size of "20". The detail request is separate
        // and independent, so either callback may arrive first.
        getPresenter().getChildrenList(String.valueOf(mPageNum),"20",taskSn);
        getPresenter().getChildrenTaskDetail(taskSn);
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
     * Subscribes to sticky events, so an event posted before registration is still delivered here.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onImplementTaskEvent(ImplementTaskEvent event) {
        // Acts only on a created screen that is not already finishing. Removing the sticky event
        // keeps it from being delivered again to screens that register later.
        if (isCreate() && !isFinish() && event != null) {
            EventBusUtils.removeEvent(event);
            finish();
        }
    }

    @Override
    public CTaskMineSetPresenter createPresenter() {
        return new CTaskMineSetPresenter(this);
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    public boolean statusBarIsLightMode() {
        return false;
    }

    /**
     * Puts the server's total in the header, for example totalCount 45 gives "(共45项)", then passes
     * the page to the shared pull-to-refresh helper with the empty-state drawable and text.
     */
    @Override
    public void onSucess(int totalCount, List<BaseDataTaskList> data) {
        mCTaskNumView.setText("(共"+ totalCount +"项)");
        updatePullToRefreshRecyclerView(mCTaskListView, mAdapter, data,totalCount, R.drawable.empty, getString(R.string.empty));

    }

    @Override
    public void onNextError(String e) {

    }

    /**
     * Resets the header to a zero count and gives the helper null data with a total of 0, so the
     * list falls back to its empty-state drawable and text.
     */
    @Override
    public void onFaild(String mMsg) {
        mCTaskNumView.setText("(共0项)");
        updatePullToRefreshRecyclerView(mCTaskListView, mAdapter, null,0, R.drawable.empty, getString(R.string.empty));

    }



    /**
     * Fills both the summary header and the expandable detail panel from one detail object, and
     * keeps it for showDialogView.
     */
    @Override
    public void onSucessDetail(BaseChildrenTaskDetail mBaseChildrenTaskDetail) {
        this.mBaseChildrenTaskDetail = mBaseChildrenTaskDetail;
        mCTaskThemeView.setText(mBaseChildrenTaskDetail.getTitle());
        mCTaskCodeView.setText(mBaseChildrenTaskDetail.getTaskNo());

        // Subtracts the current time from the completion deadline, with both parsed at "yyyy-MM-dd
        // HH:mm" so seconds are ignored. A deadline one minute before now gives a negative value.
        long expiryDay = TimeUtils.date2TimeStamp(mBaseChildrenTaskDetail.getTaskCompleteDate(),"yyyy-MM-dd HH:mm") -
                TimeUtils.date2TimeStamp(TimeUtils.getCurrentTimeFormat("yyyy-MM-dd HH:mm"),"yyyy-MM-dd HH:mm");
        // When the deadline has passed, state 2 or 3 is labelled as overdue in orange, and state 6
        // is labelled complete in green. Any other state leaves the label untouched in both
        // branches.
        if (expiryDay<0){
            //已延期
            if (mBaseChildrenTaskDetail.getState() == 2 || mBaseChildrenTaskDetail.getState() == 3){
                mCTaskStateView.setTextColor(getActivity().getResources().getColor(R.color.color_fb7126));
                mCTaskStateView.setText("已延期");
                mCTaskStateView.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_organ_bg));
            } else if (mBaseChildrenTaskDetail.getState() == 6){
                mCTaskStateView.setTextColor(getActivity().getResources().getColor(R.color.color_00c286));
                mCTaskStateView.setText("已完成");
                mCTaskStateView.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_green_bg));
            }
        }else {
            // When the deadline has not passed, state 2 or 3 shows the pending label in blue, and
            // state 6 again shows complete.
            if (mBaseChildrenTaskDetail.getState() == 2 || mBaseChildrenTaskDetail.getState() == 3){
                mCTaskStateView.setTextColor(getActivity().getResources().getColor(R.color.color_008bff));
                mCTaskStateView.setText("待执行");
                mCTaskStateView.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_blue_bg));
            } else if (mBaseChildrenTaskDetail.getState() == 6){
                mCTaskStateView.setTextColor(getActivity().getResources().getColor(R.color.color_00c286));
                mCTaskStateView.setText("已完成");
                mCTaskStateView.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_green_bg));
            }
        }

        // The action-date row is always hidden and the completion-time row always shown on this
        // screen.
        actionLayoutView.setVisibility(View.GONE);
        completeView.setVisibility(View.VISIBLE);
        themeView.setText(mBaseChildrenTaskDetail.getTitle());
        typeView.setText(mBaseChildrenTaskDetail.getTypeDefineName());
        codeView.setText(mBaseChildrenTaskDetail.getTaskNo());
        // Null times are written as "" so the views do not keep stale text.
        if (mBaseChildrenTaskDetail.getExecutorTime() != null){
            completeTimeView.setText(mBaseChildrenTaskDetail.getExecutorTime());
        }else{
            completeTimeView.setText("");
        }
        if (mBaseChildrenTaskDetail.getPublishDate() != null){
            publishTimeView.setText(mBaseChildrenTaskDetail.getPublishDate());
        }else{
            publishTimeView.setText("");
        }
        CreateUserView.setText(mBaseChildrenTaskDetail.getCreateUserName());
        CreateTimeView.setText(mBaseChildrenTaskDetail.getCreateTime());
        contentView.setText(TextUtil.isEmpty(mBaseChildrenTaskDetail.getContent())?"":mBaseChildrenTaskDetail.getContent());
        // The null and size checks mean the join helpers only ever receive non-empty lists.
        // Missing lists clear the text instead.
        if (mBaseChildrenTaskDetail.getApprovalUserDtoList() != null && mBaseChildrenTaskDetail.getApprovalUserDtoList().size()>0){
            mExamineUser.setText(listToString(mBaseChildrenTaskDetail.getApprovalUserDtoList(),','));
        }else{
            mExamineUser.setText("");
        }

        if (mBaseChildrenTaskDetail.getExecuteUserDtoList() != null && mBaseChildrenTaskDetail.getExecuteUserDtoList().size()>0){
            mImplementUser.setText(listToNameString(mBaseChildrenTaskDetail.getExecuteUserDtoList(),','));
        }else{
            mImplementUser.setText("");
        }
    }

    /**
     * 使用分隔符将集合中各用户的用户名拼接起来
     *
     */
    private static String listToString(List<BaseChildrenTaskDetail.ApprovalUserDto> list, char separator) {
        // Appends each user name followed by the separator, then cuts off the final character to
        // drop the trailing separator. For example, names A and B with ',' build "A,B," and return
        // "A,B". An empty list returns "" before any cut is made.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i).getUserName()).append(separator);
        }
        return list.isEmpty() ? "" : sb.toString().substring(0, sb.toString().length() - 1);
    }

    /**
     * Same join as listToString, but for executor users. For example, a single name C with ','
     * returns "C".
     */
    private static String listToNameString(List<BaseChildrenTaskDetail.ExecuteUserDto> list, char separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i).getUserName()).append(separator);
        }
        return list.isEmpty() ? "" : sb.toString().substring(0, sb.toString().length() - 1);
    }

    @Override
    public void onFaildDetail(String mMsg) {
        showToast(mMsg);
    }

    /**
     * Called for both refresh and load-more. It sends the same request as initData, using whatever
     * page number the inherited paging state holds at that moment.
     */
    @Override
    public void refreshOrLoadMore() {
        getPresenter().getChildrenList(String.valueOf(mPageNum),"20",taskSn);
    }

    /**
     * Builds a full-width dialog anchored to the bottom with a white background, and fills it from
     * mBaseChildrenTaskDetail with a label prefixed to each field. Unlike onSucessDetail, it does
     * not replace null values with "". Content is the only field left blank when empty, and the
     * position argument is not read.
     */
    protected void showDialogView(Context context, final int position) {
        final Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.dialog_animation);
        dialog.setContentView(R.layout.detail_dialog);
        // Clears the decor padding and then sets the width to MATCH_PARENT, so the dialog spans
        // the screen edge to edge.
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().getDecorView().setBackgroundColor(Color.WHITE);

        MediumFontTextView viewTheme = dialog.getWindow().findViewById(R.id.d_task_theme);
        MediumFontTextView viewType = dialog.getWindow().findViewById(R.id.d_task_type);
        MediumFontTextView viewTime = dialog.getWindow().findViewById(R.id.d_task_action_time);
        MediumFontTextView viewPublishTime = dialog.getWindow().findViewById(R.id.d_task_publish_time);
        MediumFontTextView CreateUserView = dialog.getWindow().findViewById(R.id.d_task_createUser);
        MediumFontTextView CreateTimeView = dialog.getWindow().findViewById(R.id.d_task_create_time);
        RegularFontTextView contentView = dialog.getWindow().findViewById(R.id.d_task_content);
        MediumFontTextView codeView = dialog.getWindow().findViewById(R.id.d_task_code);
        LinearLayout completeView = dialog.getWindow().findViewById(R.id.complete_layout);
        MediumFontTextView completeTimeView = dialog.getWindow().findViewById(R.id.d_task_complete_time);
        LinearLayout actionLayoutView = dialog.getWindow().findViewById(R.id.action_layout);

        actionLayoutView.setVisibility(View.GONE);
        completeView.setVisibility(View.VISIBLE);
        viewTheme.setText("任务主题："+mBaseChildrenTaskDetail.getTitle());
        viewType.setText("任务类型：" + mBaseChildrenTaskDetail.getTypeDefineName());
        codeView.setText("任务编号："+mBaseChildrenTaskDetail.getTaskNo());
        completeTimeView.setText("完成时间：" + mBaseChildrenTaskDetail.getExecutorTime());
        viewPublishTime.setText("发布时间："+mBaseChildrenTaskDetail.getPublishDate() );
        CreateUserView.setText("创建人："+mBaseChildrenTaskDetail.getCreateUserName() );
        CreateTimeView.setText("创建时间："+mBaseChildrenTaskDetail.getCreateTime());
        contentView.setText(TextUtil.isEmpty(mBaseChildrenTaskDetail.getContent())?"":"内容："+mBaseChildrenTaskDetail.getContent());
        dialog.show();
    }

}
