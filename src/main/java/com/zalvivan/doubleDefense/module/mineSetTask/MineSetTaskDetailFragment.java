/*
 * Shows one task the user set up, chosen by a task serial and a query flag passed in as fragment
 * arguments. initData reads the arguments, hides the bottom action bar in query mode, and starts
 * two separate requests. One request fills the header and uses the numeric state to pick which of
 * the four action buttons are enabled. The other fills a non-scrolling list of SOP items. Action
 * buttons either open the task-addition screen and post an UpdateChildrenEvent with taskSn, or
 * send a new state to the server and then reload the detail. An ImplementTaskEvent received
 * through the sticky subscription closes the fragment.
 */
package com.zalvivan.doubleDefense.module.mineSetTask;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.examine.bean.ExamineDetails;
import com.zalvivan.doubleDefense.module.examine.dialog.ExamineListDialog;
import com.zalvivan.doubleDefense.module.implementTask.event.ImplementTaskEvent;
import com.zalvivan.doubleDefense.module.mineSetTask.adapter.MineSetTaskSopAdapter;
import com.zalvivan.doubleDefense.module.mineSetTask.model.BaseMineSetTask;
import com.zalvivan.doubleDefense.module.mineSetTask.model.BaseMineSetTaskSop;
import com.zalvivan.doubleDefense.module.taskaddition.event.UpdateChildrenEvent;
import com.zalvivan.doubleDefense.module.taskaddition.ui.TaskAdditionActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineSetTaskDetailFragment extends AnQuanBaseFragment {

    private RecyclerView mListView;
    private LinearLayout mEmptyView;
    private MineSetTaskSopAdapter adapter;
    /**
     * Both values come from the arguments in initData. taskSn is sent with every request this
     * fragment makes, and isQuery is only compared against "true".
     */
    private String taskSn, isQuery;
    private RelativeLayout mEntreChildrenView;
    private MediumFontTextView mTitleView;
    private RegularFontTextView mStateView, mCodeView, mTypeView, mLimitView, mContentView, mTaskTimeView;
    private LinearLayout mExamineReportView, backBtn, mBottomLayoutView;

    private ImageView mDistributionIconView,mReleaseIconView,mModifyIconView,mAbandonmentIconView;
    private RegularFontTextView mDistributionTextView,mReleaseTextView,mModifyTextView,mAbandonmentTextView;
    private LinearLayout mDistributionLayoutView,mReleaseLayoutView,mModifyLayoutView,mAbandonmentLayoutView;

    /**
     * The success and failure paths of getApprovalapp both show the approval dialog under this
     * same tag.
     */
    private static final String EXAMINE_DIALOG_TAG = "examine_dialog_tag";

    /**
     * The argument keys "taskSn" and "isQuery" must match the keys that initData reads back.
     */
    public static MineSetTaskDetailFragment newInstance(String taskSn, String isQuery) {
        Bundle args = new Bundle();
        MineSetTaskDetailFragment fragment = new MineSetTaskDetailFragment();
        args.putString("taskSn", taskSn);
        args.putString("isQuery", isQuery);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews(View rootView) {
        setTitle(rootView, "任务详情");
        mListView = rootView.findViewById(R.id.recycler_view);
        mEmptyView = rootView.findViewById(R.id.layout_empty_view);
        mEntreChildrenView = rootView.findViewById(R.id.entr_children);
        mTitleView = rootView.findViewById(R.id.title);
        mStateView = rootView.findViewById(R.id.state);
        mCodeView = rootView.findViewById(R.id.code);
        mTypeView = rootView.findViewById(R.id.type);
        mLimitView = rootView.findViewById(R.id.limit);
        mContentView = rootView.findViewById(R.id.content);
        mExamineReportView = rootView.findViewById(R.id.examine_report);
        mTaskTimeView = rootView.findViewById(R.id.task_time);

        backBtn = rootView.findViewById(R.id.back_btn);

        mBottomLayoutView = rootView.findViewById(R.id.bottm_layout);

        mDistributionLayoutView = rootView.findViewById(R.id.distribution_layout);
        mDistributionIconView = rootView.findViewById(R.id.distribution_icon);
        mDistributionTextView = rootView.findViewById(R.id.distribution_tv);

        mReleaseLayoutView = rootView.findViewById(R.id.release_layout);
        mReleaseIconView = rootView.findViewById(R.id.release_icon);
        mReleaseTextView = rootView.findViewById(R.id.release_tv);

        mModifyLayoutView = rootView.findViewById(R.id.modify_layout);
        mModifyIconView = rootView.findViewById(R.id.modify_icon);
        mModifyTextView = rootView.findViewById(R.id.modify_tv);

        mAbandonmentLayoutView = rootView.findViewById(R.id.abandonment_layout);
        mAbandonmentIconView = rootView.findViewById(R.id.abandonment_icon);
        mAbandonmentTextView = rootView.findViewById(R.id.abandonment_tv);


    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            taskSn = getArguments().getString("taskSn");
            isQuery = getArguments().getString("isQuery");
        }

        // isQuery must be non-null here, so the fragment is expected to be built through
        // newInstance with a flag. "true" or "TRUE" hides the action bar. Any other value, such as
        // "false" or "", shows it.
        if (isQuery.equalsIgnoreCase("true")) {
            mBottomLayoutView.setVisibility(View.GONE);
        } else {
            mBottomLayoutView.setVisibility(View.VISIBLE);
        }

        adapter = new MineSetTaskSopAdapter(getActivity());
        // canScrollVertically returns false, so the RecyclerView never scrolls vertically by
        // itself.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.setLayoutManager(manager);
        mListView.setAdapter(adapter);

        // The two requests run independently and may complete in either order. This is fine
        // because each callback writes only to its own views.
        getTaskDetail();
        getTaskSop();

        // This entry is shown or hidden by the hasChildren flag of the detail response. It opens
        // the child-task list for this fragment's taskSn.
        mEntreChildrenView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("taskSn", taskSn);
                jumpActivity(MineSetChildrenTaskListActivity.class, bundle, false);
            }
        });

        mExamineReportView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getApprovalapp();
            }
        });

        // A SOP row opens the child-task list for the SOP item's own taskSn, not for this
        // fragment's taskSn.
        adapter.setOnItemChildrenClickListener(new MineSetTaskSopAdapter.OnItemChildrenClickListener() {
            @Override
            public void onItemClick(int position, BaseMineSetTaskSop taskSop) {
                Bundle bundle = new Bundle();
                bundle.putString("taskSn", taskSop.getTaskSn());
                jumpActivity(MineSetChildrenTaskListActivity.class, bundle, false);
            }
        });

        // The ImplementTaskEvent is posted before finishing, so other subscribers to that event
        // are notified when the user leaves this screen.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusUtils.post(new ImplementTaskEvent());
                finish();
            }
        });

        // The distribution and modify buttons follow the same steps: start TaskAdditionActivity,
        // then post an UpdateChildrenEvent for this taskSn. The only difference is the second
        // argument, 3 here and 2 for modify.
        mDistributionLayoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpActivity(TaskAdditionActivity.class,false);
                EventBusUtils.post(new UpdateChildrenEvent(taskSn,3,true,false));
            }
        });

        // Release sends state "2". When the detail reloads, getTaskDetail's switch displays that
        // state as "已发布" and disables every button except abandonment.
        mReleaseLayoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetTaskstate("2");
            }
        });

        mModifyLayoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpActivity(TaskAdditionActivity.class,false);
                EventBusUtils.post(new UpdateChildrenEvent(taskSn,2,true,false));
            }
        });

        // Abandonment sends state "7". After the reload this shows "已废弃" and greys out all four
        // buttons, so no further action is possible.
        mAbandonmentLayoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetTaskstate("7");
            }
        });
    }

    @Override
    public void refreshOrLoadMore() {
        super.refreshOrLoadMore();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_task_mine_set_detail;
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
     * The subscription is sticky and runs on the main thread, so a matching event posted before
     * registration can still arrive. The guard ignores events that arrive before the fragment is
     * created or after it is finishing. It calls removeEvent before finish.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onImplementTaskEvent(ImplementTaskEvent event) {
        if (isCreate() && !isFinish() && event != null) {
            EventBusUtils.removeEvent(event);
            finish();
        }
    }

    /**
     * Sends the new state together with taskSn. On success it shows the server message and calls
     * getTaskDetail again, so the label and button set match the new state. onNextError shows the
     * error and calls LoginTask.ExitLogin. onFailed only shows the message. The other requests in
     * this fragment follow the same error pattern.
     */
    private void SetTaskstate(String state) {
        HashMap<String, String> map = new HashMap<>();
        map.put("state", state);
        map.put("taskSn", taskSn);
        HttpLayer.getInstance().getImplementTaskApi().setState(BaseApplication.getInstance().getAuthToken(),map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String json, String msg) {
                        showToast(msg);
                        getTaskDetail();
                    }

                    @Override
                    public void onNextError(int code, String error) {
                        showToast(error);
                        LoginTask.ExitLogin(getActivity());
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        showToast(message);
                    }
                }));
    }

    private void getTaskDetail() {
        HttpLayer.getInstance().getImplementTaskApi().getMineSetTaskDetail(BaseApplication.getInstance().getAuthToken(),taskSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<BaseMineSetTask>() {
                    @Override
                    public void onSucccess(BaseMineSetTask json, String msg) {
                        // The children entry is set to VISIBLE or GONE on every response, so a
                        // reload after a state change also updates it.
                        if(json.isHasChildren()){
                            mEntreChildrenView.setVisibility(View.VISIBLE);
                        }else{
                            mEntreChildrenView.setVisibility(View.GONE);
                        }
                        mTitleView.setText(json.getTitle());
                        mCodeView.setText(json.getTaskNo());
                        mTypeView.setText(json.getTypeName());
                        mContentView.setText(json.getContent());
                        mLimitView.setText(json.getTaskCompleteDate());
                        // The plain text fields are filled first because they need no Activity.
                        // The state styling and setButton need the Activity's resources, so a
                        // detached fragment stops at this point.
                        if (getActivity() == null) {
                            return;
                        }
                        // Each state from 0 to 7 maps to a label, a text colour, a background, and
                        // a set of enabled buttons. A value outside 0 to 7 matches no case and
                        // leaves the previous label and buttons in place. Example: state 1 ("待发布")
                        // calls setButton(false, true, false, true), which enables only release
                        // and abandonment.
                        switch (json.getState()) {
                            case 0:
                                mStateView.setText("未分配");
                                mStateView.setTextColor(getActivity().getResources().getColor(R.color.color_008bff));
                                mStateView.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_blue_bg));
                                // Only state 0 enables distribution and modify. Release stays
                                // disabled here.
                                setButton(true,false,true,true);
                                break;
                            case 1:
                                mStateView.setText("待发布");
                                mStateView.setTextColor(getActivity().getResources().getColor(R.color.color_008bff));
                                mStateView.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_blue_bg));
                                setButton(false,true,false,true);
                                break;
                            case 2:
                                mStateView.setText("已发布");
                                mStateView.setTextColor(getActivity().getResources().getColor(R.color.color_008bff));
                                mStateView.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_blue_bg));
                                setButton(false,false,false,true);
                                break;
                            case 3:
                                mStateView.setText("执行中");
                                mStateView.setTextColor(getActivity().getResources().getColor(R.color.color_008bff));
                                mStateView.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_blue_bg));
                                setButton(false,false,false,true);
                                break;
                            case 4:
                                mStateView.setText("待审核");
                                mStateView.setTextColor(getActivity().getResources().getColor(R.color.color_008bff));
                                mStateView.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_blue_bg));
                                setButton(false,false,false,true);
                                break;
                            case 5:
                                mStateView.setText("未通过");
                                mStateView.setTextColor(getActivity().getResources().getColor(R.color.color_fb7126));
                                mStateView.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_organ_bg));
                                // State 5 ("未通过") uses orange styling and enables the same buttons
                                // as state 1: release and abandonment.
                                setButton(false,true,false,true);
                                break;
                            case 6:
                                mStateView.setText("已完成");
                                mStateView.setTextColor(getActivity().getResources().getColor(R.color.color_00c286));
                                mStateView.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_green_bg));
                                setButton(false,false,false,true);
                                break;
                            case 7:
                                mStateView.setText("已废弃");
                                mStateView.setTextColor(getActivity().getResources().getColor(R.color.color_a2b3cc));
                                mStateView.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_gray_bg));
                                setButton(false,false,false,false);
                                break;
                        }
                    }

                    @Override
                    public void onNextError(int code, String error) {
                        showToast(error);
                        LoginTask.ExitLogin(getActivity());
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        showToast(message);
                    }
                }));
    }

    /**
     * Enables or greys out the bottom buttons: distribution, release, modify, abandonment.
     */
    private void setButton(boolean distributionEnabled, boolean releaseEnabled, boolean modifyEnabled, boolean abandonmentEnabled) {
        // For each flag, the icon gets its press or normal drawable and the label gets a dark or
        // light colour. The click listeners are attached to the layouts, so setEnabled on the
        // layout is what allows or blocks the click. getActivity must be non-null, and
        // getTaskDetail checks this before calling.
        if(distributionEnabled){
            mDistributionIconView.setBackground(getActivity().getResources().getDrawable(R.drawable.distribution_icon_press));
            mDistributionTextView.setTextColor(getActivity().getResources().getColor(R.color.color_333333));
            mDistributionLayoutView.setEnabled(true);
        }else{
            mDistributionIconView.setBackground(getActivity().getResources().getDrawable(R.drawable.distribution_icon_normal));
            mDistributionTextView.setTextColor(getActivity().getResources().getColor(R.color.color_d8d8d8));
            mDistributionLayoutView.setEnabled(false);
        }

        if(releaseEnabled){
            mReleaseIconView.setBackground(getActivity().getResources().getDrawable(R.drawable.release_icon_press));
            mReleaseTextView.setTextColor(getActivity().getResources().getColor(R.color.color_333333));
            mReleaseLayoutView.setEnabled(true);
        }else{
            mReleaseIconView.setBackground(getActivity().getResources().getDrawable(R.drawable.release_icon_normal));
            mReleaseTextView.setTextColor(getActivity().getResources().getColor(R.color.color_d8d8d8));
            mReleaseLayoutView.setEnabled(false);
        }

        if(modifyEnabled){
            mModifyIconView.setBackground(getActivity().getResources().getDrawable(R.drawable.modify_icon_press));
            mModifyTextView.setTextColor(getActivity().getResources().getColor(R.color.color_333333));
            mModifyLayoutView.setEnabled(true);
        }else{
            mModifyIconView.setBackground(getActivity().getResources().getDrawable(R.drawable.modify_icon_normal));
            mModifyTextView.setTextColor(getActivity().getResources().getColor(R.color.color_d8d8d8));
            mModifyLayoutView.setEnabled(false);
        }

        if(abandonmentEnabled){
            mAbandonmentIconView.setBackground(getActivity().getResources().getDrawable(R.drawable.abandonment_icon_press));
            mAbandonmentTextView.setTextColor(getActivity().getResources().getColor(R.color.color_333333));
            mAbandonmentLayoutView.setEnabled(true);
        }else{
            mAbandonmentIconView.setBackground(getActivity().getResources().getDrawable(R.drawable.abandonment_icon_normal));
            mAbandonmentTextView.setTextColor(getActivity().getResources().getColor(R.color.color_d8d8d8));
            mAbandonmentLayoutView.setEnabled(false);
        }
    }


    /**
     * On success the list is shown and the empty view is hidden, even when the returned list is
     * empty. onFailed swaps them the other way. onNextError leaves visibility unchanged.
     */
    private void getTaskSop() {
        HttpLayer.getInstance().getImplementTaskApi().getMineSetTaskSop(BaseApplication.getInstance().getAuthToken(),taskSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<BaseMineSetTaskSop>>() {
                    @Override
                    public void onSucccess(List<BaseMineSetTaskSop> json, String msg) {
                        mEmptyView.setVisibility(View.GONE);
                        mListView.setVisibility(View.VISIBLE);
                        adapter.setMineSetTaskSopAdapter(json);
                    }

                    @Override
                    public void onNextError(int code, String error) {
                        showToast(error);
                        LoginTask.ExitLogin(getActivity());
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        mListView.setVisibility(View.GONE);
                        mEmptyView.setVisibility(View.VISIBLE);
                    }
                }));
    }

    private void getApprovalapp() {
        Map<String, String> params = new HashMap<>();
        params.put("taskSn", BaseApplication.getInstance().getUnitSN());

        // The request uses this fragment's taskSn. The params map built above is not passed to the
        // call.
        HttpLayer.getInstance().getImplementTaskApi().getApprovalList(BaseApplication.getInstance().getAuthToken(),taskSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<ExamineDetails>>() {
                    @Override
                    public void onSucccess(List<ExamineDetails> json, String msg) {
                        // Each click creates a new dialog instance and shows it under
                        // EXAMINE_DIALOG_TAG.
                        ExamineListDialog examineDialog = new ExamineListDialog();
                        examineDialog.setExamineList(json);
                        examineDialog.show(getFragmentManager(), EXAMINE_DIALOG_TAG);
                    }

                    @Override
                    public void onNextError(int code, String error) {
                        showToast(error);
                        LoginTask.ExitLogin(getActivity());
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        // When the request fails, the dialog still opens, but with a null list
                        // instead of results.
                        ExamineListDialog examineDialog = new ExamineListDialog();
                        examineDialog.setExamineList(null);
                        examineDialog.show(getFragmentManager(), EXAMINE_DIALOG_TAG);
                    }
                }));
    }
}
