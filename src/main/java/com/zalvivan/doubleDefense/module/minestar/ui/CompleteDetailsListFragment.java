/*
 * Shows the details of one TaskChildren item: its title, its position out of a total, the
 * executors' names, its content, and a completed label when it has a state. initData unpacks the
 * arguments written by newInstance, fills the views, wires two click handlers and starts an
 * asynchronous request for the approval history. The request stores its result in mExamineDetails.
 * The approval row hands that list to ExamineListDialog only when tapped, so the dialog gets
 * whatever has arrived by then.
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
import com.zalvivan.doubleDefense.module.review.dialog.ReviewRecordDialog;
import com.zalvivan.doubleDefense.module.taskaddition.bean.TaskChildren;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CompleteDetailsListFragment extends AnQuanBaseFragment {

    /**
     * Read from the arguments in initData; both click handlers and the history request take their
     * task number from it.
     */
    private TaskChildren mTaskChildren;

    private MediumFontTextView mReviewTitle;
    private TextView mEndNumber;
    private TextView mStarNumber;

    private RegularFontTextView mReviewUser;
    private RegularFontTextView mReviewTime;
    private RegularFontTextView mReviewContent;

    private LinearLayout mReviewLayout;
    private LinearLayout mExamineLayout;

    /**
     * Null until the history request succeeds, and reset to null when it fails; the approval
     * dialog receives this list as it stands at tap time.
     */
    private List<ExamineDetails> mExamineDetails;

    /**
     * Both values go unchanged into the start and end number views, so the caller decides whether
     * the position counts from 0 or 1.
     */
    private int mPosition;
    private int mAllNumber;

    /**
     * The keys written here must match those read in initData; TaskChildren travels through the
     * Bundle as a Serializable.
     */
    public static CompleteDetailsListFragment newInstance(TaskChildren mTaskChildren, int position, int allNumber) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("TaskChildren", mTaskChildren);
        arguments.putInt("position", position);
        arguments.putInt("allNumber", allNumber);

        CompleteDetailsListFragment fragment = new CompleteDetailsListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_complete_details_view_list;
    }

    @Override
    public void initViews(View view) {
        mReviewTitle = view.findViewById(R.id.review_title);
        mStarNumber = view.findViewById(R.id.star_number);
        mEndNumber = view.findViewById(R.id.end_number);
        mReviewUser = view.findViewById(R.id.review_implement_user);
        mReviewTime = view.findViewById(R.id.review_complete_time);
        mReviewContent = view.findViewById(R.id.review_content);
        mReviewLayout = view.findViewById(R.id.show_review_layout);
        mExamineLayout = view.findViewById(R.id.show_examine_layout);
    }

    @Override
    public void initData() {
        // Without arguments the fields keep their defaults: a null task and zeros.
        if (getArguments() != null) {
            mTaskChildren = (TaskChildren) getArguments().getSerializable("TaskChildren");
            mPosition = getArguments().getInt("position");
            mAllNumber = getArguments().getInt("allNumber");
        }

        if (mTaskChildren != null) {
            if (mTaskChildren.getTitle() != null) {
                mReviewTitle.setText(mTaskChildren.getTitle());
            }

            mStarNumber.setText(String.valueOf(mPosition));
            mEndNumber.setText(String.valueOf(mAllNumber));

            // Only the presence of a state is checked, not its value; any non-null state puts the
            // fixed completed label into the time view.
            if (mTaskChildren.getState() != null) {
                mReviewTime.setText("已完成");
            }

            if (mTaskChildren.getContent() != null) {
                mReviewContent.setText(mTaskChildren.getContent());
            }
            // A null or empty executor list leaves the user view with its layout text, so
            // listToNameString is never given an empty list from here.
            if (mTaskChildren.getExecuteUserDtoList() != null && mTaskChildren.getExecuteUserDtoList().size() > 0 ) {
                mReviewUser.setText(listToNameString(mTaskChildren.getExecuteUserDtoList(), ','));
            }
        }

        mReviewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReviewRecordDialog dialog = new ReviewRecordDialog();
                dialog.setTaskSn(mTaskChildren.getTaskSn());
                dialog.show(getFragmentManager(), "dialog_show");
            }
        });

        mExamineLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExamineListDialog dialog = new ExamineListDialog();
                dialog.setExamineList(mExamineDetails);
                dialog.show(getFragmentManager(), "dialog_show");
            }
        });

        // With a null approval flag the approval row keeps its layout visibility; otherwise
        // DataUtils.paseBoolean chooses between shown and gone.
        if (mTaskChildren.getIsApproval() != null) {
            if (DataUtils.paseBoolean(mTaskChildren.getIsApproval())) {
                mExamineLayout.setVisibility(View.VISIBLE);
            } else {
                mExamineLayout.setVisibility(View.GONE);
            }
        }

        // Runs after the listeners are set, so both rows can be tapped before the history arrives.
        getExamineList(mTaskChildren.getTaskSn());
    }

    /**
     * Sends the stored auth token and the task number, runs the call on the io scheduler and
     * delivers on the main thread, so the callbacks may touch fields and the activity. Success
     * keeps the list, failure clears it, and onNextError logs the user out through
     * LoginTask.ExitLogin.
     */
    private void getExamineList(String taskSn) {
        HttpLayer.getInstance().getExamineApi().getExamineHistoryDetails(BaseApplication.getInstance().getAuthToken(),
                taskSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<ExamineDetails>>() {
                    @Override
                    public void onSucccess(List<ExamineDetails> respData, String msg) {
                        mExamineDetails = respData;
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        mExamineDetails = null;
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }


    /**
     * Appends each user name followed by the separator, then cuts the last character; for names
     * "A" and "B" with ',' the builder holds "A,B," and the result is "A,B". An empty list returns
     * "".
     */
    private static String listToNameString(List<TaskChildren.ExecuteUser> list, char separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i).getUserName()).append(separator);
        }
        return list.isEmpty() ? "" : sb.toString().substring(0, sb.toString().length() - 1);
    }
}
