/*
 * Drives the task-assignment screen. It shows a task's details and child-task count, collects
 * approvers, executors and reviewers, and submits them through AssignTaskPresenter. A sticky
 * RefreshTaskEvent supplies the task sn and the branch and approval flags, and triggers the detail
 * and child-list requests; the presenter answers through the IAssignTaskView callbacks. Each add
 * button records a role in mPersonRole and opens ChoosePersonActivity, and the UserListEvent that
 * comes back is merged into the matching list and its grid adapter. The next button validates and
 * posts the lists; success and the back button move the flow on by posting events, and
 * ClearTaskEvent resets the screen to a single default reviewer.
 */
package com.zalvivan.doubleDefense.module.taskaddition.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.common.utils.TextUtil;
import com.dortevio.mobile.component.gridview.GridViewForScrollView;
import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanMVPFragment;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.module.taskaddition.adapter.TaskApprovalPersonAdapter;
import com.zalvivan.doubleDefense.module.taskaddition.adapter.TaskExecutorPersonAdapter;
import com.zalvivan.doubleDefense.module.taskaddition.adapter.TaskReviewPersonAdapter;
import com.zalvivan.doubleDefense.module.taskaddition.bean.IsApprovalEvent;
import com.zalvivan.doubleDefense.module.taskaddition.bean.MainTaskDetails;
import com.zalvivan.doubleDefense.module.taskaddition.bean.TaskApproval;
import com.zalvivan.doubleDefense.module.taskaddition.bean.TaskChildren;
import com.zalvivan.doubleDefense.module.taskaddition.bean.TaskDistributionAddParam;
import com.zalvivan.doubleDefense.module.taskaddition.bean.TaskExecutor;
import com.zalvivan.doubleDefense.module.taskaddition.bean.TaskReview;
import com.zalvivan.doubleDefense.module.taskaddition.event.AssignTaskEvent;
import com.zalvivan.doubleDefense.module.taskaddition.event.ClearTaskEvent;
import com.zalvivan.doubleDefense.module.taskaddition.event.DevelopMainEvent;
import com.zalvivan.doubleDefense.module.taskaddition.event.MainTaskSnEvent;
import com.zalvivan.doubleDefense.module.taskaddition.event.NextTaskEvent;
import com.zalvivan.doubleDefense.module.taskaddition.event.RefreshTaskEvent;
import com.zalvivan.doubleDefense.module.taskaddition.presenter.AssignTaskPresenter;
import com.zalvivan.doubleDefense.module.taskaddition.view.IAssignTaskView;
import com.zalvivan.doubleDefense.persontools.ChoosePersonActivity;
import com.zalvivan.doubleDefense.persontools.event.UserListEvent;
import com.zalvivan.doubleDefense.persontools.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 任务分配 Fragment
 */

public class AssignTasksFragment extends AnQuanMVPFragment<AssignTaskPresenter> implements IAssignTaskView {

    /**
     * Role keys. The chosen one is stored in mPersonRole before the picker opens, so the returned
     * UserListEvent can be routed to the right list.
     */
    private final static String APPROVAL_USER = "approval_user";
    private final static String EXECUTOR_USER = "executor_user";
    private final static String REVIEW_USER = "review_user";

    private ImageView mTaskImage;
    private LinearLayout mMainTskLayout;
    private MediumFontTextView mTaskTitleTv;
    private RegularFontTextView mTaskNumberTv;
    private RegularFontTextView mTaskBusinessTv;
    private RegularFontTextView mTaskTypeTv;
    private RegularFontTextView mTaskTimeTv;
    private RegularFontTextView mTaskcontentTv;
    private LinearLayout mBackButton;
    private LinearLayout mNextButton;
    private MediumFontTextView mChildrenNumberTv;
    /**
     * True while the main task detail layout is shown; the image click flips it, swapping the icon
     * and the layout visibility together.
     */
    private boolean mIsGone;
    private LinearLayout mApprovalButton;
    private LinearLayout mImplementButton;
    private GridViewForScrollView mApprovalPerson;
    private GridViewForScrollView mImplementPerson;
    private TaskApprovalPersonAdapter mApprovalPersonAdapter;
    private TaskExecutorPersonAdapter mExecutorPersonAdapter;
    /**
     * Passed unchanged in both NextTaskEvent posts of the back button; nothing in this class
     * changes it from 1.
     */
    private int mCurrent = 1;
    /**
     * Set only from RefreshTaskEvent, and sent back out in AssignTaskEvent and MainTaskSnEvent.
     */
    private String mTaskSn;
    private LinearLayout mExamineUserLayout;
    private GridViewForScrollView mReviewPerson;
    private LinearLayout mReviewButton;
    private TaskReviewPersonAdapter mReviewPersonAdapter;
    /**
     * When true, approvers become required in distribution and the examine-user layout is shown;
     * it is set by RefreshTaskEvent or IsApprovalEvent.
     */
    private boolean mIsApproval;
    /**
     * Chooses which pair of events the back button posts; set from RefreshTaskEvent.
     */
    private boolean mIsBranch;
    /**
     * Copied from RefreshTaskEvent and only forwarded in MainTaskSnEvent by the back button.
     */
    private boolean isAddchildren;

