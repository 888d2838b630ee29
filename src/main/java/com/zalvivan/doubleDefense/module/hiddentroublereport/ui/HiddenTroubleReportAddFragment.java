/*
 * Shows a form for one hidden-trouble report, with two text fields and the photo grid inherited
 * from HiddenPhotoFragment, and sends the filled report out over EventBus when the complete button
 * is tapped. A sticky HiddenTroubleReportListToEditEvent, delivered on the main thread, stores its
 * report in hiddenTroubleReport. initData then prefills the fields and photos through
 * setParamValue, but only if that report is already stored when initData runs. On submit, the
 * report is filled from the fields and the uploaded photos, posted in a
 * HiddenTroubleReportEditToListEvent, and the screen finishes.
 */
package com.zalvivan.doubleDefense.module.hiddentroublereport.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.common.utils.TextUtil;
import com.dortevio.mobile.component.gridview.GridViewForScrollView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.hiddentroublereport.bean.HiddenTroubleAttachment;
import com.zalvivan.doubleDefense.module.hiddentroublereport.bean.HiddenTroubleReport;
import com.zalvivan.doubleDefense.module.hiddentroublereport.event.HiddenTroubleReportEditToListEvent;
import com.zalvivan.doubleDefense.module.hiddentroublereport.event.HiddenTroubleReportListToEditEvent;
import com.zalvivan.doubleDefense.upload.bean.UploadPhoto;
import com.zalvivan.doubleDefense.upload.ui.HiddenPhotoFragment;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HiddenTroubleReportAddFragment extends HiddenPhotoFragment {
    private TextView outOfControlPerformance;// (现场表现) : string
    private TextView hiddenTroubleDescribe;//(隐患描述)
    private GridViewForScrollView mPicture;//添加图片
    private TextView mComplete;//完成
    /**
     * Null for a new report; set by receiveListToEditEvent when editing, in which case the submit
     * handler changes that same object in place.
     */
    private HiddenTroubleReport hiddenTroubleReport;
    /**
     * Filled by getList and handed to the report as its attachment list.
     */
    private List<HiddenTroubleAttachment> mAttachmentList = new ArrayList<>();

    /**
     * Arguments are an empty Bundle; the report to edit arrives by event, not through arguments.
     */
    public static HiddenTroubleReportAddFragment newInstance() {
        Bundle args = new Bundle();
        HiddenTroubleReportAddFragment fragment = new HiddenTroubleReportAddFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews(View rootView) {
        setTitle(rootView, "隐患举报");
        outOfControlPerformance = rootView.findViewById(R.id.outOfControlPerformance);
        hiddenTroubleDescribe = rootView.findViewById(R.id.hiddenTroubleDescribe);
        mComplete = rootView.findViewById(R.id.bt_submit);
        mPicture = rootView.findViewById(R.id.picture);
    }

    @Override
    public void initData() {
        // The grid gets its adapter first; setParamValue at the end of this method then feeds
        // restored photos to it through updatePhotoAdapter.
        mPicture.setAdapter(createUploadPhotoAdapter());
        mComplete.setOnClickListener(v -> {
            // When ClickUtil.isFastClick returns false the tap is dropped before any validation or
            // posting.
            if (!ClickUtil.isFastClick()) return;
            // Only this field is required; an empty description passes and is stored as an empty
            // string.
            if (TextUtil.isEmpty(outOfControlPerformance.getText().toString())) {
                showToast("请输入事件主题");
                return;
            }
            // When editing, the posted event carries the same object the ListToEdit event held; a
            // new report is made only when none was received.
            if (hiddenTroubleReport == null) {
                hiddenTroubleReport = new HiddenTroubleReport();
            }
            hiddenTroubleReport.setHiddenTroubleAttachment(getList());
            hiddenTroubleReport.setHiddenTroubleDescribe(hiddenTroubleDescribe.getText().toString());
            hiddenTroubleReport.setOutOfControlPerformance(outOfControlPerformance.getText().toString());
            // dataSources and position are never set here, so an edited report keeps its earlier
            // values and a new one keeps 0 and null.
            EventBusUtils.post(new HiddenTroubleReportEditToListEvent(hiddenTroubleReport));
            finish();
        });
        // No report stored yet means a blank form.
        if (hiddenTroubleReport != null) {
            setParamValue(hiddenTroubleReport);
        }
    }

    /**
     * Builds each attachment with the local URL as url and the COS path as name, from the photo
     * grid, which also holds any attachments restored by setParamValue.
     */
    private List<HiddenTroubleAttachment> getList() {
        // buildUploadSuccessPhotoUrlList is called for the bound check and for each get, so every
        // call must list the same photos in the same order. With two photos, two attachments are
        // added to mAttachmentList and that same list object is returned.
        for (int i = 0; i < buildUploadSuccessPhotoUrlList().size(); i++) {
            HiddenTroubleAttachment attachment = new HiddenTroubleAttachment();
            attachment.setUrl(buildUploadSuccessPhotoUrlList().get(i).getLocalUrl());
            attachment.setName(buildUploadSuccessPhotoUrlList().get(i).getCosPath());
            mAttachmentList.add(attachment);
        }
        return mAttachmentList;
    }

    /**
     * Sticky, so a ListToEdit event posted before this fragment registered is still delivered on
     * registration; the handler runs on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveListToEditEvent(HiddenTroubleReportListToEditEvent event) {
        // While the fragment is not created, or is finishing, the event is neither removed nor
        // read.
        if (isCreate() && !isFinish()) {
            if (event != null) {
                EventBusUtils.removeEvent(event);
            }
            // A null event leaves hiddenTroubleReport unchanged.
            if (event != null) {
                hiddenTroubleReport = event.getHiddenTroubleReport();
            }
        }
    }

    /**
     * Copies the report's texts into the fields and turns each attachment back into an
     * UploadPhoto, the reverse of getList: the url becomes both local and COS URL, the name
     * becomes the COS path.
     */
    private void setParamValue(HiddenTroubleReport report) {
        outOfControlPerformance.setText(report.getOutOfControlPerformance());
        hiddenTroubleDescribe.setText(report.getHiddenTroubleDescribe());
        List<UploadPhoto> list = new ArrayList<>();
        // Every restored photo gets the same timestamp, the time of this call formatted as
        // yyyy-MM-dd HH:mm:ss.
        Format format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = format.format(new Date());

        // Needs a non-null attachment list; a report whose list was never replaced starts empty
        // and restores no photos.
        for (HiddenTroubleAttachment file : report.getHiddenTroubleAttachment()) {
            UploadPhoto photo = new UploadPhoto();
            photo.setLocalUrl(file.getUrl());
            photo.setCosUrl(file.getUrl());
            photo.setCosPath(file.getName());
            photo.setTime(time);
            list.add(photo);
        }
        updatePhotoAdapter(list);
    }

    @Override
    public void registerEventBus() {
        // Registration is what lets the sticky subscriber above receive its event.
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_hidden_trouble_report_add;
    }
}
