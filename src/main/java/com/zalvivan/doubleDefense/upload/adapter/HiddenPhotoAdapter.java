/*
 * Backs an upload grid like CommonUploadPhotoAdapter, but it loads tiles from local paths and
 * opens a tapped photo in ShowBigPhotoActivity. Alongside mPhotoList (real photos, then the holder
 * tile) it keeps mPhotoStringList, the same photos' local paths in the same order, so a tile's
 * position doubles as the viewer's start index. add, setPhotoList and delete each update both
 * lists; setPhotoList drops the holder at the limit and delete restores it. A holder tap calls the
 * choose listener, a photo tap launches the viewer with a bundle keyed by ShowBigPhotoFragment's
 * constants, and the delete icon removes the item before telling the delete listener. The viewer
 * launch casts mContext to Activity.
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

import com.bumptech.glide.Glide;
import com.dortevio.mobile.common.utils.ActivityUtils;
import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.component.imageview.XCRoundRectImageView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.photo.ShowBigPhotoActivity;
import com.zalvivan.doubleDefense.photo.ShowBigPhotoFragment;
import com.zalvivan.doubleDefense.upload.bean.UploadPhoto;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片上传  通用适配器
 */
public class HiddenPhotoAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * 最大上传数量
     */
    private int mMaxSize;
    /**
     * 照片集合
     */
    private List<UploadPhoto> mPhotoList;
    /**
     * Local paths of the real photos in list order. This list is built in setPhotoList or add, kept in
     * step by add and delete, and is what the full-screen viewer receives.
     */
    private List<String> mPhotoStringList;
    /**
     * 占位图片
     */
    private UploadPhoto mHolderPhoto;


    private ChooseClickListener mChooseClickListener;
    private DeleteClickListener mDeleteClickListener;
    private boolean isShowTime = true;

    /**
     * Starts with only the holder tile; mPhotoStringList stays null until add or setPhotoList
     * creates it.
     */
    public HiddenPhotoAdapter(Context context, int maxSize) {
        this.mContext = context;
        this.mMaxSize = maxSize;
        this.mPhotoList = new ArrayList<>();
        this.mHolderPhoto = new UploadPhoto();
        mHolderPhoto.setHolderImage(true);
        mPhotoList.add(mHolderPhoto);

    }

    public HiddenPhotoAdapter(Context context, int maxSize, boolean isShowTime) {
        this.mContext = context;
        this.mMaxSize = maxSize;
        this.mPhotoList = new ArrayList<>();
        this.mHolderPhoto = new UploadPhoto();
        mHolderPhoto.setHolderImage(true);
        mPhotoList.add(mHolderPhoto);
        this.isShowTime = isShowTime;

    }

    public void setChooseClickListener(ChooseClickListener chooseClickListener) {
        this.mChooseClickListener = chooseClickListener;
    }

    public void setDeleteClickListener(DeleteClickListener deleteClickListener) {
        this.mDeleteClickListener = deleteClickListener;
    }

    @Override
    public int getCount() {
        return mPhotoList.size();
    }

    @Override
    public Object getItem(int position) {
        return mPhotoList.get(position);
    }


    /**
     * New photos go to index 0 in both lists, so the same index names the same photo in each.
     * Example: adding a and then b gives [b, a, holder] and [b, a].
     */
    public void add(UploadPhoto photo) {
        mPhotoList.add(0, photo);
        if (mPhotoStringList == null) {
            mPhotoStringList = new ArrayList<>();
        }
        mPhotoStringList.add(0, photo.getLocalUrl());
    }

    /**
     * The adapter keeps and modifies the caller's own list: it moves the holder to the end, then
     * rebuilds the path list from it.
     */
    public void setPhotoList(List<UploadPhoto> photoList) {
        this.mPhotoList = photoList;
        mPhotoList.remove(mHolderPhoto);
        mPhotoList.add(mHolderPhoto);

        mPhotoStringList = new ArrayList<>();
        // Stopping at size()-1 skips the trailing holder, so only real photos are listed; this
        // runs before the holder may be dropped at the limit, so the count is right either way.
        for (int i = 0; i < mPhotoList.size()-1; i++) {
            UploadPhoto uploadPhoto = mPhotoList.get(i);
            mPhotoStringList.add(uploadPhoto.getLocalUrl());
        }

        // As in CommonUploadPhotoAdapter, the comparison is strict. With mMaxSize 3, two photos
        // plus the holder (3) keep the add tile, and three photos plus the holder (4) drop it.
        if (mPhotoList != null && mMaxSize > 0 && mPhotoList.size() > mMaxSize) {
            // Breaking right after the removal keeps the loop from touching the modified list
            // again, which avoids a ConcurrentModificationException.
            for (UploadPhoto photo : mPhotoList) {
                if (photo.isHolderImage()) {
                    mPhotoList.remove(photo);
                    break;
                }
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Removing the same index from both lists keeps them aligned because real photos come before
     * the holder, and the holder's delete icon is hidden. Example: deleting position 0 from [b, a,
     * holder] leaves [a, holder] and [a].
     */
    public void delete(int position) {
        mPhotoList.remove(position);
        mPhotoStringList.remove(position);
        // 倒序移除所有占位图片，避免遍历中修改集合
        for (int i = mPhotoList.size() - 1; i >= 0; i--) {
            if (mPhotoList.get(i).isHolderImage()) {
                mPhotoList.remove(i);
            }
        }
        mPhotoList.add(mHolderPhoto);
        notifyDataSetChanged();
    }

    public List<UploadPhoto> getPhotoList() {
        return mPhotoList;
    }

    /**
     * Counts only real photos, skipping the holder tile.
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
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_upload_photos, null);
            holder.photoIV = view.findViewById(R.id.iv_photo);
            holder.deleteIV = view.findViewById(R.id.iv_delete);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        UploadPhoto photo = mPhotoList.get(position);
        holder.photoIV.setOnClickListener((v) -> {
            if (photo.isHolderImage()) {
                if (mChooseClickListener != null) {
                    mChooseClickListener.onChoose();
                    // The return stops a holder tap from also opening the viewer.
                    return;
                }
            }
            // The tile position becomes the viewer's start index. Example: tapping the second tile
            // of [b, a, holder] opens the viewer at index 1, on path a.
            Bundle bundle = new Bundle();
            bundle.putInt(ShowBigPhotoFragment.PHOTO_INDEX, position);
            // The cast holds because both places that create mPhotoStringList create an ArrayList.
            bundle.putSerializable(ShowBigPhotoFragment.PHOTO_LIST, (ArrayList<String>) mPhotoStringList);
            bundle.putString(ShowBigPhotoFragment.TITLE, "图片");
            // An empty DESC2 leaves the viewer's description view unchanged, and DESC1 is not
            // sent, so the viewer shows only the "(n/total)" counter, and only when there is more
            // than one photo.
            bundle.putString(ShowBigPhotoFragment.DESC2, "");
            ActivityUtils.jumpActivity((Activity) mContext, ShowBigPhotoActivity.class, bundle, false);
        });
        holder.deleteIV.setOnClickListener((v) -> {
            delete(position);
            if (!photo.isHolderImage()) {
                if (mDeleteClickListener != null) {
                    mDeleteClickListener.onDelete(position, photo.getLocalUrl(), photo.getCosPath());
                }
            }
        });
        // Both tile kinds load from the local path, whereas CommonUploadPhotoAdapter loads the
        // cosUrl.
        if (photo.isHolderImage()) {
            holder.deleteIV.setVisibility(View.GONE);
            Glide.with(mContext)
                    .load(photo.getLocalUrl())
                    .placeholder(R.drawable.ic_task_img_upload_photo)
                    .centerCrop()
                    .error(R.drawable.ic_task_img_upload_photo)
                    .into(holder.photoIV);
        } else {
            holder.deleteIV.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(photo.getLocalUrl())
                    .placeholder(R.drawable.ic_xx_img_aq_upload_image_holder)
                    .centerCrop()
                    .into(holder.photoIV);
        }
        return view;
    }

    class ViewHolder {
        /**
         * 图片
         */
        XCRoundRectImageView photoIV;
        /**
         * 删除按钮
         */
        ImageView deleteIV;
    }

    /**
     * 图片选择监听事件
     */
    public interface ChooseClickListener {
        void onChoose();
    }

    /**
     * 删除事件
     */
    public interface DeleteClickListener {
        void onDelete(int position, String localUrl, String cosPath);
    }
}
