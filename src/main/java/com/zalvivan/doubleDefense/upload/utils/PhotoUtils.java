/*
 * Fills an Android GridView with photo thumbnails taken from several kinds of attachment beans,
 * one static method per bean type. Each method keeps only entries whose URL is non-empty. When
 * none remain, it hides the grid and returns false. Otherwise it builds an adapter, sets matching
 * column counts on the grid and the adapter, attaches the adapter, shows the grid and returns
 * true. initPhotoGridView alone uses PhotoListAdapter with a column count that shrinks to the
 * photo count and optional time captions. The rest use PhotoListSmallAdapter with a fixed column
 * count. The only shared state is the column cap constant.
 */
package com.zalvivan.doubleDefense.upload.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ScrollView;

import com.dortevio.mobile.common.utils.DataUtils;
import com.zalvivan.doubleDefense.module.Dynamiccheck.bean.DynamicCheckHiddenTroubleBean;
import com.zalvivan.doubleDefense.module.hiddenexamine.bean.HiddenTroubleAttachmentBean;
import com.zalvivan.doubleDefense.module.hiddentroublereport.bean.HiddenTroubleAttachment;
import com.zalvivan.doubleDefense.module.inspectionTask.bean.InspectionTaskDetailItemBean;
import com.zalvivan.doubleDefense.module.rectificationtask.bean.MyRectificationDetailBean;
import com.zalvivan.doubleDefense.module.rectificationtask.bean.RectificationRecordBean;
import com.zalvivan.doubleDefense.module.violations.bean.ThreeViolationsBean;
import com.zalvivan.doubleDefense.upload.adapter.PhotoListAdapter;
import com.zalvivan.doubleDefense.upload.adapter.PhotoListSmallAdapter;
import com.zalvivan.doubleDefense.upload.bean.Attachment;

import java.util.ArrayList;
import java.util.List;

public class PhotoUtils {
    /**
     * Upper bound on grid columns; GridView wraps extra items into further rows, so this limits
     * width, not how many photos are shown.
     */
    private static final int MAX_PHOTO_NUM = 4;

    /**
     * Returns whether any photo was shown, so a caller can react to an empty grid; with a false
     * result the grid's existing adapter is left untouched.
     */
    public static boolean initPhotoGridView(Context mContext, ScrollView mPhotoSV, GridView mPicGridView, List<Attachment> picList) {
        List<String> urlList = new ArrayList<>();
        List<String> picNameList = new ArrayList<>();
        // The loop runs only when DataUtils reports the list non-empty, so a list with no usable
        // entries falls through to the empty-URL check below.
        if (!DataUtils.isEmpty(picList)) {
            for (Attachment item : picList) {
                // TextUtils.isEmpty treats null and "" alike, so attachments with no URL never
                // reach the adapter and never take a grid cell.
                if (TextUtils.isEmpty(item.getAttachmentUrl())) {
                    continue;
                }
                urlList.add(item.getAttachmentUrl());
            }

        }
        // Times follow the same URL filter, so the nth name always matches the nth URL. A missing
        // time becomes an empty name.
        if (!DataUtils.isEmpty(picList)) {
            for (Attachment item : picList) {
                if (TextUtils.isEmpty(item.getAttachmentUrl())) {
                    continue;
                }
                picNameList.add(TextUtils.isEmpty(item.getTime()) ? "" : item.getTime());
            }

        }
        // GONE removes the grid from layout entirely instead of leaving blank space, and the
        // method stops before creating any adapter.
        if (DataUtils.isEmpty(urlList)) {
            mPicGridView.setVisibility(View.GONE);
            return false;
        }
        PhotoListAdapter picListAdapter = new PhotoListAdapter(mContext, "图片");
        int mPicSizeNum = urlList.size();
        // Columns equal the photo count up to the cap: 3 URLs give 3 columns, while 6 URLs give 4
        // columns and a second row of 2; the adapter is told the same count the grid uses.
        if (mPicSizeNum <= MAX_PHOTO_NUM) {
            mPicGridView.setNumColumns(mPicSizeNum);
            picListAdapter.setNumColumns(mPicSizeNum);
        } else {
            mPicGridView.setNumColumns(MAX_PHOTO_NUM);
            picListAdapter.setNumColumns(MAX_PHOTO_NUM);
        }
        picListAdapter.addPicUrlList(urlList);
        // Joining with no separator yields text only if at least one time is non-empty: ["", ""]
        // joins to "" and no captions are passed, while ["", "10:02"] passes, handing over the
        // whole list so captions stay aligned with their URLs.
        if (TextUtils.join("", picNameList).length() > 0) {
            picListAdapter.addPicNameList(picNameList);
        }
        // The adapter is attached only after its URL and name lists are filled.
        mPicGridView.setAdapter(picListAdapter);
        mPicGridView.setVisibility(View.VISIBLE);
        // The ScrollView is optional and a null one is skipped; in touch mode requestFocus only
        // succeeds on a view that is focusable in touch mode, so both flags are set before the
        // request.
        if (mPhotoSV != null) {
            mPhotoSV.setFocusable(true);
            mPhotoSV.setFocusableInTouchMode(true);
            mPhotoSV.requestFocus();
        }
        return true;
    }

