/*
 * Shows a list of photo URLs as small cells with optional captions, loading each image through
 * Glide at the size set by the item layout. It takes URLs through addPicUrlList and names through
 * addPicNameList. A title and two descriptions are passed to ShowBigPhotoActivity when a cell is
 * tapped. The context must be an Activity, because the tap handler casts it to one to start the
 * viewer.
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
import android.widget.TextView;

import com.dortevio.mobile.common.glide.GlideApp;
import com.dortevio.mobile.common.utils.ActivityUtils;
import com.dortevio.mobile.common.utils.DataUtils;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.photo.ShowBigPhotoActivity;

import java.util.ArrayList;
import java.util.List;

public class PhotoListSmallAdapter extends BaseAdapter {

    private Context mContext;
    private String mTitle, mDesc1, mDesc2;
    private List<String> mList;
    private List<String> mNameList;
    /**
     * Count, screen width, spacing and column count are stored here, but getView sets no layout
     * params, so none of them affects how cells are drawn.
     */
    private int mListSize;
    private int mScreenWitdh, mSpacing;
    private int mNumColumns;

    public PhotoListSmallAdapter(Context context, String title) {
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
     * Null is ignored; otherwise the URLs replace the current ones in place. Nothing here notifies
     * the view, so the caller must refresh it afterwards.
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
     * Names replace the previous names and are matched to photos by index. The name list must be at
     * least as long as the URL list when it is non-empty.
     */
    public void addPicNameList(List<String> picNameList) {
        if (picNameList == null) {
            return;
        }
        mNameList.clear();
        mNameList.addAll(picNameList);
    }

    /**
     * Exposes the internal list itself, so edits through it change what the adapter shows.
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

    /**
     * A recycled view brings its holder in the tag, which avoids repeating the findViewById
     * lookups on every bind.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ViewHolder();

            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_small_photo_list, null);

            viewHolder.picImageView = (ImageView) convertView
                    .findViewById(R.id.iv_hidden_trouble_pic);

            viewHolder.picImageViewName = (TextView) convertView
                    .findViewById(R.id.iv_hidden_trouble_pic_name);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Rebound each time so the handler uses this position rather than the one the recycled
        // view last showed. The viewer receives the whole URL list and the tapped index, so it can
        // page from that photo.
        viewHolder.picImageView.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("photo_index", position);
            bundle.putSerializable("photo_list", (ArrayList<String>) mList);
            if (!TextUtils.isEmpty(mTitle)) {
                bundle.putString("title", mTitle);
            } else {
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
        // Glide shows the placeholder while the image loads and the error drawable if the load
        // fails; centerCrop fills the cell and trims what overflows.
        GlideApp.with(mContext)
                .load(mList.get(position))
                .error(R.drawable.ic_aq_img_aq_load_photo_error)
                .placeholder(R.drawable.shape_aq_default_pic_bg)
                .centerCrop()
                .into(viewHolder.picImageView);
        // Uses the name at the same index as the photo; this is skipped when no names were
        // supplied, so the view keeps its previous text.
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
