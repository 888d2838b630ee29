/*
 * Collects a blast explanation, a blast time, notice start and end times, and a map point, then
 * creates and publishes a blasting notice on the server. A date-time picker fills the three time
 * fields. The point reaches the form only through a sticky UpdatePointEvent, handled on the main
 * thread, after the add-area row opens RiskMapActivity. Submitting checks the fields and the time
 * order, shows a loading dialog and posts the notice. Only after that add call returns an id does
 * it call the publish endpoint with the id, and a successful publish closes the screen.
 */
package com.zalvivan.doubleDefense.module.notice.blast;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.component.edittext.RegularFontEditText;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.map.RiskMapActivity;
import com.zalvivan.doubleDefense.module.map.datepicker.CustomDatePicker;
import com.zalvivan.doubleDefense.module.map.datepicker.DateFormatUtils;
import com.zalvivan.doubleDefense.module.map.event.UpdatePointEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BlastingNoticeAddFragment extends AnQuanBaseFragment {

    private LinearLayout mAddAreaPointView;
    private RegularFontEditText mPointContentView;
    private TextView mPointTimeView, mPointInvalidTimeView, mPointEffectTimeView;
    private TextView mPointTVView;

    private Button mSubmitView;

    /**
     * Location sent with the notice. It is set only in onUpdatePointEvent and stays empty if no
     * point was picked.
     */
    private String mPoint = "";

    /**
     * The arguments bundle is empty because the form needs no input to start.
     */
    public static BlastingNoticeAddFragment newInstance() {
        Bundle bundle = new Bundle();
        BlastingNoticeAddFragment fragment = new BlastingNoticeAddFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void initViews(View rootView) {
        setTitle(rootView, "添加爆破通知");
        mAddAreaPointView = (LinearLayout) rootView.findViewById(R.id.addArea);
        mPointContentView = (RegularFontEditText) rootView.findViewById(R.id.point_content_et);
        mPointTimeView = rootView.findViewById(R.id.point_time);
        mPointInvalidTimeView = (TextView) rootView.findViewById(R.id.point_invalid_time);
        mPointEffectTimeView = (TextView) rootView.findViewById(R.id.point_effective_time);
        mPointTVView = (TextView) rootView.findViewById(R.id.point_tv);
        mSubmitView = (Button) rootView.findViewById(R.id.submit);
    }

    @Override
    public void initData() {
        // No activity result is read here, so the chosen point can only come back through
        // onUpdatePointEvent.
        mAddAreaPointView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpActivity(RiskMapActivity.class, false);
            }
        });

        mSubmitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fields are checked in screen order: explanation, blast time, start time, then
                // end time. The first empty one shows its prompt and stops the submit.
                if (TextUtils.isEmpty(mPointContentView.getText().toString())) {
                    showToast("请填写放炮说明");
                    return;
                }
                if (TextUtils.isEmpty(mPointTimeView.getText().toString())) {
                    showToast("请选择放炮时间");
                    return;
                }
                if (TextUtils.isEmpty(mPointEffectTimeView.getText().toString())) {
                    showToast("请选择通知生效时间");
                    return;
                }
                if (TextUtils.isEmpty(mPointInvalidTimeView.getText().toString())) {
                    showToast("请选择通知失效时间");
                    return;
                }
                // This pattern has to match the text the picker writes into the time fields,
                // because the values are compared as epoch milliseconds after parsing.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                long effectTime;
                long invalidTime;
                long blastTime;
                try {
                    effectTime = format.parse(mPointEffectTimeView.getText().toString()).getTime();
                    invalidTime = format.parse(mPointInvalidTimeView.getText().toString()).getTime();
                    // The rule kept is start <= blast <= end, and equal times pass because each
                    // check is strict. For example, with start 08:00 and end 18:00 on the same
                    // day, a blast at 07:30 fails the second check, while a blast at 18:00 passes.
                    if (effectTime > invalidTime) {
                        showToast("通知生效时间不能大于通知失效时间");
                        return;
                    }

                    blastTime = format.parse(mPointTimeView.getText().toString()).getTime();
                    if (blastTime < effectTime) {
                        showToast("放炮时间不能小于通知生效时间");
                        return;
                    }
                    if (blastTime > invalidTime) {
                        showToast("放炮时间不能大于通知失效时间");
                        return;
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // The loading dialog stays up across both requests. It is hidden only when
                // publishing succeeds or when either call reports onFailed.
                showLoadingDailog();
                AddBlastingNotice();
            }
        });
        // All three time fields share initTimerPicker, which writes the chosen value straight into
        // the tapped TextView.
        mPointTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initTimerPicker(null, mPointTimeView);
            }
        });
        mPointEffectTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initTimerPicker(null, mPointEffectTimeView);
            }
        });
        mPointInvalidTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initTimerPicker(null, mPointInvalidTimeView);
            }
        });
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
     * Because the event is sticky, a point posted before this fragment registered is still
     * delivered. The guard drops a delivery that arrives while the view is not created or the
     * screen is finishing, and in that case the event is not removed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpdatePointEvent(UpdatePointEvent event) {
        if (!isCreate() || isFinish() || event == null) {
            return;
        }
        // Removing the event once it is read keeps the same point from being applied again on a
        // later registration.
        EventBusUtils.removeEvent(event);
        mPoint = event.getPoint();
        mPointTVView.setText(event.getPoint());

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_blasting_notice_add;
    }

    /**
     * Builds a new picker on each tap, limited from the current time to a fixed end, so past times
     * cannot be chosen, and opens it at the current time. The text it writes is what the submit
     * handler later parses.
     */
    private void initTimerPicker(CustomDatePicker picker, TextView mTvSelectedDate) {
        String beginTime = DateFormatUtils.long2Str(System.currentTimeMillis(), true);
        String endTime = "2050-12-31 00:00";
        CustomDatePicker mTimerPicker = new CustomDatePicker(getActivity(), new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                mTvSelectedDate.setText(DateFormatUtils.long2Str(timestamp, true));
            }
        }, beginTime, endTime);
        // 允许点击屏幕或物理返回键关闭
        mTimerPicker.setCancelable(true);
        // 显示时和分
        mTimerPicker.setCanShowPreciseTime(true);
        // 允许循环滚动
        mTimerPicker.setScrollLoop(true);
        // 允许滚动动画
        mTimerPicker.setCanShowAnim(true);

        mTimerPicker.show(beginTime);
    }

    /**
     * Sends the form fields as the request body of the add call, authenticated with the app's
     * token. Times go as their displayed strings, not as parsed milliseconds. On success, the
     * returned string is used as the new notice's id for PublishBlastingNotice.
     */
    private void AddBlastingNotice() {
        Map<String, Object> params = new HashMap<>(16);
        params.put("shootingExplain", mPointContentView.getText().toString());
        params.put("shootingTime", mPointTimeView.getText().toString());
        params.put("startTime", mPointEffectTimeView.getText().toString());
        params.put("endTime", mPointInvalidTimeView.getText().toString());
        params.put("location", mPoint);

        HttpLayer.getInstance().getNoticeApi()
                .addBlastingNotice(
                        BaseApplication.getInstance().getAuthToken(),
                        HttpLayer.createRequestBody(params)
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String obj, String msg) {
                        // Skips the publish step if the screen finished while the request was in
                        // flight.
                        if (isFinsh) {
                            return;
                        }
                        PublishBlastingNotice(obj);
                    }

                    @Override
                    public void onFailed(int code, String errMsg) {
                        hideLoadingDialog();
                        showToast(errMsg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        showToast(msg);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * Second step of submitting: publishes the notice created by AddBlastingNotice, identified by
     * the id it returned, with the fixed value "1". On success it shows the server's message and
     * closes the screen. On failure the form stays open, so a new submit repeats the add call as
     * well.
     */
    private void PublishBlastingNotice(String id) {

        HttpLayer.getInstance().getNoticeApi()
                .PublishBlastingNotice(BaseApplication.getInstance().getAuthToken(), id, "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String obj, String msg) {
                        if (isFinsh) {
                            return;
                        }
                        hideLoadingDialog();
                        showToast(msg);
                        finish();
                    }

                    @Override
                    public void onFailed(int code, String errMsg) {
                        hideLoadingDialog();
                        showToast(errMsg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        showToast(msg);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }
}