    /**
     * Same flow as initPhotoGridView for hidden-examine attachments read through getUrl, but with
     * the small adapter, no captions and a column count that does not depend on how many photos
     * there are.
     */
    public static boolean initHiddenExaminePhotoGridView(Context mContext, ScrollView mPhotoSV, GridView mPicGridView, List<HiddenTroubleAttachmentBean> picList) {
        List<String> urlList = new ArrayList<>();
        if (!DataUtils.isEmpty(picList)) {
            for (HiddenTroubleAttachmentBean item : picList) {
                if (TextUtils.isEmpty(item.getUrl())) {
                    continue;
                }
                urlList.add(item.getUrl());
            }

        }
        if (DataUtils.isEmpty(urlList)) {
            mPicGridView.setVisibility(View.GONE);
            return false;
        }
        PhotoListSmallAdapter picListAdapter = new PhotoListSmallAdapter(mContext, "图片");
        int mPicSizeNum = urlList.size();
        // The cap is applied even to a single photo, so 1 URL still lays out in 4 columns with the
        // photo in the first cell.
        mPicGridView.setNumColumns(MAX_PHOTO_NUM);
        picListAdapter.setNumColumns(MAX_PHOTO_NUM);
        picListAdapter.addPicUrlList(urlList);
        mPicGridView.setAdapter(picListAdapter);
        mPicGridView.setVisibility(View.VISIBLE);
        // Same focus handling as in initPhotoGridView: null skips it, otherwise the ScrollView is
        // made focusable in touch mode and asked for focus.
        if (mPhotoSV != null) {
            mPhotoSV.setFocusable(true);
            mPhotoSV.setFocusableInTouchMode(true);
            mPhotoSV.requestFocus();
        }
        return true;
    }

    /**
     * Variant for the attachment type nested in InspectionTaskDetailItemBean; filtering, hiding on
     * empty, fixed columns and the boolean result match initHiddenExaminePhotoGridView.
     */
    public static boolean initPhotoInspectionGridView(Context mContext, ScrollView mPhotoSV, GridView mPicGridView, List<InspectionTaskDetailItemBean.HiddenTroubleAttachmentBean> picList) {
        List<String> urlList = new ArrayList<>();
        if (!DataUtils.isEmpty(picList)) {
            for (InspectionTaskDetailItemBean.HiddenTroubleAttachmentBean item : picList) {
                if (TextUtils.isEmpty(item.getUrl())) {
                    continue;
                }
                urlList.add(item.getUrl());
            }

        }
        // If every inspection attachment lacks a URL, this returns false with the grid hidden.
        if (DataUtils.isEmpty(urlList)) {
            mPicGridView.setVisibility(View.GONE);
            return false;
        }
        PhotoListSmallAdapter picListAdapter = new PhotoListSmallAdapter(mContext, "图片");
        int mPicSizeNum = urlList.size();
        mPicGridView.setNumColumns(MAX_PHOTO_NUM);
        picListAdapter.setNumColumns(MAX_PHOTO_NUM);
        picListAdapter.addPicUrlList(urlList);
        mPicGridView.setAdapter(picListAdapter);
        mPicGridView.setVisibility(View.VISIBLE);
        if (mPhotoSV != null) {
            mPhotoSV.setFocusable(true);
            mPhotoSV.setFocusableInTouchMode(true);
            mPhotoSV.requestFocus();
        }
        return true;
    }

