/*
 * Backs the first page of a work-at-height job ticket form, which sits inside a
 * HighSubmitJobTicketFragment parent that supplies the mode and data and receives the result.
 * initViews binds the views, attaches click handlers and fills the level options, and initData
 * then reads the job type from the parent: type 1 keeps a template, while types 2 and 3 load an
 * existing HighWorkJobBean into the views, and type 3 also shows an approval-record button. Person
 * fields open ChooseUserSingleActivity, and the choice comes back as a sticky EventBus
 * UserSingleEvent; mUserType and mIsIntent record which field asked for it. submit validates the
 * fields in a fixed order, builds a HighSubmitWorkJobBean and passes it to the parent. Level and
 * person views keep their ids in the view tag and their display names in the text.
 */
package com.zalvivan.doubleDefense.module.JobTicket.high;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.zalvivan.doubleDefense.module.JobTicket.bean.HighSubmitWorkJobBean;
import com.zalvivan.doubleDefense.module.JobTicket.bean.HighWorkJobBean;
import com.zalvivan.doubleDefense.module.JobTicket.bean.JobTicketTemplate;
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
 * 提交高处作业申请
 */
public class HighSubmitJobTicketOneFragment extends AnQuanBaseFragment {

    /**
     * Level options with ids 1 to 4, filled by setData. A spinner position indexes straight into
     * this list, so list order is the order shown in the drop-down.
     */
    private List<HiddenLevel> mList = new ArrayList<>();
    private EditText mHotWorkUnitEt, mHotOtherContent, mConstructionUnitEt, mHotHighEt, mHotWorkLocation, mHotContent;
    /**
     * The level, operator and guardian views keep an id in their tag, which submit reads. Their
     * visible text is only a label.
     */
    private TextView mHotWorkNumber, mHotApplyTime, mHotWorkTime, mHotWorkUser, mHotCustodyUser, mHotWorkLevel;

    private HotWorkLevelSpinner mHotWorkLevelSpinner;
    private RelativeLayout mHotWorkLevelLayout;

    private Button mSwitchBt;

    /**
     * Set to 1 before the operator picker is opened and to 2 before the guardian picker is opened.
     * onUserSingleEvent uses it to choose which view receives the picked user.
     */
    private int mUserType;

    /**
     * True only from the moment a person picker is launched until its UserSingleEvent is applied.
     * While it is false, incoming user events are consumed but ignored.
     */
    private boolean mIsIntent;

    /**
     * The job type is kept as the parent's string and is parsed when it is needed. The start and
     * end times are filled either by the date picker or by setValue, and they are what submit
     * sends, rather than the text shown.
     */
    private String mJobType, mStarTime, mEndTime;

    private HighWorkJobBean mHighWorkJobBean;

    private JobTicketTemplate mJobTicketTemplate;

    /**
     * Attaches an empty Bundle, so the fragment gets its mode and data from the parent in initData
     * and not from arguments.
     */
    public static HighSubmitJobTicketOneFragment newInstance() {
        Bundle bundle = new Bundle();
        HighSubmitJobTicketOneFragment fragment = new HighSubmitJobTicketOneFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_high_submit_job_one;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts with no picker pending, so a sticky user event left over from elsewhere is not
        // applied to this form.
        mIsIntent = false;
    }

    @Override
    public void initViews(View view) {
        mHotWorkNumber = view.findViewById(R.id.hot_work_number);
        mHotWorkUnitEt = view.findViewById(R.id.hot_work_unit_Et);
        mHotApplyTime = view.findViewById(R.id.apply_time_tv);
        mConstructionUnitEt = view.findViewById(R.id.hot_work_unit_construction_et);
        mHotWorkLocation = view.findViewById(R.id.hot_work_location_et);
        mHotWorkLevel = view.findViewById(R.id.hot_work_level_tv);
        mHotHighEt = view.findViewById(R.id.hot_work_high_et);
        mHotWorkTime = view.findViewById(R.id.hot_work_time_tv);
        mHotWorkUser = view.findViewById(R.id.hot_work_user_name_et);
        mHotCustodyUser = view.findViewById(R.id.hot_work_custody_user_et);
        mHotContent = view.findViewById(R.id.hot_work_content_et);
        mHotOtherContent = view.findViewById(R.id.hot_work_other_content_et);
        mHotWorkLevelLayout = view.findViewById(R.id.hot_work_level_layout);
        mSwitchBt = view.findViewById(R.id.switch_bt);

        // setListener only attaches handlers. mList is read only when the level field is clicked,
        // so filling it afterwards in setData is enough.
        setListener();
        setData();
    }

