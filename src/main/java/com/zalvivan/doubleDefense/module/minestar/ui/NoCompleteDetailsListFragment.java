/*
 * Shows the details of one child task. The task object, its position and the total count come from
 * the fragment arguments that newInstance sets. initData fills the views with the title, content,
 * executor names, completion date and a coloured status label, and shows or hides the examine row
 * from the approval flag. It then asks the server for the task's examine history on an IO thread
 * and stores the reply in mExamineDetails on the main thread. Tapping the examine row passes that
 * stored list to an ExamineListDialog. initViews must run before initData, because initData writes
 * into the views that initViews binds.
 */
package com.zalvivan.doubleDefense.module.minestar.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.examine.bean.ExamineDetails;
import com.zalvivan.doubleDefense.module.examine.dialog.ExamineListDialog;
import com.zalvivan.doubleDefense.module.taskaddition.bean.TaskChildren;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class NoCompleteDetailsListFragment extends AnQuanBaseFragment{
    /**
     * Read back from the "TaskChildren" argument in initData, and still null when the fragment has
     * no arguments.
     */
    private TaskChildren mTaskChildren;
    private MediumFontTextView mReviewTitle;
    private TextView mStarNumber;
    private TextView mEndNumber;
    private RegularFontTextView mReviewUser;
    private RegularFontTextView mReviewTime;
    private RegularFontTextView mReviewContent;
    private LinearLayout mReviewLayout;
    private LinearLayout mExamineLayout;
    private int mPosition;
    private int mAllNumber;
    private RegularFontTextView mEndTime;
    /**
     * Filled later by the getExamineList callbacks. It is null until a successful reply arrives
     * and is set back to null on failure.
     */
    private List<ExamineDetails> mExamineDetails;
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_no_complete_details_view_list;
    }
    /**
     * The keys "TaskChildren", "position" and "allNumber" must match the ones initData reads. The
     * task goes in through putSerializable, so TaskChildren has to be Serializable.
     */
    public static NoCompleteDetailsListFragment newInstance(TaskChildren taskChildren, int position,int allNumber) {
        Bundle args = new Bundle();
        args.putSerializable("TaskChildren", taskChildren);
        args.putInt("position", position);
        args.putInt("allNumber", allNumber);
        NoCompleteDetailsListFragment fragment = new NoCompleteDetailsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews(View view) {
        mReviewTitle=(MediumFontTextView) view.findViewById(R.id.review_title);
        mStarNumber=(TextView)view.findViewById(R.id.star_number);
        mEndNumber=(TextView)view.findViewById(R.id.end_number);
        mReviewUser=(RegularFontTextView) view.findViewById(R.id.review_implement_user);
        mReviewTime=(RegularFontTextView) view.findViewById(R.id.review_complete_time);
        mReviewContent=(RegularFontTextView) view.findViewById(R.id.review_content);
        mReviewLayout=(LinearLayout)view.findViewById(R.id.show_review_layout);
        mExamineLayout=(LinearLayout)view.findViewById(R.id.show_examine_layout);
        mEndTime=(RegularFontTextView)view.findViewById(R.id.review_time);
    }

    @Override
    public void initData() {
        // Without arguments the fields keep their defaults: a null task and 0 for both counters.
        if (getArguments() != null) {
            mTaskChildren=(TaskChildren) getArguments().getSerializable("TaskChildren");
            mPosition = getArguments().getInt("position");
            mAllNumber = getArguments().getInt("allNumber");
        }
        if(mTaskChildren!=null){
            if(mTaskChildren.getTitle()!=null){
                mReviewTitle.setText(mTaskChildren.getTitle());
            }
            // Both numbers are shown exactly as passed. For example, position 3 and allNumber 10
            // show "3" and "10", with no shift from a zero-based index.
            mStarNumber.setText(String.valueOf(mPosition));
            mEndNumber.setText(String.valueOf(mAllNumber));
            if(mTaskChildren.getContent()!=null){
                mReviewContent.setText(mTaskChildren.getContent());
            }
            // Names are joined only for a non-empty list. Otherwise the executor view keeps the
            // text from its layout.
            if(mTaskChildren.getExecuteUserDtoList()!=null&&mTaskChildren.getExecuteUserDtoList().size()>0){
                mReviewUser.setText(listToNameString(mTaskChildren.getExecuteUserDtoList(), ','));
            }
            if(mTaskChildren.getTaskCompleteDate()!=null){
                mEndTime.setText(mTaskChildren.getTaskCompleteDate());
            }
            // The state string is turned into an int with DataUtils.paseInt. Codes 0 to 4 share
            // color_008bff, while 5, 6 and 7 each have their own colour. Any other value matches
            // no case, so the label keeps the text and colour it already has.
            switch (DataUtils.paseInt(mTaskChildren.getState())) {
                /**
                 * 未分配
                 */
                case 0:
                    mReviewTime.setText("未分配");
                    mReviewTime.setTextColor(getActivity().getResources().getColor(R.color.color_008bff));
                    break;
                /**
                 *  待发布
                 */
                case 1:
                    mReviewTime.setText("待发布");
                    mReviewTime.setTextColor(getActivity().getResources().getColor(R.color.color_008bff));
                    break;
                /**
                 * 已发布
                 */
                case 2:
                    mReviewTime.setText("已发布");
                    mReviewTime.setTextColor(getActivity().getResources().getColor(R.color.color_008bff));
                    break;
                /**
                 *  执行中
                 */
                case 3:
                    mReviewTime.setText("执行中");
                    mReviewTime.setTextColor(getActivity().getResources().getColor(R.color.color_008bff));
                    break;
                /**
                 * 待审核
                 */
                case 4:
                    mReviewTime.setText("待审核");
                    mReviewTime.setTextColor(getActivity().getResources().getColor(R.color.color_008bff));
                    break;
                /**
                 * 未通过
                 */
                case 5:
                    mReviewTime.setText("未通过");
                    mReviewTime.setTextColor(getActivity().getResources().getColor(R.color.color_fb7126));
                    break;
                /**
                 * 已完成
                 */
                case 6:
                    mReviewTime.setText("已完成");
                    mReviewTime.setTextColor(getActivity().getResources().getColor(R.color.color_00c286));
                    break;
                /**
                 * 已废弃
                 */
                case 7:
                    mReviewTime.setText("已废弃");
                    mReviewTime.setTextColor(getActivity().getResources().getColor(R.color.color_a2b3cc));
                    break;
            }
        }
        mReviewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mExamineLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets mExamineDetails as it stands at the moment of the tap. A tap
                // before the request succeeds, or after it fails, passes null.
                ExamineListDialog fragment = new ExamineListDialog();
                fragment.setExamineList(mExamineDetails);
                fragment.show(getFragmentManager(), "dialog_show");
            }
        });
        // If the approval flag is null, the examine row keeps the visibility from its layout.
        // INVISIBLE still takes up layout space, unlike GONE.
        if (mTaskChildren.getIsApproval() != null) {
            if (DataUtils.paseBoolean(mTaskChildren.getIsApproval())) {
                mExamineLayout.setVisibility(View.VISIBLE);
            } else {
                mExamineLayout.setVisibility(View.INVISIBLE);
            }
        }
        // The history request runs on every initData, whatever the approval flag says.
        getExamineList(mTaskChildren.getTaskSn());
    }
    private void getExamineList(String taskSn) {
        // The request carries the auth token from BaseApplication. It runs on Schedulers.io, and
        // the callbacks are delivered on the Android main thread, so the field is written only
        // from the UI thread.
        HttpLayer.getInstance().getExamineApi().getExamineHistoryDetails(BaseApplication.getInstance().getAuthToken(), taskSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<ExamineDetails>>() {
                    @Override
                    public void onSucccess(List<ExamineDetails> list, String msg) {
                        mExamineDetails = list;
                    }
                    @Override
                    public void onFailed(int code, String msg) {
                        mExamineDetails = null;
                    }
                    @Override
                    public void onNextError(int errorCode, String errorMessage) {
                        // This error path gives the current activity to LoginTask.ExitLogin
                        // instead of changing mExamineDetails.
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }
    /**
     * 将执行人列表的用户名拼接为字符串，用分隔符隔开
     */
    private static String listToNameString(List<TaskChildren.ExecuteUser> list, char separator) {
        // Each name is appended with a trailing separator, and the last character is then cut off.
        // For example, ["A","B"] with ',' builds "A,B," and returns "A,B". An empty list returns
        // "" directly, because substring(0, -1) would throw.
        StringBuilder sb = new StringBuilder();
        for (int i = 0, isize = list.size(); i < isize; i++) {
            sb.append(list.get(i).getUserName()).append(separator);
        }
        return list.isEmpty() ? "" : sb.toString().substring(0, sb.toString().length() - 1);
    }
}