    /**
     * Variant for attachments nested in MyRectificationDetailBean, with the same URL filter and
     * the same fixed four-column small-adapter layout.
     */
    public static boolean initPhotoRectificationGridView(Context mContext, ScrollView mPhotoSV, GridView mPicGridView, List<MyRectificationDetailBean.HiddenTroubleAttachmentBean> picList) {
        List<String> urlList = new ArrayList<>();
        if (!DataUtils.isEmpty(picList)) {
            for (MyRectificationDetailBean.HiddenTroubleAttachmentBean item : picList) {
                if (TextUtils.isEmpty(item.getUrl())) {
                    continue;
                }
                urlList.add(item.getUrl());
            }

        }
        // A null or empty rectification list ends here with the grid GONE.
        if (DataUtils.isEmpty(urlList)) {
            mPicGridView.setVisibility(View.GONE);
            return false;
        }
        PhotoListSmallAdapter picListAdapter = new PhotoListSmallAdapter(mContext, "图片");
        int mPicSizeNum = urlList.size();
        mPicGridView.setNumColumns(MAX_PHOTO_NUM);
        picListAdapter.setNumColumns(MAX_PHOTO_NUM);
        picListAdapter.addPicUrlList(urlList);
        mPicGridView.setAdapter(picListAdapter);
        mPicGridView.setVisibility(View.VISIBLE);
        if (mPhotoSV != null) {
            mPhotoSV.setFocusable(true);
            mPhotoSV.setFocusableInTouchMode(true);
            mPhotoSV.requestFocus();
        }
        return true;
    }

    /**
     * Variant for the attachments of a RectificationRecordBean; only the element type differs from
     * the other small-adapter methods.
     */
    public static boolean initRectificationRecordPhotoGridView(Context mContext, ScrollView mPhotoSV, GridView mPicGridView, List<RectificationRecordBean.HiddenTroubleAttachmentBean> picList) {
        List<String> urlList = new ArrayList<>();
        if (!DataUtils.isEmpty(picList)) {
            for (RectificationRecordBean.HiddenTroubleAttachmentBean item : picList) {
                if (TextUtils.isEmpty(item.getUrl())) {
                    continue;
                }
                urlList.add(item.getUrl());
            }

        }
        if (DataUtils.isEmpty(urlList)) {
            mPicGridView.setVisibility(View.GONE);
            return false;
        }
        PhotoListSmallAdapter picListAdapter = new PhotoListSmallAdapter(mContext, "图片");
        int mPicSizeNum = urlList.size();
        // The grid and its adapter get the same fixed count, so both work from one column width.
        mPicGridView.setNumColumns(MAX_PHOTO_NUM);
        picListAdapter.setNumColumns(MAX_PHOTO_NUM);
        picListAdapter.addPicUrlList(urlList);
        mPicGridView.setAdapter(picListAdapter);
        mPicGridView.setVisibility(View.VISIBLE);
        if (mPhotoSV != null) {
            mPhotoSV.setFocusable(true);
            mPhotoSV.setFocusableInTouchMode(true);
            mPhotoSV.requestFocus();
        }
        return true;
    }

    /**
     * Variant for the attachments nested in DynamicCheckHiddenTroubleBean; entries without a URL
     * are dropped before the layout is chosen.
     */
    public static boolean initPhotoDynamicCheckGridView(Context mContext, ScrollView mPhotoSV, GridView mPicGridView, List<DynamicCheckHiddenTroubleBean.HiddenTroubleAttachmentBean> picList) {
        List<String> urlList = new ArrayList<>();
        if (!DataUtils.isEmpty(picList)) {
            for (DynamicCheckHiddenTroubleBean.HiddenTroubleAttachmentBean item : picList) {
                if (TextUtils.isEmpty(item.getUrl())) {
                    continue;
                }
                urlList.add(item.getUrl());
            }

        }
        // A false return here means the dynamic-check grid shows nothing.
        if (DataUtils.isEmpty(urlList)) {
            mPicGridView.setVisibility(View.GONE);
            return false;
        }
        PhotoListSmallAdapter picListAdapter = new PhotoListSmallAdapter(mContext, "图片");
        int mPicSizeNum = urlList.size();
        mPicGridView.setNumColumns(MAX_PHOTO_NUM);
        picListAdapter.setNumColumns(MAX_PHOTO_NUM);
        picListAdapter.addPicUrlList(urlList);
        mPicGridView.setAdapter(picListAdapter);
        mPicGridView.setVisibility(View.VISIBLE);
        if (mPhotoSV != null) {
            mPhotoSV.setFocusable(true);
            mPhotoSV.setFocusableInTouchMode(true);
            mPhotoSV.requestFocus();
        }
        return true;
    }

