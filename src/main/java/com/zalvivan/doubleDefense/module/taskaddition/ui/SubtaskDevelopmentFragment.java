/*
 * Shows a parent task's details and lets the user build, edit and delete a local list of child
 * tasks, then submit them. Sticky bus events carrying a task identifier trigger two presenter
 * requests, one for the parent details and one for the existing children. The presenter's
 * callbacks fill the header views and replace mTaskList. Dialog callbacks and adapter clicks
 * change mTaskList in place and then refresh the count header and the adapter. The next button
 * sends the list with mTaskSn to the presenter, and on success posts events that carry
 * mIsApproval, which a separate sticky event sets beforehand.
 */
package com.zalvivan.doubleDefense.module.taskaddition.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.common.utils.TextUtil;
import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.base.AnQuanMVPFragment;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.module.taskaddition.adapter.TaskChildrenListAdaper;
import com.zalvivan.doubleDefense.module.taskaddition.bean.IsApprovalEvent;
import com.zalvivan.doubleDefense.module.taskaddition.bean.MainTaskDetails;
import com.zalvivan.doubleDefense.module.taskaddition.bean.TaskChildAddParam;
import com.zalvivan.doubleDefense.module.taskaddition.bean.TaskChildren;
import com.zalvivan.doubleDefense.module.taskaddition.dialog.TaskChildrenDialog;
import com.zalvivan.doubleDefense.module.taskaddition.event.AssignTaskEvent;
import com.zalvivan.doubleDefense.module.taskaddition.event.ClearTaskEvent;
import com.zalvivan.doubleDefense.module.taskaddition.event.DevelopMainEvent;
import com.zalvivan.doubleDefense.module.taskaddition.event.MainTaskSnEvent;
import com.zalvivan.doubleDefense.module.taskaddition.event.NextTaskEvent;
import com.zalvivan.doubleDefense.module.taskaddition.event.RefreshTaskEvent;
import com.zalvivan.doubleDefense.module.taskaddition.presenter.TaskAdditionPresenter;
import com.zalvivan.doubleDefense.module.taskaddition.view.ITaskAdditionView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements ITaskAdditionView so that the TaskAdditionPresenter built in createPresenter can
 * report results through the on...Success and on...Failed callbacks below.
 */
public class SubtaskDevelopmentFragment extends AnQuanMVPFragment<TaskAdditionPresenter> implements ITaskAdditionView {

    private ImageView mTaskImage;//控制是否显示任务信息
    private LinearLayout mMainTskLayout;//任务信息内容部分
    private MediumFontTextView mTaskTitleTv;//任务标题
    private RegularFontTextView mTaskNumberTv;//任务编号
    private RegularFontTextView mTaskBusinessTv;//业务系统
    private RegularFontTextView mTaskTypeTv;//类型名称
    private RegularFontTextView mTaskTimeTv;//完成时间
    private RegularFontTextView mTaskcontentTv;//任务内容
    private LinearLayout mChindrenNumberLayout;//当前项目
    private RegularFontTextView mChildrenNumberTv;//子任务数量
    private LinearLayout mAddChildrenButton;
    private LinearLayout mBackButton;
    private LinearLayout mNextButton;
    private RecyclerView mRecyclerView;
    private TaskChildrenListAdaper mAdapter;
    /**
     * Holds the children that are both displayed and submitted; onChildrenListSuccess replaces it
     * with the presenter's list, after which the adapter and this field share that list.
     */
    private List<TaskChildren> mTaskList = new ArrayList<>();
    private static final String DIA_LOG_TAG = "dialog";
    /**
     * True while mMainTskLayout is visible; each tap on mTaskImage flips it together with the icon
     * and the visibility.
     */
    private boolean mIsGone;//判断是否隐藏显示
    private boolean mIsChildren;//本次任务是否有子任务
    private boolean mIsUpdate;//截止日期可调
    private boolean mIsAddChildren;//问题单可起
    private boolean mIsApproval;//是否审批通过
    /**
     * Set only by the task events below; submission and the back button both read it.
     */
    private String mTaskSn;
    /**
     * Copied into every child that is added or edited, so it must be loaded by onDetailsSuccess
     * before children are created.
     */
    private String mTypeSn;
    private int mStatus;
    private static final int NUMBER = 1;

    /**
     * The bundle stays empty because all task data arrives later through sticky events, not
     * fragment arguments.
     */
    public static SubtaskDevelopmentFragment newInstance(){
        Bundle bundle = new Bundle();
        SubtaskDevelopmentFragment fragment = new SubtaskDevelopmentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_son_task;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Matches the flag to the shown state, so the first tap on mTaskImage hides the info
        // layout.
        mIsGone = true;
    }

