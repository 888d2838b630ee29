/*
 * Shows the job ticket home screen: an apply button that opens a dialog, eight rows that each open
 * the ticket list screen with their own int "type" code, and five count badges. Views are bound in
 * initViews and get their click handlers in initData, so initData relies on initViews having run
 * first. Each onResume asks the server for the counts with the current auth token and fills the
 * badges on the main thread, and onPause cancels that request through the stored subscription. The
 * dialog's result opens the template screen instead of the list.
 */
package com.zalvivan.doubleDefense.module.JobTicket;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.JobTicket.dialog.ApplyJobTicketDialog;
import com.zalvivan.doubleDefense.module.worktask.bean.JobTicketInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import org.reactivestreams.Subscription;

/**
 *
 * 文件名：JobTicketFragment
 * 描述：作业票
 **/
public class JobTicketFragment extends AnQuanBaseFragment {
    /**
     * Tag under which the apply dialog is added to the fragment manager.
     */
    private static final String TAG = "dia_log";

    private TextView mApply;
    private LinearLayout mToSubmit;
    private LinearLayout mPending;
    private LinearLayout mPendingReview;
    private LinearLayout mWPendingReview;
    private LinearLayout mRejected;
    private LinearLayout mPassed;
    private LinearLayout mInitiated;
    private LinearLayout mApproved;
    /**
     * Count badges filled by getJobTicketInfo; each one is hidden when its count is zero or less.
     */
    private RegularFontTextView mNumberToBeSubmitted;
    private RegularFontTextView mAwaitingPreliminaryReview;
    private RegularFontTextView mNumberOfWorkTicketsToBeReviewed;
    private RegularFontTextView mNumberOfRejectedJobTickets;
    private RegularFontTextView mNumberOfWorkTicketsSubmittedForReview;
    /**
     * Subscription of the counts request in flight, set in doOnSubscribe and cleared in onPause;
     * null when no request is held.
     */
    private Subscription mJobTicketInfoSubscription;