    /**
     * Variant for hidden-trouble report attachments; only each item's URL is read from the beans,
     * and the name list reaches the adapter only if it holds entries.
     */
    public static boolean initHiddenTroubleReportView(Context mContext, ScrollView mPhotoSV, GridView mPicGridView, List<HiddenTroubleAttachment> picList) {
        List<String> urlList = new ArrayList<>();
        List<String> picNameList = new ArrayList<>();
        if (!DataUtils.isEmpty(picList)) {
            for (HiddenTroubleAttachment item : picList) {
                if (TextUtils.isEmpty(item.getUrl())) {
                    continue;
                }
                urlList.add(item.getUrl());
            }

        }
        // No usable report URL leaves the grid GONE and skips adapter creation.
        if (DataUtils.isEmpty(urlList)) {
            mPicGridView.setVisibility(View.GONE);
            return false;
        }
        PhotoListSmallAdapter picListAdapter = new PhotoListSmallAdapter(mContext, "图片");
        mPicGridView.setNumColumns(MAX_PHOTO_NUM);
        picListAdapter.setNumColumns(MAX_PHOTO_NUM);
        picListAdapter.addPicUrlList(urlList);
        // A size check, unlike the join test in initPhotoGridView, so a list made only of empty
        // names would still be passed on.
        if (picNameList.size() > 0) {
            picListAdapter.addPicNameList(picNameList);
        }
        mPicGridView.setAdapter(picListAdapter);
        mPicGridView.setVisibility(View.VISIBLE);
        if (mPhotoSV != null) {
            mPhotoSV.setFocusable(true);
            mPhotoSV.setFocusableInTouchMode(true);
            mPhotoSV.requestFocus();
        }
        return true;
    }

    /**
     * Variant for the attachments nested in ThreeViolationsBean, built the same way as
     * initHiddenTroubleReportView: URLs from getUrl, the small adapter and fixed columns.
     */
    public static boolean initThreeViolationsView(Context mContext, ScrollView mPhotoSV, GridView mPicGridView, List<ThreeViolationsBean.HiddenTroubleAttachmentBean> picList) {
        List<String> urlList = new ArrayList<>();
        List<String> picNameList = new ArrayList<>();
        if (!DataUtils.isEmpty(picList)) {
            for (ThreeViolationsBean.HiddenTroubleAttachmentBean item : picList) {
                if (TextUtils.isEmpty(item.getUrl())) {
                    continue;
                }
                urlList.add(item.getUrl());
            }

        }
        // With no usable URL, the violations grid is hidden and false is returned.
        if (DataUtils.isEmpty(urlList)) {
            mPicGridView.setVisibility(View.GONE);
            return false;
        }
        PhotoListSmallAdapter picListAdapter = new PhotoListSmallAdapter(mContext, "图片");
        mPicGridView.setNumColumns(MAX_PHOTO_NUM);
        picListAdapter.setNumColumns(MAX_PHOTO_NUM);
        picListAdapter.addPicUrlList(urlList);
        // Names are handed to the adapter only when the name list is non-empty; URLs are always
        // handed over first.
        if (picNameList.size() > 0) {
            picListAdapter.addPicNameList(picNameList);
        }
        mPicGridView.setAdapter(picListAdapter);
        mPicGridView.setVisibility(View.VISIBLE);
        // Focus goes to the ScrollView only when one was supplied.
        if (mPhotoSV != null) {
            mPhotoSV.setFocusable(true);
            mPhotoSV.setFocusableInTouchMode(true);
            mPhotoSV.requestFocus();
        }
        return true;
    }

}
