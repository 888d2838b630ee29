/*
 * Collects the main fields of a task (business system, task type, theme, content, deadline and the
 * branch toggle) and sends them through DevelopMainTasksPresenter to create or update it. Clicking
 * the business or type field asks the presenter for options. OnBusinessSuccess and OnTypeSuccess
 * show those options in a SpinnerPopWindow, whose item listeners store the chosen serial numbers
 * in mBusinessSn and mTypeSn. A sticky DevelopMainEvent switches the form into update mode and
 * loads the existing details, while a sticky ClearTaskEvent resets it. After a save succeeds, the
 * fragment posts NextTaskEvent, MainTaskSnEvent, RefreshTaskEvent and IsApprovalEvent for other
 * subscribers.
 */
package com.zalvivan.doubleDefense.module.taskaddition.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.common.utils.TextUtil;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanMVPFragment;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.module.taskaddition.bean.IsApprovalEvent;
import com.zalvivan.doubleDefense.module.taskaddition.bean.MainTaskDetails;
import com.zalvivan.doubleDefense.module.taskaddition.bean.TaskDevelopMain;
import com.zalvivan.doubleDefense.module.taskaddition.bean.TaskDevelopType;
import com.zalvivan.doubleDefense.module.taskaddition.event.ClearTaskEvent;
import com.zalvivan.doubleDefense.module.taskaddition.event.DevelopMainEvent;
import com.zalvivan.doubleDefense.module.taskaddition.event.MainTaskSnEvent;
import com.zalvivan.doubleDefense.module.taskaddition.event.NextTaskEvent;
import com.zalvivan.doubleDefense.module.taskaddition.event.RefreshTaskEvent;
import com.zalvivan.doubleDefense.module.taskaddition.presenter.DevelopMainTasksPresenter;
import com.zalvivan.doubleDefense.module.taskaddition.spinner.SpinnerPopWindow;
import com.zalvivan.doubleDefense.module.taskaddition.view.IDevelopMainTasksView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DevelopMainTasksFragment extends AnQuanMVPFragment<DevelopMainTasksPresenter> implements IDevelopMainTasksView {

    private TextView mSelectBusiness, mSelectType;
    private EditText mTheme, mContent;
    private ImageView mIsBranch;
    private TextView mTermDate;
    private LinearLayout mBackButton, mNextButton;
    private RelativeLayout mBusinessLayout, mTypeLayout;
    private SpinnerPopWindow mSpinnerPopWindow;
    private RadioButton mNormalView, mAbNormalView;
    private RadioGroup mRadioGroupView;
    /**
     * Lists last returned by the presenter. The popup item listeners index into them by clicked
     * position, so each must be the list the open popup was built from.
     */
    private List<TaskDevelopMain> mDevelopMainList;
    private List<TaskDevelopType> mDevelopTypeList;

    private String mTaskSn;
    /**
     * True while the branch image shows ic_app_yes_branch. It is sent as isAllowIssue and decides
     * which NextTaskEvent onAddBusinessSuccess posts.
     */
    private boolean mIsGone;

    private static final int STATUS = 2;


    /**
     * 业务系统编号
     */
    private String mBusinessSn;

    /**
     * 业务编号
     */
    private String mTypeSn;

    /**
     * 编号！
     */
    private static final int NUMBER = 0;

    /**
     * Set from DevelopMainEvent. When true, postBusiness adds taskSn and calls putBusinessTask
     * instead of postBusinessTask, and onAddBusinessSuccess reuses mTaskSn.
     */
    private boolean mIsUpdate;

    /**
     * Taken from the picked type or from loaded details, and forwarded in IsApprovalEvent after a
     * save.
     */
    private boolean mIsApproval;

    /**
     * Arguments are an empty Bundle; all task data reaches this fragment through EventBus events
     * instead.
     */
    public static DevelopMainTasksFragment newInstance() {
        Bundle fragment = new Bundle();
        DevelopMainTasksFragment developMainTasksFragment = new DevelopMainTasksFragment();
        developMainTasksFragment.setArguments(fragment);
        return developMainTasksFragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_develop_main_task;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts with isAllowIssue true, the same state clear() restores.
        mIsGone = true;
    }

    @Override
    public void initViews(View view) {
        mSelectBusiness = view.findViewById(R.id.select_business_tv);

        mSelectType = view.findViewById(R.id.select_type_tv);

        mTheme = view.findViewById(R.id.theme_et);

        mContent = view.findViewById(R.id.content_et);

        mIsBranch = view.findViewById(R.id.is_branch_image);

        mTermDate = view.findViewById(R.id.term_et);

        mBackButton = view.findViewById(R.id.task_add_back_button);

        mNextButton = view.findViewById(R.id.task_add_next_button);

        mBusinessLayout = view.findViewById(R.id.business_rl);

        mTypeLayout = view.findViewById(R.id.type_rl);

        mNormalView = view.findViewById(R.id.normal);

        mAbNormalView = view.findViewById(R.id.abNormal);

        mRadioGroupView = view.findViewById(R.id.RadioGroup);
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {

        mSelectBusiness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().getBusiness();
            }
        });

        mSelectType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler continues only when ClickUtil.isFastClick() returns true; otherwise
                // the click is dropped.
                if (!ClickUtil.isFastClick()){
                    return;
                }else if (TextUtil.isEmpty(mBusinessSn)) {
                    showToast("请先选择业务系统!");
                    return;
                }
                // mBusinessSn holds the PermissionSn of the picked business item or the loaded parent type.
                getPresenter().getTaskType(mBusinessSn, BaseApplication.getInstance().getUnitSN());
            }
        });

        mIsBranch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()){
                    return;
                }else if (mIsGone) {
                    mIsBranch.setImageResource(R.drawable.ic_app_no_branch);
                    EventBusUtils.post(new NextTaskEvent(true, 0,NUMBER,3,1,1,false));
                    mIsGone = false;
                } else {
                    mIsBranch.setImageResource(R.drawable.ic_app_yes_branch);
                    EventBusUtils.post(new NextTaskEvent(true, 0,NUMBER,1,1,1,false));
                    mIsGone = true;
                }

            }
        });

        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()){
                    return;
                }
                postBusiness();
            }
        });

        mTermDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()){
                    return;
                }
                // The date chosen in the dialog is written into mTermDate, which postBusiness
                // requires to be non-empty.
                showTimeDialog(true,mTermDate);
            }
        });
    }

    /**
     * Checks the four required fields in order and shows a toast only for the first empty one;
     * content may be blank. The checks read the displayed texts rather than mBusinessSn or
     * mTypeSn. Example: with business and type chosen but the theme blank, only the theme toast
     * appears and nothing is sent.
     */
    private void postBusiness() {
        if (TextUtil.isEmpty(mSelectBusiness.getText().toString())) {
            showToast("请选择业务系统!");
        } else if (TextUtil.isEmpty(mSelectType.getText().toString())) {
            showToast("请选择业类型名称!");
        } else if (TextUtil.isEmpty(mTheme.getText().toString())) {
            showToast("请填写任务主题!");
        } else if (TextUtil.isEmpty(mTermDate.getText().toString())) {
            showToast("请选择执行期限!");
        } else {
            // Keys are the request field names. isAllowIssue goes in as a boolean, and
            // parentTypeSn and typeSn come from the serial fields, not from the views' tags.
            Map<String, Object> map = new HashMap<>(16);
            map.put("content", mContent.getText().toString());
            map.put("parentTypeSn", mBusinessSn);
            map.put("typeSn", mTypeSn);
            map.put("typeName", mSelectType.getText().toString());
            map.put("taskCompleteDate", mTermDate.getText().toString());
            map.put("isAllowIssue", mIsGone);
            map.put("title", mTheme.getText().toString());

            // An update needs the existing taskSn, which comes from DevelopMainEvent.
            if (mIsUpdate) {
                map.put("taskSn", mTaskSn);
                getPresenter().putBusinessTask(map);
            } else {
                getPresenter().postBusinessTask(map);
            }

        }
    }

    @Override
    public DevelopMainTasksPresenter createPresenter() {
        return new DevelopMainTasksPresenter(this);
    }


    @Override
    public void OnBusinessSuccess(List<TaskDevelopMain> result, String msg) {
        // Keeps the list so itemClickListener can map a position back to its PermissionSn. The
        // popup is sized to the business row and drops down beneath it.
        mDevelopMainList = result;
        mSpinnerPopWindow = new SpinnerPopWindow(getActivity(), mDevelopMainList, itemClickListener);
        mSpinnerPopWindow.setWidth(mBusinessLayout.getWidth());
        mSpinnerPopWindow.showAsDropDown(mBusinessLayout);
    }

    @Override
    public void OnSelectFailed(String msg) {

    }

    @Override
    public void OnTypeSuccess(List<TaskDevelopType> result, String msg) {
        mDevelopTypeList = result;
        // A new popup replaces mSpinnerPopWindow, so the type listener dismisses this one rather
        // than the business popup.
        mSpinnerPopWindow = new SpinnerPopWindow(getActivity(), mDevelopTypeList, OnItemClickListener,false);
        mSpinnerPopWindow.setWidth(mTypeLayout.getWidth());
        mSpinnerPopWindow.showAsDropDown(mTypeLayout);
    }

    @Override
    public void OnNextError(int code, String msg) {
        // After showing the message, it runs LoginTask.ExitLogin.
        showToast(msg);
        LoginTask.ExitLogin(getActivity());
    }

    @Override
    public void onAddBusinessSuccess(String taskSn,String msg) {
        // The two NextTaskEvent variants differ only in their second, fourth and fifth arguments:
        // (0, 0, 1) when branching is allowed and (1, 2, 0) when it is not.
        if (mIsGone) {
            EventBusUtils.post(new NextTaskEvent(true, 0,2,0,1,1,true));
        } else {
            EventBusUtils.post(new NextTaskEvent(true, 1,2,2,0,1,true));
        }
        // In update mode, the taskSn passed to this callback is ignored in favour of mTaskSn.
        // Example: editing a task loaded from DevelopMainEvent posts that task's serial; adding
        // posts the serial the presenter returned.
        String taskCode;
        if (mIsUpdate){
            taskCode = mTaskSn;
        }else {
            taskCode = taskSn;
        }

        EventBusUtils.post(new MainTaskSnEvent(taskCode, 2, mIsGone,true));
        EventBusUtils.post(new RefreshTaskEvent(taskCode, 2, mIsGone));
        EventBusUtils.post(new IsApprovalEvent(mIsApproval));
    }

    @Override
    public void onAddBusinessFailed(String msg) {
        showToast(msg);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onClearTaskEvent(ClearTaskEvent clearTaskEvent) {
        // The sticky event is handled only while the fragment is created and not finishing. It is
        // then removed so it is not delivered again on a later registration.
        if (isCreate() && !isFinish() && clearTaskEvent != null) {
            EventBusUtils.removeEvent(clearTaskEvent);
            // Only events built with isAdd true reset the form.
            if (clearTaskEvent.isAdd()) {
                clear();
            }
        }
    }

    /**
     * Returns the form to its onCreate state: both serials empty, all texts blank, branch allowed,
     * and neither radio button checked.
     */
    private void clear() {
        mBusinessSn = "";
        mTypeSn = "";
        mTheme.setText("");
        mContent.setText("");
        mSelectBusiness.setText("");
        mSelectType.setText("");
        mTermDate.setText("");
        mIsBranch.setImageResource(R.drawable.ic_app_yes_branch);
        mIsGone = true;
        mNormalView.setChecked(false);
        mAbNormalView.setChecked(false);
    }

    @Override
    public void onSelectBusinessSuccess(MainTaskDetails mainTaskDetails, String msg) {
        // Both serials are overwritten even if the details lack them. The text fields below change
        // only when the loaded value is non-empty, so otherwise they keep what they held.
        mBusinessSn = mainTaskDetails.getParentTypeSn();
        mTypeSn = mainTaskDetails.getTypeSn();
        if (!TextUtil.isEmpty(mainTaskDetails.getTitle())) {
            mTheme.setText(mainTaskDetails.getTitle());
        }

        if (!TextUtil.isEmpty(mainTaskDetails.getContent())) {
            mContent.setText(mainTaskDetails.getContent());
        }

        if (!TextUtil.isEmpty(mainTaskDetails.getTypeName())) {
            mSelectBusiness.setText(mainTaskDetails.getTypeName());
        }

        if (!TextUtil.isEmpty(mainTaskDetails.getTypeDefineName())) {
            mSelectType.setText(mainTaskDetails.getTypeDefineName());
        }


        if (!TextUtil.isEmpty(mainTaskDetails.getTaskCompleteDate())){
            mTermDate.setText(mainTaskDetails.getTaskCompleteDate());
        }

        // Only the exact string "true" enables branching; any other non-null value disables it,
        // and null leaves the current state.
        if (mainTaskDetails.getIsAllowIssue()!=null){
            if (mainTaskDetails.getIsAllowIssue().equals("true")){
                mIsBranch.setImageResource(R.drawable.ic_app_yes_branch);
                mIsGone = true;
            }else {
                mIsBranch.setImageResource(R.drawable.ic_app_no_branch);
                mIsGone = false;
            }
        }

        if (mainTaskDetails.getIsApproval()!=null){
            // The same parsing and radio choice as the type listener, so loaded tasks and freshly
            // picked types show approval alike.
            mIsApproval = DataUtils.paseBoolean(mainTaskDetails.getIsApproval());
            if (mIsApproval){
                mNormalView.setChecked(true);
            }else {
                mAbNormalView.setChecked(true);
            }
        }
    }

    @Override
    public void onSelectBusinessFailed(String msg) {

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
    public void onDevelopMainEvent(DevelopMainEvent developMainEvent) {
        // Details are requested with the event's own serial, so the order relative to setting
        // mTaskSn does not matter for the request.
        if (isCreate() && !isFinish() && developMainEvent != null) {
            EventBusUtils.removeEvent(developMainEvent);
            mIsUpdate = developMainEvent.isUpdate();
            getPresenter().getTaskDetails(developMainEvent.getTaskSn());
            mTaskSn = developMainEvent.getTaskSn();
            // In update mode both pickers are disabled, so the loaded business and type serials
            // cannot change before putBusinessTask.
            if (mIsUpdate){
                mSelectType.setEnabled(false);
               mSelectBusiness.setEnabled(false);
            }
        }
    }

    /**
     * Picking a business clears the type text, because types are fetched per business and
     * postBusiness then requires a new type choice.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            mSpinnerPopWindow.dismiss();
            mSelectBusiness.setText(mDevelopMainList.get(position).getPermissionName());
            mSelectBusiness.setTag(mDevelopMainList.get(position).getPermissionSn());
            mBusinessSn = mDevelopMainList.get(position).getPermissionSn();
            mSelectType.setText("");
        }
    };

    /**
     * Picking a type also sets mIsApproval from that type and checks the matching radio button.
     */
    private AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            mSpinnerPopWindow.dismiss();
            mSelectType.setText(mDevelopTypeList.get(position).getTypeName());
            mSelectType.setTag(mDevelopTypeList.get(position).getTypeSn());
            mTypeSn = mDevelopTypeList.get(position).getTypeSn();
            mIsApproval = DataUtils.paseBoolean(mDevelopTypeList.get(position).getIsApproval());
            if (mIsApproval){
                mNormalView.setChecked(true);
            }else {
                mAbNormalView.setChecked(true);
            }
        }
    };

    @Override
    public int getStatusBarColor() {
        // Returns 0 for the status bar colour and false for light mode.
        return 0;
    }

    @Override
    public boolean statusBarIsLightMode() {
        return false;
    }
}
