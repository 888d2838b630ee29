/*
 * Shows the sub-tasks of one main task under audit and lets the user approve or reject that task.
 * The task id, unit ids, title, number and audit status arrive through a sticky
 * ExamineChildrenEvent. initData reads the fields that only that handler fills, so the event must
 * be delivered first; otherwise the header stays blank and requests carry a null taskSn. initData
 * then loads the first page of sub-tasks through the presenter and, separately, the audit opinion
 * history straight from the HTTP API. The audit button opens ExamineDialog, whose callbacks store
 * the chosen result in mState and post the opinion; on success the fragment broadcasts refresh
 * events and closes.
 */
package com.zalvivan.doubleDefense.module.examine.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.component.pulltorefresh.PullToRefreshRecyclerView;
import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanMVPFragment;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.examine.adapter.ExamineChildrenAdapter;
import com.zalvivan.doubleDefense.module.examine.bean.ExamineDetails;
import com.zalvivan.doubleDefense.module.examine.dialog.ExamineDialog;
import com.zalvivan.doubleDefense.module.examine.dialog.ExamineListDialog;
import com.zalvivan.doubleDefense.module.examine.event.ExamineChildrenEvent;
import com.zalvivan.doubleDefense.module.examine.event.ExmineRefreshEvent;
import com.zalvivan.doubleDefense.module.examine.presenter.ExamineChildrenPresenter;
import com.zalvivan.doubleDefense.module.examine.view.ExamineChildrenView;
import com.zalvivan.doubleDefense.module.mainhome.event.UpdateUserInfoEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述:子任务列表
 */
