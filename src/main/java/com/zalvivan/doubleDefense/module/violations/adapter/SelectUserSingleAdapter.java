/*
 * Shows a list of users in a RecyclerView, one name per row from the item_user_single_list layout,
 * and reports a tapped row to an optional listener. The adapter keeps the list passed to its
 * constructor, not a copy, and reads it on every count and bind, so changes to that list appear
 * once the caller notifies the adapter.
 */
package com.zalvivan.doubleDefense.module.violations.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.persontools.model.UserInfo;

import java.util.List;

/**
 * @function: 用户选择
 */
public class SelectUserSingleAdapter extends RecyclerView.Adapter<SelectUserSingleAdapter.ViewHolder> {

    //上下文对象
    private Context mContext;

    private List<UserInfo> mList;

    /**
     * Callback that receives the position and user of the tapped row; when no listener is set,
     * taps do nothing.
     */
    public interface OnItemClickListener {
        void onItemClick(int position,UserInfo userInfo);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public SelectUserSingleAdapter(Context context,List<UserInfo> list) {
        this.mContext = context;
        mList = list;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_user_single_list, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.build(position,mList.get(position));
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never asked to read from it.
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        public View mItemView;

        private RegularFontTextView mNameView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.mItemView = itemView;

            mNameView = mItemView.findViewById(R.id.name);
        }

        /**
         * The click listener is replaced on each bind, so a recycled holder reports the position
         * and user it was bound to most recently, not those of an earlier row.
         */
        public void build(final int position,final UserInfo userInfo) {

            mItemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (null != mOnItemClickListener) {
                        mOnItemClickListener.onItemClick(position,userInfo);
                    }
                }
            });

            mNameView.setText(userInfo.getUserName());
        }
    }
}
