/*
 * Shows one rectification task, identified by the sn passed to newInstance, and lets the user swap
 * the people assigned to it. initData starts two requests: one fills the detail views through
 * setValue, and the other fills the opinions list. Two tab buttons switch between those panes.
 * Tapping a reassignment label records a role in mType and opens a user chooser; the chosen user
 * comes back as a sticky UserSingleEvent, which triggers postReassignment or postChange. The user
 * text views keep comma-joined user sns in their tags, and every network callback stops once
 * onDestroy sets mIsFinish.
 */
package com.zalvivan.doubleDefense.module.rectificationtask;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.component.gridview.GridViewForScrollView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.hiddenexamine.bean.HiddenExamine;
import com.zalvivan.doubleDefense.module.hiddenexamine.bean.HiddenExamineUser;
import com.zalvivan.doubleDefense.module.rectificationtask.adapter.RectificationOpionsAdapter;
import com.zalvivan.doubleDefense.module.rectificationtask.bean.RectificationIssue;
import com.zalvivan.doubleDefense.persontools.ChooseHiddenUserSingleActivity;
import com.zalvivan.doubleDefense.persontools.ChooseUserDirectorActivity;
import com.zalvivan.doubleDefense.persontools.event.UserSingleEvent;
import com.zalvivan.doubleDefense.upload.utils.PhotoUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 任务详情
 */
public class RectificationDetailsFragment extends AnQuanBaseFragment {

    private RelativeLayout mExamineResultBt;
    private RelativeLayout mExamineRecordBt;
    private View mExamineResultLine;
    private TextView mExamineResultTv;
    private View mExamineRecordLine;
    private TextView mHiddenNumber;
    private TextView mHiddenState;
    private TextView mExamineRecordTv;
    private TextView mHiddenLocation;
    private TextView mRiskLocation;
    private TextView mPerformance;
    private TextView mHiddenDescribe;
    private GridViewForScrollView mGridView;
    private RecyclerView mRecycleView;
    private RectificationOpionsAdapter mAdapter;
    private LinearLayout mAllLayout;
    /**
     * False from onCreate and true from onDestroy. Each request callback returns at once when it
     * is set, so a reply that arrives after the fragment is destroyed touches no view and shows no
     * toast.
     */
    private boolean mIsFinish;
    private TextView mResultTV;
    private TextView mHiddenLevelTv;
    private TextView mJudgmentTV;
    private TextView mStandardsTV;
    private TextView mContentTV;
    private TextView mImplementFundsTV;
    private TextView mImplementTV;
    private TextView mEmergencyTV;
    private TextView mOtherTV;
    private TextView mRectifiersTimeTV;
    private TextView mRectifiersUserTV;
    private TextView mReviewedTV;
    private TextView mSupervisorTV;
    private LinearLayout mDirectorLayout;
    private TextView mDirectorTv;
    private LinearLayout mUserLayout;
    private TextView mReassignmentRectifiersTv;
    private TextView mReassignmentReviewedTv;
    private TextView mReassignmentSupervisorTv;
    private TextView mReassignmentDirectorTv;
    private TextView mHiddenTypeView;
    private LinearLayout mGovernmentLayout;
    private RelativeLayout mGovernmentBtn;
    private TextView mGovernmentTv;
    /**
     * Task sn read from the arguments in initData, passed to both detail requests and sent as
     * hiddenTroubleSn in reassignment bodies. Stays null when the fragment has no arguments.
     */
    private String mHiddenTroubleTaskSn;
    /**
     * Whether the extra government-measures layout is expanded. It starts collapsed and flips on
     * each tap of mGovernmentBtn.
     */
    private boolean mIsSelect = false;
    /**
     * Role chosen by the last tapped reassignment label, one of USER_ONE to USER_FOUR, and 0 until
     * a label is tapped. It picks the branch in onUserSingleEvent and is sent as type in both
     * request bodies.
     */
    private int mType;
    /**
     * Sn and name from the most recent UserSingleEvent. The request methods copy them into finals
     * so the reply updates the view with the user that was actually sent.
     */
    private String mUserSn;
    private String mUserName;
    /**
     * Role codes. The first three go to ChooseHiddenUserSingleActivity as the userType extra and
     * lead to postReassignment; USER_FOUR opens ChooseUserDirectorActivity with no extras and
     * leads to postChange.
     */
    private static final int USER_ONE = 0x01;
    private static final int USER_TWO = 0x02;
    private static final int USER_THREE = 0x03;
    private static final int USER_FOUR = 0x04;