public class ExamineDetailsChildrenFragment extends AnQuanMVPFragment<ExamineChildrenPresenter>
        implements ExamineChildrenView {
    //审核对话框tag
    private static final String EXAMINE_DIALOG_TAG = "examine_dialog_tag";
    //主任务标题
    private MediumFontTextView mExamineTitle;
    //主任务状态
    private LinearLayout mStateLayout;
    //状态文字
    private TextView     mStateView;
    //任务分配文号
    private RegularFontTextView mNumber;
    //子任务任务列表

    private PullToRefreshRecyclerView     mRecyclerView;
    //子任务适配器
    private ExamineChildrenAdapter mAdapter;
    //子任务id
    private String                 mTaskSn;
    //审核状态
    private int                    mIsAuditNot;
    //任务分配文号
    private String                 mTaskNumber;
    //单位id(上级)
    private String                 mTopUnitSn;
    //单位id(下级)
    private String                 mUnitSn;
    //审核意见
    private LinearLayout           mOpinionImage;
    //底部审核按钮
    private FloatingActionButton   mExamineImage;
    //子任务数目文字显示
    private RegularFontTextView mChildrenNumber;
    //审核结果(是否同意)
    private boolean                mState;
    //主任务名称
    private String                 mTaskTitle;
    /**
     * Audit history filled asynchronously by getExamineList; null until a non-null response
     * arrives and reset to null on failure, and handed unchanged to ExamineListDialog.
     */
    private List<ExamineDetails>   mExamineDetailsList;


    /**
     * The arguments bundle is left empty; all task data comes from the sticky event instead.
     */
    public static ExamineDetailsChildrenFragment newInstance() {
        Bundle args = new Bundle();
        ExamineDetailsChildrenFragment fragment = new ExamineDetailsChildrenFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_task_examine_children;
    }

    @Override
    public void initViews(View view) {
        //设置标题名称
        setTitle(view, "子任务");

        //主任务标题
        mExamineTitle = (MediumFontTextView) view.findViewById(R.id.examine_details_title);
        //主任务状态
        mStateLayout = (LinearLayout) view.findViewById(R.id.examine_details_state_layout);
        //状态文字
        mStateView = (TextView) view.findViewById(R.id.examine_details_state);
        //任务分配文号
        mNumber = (RegularFontTextView) view.findViewById(R.id.examine_details_number_txt);
        //子任务任务列表
        mRecyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.recyclerView);
        //审核意见
        mOpinionImage = (LinearLayout) view.findViewById(R.id.opinion_image);
        //底部审核按钮
        mExamineImage = (FloatingActionButton) view.findViewById(R.id.examine_image);
        //子任务数目文字显示
        mChildrenNumber = (RegularFontTextView) view.findViewById(R.id.children_number_view);

        //初始化子任务任务列表
        initRecycleView();
    }

    /**
     * The opinion button shows whatever history has loaded so far, so a tap before getExamineList
     * answers passes a null list to the dialog.
     */
    @Override
    public void setListener() {
        mExamineImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog();
            }
        });
        mOpinionImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExamineListDialog dialog = new ExamineListDialog();
                dialog.setExamineList(mExamineDetailsList);
                dialog.show(getFragmentManager(), EXAMINE_DIALOG_TAG);
            }
        });
    }

    /**
     * 显示审核对话框
     */
    private void showDialog() {
        // Both result buttons show the loading dialog, record the result in mState and then post;
        // the dismiss callback does nothing, so closing the dialog leaves mState unchanged.
        ExamineDialog dialog = new ExamineDialog();
        dialog.setDialogListener(new ExamineDialog.DialogListener() {
            @Override
            public void onRejectButtonClick(Dialog dialog, String opinion, int state) {
                showLoadingDailog("正在上传审核意见..");
                // mState is what postSuccess and onBackPressed send in ExmineRefreshEvent, so it
                // must be set before the request can complete.
                mState = false;
                postExamine(opinion, state);
            }

            @Override
            public void onAgreeButtonClick(Dialog dialog, String opinion, int state) {
                showLoadingDailog("正在上传审核意见..");
                mState = true;
                postExamine(opinion, state);
            }

            @Override
            public void onDismissButtonClick(Dialog dialog) {

            }
        });
        dialog.show(getFragmentManager(), EXAMINE_DIALOG_TAG);
    }

    /**
     * dismissdialog
     */
    private void dismissDialog() {
        ExamineDialog dialog = new ExamineDialog();
        dialog.dismissDialog();
    }

    @Override
    public void refreshOrLoadMore() {
        // Called from the pull-to-refresh listener; the inherited mPageNum decides which page is
        // fetched.
        getExamineChildrenList();
    }

    /**
     * @param opinion 审核意见
     * @param state   审核结果,1为通过
     */
    private void postExamine(String opinion, int state) {
        // The dialog's int result becomes a boolean here: only 1 maps to true, so a state of 0 or
        // 2 is sent as false. taskSn and both unit ids come from the event and may be null if it
        // never arrived.
        Map<String, Object> map = new HashMap<>(16);
        map.put("state", state == 1);
        map.put("taskSn", mTaskSn);
        map.put("topUnitSn", mTopUnitSn);
        map.put("unitSn", mUnitSn);
        map.put("opinion", opinion);
        getPresenter().postExamineDetails(map);
    }

    @Override
    public void initData() {
        // Both checks leave the layout text in place when the event did not supply a title or
        // number.
        if (mTaskTitle != null) {
            mExamineTitle.setText("主任务：" + mTaskTitle);
        }
        if (mTaskNumber != null) {
            // 任务分配文号
            mNumber.setText(mTaskNumber);
        }
        // Status codes are 0 passed, 1 not passed, 2 pending. Only pending shows the audit button.
        // Any other value leaves the badge as laid out and the button visibility unchanged.
        switch (mIsAuditNot) {
            case 0://通过
                mStateView.setText(getActivity().getString(R.string.app_task_examine_yes));
                mStateLayout.setBackgroundResource(R.drawable.shape_green_bg);
                mStateView.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_examine_type_three));
                //审核状态0通过 ，1未通过，2待审核
                mExamineImage.setVisibility(View.GONE);
                break;
            case 1://未通过
                mStateView.setText(getActivity().getString(R.string.app_task_examine_no));
                mStateLayout.setBackgroundResource(R.drawable.shape_organ_bg);
                mStateView.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_examine_type_two));
                //审核状态0通过 ，1未通过，2待审核
                mExamineImage.setVisibility(View.GONE);
                break;
            case 2://审核
                mStateView.setText(getActivity().getString(R.string.app_task_examine));
                mStateLayout.setBackgroundResource(R.drawable.shape_blue_bg);
                mStateView.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_examine_type_one));
                //审核状态0通过 ，1未通过，2待审核
                mExamineImage.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        // The two requests are independent: the sub-task list returns through success or failed,
        // while the history only fills mExamineDetailsList.
        getExamineChildrenList();
        getExamineList();
    }

    /**
     * 获取将审核集合
     */
    private void getExamineChildrenList() {
        Map<String, String> map = new HashMap<>(16);
        // The page counter and the fixed page size of 10 are both sent as strings, because the
        // presenter takes a string map.
        map.put("current", String.valueOf(mPageNum));
        map.put("size", String.valueOf(10));
        map.put("taskSn", mTaskSn);

        getPresenter().getExamineChildrenList(map);
    }

    /**
     * 初始化RecycleView
     */
    private void initRecycleView() {
        // The pull-load listener is attached before the adapter is set, so refreshOrLoadMore can
        // fire as soon as the list is shown.
        mRecyclerView.setLinearLayout();
        setOnPullLoadMoreListener(mRecyclerView);
        mAdapter = new ExamineChildrenAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setFocusable(true);
        mRecyclerView.setFocusableInTouchMode(true);
        mRecyclerView.requestFocus();//请求焦点
    }

    @Override
    public boolean statusBarIsLightMode() {
        return true;
    }

    @Override
    public int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    public void registerEventBus() {
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }

    @Override
    public ExamineChildrenPresenter createPresenter() {
        return new ExamineChildrenPresenter(this);
    }

    @Override
    public void success(int total, List<ExamineDetails> list, String message) {
        // The total comes from the server rather than the page size, e.g. total 23 shows "（共23项）"
        // while one page holds at most 10 rows.
        mChildrenNumber.setText("（共" + total + "项）");
        updatePullToRefreshRecyclerView(mRecyclerView, mAdapter, list, total, R.drawable.empty,getString(R.string.empty));
    }

    @Override
    public void failed(String message) {
        // A null list with total 0 makes the shared helper show the empty drawable and text, and
        // the count is reset so no stale number remains.
        hideLoadingDialog();
        mChildrenNumber.setText("（共0项）");
        updatePullToRefreshRecyclerView(mRecyclerView, mAdapter, null, 0, R.drawable.empty,getString(R.string.empty));
    }

    @Override
    public void nextError(int code, String errorMsg) {
        hideLoadingDialog();
        showToast(errorMsg);
        // This error path is treated as a session problem: after the toast the user is logged out
        // through LoginTask.
        LoginTask.ExitLogin(getActivity());//重新登录

    }

    @Override
    public void postSuccess(String message) {
        hideLoadingDialog();
        showToast("审核成功!");
        // Both events go out before finish so that other screens refresh the audit list (with the
        // approve or reject flag) and the user info.
        EventBusUtils.post(new ExmineRefreshEvent(mState));
        EventBusUtils.post(new UpdateUserInfoEvent(true));
        finish();
    }

    @Override
    public void postfailed(String errorMsg) {
        hideLoadingDialog();
        // Resetting mState means a later back press, after a failed post, reports non-approval
        // rather than the attempted result.
        mState = false;
        showToast(errorMsg);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onExamineChildrenEvent(ExamineChildrenEvent event) {
        // The subscription is sticky, so an event posted before this fragment registered is still
        // delivered. It is ignored while the fragment is not created or is finishing, and removed
        // once read so it is not delivered again.
        if (!isCreate() || isFinish() || event == null) {
            return;
        }
        EventBusUtils.removeEvent(event);
        mTaskSn = event.getTaskSn();
        mIsAuditNot = event.getIsAuditNot();
        mTaskNumber = event.getTaskNumber();
        mTaskTitle = event.getTaskTitle();
        mUnitSn = event.getUnitSn();
        mTopUnitSn = event.getTopUnitSn();
    }

    /**
     * 获取审核意见
     */
    private void getExamineList() {
        // Unlike the sub-task list, this call bypasses the presenter. It runs on the IO scheduler
        // and delivers callbacks on the main thread, so the field is only written on the UI
        // thread.
        HttpLayer.getInstance().getExamineApi()
                .getExamineHistoryDetails(BaseApplication.getInstance().getAuthToken(), mTaskSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(
                        new RxHttpResult.HttpCallback<List<ExamineDetails>>() {
                            @Override
                            public void onSucccess(List<ExamineDetails> list, String message) {
                                // A null body keeps any list loaded earlier instead of clearing
                                // it.
                                if(list == null){
                                    return;
                                }
                                mExamineDetailsList = list;
                            }

                            @Override
                            public void onFailed(int code, String message) {
                                mExamineDetailsList = null;
                            }

                            @Override
                            public void onNextError(int code, String message) {
                                // Matches nextError: this error code leads to logout, but the
                                // history field is left as it was.
                                LoginTask.ExitLogin(getActivity());
                            }
                        }));
    }

    @Override
    public void onBackPressed() {
        // mState is false unless an agree action was started and has not failed, so leaving
        // without auditing reports a non-approval refresh.
        EventBusUtils.post(new ExmineRefreshEvent(mState));
        finish();        // 只关闭本界面
    }
}
