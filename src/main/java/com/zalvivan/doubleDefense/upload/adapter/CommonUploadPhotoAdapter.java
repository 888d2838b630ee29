/*
 * Backs a grid of photos picked for upload that ends in a placeholder "add" tile. The list holds
 * real UploadPhoto items plus the single mHolderPhoto flagged as a holder image. add inserts new
 * photos at the front so the holder stays last, setPhotoList replaces the list and drops the
 * holder once the limit is reached, and delete removes an item and re-appends the holder. getView
 * binds each tile: tapping the holder calls the choose listener, and the delete icon removes the
 * item, then reports the removed photo's paths to the delete listener. add does not refresh the
 * view, so the caller must call notifyDataSetChanged afterwards.
 */
package com.zalvivan.doubleDefense.upload.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dortevio.mobile.common.utils.DataUtils;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.upload.bean.UploadPhoto;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片上传  通用适配器
 */
public class CommonUploadPhotoAdapter extends BaseAdapter {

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
     * 占位图片
     */
    private UploadPhoto mHolderPhoto;


    /**
     * Both listeners are optional; while one is null, the matching tap only does the adapter's own
     * work.
     */
    private ChooseClickListener mChooseClickListener;
    private DeleteClickListener mDeleteClickListener;

    /**
     * Starts with only the holder tile, so an empty grid shows one add tile; a maxSize of 0 or
     * less switches off the limit check in setPhotoList.
     */
    public CommonUploadPhotoAdapter(Context context, int maxSize) {
        this.mContext = context;
        this.mMaxSize = maxSize;
        this.mPhotoList = new ArrayList<>();
        this.mHolderPhoto = new UploadPhoto();
        mHolderPhoto.setHolderImage(true);
        mPhotoList.add(mHolderPhoto);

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
     * Inserting at index 0 keeps the holder in the last slot; there is no limit check or refresh
     * here.
     */
    public void add(UploadPhoto photo) {
        mPhotoList.add(0, photo);
    }

    /**
     * The adapter keeps and modifies the caller's own list: the holder is removed and re-appended
     * so that it ends up last.
     */
    public void setPhotoList(List<UploadPhoto> photoList) {
        this.mPhotoList = photoList;
        mPhotoList.remove(mHolderPhoto);
        mPhotoList.add(mHolderPhoto);
        // The count includes the holder. With mMaxSize 3, three photos plus the holder make 4, so
        // the holder is dropped and no add tile is shown.
        if (mPhotoList != null && mMaxSize > 0 && mPhotoList.size() > mMaxSize) {
            // Breaking right after the removal ends the iteration before the modified list is
            // touched again, which avoids a ConcurrentModificationException.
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
     * position indexes the displayed list, including the holder. All holder entries are stripped
     * and one is appended, so the add tile comes back even if setPhotoList had dropped it at the
     * limit. Example: with max 3 and three photos but no holder, deleting position 1 leaves two
     * photos plus the holder.
     */
    public void delete(int position) {
        mPhotoList.remove(position);
        // 倒序移除所有占位图片，避免遍历中修改集合
        for (int i = mPhotoList.size() - 1; i >= 0; i--) {
            if (mPhotoList.get(i).isHolderImage()) {
                mPhotoList.remove(i);
            }
        }
        mPhotoList.add(mHolderPhoto);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's live list, including the holder entry whenever it is shown.
     */
    public List<UploadPhoto> getPhotoList() {
        return mPhotoList;
    }

    /**
     * Counts only real photos; for example, [a, b, holder] gives 2.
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
        // Recycled views reuse their ViewHolder from the tag instead of looking up the child views
        // again.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_task_common_upload_photos, null);
            holder.photoIV = view.findViewById(R.id.iv_photo);
            holder.deleteIV = view.findViewById(R.id.iv_delete);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The click lambdas capture this position and photo when the tile is bound, and they are
        // replaced each time a recycled view is rebound.
        UploadPhoto photo = mPhotoList.get(position);
        holder.photoIV.setOnClickListener((v) -> {
            // Only the holder tile reacts to a tap; tapping a real photo does nothing.
            if (photo.isHolderImage()) {
                if (mChooseClickListener != null) {
                    mChooseClickListener.onChoose();
                }
            }
        });
        holder.deleteIV.setOnClickListener((v) -> {
            // The adapter is already updated before the listener runs, but the listener still
            // receives the removed photo's paths through the captured photo.
            delete(position);
            if (!photo.isHolderImage()) {
                if (mDeleteClickListener != null) {
                    mDeleteClickListener.onDelete(position, photo.getLocalUrl(), photo.getCosPath());
                }
            }
        });
        // The holder tile uses the add icon as both placeholder and error image, so it shows that
        // icon whether or not its cosUrl loads.
        if (photo.isHolderImage()) {
            holder.deleteIV.setVisibility(View.GONE);
            Glide.with(mContext)
                    .load(photo.getCosUrl())
                    .placeholder(R.drawable.ic_task_common_upload_photo)
                    .centerCrop()
                    .error(R.drawable.ic_task_common_upload_photo)
                    .into(holder.photoIV);
        } else {
            // Real photos show the delete icon and load their remote cosUrl.
            holder.deleteIV.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(photo.getCosUrl())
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
        ImageView photoIV;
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