    /**
     * Stores the task sn under the key hiddenTroubleTaskSn, which initData reads back; a fragment
     * built without this factory has no arguments and runs no detail request.
     */
    public static RectificationDetailsFragment newInstance(String hiddenTroubleDoTaskSn){
        Bundle bundle = new Bundle();
        bundle.putString("hiddenTroubleTaskSn", hiddenTroubleDoTaskSn);
        RectificationDetailsFragment rectificationDetailsFragment = new RectificationDetailsFragment();
        rectificationDetailsFragment.setArguments(bundle);
        return rectificationDetailsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared on creation; the callbacks read it to decide whether the views may still be
        // used.
        mIsFinish = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set after super.onDestroy so requests started in initData drop their results when they
        // finish late.
        mIsFinish = true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_rectification_details;
    }

    @Override
    public void initViews(View view) {
        // Every view field the other methods use is bound here; the adapter setup and listeners
        // attached after these lookups depend on mRecycleView and the reassignment and government
        // views being found first.
        setTitle(view, "任务详情");
        mHiddenNumber = (TextView) view.findViewById(R.id.hidden_number);
        mHiddenState = (TextView) view.findViewById(R.id.hidden_state);
        mHiddenLocation = (TextView) view.findViewById(R.id.hidden_location);
        mRiskLocation = (TextView) view.findViewById(R.id.risk_location);
        mPerformance = (TextView) view.findViewById(R.id.hidden_performance);
        mHiddenDescribe = (TextView) view.findViewById(R.id.hidden_describe);
        mGridView = (GridViewForScrollView) view.findViewById(R.id.grid_view);
        mExamineResultBt = view.findViewById(R.id.hidden_examine_result_layout);
        mExamineResultTv = view.findViewById(R.id.hidden_examine_result_tv);
        mExamineResultLine = view.findViewById(R.id.hidden_examine_result_line);
        mExamineRecordBt = view.findViewById(R.id.hidden_examine_record_layout);
        mExamineRecordTv = view.findViewById(R.id.hidden_examine_record_tv);
        mExamineRecordLine = view.findViewById(R.id.hidden_examine_record_line);
        mRecycleView = (RecyclerView) view.findViewById(R.id.recyclerView_opinions);
        mAllLayout = (LinearLayout) view.findViewById(R.id.all_layout);
        mResultTV = (TextView) view.findViewById(R.id.result_tv);
        mHiddenLevelTv = (TextView) view.findViewById(R.id.hidden_level);
        mJudgmentTV = (TextView) view.findViewById(R.id.Judgment_tv);
        mStandardsTV = (TextView) view.findViewById(R.id.standards_tv);
        mContentTV = (TextView) view.findViewById(R.id.content_tv);
        mImplementFundsTV = (TextView) view.findViewById(R.id.Implement_funds_tv);
        mImplementTV = (TextView) view.findViewById(R.id.Implement_tv);
        mEmergencyTV = (TextView) view.findViewById(R.id.Emergency_tv);
        mOtherTV = (TextView) view.findViewById(R.id.other_tv);
        mRectifiersTimeTV = (TextView) view.findViewById(R.id.Rectifiers_time);
        mRectifiersUserTV = (TextView) view.findViewById(R.id.Rectifiers_tv);
        mReviewedTV = (TextView) view.findViewById(R.id.Reviewed_tv);
        mSupervisorTV = (TextView) view.findViewById(R.id.Supervisor_tv);
        mDirectorLayout = (LinearLayout) view.findViewById(R.id.executive_director_layout);
        mDirectorTv = (TextView) view.findViewById(R.id.executive_tv);
        mUserLayout = (LinearLayout)view.findViewById(R.id.yes_layout);
        mReassignmentRectifiersTv = view.findViewById(R.id.Rectifiers_reassignment_tv);
        mReassignmentReviewedTv = view.findViewById(R.id.Reviewed_reassignment_tv);
        mReassignmentSupervisorTv = view.findViewById(R.id.Supervisor_reassignment_tv);
        mReassignmentDirectorTv = view.findViewById(R.id.executive_reassignment_tv);
        mHiddenTypeView = (TextView)view.findViewById(R.id.hidden_type_tv);
        mGovernmentLayout = (LinearLayout)view.findViewById(R.id.government_layout);
        mGovernmentBtn = (RelativeLayout)view.findViewById(R.id.government_btn);
        mGovernmentTv  = (TextView)view.findViewById(R.id.government_tv);

        //适配器
        setLinearLayout();
        //点击监听
        setListener();
    }

