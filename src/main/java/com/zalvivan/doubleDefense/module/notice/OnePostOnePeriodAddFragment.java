/*
 * Lets the user create one of three kinds of entry, picked by the type string given to
 * newInstance: "0" is a duty record with a date and remarks, "1" is a duty summary with a title
 * text, and "2" is a reward or punishment with a date and a radio choice. initViews reads the type
 * and shows or hides layouts to match, and initData wires the date picker and the submit button.
 * On submit, the type picks addRecord, addResult or add. Each of these checks its fields, builds a
 * map and posts it through the same notice API call. On success it posts an
 * OnePostOnePeriodUpdateEvent and closes the screen.
 */
package com.zalvivan.doubleDefense.module.notice;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.common.utils.TextUtil;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.datechoosewheelviewdemo.DateChooseWheelViewDialog;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.notice.event.OnePostOnePeriodUpdateEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加
 */
public class OnePostOnePeriodAddFragment extends AnQuanBaseFragment {
    /**
     * mItemEt holds the main text for every type: the matters for "0", the summary for "1", and
     * the description for "2", which add sends as remarks.
     */
    private EditText mTitle, mItemEt, mRemarkEt;
    private Button mSubmit;
    /**
     * mSearch shows the string picked in the date dialog; addRecord and add read it back as
     * startTime, and an empty value blocks their submission.
     */
    private TextView mSearch;
    /**
     * type is the string "0", "1" or "2" from the arguments; it drives both the layout in
     * initViews and the submit branch, and is parsed to an int for the request.
     */
    private String type;
    private RelativeLayout mSearchLayout;
    private LinearLayout mInputTitle, mRemarkLayout, mRadioLayout;
    private TextView mItemTv;
    private RadioButton mRewardBt, mPunishmentBt;

