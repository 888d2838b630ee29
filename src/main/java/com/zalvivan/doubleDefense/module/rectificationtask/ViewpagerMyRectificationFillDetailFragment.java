/*
 * Shows a form for reporting progress on one hidden-trouble rectification and sends it to the
 * server. The form holds a progress bar, a text field with a live character counter, and a photo
 * grid inherited from HiddenPhotoFragment. newInstance stores the task serial, hidden-trouble
 * serial and type in the arguments, and initViews reads them back. The submit button sends
 * progress, text and uploaded photos through setSubmit; the optional report button calls
 * setReportSubmit. After either call succeeds, an UpdataListViewEvent is posted and the screen
 * finishes.
 */
package com.zalvivan.doubleDefense.module.rectificationtask;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.component.gridview.GridViewForScrollView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.Dynamiccheck.bean.DynamicCheckHiddenTroubleBean;
import com.zalvivan.doubleDefense.module.inspectionTask.event.UpdataListViewEvent;
import com.zalvivan.doubleDefense.upload.ui.HiddenPhotoFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ViewpagerMyRectificationFillDetailFragment extends HiddenPhotoFragment {
    private SeekBar mAdjustmentBar;
    private TextView mRectificationPercentage;
    private EditText mRectificationContent;
    private GridViewForScrollView mRectificationAttachment;
    private TextView mPictureOnline;
    private LinearLayout mListOfNoHiddenPictures;
    private Button mReport;
    private Button mSubmitRectification;
    private String hiddenTroubleSn;
    private List<HashMap<String,Object>> mHiddenTroubleAttachmentBeanX;
    private int type;
    private TextView mAmount;
    private String taskSn;

    /**
     * The three values travel in the argument Bundle under the keys "taskSn", "type" and
     * "hiddenTroubleSn"; initViews reads them back with the same keys, so the keys must match in
     * both places.
     */
    public static ViewpagerMyRectificationFillDetailFragment newInstance(String taskSn,String hiddenTroubleSn,int type) {
        Bundle bundle = new Bundle();
        ViewpagerMyRectificationFillDetailFragment fragment = new ViewpagerMyRectificationFillDetailFragment();
        bundle.putString("taskSn",taskSn);
        bundle.putInt("type",type);
        bundle.putString("hiddenTroubleSn",hiddenTroubleSn);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_my_rectification_fill_detail_viewpager;
    }

    @Override
    public void initViews(View mRootView) {
        // Without arguments the fields keep their defaults: null serials and type 0, which hides
        // the report button below.
        if (getArguments()!=null){
            hiddenTroubleSn = getArguments().getString("hiddenTroubleSn");
            type = getArguments().getInt("type");
            taskSn = getArguments().getString("taskSn");
        }
        mAdjustmentBar = mRootView.findViewById(R.id.adjustmentBar);
        mRectificationPercentage = mRootView.findViewById(R.id.rectificationPercentage);
        mRectificationContent = mRootView.findViewById(R.id.rectificationContent);
        mRectificationAttachment = mRootView.findViewById(R.id.rectificationAttachment);
        mPictureOnline = mRootView.findViewById(R.id.pictureOnline);
        mListOfNoHiddenPictures = mRootView.findViewById(R.id.listOfNoHiddenPictures);
        mReport = mRootView.findViewById(R.id.report);
        mSubmitRectification = mRootView.findViewById(R.id.submitRectification);
        mAmount = mRootView.findViewById(R.id.amount);
        mHiddenTroubleAttachmentBeanX = new ArrayList<>();
         // Type 0 hides the report button and any other value shows it; for example, type 1 leaves
         // both submit and report available.
         if (type==0){
             mReport.setVisibility(View.GONE);
         }else {
             mReport.setVisibility(View.VISIBLE);

         }

    }

    @Override
    public void initData() {
        mAdjustmentBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Progress i is shown as a percentage, so 40 becomes "40%"; the same getProgress
                // value is sent as "progress" in setSubmit.
                mRectificationPercentage.setText(i+"%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Photos added through this inherited upload adapter are read back later by getList
        // through buildUploadSuccessPhotoUrlList.
        mRectificationAttachment.setAdapter(createUploadPhotoAdapter());
        mRectificationContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length over 255, so 12 characters read "12/255";
                // this method only displays the count and does not enforce the limit.
                mAmount.setText(s.length()+"/255");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mSubmitRectification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only empty content is rejected, so progress may be 0 and the attachment list may
                // be empty.
                if (TextUtils.isEmpty(mRectificationContent.getText().toString())){
                    showToast("请填写整改内容");
                }else {
                    setSubmit();
                }

            }
        });
        mReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setReportSubmit();
            }
        });
    }

    /**
     * Builds one attachment bean for each successfully uploaded photo, with the url from
     * getLocalUrl and the name from getCosPath; if nothing was uploaded, it returns an empty list,
     * and the request then carries an empty attachment array.
     */
    private List<DynamicCheckHiddenTroubleBean.HiddenTroubleAttachmentBean> getList() {
        List<DynamicCheckHiddenTroubleBean.HiddenTroubleAttachmentBean>list = new ArrayList<>();
        for (int i = 0; i <buildUploadSuccessPhotoUrlList().size() ; i++) {
            DynamicCheckHiddenTroubleBean.HiddenTroubleAttachmentBean bean = new DynamicCheckHiddenTroubleBean.HiddenTroubleAttachmentBean();
            bean.setUrl(buildUploadSuccessPhotoUrlList().get(i).getLocalUrl());
            bean.setName(buildUploadSuccessPhotoUrlList().get(i).getCosPath());
            list.add(bean);
        }
        return list;
    }

    /**
     * Builds the body from the seek bar progress, the content text, both serials and the
     * attachment list, then sends it with the auth token. The call runs on the io scheduler, and
     * the callbacks run on the main thread because they show toasts and finish the screen.
     */
    public void setSubmit(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("progress",mAdjustmentBar.getProgress());
        params.put("controlMeasures",mRectificationContent.getText().toString());
        params.put("hiddenTroubleSn",hiddenTroubleSn);
        params.put("taskSn",taskSn);
        params.put("hiddenTroubleAttachment",getList());
        HttpLayer.getInstance().getHiddenExamineApi()
                .addMyRectification(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String message) {
                        showToast(message);
                        // The list fragment subscribes to this event and reloads from page 1, so
                        // the submitted item's new state appears after this screen finishes.
                        EventBusUtils.post(new UpdataListViewEvent(true,-1));
                        finish();
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        // On a plain failure the screen stays open with the input kept, so the
                        // user can retry.
                        showToast(message);

                    }
                    @Override
                    public void onNextError(int code, String message) {
                        showToast(message);
                        // This error path also logs the user out through LoginTask.ExitLogin in
                        // addition to showing the message.
                        LoginTask.ExitLogin(getActivity());
                    }
                }));

    }
    /**
     * Sends only the hidden-trouble serial, without progress, content or attachments, and skips
     * the empty-content check; the outcomes are handled the same way as in setSubmit.
     */
    public void setReportSubmit(){
        HttpLayer.getInstance().getHiddenExamineApi()
                .addReport(BaseApplication.getInstance().getAuthToken(), hiddenTroubleSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String message) {
                        showToast(message);
                        EventBusUtils.post(new UpdataListViewEvent(true,-1));
                        finish();
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        showToast(message);

                    }
                    @Override
                    public void onNextError(int code, String message) {
                        showToast(message);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }
}
