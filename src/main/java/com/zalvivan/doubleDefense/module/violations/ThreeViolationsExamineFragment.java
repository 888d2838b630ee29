/*
 * Shows one unsafe-behavior record, found by the serial number passed to newInstance, and lets the
 * reviewer post a verdict back to the server. initData reads that serial, starts getUnsafeDetails
 * (whose result setValue writes into read-only labels) and then attaches the listeners. Checking
 * the yes radio reveals the extra form. Type and level are chosen from one shared popup list whose
 * target is switched by mSelectType. Unit and person come back as sticky EventBus events from
 * picker activities. submitExamine either posts a short two-field map or validates the form and
 * posts it in full, and a successful post closes the screen.
 */
package com.zalvivan.doubleDefense.module.violations;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.component.gridview.GridViewForScrollView;
import com.dortevio.mobile.component.popupwindow.MyPopupWindow;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.violations.adapter.ThreeLevelNameAdapter;
import com.zalvivan.doubleDefense.module.violations.bean.ThreeViolationsBean;
import com.zalvivan.doubleDefense.module.violations.event.SelectDepartmentEvent;
import com.zalvivan.doubleDefense.module.violations.person.SelectPersonActivity;
import com.zalvivan.doubleDefense.module.violations.person.SelectUserActivity;
import com.zalvivan.doubleDefense.persontools.event.UserSingleEvent;
import com.zalvivan.doubleDefense.upload.utils.PhotoUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ThreeViolationsExamineFragment extends AnQuanBaseFragment {

    /**
     * Labels for the record details, which setValue fills, plus the type, level, unit and person
     * labels, which also open their pickers when tapped.
     */
    private TextView mViolationsTime, mRiskPosition, mRiskAddress,
            mViolationsShift, mViolationsUnit, mViolationsUser,
            mViolationsContent, mViolationsType, mViolationsLevel,
            mViolationsStopUnit, mViolationsStopUser;
    private EditText mMoneyEt, mMeasuresEt;
    private CheckBox mStopWorkCk, mEducationCk;
    private GridViewForScrollView mGridView;
    private RelativeLayout mHideImage;
    private LinearLayout mHideLayout, mExamineLayout;
    /**
     * mIsHide tracks whether mHideLayout is visible and starts true, so the first tap on
     * mHideImage hides it. mIsThreeViolations stays false until the yes radio is checked, and
     * submitExamine branches on it.
     */
    private boolean mIsHide = true, mIsThreeViolations;
    private RadioButton mNoCk, mYesCk;
    private ScrollView mScrollView;
    private Button mExamineBtn;
    /**
     * Parallel arrays: the entry at an index in the id array is what gets sent, and the entry at
     * the same index in the name array is what the label shows; picking index 2 of the level list
     * stores "2" in mLevel.
     */
    private String[] mTypeArray = {"0", "1", "2", "3"};
    private String[] mTypeArrayName = {"违章指挥", "违章作业", "违反劳动纪律", "其他"};
    private String[] mLevelArray = {"0", "1", "2"};
    private String[] mLevelArrayName = {"一般三违", "较大三违", "严重三违"};
    private MyPopupWindow mOptionsPopupWindow;
    private ListView mFilterOptionsLV;
    /**
     * Set to 1 before the type list opens and to 2 before the level list opens; the shared
     * item-click handler reads it to decide which field receives the tapped row.
     */
    private int mSelectType;
    /**
     * Chosen values, null until set; mUnitSn, mUnitName, mUserSn and mUserName are written only by
     * the EventBus handlers below.
     */
    private String mUnsafeBehaviorSn, mType, mLevel, mUnitSn, mUnitName,
            mUserSn, mUserName;
    private View mTypeLine, mLevelLine;

    /**
     * The serial travels in the arguments bundle, so it is kept if the fragment is re-created;
     * initData reads it back under the same key.
     */
    public static ThreeViolationsExamineFragment newInstance(String unsafeBehaviorSn) {
        Bundle bundle = new Bundle();
        ThreeViolationsExamineFragment fragment = new ThreeViolationsExamineFragment();
        bundle.putString("unsafeBehaviorSn", unsafeBehaviorSn);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_three_violations_examine;
    }

    @Override
    public void initViews(View view) {
        setTitle(view, "审核三违");

        mViolationsTime = (TextView) view.findViewById(R.id.violation_time);
        mRiskPosition = (TextView) view.findViewById(R.id.risk_position);
        mRiskAddress = (TextView) view.findViewById(R.id.risk_address_tv);
        mViolationsShift = (TextView) view.findViewById(R.id.violation_shift);
        mViolationsUnit = (TextView) view.findViewById(R.id.violation_unit);
        mViolationsUser = (TextView) view.findViewById(R.id.violation_user);
        mViolationsContent = (TextView) view.findViewById(R.id.violation_content);

        mGridView = (GridViewForScrollView) view.findViewById(R.id.grid_view);
        mHideLayout = (LinearLayout) view.findViewById(R.id.hide_layout);
        mHideImage = (RelativeLayout) view.findViewById(R.id.hide_image);

        mScrollView = (ScrollView) view.findViewById(R.id.scrollView);
        mNoCk = (RadioButton) view.findViewById(R.id.no_ck);
        mYesCk = (RadioButton) view.findViewById(R.id.yes_ck);

        mViolationsType = (TextView) view.findViewById(R.id.type_tv);
        mViolationsLevel = (TextView) view.findViewById(R.id.level_tv);
        mViolationsStopUnit = (TextView) view.findViewById(R.id.violations_unit_tv);
        mViolationsStopUser = (TextView) view.findViewById(R.id.violations_user_tv);

        mExamineLayout = (LinearLayout) view.findViewById(R.id.examine_hide_layout);
        mTypeLine = view.findViewById(R.id.view_line_type);
        mLevelLine = view.findViewById(R.id.view_line_level);

        mEducationCk = (CheckBox) view.findViewById(R.id.education_ck);
        mMoneyEt = (EditText) view.findViewById(R.id.violations_money_et);
        mStopWorkCk = (CheckBox) view.findViewById(R.id.stop_work_ck);
        mMeasuresEt = (EditText) view.findViewById(R.id.violations_measures_et);
        mExamineBtn = (Button) view.findViewById(R.id.examine_bt);

        initOptionsPopupWindow();
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            mUnsafeBehaviorSn = getArguments().getString("unsafeBehaviorSn");
        }

        // Details load asynchronously and the listeners are attached straight after, so the form
        // can be used before the labels are filled.
        getUnsafeDetails();
        setOnclick();
    }

    private void setOnclick() {
        mHideImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the collapsible block and keeps mIsHide in step with its visibility.
                if (mIsHide) {
                    mHideLayout.setVisibility(View.GONE);
                    mIsHide = false;
                } else {
                    mHideLayout.setVisibility(View.VISIBLE);
                    mIsHide = true;
                }
            }
        });

        mExamineBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitExamine();
            }
        });

        // The two radios are kept exclusive by hand. Checking one unchecks the other, which calls
        // that listener with isChecked false, and the isChecked guard makes that call do nothing.
        mYesCk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mIsThreeViolations = true;
                    mExamineLayout.setVisibility(View.VISIBLE);
                    mNoCk.setChecked(false);
                }
            }
        });

        mNoCk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mIsThreeViolations = false;
                    mExamineLayout.setVisibility(View.GONE);
                    mYesCk.setChecked(false);
                }
            }
        });

        // mSelectType must be set before the popup opens, because the row-click handler installed
        // by showOptionsPopupWindow reads it when a row is tapped; the boolean picks the anchor
        // line.
        mViolationsType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectType = 1;
                showOptionsPopupWindow(mTypeArray, mTypeArrayName, false);
            }
        });
        mViolationsLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectType = 2;
                showOptionsPopupWindow(mLevelArray, mLevelArrayName, true);
            }
        });
        // The unit picker replies with a sticky SelectDepartmentEvent, handled by
        // onSelectDepartmentEvent.
        mViolationsStopUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpActivity(SelectPersonActivity.class, false);
            }
        });
        mViolationsStopUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The person picker is given the chosen unit's serial and name, so it is blocked
                // until a unit has arrived; its answer comes back as a UserSingleEvent.
                if (DataUtils.isEmpty(mUnitSn)) {
                    showToast("请选择单位");
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("departmentSn", mUnitSn);
                bundle.putString("departmentName", mUnitName);
                jumpActivity(SelectUserActivity.class, bundle, false);
            }
        });
    }

    /**
     * 提交审核三违
     */
    private void submitExamine() {
        // When the record is judged not a violation, only the serial and investigateUnit set to
        // the string "false" are sent, and none of the form checks run.
        if (!mIsThreeViolations) {
            Map<String, Object> map = new HashMap<>(16);
            map.put("unsafeBehaviorSn", mUnsafeBehaviorSn);
            map.put("investigateUnit", "false");
            postUnsafe(map);
            return;
        }

        // Checks run in form order and stop at the first gap, so only one toast is shown per tap;
        // the money field and both checkboxes are optional.
        if (DataUtils.isEmpty(mType)) {
            showToast("请选择违章分类!");
            return;
        }
        if (DataUtils.isEmpty(mLevel)) {
            showToast("请选择三违级别!");
            return;
        }
        if (DataUtils.isEmpty(mUnitSn)) {
            showToast("请选择查处单位!");
            return;
        }
        if (DataUtils.isEmpty(mUserSn)) {
            showToast("请选择查处人员!");
            return;
        }
        if (DataUtils.isEmpty(mMeasuresEt.getText().toString())) {
            showToast("请输入整改措施!");
            return;
        }

        Map<String, Object> map = new HashMap<>(16);
        map.put("unsafeBehaviorSn", mUnsafeBehaviorSn);
        // Type and level hold digit strings taken from the id arrays and are passed through
        // DataUtils.paseInt before sending.
        map.put("violationClassify", DataUtils.paseInt(mType));
        map.put("threeViolationsLevel", DataUtils.paseInt(mLevel));
        map.put("investigateUnit", mUnitSn);
        map.put("stopUser", mUserSn);
        // Flags go out as 1 or 0. includePenalty depends only on whether the money text is empty:
        // an empty field sends penalty "" with includePenalty 0, and text such as 200 sends
        // includePenalty 1.
        map.put("includeEducation", mEducationCk.isChecked() ? 1 : 0);
        map.put("penalty", mMoneyEt.getText().toString());
        map.put("includePenalty", DataUtils.isEmpty(mMoneyEt.getText().toString()) ? 0 : 1);
        map.put("includeStopWork", mStopWorkCk.isChecked() ? 1 : 0);
        map.put("rectificationMeasures", mMeasuresEt.getText().toString());
        postUnsafe(map);
    }

    private void postUnsafe(Map<String, Object> map) {
        // The request runs on the IO scheduler and its callbacks arrive on the main thread. Each
        // callback returns early once isFinshed is true, so no views are touched after teardown.
        // Success shows the server message and closes the screen, failure only shows the message,
        // and onNextError calls LoginTask.ExitLogin.
        HttpLayer.getInstance().getRiskApi().PutUnsafe(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String msg) {
                        if (isFinshed()) {
                            return;
                        }
                        showToast(msg);
                        finish();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (isFinshed()) {
                            return;
                        }
                        showToast(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (isFinshed()) {
                            return;
                        }
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * The parameters shadow the fields of the same names, so the arrays passed in are the ones
     * shown. Each call sets a new adapter and a new click listener on the shared ListView,
     * replacing the previous ones.
     */
    private void showOptionsPopupWindow(String[] mTypeArray, String[] mTypeArrayName, boolean isLast) {
        if (null == mOptionsPopupWindow) {
            return;
        }

        ThreeLevelNameAdapter adapter = new ThreeLevelNameAdapter(getActivity(), mTypeArrayName, mTypeArray);
        mFilterOptionsLV.setAdapter(adapter);
        mFilterOptionsLV.setOnItemClickListener((parent, view, position, id) -> {
            // The id and the name are both read from the adapter's lists at the tapped position,
            // so the stored value and the shown text come from the same index.
            if (mSelectType == 1) {
                mType = adapter.getOptionIdList().get(position);
                updateTextView(mViolationsType, adapter.getOptionNameList().get(position));
            } else if (mSelectType == 2) {
                mLevel = adapter.getOptionIdList().get(position);
                updateTextView(mViolationsLevel, adapter.getOptionNameList().get(position));
            }

            dismissOptionsPopupWindow();
        });

        // Any popup still open is dismissed before it is shown again under the chosen anchor.
        dismissOptionsPopupWindow();

        if (isLast) {
            mOptionsPopupWindow.showAsDropDown(mLevelLine);
        } else {
            mOptionsPopupWindow.showAsDropDown(mTypeLine);
        }
    }

    private void updateTextView(TextView textView, String text) {
        textView.setText(text);
    }

    /**
     * Builds the full-screen popup once; a tap on its outside view dismisses it.
     * showOptionsPopupWindow does nothing while mOptionsPopupWindow is still null, so this has to
     * run first.
     */
    private void initOptionsPopupWindow() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_risk_options_popupwindow, null);
        View viewOutside = contentView.findViewById(R.id.view_options_outside);
        mFilterOptionsLV = (ListView) contentView.findViewById(R.id.lv_options);
        viewOutside.setOnClickListener(v -> dismissOptionsPopupWindow());
        mOptionsPopupWindow = new MyPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
    }

    /**
     * Returns early when the popup was never built or is already hidden, so callers can invoke it
     * without checking.
     */
    private void dismissOptionsPopupWindow() {
        if (null == mOptionsPopupWindow) {
            return;
        }
        if (!mOptionsPopupWindow.isShowing()) {
            return;
        }
        mOptionsPopupWindow.dismiss();
    }


    /**
     * 获取三违详情
     */
    private void getUnsafeDetails() {
        // Uses the same threading and isFinshed guards as postUnsafe; a successful result is
        // handed to setValue.
        HttpLayer.getInstance().getRiskApi().getUnsafeDetails(BaseApplication.getInstance().getAuthToken(), mUnsafeBehaviorSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<ThreeViolationsBean>() {
                    @Override
                    public void onSucccess(ThreeViolationsBean data, String msg) {
                        if (isFinshed()) {
                            return;
                        }
                        setValue(data);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (isFinshed()) {
                            return;
                        }
                        showToast(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (isFinshed()) {
                            return;
                        }
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * Each label is written only when its value is not empty, so labels for missing fields keep
     * their layout text; attachments go to PhotoUtils along with the scroll view and grid.
     */
    private void setValue(ThreeViolationsBean data) {
        if (!DataUtils.isEmpty(data.getViolationDate())) {
            mViolationsTime.setText(data.getViolationDate());
        }
        if (!DataUtils.isEmpty(data.getRiskAreaName())) {
            mRiskPosition.setText(data.getRiskAreaName());
        }
        if (!DataUtils.isEmpty(data.getRiskLocationName())) {
            mRiskAddress.setText(data.getRiskLocationName());
        }
        if (!DataUtils.isEmpty(data.getViolationOfFlight())) {
            mViolationsShift.setText(data.getViolationOfFlight());
        }
        if (!DataUtils.isEmpty(data.getViolationUnitName())) {
            mViolationsUnit.setText(data.getViolationUnitName());
        }
        if (!DataUtils.isEmpty(data.getViolationUserName())) {
            mViolationsUser.setText(data.getViolationUserName());
        }
        if (!DataUtils.isEmpty(data.getFactDescription())) {
            mViolationsContent.setText(data.getFactDescription());
        }
        if (!DataUtils.isEmpty(data.getUnsafeBehaviorAttachment())) {
            PhotoUtils.initThreeViolationsView(getActivity(), mScrollView, mGridView, data.getUnsafeBehaviorAttachment());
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
     * 接收人员选择的界面信息
     *
     * @param event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUserSingleEvent(UserSingleEvent event) {
        // Sticky events stay in the bus and are delivered again on the next registration. The
        // handler skips them until the view is created or once the screen is finishing, and
        // removes each event after these guards pass.
        if (!isCreate() || isFinish() || event == null) {
            return;
        }
        EventBusUtils.removeEvent(event);

        mUserName = event.getmUserName();
        mUserSn = event.getmUserSn();

        mViolationsStopUser.setText(mUserName);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSelectDepartmentEvent(SelectDepartmentEvent event) {
        if (!isCreate() || isFinish() || event == null) {
            return;
        }
        EventBusUtils.removeEvent(event);

        // Picking a different unit clears the chosen person, because that person was chosen within
        // the old unit: unit A with user X, then unit B, empties the user label. The first pick
        // (mUnitSn null) or re-picking the same unit keeps the person.
        if (mUnitSn != null && !mUnitSn.equals(event.getUnitSn())) {
            mUserSn = null;
            mUserName = null;
            mViolationsStopUser.setText("");
        }
        mUnitName = event.getUnitName();
        mUnitSn = event.getUnitSn();

        mViolationsStopUnit.setText(mUnitName);
    }
}
