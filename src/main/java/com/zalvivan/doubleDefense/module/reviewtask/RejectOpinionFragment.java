/*
 * Collects a written opinion and optional photos for one hidden trouble, then submits it as a pass
 * (state 1) or a reject (state 2). newInstance packs the sns and state into arguments, and
 * initViews reads them back to pick the title. initData then binds the photo upload adapter from
 * HiddenPhotoFragment and the submit button. On submit, postReviewExamine sends the opinion with
 * the uploaded photos as attachments. On success it posts ReviewFinisEvent(true) and closes the
 * screen.
 */
package com.zalvivan.doubleDefense.module.reviewtask;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.component.gridview.GridViewForScrollView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.hiddenexamine.bean.HiddenTroubleAttachmentBean;
import com.zalvivan.doubleDefense.module.reviewtask.event.ReviewFinisEvent;
import com.zalvivan.doubleDefense.upload.ui.HiddenPhotoFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 驳回 通过 意见
 */
public class RejectOpinionFragment extends HiddenPhotoFragment {

    private String mHiddenTroubleSn;
    private int mState; //  1 通过  2 驳回
    private String mTaskSn;   //任务id


    private Button mAddButton;
    private EditText mContentTv;
    private GridViewForScrollView mGridView;

    /**
     * These argument keys must match the ones initViews reads back.
     */
    public static RejectOpinionFragment newInstance(String taskSn, String hiddenTroubleSn, int state) {
        Bundle args = new Bundle();
        args.putString("taskSn", taskSn);
        args.putString("hiddenTroubleSn", hiddenTroubleSn);
        args.putInt("state", state);
        RejectOpinionFragment fragment = new RejectOpinionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_reject_opinion;
    }

    @Override
    public void initViews(View view) {
        if (getArguments() != null) {
            // Missing strings default to "" and a missing state to 0. So only a state of exactly 2
            // gives the reject title; every other value shows the pass title.
            mHiddenTroubleSn = getArguments().getString("hiddenTroubleSn", "");
            mTaskSn = getArguments().getString("taskSn", "");
            mState = getArguments().getInt("state");
        }
        if (mState == 2) {
            setTitle(view, "驳回意见");
        } else {
            setTitle(view, "通过意见");
        }
        mContentTv = view.findViewById(R.id.content_et);
        mGridView = view.findViewById(R.id.GridViewForScrollView);
        mAddButton = view.findViewById(R.id.add_bt);

    }

    @Override
    public void initData() {
        mGridView.setAdapter(createUploadPhotoAdapter());
        mAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty opinion blocks submission with a toast. Photos alone are not enough.
                if (DataUtils.isEmpty(mContentTv.getText().toString())) {
                    showToast("请填写复查意见!");
                } else {
                    postReviewExamine();
                }
            }
        });
    }




    /**
     * 驳回 通过
     */
    private void postReviewExamine() {
        // For a reject the body carries state=2, the typed opinion, both sns, and the attachment
        // list, which may be empty.
        Map<Object, Object> map = new HashMap<>(16);
        map.put("hiddenTroubleSn", mHiddenTroubleSn);
        map.put("state", mState); //1通过 2驳回
        map.put("opinion", mContentTv.getText().toString());
        map.put("taskSn", mTaskSn);
        map.put("hiddenTroubleAttachment", getAttachmentList());
        HttpLayer.getInstance().getMyReviewTaskApi().postReviewExamine(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String msg) {
                        // Shows the server message and posts ReviewFinisEvent(true) before
                        // finishing, so subscribers can react to the completed review.
                        showToast(msg);
                        EventBusUtils.post(new ReviewFinisEvent(true));
                        finish();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // On failure the screen stays open with its text and photos, so the user
                        // can submit again.
                        showToast(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        // This error path calls LoginTask.ExitLogin on the host activity instead
                        // of showing a toast.
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * Wraps each successfully uploaded photo's getLocalUrl in its own bean; for example, two
     * uploaded photos give two beans. It returns an empty list, never null, when nothing was
     * uploaded.
     */
    private List<HiddenTroubleAttachmentBean> getAttachmentList() {
        List<HiddenTroubleAttachmentBean> attachmentBeanList = new ArrayList<>();
        if (!DataUtils.isEmpty(buildUploadSuccessPhotoUrlList())) {
            for (int i = 0; i < buildUploadSuccessPhotoUrlList().size(); i++) {
                HiddenTroubleAttachmentBean hiddenTroubleAttachmentBean = new HiddenTroubleAttachmentBean();
                hiddenTroubleAttachmentBean.setUrl(buildUploadSuccessPhotoUrlList().get(i).getLocalUrl());
                attachmentBeanList.add(hiddenTroubleAttachmentBean);
            }
        }
        return attachmentBeanList;
    }

}
