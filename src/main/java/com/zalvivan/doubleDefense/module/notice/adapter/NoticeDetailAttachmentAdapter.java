/*
 * Adapter for a notice's attachment rows, each showing the stored file name and an icon chosen
 * from the extension. The extensions doc, docx, pdf, xls and xlsx get bundled drawables and open
 * in FileDisplayActivity with the URL. Any other extension is treated as an image: its URL is
 * loaded as the icon, and a tap opens it in ShowBigPhotoActivity as a one-photo gallery. The
 * context given to the constructor is used both for Glide and, cast to Activity, for navigation.
 */
package com.zalvivan.doubleDefense.module.notice.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dortevio.mobile.common.utils.ActivityUtils;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.filedisplay.FileDisplayActivity;
import com.zalvivan.doubleDefense.module.notice.bean.NoticeDetailAttBean;
import com.zalvivan.doubleDefense.photo.ShowBigPhotoActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NoticeDetailAttachmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<NoticeDetailAttBean> mDataList = new ArrayList<>();
    /**
     * Must be an Activity, because click handling casts it before starting another screen; any
     * other Context throws ClassCastException on a tap.
     */
    private Context mContext;
    private OnItemClickListen mOnItemClickListen;

    public NoticeDetailAttachmentAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Neither clear nor setData notifies the RecyclerView, so callers must call a notify method
     * themselves afterwards.
     */
    public void clear() {
        mDataList.clear();
    }

    /**
     * Appends rather than replaces, so call clear first to show a new list; a null list makes
     * addAll throw NullPointerException.
     */
    public void setData(List<NoticeDetailAttBean> data) {
        mDataList.addAll(data);
    }

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        mOnItemClickListen = onItemClickListen;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent for its layout params but not attached, since RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice_detail, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RecyclerViewHolder) holder).build(position, mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }


    public interface OnItemClickListen {
        void onItemDetailsClick(int position, NoticeDetailAttBean onePostOnePeriodBean);
    }

    private class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private TextView mNameView;
        private ImageView mIconView;


        RecyclerViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mNameView = mItemView.findViewById(R.id.name);
            mIconView = mItemView.findViewById(R.id.icon);
        }

        public void build(final int position, final NoticeDetailAttBean noticeDetailAttBean) {
            mNameView.setText(noticeDetailAttBean.getAttachmentPhysicalFilename());
            // The extension is compared case-insensitively and must not be null. For example,
            // "DOCX" takes the word icon, while "png" falls through to the last branch and loads
            // the attachment URL itself as the icon.
            if (noticeDetailAttBean.getAttachmentExtensionName().equalsIgnoreCase("doc") || noticeDetailAttBean.getAttachmentExtensionName().equalsIgnoreCase("docx")) {
                Glide.with(mContext)
                        .load(R.drawable.word)
                        .into(mIconView);
            } else if (noticeDetailAttBean.getAttachmentExtensionName().equalsIgnoreCase("pdf")) {
                Glide.with(mContext)
                        .load(R.drawable.pdf)
                        .into(mIconView);
            } else if (noticeDetailAttBean.getAttachmentExtensionName().equalsIgnoreCase("xlsx") || noticeDetailAttBean.getAttachmentExtensionName().equalsIgnoreCase("xls")) {
                Glide.with(mContext)
                        .load(R.drawable.pdf)
                        .into(mIconView);
            } else {
                Glide.with(mContext)
                        .load(noticeDetailAttBean.getAttachmentUrl())
                        .into(mIconView);
            }
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // These five extensions open the file viewer, passing only the URL under
                    // "file_url"; every other extension is shown as a photo.
                    if (noticeDetailAttBean.getAttachmentExtensionName().equalsIgnoreCase("doc") ||
                            noticeDetailAttBean.getAttachmentExtensionName().equalsIgnoreCase("docx") ||
                            noticeDetailAttBean.getAttachmentExtensionName().equalsIgnoreCase("pdf") ||
                            noticeDetailAttBean.getAttachmentExtensionName().equalsIgnoreCase("xlsx") ||
                            noticeDetailAttBean.getAttachmentExtensionName().equalsIgnoreCase("xls")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("file_url", noticeDetailAttBean.getAttachmentUrl());
                        ActivityUtils.jumpActivity((Activity) mContext, FileDisplayActivity.class, bundle, false);
                    } else {
                        // A single-photo list is sent with index 0. ArrayList is Serializable, so
                        // the cast holds.
                        List<String> photos = new ArrayList<>();
                        photos.add(noticeDetailAttBean.getAttachmentUrl());
                        Bundle bundle = new Bundle();
                        bundle.putInt("photo_index", 0);
                        bundle.putSerializable("photo_list", (Serializable) photos);
                        bundle.putString("title", "图片");
                        bundle.putString("desc2", "认证图片");
                        ActivityUtils.jumpActivity((Activity) mContext, ShowBigPhotoActivity.class, bundle, false);
                    }

                }
            });
        }
    }
}