    @Override
    public void initViews(View root) {
        mTaskImage = root.findViewById(R.id.main_task_image);
        mMainTskLayout = root.findViewById(R.id.main_task_layout);
        mTaskTitleTv = root.findViewById(R.id.main_task_title);
        mTaskNumberTv = root.findViewById(R.id.main_task_number);
        mTaskBusinessTv = root.findViewById(R.id.main_task_business);
        mTaskTypeTv = root.findViewById(R.id.main_task_type_name);
        mTaskcontentTv = root.findViewById(R.id.main_task_content);
        mChindrenNumberLayout = root.findViewById(R.id.task_children_number_layout);
        mChildrenNumberTv = root.findViewById(R.id.children_number_view);
        mAddChildrenButton = root.findViewById(R.id.add_task_RelativeLayout);
        mBackButton = root.findViewById(R.id.task_add_back_button);
        mNextButton = root.findViewById(R.id.task_add_next_button);
        mTaskTimeTv = root.findViewById(R.id.main_task_time);
        mRecyclerView = root.findViewById(R.id.recycler_view);
        setLinearLayout();
        // mIsAddChildren is false by default at this point, so the add button starts hidden until
        // onMainTaskSnEvent makes it visible.
        if (!mIsAddChildren){
            mAddChildrenButton.setVisibility(View.GONE);
        }
    }

