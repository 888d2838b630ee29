/*
 * RecyclerView adapter that lists users as "name(department)" and forwards a tap on a row to one
 * OnItemClickListener with its position and bean. The list passed to the constructor is kept by
 * reference, so the caller must notify the adapter after changing it.
 */
package com.zalvivan.doubleDefense.persontools.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.persontools.model.UserSingelBean;

import java.util.List;

public class UserDirectorAdapter extends RecyclerView.Adapter<UserDirectorAdapter.ViewHolder> {

    private Context mContext;
    private List<UserSingelBean> mList;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public UserDirectorAdapter(Context context, List<UserSingelBean> userSingelBeans) {
        this.mContext = context;
        // No copy is made; a null list is allowed and shows as empty through getItemCount.
        this.mList = userSingelBeans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_user_single_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.build(position, mList.get(position));
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list so the RecyclerView binds nothing, and onBindViewHolder is
        // never reached with a null mList.
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public View mItemView;
        private RegularFontTextView mNameView;

        public ViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mNameView = itemView.findViewById(R.id.name);
        }

        public void build(final int position, final UserSingelBean user) {

            // Reattached on each bind so a recycled row reports its current position and user.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position, user);
                    }
                }
            });
            // For example, a user "Li" in department "Safety" shows as "Li(Safety)".
            mNameView.setText(user.getUserName() + "(" + user.getDepartmentName() + ")");
        }
    }

    /**
     * Single callback for row taps; with no listener set, taps are ignored.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, UserSingelBean user);
    }
}
