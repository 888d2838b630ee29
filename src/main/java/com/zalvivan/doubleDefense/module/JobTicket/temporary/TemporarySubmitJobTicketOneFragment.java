/*
 * Fills and checks the first page of a temporary-electricity job ticket, and must be hosted inside
 * a TemporarySubmitJobTicketFragment, since every call to getParentFragment() is cast to that
 * type. initData reads the job type from the parent; types 2 and 3 prefill the form from the
 * parent's detail bean, and type 3 also shows a button that opens the approval records. The user
 * picks a time range in a double date picker and picks a worker in ChooseUserSingleActivity, whose
 * choice comes back as a sticky UserSingleEvent. submit checks the required fields in a fixed
 * order and passes a filled TemporarySubmitWorkJobBean to the parent.
 */
package com.zalvivan.doubleDefense.module.JobTicket.temporary;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.common.utils.TimeUtils;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.doubledatepicker.dialog.DoubleDateSelectDialog;
import com.zalvivan.doubleDefense.doubledatepicker.ui.DoubleDatePicker;
import com.zalvivan.doubleDefense.module.JobTicket.bean.JobTicketTemplate;
import com.zalvivan.doubleDefense.module.JobTicket.bean.TemporaryElectricityDetailBean;
import com.zalvivan.doubleDefense.module.JobTicket.bean.TemporarySubmitWorkJobBean;
import com.zalvivan.doubleDefense.module.JobTicket.dialog.ApprovalRecordDialog;
import com.zalvivan.doubleDefense.persontools.ChooseUserSingleActivity;
import com.zalvivan.doubleDefense.persontools.event.UserSingleEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TemporarySubmitJobTicketOneFragment extends AnQuanBaseFragment {
    private EditText mConstructionUnitEt;
    private Button mSwitchBt;
    private TextView mHotApplyTime;
    private TextView mHotWorkNumber;
    private TextView mHotWorkTime;
    private EditText mHotWorkUnitEt;
    private EditText mHotWorkLocation;
    private TextView mHotCustodyUser;
    private EditText mHotContent;
    private EditText mHotNumberEt;
    /**
     * Read from the parent in initData and parsed with DataUtils.paseInt; only the values 1, 2 and
     * 3 change what the page does.
     */
    private String mJobType;
    /**
     * Assigned only when the job type is 1.
     */
    private JobTicketTemplate mJobTicketTemplate;
    /**
     * Hold the chosen start and end times that submit sends. They end in ":00" when set by the
     * picker, are taken as given when prefilled by setValue, and are emptied when the picker is
     * dismissed.
     */
    private String mStarTime, mEndTime;
    /**
     * Set for job types 2 and 3; it is the source for setValue and for the approval records list.
     */
    private TemporaryElectricityDetailBean mTemporaryElectricityDetailBean;
    /**
     * True only after this page has opened the user chooser and before its event is handled, so
     * that a leftover sticky UserSingleEvent cannot overwrite the worker field.
     */
    private boolean mIsIntent;

    /**
     * The Bundle stays empty because the page takes all of its data from the parent fragment in
     * initData.
     */
    public static TemporarySubmitJobTicketOneFragment newInstance() {
        Bundle args = new Bundle();
        TemporarySubmitJobTicketOneFragment fragment = new TemporarySubmitJobTicketOneFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_temporary_submit_job_one;
    }

    @Override
    public void initViews(View view) {
        mHotWorkNumber = view.findViewById(R.id.hot_work_number);
        mHotWorkUnitEt = view.findViewById(R.id.hot_work_unit_Et);
        mHotApplyTime = view.findViewById(R.id.apply_time_tv);
        mConstructionUnitEt = view.findViewById(R.id.hot_work_unit_construction_et);
        mHotWorkLocation = view.findViewById(R.id.hot_work_location_et);
        mHotNumberEt = view.findViewById(R.id.hot_work_number_et);
        mHotWorkTime = view.findViewById(R.id.hot_work_time_tv);
        mHotCustodyUser = view.findViewById(R.id.hot_work_custody_user_et);
        mHotContent = view.findViewById(R.id.hot_work_content_et);
        mSwitchBt = view.findViewById(R.id.switch_bt);
        // Called after every findViewById, because the listeners and showDateDialog use these
        // views.
        setListener();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new instance starts with the flag cleared, so it ignores user events until its own
        // chooser has been opened.
        mIsIntent = false;
    }

    private void setListener() {
        mHotApplyTime.setOnClickListener(v -> {
            // The click goes on only when ClickUtil.isFastClick returns true; otherwise it is
            // dropped.
            if (!ClickUtil.isFastClick()) {
                return;
            }
            showTimeDialog(true, mHotApplyTime);
        });
        mHotCustodyUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) return;
                jumpActivity(ChooseUserSingleActivity.class, false);
                // The flag is set as the chooser opens, so onUserSingleEvent accepts the result
                // that comes back from it.
                mIsIntent = true;
            }
        });
        showDateDialog();
    }

    private void showDateDialog() {
        mHotWorkTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) return;
                DoubleDatePicker.showDoubleDatePickerDialog(getActivity(), null, null, TimeUtils.getCurrentDateFormat(), true, new DoubleDateSelectDialog.OnDateSelectFinished() {
                    @Override
                    public void onSelectFinished(String startTime, String endTime) {
                        // Adds ":00" to each picked value for both the label and the stored
                        // fields, and shows start and end on two lines.
                        mHotWorkTime.setText(startTime + ":00" + "\n" + endTime + ":00");
                        mStarTime = startTime + ":00";
                        mEndTime = endTime + ":00";
                    }

                    @Override
                    public void onSelectDismiss() {
                        // With the label cleared, the empty-time check in submit rejects the form
                        // until a new range is picked.
                        mHotWorkTime.setText("");
                        mStarTime = "";
                        mEndTime = "";
                    }
                });
            }
        });
    }

    @Override
    public void initData() {
        mJobType = ((TemporarySubmitJobTicketFragment) getParentFragment()).getJobType();
        // Cases 1 and 2 share the hidden button, and the inner check then tells them apart. A
        // value outside 1 to 3 leaves the button as the layout sets it and prefills nothing.
        switch (DataUtils.paseInt(mJobType)) {
            case 1:
            case 2:
                mSwitchBt.setVisibility(View.GONE);
                if (DataUtils.paseInt(mJobType) == 1) {
                    mJobTicketTemplate = ((TemporarySubmitJobTicketFragment) getParentFragment()).getJobTicketTemplate();
                } else {
                    mTemporaryElectricityDetailBean = ((TemporarySubmitJobTicketFragment) getParentFragment()).getTemporaryElectricityDetailBean();
                    setValue();
                }
                break;
            case 3:
                mSwitchBt.setVisibility(View.VISIBLE);
                mTemporaryElectricityDetailBean = ((TemporarySubmitJobTicketFragment) getParentFragment()).getTemporaryElectricityDetailBean();
                setValue();
                break;
        }
        // The listener is attached for every job type, but the button is only visible for type 3.
        mSwitchBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) return;
                ApprovalRecordDialog approvalRecordDialog = new ApprovalRecordDialog();
                approvalRecordDialog.setExamineList(mTemporaryElectricityDetailBean.getApprovalRecord());
                approvalRecordDialog.show(getFragmentManager(), "dialog");

            }
        });

    }


    /**
     * Checks the fields in order, and the first empty one shows a toast and returns, so the parent
     * gets no bean. The time check reads the label, not mStarTime and mEndTime. The worker needs
     * both a name (text) and an id (tag), because the tag is what is sent.
     */
    public void submit() {
        if (DataUtils.isEmpty(mHotWorkUnitEt.getText().toString())) {
            showToast("申请单位不能为空!");
            return;
        }
        if (DataUtils.isEmpty(mConstructionUnitEt.getText().toString())) {
            showToast("作业单位不能为空!");
            return;
        }
        if (DataUtils.isEmpty(mHotWorkTime.getText().toString())) {
            showToast("作业时间不能为空!");
            return;
        }
        if (DataUtils.isEmpty(mHotWorkLocation.getText().toString())) {
            showToast("作业地点不能为空!");
            return;
        }
        if (DataUtils.isEmpty(mHotCustodyUser.getText().toString()) || mHotCustodyUser.getTag() == null) {
            showToast("作业人不能为空!");
            return;
        }
        if (DataUtils.isEmpty(mHotNumberEt.getText().toString())) {
            showToast("电工证号不能为空不能为空!");
            return;
        }
        if (DataUtils.isEmpty(mHotContent.getText().toString())) {
            showToast("作业内容不能为空!");
            return;
        }
        TemporarySubmitWorkJobBean temporarySubmitWorkJobBean = new TemporarySubmitWorkJobBean();
        // The ticket number is optional and is only set when the label has text.
        if (!DataUtils.isEmpty(mHotWorkNumber.getText().toString())) {
            temporarySubmitWorkJobBean.setNumber(mHotWorkNumber.getText().toString());
        }
        temporarySubmitWorkJobBean.setApplicant(mHotWorkUnitEt.getText().toString());
        temporarySubmitWorkJobBean.setOperationUnit(mConstructionUnitEt.getText().toString());
        temporarySubmitWorkJobBean.setStartTime(mStarTime);
        temporarySubmitWorkJobBean.setEndTime(mEndTime);
        temporarySubmitWorkJobBean.setSite(mHotWorkLocation.getText().toString());
        // The tag is not null here, because the worker check above returns when it is.
        temporarySubmitWorkJobBean.setOperator(mHotCustodyUser.getTag().toString());
        temporarySubmitWorkJobBean.setElectricianNo(mHotNumberEt.getText().toString());
        temporarySubmitWorkJobBean.setElectricityWorkContent(mHotContent.getText().toString());
        ((TemporarySubmitJobTicketFragment) getParentFragment()).setSubmitJobTicketTemplate(temporarySubmitWorkJobBean);

    }

    /**
     * Does nothing when there is no bean. Otherwise it copies each non-empty bean field into its
     * view and leaves empty ones as they are, so a blank bean value never clears a field.
     */
    private void setValue() {
        if (mTemporaryElectricityDetailBean == null) {
            return;
        }
        if (!DataUtils.isEmpty(mTemporaryElectricityDetailBean.getNumber())) {
            mHotWorkNumber.setText(mTemporaryElectricityDetailBean.getNumber());
        }
        if (!DataUtils.isEmpty(mTemporaryElectricityDetailBean.getApplicant())) {
            mHotWorkUnitEt.setText(mTemporaryElectricityDetailBean.getApplicant());
        }
        //时间
        if (!DataUtils.isEmpty(mTemporaryElectricityDetailBean.getApplicationDate())) {
            mHotApplyTime.setText(mTemporaryElectricityDetailBean.getApplicationDate());
        }
        if (!DataUtils.isEmpty(mTemporaryElectricityDetailBean.getOperationUnit())) {
            mConstructionUnitEt.setText(mTemporaryElectricityDetailBean.getOperationUnit());
        }
        // The time range is shown only when both ends are present, and the bean values are used
        // without adding ":00".
        if (!DataUtils.isEmpty(mTemporaryElectricityDetailBean.getStartTime()) && !DataUtils.isEmpty(mTemporaryElectricityDetailBean.getEndTime())) {
            mStarTime = mTemporaryElectricityDetailBean.getStartTime();
            mEndTime = mTemporaryElectricityDetailBean.getEndTime();
            mHotWorkTime.setText(mStarTime + "\n" + mEndTime);
        }
        if (!DataUtils.isEmpty(mTemporaryElectricityDetailBean.getSite())) {
            mHotWorkLocation.setText(mTemporaryElectricityDetailBean.getSite());
        }
        if (!DataUtils.isEmpty(mTemporaryElectricityDetailBean.getOperator())) {
            // The operator id goes into the tag and the name into the text, which together pass
            // the worker check in submit.
            mHotCustodyUser.setTag(mTemporaryElectricityDetailBean.getOperator());
        }
        if (!DataUtils.isEmpty(mTemporaryElectricityDetailBean.getOperatorName())) {
            mHotCustodyUser.setText(mTemporaryElectricityDetailBean.getOperatorName());
        }
        if (!DataUtils.isEmpty(mTemporaryElectricityDetailBean.getElectricianNo())) {
            mHotNumberEt.setText(mTemporaryElectricityDetailBean.getElectricianNo());
        }
        if (!DataUtils.isEmpty(mTemporaryElectricityDetailBean.getElectricityWorkContent())) {
            mHotContent.setText(mTemporaryElectricityDetailBean.getElectricityWorkContent());
        }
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
     * As a sticky subscriber on the main thread, it also receives an event posted before this
     * fragment registered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUserSingleEvent(UserSingleEvent event) {
        // If isCreate() is false or isFinish() is true, the event stays posted and is not removed.
        if (!isCreate() || isFinish() || event == null) {
            return;
        }
        // The event is removed before the mIsIntent check, so an event this page did not ask for
        // is used up rather than delivered again on a later registration.
        EventBusUtils.removeEvent(event);
        if (!mIsIntent) {
            return;
        }
        mHotCustodyUser.setText(event.getmUserName());
        mHotCustodyUser.setTag(event.getmUserSn());
        // Clearing the flag makes sure a later event without a new chooser visit is ignored.
        mIsIntent = false;
    }


}
