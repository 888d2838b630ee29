/*
 * Implements a filter panel for hidden-trouble records. The user picks a check level from a fixed
 * three-column grid, a date range from a double date picker, one of two radio-button hidden
 * levels, and a trouble type loaded from the server into a drop-down. Each control writes its
 * choice into a string field, and the OK button hands all five fields to the registered
 * OnLabelClickListener. setType restores an earlier selection by writing the fields and then
 * syncing the widgets through update, while clear resets the fields to empty strings and the
 * widgets to their hints.
 */
package com.zalvivan.doubleDefense.module.hiddenexamine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.common.utils.TimeUtils;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.doubledatepicker.dialog.DoubleDatePicker;
import com.zalvivan.doubleDefense.doubledatepicker.dialog.DoubleDateSelectDialog;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.hiddenexamine.adapter.CheckLevelAdapter;
import com.zalvivan.doubleDefense.module.hiddenexamine.bean.HiddenLevel;
import com.zalvivan.doubleDefense.module.hiddenexamine.bean.HiddenTypeBean;
import com.zalvivan.doubleDefense.module.hiddenexamine.tool.HiddenTypeSpinner;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScreenDrawerView extends LinearLayout {

    private RecyclerView mGridView;
    private RelativeLayout mCalderBan;
    private TextView mCalderText;
    private RadioGroup mHiddenGroup;
    private RadioButton mHiddenOne;
    private RadioButton mHiddenTwo;
    private TextView mHiddenType;
    private Button mClearBtn;
    private Button mOkBtn;
    private HiddenTypeSpinner mHiddenTypeSpinner;

    /**
     * Start and end bounds as date strings with the time-of-day suffix added by the picker
     * callback. They are empty after dismiss or clear, and setType may store any string here.
     */
    private String mStarTime;
    private String mEndTime;
    /**
     * Holds String.valueOf of the chosen HiddenLevel id, so tapping the fourth grid cell stores
     * "3"; empty after clear.
     */
    private String mCheckLevel;
    private Context mContext;
    /**
     * "0" for mHiddenOne, "1" for mHiddenTwo, empty when neither is chosen; updateSpeedCheck
     * derives both checked states from it.
     */
    private String mHiddenLevel;
    private String mHiddenTroubleTypeName;

    private CheckLevelAdapter mAdapter;
    private OnLabelClickListener mOnLabelClickListener;

    /**
     * Filled once by setData before the adapter is built, and the adapter receives this same list
     * instance.
     */
    private List<HiddenLevel> mHiddenLevelList = new ArrayList<>();
    /**
     * Replaced by each successful fetch. The item click listener indexes it by spinner position,
     * which lines up because the spinner is built from this list.
     */
    private List<HiddenTypeBean> mHiddenTypeBeanList = new ArrayList<>();

    private String mHiddenTroubleTypeSn;

    /**
     * Only the spinner created in getHiddenType installs this listener, so mHiddenTypeSpinner is
     * set whenever it fires. It closes the drop-down, shows the chosen name and keeps the serial
     * number for onConfirm.
     */
    private AdapterView.OnItemClickListener itemHiddenTypeClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            mHiddenTypeSpinner.dismiss();
            mHiddenType.setText(mHiddenTypeBeanList.get(position).getTypeName());
            mHiddenTroubleTypeSn = mHiddenTypeBeanList.get(position).getHiddenTroubleTypeSn();
        }
    };

    public ScreenDrawerView(Context context) {
        super(context);
        init(context);
    }

    public ScreenDrawerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Receives the five filter values exactly as held in the fields, empty strings included;
     * nothing is validated before the call.
     */
    public interface OnLabelClickListener {
        void onConfirm(String checkLevel, String startTime, String endTime, String hiddenLevel, String hiddenTroubleTypeSn);
    }

    public void setOnLabelClickListener(OnLabelClickListener onLabelClickListener) {
        mOnLabelClickListener = onLabelClickListener;
    }

    /**
     * setData runs first so the adapter built in setValue sees all six levels, and mContext is
     * stored before setGridLayout and setValue read it. showTimeDialog only attaches a click
     * handler and opens no dialog here. mClickListener is already assigned, because field
     * initializers run before the constructor body calls init.
     */
    private void init(Context context) {
        setData();
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.layout_screen_hidden, this);
        mGridView = layout.findViewById(R.id.grid_view);
        mCalderBan = layout.findViewById(R.id.time_layout);
        mCalderText = layout.findViewById(R.id.CalendarText);
        mHiddenGroup = layout.findViewById(R.id.hidden_group);
        mHiddenOne = layout.findViewById(R.id.commonly_hidden);
        mHiddenTwo = layout.findViewById(R.id.major_hidden);
        mHiddenType = layout.findViewById(R.id.hidden_type);
        mClearBtn = layout.findViewById(R.id.clear_btn);
        mOkBtn = layout.findViewById(R.id.btn_ok);
        showTimeDialog();
        setGridLayout();
        setValue();
        setListener();
    }

    private void setValue() {
        mAdapter = new CheckLevelAdapter(mContext, mHiddenLevelList);
        // Tapping a cell stores that level's id and moves the adapter's highlight, and the full
        // notify redraws both the old and the new highlighted cell.
        mAdapter.setOnItemClickListener(new CheckLevelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, HiddenLevel hiddenLevel) {
                mCheckLevel = String.valueOf(hiddenLevel.getId());
                mAdapter.setThisPosition(position);
                mAdapter.notifyDataSetChanged();
            }
        });
        mGridView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    private void setGridLayout() {
        // Three columns lay the six levels out in two rows; nested scrolling is turned off for the
        // grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mGridView.setLayoutManager(gridLayoutManager);
        mGridView.setNestedScrollingEnabled(false);
    }

    private void showTimeDialog() {
        mCalderBan.setOnClickListener(v -> {
            DoubleDatePicker.showDoubleDatePickerDialog(mContext, null, null, TimeUtils.getCurrentDateFormat(), false, new DoubleDateSelectDialog.OnDateSelectFinished() {
                @Override
                public void onSelectFinished(String startDate, String endDate) {
                    mCalderText.setText(startDate + "\n" + endDate);
                    // Appending 00:00:00 and 23:59:59 widens the picked dates to whole days, so
                    // picking the same day for both ends still yields a one-day range.
                    mStarTime = startDate + " 00:00:00";
                    mEndTime = endDate + " 23:59:59";
                }

                @Override
                public void onSelectDismiss() {
                    // Dismissing the picker drops any range chosen earlier, not just the pending
                    // one.
                    mCalderText.setText("请选择时间");
                    mStarTime = "";
                    mEndTime = "";
                }
            });
        });
    }

    /**
     * checkLevel, hiddenLevel and hiddenTroubleTypeSn become receivers of equals calls in update
     * and updateSpeedCheck, so unset values are passed as empty strings. For example, checkLevel
     * "2" highlights the third grid cell and hiddenLevel "1" checks mHiddenTwo.
     */
    public void setType(String checkLevel, String starTime, String endTime, String hiddenLevel, String hiddenTroubleTypeSn) {
        mCheckLevel = checkLevel;
        mStarTime = starTime;
        mEndTime = endTime;
        mHiddenLevel = hiddenLevel;
        mHiddenTroubleTypeSn = hiddenTroubleTypeSn;
        update();
    }

    private void update() {
        // Stays -1 when no id matches, which leaves no cell highlighted, the same state clear
        // sets.
        int position = -1;
        for (int index = 0; index < mHiddenLevelList.size(); index++) {
            if (mCheckLevel.equals(String.valueOf(mHiddenLevelList.get(index).getId()))) {
                position = index;
            }
        }
        mHiddenTroubleTypeName = "";
        for (HiddenTypeBean hiddenTypeBean : mHiddenTypeBeanList) {
            // This matches only after the type list has been fetched at least once. With no match,
            // mHiddenTroubleTypeName stays empty.
            if (mHiddenTroubleTypeSn.equals(hiddenTypeBean.getHiddenTroubleTypeSn())) {
                mHiddenTroubleTypeName = hiddenTypeBean.getTypeName();
            }
        }
        mAdapter.setThisPosition(position);
        mAdapter.notifyDataSetChanged();
        // Shows the stored strings as given, so restored bounds appear with their time suffix, and
        // empty bounds leave only the line break.
        mCalderText.setText(mStarTime + "\n" + mEndTime);
        mHiddenType.setText(mHiddenTroubleTypeName);
        updateSpeedCheck();
    }

    private void setListener() {
        mHiddenOne.setOnClickListener(mClickListener);
        mHiddenTwo.setOnClickListener(mClickListener);
        mClearBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clear();
            }
        });
        // Sends the current fields even when nothing was chosen, and the panel keeps its state
        // after the callback.
        mOkBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnLabelClickListener != null) {
                    mOnLabelClickListener.onConfirm(mCheckLevel, mStarTime, mEndTime, mHiddenLevel, mHiddenTroubleTypeSn);
                }
            }
        });
        mHiddenType.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // getHiddenType runs only when ClickUtil.isFastClick returns true; otherwise the
                // tap is dropped and no request is sent.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                getHiddenType();
            }
        });
    }

    /**
     * Empties all six filter fields and their widgets but calls no listener, so the cleared state
     * reaches the caller only when OK is pressed. updateBtnTheme runs last because clearCheck has
     * just unchecked both buttons and their styles must follow.
     */
    private void clear() {
        mHiddenGroup.clearCheck();
        mHiddenLevel = "";
        mStarTime = "";
        mEndTime = "";
        mCheckLevel = "";
        mCalderText.setText("");
        mHiddenTroubleTypeSn = "";
        mCalderText.setHint("请选择时间");
        mAdapter.setThisPosition(-1);
        mAdapter.notifyDataSetChanged();
        mHiddenType.setText("");
        mHiddenType.setHint("请选择隐患类别");
        mHiddenTroubleTypeName = "";
        updateBtnTheme();
    }

    /**
     * 隐患等级监听
     */
    private View.OnClickListener mClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The clicked button decides the level, then updateSpeedCheck re-derives both checked
            // states so exactly one button shows as selected.
            if (v == mHiddenOne) {
                mHiddenLevel = "0";
            } else if (v == mHiddenTwo) {
                mHiddenLevel = "1";
            }
            updateSpeedCheck();
        }
    };

    /**
     * 更新隐患等级选择状态
     */
    private void updateSpeedCheck() {
        // An empty or unknown level leaves both buttons unchecked.
        mHiddenOne.setChecked(mHiddenLevel.equals("0"));
        mHiddenTwo.setChecked(mHiddenLevel.equals("1"));
        updateBtnTheme();
    }

    /**
     * 更新隐患等级按钮样式
     */
    private void updateBtnTheme() {
        setRadioButtonTheme(mHiddenOne);
        setRadioButtonTheme(mHiddenTwo);
    }

    /**
     * 更新单个RadioButton状态
     *
     * @param button 隐患等级控件
     */
    private void setRadioButtonTheme(RadioButton button) {
        // The style follows isChecked alone, so the checked state must be set before this is
        // called.
        if (button.isChecked()) {
            button.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff3ca4ff));
            button.setBackgroundResource(R.drawable.shape_scree_question_bg);
        } else {
            button.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff747474));
            button.setBackgroundResource(R.drawable.shape_label_cancel_bg);
        }
    }

    /**
     * Ids are added in ascending order, so each level's list index equals its id and its grid
     * position.
     */
    private void setData() {
        //0省级，1市级，2区县，3局级，4企业级，5车间级
        HiddenLevel hiddenLevel = new HiddenLevel();
        hiddenLevel.setId(0);
        hiddenLevel.setName("省级");
        mHiddenLevelList.add(hiddenLevel);
        hiddenLevel = new HiddenLevel();
        hiddenLevel.setId(1);
        hiddenLevel.setName("市级");
        mHiddenLevelList.add(hiddenLevel);
        hiddenLevel = new HiddenLevel();
        hiddenLevel.setId(2);
        hiddenLevel.setName("区（县）级");
        mHiddenLevelList.add(hiddenLevel);
        hiddenLevel = new HiddenLevel();
        hiddenLevel.setId(3);
        hiddenLevel.setName("局级");
        mHiddenLevelList.add(hiddenLevel);
        hiddenLevel = new HiddenLevel();
        hiddenLevel.setId(4);
        hiddenLevel.setName("企业级");
        mHiddenLevelList.add(hiddenLevel);
        hiddenLevel = new HiddenLevel();
        hiddenLevel.setId(5);
        hiddenLevel.setName("车间级");
        mHiddenLevelList.add(hiddenLevel);
    }

    private void getHiddenType() {
        // The request body is built from these paging and status keys, and the list is requested
        // anew on every accepted tap.
        Map data = new HashMap(16);
        data.put("current", 1);
        data.put("size", -1);
        data.put("status", "1");
        HttpLayer.getInstance().getHiddenExamineApi().getHiddenTypeList(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<HiddenTypeBean>>() {
                    @Override
                    public void onSucccess(int total, List<HiddenTypeBean> data, String desc) {
                        // Empties the previous list object before the field switches to the
                        // response list.
                        if (!DataUtils.isEmpty(mHiddenTypeBeanList)) {
                            mHiddenTypeBeanList.clear();
                        }
                        mHiddenTypeBeanList = data;
                        // A new spinner is built for each fetch, given the type field's current
                        // width and shown directly below it.
                        mHiddenTypeSpinner = new HiddenTypeSpinner(mContext, mHiddenTypeBeanList, itemHiddenTypeClickListener);
                        mHiddenTypeSpinner.setWidth(mHiddenType.getWidth());
                        mHiddenTypeSpinner.showAsDropDown(mHiddenType);
                    }

                    @Override
                    public void onFailed(int code, String message) {

                    }

                    @Override
                    public void onNextError(int code, String message) {
                        // An error on the stream logs the user out through LoginTask instead of
                        // opening the drop-down.
                        LoginTask.ExitLogin(mContext);
                    }
                }));
    }

}
