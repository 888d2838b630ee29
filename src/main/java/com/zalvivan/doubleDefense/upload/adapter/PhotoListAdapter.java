/*
 * Binds a list of photo URLs to grid cells, each showing the image loaded through Glide with an
 * optional caption from a parallel name list. Callers push URLs with addPicUrlList and may set
 * names, the column count and two description strings, and getView reads all of these on every
 * bind. Tapping a cell opens ShowBigPhotoActivity with the whole URL list, the tapped index, a
 * title and any descriptions, so the context passed in must be an Activity. Cell size depends on
 * the photo count recorded when the URL list was last set.
 */
package com.zalvivan.doubleDefense.upload.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortevio.mobile.common.glide.GlideApp;
import com.dortevio.mobile.common.utils.ActivityUtils;
import com.dortevio.mobile.common.utils.DataUtils;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.photo.ShowBigPhotoActivity;

import java.util.ArrayList;
import java.util.List;

public class PhotoListAdapter extends BaseAdapter {

    private Context mContext;
    private String mTitle, mDesc1, mDesc2;
    private List<String> mList;
    private List<String> mNameList;
    /**
     * Photo count cached by addPicUrlList and used only to choose between single-photo and grid
     * sizing in getView.
     */
    private int mListSize;
    /**
     * Screen width falls back to 0 if reading the device info throws; spacing is 2 dp converted to
     * pixels and is the gap around each cell.
     */
    private int mScreenWitdh, mSpacing;
    /**
     * Must be positive before more than one photo is bound, because the grid cell width is divided
     * by it.
     */
    private int mNumColumns;

    public PhotoListAdapter(Context context, String title) {
        mContext = context;
        mTitle = title;
        mList = new ArrayList<>();
        mNameList = new ArrayList<>();
        mListSize = 0;
        try {
            mScreenWitdh = BaseApplication.getInstance().getDeviceInfo().getScreenWidth();
        } catch (Exception e) {
            mScreenWitdh = 0;
        }
        mSpacing = DataUtils.dp2px(mContext, 2);
    }

    /**
     * A null list leaves the current photos untouched; otherwise the contents are copied into the
     * adapter's own list, so later changes to the caller's list do not show. Nothing here notifies
     * the view, so the caller must refresh it.
     */
    public void addPicUrlList(List<String> picList) {
        if (picList == null) {
            return;
        }
        mList.clear();
        mList.addAll(picList);
        mListSize = mList.size();
    }

    /**
     * This replaces the previous names. The name at index i labels the photo at index i, so the
     * name list needs at least as many entries as there are URLs.
     */
    public void addPicNameList(List<String> picNameList) {
        if (picNameList == null) {
            return;
        }
        mNameList.clear();
        mNameList.addAll(picNameList);
    }

    /**
     * Returns the adapter's live list rather than a copy, so edits through it change what is
     * displayed.
     */
    public List<String> getList() {
        return mList;
    }

    public void setNumColumns(int numColumns) {
        mNumColumns = numColumns;
    }

    public void setDesc1(String desc1) {
        mDesc1 = desc1;
    }

    public void setDesc2(String desc2) {
        mDesc2 = desc2;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ViewHolder();

            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_task_photo_list, null);

            viewHolder.picImageView = (ImageView) convertView
                    .findViewById(R.id.iv_hidden_trouble_pic);

            viewHolder.picImageViewName = (TextView) convertView
                    .findViewById(R.id.iv_hidden_trouble_pic_name);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Set on every bind because a recycled view still holds the listener for its previous
        // position; the lambda captures this call's position. The cast to ArrayList works because
        // the constructor always creates one and addPicUrlList only refills it.
        viewHolder.picImageView.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("photo_index", position);
            bundle.putSerializable("photo_list", (ArrayList<String>) mList);
            if (!TextUtils.isEmpty(mTitle)) {
                bundle.putString("title", mTitle);
            } else {
                // A null or empty title falls back to a fixed default title string.
                bundle.putString("title", "图片");
            }
            if (!TextUtils.isEmpty(mDesc1)) {
                bundle.putString("desc1", mDesc1);
            }
            if (!TextUtils.isEmpty(mDesc2)) {
                bundle.putString("desc2", mDesc2);
            }
            ActivityUtils.jumpActivity((Activity) mContext, ShowBigPhotoActivity.class, bundle, false);
        });

        // A single photo spans the width at 4:3; several photos are square grid cells
        int showWidth = mScreenWitdh - mSpacing * 2;
        // For example, with a 1080 px screen and 6 px spacing, one photo is 1068 by 801 px; with
        // two or more photos and 3 columns, each cell is (1080 - 4 * 6) / 3 = 352 px square.
        int showHeight = (int) (showWidth * 0.75);
        if (mListSize >= 2) {
            showWidth = (mScreenWitdh - (mNumColumns + 1) * mSpacing) / mNumColumns;
            showHeight = showWidth;
        }
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(showWidth, showHeight);
        viewHolder.picImageView.setLayoutParams(lp);

        GlideApp.with(mContext)
                .load(mList.get(position))
                .error(R.drawable.ic_aq_img_aq_load_photo_error)
                .placeholder(R.drawable.shape_aq_default_pic_bg)
                .centerCrop()
                .into(viewHolder.picImageView);
        // Names are applied only when the name list is non-empty; otherwise a recycled cell keeps
        // the text from its previous position.
        if (mNameList.size() > 0 && mNameList != null) {
            viewHolder.picImageViewName.setText(mNameList.get(position));
        }

        return convertView;
    }

    class ViewHolder {
        ImageView picImageView;
        TextView picImageViewName;
    }
}
