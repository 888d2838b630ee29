/*
 * Collects the first page of a hot-work job ticket: the level, the time range and the two people
 * are picked through a dropdown, a date-range dialog and a separate user-picker screen, while the
 * rest are typed into text fields. initData reads the job type from the parent
 * SubmitJobTicketFragment and, for types 2 and 3, fills the form from the parent's HotWorkByIdBean
 * through setValue. The chosen users come back as a sticky UserSingleEvent, and mUserType decides
 * which field receives it. submit checks the required fields in a fixed order, builds a
 * SubmitJobTicketTemplate and hands it back to the parent.
 */
package com.zalvivan.doubleDefense.module.JobTicket;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.common.utils.TimeUtils;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.doubledatepicker.dialog.DoubleDateSelectDialog;
import com.zalvivan.doubleDefense.doubledatepicker.ui.DoubleDatePicker;
import com.zalvivan.doubleDefense.module.JobTicket.bean.HotWorkByIdBean;
import com.zalvivan.doubleDefense.module.JobTicket.bean.JobTicketTemplate;
import com.zalvivan.doubleDefense.module.JobTicket.bean.SubmitJobTicketTemplate;
import com.zalvivan.doubleDefense.module.JobTicket.dialog.ApprovalRecordDialog;
import com.zalvivan.doubleDefense.module.JobTicket.spinner.HotWorkLevelSpinner;
import com.zalvivan.doubleDefense.module.hiddenexamine.bean.HiddenLevel;
import com.zalvivan.doubleDefense.persontools.ChooseUserSingleActivity;
import com.zalvivan.doubleDefense.persontools.event.UserSingleEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提交作业票step1
 */
public class SubmitJobTicketOneFragment extends AnQuanBaseFragment {

    private TextView mHotWorkNumber;
    private EditText mHotWorkshopEt;
    private TextView mHotApplyTime;
    private EditText mHotWorkLocation;
    private EditText mHotWorkType;
    private TextView mHotWorkTime;
    /**
     * For this field and mHotCustodyUser, the text is only the display name; the user serial kept
     * in the view tag is what submit sends.
     */
    private TextView mHotWorkUser;
    private EditText mHotCertificateNumber;
    private TextView mHotCustodyUser;
    private EditText mHotContent;
    private EditText mHotOtherContent;
    private Button mSwitchBt;//查看审批记录

