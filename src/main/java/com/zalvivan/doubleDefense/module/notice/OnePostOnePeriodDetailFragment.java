/*
 * Shows one entry read-only, in one of three layouts picked by an int type: 0 is a duty record, 1
 * a duty summary and 2 a reward or punishment. The entry and its type arrive through a sticky
 * OnePostOnePeriodDetailEvent. The event handler stores them in fields and removes the sticky
 * event. initData then fills the views from those fields, so it relies on the handler having
 * stored them before it runs.
 */
package com.zalvivan.doubleDefense.module.notice;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortevio.mobile.common.utils.EventBusUtils;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.module.notice.bean.OnePostOnePeriodBean;
import com.zalvivan.doubleDefense.module.notice.event.OnePostOnePeriodDetailEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OnePostOnePeriodDetailFragment extends AnQuanBaseFragment {
    private TextView mTitle, mName, mTime, mItemDetail, mRemark, mSubmitTime, mlvTV, mTypeTv, mDepartmentTv;
    private LinearLayout mTimeLayout, mRemarkLayout, mSubmitTimeLayout, mTypeLayout, mDepartmentLayout;
    /**
     * Uses the same codes as the add screen, held here as an int; it stays 0 until the event
     * handler sets it.
     */
    private int type;
    /**
     * The entry that initData displays; only the event handler sets it.
     */
    private OnePostOnePeriodBean mOnePostOnePeriodBean;


    /**
     * The arguments stay empty; the data comes from the sticky event instead.
     */
    public static OnePostOnePeriodDetailFragment newInstance() {

        Bundle args = new Bundle();
        OnePostOnePeriodDetailFragment fragment = new OnePostOnePeriodDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews(View rootView) {
        setTitle(rootView, "一岗一单一档一奖惩");
        mTitle = rootView.findViewById(R.id.title);
        mName = rootView.findViewById(R.id.name);
        mTime = rootView.findViewById(R.id.time);
        mTimeLayout = rootView.findViewById(R.id.time_layout);
        mItemDetail = rootView.findViewById(R.id.item_detail);
        mRemark = rootView.findViewById(R.id.remark);
        mRemarkLayout = rootView.findViewById(R.id.remark_layout);
        mSubmitTime = rootView.findViewById(R.id.submit_time);
        mSubmitTimeLayout = rootView.findViewById(R.id.submit_time_layout);
        mlvTV = rootView.findViewById(R.id.lv);
        mTypeLayout = rootView.findViewById(R.id.type_layout);
        mTypeTv = rootView.findViewById(R.id.type_rl);
        mDepartmentLayout = rootView.findViewById(R.id.department_layout);
        mDepartmentTv = rootView.findViewById(R.id.department_name);

    }

    @Override
    public void initData() {
        // For a summary, the title is the month text followed by a fixed suffix, and every row
        // except the name and the item detail is hidden.
        if (type == 1) {
            mTitle.setText(mOnePostOnePeriodBean.getMonth() + "安全履职尽责总结");
            mlvTV.setText("履职总结");
            mName.setText(mOnePostOnePeriodBean.getUserName());
            mItemDetail.setText(mOnePostOnePeriodBean.getPerformanceSummary());

            mTimeLayout.setVisibility(View.GONE);
            mRemarkLayout.setVisibility(View.GONE);
            mSubmitTimeLayout.setVisibility(View.GONE);
            mTypeLayout.setVisibility(View.GONE);
            mDepartmentLayout.setVisibility(View.GONE);
        } else if (type == 0) {
            // For a record, the date, remarks and submit-time rows are shown, and the type and
            // department rows are hidden.
            mTypeLayout.setVisibility(View.GONE);
            mDepartmentLayout.setVisibility(View.GONE);
            mTimeLayout.setVisibility(View.VISIBLE);
            mRemarkLayout.setVisibility(View.VISIBLE);
            mSubmitTimeLayout.setVisibility(View.VISIBLE);
            mTitle.setText("安全履职情况记录");
            mlvTV.setText("履职事项");
            mName.setText(mOnePostOnePeriodBean.getUserName());
            // Shows only the first ten characters of startTime and drops anything after them.
            mTime.setText(mOnePostOnePeriodBean.getStartTime().substring(0, 10));
            mSubmitTime.setText(mOnePostOnePeriodBean.getCreateTime());
            mItemDetail.setText(mOnePostOnePeriodBean.getPerformanceMatters());
            mRemark.setText(mOnePostOnePeriodBean.getRemarks());
        }else if(type ==2){
            mTimeLayout.setVisibility(View.VISIBLE);
            mRemarkLayout.setVisibility(View.GONE);
            mSubmitTimeLayout.setVisibility(View.GONE);
            mTypeLayout.setVisibility(View.VISIBLE);
            mDepartmentLayout.setVisibility(View.VISIBLE);

            mTitle.setText("奖惩记录详情");
            mlvTV.setText("奖惩说明");
            mName.setText(mOnePostOnePeriodBean.getUserName());
            mTime.setText(mOnePostOnePeriodBean.getStartTime().substring(0, 10));
            // The codes follow the add screen: "0" shows the reward label and "1" the punishment
            // label; any other value leaves the type text unchanged.
            if(mOnePostOnePeriodBean.getPerformanceMatters().equals("0")){
                mTypeTv.setText("奖励");
            }else if(mOnePostOnePeriodBean.getPerformanceMatters().equals("1")){
                mTypeTv.setText("惩罚");
            }
            // The description is read from remarks, because the add screen stores it there for
            // this type.
            mItemDetail.setText(mOnePostOnePeriodBean.getRemarks());
            mDepartmentTv.setText(mOnePostOnePeriodBean.getDepartmentName());
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.one_post_one_period_detail_fragment;
    }


    @Override
    public void registerEventBus() {
        // Registering makes the bus deliver any sticky OnePostOnePeriodDetailEvent that was
        // already posted to this fragment.
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }

    /**
     * 获取数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onOnePostOnePeriodDetailEvent(final OnePostOnePeriodDetailEvent event) {
        // The event is taken only while isCreate() is true and isFinish() is false; otherwise type
        // and the bean stay unset.
        if (isCreate() && !isFinish()) {
            if (event == null) return;
            // Removing the sticky event stops it being delivered again to a later subscriber, so a
            // later detail screen does not pick up this entry.
            EventBusUtils.removeEvent(event);
            if (event != null) {
                mOnePostOnePeriodBean = event.getmOnePostOnePeriodBean();
                type = event.getType();
            }
        }
    }

}
