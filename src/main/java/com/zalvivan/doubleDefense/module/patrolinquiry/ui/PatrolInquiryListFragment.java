/*
 * Shows a paged, pull-to-refresh list of device check records that the user can filter by device
 * number or name, by a date range, or by a scanned QR code. Every query goes through
 * getPatrolInquiryList, which passes the filters and the inherited page counter mPageNum to
 * PatrolInquiryPresenter. Results come back through onSuncess or onFailed and go into the shared
 * list helper. The fields mNumber, mTitle, mState, mStarTime and mEndTime are shared state: each
 * filter action rewrites some of them and resets mPageNum to 1, and refreshOrLoadMore replays
 * them. Tapping a record opens PatrolInquiryDetailsListActivity and posts the record on the event
 * bus.
 */
package com.zalvivan.doubleDefense.module.patrolinquiry.ui;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dortevio.mobile.common.permission.EasyPermission;
import com.dortevio.mobile.common.utils.AnimUtil;
import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.common.utils.TimeUtils;
import com.dortevio.mobile.component.pulltorefresh.PullToRefreshRecyclerView;
import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.base.AnQuanMVPFragment;
import com.zalvivan.doubleDefense.doubledatepicker.dialog.DoubleDateSelectDialog;
import com.zalvivan.doubleDefense.doubledatepicker.ui.DoubleDatePicker;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.module.patrolinquiry.adapter.PatrolInquiryListAdapter;
import com.zalvivan.doubleDefense.module.patrolinquiry.bean.PatrolInquiry;
import com.zalvivan.doubleDefense.module.patrolinquiry.event.PatrolInquiryEvent;
import com.zalvivan.doubleDefense.module.patrolinquiry.persenter.PatrolInquiryPresenter;
import com.zalvivan.doubleDefense.module.patrolinquiry.view.PatrolInquiryView;
import com.zalvivan.doubleDefense.module.qrcord.CaptureActivity;

import java.util.List;

/**
 * 功能：设备点查询列表
 */
public class PatrolInquiryListFragment extends AnQuanMVPFragment<PatrolInquiryPresenter> implements PatrolInquiryView, View.OnClickListener {
    /**
     * 设备点编号或者名称
     */
    private MediumFontTextView mPatrolNumberTv;

    /**
     * Free-text search box. Its text is read as a device number when mIsNumber is true and as a
     * name otherwise, both when the search button is tapped and when the box is cleared.
     */
    private EditText mPatrolSearchEt;

    /**
     * 扫一扫
     */
    private ImageView mPatrolScanningImage;

    /**
     * 查询按钮
     */
    private MediumFontTextView mPatrolSerachTv;

    /**
     * 日历图标
     */
    private ImageView mPatrolCalendarImage;

    /**
     * 开始结束时间
     */
    private MediumFontTextView mPatrolCalendarTv;

    /**
     * 里面显示列表
     */
    private PullToRefreshRecyclerView mPatrolRv;

    /**
     * Hidden in onSuncess whenever mState parses to 1, that is, after a search, a date pick or a
     * scan; this class only ever hides it.
     */
    private FrameLayout mPatrolFrameLayout;

    /**
     * Tapping this row opens mOptionsPopupWindow, anchored to mItemNumberImage, to switch between
     * number and name search.
     */
    private LinearLayout mNumberLayout;

    private ImageView mItemNumberImage;

    /**
     * The two options inside the popup; both are routed to this fragment's onClick.
     */
    private TextView mPopNumberTv, mPopNameTv;

    /**
     * Built once in initPopWindow. initViews creates it before any tap on mNumberLayout can reach
     * showAsDropDown.
     */
    private PopupWindow mOptionsPopupWindow;

    // 编号 true 名称 false
    private boolean mIsNumber = true;

    private PatrolInquiryListAdapter mAdapter;

    // 根据编号查询
    private String mNumber;

    // 根据名称查询
    private String mTitle;

    // 状态 开始为0,当点击扫码或者查询、或者选择了日期才给1
    private String mState = "0";

    // 筛选开始时间
    private String mStarTime;

    // 筛选结束时间
    private String mEndTime;

