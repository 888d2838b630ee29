/*
 * Shows one child task, passed in through its arguments, together with its position and a total
 * count, as one page of a sequence. newInstance packs the task, position and count into a Bundle,
 * and initData unpacks them and fills the views that initViews bound, so initViews must run first.
 * Each text field is set only when its source value is non-null, and the state label depends on
 * the issue flag and the deadline.
 */
package com.zalvivan.doubleDefense.module.implementTask;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.common.utils.TimeUtils;
import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.module.taskaddition.bean.TaskChildren;

/**
 * Description: 执行里面的列表数据
 */
public class ImplementTaskViewListFragment extends AnQuanBaseFragment {

    private MediumFontTextView mReviewTitle;
    private TextView mStarNumber;
    private TextView mEndNumber;
    private RegularFontTextView mReviewNumber;
    private RegularFontTextView mReviewTime;
    private RegularFontTextView mReviewContent;
    private RegularFontTextView mReviewState;
    /**
     * Filled from the arguments in initData; without arguments the task stays null and the
     * position and count stay 0.
     */
    private TaskChildren mTaskChildren;private int mPosition;private int mAllNumber;


    /**
     * These keys must match the ones read in initData. TaskChildren travels as a Serializable, so
     * initData receives it through the Bundle.
     */
    public static ImplementTaskViewListFragment newInstance(TaskChildren mTaskChildren,int position,int allNumber) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("TaskChildren", mTaskChildren);
        bundle.putInt("position",position);
        bundle.putInt("allNumber",allNumber);
        ImplementTaskViewListFragment fragments = new ImplementTaskViewListFragment();
        fragments.setArguments(bundle);
        return fragments;
    }

    @Override
    public void initViews(View view) {
        mReviewTitle = (MediumFontTextView) view.findViewById(R.id.review_title);
        mStarNumber = (TextView) view.findViewById(R.id.star_number);
        mEndNumber = (TextView) view.findViewById(R.id.end_number);
        mReviewNumber = (RegularFontTextView) view.findViewById(R.id.review_number);
        mReviewTime = (RegularFontTextView) view.findViewById(R.id.review_time);
        mReviewContent = (RegularFontTextView) view.findViewById(R.id.review_content);
        mReviewState = (RegularFontTextView) view.findViewById(R.id.review_state);
    }

    @Override
    public void initData() {
        if (getArguments()!=null){
            Log.e("测试初始化==", "测试成功");
            mTaskChildren =(TaskChildren)getArguments().getSerializable("TaskChildren");
            mPosition = getArguments().getInt("position");
            mAllNumber = getArguments().getInt("allNumber");
        }
        // With no task, every view keeps its layout default text.
        if (mTaskChildren !=null) {
            if (mTaskChildren.getTitle() != null) {
                mReviewTitle.setText(mTaskChildren.getTitle());
            }
            // Position and count are shown exactly as passed, with no offset. A caller passing
            // index 0 of 5 shows "0" and "5".
            mStarNumber.setText(String.valueOf(mPosition));
            mEndNumber.setText(String.valueOf(mAllNumber));
            if (mTaskChildren.getTaskCompleteDate() != null) {
                mReviewTime.setText(mTaskChildren.getTaskCompleteDate());
            }
            if (mTaskChildren.getContent() != null) {
                mReviewContent.setText(mTaskChildren.getContent());
            }
            if (mTaskChildren.getTaskNo() != null) {
                mReviewNumber.setText(mTaskChildren.getTaskNo());
            }
            if (mTaskChildren.getIsIssue() != null) {
                // An isIssue value parsing to 1 sets "已下发"; any other non-null value shows the
                // deadline state. A null isIssue leaves the state text unchanged.
                if (DataUtils.paseInt(mTaskChildren.getIsIssue()) == 1) {
                    mReviewState.setText("已下发");
                }else {
                    //状态判断 --- 当前时间 > 截至时间
                    boolean beforeDeadline = TimeUtils.string2Millis(mTaskChildren.getTaskCompleteDate(),"yyyy-MM-dd HH:mm")
                            > TimeUtils.string2Millis(TimeUtils.getCurrentTimeFormat(), "yyyy-MM-dd HH:mm");
                    // True only when the deadline is strictly later than the current time at
                    // minute precision. When the two fall in the same minute, the label reads
                    // 延期执行中.
                    if(beforeDeadline){
                        mReviewState.setText("执行中");
                    }else {
                        mReviewState.setText("延期执行中");
                    }
                }
            }
        }


    }

    @Override
    public int getLayoutResId() {
        // This layout must provide all seven ids bound in initViews.
        return R.layout.fragment_my_task_implement_details_view_list;
    }
}