    /**
     * The three selection lists are never reassigned. Adapters are rebuilt around these same
     * instances, so deletes and clear() change both what the grids show and what distribution
     * submits.
     */
    private List<TaskApproval> mApprovalList = new ArrayList<>();
    private List<TaskExecutor> mExecutorList = new ArrayList<>();
    private List<TaskReview> mReviewList = new ArrayList<>();

    /**
     * Passed as several NextTaskEvent arguments in the back and success paths.
     */
    private static final int NUMBER = 2;


    public static AssignTasksFragment newInstance() {
        Bundle args = new Bundle();
        AssignTasksFragment fragment = new AssignTasksFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts true, so the first image click hides the main task layout.
        mIsGone = true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_assign_task;
    }

    @Override
    public void initViews(View rootView) {
        mTaskImage = rootView.findViewById(R.id.main_task_image);
        mMainTskLayout = rootView.findViewById(R.id.main_task_layout);
        mTaskTitleTv = rootView.findViewById(R.id.main_task_title);
        mTaskNumberTv = rootView.findViewById(R.id.main_task_number);
        mTaskBusinessTv = rootView.findViewById(R.id.main_task_business);
        mTaskTypeTv = rootView.findViewById(R.id.main_task_type_name);
        mTaskcontentTv = rootView.findViewById(R.id.main_task_content);
        mBackButton = rootView.findViewById(R.id.task_add_back_button);
        mNextButton = rootView.findViewById(R.id.task_add_next_button);
        mTaskTimeTv = rootView.findViewById(R.id.main_task_time);
        mChildrenNumberTv = rootView.findViewById(R.id.children_number);
        mApprovalButton = rootView.findViewById(R.id.add_approval_layout);
        mImplementButton = rootView.findViewById(R.id.add_implement_layout);
        mApprovalPerson = rootView.findViewById(R.id.grid_view_one);
        mImplementPerson = rootView.findViewById(R.id.grid_view_two);
        mExamineUserLayout = rootView.findViewById(R.id.examine_user_layout);
        mReviewPerson = rootView.findViewById(R.id.grid_view_review_user);
        mReviewButton = rootView.findViewById(R.id.add_review_layout);
        // Runs after the grids are found because setReview attaches an adapter to mReviewPerson;
        // it also guarantees that mReviewPersonAdapter is non-null before clear() can run.
        initReviewUser();
    }

    @Override
    public int getStatusBarColor() {
        return Color.TRANSPARENT;
    }

    @Override
    public boolean statusBarIsLightMode() {
        return false;
    }