    /**
     * 相机请求码
     **/
    private final static int REQUEST_CODE_SCAN = 0;
    private float bgAlpha = 1.0f;
    private boolean bright = false;
    private static final long DURATION = 500;
    private static final float START_ALPHA = 0.7f;
    private static final float END_ALPHA = 1f;
    private AnimUtil animUtil;


    /**
     * Creates the fragment with an empty argument bundle; this class reads no arguments back.
     */
    public static PatrolInquiryListFragment newInstance() {
        Bundle bundle = new Bundle();
        PatrolInquiryListFragment fragment = new PatrolInquiryListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_patrol_inquiry;
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    public boolean statusBarIsLightMode() {
        return false;
    }

    @Override
    public void initViews(View view) {
        setTitleName(view, "设备点检查询");
        mPatrolNumberTv = view.findViewById(R.id.patrol_number_text_view);
        mPatrolSearchEt = view.findViewById(R.id.patrol_search_et);
        mPatrolScanningImage = view.findViewById(R.id.patrol_scanning_image);
        mPatrolSerachTv = view.findViewById(R.id.patrol_search_text_view);
        mPatrolCalendarImage = view.findViewById(R.id.patrol_calendar_image);
        mPatrolCalendarTv = view.findViewById(R.id.patrol_calendar_text_view);
        mPatrolFrameLayout = view.findViewById(R.id.patrol_fl);
        mPatrolRv = view.findViewById(R.id.patrol_rv);
        mItemNumberImage = view.findViewById(R.id.number_image);
        mNumberLayout = view.findViewById(R.id.number_layout);
        // The list, text watcher, date picker listener and popup are set up after every view
        // lookup above, because each of them dereferences those fields.
        initRecycleView();
        searchAddTextChangedListener();
        showDateDialog();
        initPopWindow();
    }

    @Override
    public void setListener() {
        mNumberLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click handler in this class continues only when ClickUtil.isFastClick()
                // returns true and drops the click otherwise.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                mOptionsPopupWindow.showAsDropDown(mItemNumberImage, -170, 10);
            }
        });

        //查询
        mPatrolSerachTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // A manual search marks the query as filtered, so onSuncess will hide
                // mPatrolFrameLayout.
                mState = "1";
                // Only one of number and title is sent. The other is set to null, so switching
                // modes between searches cannot leave an old key in the query.
                if (mIsNumber) {
                    //编号查询
                    mNumber = mPatrolSearchEt.getText().toString();
                    mTitle = null;
                } else {
                    //名称查询
                    mTitle = mPatrolSearchEt.getText().toString();
                    mNumber = null;
                }

                hideSoftKeyboard(mPatrolSearchEt);
                // Starts again from page 1. Date filters are still applied.
                mPageNum = 1;
                getPatrolInquiryList(mNumber, mTitle, mState, mStarTime, mEndTime);
            }
        });

        //扫码
        mPatrolScanningImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // Scanning starts only after EasyPermission reports the request as granted; see
                // checkPermissions.
                checkPermissions();
            }
        });
    }

    /**
     * 初始化选择名称、编号的popwindow
     */
    private void initPopWindow() {
        animUtil = new AnimUtil();
        mOptionsPopupWindow = new PopupWindow(getActivity());
        //创建view
        View commentView = LayoutInflater.from(getActivity()).inflate(R.layout.patrol_spiner_window_layout, null);
        mOptionsPopupWindow.setContentView(commentView);

        mOptionsPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mOptionsPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        //外部可点击
        mOptionsPopupWindow.setBackgroundDrawable(new ColorDrawable(0x0000000));
        mOptionsPopupWindow.setAnimationStyle(R.style.pop_add);

        // The popup takes touches itself and closes on outside touches. A tap on an option goes to
        // onClick, which also dismisses it.
        mOptionsPopupWindow.setFocusable(true);
        mOptionsPopupWindow.setTouchable(true);
        mOptionsPopupWindow.setOutsideTouchable(true);
        mOptionsPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        // The options are looked up in the popup's inflated content view, not in the fragment
        // layout, because they belong to the spinner layout.
        mPopNumberTv = mOptionsPopupWindow.getContentView().findViewById(R.id.number_tv);
        mPopNameTv = mOptionsPopupWindow.getContentView().findViewById(R.id.name_tv);
        mPopNumberTv.setOnClickListener(this);
        mPopNameTv.setOnClickListener(this);
    }

    private void toggleBright() {
        animUtil.setValueAnimator(START_ALPHA, END_ALPHA, DURATION);
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                bgAlpha = bright ? progress : (END_ALPHA + START_ALPHA - progress);
                backgroundAlpha(bgAlpha);
            }
        });
        animUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                bright = !bright;
            }
        });
        animUtil.startAnimator();
    }

    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * 监听输入框输入的内容
     */
    private void searchAddTextChangedListener() {
        mPatrolSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int length = editable.length();
                // Any text swaps the scan icon for the search button. The query itself waits for a
                // tap on that button.
                if (length >= 1) {
                    mPatrolScanningImage.setVisibility(View.GONE);
                    mPatrolSerachTv.setVisibility(View.VISIBLE);

                } else {
                    // Clearing the box brings back the scan icon and reloads page 1 at once, with
                    // the now-empty text as the active key. mState and the date range stay
                    // unchanged. Example: in number mode, deleting the last digit sends number ""
                    // and title null.
                    mPatrolScanningImage.setVisibility(View.VISIBLE);
                    mPatrolSerachTv.setVisibility(View.GONE);
                    if (mIsNumber) {
                        //编号查询
                        mNumber = mPatrolSearchEt.getText().toString();
                        mTitle = null;
                    } else {
                        //名称查询
                        mTitle = mPatrolSearchEt.getText().toString();
                        mNumber = null;
                    }
                    mPageNum = 1;
                    getPatrolInquiryList(mNumber, mTitle, mState, mStarTime, mEndTime);

                }
            }
        });
    }

    /**
     * 显示日期筛选弹出框
     */
    private void showDateDialog() {

        mPatrolCalendarTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }

                // The picker receives the current date from TimeUtils, and its outcome arrives
                // through onSelectFinished or onSelectDismiss.
                DoubleDatePicker.showDoubleDatePickerDialog(getActivity(), null, null, TimeUtils.getCurrentDateFormat(), true, new DoubleDateSelectDialog.OnDateSelectFinished() {
                    @Override
                    public void onSelectFinished(String startTime, String endTime) {
                        // Choosing a range keeps the current number or title filter and marks the
                        // query as filtered. It shows the range as "start至end" in orange and
                        // reloads from page 1.
                        mStarTime = startTime;
                        mEndTime = endTime;
                        mState = "1";
                        mPatrolCalendarTv.setText(mStarTime + "至" + mEndTime);
                        mPatrolCalendarTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_fb7126));
                        mPatrolCalendarImage.setImageResource(R.drawable.ic_app_calendar_orange);
                        mPageNum = 1;
                        getPatrolInquiryList(mNumber, mTitle, mState, mStarTime, mEndTime);
                    }

                    @Override
                    public void onSelectDismiss() {
                        // Dismissing clears the date range and puts the label back to its white
                        // default. mState returns to "0" even if a text search had set it to "1",
                        // and page 1 reloads with the text filter still applied.
                        mPatrolCalendarTv.setText("设置筛选时间");
                        mPatrolCalendarTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_ffffff));
                        mPatrolCalendarImage.setImageResource(R.drawable.ic_app_calendar_white);
                        mStarTime = null;
                        mEndTime = null;
                        mState = "0";
                        mPageNum = 1;
                        getPatrolInquiryList(mNumber, mTitle, mState, null, null);
                    }
                });
            }
        });
    }

    private void initRecycleView() {
        mPatrolRv.setLinearLayout();
        super.setOnPullLoadMoreListener(mPatrolRv);
        mAdapter = new PatrolInquiryListAdapter(getActivity());
        mAdapter.setOnItemClickListener((postion, itemData) -> {
            if (!ClickUtil.isFastClick()) {
                return;
            }
            // The detail screen is started first, and the tapped record is then posted through
            // EventBusUtils rather than passed as an argument here.
            jumpActivity(PatrolInquiryDetailsListActivity.class, false);
            EventBusUtils.post(new PatrolInquiryEvent(itemData));
        });
        mPatrolRv.setAdapter(mAdapter);
        mPatrolRv.setFocusable(true);
        mPatrolRv.setFocusableInTouchMode(true);
        mPatrolRv.requestFocus();
    }

    /**
     * 巡检查询列表
     */
    private void getPatrolInquiryList(String number, String title, String state, String starTime, String endTime) {
        // Every query from this class passes through here. The page always comes from mPageNum
        // rather than a parameter, so each new search sets mPageNum = 1 before calling.
        getPresenter().getPatrolInquiryList(number, title, state, mPageNum, starTime, endTime);
    }

    /**
     * Replays the stored filter fields with whatever mPageNum holds at the time. Unlike the filter
     * actions, it does not reset the page.
     */
    @Override
    public void refreshOrLoadMore() {
        getPatrolInquiryList(mNumber, mTitle, mState, mStarTime, mEndTime);
    }

    @Override
    public void initData() {

        //state状态 开始为0,当点击扫码或者查询、或者选择了日期才给1
        getPatrolInquiryList(null, null, mState, null, null);
    }

    @Override
    public PatrolInquiryPresenter createPresenter() {
        return new PatrolInquiryPresenter(this);
    }

    /**
     * Handles only the two popup options. It flips mIsNumber, updates the mode label and hint, and
     * closes the popup. It does not query, so the new mode takes effect on the next search or
     * clear.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //名称
            case R.id.name_tv:
                mIsNumber = false;
                mPatrolNumberTv.setText("名称");
                mPatrolSearchEt.setHint("按设备名称查询");
                mOptionsPopupWindow.dismiss();

                break;
            //编号
            case R.id.number_tv:
                mIsNumber = true;
                mPatrolNumberTv.setText("编号");
                mPatrolSearchEt.setHint("按设备编号查询");
                mOptionsPopupWindow.dismiss();
                break;
        }
    }


    @Override
    public void onSuncess(int totalPage, List<PatrolInquiry> itemDatas, String msg) {
        // Only a state that parses to 1 hides the frame layout; with the initial "0" it is left as
        // it is.
        if (1 == DataUtils.paseInt(mState)) {
            mPatrolFrameLayout.setVisibility(View.GONE);
        }
        // The item list, the page count and the empty placeholder drawable and text all go to the
        // inherited helper.
        updatePullToRefreshRecyclerView(mPatrolRv, mAdapter, itemDatas, totalPage, R.drawable.empty
                , getString(R.string.empty));
    }

    @Override
    public void onFailed(String msg) {
        // A failure reaches the helper as no items and zero pages, with the same empty
        // placeholder; msg is not shown.
        updatePullToRefreshRecyclerView(mPatrolRv, mAdapter, null, 0, R.drawable.empty
                , getString(R.string.empty));
    }

    @Override
    public void onFinishLogin(String message) {
        // Shows the presenter's message, then passes the activity to LoginTask.ExitLogin.
        showToast(message);
        LoginTask.ExitLogin(getActivity());
    }

    private void checkPermissions() {
        // No permission names are given to permissions(). goScan runs only from onGranted.
        EasyPermission.with(this)
                .singlePermission(false)
                .permissions()
                .callback(new EasyPermission.PermissionsCallback() {
                    @Override
                    public void onGranted(List<String> grantedPermission) {
                        goScan();
                    }

                    @Override
                    public void onRejected(List<String> refusedPermissions) {

                    }
                }).request();
    }

    private void goScan() {
        Intent intent = new Intent(getActivity(), CaptureActivity.class);
        // The scan result comes back to onActivityResult under REQUEST_CODE_SCAN.
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the framework's permission result to EasyPermission so that its granted or
        // rejected callback can run.
        EasyPermission.onRequestPermissionsResult(getActivity(), requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                // The scanned text is read from the "extra_string" extra.
                String content = bundle.getString("extra_string");
                if (content != null && !content.equals("")) {
                    // A non-empty scan queries page 1 with that text as the number, state "1" and
                    // no dates. The text is passed directly and not stored in mNumber or mState,
                    // so a later refreshOrLoadMore replays the stored fields.
                    mPageNum = 1;
                    getPatrolInquiryList(content, null, "1", null, null);
                } else {
                    showToast("无法识别该二维码!");
                }
            }
        }
    }
}
