/*
 * Shows a list of users as single-line name rows and reports which one was tapped. The adapter
 * keeps the list it was given and inflates one row per user. Each view holder binds the name and
 * attaches a click handler. The listener is set separately through setOnItemClickListener and can
 * be set at any time, because rows read it only when tapped.
 */
package com.zalvivan.doubleDefense.module.Dynamiccheck.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.persontools.model.UserReportBean;

import java.util.List;

/**
 * 选择检查人
 */
public class ChooseDirectorAdapter extends RecyclerView.Adapter<ChooseDirectorAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Stored by reference exactly as passed in; a null list gives zero rows.
     */
    private List<UserReportBean> mList;



    public ChooseDirectorAdapter(Context context, List<UserReportBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_user_single_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.build(position, mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public View mItemView;
        private RegularFontTextView mNameView;


        public ViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
            mNameView = itemView.findViewById(R.id.name);
        }

        /**
         * A new click listener is attached on every bind, so a recycled row reports the position
         * and user of its latest binding.
         */
        public void build(final int position, final UserReportBean userReportBean) {
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position, userReportBean);
                    }
                }
            });
            // An empty name clears the text, so a recycled row does not keep the previous user's
            // name.
            if (!DataUtils.isEmpty(userReportBean.getUserName())) {
                mNameView.setText(userReportBean.getUserName());
            } else {
                mNameView.setText("");
            }
        }
    }


    /**
     * 点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(int position, UserReportBean userReportBean);
    }

    /**
     * 点击事件
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * ViewHolder is an inner class and reads this field at tap time, so a listener set after rows
     * are shown still receives taps.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
