/*
 * Drives a grid for picking photos to upload. The list holds the chosen photos followed by one
 * shared placeholder entry that shows an upload icon and calls the choose listener when tapped. A
 * parallel URL list is rebuilt after each change and feeds the full-screen viewer that opens when
 * a real photo is tapped. New photos go in at the front through add, setPhotoList adopts a whole
 * list, and delete removes one entry and puts the placeholder back at the end. The placeholder is
 * dropped only when setPhotoList finds the maximum count reached.
 */
package com.zalvivan.doubleDefense.upload.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dortevio.mobile.common.utils.ActivityUtils;
import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.component.imageview.XCRoundRectImageView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.photo.ShowBigPhotoActivity;
import com.zalvivan.doubleDefense.upload.bean.UploadPhoto;

import java.util.ArrayList;
import java.util.List;

public class UploadPhotoAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * Zero or negative means no limit, and setPhotoList then never hides the placeholder.
     */
    private int mMaxSize;

    private List<UploadPhoto> mPhotoList;

    /**
     * A single placeholder instance created once and re-added by identity, so remove(mHolderPhoto)
     * can find it.
     */
    private UploadPhoto mHolderPhoto;

    private DeleteClickListener mDeleteClickListener;

    private ChooseClickListener mChooseClickListener;

    /**
     * URLs of the non-placeholder entries in list order; because the placeholder sits last, index
     * i here matches grid position i. It stays null until add, setPhotoList or delete first builds
     * it.
     */
    private List<String> mPhotoStringList;

    /**
     * Defaults to true; only the three-argument constructor changes it.
     */
    private boolean isShowTime = true;

    public UploadPhotoAdapter(Context context, int maxSize) {
        mContext = context;
        mMaxSize = maxSize;
        mPhotoList = new ArrayList<>();
        mHolderPhoto = new UploadPhoto();
        mHolderPhoto.setHolderImage(true);
        mPhotoList.add(mHolderPhoto);
    }

    public UploadPhotoAdapter(Context context, int maxSize, boolean isShowTime) {
        mContext = context;
        mMaxSize = maxSize;
        mPhotoList = new ArrayList<>();
        mHolderPhoto = new UploadPhoto();
        mHolderPhoto.setHolderImage(true);
        mPhotoList.add(mHolderPhoto);
        this.isShowTime = isShowTime;
    }

    public void setChooseClickListener(ChooseClickListener listener) {
        mChooseClickListener = listener;
    }

    public void setDeleteClickListener(DeleteClickListener listener) {
        mDeleteClickListener = listener;
    }

    @Override
    public int getCount() {
        return mPhotoList.size();
    }

    @Override
    public Object getItem(int position) {
        return mPhotoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Inserting at index 0 keeps the placeholder last and puts the newest photo first. No maximum
     * check or view refresh happens here.
     */
    public void add(UploadPhoto uploadPhoto) {
        mPhotoList.add(0, uploadPhoto);
        rebuildPhotoStringList();
    }

    private void rebuildPhotoStringList() {
        mPhotoStringList = new ArrayList<>();
        for (UploadPhoto photo : mPhotoList) {
            if (!photo.isHolderImage()) {
                mPhotoStringList.add(photo.getCosUrl());
            }
        }
    }

    /**
     * Adopts the caller's list object itself, so later changes on either side are shared. The
     * placeholder is removed first so it never appears twice, and then it is appended.
     */
    public void setPhotoList(List<UploadPhoto> datalist) {
        mPhotoList = datalist;
        mPhotoList.remove(mHolderPhoto);
        mPhotoList.add(mHolderPhoto);
        mPhotoStringList = new ArrayList<>();
        // Covers every entry except the last one, which is the placeholder just appended.
        for (int i = 0; i < mPhotoList.size() - 1; i++) {
            mPhotoStringList.add(mPhotoList.get(i).getCosUrl());
        }

        // Hide the "add photo" placeholder once the maximum number of photos is reached
        if (mPhotoList != null && mMaxSize > 0
                && mPhotoList.size() > mMaxSize) {
            // For example, with a maximum of 3, three photos plus the placeholder give a size of
            // 4, so the placeholder is removed; two photos give a size of 3, so it stays.
            for (UploadPhoto data : mPhotoList) {
                if (data.isHolderImage()) {
                    mPhotoList.remove(data);
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Removes by position, then removes the placeholder wherever it is and appends it again, so
     * the upload tile always ends up last. With a maximum of 3 and three photos shown without the
     * placeholder, deleting one leaves two photos followed by the placeholder.
     */
    public void delete(int position) {
        mPhotoList.remove(position);
        for (UploadPhoto data : mPhotoList) {
            if (data.isHolderImage()) {
                mPhotoList.remove(data);
                break;
            }
        }
        mPhotoList.add(mHolderPhoto);
        rebuildPhotoStringList();
        notifyDataSetChanged();
    }

    public List<UploadPhoto> getPhotoList() {
        return mPhotoList;
    }

    /**
     * Counts only real photos, so the result is getCount minus one while the placeholder is
     * present.
     */
    public int getPhotoListSize() {
        if (DataUtils.isEmpty(mPhotoList)) {
            return 0;
        }
        int size = 0;
        for (UploadPhoto photo : mPhotoList) {
            if (!photo.isHolderImage()) {
                size++;
            }
        }
        return size;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        UploadPhoto uploadPhoto = mPhotoList.get(position);
        ViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ViewHolder();

            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_task_upload_photos, null);

            viewHolder.photoIV = (XCRoundRectImageView) convertView
                    .findViewById(R.id.iv_photo);

            viewHolder.deleteIV = (ImageView) convertView
                    .findViewById(R.id.iv_delete);

            viewHolder.mPhotoTime = (TextView) convertView.findViewById(R.id.photo_time);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A tap on the placeholder asks the owner to choose a photo; a tap on a photo opens the
        // viewer at this position in the URL list.
        viewHolder.photoIV.setOnClickListener(v -> {
            if (uploadPhoto.isHolderImage() && mChooseClickListener != null) {
                mChooseClickListener.onChoose();
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("photo_index", position);
                bundle.putSerializable("photo_list", (ArrayList<String>) mPhotoStringList);
                bundle.putString("title", "图片");
                ActivityUtils.jumpActivity((Activity) mContext, ShowBigPhotoActivity.class, bundle, false);
            }
        });

        // The list changes before the listener runs, so the position passed is the index the photo
        // had before removal. uploadPhoto was captured at bind time and still carries its URL and
        // path. The delete icon is hidden on the placeholder, so taps normally come only from real
        // photos.
        viewHolder.deleteIV.setOnClickListener(v -> {
            delete(position);

            if (!uploadPhoto.isHolderImage() && mDeleteClickListener != null) {
                mDeleteClickListener.onDelete(position, uploadPhoto.getCosUrl(), uploadPhoto.getCosPath());
            }
        });

        // Visibility is set in both branches because a recycled view may last have shown the other
        // kind of entry.
        if (uploadPhoto.isHolderImage()) {
            viewHolder.deleteIV.setVisibility(View.GONE);
            viewHolder.mPhotoTime.setVisibility(View.GONE);
            Glide.with(mContext)
                    .load(uploadPhoto.getCosUrl())
                    .placeholder(R.drawable.ic_task_img_upload_photo)
                    .centerCrop()
                    .error(R.drawable.ic_task_img_upload_photo)
                    .into(viewHolder.photoIV);
        } else {
            viewHolder.deleteIV.setVisibility(View.VISIBLE);
            viewHolder.mPhotoTime.setVisibility(View.VISIBLE);
            // isShowTime decides the final visibility of the time label for real photos.
            if (isShowTime) {
                viewHolder.mPhotoTime.setVisibility(View.VISIBLE);
                viewHolder.mPhotoTime.setText(uploadPhoto.getTime());
            } else {
                viewHolder.mPhotoTime.setVisibility(View.GONE);
            }
            Glide.with(mContext)
                    .load(uploadPhoto.getCosUrl())
                    .placeholder(R.drawable.ic_xx_img_aq_upload_image_holder)
                    .centerCrop()
                    .into(viewHolder.photoIV);
        }

        return convertView;
    }

    class ViewHolder {
        XCRoundRectImageView photoIV;
        ImageView deleteIV;
        TextView mPhotoTime;
    }

    public interface ChooseClickListener {
        void onChoose();
    }

    public interface DeleteClickListener {
        void onDelete(int position, String cosUrl, String cosPath);
    }
}