    /**
     * Arguments are set to an empty bundle, and the screen reads nothing from them.
     */
    public static JobTicketFragment newInstance() {
        Bundle args = new Bundle();
        JobTicketFragment fragment = new JobTicketFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Every field used later by initData and by the count callback is bound here, so the layout
     * must contain all these ids, or findViewById returns null and the later calls fail.
     */
    @Override
    public void initViews(View parentView) {
        setTitle(parentView, "作业票");
        mApply = parentView.findViewById(R.id.apply);
        mToSubmit = parentView.findViewById(R.id.to_submit);
        mPending = parentView.findViewById(R.id.pending);
        mPendingReview = parentView.findViewById(R.id.pending_review);
        mWPendingReview = parentView.findViewById(R.id.wait_pending_review);
        mRejected = parentView.findViewById(R.id.rejected);
        mPassed = parentView.findViewById(R.id.passed);
        mInitiated = parentView.findViewById(R.id.iInitiated);
        mApproved = parentView.findViewById(R.id.iApproved);
        mNumberToBeSubmitted = parentView.findViewById(R.id.numberToBeSubmitted);
        mAwaitingPreliminaryReview = parentView.findViewById(R.id.awaitingPreliminaryReview);
        mNumberOfWorkTicketsToBeReviewed = parentView.findViewById(R.id.numberOfWorkTicketsToBeReviewed);
        mNumberOfRejectedJobTickets = parentView.findViewById(R.id.numberOfRejectedJobTickets);
        mNumberOfWorkTicketsSubmittedForReview = parentView.findViewById(R.id.numberOfWorkTicketsSubmittedForReview);
    }

    @Override
    public void initData() {
        // Each handler goes on only when ClickUtil.isFastClick() returns true and returns at once
        // otherwise, so a tap is acted on only when that check passes.
        mApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtil.isFastClick()){
                    return;
                }
                showDialog();
            }
        });
        // The rows open the same list screen and differ only in the int under "type": to_submit 1,
        // pending 2, pending_review 3, passed 4, rejected 5, wait_pending_review 7, iInitiated 9,
        // iApproved 10. The list activity hands this value unchanged to its fragment, so these
        // values must match what that fragment expects.
        mToSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtil.isFastClick()){
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("type",1);
                jumpActivity(JobTicketListActivity.class, bundle,false);
            }
        });
        mPending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtil.isFastClick()){
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("type",2);
                jumpActivity(JobTicketListActivity.class, bundle,false);
            }
        });
        mPendingReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtil.isFastClick()){
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("type",3);
                jumpActivity(JobTicketListActivity.class, bundle,false);
            }
        });
        mRejected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtil.isFastClick()){
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("type",5);
                jumpActivity(JobTicketListActivity.class, bundle,false);
            }
        });
        mPassed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtil.isFastClick()){
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("type",4);
                jumpActivity(JobTicketListActivity.class, bundle,false);
            }
        });
        mWPendingReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtil.isFastClick()){
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("type",7);
                jumpActivity(JobTicketListActivity.class, bundle,false);
            }
        });
        mInitiated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtil.isFastClick()){
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("type",9);
                jumpActivity(JobTicketListActivity.class, bundle,false);
            }
        });
        mApproved.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtil.isFastClick()){
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("type",10);
                jumpActivity(JobTicketListActivity.class, bundle,false);
            }
        });
    }

    /**
     * The apply dialog returns type and name. They go to the template screen under "type" and
     * "name", and there "type" is a String, not the int code used by the list screens.
     */
    private void showDialog() {
        ApplyJobTicketDialog dialog = new ApplyJobTicketDialog();
        dialog.setDialogListener(new ApplyJobTicketDialog.DialogListener() {
            @Override
            public void onOkButtonClick(Dialog dialog, String type, String name) {
                // The same fast-click guard applies to the dialog's OK button, and when it fails
                // nothing is opened.
                if (!ClickUtil.isFastClick()){
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("type",type);
                bundle.putString("name",name);
                jumpActivity(JobTicketTemplateActivity.class, bundle,false);
            }
        });
        // The dialog is shown through the fragment manager that holds this fragment, under TAG.
        dialog.show(getFragmentManager(), TAG);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_job_ticket;
    }

    /**
     * Counts are fetched on every resume, not only when the screen is created, so the badges
     * update after the user returns from the list or template screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        getJobTicketInfo();
    }

    /**
     * Canceling here stops a response that arrives after the screen has left the foreground from
     * touching its views; the next onResume starts a fresh request.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mJobTicketInfoSubscription != null) {
            mJobTicketInfoSubscription.cancel();
            mJobTicketInfoSubscription = null;
        }
    }
    /**
     * The request runs on the io scheduler and its callback runs on the main thread, where the
     * badge views may be changed. The auth token is read at call time, so each resume uses the
     * current one.
     */
    public void getJobTicketInfo(){
        String token= BaseApplication.getInstance().getAuthToken();
        HttpLayer.getInstance()
                .getLoginApi()
                .getJobTicketInfo(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Subscription>() {
                    // Keeping the subscription is what lets onPause cancel this request.
                    @Override
                    public void accept(Subscription subscription) throws Exception {
                        mJobTicketInfoSubscription = subscription;
                    }
                })
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult. HttpCallback<JobTicketInfo>() {
                    @Override
                    public void onSucccess(JobTicketInfo result, String msg) {
                        // Each of the five counts is handled the same way: above zero the badge
                        // shows the number, otherwise it is GONE. For example, a wait submit count
                        // of 3 shows "3", while a count of 0 hides the badge.
                        if (result.getWaitSubmitCount()>0){
                            mNumberToBeSubmitted.setVisibility(View.VISIBLE);
                            // The int is turned into a String because TextView.setText(int) would
                            // treat it as a string resource id.
                            mNumberToBeSubmitted.setText(result.getWaitSubmitCount()+"");
                        }else {
                            mNumberToBeSubmitted.setVisibility(View.GONE);
                        }

                        if (result.getWaitFirstInstanceCount()>0){
                            mAwaitingPreliminaryReview.setVisibility(View.VISIBLE);
                            mAwaitingPreliminaryReview.setText(result.getWaitFirstInstanceCount()+"");
                        }else {
                            mAwaitingPreliminaryReview.setVisibility(View.GONE);
                        }

                        if (result.getWaitReviewCount()>0){
                            mNumberOfWorkTicketsToBeReviewed.setVisibility(View.VISIBLE);
                            mNumberOfWorkTicketsToBeReviewed.setText(result.getWaitReviewCount()+"");
                        }else {
                            mNumberOfWorkTicketsToBeReviewed.setVisibility(View.GONE);
                        }

                        if (result.getWaitReviewSubmitCount()>0){
                            mNumberOfWorkTicketsSubmittedForReview.setVisibility(View.VISIBLE);
                            mNumberOfWorkTicketsSubmittedForReview.setText(result.getWaitReviewSubmitCount()+"");
                        }else {
                            mNumberOfWorkTicketsSubmittedForReview.setVisibility(View.GONE);
                        }


                        if (result.getRejectCount()>0){
                            mNumberOfRejectedJobTickets.setVisibility(View.VISIBLE);
                            mNumberOfRejectedJobTickets.setText(result.getRejectCount()+"");
                        }else {
                            mNumberOfRejectedJobTickets.setVisibility(View.GONE);
                        }

                    }
                    // On an HTTP failure or a server error code nothing is changed, so the badges
                    // keep whatever the last successful response set, or their layout state if
                    // none has arrived.
                    @Override
                    public void onFailed(int httpCode, String msg) {

                    }
                    @Override
                    public void onNextError(int code, String msg) {
                    }
                }));
    }
}