    public void setLinearLayout() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setFocusable(true);
        mRecyclerView.setFocusableInTouchMode(true);
        mRecyclerView.requestFocus();
    }


    @Override
    public void setListener() {

        mTaskImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each listener in this method goes on only when ClickUtil.isFastClick() returns
                // true; otherwise the tap is ignored.
                if (!ClickUtil.isFastClick()){
                    return;
                }
                if (mIsGone){
                    mTaskImage.setImageResource(R.drawable.ic_app_examine_hide);
                    mMainTskLayout.setVisibility(View.GONE);
                    mIsGone = false;
                }else {
                    mTaskImage.setImageResource(R.drawable.ic_app_examine_open);
                    mMainTskLayout.setVisibility(View.VISIBLE);
                    mIsGone = true;
                }
            }
        });

        mAddChildrenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtil.isFastClick()){
                    return;
                }
                addChildren();
            }
        });

        mNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtil.isFastClick()){
                    return;
                }
                postChildrenList();
            }
        });

        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtil.isFastClick()){
                    return;
                }
                // Posts two events: a NextTaskEvent with fixed arguments and a DevelopMainEvent
                // carrying mTaskSn. mTaskSn is still null if no task event has arrived yet.
                EventBusUtils.post(new NextTaskEvent(false, 1,0,1,1,1, true));
                EventBusUtils.post(new DevelopMainEvent(mTaskSn, true));
            }
        });
    }

    /**
     * The dialog is seeded with whatever completion date text the header currently shows. A
     * confirmed child is appended to mTaskList, and then the adapter is rebuilt from scratch.
     */
    private void addChildren() {
        TaskChildrenDialog dialog = new TaskChildrenDialog();
        dialog.setTime(mTaskTimeTv.getText().toString());
        dialog.setDialogListener(new TaskChildrenDialog.DialogListener() {
            @Override
            public void onAddChildrenButtonClick(Dialog dialog, String title, String content, boolean isAllowIssue, String taskCompleteDate) {
                TaskChildren children = new TaskChildren();
                children.setContent(content);
                // Stores the flag as the string "true" or "false", the same form updateChildren
                // passes through String.valueOf.
                children.setIsAllowIssue(isAllowIssue+"");
                children.setTaskCompleteDate(taskCompleteDate);
                children.setTitle(title);
                children.setTypeSn(mTypeSn);
                mTaskList.add(children);
                initChildrenNumber(mTaskList);
                initRecycleView(mTaskList);
            }
        });
        dialog.show(getFragmentManager(), DIA_LOG_TAG);
    }

    /**
     * Edits the child at position in place; the dialog is prefilled from that child and its own
     * completion date.
     */
    private void updateChildren(final int position, final TaskChildren children) {
        TaskChildrenDialog dialog = new TaskChildrenDialog();
        dialog.setTaskChildren(children);
        dialog.setTime(children.getTaskCompleteDate());
        dialog.setDialogListener(new TaskChildrenDialog.DialogListener() {
            @Override
            public void onAddChildrenButtonClick(Dialog dialog, String title, String content, boolean isAllowIssue, String taskCompleteDate) {
                // getTaskChildren mutates and returns the same list, so the reference does not
                // change. The item count stays the same, which is why the count header is not
                // refreshed here.
                mTaskList = getTaskChildren(mTaskList, position,false, title, content, String.valueOf(isAllowIssue), taskCompleteDate);
                mAdapter.setChildrenList(mTaskList);
                mAdapter.notifyDataSetChanged();
            }
        });
        dialog.show(getFragmentManager(), DIA_LOG_TAG);
    }

    /**
     * 填充子任务列表
     * @param list
     */
    private void initRecycleView(List<TaskChildren> list){
        // A new adapter is created on every call, so its click listener always sees the fragment's
        // current mTaskList field rather than the list passed in.
        mAdapter = new TaskChildrenListAdaper(getActivity(), list);
        mAdapter.setOnItemClickListener(new TaskChildrenListAdaper.OnItemClickListener() {//修改
            @Override
            public void onUpdateClick(int position, TaskChildren children) {
                if (!ClickUtil.isFastClick()){
                    return;
                }
                updateChildren(position,children);
            }

            @Override
            public void onDeleteClick(int position, TaskChildren children) {
                if (!ClickUtil.isFastClick()){
                    return;
                }
                // Removes by index, so the position must still be valid for mTaskList. Removing
                // the last child makes initChildrenNumber hide both the header and the list.
                mTaskList = getTaskChildren(mTaskList, position,true, null, null,null, null);
                initChildrenNumber(mTaskList);
                mAdapter.setChildrenList(mTaskList);
                mAdapter.notifyDataSetChanged();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 填充子任务数量
     * @param list
     */
    private void initChildrenNumber(List<TaskChildren> list){
        // For example, three children give "(共3项)"; a null or empty list hides both the header and
        // the RecyclerView.
        if (list != null && list.size() > 0){
            mChindrenNumberLayout.setVisibility(View.VISIBLE);
            mChildrenNumberTv.setText("(共"+list.size()+"项)");
            mRecyclerView.setVisibility(View.VISIBLE);
        }else {
            mChindrenNumberLayout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public TaskAdditionPresenter createPresenter() {
        return new TaskAdditionPresenter(this);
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
     * 主任务回显
     * @param result
     * @param code
     */
    @Override
    public void onDetailsSuccess(MainTaskDetails result, String code) {
        // Each field is overwritten only when its new value is non-empty, so a blank value leaves
        // the text from an earlier task in place.
        if (!TextUtil.isEmpty(result.getTitle())){
            mTaskTitleTv.setText(result.getTitle());
        }
        if (!TextUtil.isEmpty(result.getTaskNo())){
            mTaskNumberTv.setText("任务编号："+result.getTaskNo()+"");
        }
        if (!TextUtil.isEmpty(result.getTypeName())){
            mTaskBusinessTv.setText("业务系统："+result.getTypeName()+"");
        }
        if (!TextUtil.isEmpty(result.getTypeDefineName())){
            mTaskTypeTv.setText("类型名称："+result.getTypeDefineName()+"");
        }
        if (!TextUtil.isEmpty(result.getTaskCompleteDate())){
            mTaskTimeTv.setText(result.getTaskCompleteDate());
        }
        if (!TextUtil.isEmpty(result.getContent())){
            String content = TextUtil.isEmpty(result.getContent())? "" :"内容："+result.getContent();
            mTaskcontentTv.setText(content);
        }
        // Assigned unconditionally, even when the value is null or empty, and later copied into
        // every child that is added or edited.
        mTypeSn = result.getTypeSn();
    }

    @Override
    public void onDetailsFailed(String msg) {

    }

    @Override
    public void onNextError(int code, String msg) {
        // Shows the server message first, then hands the activity to LoginTask.ExitLogin.
        showToast(msg);
        LoginTask.ExitLogin(getActivity());
    }

    @Override
    public void onChildrenListSuccess(int totalCount, List<TaskChildren> list, String msg) {
        // Adopts the presenter's list object itself, so later adds and deletes modify that list.
        mTaskList = list;
        mIsChildren = true;
        initChildrenNumber(list);
        initRecycleView(list);
    }

    @Override
    public void onChildrenListFailed(String msg) {
        mIsChildren = false;
        // mAdapter is non-null whenever mTaskList is non-empty, because both paths that fill the
        // list also call initRecycleView.
        if (mTaskList != null && mTaskList.size() > 0){
            mTaskList.clear();
            mAdapter.setChildrenList(mTaskList);
            mAdapter.notifyDataSetChanged();
        }
        initChildrenNumber(null);
    }

    @Override
    public void onPostChildrenSuccess(String msg, String code) {
        //提交成功
        EventBusUtils.post(new NextTaskEvent(true, 1,2,2,0,1, true));
        // Posts a NextTaskEvent with fixed arguments, followed by a RefreshTaskEvent carrying
        // mTaskSn and the approval flag set earlier by onIsApprovalEvent.
        EventBusUtils.post(new RefreshTaskEvent(mTaskSn, 2, true , mIsApproval));
    }

    @Override
    public void onPostChildrenFailed(String msg) {
        showToast(msg);
    }


    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onMainTaskSnEvent(MainTaskSnEvent event){
        // Skips handling until the fragment is created and not finishing. Removing the sticky
        // event afterward ensures it is processed only once.
        if (!isCreate() || isFinish()){
            return;
        }
        if (event != null){
            EventBusUtils.removeEvent(event);
            getPresenter().getTaskDetails(event.getTaskSn());//任务详情
            getChildrenList(event.getTaskSn());//请求子任务列表
            // The two requests above use the event's identifier directly, so storing these fields
            // after issuing the requests does not affect those requests.
            mStatus = event.getStatus();
            mTaskSn = event.getTaskSn();
            mIsUpdate = event.ismIsUpdateMainTask();
            mIsAddChildren = event.isUpdateChildren();
            // Either flag makes the add button visible; no code path here hides it again.
            if (mIsUpdate || mIsAddChildren){//截止日期可调//子任务可起
                mAddChildrenButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onAssignTaskEvent(AssignTaskEvent event){
        if (!isCreate() || isFinish()){
            return;
        }
        if (event != null){
            EventBusUtils.removeEvent(event);
            getPresenter().getTaskDetails(event.getTaskSn());//任务详情
            getChildrenList(event.getTaskSn());//请求子任务列表
            mTaskSn = event.getTaskSn();
        }
    }

    private void getChildrenList(String taskSn){
        // Asks for up to 1000 children in one page, taking the page number from the inherited
        // mPageNum.
        Map<String, Object> params = new HashMap<>(16);
        params.put("current", String.valueOf(mPageNum));
        params.put("size", String.valueOf(1000));
        params.put("taskSn",taskSn);
        getPresenter().getChilderList(params);
    }

    /**
     * 修改子任务数组内容
     * @param list 子任务数组
     * @param position
     * @param isDelete 是否删除
     * @param title
     * @param content
     * @param isAllowIssue
     * @param taskCompleteDate
     * @return
     */
    private List<TaskChildren> getTaskChildren(List<TaskChildren> list, int position, boolean isDelete, String title, String content, String isAllowIssue, String taskCompleteDate){
        if (list != null){
            if (isDelete){
                // Deletes by index; a position outside the list makes List.remove throw
                // IndexOutOfBoundsException. A null list is returned unchanged.
                list.remove(position);
            }else {
                TaskChildren children = list.get(position);
                children.setContent(content);
                children.setIsAllowIssue(isAllowIssue);
                children.setTaskCompleteDate(taskCompleteDate);
                children.setTitle(title);
                children.setTypeSn(mTypeSn);
            }
        }
        return list;
    }

    /**
     * 提交子任务
     */
    private void postChildrenList(){
        TaskChildAddParam param = new TaskChildAddParam();
        param.setTaskSn(mTaskSn);
        // Passes the list object itself, not a copy, so the presenter receives exactly what the
        // adapter shows.
        param.setTaskList(mTaskList);
        getPresenter().postTaskChildren(param);
    }

    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onClearTaskEvent(ClearTaskEvent event){
        if (!isCreate() || isFinish() || event == null){
            return;
        }
        EventBusUtils.removeEvent(event);
        // The sticky event is consumed in every case, but the screen is reset only when isAdd()
        // returns true.
        if (event.isAdd()){
            clear();
        }
    }

    /**
     * Empties the header texts, mTypeSn and the child list. The adapter is refreshed only if one
     * has already been built, and the count header is then hidden.
     */
    private void clear(){
        mTaskTitleTv.setText("");
        mTaskNumberTv.setText("");
        mTaskBusinessTv.setText("");
        mTaskTypeTv.setText("");
        mTaskTimeTv.setText("");
        mTaskcontentTv.setText("");
        mTypeSn = "";
        // Clears in place, so a list adopted from the presenter is emptied as well.
        mTaskList.clear();
        if (mAdapter != null){
            mAdapter.setChildrenList(mTaskList);
            mAdapter.notifyDataSetChanged();
        }
        initChildrenNumber(mTaskList);
    }

    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onIsApprovalEvent(IsApprovalEvent event){
        if (!isCreate() || isFinish()){
            return;
        }
        if (event != null){
            EventBusUtils.removeEvent(event);
            // Stored for use only when a later submission succeeds.
            mIsApproval = event.isApproval();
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