    /**
     * The ids 1 to 4 match the cases in setValue and become the level tag. submit treats a tag
     * that parses to 0 as "not chosen".
     */
    private void setData() {
        HiddenLevel hiddenLevel = new HiddenLevel();
        hiddenLevel.setId(1);
        hiddenLevel.setName("一级高处作业");
        mList.add(hiddenLevel);

        HiddenLevel hiddenLevel2 = new HiddenLevel();
        hiddenLevel2.setId(2);
        hiddenLevel2.setName("二级高处作业");
        mList.add(hiddenLevel2);

        HiddenLevel hiddenLevel3 = new HiddenLevel();
        hiddenLevel3.setId(3);
        hiddenLevel3.setName("三级高处作业");
        mList.add(hiddenLevel3);

        HiddenLevel hiddenLevel4 = new HiddenLevel();
        hiddenLevel4.setId(4);
        hiddenLevel4.setName("特级高处作业");
        mList.add(hiddenLevel4);
    }

    private void setListener() {

        // This handler and every other click handler here go on only when ClickUtil.isFastClick()
        // returns true. Note that submit never reads the application time field.
        mHotApplyTime.setOnClickListener(view -> {
            if (!ClickUtil.isFastClick()) {
                return;
            }
            showTimeDialog(true, mHotApplyTime);
        });

        mHotWorkLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }

                // A new spinner is built on each click and kept in a field, so that
                // itemLevelClickListener can dismiss it. Its width is set to the row layout so the
                // drop-down lines up under that row.
                mHotWorkLevelSpinner = new HotWorkLevelSpinner(getActivity(), mList, itemLevelClickListener);
                mHotWorkLevelSpinner.setWidth(mHotWorkLevelLayout.getWidth());
                mHotWorkLevelSpinner.showAsDropDown(mHotWorkLevelLayout);
            }
        });

        mHotWorkUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // 1 操作人
                mUserType = 1;
                jumpActivity(ChooseUserSingleActivity.class, false);
                // The flag is set here so that the UserSingleEvent delivered after the picker
                // returns is applied to the operator field.
                mIsIntent = true;
            }
        });


        mHotCustodyUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // 2 监护人
                mUserType = 2;
                jumpActivity(ChooseUserSingleActivity.class, false);
                // Same flow as the operator field, but with mUserType 2, so the result goes to the
                // guardian field.
                mIsIntent = true;
            }
        });

        // Despite its name, this call only attaches the click handler for the work-time field. No
        // dialog is shown here.
        showDateDialog();
    }

    private void showDateDialog() {

        mHotWorkTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // Opens a range picker starting from the current date. On finish, ":00" is added
                // to both ends. For example, a start S and end E show as "S:00" and "E:00" on two
                // lines, and the same values go into mStarTime and mEndTime.
                DoubleDatePicker.showDoubleDatePickerDialog(getActivity(), null, null, TimeUtils.getCurrentDateFormat(), true, new DoubleDateSelectDialog.OnDateSelectFinished() {
                    @Override
                    public void onSelectFinished(String start, String end) {
                        mHotWorkTime.setText(start + ":00\n" + end + ":00");
                        mStarTime = start + ":00";
                        mEndTime = end + ":00";
                    }

                    @Override
                    public void onSelectDismiss() {
                        // When the picker reports dismissal, the text and both times are cleared.
                        // submit's empty-time check then blocks submission until a range is picked
                        // again.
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
        // The cast assumes the parent is always a HighSubmitJobTicketFragment; if it is not, the
        // cast throws ClassCastException.
        mJobType = ((HighSubmitJobTicketFragment) this.getParentFragment()).getJobType();

        // 1 提交 2 编辑 3 审核
        switch (DataUtils.paseInt(mJobType)) {
            // Submit mode hides the record button and keeps only the template. Any value other
            // than 1, 2 or 3 matches no case, so nothing is loaded and the button keeps its layout
            // visibility.
            case 1:
                mSwitchBt.setVisibility(View.GONE);
                mJobTicketTemplate = ((HighSubmitJobTicketFragment) this.getParentFragment()).getJobTicketTemplate();
                break;
            case 2:
                mSwitchBt.setVisibility(View.GONE);
                mHighWorkJobBean = ((HighSubmitJobTicketFragment) this.getParentFragment()).getHighWorkJobBean();
                // setValue returns early on a null bean, which leaves the form empty.
                setValue();
                break;
            case 3:
                mSwitchBt.setVisibility(View.VISIBLE);
                mHighWorkJobBean = ((HighSubmitJobTicketFragment) this.getParentFragment()).getHighWorkJobBean();
                setValue();
                break;
        }

        // The watcher is attached after setValue, so a prefilled height is not passed through the
        // input rules. Only later edits are filtered.
        mHotHighEt.addTextChangedListener(new MyTextWatcher(mHotHighEt));

        mSwitchBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                ApprovalRecordDialog dailog = new ApprovalRecordDialog();
                // The button is visible only in mode 3, where mHighWorkJobBean was loaded from the
                // parent.
                dailog.setExamineList(mHighWorkJobBean.getApprovalRecord());
                dailog.show(getFragmentManager(), "dialog");
            }
        });
    }


    /**
     * Stores the chosen level's Integer id in the tag. submit later turns it back into a number
     * with toString and paseInt.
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
     * Each check shows a toast and returns at the first failure, so no bean reaches the parent
     * until all required fields pass. The level needs a tag that is non-empty and does not parse
     * to 0. Operator and guardian each need both a name and a tag id. The ticket number and
     * other-content fields are optional.
     */
    public void submit() {
        if (DataUtils.isEmpty(mHotWorkUnitEt.getText().toString())) {
            showToast("申请单位不能为空!");
            return;
        }
        if (DataUtils.isEmpty(mConstructionUnitEt.getText().toString())) {
            showToast("施工单位不能为空!");
            return;
        }
        if (DataUtils.isEmpty(mHotWorkLocation.getText().toString())) {
            showToast("作业地点不能为空!");
            return;
        }
        if (mHotWorkLevel.getTag() == null) {
            showToast("作业级别不能为空");
            return;
        }
        if (DataUtils.isEmpty(mHotWorkLevel.getTag().toString()) || DataUtils.paseInt(mHotWorkLevel.getTag().toString()) == 0) {
            showToast("作业级别不能为空!");
            return;
        }
        if (DataUtils.isEmpty(mHotHighEt.getText().toString())) {
            showToast("作业高度不能为空!");
            return;
        }
        if (DataUtils.isEmpty(mHotWorkTime.getText().toString())) {
            showToast("作业时间不能为空!");
            return;
        }
        if (DataUtils.isEmpty(mHotWorkUser.getText().toString()) || mHotWorkUser.getTag() == null) {
            showToast("操作人不能为空!");
            return;
        }
        if (DataUtils.isEmpty(mHotCustodyUser.getText().toString()) || mHotCustodyUser.getTag() == null) {
            showToast("监护人不能为空!");
            return;
        }
        if (DataUtils.isEmpty(mHotContent.getText().toString())) {
            showToast("作业内容不能为空!");
            return;
        }

        HighSubmitWorkJobBean highSubmitWorkJobBean = new HighSubmitWorkJobBean();

        if (!DataUtils.isEmpty(mHotWorkNumber.getText().toString())) {
            highSubmitWorkJobBean.setNumber(mHotWorkNumber.getText().toString());
        }

        highSubmitWorkJobBean.setApplicant(mHotWorkUnitEt.getText().toString());
        highSubmitWorkJobBean.setConstructionUnit(mConstructionUnitEt.getText().toString());
        highSubmitWorkJobBean.setSite(mHotWorkLocation.getText().toString());
        // A tag of 2 becomes "2" and then level 2.
        highSubmitWorkJobBean.setLevel(DataUtils.paseInt(mHotWorkLevel.getTag().toString()));
        highSubmitWorkJobBean.setWorkingHeight(mHotHighEt.getText().toString());

        // These come from the fields and not from the displayed text, so after a dismissal they
        // are empty strings.
        highSubmitWorkJobBean.setStartTime(mStarTime);
        highSubmitWorkJobBean.setEndTime(mEndTime);
        // The tag holds the user sn from the picker event, or the operator id copied in by
        // setValue.
        highSubmitWorkJobBean.setOperator(mHotWorkUser.getTag().toString());
        highSubmitWorkJobBean.setGuardian(mHotCustodyUser.getTag().toString());
        highSubmitWorkJobBean.setHeightWorkContent(mHotContent.getText().toString());
        // The other-content field is sent even when empty, because it is not checked above.
        highSubmitWorkJobBean.setInvolvingOther(mHotOtherContent.getText().toString());

        ((HighSubmitJobTicketFragment) this.getParentFragment()).setSubmitJobTicketTemplate(highSubmitWorkJobBean);
    }


    /**
     * Copies each non-empty bean value into its view, so empty values leave the view as it is. The
     * height is always written, turned into text by concatenation.
     */
    private void setValue() {
        if (mHighWorkJobBean == null) {
            return;
        }

        if (!DataUtils.isEmpty(mHighWorkJobBean.getNumber())) {
            mHotWorkNumber.setText(mHighWorkJobBean.getNumber());
        }
        if (!DataUtils.isEmpty(mHighWorkJobBean.getApplicant())) {
            mHotWorkUnitEt.setText(mHighWorkJobBean.getApplicant());
        }
        if (!DataUtils.isEmpty(mHighWorkJobBean.getApplicationDate())) {
            mHotApplyTime.setText(mHighWorkJobBean.getApplicationDate());
        }
        if (!DataUtils.isEmpty(mHighWorkJobBean.getConstructionUnit())) {
            mConstructionUnitEt.setText(mHighWorkJobBean.getConstructionUnit());
        }
        if (!DataUtils.isEmpty(mHighWorkJobBean.getSite())) {
            mHotWorkLocation.setText(mHighWorkJobBean.getSite());
        }
        mHotHighEt.setText(mHighWorkJobBean.getWorkingHeight() + "");
        // Both times must be present or neither is shown. The stored values are shown as they are,
        // without the ":00" the picker adds.
        if (!DataUtils.isEmpty(mHighWorkJobBean.getStartTime()) && !DataUtils.isEmpty(mHighWorkJobBean.getEndTime())) {
            mStarTime = mHighWorkJobBean.getStartTime();
            mEndTime = mHighWorkJobBean.getEndTime();
            mHotWorkTime.setText(mStarTime + "\n" + mEndTime);
        }

        if (!DataUtils.isEmpty(mHighWorkJobBean.getOperatorName())) {
            mHotWorkUser.setText(mHighWorkJobBean.getOperatorName());
        }

        // The id tag and the name text are set separately. A bean with a name but no id still
        // fails submit's operator check until someone is picked.
        if (!DataUtils.isEmpty(mHighWorkJobBean.getOperator())) {
            mHotWorkUser.setTag(mHighWorkJobBean.getOperator());
        }

        if (!DataUtils.isEmpty(mHighWorkJobBean.getGuardian())) {
            mHotCustodyUser.setTag(mHighWorkJobBean.getGuardian());
        }
        if (!DataUtils.isEmpty(mHighWorkJobBean.getGuardianName())) {
            mHotCustodyUser.setText(mHighWorkJobBean.getGuardianName());
        }
        if (!DataUtils.isEmpty(mHighWorkJobBean.getHeightWorkContent())) {
            mHotContent.setText(mHighWorkJobBean.getHeightWorkContent());
        }
        if (!DataUtils.isEmpty(mHighWorkJobBean.getInvolvingOther())) {
            mHotOtherContent.setText(mHighWorkJobBean.getInvolvingOther());
        }

        // Sets the same text and tag that picking from mList would. A level outside 1 to 4 leaves
        // the field untagged, so submit asks for a level.
        switch (mHighWorkJobBean.getLevel()) {
            case 1:
                mHotWorkLevel.setText("一级高处作业");
                mHotWorkLevel.setTag(1);
                break;
            case 2:
                mHotWorkLevel.setText("二级高处作业");
                mHotWorkLevel.setTag(2);
                break;
            case 3:
                mHotWorkLevel.setText("三级高处作业");
                mHotWorkLevel.setTag(3);
                break;
            case 4:
                mHotWorkLevel.setText("特级高处作业");
                mHotWorkLevel.setTag(4);
                break;
        }
    }


    /**
     * 高度输入限制：最多一位小数，补全前导 0，去掉多余的前导 0
     */
    class MyTextWatcher implements TextWatcher {
        /**
         * The EditText whose text is rewritten. Each setText on it fires this watcher again with
         * the new text, which then passes the checks.
         */
        EditText et;

        public MyTextWatcher(EditText editText) {
            this.et = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        /**
         * The checks run in order on s, and s is reassigned after each rewrite. For example,
         * "12.34" has its dot at index 2, and 5-1-2=2 is more than 1, so it is cut to "12.3" with
         * the cursor at the end. A lone "." becomes "0.". "05" becomes "0".
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.toString().contains(".")) {
                if (s.length() - 1 - s.toString().indexOf(".") > 1) {
                    s = s.toString().subSequence(0,
                            s.toString().indexOf(".") + 2);
                    et.setText(s);
                    et.setSelection(s.length());
                }
            }
            // Matches only when the trimmed text is exactly a dot. The cursor goes to 2, just
            // after "0.".
            if (s.toString().trim().substring(0).equals(".")) {
                s = "0" + s;
                et.setText(s);
                et.setSelection(2);
            }

            if (s.toString().startsWith("0")
                    && s.toString().trim().length() > 1) {
                // A leading zero may only be followed by a dot. "0.5" is kept, but "07" is reduced
                // to "0", which drops the new digit.
                if (!s.toString().substring(1, 2).equals(".")) {
                    et.setText(s.subSequence(0, 1));
                    et.setSelection(1);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    }


    @Override
    public void registerEventBus() {
        // Registering the subscriber lets it receive the latest sticky UserSingleEvent.
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }

    /**
     * The event is ignored if the fragment is not yet created or is finishing. Otherwise the
     * sticky event is removed before the mIsIntent check, so it is consumed either way and is not
     * delivered again later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUserSingleEvent(UserSingleEvent userSingleEvent) {
        if (!isCreate()) {
            return;
        } else if (isFinish()) {
            return;
        }

        if (userSingleEvent == null) {
            return;
        }

        //清除EventBus
        EventBusUtils.removeEvent(userSingleEvent);

        // No picker was launched from this form, so the user is not applied to any field.
        if (!mIsIntent) {
            return;
        }

        if (mUserType == 1) {
            mHotWorkUser.setText(userSingleEvent.getmUserName());
            mHotWorkUser.setTag(userSingleEvent.getmUserSn());
        } else if (mUserType == 2) {
            mHotCustodyUser.setText(userSingleEvent.getmUserName());
            mHotCustodyUser.setTag(userSingleEvent.getmUserSn());
        }
        // Cleared so that a later sticky event cannot overwrite the field until the user opens a
        // picker again.
        mIsIntent = false;
    }


}