    /**
     * Wires the four reassignment labels and the government toggle. Each label sets mType before
     * opening a chooser, because the chosen user only arrives later through onUserSingleEvent,
     * which reads mType to know which role to fill.
     */
    private void setListener() {
        mReassignmentRectifiersTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continues only when ClickUtil.isFastClick() returns true; otherwise the tap is
                // dropped and mType keeps its previous value.
                if(!ClickUtil.isFastClick()){
                    return;
                }
                mType = USER_ONE;
                Bundle bundle = new Bundle();
                bundle.putInt("userType",mType);
                jumpActivity(ChooseHiddenUserSingleActivity.class,bundle,false);
            }
        });

        mReassignmentReviewedTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ClickUtil.isFastClick()){
                    return;
                }
                mType = USER_TWO;
                Bundle bundle = new Bundle();
                bundle.putInt("userType",mType);
                jumpActivity(ChooseHiddenUserSingleActivity.class,bundle,false);
            }
        });

        mReassignmentSupervisorTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ClickUtil.isFastClick()){
                    return;
                }
                mType = USER_THREE;
                Bundle bundle = new Bundle();
                bundle.putInt("userType",mType);
                jumpActivity(ChooseHiddenUserSingleActivity.class,bundle,false);
            }
        });

        mReassignmentDirectorTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ClickUtil.isFastClick()){
                    return;
                }
                // The director chooser is opened with no bundle, so it gets no userType; only
                // mType marks the coming result as a director change.
                mType = USER_FOUR;
                jumpActivity(ChooseUserDirectorActivity.class,false);
            }
        });

        mGovernmentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // First tap shows mGovernmentLayout and switches the label to the collapse text;
                // the next tap hides it and restores the original label.
                if(!mIsSelect) {
                    mGovernmentLayout.setVisibility(View.VISIBLE);
                    mGovernmentTv.setText("收起");
                    mIsSelect = true;
                }else {
                    mGovernmentLayout.setVisibility(View.GONE);
                    mGovernmentTv.setText("更多治理措施");
                    mIsSelect = false;
                }
            }
        });
    }

    @Override
    public void registerEventBus() {
        // Registration is what lets the sticky UserSingleEvent reach onUserSingleEvent.
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }

    /**
     * Sticky, so a UserSingleEvent posted while the fragment is not registered, for example while
     * a chooser is in front, is still delivered once it registers. Handled on the main thread
     * because it leads to view updates.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUserSingleEvent(UserSingleEvent event) {
        // Returns before EventBusUtils.removeEvent is reached, so an event that arrives while the
        // fragment is not ready is not removed here.
        if (!isCreate() || isFinish()) {
            return;
        }

        if (event != null) {
            EventBusUtils.removeEvent(event);
            // Kept in fields because the request methods read mUserName when building their reply
            // handlers.
            mUserSn = event.getmUserSn();
            mUserName = event.getmUserName();
            // mType was set by whichever reassignment label was clicked last, so it decides whose
            // current users are replaced. The view tag holds the comma-joined sns written by
            // setValue. When it was never set, an empty list is sent. Values other than USER_ONE
            // to USER_FOUR do nothing.
            switch (mType){
                case USER_ONE:
                    postReassignment(mRectifiersUserTV.getTag() == null ? "" : mRectifiersUserTV.getTag().toString(),mUserSn);
                    break;
                case USER_TWO:
                    postReassignment(mReviewedTV.getTag() == null ? "" : mReviewedTV.getTag().toString(),mUserSn);
                    break;
                case USER_THREE:
                    postReassignment(mSupervisorTV.getTag() == null ? "" : mSupervisorTV.getTag().toString(),mUserSn);
                    break;
                case USER_FOUR:
                    postChange(mDirectorTv.getTag() == null ? "" : mDirectorTv.getTag().toString(),mUserSn);
                    break;
            }
        }
    }

    private void postReassignment(String originalUserSns,String userSn) {

        // Body for HttpLayer.createRequestBody: task sn, the comma-joined original sns from the
        // tag, the role code and the new user sn. Example: replacing reviewers whose tag is a1,a2
        // with b7 sends originalUserSn a1,a2, type 2 and userSn b7.
        Map<String, Object> params = new HashMap<>(16);
        params.put("hiddenTroubleSn", mHiddenTroubleTaskSn);
        params.put("originalUserSn", originalUserSns);
        params.put("type", mType);
        params.put("userSn", userSn);
        // Copied into finals before the async call so that a later tap or event changing mType or
        // mUserName cannot change which view this reply updates.
        final int type = mType;
        final String userName = mUserName;
        final String newUserSn = userSn;

        // Subscribes on the io scheduler and observes on the main thread, so the callbacks below
        // may touch views directly.
        HttpLayer.getInstance().getHiddenExamineApi().postReassignment(
                BaseApplication.getInstance().getAuthToken(),
                HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String message) {

                        if(mIsFinish) {
                            return;
                        }
                        showToast(message);
                        // The view is updated from the role, name and sn captured when this
                        // request was sent. The new single sn replaces the old comma
                        // list in the tag, so a later reassignment sends only that sn as the
                        // original.
                        switch (type){
                            // Only the first three roles reach this method; director changes
                            // update mDirectorTv in postChange instead.
                            case USER_ONE:
                                mRectifiersUserTV.setText(userName);
                                mRectifiersUserTV.setTag(newUserSn);
                                break;
                            case USER_TWO:
                                mReviewedTV.setText(userName);
                                mReviewedTV.setTag(newUserSn);
                                break;
                            case USER_THREE:
                                mSupervisorTV.setText(userName);
                                mSupervisorTV.setTag(newUserSn);
                                break;
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if(mIsFinish) {
                            return;
                        }
                        // On a failed reply only the message is shown. The labels and tags keep
                        // the previous users, so a retry sends the same originals.
                        showToast(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if(mIsFinish) {
                            return;
                        }
                        // onNextError hands the host activity to LoginTask.ExitLogin instead of
                        // showing a message; all four requests in this class handle it this way.
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    private void postChange(String originalUserSns,String userSn) {

        // Same body as postReassignment, but sent to postChange. type is read from mType when the
        // call is built, and here that is always USER_FOUR because only that branch of
        // onUserSingleEvent calls this method.
        Map<String, Object> params = new HashMap<>(16);
        params.put("hiddenTroubleSn", mHiddenTroubleTaskSn);
        params.put("originalUserSn", originalUserSns);
        params.put("userSn", userSn);
        params.put("type", mType);
        // Only the name is copied; the sn is the userSn parameter, already fixed for this call.
        final String userName = mUserName;

        HttpLayer.getInstance().getHiddenExamineApi().postChange(
                BaseApplication.getInstance().getAuthToken(),
                HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String message) {

                        if(mIsFinish) {
                            return;
                        }
                        showToast(message);
                        // On success the director label shows the new name, and its tag holds only
                        // the new sn, replacing the comma list from setValue.
                        mDirectorTv.setText(userName);
                        mDirectorTv.setTag(userSn);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if(mIsFinish) {
                            return;
                        }
                        showToast(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if(mIsFinish) {
                            return;
                        }
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    @Override
    public void initData() {
        // Without arguments neither request runs and mHiddenTroubleTaskSn stays null, though the
        // tab listeners below are still attached. A missing key yields an empty sn.
        if (getArguments() != null) {
            mHiddenTroubleTaskSn = getArguments().getString("hiddenTroubleTaskSn", "");
            // The two requests run independently and fill separate views, so their replies may
            // arrive in either order.
            getHiddenExamineDetails();
            getRectificationIssueOpinions();
        }

        //整改记录
        mExamineResultBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the detail pane mAllLayout and hides the opinions list.
                setNoExamineSelected();
            }
        });
        //整改意见
        mExamineRecordBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setReportSelected();
            }
        });
    }
    /**
     * 适配器
     */
    public void setLinearLayout() {
        // Vertical list with nested scrolling turned off, so it does not take part in nested
        // scrolling with an enclosing scroll container.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(manager);
        mRecycleView.setNestedScrollingEnabled(false);
    }

    /**
     * 整改记录
     */
    private void setNoExamineSelected() {
        // The two tab methods mirror each other. The selected tab gets color_fb7126 text and a
        // visible underline, the other gets color_999999 and no underline, and exactly one of
        // mRecycleView and mAllLayout is visible.
        mExamineResultTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_fb7126));
        mExamineResultLine.setVisibility(View.VISIBLE);
        mExamineRecordTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
        mExamineRecordLine.setVisibility(View.GONE);
        mRecycleView.setVisibility(View.GONE);
        mAllLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 整改意见
     */
    private void setReportSelected() {
        mExamineResultTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
        mExamineResultLine.setVisibility(View.GONE);
        mExamineRecordTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_fb7126));
        mExamineRecordLine.setVisibility(View.VISIBLE);
        mRecycleView.setVisibility(View.VISIBLE);
        mAllLayout.setVisibility(View.GONE);
    }

    private void getRectificationIssueOpinions() {
        HttpLayer.getInstance().getHiddenExamineApi().getRectificationIssueList(
                BaseApplication.getInstance().getAuthToken(),
                mHiddenTroubleTaskSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<RectificationIssue>>() {
                    @Override
                    public void onSucccess(List<RectificationIssue> data, String message) {
                        if(mIsFinish) {
                            return;
                        }
                        // A new adapter is built for each reply and set on the list, with the
                        // reply list passed straight to RectificationOpionsAdapter.
                        mAdapter = new RectificationOpionsAdapter(getActivity(),data);
                        mRecycleView.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // A failed reply is ignored here: no toast is shown, and the list keeps
                        // whatever adapter it had, which is none on the first load.
                        if(mIsFinish) {
                            return;
                        }
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if(mIsFinish) {
                            return;
                        }
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    private void getHiddenExamineDetails() {
        HttpLayer.getInstance().getHiddenExamineApi().getRectificationDetails(
                BaseApplication.getInstance().getAuthToken(),
                mHiddenTroubleTaskSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<HiddenExamine>() {
                    @Override
                    public void onSucccess(HiddenExamine data, String message) {

                        if(mIsFinish) {
                            return;
                        }

                        // A successful reply with no body leaves every detail view as laid out.
                        if(data == null) {
                            return;
                        }

                        setValue(data);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if(mIsFinish) {
                            return;
                        }
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if(mIsFinish) {
                            return;
                        }
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    private void setValue(HiddenExamine data) {
        // Each field is written only when DataUtils.isEmpty reports a value, so an empty field
        // leaves the layout's default text in place instead of blanking it.
        if(!DataUtils.isEmpty(data.getHiddenTroubleNumber())){
            // The number gets a fixed label prefix; the other texts are shown as received.
            mHiddenNumber.setText("隐患编号:"+data.getHiddenTroubleNumber());
        }

        if(!DataUtils.isEmpty(data.getHiddenTroubleLocationName())){
            mHiddenLocation.setText(data.getHiddenTroubleLocationName());
        }

        if(!DataUtils.isEmpty(data.getRiskAreaName())){
            mRiskLocation.setText(data.getRiskAreaName());
        }

        if(!DataUtils.isEmpty(data.getOutOfControlPerformance())){
            mPerformance.setText(data.getOutOfControlPerformance());
        }

        if(!DataUtils.isEmpty(data.getHiddenTroubleDescribe())){
            mHiddenDescribe.setText(data.getHiddenTroubleDescribe());
        }

        if(!DataUtils.isEmpty(data.getTypeName())){
            mHiddenTypeView.setText(data.getTypeName());
        }
        // States 0 and 1 share the same label and color, and 2 shows a second label in the same
        // color. Any other state leaves mHiddenState untouched.
        switch (data.getState()){
            case 0:
                mHiddenState.setText("待派发");
                mHiddenState.setTextColor(getActivity().getResources().getColor(R.color.color_fb7126));
                break;
            case 1:
                mHiddenState.setText("待派发");
                mHiddenState.setTextColor(getActivity().getResources().getColor(R.color.color_fb7126));
                break;
            case 2:
                mHiddenState.setText("已派发");
                mHiddenState.setTextColor(getActivity().getResources().getColor(R.color.color_fb7126));
                break;
        }

        // Attachments go to PhotoUtils, with null as the second argument, to fill the photo grid.
        PhotoUtils.initHiddenExaminePhotoGridView(getActivity(), null, mGridView, data.getHiddenTroubleAttachment());
        // Type 1 shows the direct-issue result, hides the director row and shows the user row with
        // its reassignment labels; every other type does the reverse. The opinion comes from the
        // top-level object for type 1 and from the audit object otherwise. Example: type 2 with an
        // audit opinion shows that opinion in mHiddenLevelTv.
        if(data.getType() == 1){
            mResultTV.setText("直接下发任务");
            mDirectorLayout.setVisibility(View.GONE);
            mUserLayout.setVisibility(View.VISIBLE);
            if(!DataUtils.isEmpty(data.getRectificationOpinion())){
                mHiddenLevelTv.setText(data.getRectificationOpinion());
            }
        }else {
            mResultTV.setText("直接指定主管");
            mDirectorLayout.setVisibility(View.VISIBLE);
            mUserLayout.setVisibility(View.GONE);
            if(data.getHiddenTroubleAudit() != null
                    && !DataUtils.isEmpty(data.getHiddenTroubleAudit().getRectificationOpinion())){
                mHiddenLevelTv.setText(data.getHiddenTroubleAudit().getRectificationOpinion());
            }
        }

        // Without an audit object none of the measure, period or user views are filled, and the
        // user views get no tags, so a later reassignment sends an empty original list.
        if(data.getHiddenTroubleAudit() != null){
            HiddenExamine.HiddenTroubleAuditBean bean = data.getHiddenTroubleAudit();
            if(!DataUtils.isEmpty(bean.getSafetyMeasures())){
                mJudgmentTV.setText(bean.getSafetyMeasures());
            }
            if(!DataUtils.isEmpty(bean.getFileName())){
                mStandardsTV.setText(bean.getFileName());
            }
            if(!DataUtils.isEmpty(bean.getContent())){
                mContentTV.setText(bean.getContent());
            }
            if(!DataUtils.isEmpty(bean.getImplementFunds())){
                mImplementFundsTV.setText(bean.getImplementFunds());
            }
            if(!DataUtils.isEmpty(bean.getImplementMaterials())){
                mImplementTV.setText(bean.getImplementMaterials());
            }
            if(!DataUtils.isEmpty(bean.getEmergencyPlan())){
                mEmergencyTV.setText(bean.getEmergencyPlan());
            }
            if(!DataUtils.isEmpty(bean.getOther())){
                mOtherTV.setText(bean.getOther());
            }
            if(!DataUtils.isEmpty(bean.getRectificationPeriod())){
                mRectifiersTimeTV.setText(bean.getRectificationPeriod());
            }
            // Name text and sn tag are built from the same list in the same order, so the nth name
            // matches the nth sn. Example: users A with sn 11 and B with sn 12 give text A,B and
            // tag 11,12.
            if(bean.getRectificationUsers() != null){
                mRectifiersUserTV.setText(listToString(bean.getRectificationUsers(),','));
                mRectifiersUserTV.setTag(listToSnString(bean.getRectificationUsers(),','));
            }
            if(bean.getReexaminationUsers() != null){
                mReviewedTV.setText(listToString(bean.getReexaminationUsers(),','));
                mReviewedTV.setTag(listToSnString(bean.getReexaminationUsers(),','));
            }
            if(bean.getSuperviseUsers() != null){
                mSupervisorTV.setText(listToString(bean.getSuperviseUsers(),','));
                mSupervisorTV.setTag(listToSnString(bean.getSuperviseUsers(),','));
            }
            // The director list is guarded by DataUtils.isEmpty instead of the plain null checks
            // used above.
            if(!DataUtils.isEmpty(bean.getDirectorUsers())){
                mDirectorTv.setText(listToString(bean.getDirectorUsers(),','));
                mDirectorTv.setTag(listToSnString(bean.getDirectorUsers(),','));
            }
        }
    }
    /**
     *集合转字符串
     */
    public static String listToString(List<HiddenExamineUser> list, char seperator) {
        // Appends each name followed by the separator, then cuts off the last character. Example:
        // names A and B build A,B, plus a trailing separator, which is cut to give A,B. An empty
        // list returns an empty string, and a null name appends the text null. Callers check the
        // list for null first.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i).getName()).append(seperator);
        }

        return list.isEmpty() ? "" : sb.toString().substring(0, sb.toString().length() - 1);
    }
    /**
     *集合转字符串
     */
    public static String listToSnString(List<HiddenExamineUser> list, char seperator) {
        // Same as listToString but joins getSn values. setValue stores the result in a view tag,
        // and onUserSingleEvent sends that tag as originalUserSn.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i).getSn()).append(seperator);
        }

        return list.isEmpty() ? "" : sb.toString().substring(0, sb.toString().length() - 1);
    }

}