    @Override
    public void setListener() {
        mTaskImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A handler here acts only when ClickUtil.isFastClick() returns true and returns
                // otherwise; the same guard wraps every click and delete handler in this class.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                if (mIsGone) {
                    mTaskImage.setImageResource(R.drawable.ic_app_examine_hide);
                    mMainTskLayout.setVisibility(View.GONE);
                    mIsGone = false;
                } else {
                    mTaskImage.setImageResource(R.drawable.ic_app_examine_open);
                    mMainTskLayout.setVisibility(View.VISIBLE);
                    mIsGone = true;
                }
            }
        });
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) return;
                // The branch flow posts NextTaskEvent and then AssignTaskEvent with the current
                // sn. The main-task flow posts DevelopMainEvent with the sn and then a
                // NextTaskEvent with other arguments. Either way, MainTaskSnEvent follows with
                // isAddchildren.
                if (mIsBranch) {
                    EventBusUtils.post(new NextTaskEvent(false, NUMBER, NUMBER, 0, mCurrent, 1, true));
                    EventBusUtils.post(new AssignTaskEvent(mTaskSn));
                } else {
                    EventBusUtils.post(new DevelopMainEvent(mTaskSn, true));
                    EventBusUtils.post(new NextTaskEvent(false, 1, 0, 3, mCurrent, 1, true));
                }
                EventBusUtils.post(new MainTaskSnEvent(isAddchildren, mTaskSn));
            }
        });
        mNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) return;
                distribution();
            }
        });
        setOnApprovalClick();
        setOnImplementClick();
        setOnReviewClick();
    }

    /**
     * Checks approvers (only when mIsApproval), then executors, then reviewers, and stops with a
     * toast at the first empty list. Only when every check passes are the three lists wrapped in
     * TaskDistributionAddParam and posted. Reviewers normally pass because of the default
     * reviewer, unless it was deleted.
     */
    private void distribution() {
        if (mIsApproval) {
            //分配审批人
            if (mApprovalList == null || mApprovalList.size() <= 0) {
                showToast("请添加审批人!");
                return;
            }
        }
        //执行人
        if (mExecutorList == null || mExecutorList.size() <= 0) {
            showToast("请添加执行人!");
            return;
        }
        if (mReviewList == null || mReviewList.size() <= 0) {
            showToast("请添加评审人!");
            return;
        }
        TaskDistributionAddParam paramAddChildrenRequest = new TaskDistributionAddParam();
        paramAddChildrenRequest.setTaskApprovalList(mApprovalList);
        paramAddChildrenRequest.setTaskExecutorList(mExecutorList);
        paramAddChildrenRequest.setTaskReview(mReviewList);
        getPresenter().postTaskChildren(paramAddChildrenRequest);
    }

    private void setOnApprovalClick() {
        mApprovalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                mPersonRole = APPROVAL_USER;
                jumpActivity(APPROVAL_USER);
            }
        });
    }

    private void setOnImplementClick() {
        mImplementButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                mPersonRole = EXECUTOR_USER;
                jumpActivity(EXECUTOR_USER);
            }
        });
    }

    private void setOnReviewClick() {
        mReviewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                mPersonRole = REVIEW_USER;
                jumpActivity(REVIEW_USER);
            }
        });
    }

    /**
     * The role key travels to ChoosePersonActivity under the extra name "isExecutor" for all three
     * roles, not only for executors.
     */
    private void jumpActivity(String st) {
        Bundle bundle = new Bundle();
        bundle.putString("isExecutor", st);
        jumpActivity(ChoosePersonActivity.class, bundle, false);
    }

    @Override
    public void initData() {
        // Shows the examine-user layout if mIsApproval is already true here; the event handlers do
        // the same when the flag arrives later.
        if (mIsApproval) {
            mExamineUserLayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public AssignTaskPresenter createPresenter() {
        return new AssignTaskPresenter(this);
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
    public void onRefreshTaskEvent(RefreshTaskEvent event) {
        // The event is not removed when ignored here, so it stays sticky and can be delivered
        // again at a later registration.
        if (!isCreate() || isFinish()) {
            return;
        }
        if (event == null) {
            return;
        }
        // Removing the sticky event keeps it from being delivered again when the fragment
        // re-registers.
        EventBusUtils.removeEvent(event);
        // The detail and child-list requests use the event's sn directly, and mTaskSn is updated
        // between them.
        getPresenter().getTaskDetails(event.getTaskSn());
        mIsBranch = event.isBranch();
        // Person entries copy mTaskSn when they are built, so reviewers already in the list,
        // including the default one from initViews, are retagged with the new value here.
        mTaskSn = event.getTaskSn();
        for (TaskReview review : mReviewList) {
            review.setTaskSn(mTaskSn);
        }
        getChildrenList(event.getTaskSn());
        mIsApproval = event.isUpdateMainTask();
        isAddchildren = event.isAddchildren();
        if (mIsApproval) {
            mExamineUserLayout.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onIsApprovalEvent(IsApprovalEvent event) {
        if (!isCreate() || isFinish()) {
            return;
        }
        if (event == null) {
            return;
        }
        EventBusUtils.removeEvent(event);
        // This handler only ever shows the layout. A false value updates the flag used by
        // distribution but leaves the layout visible if it was already shown.
        mIsApproval = event.isApproval();
        if (mIsApproval) {
            mExamineUserLayout.setVisibility(View.VISIBLE);
        }
    }


    private void getChildrenList(String taskSn) {
        // The request sends mPageNum as the page and a fixed page size of 20, all as strings; for
        // example, mPageNum 1 gives current=1, size=20.
        Map<String, Object> mHashMap = new HashMap<>(16);
        mHashMap.put("current", String.valueOf(mPageNum));
        mHashMap.put("size", String.valueOf(20));
        mHashMap.put("taskSn", taskSn);
        getPresenter().getChildrenList(mHashMap);
    }

    @Override
    public void onDetailsSuccess(MainTaskDetails details, String st) {
        // Each field is written only when it is non-empty, so an empty value leaves the previous
        // text in place; only clear() blanks them.
        if (!TextUtil.isEmpty(details.getTitle())) {
            mTaskTitleTv.setText(details.getTitle());
        }
        if (!TextUtil.isEmpty(details.getTaskNo())) {
            mTaskNumberTv.setText("任务编号：" + details.getTaskNo());
        }
        if (!TextUtil.isEmpty(details.getTypeName())) {
            mTaskBusinessTv.setText("业务系统：" + details.getTypeName());
        }
        if (!TextUtil.isEmpty(details.getTypeDefineName())) {
            mTaskTypeTv.setText("类型名称：" + details.getTypeDefineName());
        }
        if (!TextUtil.isEmpty(details.getTaskCompleteDate())) {
            mTaskTimeTv.setText(details.getTaskCompleteDate());
        }
        if (!TextUtil.isEmpty(details.getContent())) {
            mTaskcontentTv.setText(TextUtil.isEmpty(details.getContent()) ? "" : "内容：" + details.getContent());
        }
    }

    @Override
    public void onDetailsFailed(String st) {

    }

    @Override
    public void onNextError(int code, String msg) {
        // Shows the message, then hands the activity to LoginTask.ExitLogin.
        showToast(msg);
        LoginTask.ExitLogin(getActivity());
    }

    @Override
    public void onChildrenListSuccess(int total, List<TaskChildren> list, String st) {
        // Counts list.size(), the entries in the returned page, not total. If the page is full at
        // size 20, a task with 25 children shows 20.
        mChildrenNumberTv.setText("已添加" + list.size() + "项子任务");
    }

    @Override
    public void onChildrenListFailed(String st) {
        // On failure the count falls back to zero rather than keeping the old text.
        mChildrenNumberTv.setText("已添加0项子任务");
    }

    @Override
    public void onPostPersonSuccess(String data, String msg) {
        // After a successful post, the current sn is announced and the flow moves on with a
        // NextTaskEvent whose first argument is true, where the back button passes false.
        EventBusUtils.post(new AssignTaskEvent(mTaskSn));
        EventBusUtils.post(new NextTaskEvent(true, NUMBER, NUMBER, NUMBER, NUMBER, 0, true));
    }

    @Override
    public void onPostPersonFailed(String st) {
        showToast(st);
    }

    /**
     * Empty means no picker is pending. onUserListEvent resets it after routing, so only one
     * result is accepted per button press.
     */
    private String mPersonRole = "";

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUserListEvent(UserListEvent event) {
        if (!isCreate() || isFinish()) {
            return;
        }
        if (event == null) {
            return;
        }
        EventBusUtils.removeEvent(event);
        // An event that arrives while mPersonRole is empty is still removed but adds nobody.
        if (mPersonRole.equals(APPROVAL_USER)) {
            mPersonRole = "";
            setApproval(event.getmList());
        } else if (mPersonRole.equals(EXECUTOR_USER)) {
            mPersonRole = "";
            setExecutor(event.getmList());
        } else if (mPersonRole.equals(REVIEW_USER)) {
            mPersonRole = "";
            setReview(event.getmList());
        }
    }

    private void setApproval(List<UserInfo> userInfoList) {
        // getApprovalList runs first and may remove re-picked users from mApprovalList; the new
        // entries are then appended. Example: existing [A, B] with picked [B, C] becomes [A], then
        // [A, B, C].
        mApprovalList.addAll(getApprovalList(userInfoList));
        // Each pick builds a new adapter over the same list. Its delete listener removes the entry
        // at the grid position and refreshes.
        mApprovalPersonAdapter = new TaskApprovalPersonAdapter(getActivity(), mApprovalList);
        mApprovalPersonAdapter.setDeleteClickListener(new TaskApprovalPersonAdapter.DeleteClickListener() {
            @Override
            public void onDelete(int position) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                mApprovalList.remove(position);
                mApprovalPersonAdapter.notifyDataSetChanged();
            }
        });
        mApprovalPerson.setAdapter(mApprovalPersonAdapter);
        mApprovalPersonAdapter.notifyDataSetChanged();
    }

    /**
     * 默认加载评审人
     */
    private void initReviewUser() {
        List<UserInfo> userInfoList = new ArrayList<>();
        UserInfo userInfo = new UserInfo();
        // The default reviewer is the logged-in user from BaseApplication; its entry is built with
        // whatever mTaskSn holds at this moment.
        userInfo.setUserName(BaseApplication.getInstance().getUserInfo().getUser().getUserName());
        userInfo.setUserSn(BaseApplication.getInstance().getUserInfo().getUser().getUserSn());
        userInfoList.add(userInfo);
        setReview(userInfoList);
    }

    private void setReview(List<UserInfo> userInfoList) {
        // Same merge as setApproval: getReviewList first drops matching existing reviewers, then
        // the new ones are appended, so re-picking the default reviewer moves it to the end
        // instead of duplicating it.
        mReviewList.addAll(getReviewList(userInfoList));
        mReviewPersonAdapter = new TaskReviewPersonAdapter(getActivity(), mReviewList);
        mReviewPersonAdapter.setDeleteClickListener(new TaskReviewPersonAdapter.DeleteClickListener() {
            @Override
            public void onDelete(int position) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                mReviewList.remove(position);
                mReviewPersonAdapter.notifyDataSetChanged();
            }
        });
        mReviewPerson.setAdapter(mReviewPersonAdapter);
        mReviewPersonAdapter.notifyDataSetChanged();
    }

    private void setExecutor(List<UserInfo> userInfoList) {
        // Executors follow the same merge and adapter rebuild as approvers.
        mExecutorList.addAll(getExecutorList(userInfoList));
        mExecutorPersonAdapter = new TaskExecutorPersonAdapter(getActivity(), mExecutorList);
        mExecutorPersonAdapter.setDeleteClickListener(new TaskExecutorPersonAdapter.DeleteClickListener() {
            @Override
            public void onDelete(int position) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                mExecutorList.remove(position);
                mExecutorPersonAdapter.notifyDataSetChanged();
            }
        });
        mImplementPerson.setAdapter(mExecutorPersonAdapter);
        mExecutorPersonAdapter.notifyDataSetChanged();
    }

    /**
     * Builds one TaskApproval per picked user, tagged with mTaskSn. When approvers already exist,
     * it also removes from mApprovalList itself those whose user sn equals a picked sn, ignoring
     * case. The caller appends the returned list, so this removal is what keeps a re-picked user
     * from appearing twice.
     */
    private List<TaskApproval> getApprovalList(List<UserInfo> mList) {
        List<TaskApproval> approvalList = new ArrayList<>();
        if (mApprovalList.size() > 0) {
            for (int m = 0; m < mList.size(); m++) {
                for (int i = 0; i < mApprovalList.size(); i++) {
                    if (mApprovalList.get(i).getApprovalUserSn().equalsIgnoreCase(mList.get(m).getUserSn())) {
                        mApprovalList.remove(mApprovalList.get(i));
                    }
                }
                TaskApproval mTaskApproval = new TaskApproval();
                mTaskApproval.setApprovalUserName(mList.get(m).getUserName());
                mTaskApproval.setApprovalUserSn(mList.get(m).getUserSn());
                mTaskApproval.setTaskSn(mTaskSn);
                approvalList.add(mTaskApproval);
            }
        } else {
            for (int i = 0; i < mList.size(); i++) {
                TaskApproval mTaskApproval = new TaskApproval();
                mTaskApproval.setApprovalUserName(mList.get(i).getUserName());
                mTaskApproval.setApprovalUserSn(mList.get(i).getUserSn());
                mTaskApproval.setTaskSn(mTaskSn);
                approvalList.add(mTaskApproval);
            }
        }
        return approvalList;
    }

    /**
     * Mirrors getApprovalList for executors, matching on executor sn and removing from
     * mExecutorList.
     */
    private List<TaskExecutor> getExecutorList(List<UserInfo> mList) {
        List<TaskExecutor> executorList = new ArrayList<>();
        if (mExecutorList.size() > 0) {
            for (int m = 0; m < mList.size(); m++) {
                for (int i = 0; i < mExecutorList.size(); i++) {
                    if (mExecutorList.get(i).getExecutorSn().equalsIgnoreCase(mList.get(m).getUserSn())) {
                        mExecutorList.remove(mExecutorList.get(i));
                    }
                }
                TaskExecutor mTaskExecutor = new TaskExecutor();
                mTaskExecutor.setExecutorName(mList.get(m).getUserName());
                mTaskExecutor.setExecutorSn(mList.get(m).getUserSn());
                mTaskExecutor.setTaskSn(mTaskSn);
                executorList.add(mTaskExecutor);
            }
        } else {
            for (int i = 0; i < mList.size(); i++) {
                TaskExecutor mTaskExecutor = new TaskExecutor();
                mTaskExecutor.setExecutorName(mList.get(i).getUserName());
                mTaskExecutor.setExecutorSn(mList.get(i).getUserSn());
                mTaskExecutor.setTaskSn(mTaskSn);
                executorList.add(mTaskExecutor);
            }
        }
        return executorList;
    }

    /**
     * Mirrors getApprovalList for reviewers, matching on reviewer user sn; the default reviewer
     * from initReviewUser takes part in this matching.
     */
    private List<TaskReview> getReviewList(List<UserInfo> mList) {
        List<TaskReview> reviewList = new ArrayList<>();
        if (mReviewList.size() > 0) {
            for (int m = 0; m < mList.size(); m++) {
                for (int i = 0; i < mReviewList.size(); i++) {
                    if (mReviewList.get(i).getReviewUserSn().equalsIgnoreCase(mList.get(m).getUserSn())) {
                        mReviewList.remove(mReviewList.get(i));
                    }
                }
                TaskReview mTaskReview = new TaskReview();
                mTaskReview.setReviewUserName(mList.get(m).getUserName());
                mTaskReview.setReviewUserSn(mList.get(m).getUserSn());
                mTaskReview.setTaskSn(mTaskSn);
                reviewList.add(mTaskReview);
            }
        } else {
            for (int i = 0; i < mList.size(); i++) {
                TaskReview mTaskReview = new TaskReview();
                mTaskReview.setReviewUserName(mList.get(i).getUserName());
                mTaskReview.setReviewUserSn(mList.get(i).getUserSn());
                mTaskReview.setTaskSn(mTaskSn);
                reviewList.add(mTaskReview);
            }
        }
        return reviewList;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onClearTaskEvent(ClearTaskEvent event) {
        if (!isCreate() || isFinish()) {
            return;
        }
        if (event == null) {
            return;
        }
        EventBusUtils.removeEvent(event);
        // Only an event flagged as add clears the screen; any other is consumed with no effect.
        if (event.isAdd()) {
            clear();
        }
    }

    /**
     * Blanks the detail texts, empties the three lists in place and then re-adds the default
     * reviewer. mTaskSn and the flags are left as they are, so that reviewer carries the last sn.
     */
    private void clear() {
        mTaskTitleTv.setText("");
        mTaskNumberTv.setText("");
        mTaskBusinessTv.setText("");
        mTaskTypeTv.setText("");
        mTaskTimeTv.setText("");
        mTaskcontentTv.setText("");
        mApprovalList.clear();
        mExecutorList.clear();
        mReviewList.clear();
        // 审批人、执行人列表未选择过时还没有适配器
        if (mApprovalPersonAdapter != null) {
            mApprovalPersonAdapter.notifyDataSetChanged();
        }
        if (mExecutorPersonAdapter != null) {
            mExecutorPersonAdapter.notifyDataSetChanged();
        }
        // The reviewer adapter needs no null check because initReviewUser, called from initViews,
        // always creates it.
        mReviewPersonAdapter.notifyDataSetChanged();
        // Must come after the clear and the notify: setReview appends to mReviewList, so calling
        // it earlier would let the clear wipe out the default reviewer.
        initReviewUser();
    }

}
