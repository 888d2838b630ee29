/*
 * Holds the first page of a confined-space job ticket form inside a parent SpaceJobTicketFragment,
 * which supplies the job type and source data and receives the finished ticket. initData reads the
 * job type from the parent: types 2 and 3 prefill the views from a LimitSpaceDetailBen through
 * setValue, and type 3 also shows a button that opens the approval record dialog. Operator and
 * guardian are picked in ChooseUserSingleActivity, and the choice comes back as a sticky
 * UserSingleEvent that mUserType routes to the right field and mIsIntent guards. submit checks the
 * required fields, builds a SpaceSubmitWorkJobBean and passes it to the parent.
 */
package com.zalvivan.doubleDefense.module.JobTicket.space;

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
import com.zalvivan.doubleDefense.module.JobTicket.bean.LimitSpaceDetailBen;
import com.zalvivan.doubleDefense.module.JobTicket.bean.SpaceSubmitWorkJobBean;
import com.zalvivan.doubleDefense.module.JobTicket.dialog.ApprovalRecordDialog;
import com.zalvivan.doubleDefense.persontools.ChooseUserSingleActivity;
import com.zalvivan.doubleDefense.persontools.event.UserSingleEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpaceSubmitJobTicketOneFragment extends AnQuanBaseFragment {

    /**
     * Read-only ticket number: it is only filled by setValue, and submit sends it only when it is
     * non-empty.
     */
    private TextView mHotWorkNumber;
    private EditText mHotWorkUnitEt;
    private EditText mHotConstructionUnitEt;
    private EditText mHotWorkLocation;
    private EditText mHotWorkName;
    /**
     * Shows start and end times on two lines; mStarTime and mEndTime hold the values actually
     * submitted, while submit's emptiness check looks only at this text.
     */
    private TextView mHotWorkTime;
    private EditText mHotWorkMediumEt;
    private EditText mHotWorkfactorEt;
    private EditText mHotWorkEquipmentEt;
    /**
     * For both user fields the text is the displayed name and the tag is the identifier sent on
     * submit; submit needs both to be set.
     */
    private TextView mHotWorkUser;
    private TextView mHotCustodyUser;
    private EditText mHotContent;
    private String mStarTime;
    private String mEndTime;
    /**
     * True only between opening the user picker and applying its result; UserSingleEvents that
     * arrive while it is false are consumed and discarded.
     */
    private boolean mIsIntent;
    private String mJobType;
    private JobTicketTemplate mJobTicketTemplate;
    private LimitSpaceDetailBen mLimitSpaceDetailBen;
    private Button mSwitchBt;
    // 1 = operator, 2 = guardian
    private int mUserType;

    /**
     * The bundle is empty; all data comes from the parent fragment in initData.
     */
    public static SpaceSubmitJobTicketOneFragment newInstance() {
        Bundle args = new Bundle();

        SpaceSubmitJobTicketOneFragment fragment = new SpaceSubmitJobTicketOneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_space_submit_job_one;
    }

    @Override
    public void initViews(View view) {
        mHotWorkNumber = view.findViewById(R.id.hot_work_number);
        mHotWorkUnitEt = view.findViewById(R.id.hot_work_unit_Et);
        mHotConstructionUnitEt = view.findViewById(R.id.hot_work_unit_construction_et);
        mHotWorkLocation = view.findViewById(R.id.hot_work_location_et);
        mHotWorkName = view.findViewById(R.id.hot_work_name_et);
        mHotWorkTime = view.findViewById(R.id.hot_work_time_tv);
        mHotWorkMediumEt = view.findViewById(R.id.hot_work_medium_et);
        mHotWorkfactorEt = view.findViewById(R.id.hot_work_factor_et);
        mHotWorkEquipmentEt = view.findViewById(R.id.hot_work_equipment_et);
        mHotWorkUser = view.findViewById(R.id.hot_work_user_name_et);
        mHotCustodyUser = view.findViewById(R.id.hot_work_custody_user_et);
        mHotContent = view.findViewById(R.id.hot_work_content_et);
        mSwitchBt = view.findViewById(R.id.switch_bt);
        setListener();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared on creation so that a sticky event delivered on registration is not applied
        // unless this fragment opened the picker.
        mIsIntent = false;
    }

    private void setListener() {

        mHotWorkUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler continues only when ClickUtil.isFastClick() returns true; otherwise
                // the click is dropped.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // Recorded before launching the picker so that onUserSingleEvent knows to fill the
                // operator rather than the guardian.
                mUserType = 1;
                jumpActivity(ChooseUserSingleActivity.class, false);
                mIsIntent = true;
            }
        });

        mHotCustodyUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // Same flow as the operator field, but 2 sends the picked user to the guardian
                // view.
                mUserType = 2;
                jumpActivity(ChooseUserSingleActivity.class, false);
                mIsIntent = true;
            }
        });
        // Despite its name, this only attaches the click listener; the picker opens when the time
        // view is tapped.
        showDateDialog();
    }

    private void showDateDialog() {
        mHotWorkTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                DoubleDatePicker.showDoubleDatePickerDialog(getActivity(), null, null, TimeUtils.getCurrentDateFormat(),true, new DoubleDateSelectDialog.OnDateSelectFinished() {
                    @Override
                    public void onSelectFinished(String startTime, String endTime) {
                        // Each picker value gets ":00" appended, so both the text and the stored
                        // times end in that suffix, with start above end in the view.
                        mHotWorkTime.setText(startTime + ":00" + "\n" + endTime + ":00");
                        mStarTime = startTime + ":00";
                        mEndTime = endTime + ":00";
                    }

                    @Override
                    public void onSelectDismiss() {
                        // Dismissing clears the text and both times, so submit will then reject
                        // the empty time field.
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
        // The cast requires this fragment to be hosted by a SpaceJobTicketFragment; any other
        // parent throws ClassCastException, and no parent causes a NullPointerException.
        SpaceJobTicketFragment spaceJobTicketFragment = (SpaceJobTicketFragment) getParentFragment();
        mJobType = spaceJobTicketFragment.getJobType();
        // Values other than 1, 2 or 3 match no case: the button keeps its layout visibility and no
        // data is loaded. Type 1 only stores the template, so the form starts empty.
        switch (DataUtils.paseInt(mJobType)) {
            case 1:
                mSwitchBt.setVisibility(View.GONE);
                mJobTicketTemplate = spaceJobTicketFragment.getJobTicketTemplate();
                break;
            case 2:
                mSwitchBt.setVisibility(View.GONE);
                mLimitSpaceDetailBen = spaceJobTicketFragment.getLimitSpaceDetailBen();
                setValue();
                break;
            case 3:
                mSwitchBt.setVisibility(View.VISIBLE);
                mLimitSpaceDetailBen = spaceJobTicketFragment.getLimitSpaceDetailBen();
                setValue();
                break;
        }
        // The listener is attached for every type, but the button is hidden for types 1 and 2; it
        // reads the approval records from the detail bean set for types 2 and 3.
        mSwitchBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                ApprovalRecordDialog approvalRecordDialog = new ApprovalRecordDialog();
                approvalRecordDialog.setExamineList(mLimitSpaceDetailBen.getApprovalRecord());
                approvalRecordDialog.show(getFragmentManager(),"dialog");
            }
        });
    }

    /**
     * Fields are checked in screen order, and the first empty one shows its toast and returns
     * before the parent receives anything. Only when every check passes is a bean built and given
     * to the parent.
     */
    public void submit() {
        if (DataUtils.isEmpty(mHotWorkUnitEt.getText().toString())) {
            showToast("管理单位不能为空!");
            return;
        }
        if (DataUtils.isEmpty(mHotConstructionUnitEt.getText().toString())) {
            showToast("作业单位不能为空!");
            return;
        }
        if (DataUtils.isEmpty(mHotWorkLocation.getText().toString())) {
            showToast("动火地点不能为空!");
            return;
        }
        if (DataUtils.isEmpty(mHotWorkName.getText().toString())) {
            showToast("有限空间名称不能为空!");
            return;
        }
        if (DataUtils.isEmpty(mHotWorkTime.getText().toString())) {
            showToast("动火时间不能为空!");
            return;
        }
        if (DataUtils.isEmpty(mHotWorkMediumEt.getText().toString())) {
            showToast("主要介质不能为空!");
            return;
        }
        if (DataUtils.isEmpty(mHotWorkfactorEt.getText().toString())) {
            showToast("主要危险因素不能为空!");
            return;
        }
        if (DataUtils.isEmpty(mHotWorkEquipmentEt.getText().toString())) {
            showToast("应急装备不能为空!");
            return;
        }
        // A name without a tag still fails, because the tag holds the identifier that is
        // submitted; the tag is set only by the picker event or by setValue.
        if (DataUtils.isEmpty(mHotWorkUser.getText().toString()) || mHotWorkUser.getTag() == null) {
            showToast("作业人不能为空!");
            return;
        }
        if (DataUtils.isEmpty(mHotCustodyUser.getText().toString()) || mHotCustodyUser.getTag() == null) {
            showToast("监护人不能为空!");
            return;
        }
        if (DataUtils.isEmpty(mHotContent.getText().toString())) {
            showToast("动火工作内容不能为空!");
            return;
        }
        SpaceSubmitWorkJobBean template = new SpaceSubmitWorkJobBean();
        if (!DataUtils.isEmpty(mHotWorkNumber.getText().toString())) {
            template.setNumber(mHotWorkNumber.getText().toString());
        }
        template.setManagementUnit(mHotWorkUnitEt.getText().toString());
        template.setOperationUnit(mHotConstructionUnitEt.getText().toString());
        template.setSite(mHotWorkLocation.getText().toString());
        template.setFiniteSpaceName(mHotWorkName.getText().toString());
        // These are either the picker values with ":00" added or the detail bean's values copied
        // unchanged.
        template.setStartTime(mStarTime);
        template.setEndTime(mEndTime);
        template.setMainMedia(mHotWorkMediumEt.getText().toString());
        template.setMainRiskFactors(mHotWorkfactorEt.getText().toString());
        template.setEmergencyEquipment(mHotWorkEquipmentEt.getText().toString());
        // The tags, not the displayed names, are sent as guardian and operator.
        template.setGuardian(mHotCustodyUser.getTag().toString());
        template.setOperator(mHotWorkUser.getTag().toString());
        template.setFiniteSpaceWorkContent(mHotContent.getText().toString());
        SpaceJobTicketFragment spaceJobTicketFragment = (SpaceJobTicketFragment) getParentFragment();
        spaceJobTicketFragment.setSubmitJobTicketTemplate(template);
    }

    /**
     * Copies only non-empty detail values, so an empty value leaves that view's current content
     * unchanged.
     */
    private void setValue() {
        if (mLimitSpaceDetailBen == null) {
            return;
        }

        if (!DataUtils.isEmpty(mLimitSpaceDetailBen.getNumber())) {
            mHotWorkNumber.setText(mLimitSpaceDetailBen.getNumber());
        }
        if (!DataUtils.isEmpty(mLimitSpaceDetailBen.getManagementUnit())) {
            mHotWorkUnitEt.setText(mLimitSpaceDetailBen.getManagementUnit());
        }
        if (!DataUtils.isEmpty(mLimitSpaceDetailBen.getOperationUnit())) {
            mHotConstructionUnitEt.setText(mLimitSpaceDetailBen.getOperationUnit());
        }
        if (!DataUtils.isEmpty(mLimitSpaceDetailBen.getSite())) {
            mHotWorkLocation.setText(mLimitSpaceDetailBen.getSite());
        }
        if (!DataUtils.isEmpty(mLimitSpaceDetailBen.getFiniteSpaceName())) {
            mHotWorkName.setText(mLimitSpaceDetailBen.getFiniteSpaceName());
        }
        // Times are copied only when both are present, and they are used unchanged, without the
        // ":00" suffix the picker path adds.
        if (!DataUtils.isEmpty(mLimitSpaceDetailBen.getStartTime()) && !DataUtils.isEmpty(mLimitSpaceDetailBen.getEndTime())) {
            mStarTime = mLimitSpaceDetailBen.getStartTime();
            mEndTime = mLimitSpaceDetailBen.getEndTime();
            mHotWorkTime.setText(mStarTime + "\n" + mEndTime);

        }
        if (!DataUtils.isEmpty(mLimitSpaceDetailBen.getMainMedia())) {
            mHotWorkMediumEt.setText(mLimitSpaceDetailBen.getMainMedia());
        }
        if (!DataUtils.isEmpty(mLimitSpaceDetailBen.getMainRiskFactors())) {
            mHotWorkfactorEt.setText(mLimitSpaceDetailBen.getMainRiskFactors());
        }
        if (!DataUtils.isEmpty(mLimitSpaceDetailBen.getEmergencyEquipment())) {
            mHotWorkEquipmentEt.setText(mLimitSpaceDetailBen.getEmergencyEquipment());
        }
        // Name and identifier are copied separately; a detail with a name but no identifier shows
        // the name yet fails submit's tag check until a user is picked.
        if (!DataUtils.isEmpty(mLimitSpaceDetailBen.getOperatorName())) {
            mHotWorkUser.setText(mLimitSpaceDetailBen.getOperatorName());
        }
        if (!DataUtils.isEmpty(mLimitSpaceDetailBen.getOperator())) {
            mHotWorkUser.setTag(mLimitSpaceDetailBen.getOperator());
        }
        // Same separate handling for the guardian's identifier and name.
        if (!DataUtils.isEmpty(mLimitSpaceDetailBen.getGuardian())) {
            mHotCustodyUser.setTag(mLimitSpaceDetailBen.getGuardian());
        }
        if (!DataUtils.isEmpty(mLimitSpaceDetailBen.getGuardianName())) {
            mHotCustodyUser.setText(mLimitSpaceDetailBen.getGuardianName());
        }
        if (!DataUtils.isEmpty(mLimitSpaceDetailBen.getFiniteSpaceWorkContent())) {
            mHotContent.setText(mLimitSpaceDetailBen.getFiniteSpaceWorkContent());

        }
    }

    @Override
    public void registerEventBus() {
        // Registration and unregistration run through the base fragment's hooks; the sticky
        // subscription below depends on them.
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }

    /**
     * Sticky delivery lets a result posted while the picker was in front still reach this fragment
     * when it registers again; the handler runs on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUserSingleEvent(UserSingleEvent event) {
        // Events that arrive while the fragment is not created, or is finishing, are neither
        // applied nor removed, so they stay sticky.
        if (isCreate() && !isFinish()) {
            if (event == null) {
                return;
            }
            // Removed before the mIsIntent check so that a stale sticky event is not replayed on
            // later registrations, even when it is ignored.
            EventBusUtils.removeEvent(event);
            if (!mIsIntent) {
                return;
            }
            // mUserType selects the target field; any other value changes nothing, but the flag
            // below is still cleared.
            if (mUserType == 1) {
                mHotWorkUser.setText(event.getmUserName());
                mHotWorkUser.setTag(event.getmUserSn());
            } else if (mUserType == 2) {
                mHotCustodyUser.setText(event.getmUserName());
                mHotCustodyUser.setTag(event.getmUserSn());
            }
            // Cleared so that later events are ignored until the user opens the picker again.
            mIsIntent = false;
        }
    }
}