    /**
     * Stores type in the arguments bundle so initViews can read it back; the system also keeps
     * fragment arguments when it recreates the fragment.
     */
    public static OnePostOnePeriodAddFragment newInstance(String type) {

        Bundle args = new Bundle();
        OnePostOnePeriodAddFragment fragment = new OnePostOnePeriodAddFragment();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews(View rootView) {
        setTitle(rootView, "一岗一单一档一奖惩");

        mTitle = rootView.findViewById(R.id.title);
        mItemEt = rootView.findViewById(R.id.item_et);
        mRemarkEt = rootView.findViewById(R.id.remark_et);
        mSubmit = rootView.findViewById(R.id.submit);
        mSearch = rootView.findViewById(R.id.search);
        mSearchLayout = rootView.findViewById(R.id.search_layout);
        mInputTitle = rootView.findViewById(R.id.input_title);
        mItemTv = rootView.findViewById(R.id.item_tv);
        mRemarkLayout = rootView.findViewById(R.id.remark_layout);
        mRadioLayout = rootView.findViewById(R.id.radio_group_ll);
        mRewardBt = rootView.findViewById(R.id.reward_rb);
        mPunishmentBt = rootView.findViewById(R.id.punishment_rb);

        // Only the argument sets type; a value other than "0", "1" or "2" matches no branch below,
        // so every layout keeps the visibility the layout file gives it.
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
        // Type "1" shows only the title input and the item text; no date or remarks are collected,
        // which matches what addResult sends.
        if (type.equalsIgnoreCase("1")) {
            mRemarkLayout.setVisibility(View.GONE);
            mRadioLayout.setVisibility(View.GONE);
            mInputTitle.setVisibility(View.VISIBLE);
            mSearchLayout.setVisibility(View.GONE);
            mItemTv.setText("履职总结");
        } else if (type.equalsIgnoreCase("0")) {
            mRemarkLayout.setVisibility(View.VISIBLE);
            mInputTitle.setVisibility(View.GONE);
            mRadioLayout.setVisibility(View.GONE);
            mSearchLayout.setVisibility(View.VISIBLE);
            mItemTv.setText("履职事项");
        } else if (type.equalsIgnoreCase("2")) {
            mRemarkLayout.setVisibility(View.GONE);
            mInputTitle.setVisibility(View.GONE);
            mSearchLayout.setVisibility(View.VISIBLE);
            mRadioLayout.setVisibility(View.VISIBLE);
            mItemTv.setText("奖惩说明");
        }
    }

    @Override
    public void initData() {
        mSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click goes on only when ClickUtil.isFastClick returns true; otherwise the
                // tap is dropped.
                if (!ClickUtil.isFastClick()) return;
                // The callback writes the picked string straight into mSearch and ignores the
                // longTime flag.
                DateChooseWheelViewDialog dateChooseWheelViewDialog = new DateChooseWheelViewDialog(getActivity(), new DateChooseWheelViewDialog.DateChooseInterface() {
                    @Override
                    public void getDateTime(String time, boolean longTime) {
                        mSearch.setText(time);
                    }
                });
                dateChooseWheelViewDialog.setTimePickerGone(true);
                dateChooseWheelViewDialog.setDayGone(false);
                dateChooseWheelViewDialog.setDateDialogTitle("选择时间");
                dateChooseWheelViewDialog.showDateChooseDialog();
            }
        });


        // Dispatches on the same type string as initViews, so the method that runs checks the same
        // fields that are shown.
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) return;
                if (type.equalsIgnoreCase("1")) {
                    addResult();
                } else if (type.equalsIgnoreCase("0")) {
                    addRecord();
                } else if (type.equalsIgnoreCase("2")) {
                    add();
                }

            }
        });
    }

    /**
     * Sends a duty record (type 0). The item text and the date are required; the remarks may be
     * empty and are then sent as an empty string.
     */
    public void addRecord() {
        if (TextUtil.isEmpty(mItemEt.getText().toString())) {
            showToast("请添加履职事项");
            return;
        }
        if (TextUtil.isEmpty(mSearch.getText().toString())) {
            showToast("请选择时间");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // Integer.parseInt turns the type string into a number, e.g. "0" becomes 0; all three
        // submit methods call the same addtdutySummaryRecoder, and this number is what differs
        // between their requests.
        map.put("type", Integer.parseInt(type));
        map.put("startTime", mSearch.getText().toString());
        map.put("performanceMatters", mItemEt.getText().toString());
        map.put("remarks", mRemarkEt.getText().toString());

        // The request runs on the io scheduler and its callbacks run on the main thread, so the
        // callbacks can touch views and finish the screen.
        HttpLayer.getInstance().getNoticeApi().addtdutySummaryRecoder(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String msg) {
                        // Posts an update event carrying true before finishing, so subscribers of
                        // OnePostOnePeriodUpdateEvent learn that an entry was added.
                        EventBusUtils.post(new OnePostOnePeriodUpdateEvent(true));
                        finish();
                    }

                    @Override
                    public void onFailed(int errCode, String errMsg) {
                        // On failure only the server message is shown; the screen stays open with
                        // the input intact.
                        showToast(errMsg);
                    }

                    @Override
                    public void onNextError(int state, String message) {
                        // Unlike onFailed, this path also calls LoginTask.ExitLogin with the
                        // activity after showing the message.
                        showToast(message);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * Sends a duty summary (type 1). Only the summary text is checked; the title text goes as
     * month even when it is empty, and no date is sent.
     */
    public void addResult() {
        if (TextUtil.isEmpty(mItemEt.getText().toString())) {
            showToast("请添加履职总结");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("type", Integer.parseInt(type));
        map.put("month", mTitle.getText().toString());
        map.put("performanceSummary", mItemEt.getText().toString());

        HttpLayer.getInstance().getNoticeApi().addtdutySummaryRecoder(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String msg) {
                        EventBusUtils.post(new OnePostOnePeriodUpdateEvent(true));
                        finish();
                    }

                    @Override
                    public void onFailed(int errCode, String errMsg) {
                        showToast(errMsg);
                    }

                    @Override
                    public void onNextError(int state, String message) {
                        showToast(message);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * Sends a reward or punishment (type 2); the description and the date are both required.
     */
    public void add() {
        if (TextUtil.isEmpty(mItemEt.getText().toString())) {
            showToast("请添加奖惩记录");
            return;
        }
        if (TextUtil.isEmpty(mSearch.getText().toString())) {
            showToast("请选择时间");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("type", Integer.parseInt(type));
        map.put("startTime", mSearch.getText().toString());
        // Reward maps to "0" and punishment to "1", the codes the detail screen turns back into
        // labels; if neither radio is checked, performanceMatters is left out of the map.
        if (mRewardBt.isChecked()) {
            map.put("performanceMatters", "0");
        } else if (mPunishmentBt.isChecked()) {
            map.put("performanceMatters", "1");
        }
        // For this type the description goes under remarks, because performanceMatters already
        // carries the reward/punishment code.
        map.put("remarks", mItemEt.getText().toString());

        HttpLayer.getInstance().getNoticeApi().addtdutySummaryRecoder(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String msg) {
                        EventBusUtils.post(new OnePostOnePeriodUpdateEvent(true));
                        finish();
                    }

                    @Override
                    public void onFailed(int errCode, String errMsg) {
                        showToast(errMsg);
                    }

                    @Override
                    public void onNextError(int state, String message) {
                        showToast(message);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.one_post_one_period_add_fragment;
    }
}