    /**
     * Parsed in initData: 1 only reads the parent's template, while 2 and 3 load the stored ticket
     * into the form.
     */
    private String mJobType;
    private HotWorkByIdBean mHotWorkByIdBean;
    private JobTicketTemplate mJobTicketTemplate;
    /**
     * With mEndTime, this holds what submit sends as the time range, kept apart from the two-line
     * text shown in mHotWorkTime.
     */
    private String mStarTime;
    private String mEndTime;
    /**
     * Set true only after opening the user picker, so onUserSingleEvent applies a result only when
     * this fragment asked for one.
     */
    private boolean mIsIntent;
    private int mUserType;//1:选择动火人  2:选择监护人
    /**
     * Its tag holds the level id (1 to 3) taken from mList or from setValue, and submit validates
     * and sends that tag.
     */
    private TextView mHotWorkLevel;
    private RelativeLayout mHotWorkLevelLayout;
    private HotWorkLevelSpinner mHotWorkLevelSpinner;
    /**
     * Filled by setData with the three fixed levels; a dropdown position indexes straight into it.
     */
    private List<HiddenLevel> mList = new ArrayList<>();
    /**
     * Position maps to a list entry: choosing position 1 shows 一级动火 and tags the view with id 2,
     * which submit later sends as level 2.
     */
    private AdapterView.OnItemClickListener itemLevelClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            mHotWorkLevelSpinner.dismiss();
            mHotWorkLevel.setText(mList.get(position).getName());
            mHotWorkLevel.setTag(mList.get(position).getId());
        }
    };

    /**
     * The bundle stays empty because the fragment gets all its input from the parent fragment in
     * initData.
     */
    public static SubmitJobTicketOneFragment newInstance() {
        Bundle args = new Bundle();
        SubmitJobTicketOneFragment fragment = new SubmitJobTicketOneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_submit_job_one;
    }

    /**
     * Binds the views, then attaches the listeners and loads the level list. This must run before
     * initData, which writes into these views.
     */
    @Override
    public void initViews(View contentView) {
        mHotWorkNumber = contentView.findViewById(R.id.hot_work_number);
        mHotWorkshopEt = contentView.findViewById(R.id.hot_work_workshop_et);
        mHotApplyTime = contentView.findViewById(R.id.apply_time_tv);
        mHotWorkLocation = contentView.findViewById(R.id.hot_work_location_et);
        mHotWorkType = contentView.findViewById(R.id.hot_work_type_et);
        mHotWorkLevel = contentView.findViewById(R.id.hot_work_level_tv);
        mHotWorkTime = contentView.findViewById(R.id.hot_work_time_tv);
        mHotWorkUser = contentView.findViewById(R.id.hot_work_user_name_et);
        mHotCertificateNumber = contentView.findViewById(R.id.hot_work_certificate_number_et);
        mHotCustodyUser = contentView.findViewById(R.id.hot_work_custody_user_et);
        mHotContent = contentView.findViewById(R.id.hot_work_content_et);
        mHotOtherContent = contentView.findViewById(R.id.hot_work_other_content_et);
        mHotWorkLevelLayout = contentView.findViewById(R.id.hot_work_level_layout);
        mSwitchBt = contentView.findViewById(R.id.switch_bt);
        // The level listener reads mList only on click, so filling the list after the listeners
        // are attached is harmless.
        setListener();
        setData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the pending-picker flag for each new instance, so a sticky event left from
        // earlier is dropped instead of applied.
        mIsIntent = false;
    }

    /**
     * Ids 1 to 3 match the cases in setValue, so a level loaded from the bean and one picked by
     * hand leave the same tag.
     */
    private void setData() {

        HiddenLevel hiddenLevel = new HiddenLevel();
        hiddenLevel.setId(1);
        hiddenLevel.setName("特殊动火");
        mList.add(hiddenLevel);

        HiddenLevel hiddenLevel1 = new HiddenLevel();
        hiddenLevel1.setId(2);
        hiddenLevel1.setName("一级动火");
        mList.add(hiddenLevel1);

        HiddenLevel hiddenLevel2 = new HiddenLevel();
        hiddenLevel2.setId(3);
        hiddenLevel2.setName("二级动火");
        mList.add(hiddenLevel2);
    }

    private void setListener() {
        mHotApplyTime.setOnClickListener(v -> {
            showTimeDialog(true, mHotApplyTime);
        });

        mHotWorkLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dropdown is built on each click, sized to the width of the whole level row
                // and anchored under it.
                mHotWorkLevelSpinner = new HotWorkLevelSpinner(getActivity(), mList, itemLevelClickListener);
                mHotWorkLevelSpinner.setWidth(mHotWorkLevelLayout.getWidth());
                mHotWorkLevelSpinner.showAsDropDown(mHotWorkLevelLayout);
            }
        });

        mHotWorkUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler goes on only when ClickUtil.isFastClick() returns true, so a
                // rejected click changes neither mUserType nor mIsIntent.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // Tells onUserSingleEvent to fill the operator field; the custody handler below
                // sets 2 for the guardian.
                mUserType = 1;
                jumpActivity(ChooseUserSingleActivity.class, false);
                // The flag is raised after the jump call, and the sticky event it waits for is
                // handled on the main thread, so it is already true when the result arrives.
                mIsIntent = true;
            }
        });

        mHotCustodyUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                mUserType = 2;
                jumpActivity(ChooseUserSingleActivity.class, false);
                mIsIntent = true;
            }
        });
        // Despite its name, this only attaches the click listener to the time field; no dialog
        // opens until that field is tapped.
        showDateDialog();
    }

    private void showDateDialog() {
        mHotWorkTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoubleDatePicker.showDoubleDatePickerDialog(getActivity(), null, null, TimeUtils.getCurrentDateFormat(), true, new DoubleDateSelectDialog.OnDateSelectFinished() {
                    @Override
                    public void onSelectFinished(String starDate, String endDate) {
                        // Each picked value gets ":00" appended, so start S and end E are shown as
                        // S:00 and E:00 on two lines and stored in the same form.
                        mHotWorkTime.setText(starDate + ":00\n" + endDate + ":00");
                        mStarTime = starDate + ":00";
                        mEndTime = endDate + ":00";
                    }

                    @Override
                    public void onSelectDismiss() {
                        // Dismissing the picker clears both the text and the stored times, so
                        // submit then rejects the empty time field.
                        mHotWorkTime.setText("");
                        mStarTime = "";
                        mEndTime = "";
                    }
                });
            }
        });
    }

    /**
     * The cast assumes this fragment is always hosted inside a SubmitJobTicketFragment. Any job
     * type outside 1 to 3 leaves the form empty and the button's visibility as it was.
     */
    @Override
    public void initData() {
        SubmitJobTicketFragment submitJobTicketFragment = (SubmitJobTicketFragment) getParentFragment();
        mJobType = submitJobTicketFragment.getJobType();
        switch (DataUtils.paseInt(mJobType)) {
            case 1:
                mSwitchBt.setVisibility(View.GONE);
                mJobTicketTemplate = submitJobTicketFragment.getJobTicketTemplate();
                break;
            case 2:
                mSwitchBt.setVisibility(View.GONE);
                mHotWorkByIdBean = submitJobTicketFragment.getHotWorkByIdBean();
                setValue();
                break;
            case 3:
                // Only type 3 shows the approval-record button, and that type has already loaded
                // mHotWorkByIdBean, which the click handler below reads.
                mSwitchBt.setVisibility(View.VISIBLE);
                mHotWorkByIdBean = submitJobTicketFragment.getHotWorkByIdBean();
                setValue();
                break;
            default:
                break;
        }

        mSwitchBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApprovalRecordDialog dialog = new ApprovalRecordDialog();
                dialog.setExamineList(mHotWorkByIdBean.getApprovalRecord());
                dialog.show(getFragmentManager(), "dialog");
            }
        });
    }

    /**
     * Each check shows a toast and returns at the first failure, so the parent keeps whatever
     * template it had before. Only when every check passes is a new template passed up.
     */
    public void submit() {
        if (DataUtils.isEmpty(mHotWorkshopEt.getText().toString())) {
            showToast("申请车间不能为空!");
            return;
        }

        if (DataUtils.isEmpty(mHotWorkLocation.getText().toString())) {
            showToast("动火地点不能为空!");
            return;
        }

        if (DataUtils.isEmpty(mHotWorkType.getText().toString())) {
            showToast("动火种类不能为空!");
            return;
        }

        // The null check comes first because the next condition calls toString on the tag. A tag
        // that is empty or parses to 0 is treated as no level.
        if (mHotWorkLevel.getTag() == null) {
            showToast("动火级别不能为空");
            return;
        }
        if (DataUtils.isEmpty(mHotWorkLevel.getTag().toString()) || DataUtils.paseInt(mHotWorkLevel.getTag().toString()) == 0) {
            showToast("动火级别不能为空!");
            return;
        }

        if (DataUtils.isEmpty(mHotWorkTime.getText().toString())) {
            showToast("动火时间不能为空!");
            return;
        }

        // A name alone is not enough: the user serial in the tag must be present, because that tag
        // is what gets sent.
        if (DataUtils.isEmpty(mHotWorkUser.getText().toString()) || mHotWorkUser.getTag() == null) {
            showToast("动火人不能为空!");
            return;
        }

        if (DataUtils.isEmpty(mHotCertificateNumber.getText().toString())) {
            showToast("动火作业证号不能为空!");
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

        SubmitJobTicketTemplate template = new SubmitJobTicketTemplate();
        // The number is displayed but not editable here, so it is set only when a loaded ticket
        // provided one. Otherwise the template's default is left untouched.
        if (!DataUtils.isEmpty(mHotWorkNumber.getText().toString())) {
            template.setNumber(mHotWorkNumber.getText().toString());
        }
        template.setWorkshopName(mHotWorkshopEt.getText().toString());
        template.setFireSite(mHotWorkLocation.getText().toString());
        template.setHotWorkType(mHotWorkType.getText().toString());
        template.setLevel(DataUtils.paseInt(mHotWorkLevel.getTag().toString()));
        // The times come from the fields filled by the picker or setValue, not from the shown
        // text, which can hold two lines.
        template.setStartTime(mStarTime);
        template.setEndTime(mEndTime);
        template.setFireman(mHotWorkUser.getTag().toString());
        template.setPermitNo(mHotCertificateNumber.getText().toString());
        template.setGuardian(mHotCustodyUser.getTag().toString());
        template.setHotWorkContent(mHotContent.getText().toString());
        template.setInvolvingOther(mHotOtherContent.getText().toString());
        // Hands the finished template to the parent, which owns the combined ticket across the
        // submit steps.
        SubmitJobTicketFragment submitJobTicketFragment = (SubmitJobTicketFragment) getParentFragment();
        submitJobTicketFragment.setSubmitJobTicketTemplate(template);
    }

    /**
     * Fills the form from a loaded ticket and skips empty values, so fields without a stored value
     * keep their current content.
     */
    private void setValue() {
        if (mHotWorkByIdBean == null) {
            return;
        }

        if (!DataUtils.isEmpty(mHotWorkByIdBean.getNumber())) {
            mHotWorkNumber.setText(mHotWorkByIdBean.getNumber());
        }

        if (!DataUtils.isEmpty(mHotWorkByIdBean.getWorkshopName())) {
            mHotWorkshopEt.setText(mHotWorkByIdBean.getWorkshopName());
        }

        if (!DataUtils.isEmpty(mHotWorkByIdBean.getApplicationDate())) {
            mHotApplyTime.setText(mHotWorkByIdBean.getApplicationDate());
        }

        if (!DataUtils.isEmpty(mHotWorkByIdBean.getFireSite())) {
            mHotWorkLocation.setText(mHotWorkByIdBean.getFireSite());
        }

        if (!DataUtils.isEmpty(mHotWorkByIdBean.getHotWorkType())) {
            mHotWorkType.setText(mHotWorkByIdBean.getHotWorkType());
        }

        // Both ends must be present. Stored times are shown as they are, without the ":00" suffix
        // the picker adds.
        if (!DataUtils.isEmpty(mHotWorkByIdBean.getStartTime())
                && !DataUtils.isEmpty(mHotWorkByIdBean.getEndTime())) {
            mStarTime = mHotWorkByIdBean.getStartTime();
            mEndTime = mHotWorkByIdBean.getEndTime();
            mHotWorkTime.setText(mStarTime + "\n" + mEndTime);
        }

        // Name and serial are copied separately. A ticket with a serial but no name leaves the
        // text empty, and submit then rejects the field.
        if (!DataUtils.isEmpty(mHotWorkByIdBean.getFiremanName())) {
            mHotWorkUser.setText(mHotWorkByIdBean.getFiremanName());
        }

        if (!DataUtils.isEmpty(mHotWorkByIdBean.getFireman())) {
            mHotWorkUser.setTag(mHotWorkByIdBean.getFireman());
        }

        if (!DataUtils.isEmpty(mHotWorkByIdBean.getPermitNo())) {
            mHotCertificateNumber.setText(mHotWorkByIdBean.getPermitNo());
        }

        if (!DataUtils.isEmpty(mHotWorkByIdBean.getGuardian())) {
            mHotCustodyUser.setTag(mHotWorkByIdBean.getGuardian());
        }

        if (!DataUtils.isEmpty(mHotWorkByIdBean.getGuardianName())) {
            mHotCustodyUser.setText(mHotWorkByIdBean.getGuardianName());
        }

        if (!DataUtils.isEmpty(mHotWorkByIdBean.getHotWorkContent())) {
            mHotContent.setText(mHotWorkByIdBean.getHotWorkContent());
        }

        if (!DataUtils.isEmpty(mHotWorkByIdBean.getInvolvingOther())) {
            mHotOtherContent.setText(mHotWorkByIdBean.getInvolvingOther());
        }

        // Uses the same ids and names as setData. Any other level leaves the field untagged, so
        // submit asks for a level.
        switch (mHotWorkByIdBean.getLevel()) {
            case 1:
                mHotWorkLevel.setText("特殊动火");
                mHotWorkLevel.setTag(1);
                break;
            case 2:
                mHotWorkLevel.setText("一级动火");
                mHotWorkLevel.setTag(2);
                break;
            case 3:
                mHotWorkLevel.setText("二级动火");
                mHotWorkLevel.setTag(3);
                break;
            default:
                break;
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
     * Being sticky, the event is delivered even if it was posted while this fragment was not
     * registered, such as during the trip to the user picker.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUserSingleEvent(UserSingleEvent event) {
        if (!isCreate() || isFinish() || event == null) {
            return;
        }

        // The event is removed before the flag check, so an unrequested sticky result is used up
        // and not delivered again.
        EventBusUtils.removeEvent(event);
        if (mIsIntent == false) {
            return;
        }

        // mUserType picks the target: 1 fills the operator and 2 fills the guardian, each with the
        // name as text and the serial as tag.
        if (mUserType == 1) {
            mHotWorkUser.setText(event.getmUserName());
            mHotWorkUser.setTag(event.getmUserSn());
        } else if (mUserType == 2) {
            mHotCustodyUser.setText(event.getmUserName());
            mHotCustodyUser.setTag(event.getmUserSn());
        }
        // Clears the flag so a later event without a new picker request changes nothing.
        mIsIntent = false;
    }
}
