/*
 * Drives the first page of a hoisting job ticket form. It wires the form's views, opens person
 * pickers whose choices come back as sticky EventBus events, and uses a two-value date picker for
 * the work time. initData reads the job type from the parent HoistingSubmitJobTicketFragment; for
 * types 2 and 3 it fills the views from a detail bean, and type 3 also shows the approval-record
 * button. submit checks each field, builds a HoistingSubmitWorkJobBean from view text and tags,
 * and hands it to the parent. A chosen person is kept as a display name in the view text and an Sn
 * in the view tag, and both must be present for submit to accept the field.
 */
package com.zalvivan.doubleDefense.module.JobTicket.hoisting;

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
import com.zalvivan.doubleDefense.module.JobTicket.bean.HoistingSubmitWorkJobBean;
import com.zalvivan.doubleDefense.module.JobTicket.bean.JobTicketTemplate;
import com.zalvivan.doubleDefense.module.JobTicket.bean.LiftingOperationDetailBean;
import com.zalvivan.doubleDefense.module.JobTicket.dialog.ApprovalRecordDialog;
import com.zalvivan.doubleDefense.persontools.ChoosePersonActivity;
import com.zalvivan.doubleDefense.persontools.ChooseUserSingleActivity;
import com.zalvivan.doubleDefense.persontools.event.UserListEvent;
import com.zalvivan.doubleDefense.persontools.event.UserSingleEvent;
import com.zalvivan.doubleDefense.persontools.model.UserInfo;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HoistingSubmitJobTicketOneFragment extends AnQuanBaseFragment {

    /**
     * Only setValue writes this view; submit copies it into the bean only when it is non-empty.
     */
    private TextView mHotWorkNumber;//吊装作业票编号
    private EditText mHotWorkLocation;//吊装地点
    private EditText mHotWorkToolEt;//吊装工具
    /**
     * Text holds the picked name and the tag holds the user Sn; submit needs both, and the same
     * holds for the commander and guardian views.
     */
    private TextView mHotHoistingUser;//吊装人
    private EditText mNumberEt;//吊装人特殊工作证号
    private TextView mHotWorkUser;//指挥人
    private EditText mNumberOneEt;//指挥人特种工作证号
    private TextView mHotCustodyUser;//吊装人监护人
    private EditText mHotQualityEt;//重物质量
    private EditText mHotContent;//作业内容
    private TextView mHotWorkTime;//作业时间
    /**
     * Text holds comma-joined user names and the tag holds comma-joined Sns in the same order.
     */
    private TextView mEducationUserTv;
    /**
     * Its click handler reads mLiftingOperationDetailBean, which is only set for types 2 and 3,
     * and the button is visible only for type 3.
     */
    private Button mSwitchBt;
    /**
     * Set to true after the single-user picker is launched; onUserSingleEvent applies a result
     * only while it is true and then clears it.
     */
    private boolean mIsIntent;
    /**
     * Selects the target view for the next single-user result: 1 commander (mHotWorkUser), 2
     * guardian (mHotCustodyUser), 3 hoisting person (mHotHoistingUser).
     */
    private int mUserType;
    /**
     * Values from the picker carry an appended ":00"; values from the detail bean are copied
     * unchanged; submit sends both fields as they are.
     */
    private String mStarTime;
    private String mEndTime;

    private JobTicketTemplate mJobTicketTemplate;
    /**
     * Held as a string and parsed with DataUtils.paseInt in initData.
     */
    private String mJobType;// 1 新增 2查看 3审批
    /**
     * Assigned only for job types 2 and 3.
     */
    private LiftingOperationDetailBean mLiftingOperationDetailBean;

    /**
     * The arguments bundle stays empty; all input data is read from the parent fragment in
     * initData.
     */
    public static HoistingSubmitJobTicketOneFragment newInstance() {
        Bundle args = new Bundle();
        HoistingSubmitJobTicketOneFragment fragment = new HoistingSubmitJobTicketOneFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_hoisting_submit_job_one;
    }

    @Override
    public void initViews(View view) {
        // All views must be looked up before setListener runs, because its handlers use these
        // fields.
        mHotWorkNumber = ((TextView) view.findViewById(R.id.hot_work_number));
        mHotWorkLocation = ((EditText) view.findViewById(R.id.hot_work_location_et));
        mHotWorkToolEt = ((EditText) view.findViewById(R.id.hot_work_tool_Et));
        mHotHoistingUser = ((TextView) view.findViewById(R.id.hoisting_user));
        mNumberEt = ((EditText) view.findViewById(R.id.hot_work_unit_number_et));
        mHotWorkUser = ((TextView) view.findViewById(R.id.hot_work_user_name_et));
        mHotCustodyUser = ((TextView) view.findViewById(R.id.hot_work_custody_user_et));
        mHotQualityEt = ((EditText) view.findViewById(R.id.hot_work_high_quality));
        mHotWorkTime = ((TextView) view.findViewById(R.id.hot_work_time_tv));
        mHotContent = ((EditText) view.findViewById(R.id.hot_work_content_et));
        mNumberOneEt = ((EditText) view.findViewById(R.id.hot_work_unit_number_two_et));
        mEducationUserTv = ((TextView) view.findViewById(R.id.education_user));
        mSwitchBt = ((Button) view.findViewById(R.id.switch_bt));
        setListener();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the flag on creation so a single-user event is not applied before a picker has
        // been opened from this page.
        mIsIntent = false;
    }

    private void setListener() {
        mHotWorkUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // mUserType is set before the launch so the later event handler knows which view
                // to fill; the hoisting-person and guardian handlers below follow the same
                // pattern.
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
                mUserType = 2;
                jumpActivity(ChooseUserSingleActivity.class, false);
                mIsIntent = true;
            }
        });
        mHotHoistingUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                mUserType = 3;
                jumpActivity(ChooseUserSingleActivity.class, false);
                mIsIntent = true;
            }
        });
        // The multi-person picker sets neither mUserType nor mIsIntent; onUserListEvent applies
        // any list event it receives.
        mEducationUserTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                //多选人
                jumpActivity(ChoosePersonActivity.class, false);
            }
        });
        // Only attaches the work-time click listener; the dialog opens on click.
        showDateDialog();
    }

    private void showDateDialog() {
        mHotWorkTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断按钮是否快速点击
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // Both callbacks keep the label and the two stored times in step, which submit
                // relies on because it checks only the label.
                DoubleDatePicker.showDoubleDatePickerDialog(getActivity(), null, null, TimeUtils.getCurrentDateFormat(), true, new DoubleDateSelectDialog.OnDateSelectFinished() {
                    @Override
                    public void onSelectFinished(String strTime, String endTime) {
                        // A start value S and end value E become the label "S:00", a line break,
                        // then "E:00", and the stored times become S + ":00" and E + ":00".
                        mHotWorkTime.setText(strTime + ":00" + "\n" + endTime + ":00");
                        mStarTime = strTime + ":00";
                        mEndTime = endTime + ":00";
                    }

                    @Override
                    public void onSelectDismiss() {
                        // Dismissing clears the label and both times, so submit then stops at the
                        // work-time check.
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
        // The parent must be a HoistingSubmitJobTicketFragment or this cast throws.
        mJobType = ((HoistingSubmitJobTicketFragment) this.getParentFragment()).getJobType();
        // Any value other than 1, 2 or 3 leaves both beans null and the button visibility as set
        // by the layout.
        switch (DataUtils.paseInt(mJobType)) {
            case 1://新建
                mSwitchBt.setVisibility(View.GONE);
                // New tickets take only the template; no detail bean is set and the views stay
                // empty.
                mJobTicketTemplate = ((HoistingSubmitJobTicketFragment) this.getParentFragment()).getJobTicketTemplate();
                break;
            case 2://查看
                mSwitchBt.setVisibility(View.GONE);
                mLiftingOperationDetailBean = ((HoistingSubmitJobTicketFragment) this.getParentFragment()).getLiftingOperationDetailBean();
                // Fills the form from the detail bean; type 3 does the same below.
                setValue();
                break;
            case 3://审核
                mSwitchBt.setVisibility(View.VISIBLE);
                mLiftingOperationDetailBean = ((HoistingSubmitJobTicketFragment) this.getParentFragment()).getLiftingOperationDetailBean();
                setValue();
                break;
        }
        // The listener is attached for every type, but it only fires when the button is visible.
        mSwitchBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                final ApprovalRecordDialog dialog = new ApprovalRecordDialog();
                dialog.setExamineList(mLiftingOperationDetailBean.getApprovalRecord());
                dialog.show(getFragmentManager(), "dialog");
            }
        });

    }

    /**
     * Checks run in a fixed order and stop at the first empty field with a toast; in that case
     * nothing reaches the parent.
     */
    public void submit() {

        if (DataUtils.isEmpty(mHotWorkLocation.getText().toString())) {
            showToast("吊装地点不能为空!");
            return;
        }
        if (DataUtils.isEmpty(mHotWorkToolEt.getText().toString())) {
            showToast("吊装工具不能为空!");
            return;
        }
        // A name without a tag fails here, for example when setValue found a guardian name but no
        // guardian Sn.
        if (DataUtils.isEmpty(mHotHoistingUser.getText().toString()) || mHotHoistingUser.getTag() == null) {
            showToast("吊装人不能为空!");
            return;
        }

        if (DataUtils.isEmpty(mNumberEt.getText().toString())) {
            showToast("特殊工作证号不能为空!");
            return;
        }

        if (DataUtils.isEmpty(mHotWorkUser.getText().toString()) || mHotWorkUser.getTag() == null) {
            showToast("指挥员不能为空!");
            return;
        }
        if (DataUtils.isEmpty(mNumberOneEt.getText().toString())) {
            showToast("指挥人特殊工作证号不能为空!");
            return;
        }

        if (DataUtils.isEmpty(mHotCustodyUser.getText().toString()) || mHotCustodyUser.getTag() == null) {
            showToast("监护人不能为空!");
            return;
        }
        if (DataUtils.isEmpty(mEducationUserTv.getText().toString()) || mEducationUserTv.getTag() == null) {
            showToast("安全教育人不能为空!");
            return;
        }
        if (DataUtils.isEmpty(mHotQualityEt.getText().toString())) {
            showToast("重物质量不能为空!");
            return;
        }
        // The label is checked rather than mStarTime and mEndTime; the picker callbacks and
        // setValue write the label and both times together.
        if (DataUtils.isEmpty(mHotWorkTime.getText().toString())) {
            showToast("作业时间不能为空!");
            return;
        }
        if (DataUtils.isEmpty(mHotContent.getText().toString())) {
            showToast("作业内容不能为空!");
            return;
        }

        // Built only after every check above has passed, so each getTag() below is non-null.
        HoistingSubmitWorkJobBean mHoistingSubmitWorkJobBean = new HoistingSubmitWorkJobBean();
        if (!DataUtils.isEmpty(mHotWorkNumber.getText().toString())) {
            mHoistingSubmitWorkJobBean.setNumber(mHotWorkNumber.getText().toString());
        }

        mHoistingSubmitWorkJobBean.setHoistingLocation(mHotWorkLocation.getText().toString());
        mHoistingSubmitWorkJobBean.setToolName(mHotWorkToolEt.getText().toString());
        // Tag values are the Sns stored by setValue or the event handlers.
        mHoistingSubmitWorkJobBean.setHoistingStaffSn(mHotHoistingUser.getTag().toString());
        mHoistingSubmitWorkJobBean.setHoistingStaffNo(mNumberEt.getText().toString());
        mHoistingSubmitWorkJobBean.setHoistingCommandSn(mHotWorkUser.getTag().toString());
        mHoistingSubmitWorkJobBean.setHoistingCommandNo(mNumberOneEt.getText().toString());
        mHoistingSubmitWorkJobBean.setGuardian(mHotCustodyUser.getTag().toString());
        mHoistingSubmitWorkJobBean.setSafetyEducationUserSn(mEducationUserTv.getTag().toString());
        // The weight text is converted to an int with DataUtils.paseInt.
        mHoistingSubmitWorkJobBean.setWeight(DataUtils.paseInt(mHotQualityEt.getText().toString()));
        mHoistingSubmitWorkJobBean.setStartTime(mStarTime);
        mHoistingSubmitWorkJobBean.setEndTime(mEndTime);
        // After this line the complete bean is passed to the parent through
        // setSubmitJobTicketTemplate.
        mHoistingSubmitWorkJobBean.setHoistingWorkContent(mHotContent.getText().toString());

        ((HoistingSubmitJobTicketFragment) this.getParentFragment()).setSubmitJobTicketTemplate(mHoistingSubmitWorkJobBean);

    }

    /**
     * Returns early when no detail bean is set. Each field is written only when its source value
     * is non-empty, so otherwise the view keeps its current content.
     */
    private void setValue() {

        if (mLiftingOperationDetailBean == null) {
            return;
        }
        if (!DataUtils.isEmpty(mLiftingOperationDetailBean.getNumber())) {
            mHotWorkNumber.setText(mLiftingOperationDetailBean.getNumber());
        }
        if (!DataUtils.isEmpty(mLiftingOperationDetailBean.getHoistingLocation())) {
            mHotWorkLocation.setText(mLiftingOperationDetailBean.getHoistingLocation());
        }
        if (!DataUtils.isEmpty(mLiftingOperationDetailBean.getToolName())) {
            mHotWorkToolEt.setText(mLiftingOperationDetailBean.getToolName());
        }
        if (!DataUtils.isEmpty(mLiftingOperationDetailBean.getHoistingStaffName())) {
            mHotHoistingUser.setText(mLiftingOperationDetailBean.getHoistingStaffName());
            // Name and Sn are written together here, and likewise for the commander.
            mHotHoistingUser.setTag(mLiftingOperationDetailBean.getHoistingStaffSn());
        }

        if (!DataUtils.isEmpty(mLiftingOperationDetailBean.getHoistingStaffNo())) {
            mNumberEt.setText(mLiftingOperationDetailBean.getHoistingStaffNo());
        }
        if (!DataUtils.isEmpty(mLiftingOperationDetailBean.getHoistingCommandName())) {
            mHotWorkUser.setText(mLiftingOperationDetailBean.getHoistingCommandName());
            mHotWorkUser.setTag(mLiftingOperationDetailBean.getHoistingCommandSn());
        }
        if (!DataUtils.isEmpty(mLiftingOperationDetailBean.getHoistingCommandNo())) {
            mNumberOneEt.setText(mLiftingOperationDetailBean.getHoistingCommandNo());
        }
        if (!DataUtils.isEmpty(mLiftingOperationDetailBean.getGuardian())) {
            // The guardian Sn and name are checked separately, so one can be set without the
            // other.
            mHotCustodyUser.setTag(mLiftingOperationDetailBean.getGuardian());
        }
        if (!DataUtils.isEmpty(mLiftingOperationDetailBean.getGuardianName())) {
            mHotCustodyUser.setText(mLiftingOperationDetailBean.getGuardianName());
        }
        if (!DataUtils.isEmpty(mLiftingOperationDetailBean.getHoistingWorkContent())) {
            mHotContent.setText(mLiftingOperationDetailBean.getHoistingWorkContent());
        }
        if (!DataUtils.isEmpty(mLiftingOperationDetailBean.getSafetyEducationUserSn())) {
            // As with the guardian, the Sn tag and the name list are set independently.
            mEducationUserTv.setTag(mLiftingOperationDetailBean.getSafetyEducationUserSn());
        }

        if (!DataUtils.isEmpty(mLiftingOperationDetailBean.getSafetyEducationUser())) {
            // The name list is joined with listToString3, using each element's string form.
            mEducationUserTv.setText(listToString3(mLiftingOperationDetailBean.getSafetyEducationUser()
                    , ','));
        }

        // Written without an empty check; a weight of 5 becomes the text "5".
        mHotQualityEt.setText(mLiftingOperationDetailBean.getWeight() + "");
        // Both times must be non-empty before either is stored, which keeps the label and the
        // fields consistent.
        if (!DataUtils.isEmpty(mLiftingOperationDetailBean.getStartTime()) &&
                !DataUtils.isEmpty(mLiftingOperationDetailBean.getEndTime())) {
            mStarTime = mLiftingOperationDetailBean.getStartTime();
            mEndTime = mLiftingOperationDetailBean.getEndTime();
            // Uses the same two-line layout as the picker callback, but without appending ":00".
            mHotWorkTime.setText(mStarTime + "\n" + mEndTime);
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
     * Sticky delivery lets a result posted while the picker activity is in front reach this
     * fragment when it registers again. Events are ignored unless isCreate() is true and
     * isFinish() is false.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUserSingleEvent(UserSingleEvent event) {
        if (!isCreate() || isFinish() || event == null) {
            return;
        }
        // Removing the sticky event stops it from being delivered again on a later registration.
        EventBusUtils.removeEvent(event);
        // If no single-user picker was launched from here, the event is still consumed but no view
        // changes.
        if (mIsIntent) {
            if (mUserType == 1) {
                mHotWorkUser.setText(event.getmUserName());
                mHotWorkUser.setTag(event.getmUserSn());
            } else if (mUserType == 2) {
                mHotCustodyUser.setText(event.getmUserName());
                mHotCustodyUser.setTag(event.getmUserSn());
            } else if (mUserType == 3) {
                mHotHoistingUser.setText(event.getmUserName());
                mHotHoistingUser.setTag(event.getmUserSn());
            }
            mIsIntent = false;
        }

    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUserListEvent(UserListEvent event) {
        if (!isCreate() || isFinish() || event == null) {
            return;
        }
        EventBusUtils.removeEvent(event);
        // Names go to the text and Sns to the tag from the same list, so position i matches in
        // both strings.
        mEducationUserTv.setText(listToString(event.getmList(), ','));
        mEducationUserTv.setTag(listToString2(event.getmList(), ','));


    }


    //逗号隔开
    public static String listToString(List<UserInfo> list, char separator) {
        // Appends each name followed by the separator, then removes the final character; names A
        // and B with ',' give "A,B," and then "A,B". An empty list returns "".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i).getUserName()).append(separator);
        }
        return list.isEmpty() ? "" : sb.toString().substring(0, sb.toString().length() - 1);
    }

    /**
     * Same joining as listToString but with user Sns; the result becomes the tag that submit sends
     * as the safety-education Sn list.
     */
    public static String listToString2(List<UserInfo> list, char separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i).getUserSn()).append(separator);
        }
        return list.isEmpty() ? "" : sb.toString().substring(0, sb.toString().length() - 1);
    }


    //逗号隔开
    public static String listToString3(List list, char separator) {
        // The list is raw, so append(Object) uses each element's string form, and the trailing
        // separator is removed in the same way as above.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i)).append(separator);
        }
        return list.isEmpty() ? "" : sb.toString().substring(0, sb.toString().length() - 1);
    }


}
